/*
 * Hosts MainPageFragment in fragment_container. There is no toolbar setup, and the fragment is
 * added only the first time the activity is created.
 */
package com.bralarix.bigmouth.ui.activity;

import android.os.Bundle;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.databinding.ActivitySentenceLearningGroupBinding;
import com.bralarix.bigmouth.ui.fragment.MainPageFragment;

/**
 * 句子级别与分组
 */
public class SentenceLearningGroupActivity extends BaseActivity {

    ActivitySentenceLearningGroupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySentenceLearningGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // On recreation the FragmentManager restores the fragment already present, so replacing it
        // again would build a new one and drop its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, MainPageFragment.newInstance())
                    .commit();
        }
    }
}
