/*
 * Checks the statistics screen opened from the home screen's left menu after two groups of
 * practice: its figures, its layout, raising the new-sentence limit through a confirm dialog, and
 * the slow-listening entry that opens a filtered list.
 */
package com.bralarix.bigmouth.ui.fragment;

import static com.bralarix.bigmouth.ui.fragment.MainFragmentTest.practise;
import static com.bralarix.bigmouth.ui.fragment.MainFragmentTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.ui.activity.MainActivity;
import com.bralarix.bigmouth.ui.activity.SimpleUtilsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LearningStatisticsFragmentTest extends StubbedTest {
    @Test
    public void statisticsShowTheDayAndRaiseTheNewSentenceLimit() throws Exception {
        signIn();
        practise(true);
        practise(false);  // every answer is an effort point, a failed one also an error point
        MainActivity main = startMain();
        main.findViewById(R.id.imageView_menu_left).performClick();
        SimpleUtilsActivity stats = Robolectric.buildActivity(SimpleUtilsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The expected figures follow from eight answers, four of which failed. The rate is 4 / 8
        // = 50%.
        waitUntil(() -> text(stats, R.id.tv_import_new_num).equals("4/8"));
        assertEquals("4", text(stats, R.id.tv_total));
        assertEquals("4句", text(stats, R.id.tv_listen_slow));
        assertEquals("8", text(stats, R.id.tv_learning_count));
        assertEquals("4", text(stats, R.id.tv_learning_validate_count));
        assertEquals("50%", text(stats, R.id.tv_learning_rate));
        for (int id : new int[]{R.id.tv_learned, R.id.tv_total}) {  // the values beside their labels lie on screen
            View value = stats.findViewById(id);
            int[] at = new int[2];
            value.getLocationOnScreen(at);
            // Each value must be laid out with a positive width, and its right edge must stay
            // inside the root view's width.
            assertTrue(value.getWidth() > 0 && at[0] + value.getWidth() <= value.getRootView().getWidth());
        }

        stats.findViewById(R.id.tv_open_new_sentence_import_config).performClick();
        // Confirming the dialog raises the limit by four, from 8 to 12.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(stats, R.id.tv_import_new_num).equals("4/12"));

        stats.findViewById(R.id.tv_listen_slow).performClick();
        Intent list = shadowOf(stats).getNextStartedActivity();
        // Tapping the slow-listening figure opens a list whose "type" extra selects those
        // sentences.
        assertEquals("strong_listen_slow", list.getStringExtra("type"));
    }
}
