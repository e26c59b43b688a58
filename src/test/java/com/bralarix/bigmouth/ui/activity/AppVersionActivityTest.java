/*
 * Tests how the app version reported by the server drives the update flow: MainActivity
 * redirecting to AppUpdateActivity, the version screen opened from settings, and the version rules
 * in VersionUtils. Tests that need a server version set the system property stubs.app.version
 * before signIn. The @After method clears it so it cannot leak into later tests. Each screen is
 * built from the Intent its predecessor started, read from Robolectric's shadow, so extras pass
 * exactly as the app sent them.
 */
package com.bralarix.bigmouth.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.utils.VersionUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AppVersionActivityTest extends StubbedTest {
    /**
     * Prefix of every expected download URL; a test appends the version and ".apk", so "2.70"
     * gives the prefix followed by "2.70.apk".
     */
    private static final String URL = "https://server.example:443/app/download/bigmouth-";

    /**
     * Runs after every test, even one that never set the property, so each test starts without a
     * version override.
     */
    @After
    public void serverVersionBack() {
        System.clearProperty("stubs.app.version");
    }

    /**
     * 2.70 changes the second part of the current 2.69, so MainActivity finishes and starts
     * AppUpdateActivity with the download URL in the "update_url" extra.
     */
    @Test
    public void newMinorVersionSendsMainToTheUpdateScreenWhichOpensTheDownload() throws Exception {
        System.setProperty("stubs.app.version", "2.70");
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity finishes only after it has the version answer, so the started Intent is
        // read after waiting for that.
        waitUntil(main::isFinishing);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AppUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(URL + "2.70.apk", next.getStringExtra("update_url"));

        // Built from MainActivity's own Intent, so the update screen receives the same update_url
        // extra.
        AppUpdateActivity update = Robolectric.buildActivity(AppUpdateActivity.class, next).setup().get();
        update.binding.buttonCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) update.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL + "2.70.apk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Registers a browser for this exact VIEW Intent, so the package manager reports an app
        // that can open the download URL.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(URL + "2.70.apk"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "org.browser.example";
        browser.activityInfo.name = "Browser";
        shadowOf(update.getPackageManager()).addResolveInfoForIntent(browse, browser);
        // OK must start ACTION_VIEW on the same URL that Copy put on the clipboard.
        update.binding.buttonOk.performClick();
        Intent opened = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(URL + "2.70.apk", opened.getDataString());
    }

    /**
     * 2.69.1 only adds a third part to 2.69. MainActivity must not finish for it, yet the version
     * screen still offers it and hands it on to the update screen.
     */
    @Test
    public void versionScreenOffersAPatchVersionThatMainDoesNotForce() throws Exception {
        System.setProperty("stubs.app.version", "2.69.1");
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the update info so that the isFinishing check runs after MainActivity has made
        // its choice, not before.
        waitUntil(() -> main.appUpdateViewModel.getAppUpdateInfo().getValue() != null);
        assertFalse(main.isFinishing());

        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.binding.layoutAppAbout.performClick();
        AppVersionActivity version = Robolectric.buildActivity(AppVersionActivity.class,
                shadowOf(setup).getNextStartedActivity()).setup().get();
        // update is filled in asynchronously, and the version texts are read only after that.
        waitUntil(() -> version.update != null);
        assertEquals("2.69", version.binding.tvCurrentVersion.getText().toString());
        assertEquals("2.69.1", version.binding.tvLatestVersion.getText().toString());
        assertTrue(version.binding.tvUpdateContent.getText().toString().contains("2.69.1"));
        // Check update starts AppUpdateActivity with the patch URL and closes the version screen.
        version.binding.btnCheckUpdate.performClick();
        Intent next = shadowOf(version).getNextStartedActivity();
        assertEquals(AppUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(URL + "2.69.1.apk", next.getStringExtra("update_url"));
        assertTrue(version.isFinishing());
    }

    /**
     * With no version property set, the version screen hides the check button and shows the tip
     * instead.
     */
    @Test
    public void versionRules() {
        AppVersionActivity current = Robolectric.buildActivity(AppVersionActivity.class).setup().get();
        waitUntil(() -> current.update != null);
        assertEquals(View.GONE, current.binding.btnCheckUpdate.getVisibility());
        assertEquals(View.VISIBLE, current.binding.tvCheckTip.getVisibility());

        // Against the current 2.69, a raised second part (2.70) or first part (3) counts as a big
        // version. A third part (2.69.1), the same version or an older first part (1.99) does not.
        assertTrue(VersionUtils.isNewBigVersion("2.70") && VersionUtils.isNewBigVersion("3"));
        assertFalse(VersionUtils.isNewBigVersion("2.69.1") || VersionUtils.isNewBigVersion("2.69") || VersionUtils.isNewBigVersion("1.99"));
        // isNewVersion does accept 2.69.1. 2.68.9 is older, and 2.69.0 does not count as newer
        // than 2.69, so a zero third part adds nothing.
        assertTrue(VersionUtils.isNewVersion("2.69.1"));
        assertFalse(VersionUtils.isNewVersion("2.68.9") || VersionUtils.isNewVersion("2.69.0"));
    }
}
