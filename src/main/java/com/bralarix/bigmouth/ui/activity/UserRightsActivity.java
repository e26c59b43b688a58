/*
 * Shows the static ActivityUserRightsBinding layout with its toolbar as the action bar. There is
 * no fragment or data loading here, so the layout alone defines the page.
 */
package com.bralarix.bigmouth.ui.activity;

import android.os.Bundle;

import com.bralarix.bigmouth.databinding.ActivityUserRightsBinding;

/**
 * 会员权益
 */
public class UserRightsActivity extends BaseActivity {

    ActivityUserRightsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserRightsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar is installed first so that getSupportActionBar() returns it and the up arrow
        // can be enabled.
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(v -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
