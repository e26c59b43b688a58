/*
 * Font settings screen that shows and saves one boolean, "cb_font_follow_system", in the
 * preferences returned by buildShowSetupConfigPreferences. initView loads the stored value into
 * the checkbox. The save button writes the checkbox state back into the same preferences.
 */
package com.bralarix.bigmouth.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.bralarix.bigmouth.databinding.ActivitySetupFontBinding;
import com.bralarix.bigmouth.utils.PreferencesHelperUtils;

public class SetupFontActivity extends BaseActivity {
    ActivitySetupFontBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetupFontBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(v->onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("字体设置");
        }
        //保存按钮单击处理
        binding.btnSave.setOnClickListener(v->saveConfig());
        initView();
    }

    private void initView() {
        binding.btnSave.setOnClickListener(v->saveConfig());
        PreferencesHelperUtils fontSetupPreferencesHelperUtils = PreferencesHelperUtils.buildShowSetupConfigPreferences(this);
        // Before the first save the key is absent, so the checkbox starts unchecked.
        boolean followSystemChecked = fontSetupPreferencesHelperUtils.getBoolean("cb_font_follow_system",false);
        binding.cbFontFollowSystem.setChecked(followSystemChecked);
    }
    private void saveConfig() {
        //保存字体设置的结果
        PreferencesHelperUtils fontPreferencesHelperUtils = PreferencesHelperUtils.buildShowSetupConfigPreferences(this);
        fontPreferencesHelperUtils.putBoolean("cb_font_follow_system",
                binding.cbFontFollowSystem.isChecked());
        // Nothing on this screen applies the saved value. The toast tells the user the change
        // takes effect only after the app restarts.
        Toast.makeText(this,"设置将在程序重启后生效",Toast.LENGTH_LONG).show();
    }
}
