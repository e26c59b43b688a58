/*
 * Shows AboutMeFragment inside fragment_container under a top app bar whose navigation icon
 * triggers the Back handling.
 */
package com.bralarix.bigmouth.ui.activity;

import android.os.Bundle;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.databinding.ActivityAboutMeBinding;
import com.bralarix.bigmouth.ui.fragment.AboutMeFragment;

/**
 * 我的
 */
public class AboutMeActivity extends BaseActivity {

    ActivityAboutMeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutMeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar has to be installed as the support action bar first, so that
        // getSupportActionBar() below returns it and can show the up arrow.
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(v -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Adding the fragment only on a fresh start avoids a second copy after recreation, because
        // the FragmentManager restores the existing fragment from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new AboutMeFragment())
                    .commit();
        }
    }
}
