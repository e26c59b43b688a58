/*
 * Follows the user settings screen from the home screen. A new user sees locked options, picks a
 * daily target and chooses scenes in a picker capped at three that keeps its choice when
 * recreated. Saving must then reach the server's outcomes info and change the target on the
 * dashboard. Each screen is built by the test from the intent it was started with, so its result
 * is handed back by hand with callOnActivityResult.
 */
package com.bralarix.bigmouth.ui.fragment;

import static com.bralarix.bigmouth.ui.fragment.MainFragmentTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.client.bigmouth.webserver.LearningOutcomesClient;
import com.bralarix.bigmouth.ui.activity.MainActivity;
import com.bralarix.bigmouth.ui.activity.SimpleUtilsActivity;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class UserConfigFragmentTest extends StubbedTest {
    @Test
    public void savedTargetAndScenesReachTheServerAndTheDashboard() throws Exception {
        signIn();
        MainActivity main = startMain();
        main.findViewById(R.id.iv_user_config).performClick();
        ShadowActivity.IntentForResult toConfig = shadowOf(main).getNextStartedActivityForResult();
        SimpleUtilsActivity config = Robolectric.buildActivity(SimpleUtilsActivity.class, toConfig.intent).setup().get();
        CheckBox review = config.findViewById(R.id.cb_prioritize_review);
        waitUntil(() -> !review.isEnabled());  // locked below 100 sentences
        // The stop-speaking option is also locked for a user who has not practised.
        assertFalse(((CheckBox) config.findViewById(R.id.cb_stop_speak)).isEnabled());

        // This choice is saved as trainCountTarget 1, and the dashboard then shows a target of
        // 180.
        config.findViewById(R.id.rb_count2).performClick();
        config.findViewById(R.id.cb_prioritize_scene).performClick();
        config.findViewById(R.id.btn_scene_select).performClick();
        ShadowActivity.IntentForResult toScenes = shadowOf(config).getNextStartedActivityForResult();
        ActivityController<SimpleUtilsActivity> picker = Robolectric.buildActivity(SimpleUtilsActivity.class, toScenes.intent).setup();
        SimpleUtilsActivity scenes = picker.get();
        RecyclerView rows = scenes.findViewById(R.id.recyclerView_roadMap);
        waitUntil(() -> rows.getChildCount() > 3);
        assertTrue(rows.getChildAt(0).getHeight() > 0 && rows.getChildAt(0).findViewById(R.id.cb_prioritize_scene).isShown());
        // Four scenes are ticked, but only three are accepted: the fourth brings up the limit
        // toast, and the title counts 3.
        for (int i = 0; i < 4; i++) rows.getChildAt(i).findViewById(R.id.cb_prioritize_scene).performClick();
        assertEquals("最多只能选择3个场景", ShadowToast.getTextOfLatestToast());
        assertTrue(text(scenes, R.id.textView_title).startsWith("分级场景(3/"));
        scenes = picker.recreate().get(); // rotated: the rows come again and the choice stays
        RecyclerView again = scenes.findViewById(R.id.recyclerView_roadMap);
        waitUntil(() -> again.getChildCount() > 3);
        assertTrue(text(scenes, R.id.textView_title).startsWith("分级场景(3/"));
        scenes.finish();
        // The picker's result intent is passed to the settings screen under the request code it
        // was started with.
        shadowOf(config).callOnActivityResult(toScenes.requestCode, Activity.RESULT_OK, shadowOf(scenes).getResultIntent());

        config.findViewById(R.id.btn_save_settings).performClick();
        waitUntil(() -> "更新用户配置完成".equals(ShadowToast.getTextOfLatestToast()));
        String saved = BigmouthServerRetrofit.buildRetrofit().create(LearningOutcomesClient.class)
                .getOutcomesInfo().execute().body().getData().getUserConfigJson();
        // The saved JSON must carry both the target and one of the picked scene names.
        assertTrue(saved, saved.contains("\"trainCountTarget\":1") && saved.contains("餐饮>咖啡馆--A1"));

        config.finish();
        // Handing the settings result to the home screen makes it reload, and today's count then
        // shows the new target.
        shadowOf(main).callOnActivityResult(toConfig.requestCode, Activity.RESULT_OK, shadowOf(config).getResultIntent());
        waitUntil(() -> text(main, R.id.tv_today_count).equals("0/180"));
    }
}
