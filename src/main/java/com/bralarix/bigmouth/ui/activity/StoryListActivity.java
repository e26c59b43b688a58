/*
 * Shows LearningWebFragment in fragment_container below a top app bar, whose navigation icon goes
 * back and whose up arrow is enabled when an action bar exists.
 */
package com.bralarix.bigmouth.ui.activity;

import android.os.Bundle;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.databinding.ActivityStoryListBinding;
import com.bralarix.bigmouth.ui.fragment.LearningWebFragment;

/**
 * 故事列表
 */
public class StoryListActivity extends BaseActivity {

    ActivityStoryListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStoryListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // setSupportActionBar must come before getSupportActionBar(), or the null check below
        // would skip the up arrow.
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(v -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // A null savedInstanceState marks the first creation. After a rotation, the restored
        // fragment is kept instead of being replaced.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new LearningWebFragment())
                    .commit();
        }
    }
}
