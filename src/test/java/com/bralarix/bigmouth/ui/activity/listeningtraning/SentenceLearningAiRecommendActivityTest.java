/*
 * Exercises the AI chat practice screen. The test picks the first allowed book as the current
 * book, grants the microphone permission and counts the bytes written to AudioTrack to detect
 * spoken replies. The screen opens in voice mode with two messages, a system sentence and a
 * practice prompt, and with audio already played. A typed turn repeating the sentence exactly adds
 * four messages and brings in a different sentence. A spoken turn then uses synthetic microphone
 * input from speakThreeWords and adds four more messages, whose first is the recognised text.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.BookClient;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class SentenceLearningAiRecommendActivityTest extends StubbedTest {
    /**
     * Returns every message text in adapter order. It creates and binds a fresh holder for each
     * position instead of reading laid-out children, so messages scrolled out of view are included
     * as well.
     */
    static List<String> messages(RecyclerView chat) {
        List<String> out = new ArrayList<>();
        // The adapter is cast to a concrete holder type so createViewHolder and bindViewHolder can
        // be called; the cast is unchecked.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) chat.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(chat, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            out.add(((TextView) h.itemView.findViewById(R.id.text_view_message)).getText().toString());
        }
        return out;
    }

    /** 16 kHz microphone input, paced in real time: 100 ms quiet, three 300 ms tones 200 ms apart, then quiet. */
    static void speakThreeWords() {
        // An AtomicLong keeps the sample count across reads, because the anonymous source cannot
        // change a local variable.
        AtomicLong sample = new AtomicLong();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // The output is 16-bit little-endian PCM, two bytes per sample with the low byte
                // first; the loop condition skips an odd trailing byte.
                for (int i = 0; i + 1 < size; i += 2) {
                    // At 16 kHz there are 16 samples per millisecond, so sample 1600 falls at ms
                    // 100.
                    long n = sample.getAndIncrement(), ms = n / 16;
                    // The voiced windows are 100–399, 600–899 and 1100–1399 ms. For example, ms
                    // 650 gives 550 % 500 = 50, which is voiced, and ms 450 gives 350, which is
                    // quiet.
                    boolean voiced = ms >= 100 && ms < 1400 && (ms - 100) % 500 < 300;
                    // A 220 Hz sine at amplitude 8000 out of 32767; silent samples are exactly 0.
                    short v = (short) (voiced ? 8000 * Math.sin(n * 2 * Math.PI * 220 / 16000) : 0);
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                // Each call returns size / 2 samples, which is size / 32 ms of audio, and sleeps
                // that long so reading keeps pace with real time; 3200 bytes take 100 ms. An
                // interrupt returns 0 bytes.
                try { Thread.sleep(size / 32); } catch (InterruptedException e) { return 0; }
                return size;
            }
        });
    }

    @Test
    public void typedAndSpokenTurnsGetSpokenRepliesAndMoveToTheNextSentence() throws Exception {
        signIn();
        BigmouthApplication.getInstance().setCurrBookCo(BigmouthServerRetrofit.buildRetrofit().create(BookClient.class)
                .queryAllowUse().execute().body().getData().get(0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AtomicLong spokenBytes = new AtomicLong();
        // Every AudioTrack write adds its length, so a count above zero shows that a reply was
        // actually played.
        ShadowAudioTrack.addAudioDataListener((track, audio, format) -> spokenBytes.addAndGet(audio.length));

        SentenceLearningAiRecommendActivity ai = Robolectric.buildActivity(SentenceLearningAiRecommendActivity.class).setup().get();
        RecyclerView chat = ai.findViewById(R.id.recyclerView_chat);
        waitUntil(() -> chat.getAdapter().getItemCount() == 2 && spokenBytes.get() > 0);
        // The system message carries a prefix; removing it leaves the bare sentence to type back.
        String sentence = messages(chat).get(0).replace("[系统提供句子]：", "");
        assertTrue(messages(chat).get(1), messages(chat).get(1).startsWith("Let's practise this sentence: \"" + sentence + "\""));
        assertTrue(ai.findViewById(R.id.button_message).isShown() && !ai.findViewById(R.id.editText_message).isShown()
                && !ai.findViewById(R.id.button_send).isShown());  // opens in voice mode, state 0

        // The first toggle switches from voice mode to text mode, which shows the edit box and
        // send button.
        ai.findViewById(R.id.button_send_type).performClick();
        EditText typed = ai.findViewById(R.id.editText_message);
        typed.setText(sentence);
        ai.findViewById(R.id.button_send).performClick();
        // Sending adds four messages, from 2 to 6: the user's text, the reply, the next system
        // sentence and one more.
        waitUntil(() -> chat.getAdapter().getItemCount() == 6);
        List<String> shown = messages(chat);
        assertEquals(sentence, shown.get(2));
        assertEquals("Excellent! You said \"" + sentence + "\" with every word in place.", shown.get(3).trim());
        // The new system sentence must differ from the one just practised.
        assertTrue(shown.get(4).startsWith("[系统提供句子]：") && !shown.get(4).endsWith(sentence));

        // A second toggle returns to voice mode and the talk button.
        ai.findViewById(R.id.button_send_type).performClick();
        View talk = ai.findViewById(R.id.button_message);
        speakThreeWords();
        // ACTION_DOWN on the talk button starts recording; one second of looper time lets the
        // button label change to its release prompt.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("松开结束", ((TextView) talk).getText().toString());
        // The source is paced in wall-clock time, so a real 2.5 s sleep lets recording run past
        // the last tone, which ends at 1.4 s, and into the silence after it.
        Thread.sleep(2500);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        waitUntil(() -> chat.getAdapter().getItemCount() == 10);
        // The recognised text matches the input: three tones, and 1400 − 100 = 1300 ms from the
        // first onset to the last end.
        assertEquals("3 words, 1.3 seconds", messages(chat).get(6));
        assertTrue(messages(chat).get(7), messages(chat).get(7).startsWith("I see, you said \"3 words, 1.3 seconds\""));
    }
}
