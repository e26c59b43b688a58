package com.bralarix.bigmouth.ui.activity.listeningtraning;

import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.open;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.ui.activity.SentenceListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListenWindmillActivityTest extends StubbedTest {
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bucketCountsOpenTheListsOfTheirBuckets() throws Exception {
        signIn();
        SentenceListActivity hub = Robolectric.buildActivity(SentenceListActivity.class).setup().get();
        hub.findViewById(R.id.layout_windmill_listen).performClick();
        ListenWindmillActivity listen = open(hub, ListenWindmillActivity.class);
        waitUntil(() -> text(listen, R.id.text_time_0).equals("24 句"));
        assertEquals("0 句", text(listen, R.id.text_time_1));
        listen.findViewById(R.id.card_0).performClick();
        SentenceLearnListActivity list = open(listen, SentenceLearnListActivity.class);
        assertEquals("听力熟练度(0秒)", list.getSupportActionBar().getTitle());
        RecyclerView rows = list.findViewById(R.id.recycler_view_sentence_learn);
        waitUntil(() -> rows.getAdapter().getItemCount() == 24);

        hub.findViewById(R.id.layout_windmill_speak).performClick();
        SpeakProficiencyActivity speak = open(hub, SpeakProficiencyActivity.class);
        waitUntil(() -> text(speak, R.id.text_time_1).equals("0 句"));
        speak.findViewById(R.id.card_2).performClick();
        SentenceLearnListActivity speakList = open(speak, SentenceLearnListActivity.class);
        assertEquals("口语熟练度(4秒)", speakList.getSupportActionBar().getTitle());
        waitUntil(() -> speakList.findViewById(R.id.text_view_sentence_learn_empty).isShown());
    }
}
