/*
 * Common base for the app's activities. Before the window is created it applies the stored
 * font-scale preference and the theme, and every user interaction is reported to the application.
 * Each instance registers a local receiver in onCreate and removes it in onDestroy.
 * sendLocalBroadcast fires that action, making every live subclass recreate itself so a theme
 * change takes effect everywhere.
 */
package com.bralarix.bigmouth.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.utils.PreferencesHelperUtils;
import com.bralarix.bigmouth.utils.ThemeManager;

public class BaseActivity extends AppCompatActivity {
    public static final String ACTION_ACTIVITY_CHANGED = "com.bralarix.bigmouth.ACTIVITY_CHANGED";
    private static final String TAG = "BaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Font scale and theme are set before super.onCreate so that the views inflated afterwards
        // pick them up.
        applyFontScale();
        ThemeManager.applyTheme(this);
        super.onCreate(savedInstanceState);
        // 注册广播接收器
        LocalBroadcastManager.getInstance(this).registerReceiver(
                themeReceiver, new IntentFilter(ACTION_ACTIVITY_CHANGED));
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in onCreate; without it the receiver would
        // keep the destroyed activity reachable and still try to recreate it.
        super.onDestroy();
        // 注销广播接收器
        LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key event in any subclass refreshes the application's last-interaction
        // time.
        BigmouthApplication.getInstance().updateLastInteractionTime();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the preference because a configuration change can bring back the system font
        // scale.
        super.onConfigurationChanged(newConfig);
        // 确保在配置改变时也应用设置
        applyFontScale();
    }

    /**
     * Any ACTION_ACTIVITY_CHANGED broadcast recreates this activity, which reruns onCreate and so
     * re-applies theme and font scale.
     */
    private BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 接收到广播，重新创建 Activity 以应用新主题
            recreate();
        }
    };

    // 发送本地广播的方法
    public static void sendLocalBroadcast(Context context) {
        // The intent carries no extras, since the receiver reacts only to the action; only
        // activities created and not yet destroyed receive it.
        Intent intent = new Intent(ACTION_ACTIVITY_CHANGED);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Not called from this class, so a subclass that wants the stored orientation must call it
     * itself.
     */
    public void applyScreenOrientation() {
        // 根据保存的设置选项应用屏幕方向
        PreferencesHelperUtils prefHelper = PreferencesHelperUtils.buildScreenPortPreferences(this);
        int orientationSetting = prefHelper.getInt("screen_port", 0);

        int targetOrientation;
        // A stored 1 selects landscape, 2 lets the user and sensor decide, and 0 or any other
        // value falls back to portrait.
        if (orientationSetting == 1) {
            targetOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (orientationSetting == 2) {
            targetOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER;
        } else {
            // 默认竖屏
            targetOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        int currentOrientation = getRequestedOrientation();
        // Sets the orientation only when it differs, because requesting a new one can restart the
        // activity.
        if (currentOrientation != targetOrientation) {
            setRequestedOrientation(targetOrientation);
            Log.d(TAG, "Orientation changed from " + currentOrientation + " to " +
                    targetOrientation + " in " + getClass().getSimpleName());
        } else {
            Log.d(TAG, "Orientation already set to " + targetOrientation +
                    " in " + getClass().getSimpleName());
        }
    }


    /**
     * The preference defaults to false, so by default the system font scale is overridden with
     * 1.0.
     */
    private void applyFontScale() {
        // 从SharedPreferences读取用户设置
        boolean fontFollowSystem = PreferencesHelperUtils
                .buildShowSetupConfigPreferences(this)
                .getBoolean("cb_font_follow_system", false);

        // The update is skipped when the scale is already 1.0; a system scale of 1.3, for example,
        // is reset to 1.0 on the shared Resources configuration.
        Configuration configuration = getResources().getConfiguration();
        // 如果取消了字体跟随系统选项，恢复默认字体大小
        if (!fontFollowSystem && configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
        // 如果选择了跟随系统，则不做任何操作，使用系统默认设置
    }

}
