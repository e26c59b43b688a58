/*
 * Drives the sentence training screen through its four practice steps for one sentence taken from
 * a book's sentence list. It checks the audio played on opening, which steps show the English text
 * and the next button, and moving back and ending. A second test checks that the record screen
 * finishes with RESULT_OK when it is stopped.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.audio;
import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.playUntil;
import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.playableAudio;
import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.played;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.SentenceLearningClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SentenceTrainActivityTest extends StubbedTest {
    @Test
    public void oneSentenceGoesThroughTheFourStepsWithItsAudio() throws Exception {
        signIn();
        playableAudio();
        // The first sentence of book "1" is fetched through the app's own Retrofit client, so the
        // test and the screen work on the same server data. It reaches the activity through the
        // application cache, and the value putCacheObject returns goes in the "cache" extra.
        SentenceLearningCo co = BigmouthServerRetrofit.buildRetrofit().create(SentenceLearningClient.class)
                .getSentenceLearningByBook("1").execute().body().getData().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SentenceTrainActivity.class)
                .putExtra("cache", BigmouthApplication.getInstance().putCacheObject(co));
        SentenceTrainActivity train = Robolectric.buildActivity(SentenceTrainActivity.class, intent).setup().get();
        // Opening the screen starts playback by itself. The first clip played must be sentence 101
        // of book 1's American audio.
        playUntil(() -> played.size() == 1);
        assertEquals(audio("1/american/sentence/1/101.mp3"), played.get(0));

        TextView title = train.findViewById(R.id.textView_title), english = train.findViewById(R.id.textView_context);
        String[] steps = {"看英文跟读", "看英文模仿朗读", "不看英文跟读", "模仿语调诵读"};
        // Steps 0 and 1 show the English and steps 2 and 3 hide it. The next button is shown on
        // steps 0 to 2 only, so three clicks move from the first title to the last.
        for (int i = 0; i < steps.length; i++) {
            assertEquals(steps[i], title.getText().toString());
            assertEquals(i < 2, english.isShown());
            assertEquals(i < 3, train.findViewById(R.id.button_next).isShown());
            if (i < 3) train.findViewById(R.id.button_next).performClick();
        }
        // On the last step the English view is hidden, but it still holds the sentence's dialogue.
        assertEquals(co.getDialogue(), english.getText().toString());
        // Back from the last step returns to the third title, where the end button is GONE. One
        // more next shows the last step again, and end finishes the activity.
        train.findViewById(R.id.button_prev).performClick();
        assertEquals(steps[2], title.getText().toString());
        assertEquals(View.GONE, train.findViewById(R.id.button_end).getVisibility());
        train.findViewById(R.id.button_next).performClick();
        train.findViewById(R.id.button_end).performClick();
        assertTrue(train.isFinishing());
    }

    @Test
    public void theRecordScreenReturnsOkWhenStopped() {
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        record.findViewById(R.id.buttonStop).performClick();
        assertTrue(record.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
    }
}
