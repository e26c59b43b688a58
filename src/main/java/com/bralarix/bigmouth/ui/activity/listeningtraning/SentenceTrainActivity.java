/*
 * Trains one sentence in a SentenceTrainFragment, where the SentenceLearningCo is not carried in
 * the intent but looked up in the application cache by the key in the "cache" extra. Without that
 * key the container is left empty, and on recreation an existing fragment is kept as is.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.databinding.ActivitySentenceTrainBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.ui.fragment.SentenceTrainFragment;

/**
 * 单个句子学习
 */
public class SentenceTrainActivity extends BaseActivity {

    ActivitySentenceTrainBinding binding;
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySentenceTrainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        fragmentManager = getSupportFragmentManager();
        // Skipped when a fragment is already in the container, so the cache is read only when the
        // fragment has to be built.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            Intent intent = getIntent();
            String cacheKey = intent.getStringExtra("cache");
            if (cacheKey != null) {
                // The cached object is cast without a check; whatever is stored under the key is
                // what the fragment receives, null included.
                SentenceLearningCo sentenceLearningCo = (SentenceLearningCo) BigmouthApplication.getInstance().getCacheObject(cacheKey);
                replaceFragment(SentenceTrainFragment.newInstance(sentenceLearningCo));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the views are not held past the activity's lifetime.
        binding = null;
    }

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }
}
