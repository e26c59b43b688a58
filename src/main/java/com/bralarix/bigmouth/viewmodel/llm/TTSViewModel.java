/*
 * Runs QWenTTS text-to-speech work on one background thread. callTts creates a fresh QWenTTS for
 * each call and publishes the returned string, wrapped in a new Event, for observers of
 * getTtsUrlEvent. realPlay and stopRealPlay both use the single qWenTTS field.
 */
package com.bralarix.bigmouth.viewmodel.llm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.utils.QWenTTS;
import com.bralarix.bigmouth.viewmodel.Event;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TTSViewModel extends ViewModel {
    private final MutableLiveData<Event<String>> urlEvent = new MutableLiveData<>();
    private final Executor executor= Executors.newSingleThreadExecutor();

    private QWenTTS qWenTTS = new QWenTTS();

    public void callTts(String tex){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // postValue is used because this runs on the worker thread. No QWenTTS instance is
                // shared between callTts calls.
                String call = new QWenTTS().call(tex, "YOUR_API_KEY");
                urlEvent.postValue(new Event<>(call));
            }
        });
    }

    public void realPlay(String text){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                qWenTTS.realPlay(text,"YOUR_API_KEY");
            }
        });
    }

    public void stopRealPlay(){
        // Called directly rather than queued, so it runs on the caller's thread and is not held
        // behind a realPlay task still running on the executor.
        qWenTTS.stopRealPlay();
    }

    public MutableLiveData<Event<String>> getTtsUrlEvent(){
        return urlEvent;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}
