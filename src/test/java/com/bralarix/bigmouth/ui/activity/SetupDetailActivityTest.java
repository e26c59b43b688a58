/*
 * Drives the level setup flow end to end under Robolectric. It starts from the main screen's
 * start-learning button and dialog and goes into SetupDetailActivity, where it picks a level,
 * checks that the pick survives recreation and saves it. It then reopens the screen from the same
 * intent and expects the saved level back. Last, it launches LevelTestActivity from the test
 * button, waits for that screen's sentences and checks the first file played after the C1 hard
 * button. The audio helpers and the shared played list come from SentenceListActivityTest, and
 * playableAudio is called before the level test starts playing.
 */
package com.bralarix.bigmouth.ui.activity;

import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.audio;
import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.playUntil;
import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.playableAudio;
import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.played;
import static com.bralarix.bigmouth.ui.fragment.MainFragmentTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.ui.activity.listeningtraning.LevelTestActivity;
import com.bralarix.bigmouth.viewmodel.web.SentenceViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class SetupDetailActivityTest extends StubbedTest {
    @Test
    public void startingLevelIsSavedShownAgainAndTheLevelTestOpens() throws Exception {
        signIn();
        MainActivity main = startMain();
        main.findViewById(R.id.btn_start_learning).performClick();
        // Confirming the latest dialog queues the start of the setup screen; idling the main
        // looper lets that start be recorded so getNextStartedActivity can return it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toSetup = shadowOf(main).getNextStartedActivity();
        ActivityController<SetupDetailActivity> controller = Robolectric.buildActivity(SetupDetailActivity.class, toSetup).setup();
        ((Spinner) controller.get().findViewById(R.id.spinner_level)).setSelection(2);
        SetupDetailActivity setup = controller.recreate().get();  // a turned screen keeps the pick
        assertEquals("B1", ((Spinner) setup.findViewById(R.id.spinner_level)).getSelectedItem());
        setup.findViewById(R.id.button_save).performClick();
        // Saving ends the activity, possibly after asynchronous work, so the test waits for
        // isFinishing instead of checking it at once.
        waitUntil(setup::isFinishing);

        // A fresh instance built from the same intent has to load the stored level itself; the
        // wait allows for that load being asynchronous.
        SetupDetailActivity again = Robolectric.buildActivity(SetupDetailActivity.class, toSetup).setup().get();
        Spinner level = again.findViewById(R.id.spinner_level);
        waitUntil(() -> "B1".equals(level.getSelectedItem()));
        again.findViewById(R.id.button_test).performClick();
        playableAudio();
        LevelTestActivity test = afterProcessDeath(Robolectric.buildActivity(LevelTestActivity.class, shadowOf(again).getNextStartedActivity()).setup());
        Fragment levels = test.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The view model is looked up in the fragment's scope, not the activity's, because the
        // level fragment in fragment_container owns the sentence list.
        waitUntil(() -> new ViewModelProvider(levels).get(SentenceViewModel.class).getSentences().getValue() != null);
        test.findViewById(R.id.btn_c1_hard).performClick();
        // played is filled as audio is played, so the first entry is the first file started after
        // the click.
        playUntil(() -> !played.isEmpty());
        assertEquals(audio("9/american/sentence/1/1967199172633436164.mp3"), played.get(0));
    }
}
