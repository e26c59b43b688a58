/*
 * Hosts the fragment from AiChatFragment.newInstance() in fragment_container. The activity sets up
 * no toolbar, so any navigation on this screen comes from its layout or the fragment.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import android.os.Bundle;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.databinding.ActivitySentenceLearningAiRecommendBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.ui.fragment.AiChatFragment;

/**
 * AI 对话练习推荐句子
 */
public class SentenceLearningAiRecommendActivity extends BaseActivity {

    ActivitySentenceLearningAiRecommendBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySentenceLearningAiRecommendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A null savedInstanceState marks the first start. Later recreations keep the restored
        // fragment and do not replace it with a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, AiChatFragment.newInstance())
                    .commit();
        }
    }
}
