/*
 * Settings menu screen: onCreate points the toolbar's navigation icon at back navigation and gives
 * each settings row its own click handler. Every handler except logout just starts another
 * activity through an explicit Intent. logout deletes the stored user data through UserUtils and
 * clears the application's current book, then restarts MainActivity in a fresh task. The handlers
 * share nothing but the view binding.
 */
package com.bralarix.bigmouth.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.databinding.ActivitySetupBinding;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;

public class SetupActivity extends BaseActivity {
    ActivitySetupBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar has to be installed as the support action bar first, so that
        // getSupportActionBar below returns it and can show the up arrow.
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(v -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.layoutColorSetup.setOnClickListener(v -> colorSetup());
        binding.layoutFontSetup.setOnClickListener(v -> fontSetup());
        binding.layoutScreenPortSetup.setOnClickListener(v -> screenPortSetup());
        binding.layoutHelp.setOnClickListener(v -> setupHelp());
        binding.layoutWechatGroup.setOnClickListener(v -> onShowWeChatGroup());
        binding.layoutAppAbout.setOnClickListener(v -> onShowAppAbout());
        binding.layoutAppBuy.setOnClickListener(v -> onShowAppBuy());
        binding.layoutExceptionReport.setOnClickListener(v -> onShowExceptionReport());
        binding.layoutQuit.setOnClickListener(v -> logout());
    }

    private void colorSetup() {
        Intent intent = new Intent(this, SetupShowActivity.class);
        startActivity(intent);
    }

    private void fontSetup() {
        Intent intent = new Intent(this, SetupFontActivity.class);
        startActivity(intent);
    }

    private void screenPortSetup() {
        Intent intent = new Intent(this, SetupScreenPortActivity.class);
        startActivity(intent);
    }

    private void setupHelp() {
        // The application context only supplies the package for the component name. The launch
        // still goes through this activity's startActivity, just like the other rows.
        Intent intent = new Intent(this.getApplicationContext(), HelpActivity.class);
        startActivity(intent);
    }
    private void onShowWeChatGroup() {
        Intent intent = new Intent(this, WeChatGroupActivity.class);
        startActivity(intent);
    }

    private void onShowAppAbout() {
        Intent intent = new Intent(this, AppVersionActivity.class);
        startActivity(intent);
    }

    private void onShowAppBuy() {
        Intent intent = new Intent(this, AppBuyActivity.class);
        startActivity(intent);
    }

    private void onShowExceptionReport() {
        Intent intent = new Intent(this, ExceptionReportActivity.class);
        startActivity(intent);
    }

    /**
     * Stored user data and the current book are cleared before MainActivity is started, so the
     * restarted screen begins without the previous session's state.
     */
    private void logout() {
        UserUtils.delete();
        BigmouthApplication.getInstance().clearCurrBook();
        // NEW_TASK combined with CLEAR_TASK, added below, empties the existing task, this screen
        // included. MainActivity becomes the only activity in the task, so Back cannot return to
        // the settings screens.
        Intent intent = new Intent(this, MainActivity.class);
        //使用以下flag创建启动应用页面，实现了所谓的"重新启动"效果
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
