package com.bralarix.bigmouth.ui.activity.listeningtraning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class SentenceLearningRecommendActivityTest extends StubbedTest {
    @Before
    public void playableAudio() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
    }

    static void click(Activity a, int id) {
        waitUntil(() -> { View v = a.findViewById(id); return v != null && v.isShown(); });
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void walksAGroupToTheSummary() throws Exception {
        signIn();
        Activity a = Robolectric.buildActivity(SentenceLearningRecommendActivity.class, new Intent()).setup().get();
        try {
            click(a, R.id.btnPrimary);
        } finally {
            System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        }
        click(a, R.id.button_start);
        for (int i = 0; i < 4; i++) {
            click(a, R.id.textView_quick_pass);
            click(a, R.id.button_next);
        }
        waitUntil(() -> a.findViewById(R.id.tv_group_count) != null);
        assertEquals("4", ((TextView) a.findViewById(R.id.tv_group_count)).getText().toString());
    }
}
