/*
 * Checks screens reached from SetupActivity: logout, theme, font scale, orientation, help pages
 * and the user group page. openFromSetup clicks an entry, asserts which screen it started and
 * builds that screen from the Intent. Several tests then build a fresh activity to show that a
 * saved choice reaches screens opened later.
 */
package com.bralarix.bigmouth.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.features.register.RegisterActivity;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;
import com.bralarix.bigmouth.ui.activity.listeningtraning.InfoActivity;
import com.bralarix.bigmouth.utils.ThemeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class SetupActivityTest extends StubbedTest {
    /** Opens the settings entry and the screen it starts. */
    private static <T extends Activity> ActivityController<T> openFromSetup(Class<T> screen, int entry) {
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.findViewById(entry).performClick();
        Intent next = shadowOf(setup).getNextStartedActivity();
        // Fails right away if the entry starts some other screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    @Test
    public void logoutForgetsTheUserAndTheRestartedMainAsksToRegister() throws Exception {
        signIn();
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.binding.layoutQuit.performClick();
        // The click itself removes the stored user, with no waiting.
        assertNull(UserUtils.load());
        Intent restart = shadowOf(setup).getNextStartedActivity();
        // The restart Intent must clear the task. A MainActivity built from it finds no user and
        // starts registration.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedThemeRecreatesOpenScreensInIt() {
        ActivityController<SetupShowActivity> show = openFromSetup(SetupShowActivity.class, R.id.layout_color_setup);
        // Light is checked by default; saving dark recreates the open screen.
        assertTrue(show.get().binding.rbLight.isChecked());
        show.get().binding.rbDark.setChecked(true);
        show.get().binding.btnSave.performClick();
        // The recreation runs through the main looper, so it is idled before the colour is read.
        ShadowLooper.idleMainLooper();
        int dark = ContextCompat.getColor(show.get(), R.color.dark_bg_secondary);
        // After recreation the theme attribute resolves to the dark colour, and the dark button is
        // still checked.
        assertEquals(dark, ThemeUtils.getThemeAttrColor(show.get(), R.attr.colorBackgroundSecondary));
        assertTrue(show.get().binding.rbDark.isChecked());
    }

    @Test
    public void fontFollowsSystemOnlyWhenChosen() {
        // The system scale is 1.3, but until following it is chosen the screen keeps a font scale
        // of 1.0.
        RuntimeEnvironment.setFontScale(1.3f);
        ActivityController<SetupFontActivity> font = openFromSetup(SetupFontActivity.class, R.id.layout_font_setup);
        assertEquals(1.0f, font.get().getResources().getConfiguration().fontScale, 0);
        font.get().binding.cbFontFollowSystem.setChecked(true);
        font.get().binding.btnSave.performClick();
        assertEquals("设置将在程序重启后生效", ShadowToast.getTextOfLatestToast());

        // After the choice is saved, a newly built font screen shows it checked and applies the
        // system scale of 1.3.
        RuntimeEnvironment.setFontScale(1.3f);
        SetupFontActivity again = Robolectric.buildActivity(SetupFontActivity.class).setup().get();
        assertTrue(again.binding.cbFontFollowSystem.isChecked());
        assertEquals(1.3f, again.getResources().getConfiguration().fontScale, 0);
    }

    @Test
    public void chosenOrientationAppliesToTheSentenceScreens() {
        ActivityController<SetupScreenPortActivity> port = openFromSetup(SetupScreenPortActivity.class, R.id.layout_screen_port_setup);
        // Portrait is checked by default.
        assertTrue(port.get().binding.rbPortrait.isChecked());
        port.get().binding.rbLandscape.setChecked(true);
        port.get().binding.btnSave.performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Once landscape is saved, InfoActivity given a "sentence" extra requests landscape, and a
        // new settings screen shows landscape checked.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, new Intent().putExtra("sentence", "Hello.")).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, info.getRequestedOrientation());
        assertTrue(Robolectric.buildActivity(SetupScreenPortActivity.class).setup().get().binding.rbLandscape.isChecked());
    }

    @Test
    public void helpPagesThroughToTheEndAndGroupPageShowsHowToJoin() {
        HelpActivity help = openFromSetup(HelpActivity.class, R.id.layout_help).get();
        assertEquals("一、训练目标", help.binding.tvTitle.getText().toString());
        // The first page hides Previous.
        assertEquals(View.GONE, help.binding.btnPrevious.getVisibility());
        // Four Next clicks go from the first page to the fifth. It shows the materials layout and
        // hides the goals layout.
        for (int i = 0; i < 4; i++) help.binding.btnNext.performClick();
        assertEquals("五、训练素材", help.binding.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, help.binding.layoutTrainingMaterials.getVisibility());
        assertEquals(View.GONE, help.binding.layoutTrainingGoals.getVisibility());
        // Previous goes back one page; Next returns to the last page, where its label changes to
        // the finish text and one more click closes help.
        help.binding.btnPrevious.performClick();
        assertEquals("四、训练流程", help.binding.tvTitle.getText().toString());
        help.binding.btnNext.performClick();
        assertEquals("完成", help.binding.btnNext.getText().toString());
        help.binding.btnNext.performClick();
        assertTrue(help.isFinishing());

        // The group page shows its join layout under its own title.
        WeChatGroupActivity group = openFromSetup(WeChatGroupActivity.class, R.id.layout_wechat_group).get();
        assertEquals(View.VISIBLE, group.binding.layoutWechatGroup.getVisibility());
        assertEquals("加入用户群", group.binding.topAppBar.getTitle().toString());
    }
}
