/*
 * Color theme settings that use the same position-based radio selection as the orientation screen.
 * initView checks the child of rgColorSet at the position ThemeManager.getTheme returns. Saving
 * passes the checked child's position to ThemeManager.switchTheme and then sends a local
 * broadcast.
 */
package com.bralarix.bigmouth.ui.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.bralarix.bigmouth.databinding.ActivitySetupShowBinding;
import com.bralarix.bigmouth.utils.ThemeManager;

public class SetupShowActivity extends BaseActivity {
    ActivitySetupShowBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetupShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(v->onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("颜色设置");
        }
        initView();
    }

    private void initView() {
        binding.btnSave.setOnClickListener(v->saveConfig());
        int theme = ThemeManager.getTheme(this);
        int checkedId = getSelectedId(binding.rgColorSet,theme);
        binding.rgColorSet.check(checkedId);
    }

    private void saveConfig() {
        ThemeManager.switchTheme(this,getSelectedIndex(binding.rgColorSet));
        // The broadcast is sent only after switchTheme has returned, so any listener reacting to
        // it runs after the new theme value has been handed to ThemeManager.
        BaseActivity.sendLocalBroadcast(this);
    }

    private int getSelectedIndex(RadioGroup radioGroup) {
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
    /**
     * The theme value is used directly as a child position, so it must be between 0 and the
     * group's child count minus 1.
     */
    private int getSelectedId(RadioGroup radioGroup,int index) {
        return radioGroup.getChildAt(index).getId();
    }
}
