/*
 * Screen orientation settings, stored under "screen_port" in the buildScreenPortPreferences store.
 * The value saved is the position of the checked child inside rgScreenPortSet, not its view id, so
 * it depends on the order of the buttons in the layout. initView turns the stored position back
 * into a child id and checks that child. saveConfig turns the checked id into its position.
 */
package com.bralarix.bigmouth.ui.activity;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bralarix.bigmouth.databinding.ActivitySetupScreenPortBinding;
import com.bralarix.bigmouth.utils.PreferencesHelperUtils;

public class SetupScreenPortActivity extends BaseActivity {
    ActivitySetupScreenPortBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetupScreenPortBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(v->onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("屏幕方向设置");
        }
        initView();
    }

    private void initView() {
        binding.btnSave.setOnClickListener(v->saveConfig());
        PreferencesHelperUtils  screenPortPreferencesHelperUtils = PreferencesHelperUtils.buildScreenPortPreferences(this);
        // Default 0 checks the first child before anything has been saved.
        int prePosition = screenPortPreferencesHelperUtils.getInt("screen_port",0);
        int checkedId = getSelectedId(binding.rgScreenPortSet,prePosition);
        binding.rgScreenPortSet.check(checkedId);
    }

    private void saveConfig() {
        //保存屏幕方向设置的结果
        PreferencesHelperUtils setupConfigPreferencesHelperUtils = PreferencesHelperUtils.buildScreenPortPreferences(this);
        setupConfigPreferencesHelperUtils.putInt("screen_port",
                getSelectedIndex(binding.rgScreenPortSet));
        Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show();
    }

    private int getSelectedIndex(RadioGroup radioGroup) {
        // Example: if the second child is checked, the loop stops at i = 1 and 1 is saved. The
        // position counts every child view of the group, so any non-button child shifts the
        // numbers.
        int selectedIndex=-1;
        int selectedButtonId = radioGroup.getCheckedRadioButtonId();
        for(int i=0;i<radioGroup.getChildCount();i++) {
            if (radioGroup.getChildAt(i).getId() == selectedButtonId) {
                selectedIndex=i;
                break;
            }
        }
        return selectedIndex;
    }
    private int getSelectedId(RadioGroup radioGroup,int index) {
        // index must lie between 0 and getChildCount() - 1, because getChildAt returns null
        // outside that range.
        return radioGroup.getChildAt(index).getId();
    }
}
