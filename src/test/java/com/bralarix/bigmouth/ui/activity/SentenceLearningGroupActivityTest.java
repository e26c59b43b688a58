/*
 * Checks the sentence group screen. Server state is prepared first through SentenceLearningClient:
 * the second sentence of book 1 is raised to level 2 and given three reads, and then the screen is
 * opened. Counters, the grouped breakdown, level reset and the learning target are then driven
 * through the popup menu that menu invokes. body comes from SentenceListActivityTest and
 * chooseBook from StoryListActivityTest.
 */
package com.bralarix.bigmouth.ui.activity;

import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.body;
import static com.bralarix.bigmouth.ui.activity.StoryListActivityTest.chooseBook;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.SentenceLearningClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningCountDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningUpdateLevelCo;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceProWebActivity;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Collections;

public class SentenceLearningGroupActivityTest extends StubbedTest {

    /**
     * Clicks the menu icon, then calls the popup's listener directly with the given item id,
     * because Robolectric shows no popup that can be tapped.
     */
    static void menu(SentenceLearningGroupActivity a, int item) {
        a.findViewById(R.id.imageView_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void levelCountsSplitIntoGroupsResetAndOpenTheirSentences() throws Exception {
        chooseBook();
        SentenceLearningClient learning = BigmouthServerRetrofit.buildRetrofit().create(SentenceLearningClient.class);
        // Index 1 picks the second sentence of book 1; body runs each call at once and returns its
        // response body.
        SentenceLearningCo second = body(learning.getSentenceLearningByBook("1")).getData().get(1);
        SentenceLearningUpdateLevelCo level = new SentenceLearningUpdateLevelCo();
        level.setSentenceLearningId(second.getSentenceLearningId());
        level.setLevel(2);
        body(learning.updateLevel(level));
        LearningCountDto reads = new LearningCountDto();
        reads.setSentenceLearningId(second.getSentenceLearningId());
        reads.setRead(3);
        body(learning.updateLearningCount(Collections.singletonList(reads)));

        SentenceLearningGroupActivity groups = Robolectric.buildActivity(SentenceLearningGroupActivity.class).setup().get();
        // Waits until the screen shows all 12 sentences and the 3 recorded reads.
        waitUntil(() -> text(groups, R.id.textView_sentence_count).equals("12") && text(groups, R.id.textView_read_times).equals("3"));
        // With one of the 12 sentences raised, the left target group shows 11 and the right shows
        // 1.
        assertEquals("11 1", text(groups, R.id.textView_targetGroup_l) + " " + text(groups, R.id.textView_targetGroup_r));
        assertEquals(false, groups.findViewById(R.id.layout_left_detail).isShown());

        menu(groups, R.id.menu_item_countGroup);
        waitUntil(() -> groups.findViewById(R.id.layout_left_detail).isShown());
        // After grouping by count, the left side splits into numbered groups: group 0 shows 2 and
        // group 7 shows 1.
        assertEquals("2 1", text(groups, R.id.textView_targetGroup_l_0) + " " + text(groups, R.id.textView_targetGroup_l_7));
        groups.findViewById(R.id.textView_targetGroup_l_7).performClick();
        Intent player = shadowOf(groups).getNextStartedActivity();
        assertEquals(SentenceProWebActivity.class.getName(), player.getComponent().getClassName());
        // Clicking group 7 starts SentenceProWebActivity with type "level", level 0 and group 7.
        assertEquals("level 0 7", player.getStringExtra("type") + " " + player.getIntExtra("level", -1) + " " + player.getIntExtra("group", -1));

        menu(groups, R.id.menu_item_resetLevel);
        // After the reset the right layout disappears and all 12 sentences count in the left group
        // again.
        waitUntil(() -> !groups.findViewById(R.id.layout_right).isShown());
        assertEquals("12", text(groups, R.id.textView_targetGroup_l));
        groups.findViewById(R.id.textView_sentence_count).performClick();
        // Clicking the total count starts the player with type "book" instead of a level and
        // group.
        assertEquals("book", shadowOf(groups).getNextStartedActivity().getStringExtra("type"));

        // Picks the first option of the target dialog.
        menu(groups, R.id.menu_item_setTarget);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        BigmouthApplication.getInstance().setCurrBookCo(BigmouthApplication.getInstance().getCurrBookCo()); // a book chosen as BookFragment does
        // A newly built group screen shows the saved target.
        assertEquals("STEP 10,能够脱口而出", text(Robolectric.buildActivity(SentenceLearningGroupActivity.class).setup().get(), R.id.textView_target));
    }
}
