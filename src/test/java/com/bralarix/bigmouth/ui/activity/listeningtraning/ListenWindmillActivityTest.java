/*
 * Feeds correct answers for two sentences of book 1 through RecommendClient, then opens
 * SentenceListActivity as a hub. From the hub it reaches the listening and speaking proficiency
 * screens, whose cards count sentences per time bucket. The test checks the counts on each screen
 * and that a card opens SentenceLearnListActivity with a title naming its bucket. The hub is
 * reused for the second screen after the first has been followed.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.body;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.client.bigmouth.webserver.SentenceLearningClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendResultDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.recommend.RecommendClient;
import com.bralarix.bigmouth.ui.activity.SentenceListActivity;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class ListenWindmillActivityTest extends StubbedTest {

    /** Passes listening answers of the sentence, each heard in the given ms. */
    static void pass(SentenceLearningCo co, int answers, int ms) {
        // One answer object is built and posted repeatedly: correct, for the sentence's learning
        // id, with the hearing time in ms.
        SentenceLearningRecommendResultDto answer = new SentenceLearningRecommendResultDto();
        answer.setSentenceLearningId(co.getSentenceLearningId());
        answer.setResult(true);
        answer.setTimes(ms);
        // Each post is completed through body before the next one, so all answers are recorded in
        // order before any screen opens.
        for (int i = 0; i < answers; i++) body(BigmouthServerRetrofit.buildRetrofit().create(RecommendClient.class).recommendAnswer(answer));
    }

    @Test
    public void bucketCountsOpenTheListsOfTheirBuckets() throws Exception {
        signIn();
        List<SentenceLearningCo> book = body(BigmouthServerRetrofit.buildRetrofit().create(SentenceLearningClient.class).getSentenceLearningByBook("1")).getData();
        pass(book.get(0), 7, 3200);  // steps 1..7 passed: listening through, last heard in 3.2 s
        // The assertions put this sentence in the else bucket despite its 0.9 s time, so a single
        // pass does not place a sentence in a timed bucket.
        pass(book.get(1), 1, 900);   // still learning to listen
        SentenceListActivity hub = Robolectric.buildActivity(SentenceListActivity.class).setup().get();
        hub.findViewById(R.id.layout_windmill_listen).performClick();
        ListenWindmillActivity listen = follow(hub, ListenWindmillActivity.class);
        // The 3.2 s sentence is counted in the 3 s bucket, and the screen loads asynchronously, so
        // the test waits on that card.
        waitUntil(() -> text(listen, R.id.text_time_3).equals("1 句"));
        assertEquals("0 句", text(listen, R.id.text_time_0));
        assertEquals("1 句", text(listen, R.id.text_time_else));
        // card_3 opens the list for the 3 s bucket, as the title checked below shows.
        listen.findViewById(R.id.card_3).performClick();
        SentenceLearnListActivity list = follow(listen, SentenceLearnListActivity.class);
        assertEquals("听力熟练度(3秒)", list.getSupportActionBar().getTitle());
        RecyclerView rows = list.findViewById(R.id.recycler_view_sentence_learn);
        // Only the 3.2 s sentence belongs to that bucket.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);

        hub.findViewById(R.id.layout_windmill_speak).performClick();
        SpeakProficiencyActivity speak = follow(hub, SpeakProficiencyActivity.class);
        waitUntil(() -> text(speak, R.id.text_time_else).equals("1 句"));  // listened through, not yet spoken
        assertEquals("0 句", text(speak, R.id.text_time_1));
        // card_2 opens the 4 s speaking bucket, as its title shows.
        speak.findViewById(R.id.card_2).performClick();
        SentenceLearnListActivity speakList = follow(speak, SentenceLearnListActivity.class);
        assertEquals("口语熟练度(4秒)", speakList.getSupportActionBar().getTitle());
        // No sentence has a speaking time yet, so the list shows its empty view.
        waitUntil(() -> speakList.findViewById(R.id.text_view_sentence_learn_empty).isShown());
    }
}
