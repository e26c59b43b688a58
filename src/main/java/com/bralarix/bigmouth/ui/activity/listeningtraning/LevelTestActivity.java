/*
 * Hosts the fragment from LevelTestFragment.newInstance() in fragment_container, under a top app
 * bar that is installed as the support action bar with an up arrow and a navigation icon that goes
 * back.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import android.os.Bundle;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.databinding.ActivityLevelTestBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.ui.fragment.LevelTestFragment;

/**
 * 水平测试
 */
public class LevelTestActivity extends BaseActivity {

    ActivityLevelTestBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLevelTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // This must run before getSupportActionBar(), which otherwise returns no bar for the up
        // arrow.
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(v -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The fragment is added only when savedInstanceState is null. After recreation the
        // FragmentManager brings back the existing one, and replacing it would lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, LevelTestFragment.newInstance())
                    .commit();
        }
    }
}
