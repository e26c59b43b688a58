/*
 * Listener for playback events; each method has an empty default body, so an implementer overrides
 * only the events it handles.
 */
package com.bralarix.bigmouth.bussines.recommend;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;

public interface PlayWebEvent {
     default void onPrepared(){}

     default void onPlayFinish(int position){}

     default void onChangeRow(int position, SentenceLearningCo sentence){}

     default void onPlayRow(int position, SentenceLearningCo sentence){}
}
