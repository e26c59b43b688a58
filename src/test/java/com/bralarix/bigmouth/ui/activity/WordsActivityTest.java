/*
 * Saves words through WordNewClient, one of them twice and one not found in the dictionary, then
 * opens WordsActivity through main-screen menu entry 4. The test checks that duplicates merge into
 * one row with a count, and that the list survives recreation after it has loaded. Tapping rows
 * then shows a dictionary dialog for the known word and a toast for the unknown one.
 */
package com.bralarix.bigmouth.ui.activity;

import static com.bralarix.bigmouth.ui.fragment.MainFragmentTest.menu;
import static com.bralarix.bigmouth.ui.fragment.MainFragmentTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.client.bigmouth.webserver.WordNewClient;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WordsActivityTest extends StubbedTest {
    /**
     * Returns the message text of the most recently shown dialog, which holds the dictionary
     * entry.
     */
    private static String entry() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void savedWordsAreListedAndLookedUpInTheDictionary() throws Exception {
        signIn();
        WordNewClient client = BigmouthServerRetrofit.buildRetrofit().create(WordNewClient.class);
        client.add("coffee").execute();
        client.add("qwzx").execute();
        // Adding coffee a second time must not create a new row; it raises that row's count
        // instead, as the check on textView_error_count shows.
        client.add("coffee").execute();
        ActivityController<WordsActivity> controller = Robolectric.buildActivity(WordsActivity.class, menu(startMain(), 4)).setup();
        // Three adds with two distinct words give two rows.
        waitUntil(() -> ((ListView) controller.get().findViewById(R.id.listView_words)).getAdapter().getCount() == 2);
        controller.recreate();  // turned after the list has loaded
        // After recreate the list is looked up again, because the old view belongs to the
        // destroyed instance.
        ListView list = controller.get().findViewById(R.id.listView_words);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Binding row 0 through getView reads its text without depending on layout; coffee is
        // expected first.
        assertEquals("coffee", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textView_word)).getText().toString());
        assertEquals("2", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textView_error_count)).getText().toString());

        list.performItemClick(null, 0, 0);
        // The lookup is asynchronous; the entry text starts with the word followed by a newline.
        waitUntil(() -> entry().startsWith("coffee\n"));
        assertTrue(entry(), entry().contains("咖啡"));

        list.performItemClick(null, 1, 0);
        // Row 1 is qwzx, and a failed lookup shows a toast instead of a dialog.
        waitUntil(() -> "未查到单词".equals(ShadowToast.getTextOfLatestToast()));
    }
}
