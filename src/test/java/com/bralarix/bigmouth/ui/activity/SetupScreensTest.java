/*
 * Each test builds one screen from an explicit intent with Robolectric. It checks the action bar
 * title, then uses shows to confirm that an expected text sits in a visible view.
 */
package com.bralarix.bigmouth.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.ui.fragment.TrainTypeSetupFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Screens that only an intent no menu sends opens: the membership rights page and the training-flow setup page. */
public class SetupScreensTest extends StubbedTest {
    /**
     * Collects the views whose text contains the given string, which Android matches
     * case-insensitively. It returns true only if the first match is currently shown, so a hidden
     * first match fails even when a later match is visible, and no match returns false.
     */
    private static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).isShown();
    }

    @Test
    public void rightsPageListsTheMembershipRights() {
        UserRightsActivity rights = Robolectric.buildActivity(UserRightsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserRightsActivity.class)).setup().get();
        // The title comes from the support action bar, so the activity must install one; otherwise
        // getSupportActionBar returns null and this line throws.
        assertEquals("会员权益", rights.getSupportActionBar().getTitle().toString());
        assertTrue(shows(rights.getWindow().getDecorView(), "每日新句子引入上限提升至10句"));
    }

    @Test
    public void otherTypeThanRecommendOpensTrainingFlowSetup() {
        // The type extra set to trainType must make the activity host TrainTypeSetupFragment
        // rather than its other setup content.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetupDetailActivity.class).putExtra("type", "trainType");
        SetupDetailActivity detail = Robolectric.buildActivity(SetupDetailActivity.class, intent).setup().get();
        assertEquals("训练流程设置", detail.getSupportActionBar().getTitle().toString());
        Fragment shown = detail.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof TrainTypeSetupFragment);
        // requireView throws if the fragment has no view yet, so this also catches a fragment that
        // was added without its layout being created.
        assertTrue(shows(shown.requireView(), "训练类型设置"));
    }
}
