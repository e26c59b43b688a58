/*
 * Opens SentenceLearnListActivity for one scene, given by string extras, and checks its title. The
 * title is built from the level in brackets and the part of the scene path after the ">": level A1
 * and the scene value give the expected title. The test then waits for one row, taps that row's
 * note button, follows the started InfoActivity and waits for its knowledge text to load.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class InfoActivityTest extends StubbedTest {
    @Test
    public void aRowsNoteButtonShowsTheSentencesKnowledge() throws Exception {
        signIn();
        Intent scene = new Intent(RuntimeEnvironment.getApplication(), SentenceLearnListActivity.class)
                .putExtra("type", "scene").putExtra("bookId", "0").putExtra("level", "A1").putExtra("scene", "餐饮>咖啡馆");
        SentenceLearnListActivity list = Robolectric.buildActivity(SentenceLearnListActivity.class, scene).setup().get();
        assertEquals("【A1】咖啡馆", list.getSupportActionBar().getTitle());
        RecyclerView rows = list.findViewById(R.id.recycler_view_sentence_learn);
        // Both counts are checked because the row view must be laid out before getChildAt(0)
        // returns something that can be clicked.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.imageView_sentence).performClick();

        InfoActivity info = follow(list, InfoActivity.class);
        TextView text = info.findViewById(R.id.textView_info);
        // The knowledge text is fetched asynchronously, so the test waits for it and only checks
        // how it starts.
        waitUntil(() -> text.getText().toString().startsWith("【句型】Could I have ...? 是点餐"));
    }
}
