/*
 * Shows the static ActivityWeChatGroupBinding layout with its toolbar as the action bar. Tapping
 * the navigation icon runs onBackPressed, and no fragment or data is loaded.
 */
package com.bralarix.bigmouth.ui.activity;

import android.os.Bundle;

import com.bralarix.bigmouth.databinding.ActivityWeChatGroupBinding;

/**
 * 加入用户群
 */
public class WeChatGroupActivity extends BaseActivity {

    ActivityWeChatGroupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWeChatGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Installing the toolbar before calling getSupportActionBar() is what makes the up-arrow
        // call below reach it.
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(v -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
