/*
 * Hosts a single SentenceProWebFragment whose content source is picked by the "type" extra: a
 * learning level with an optional group, notes, the current book, a story, a word, one sentence,
 * or difficulty. The fragment is built only when the container is empty, and the binding is
 * released in onDestroy.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.databinding.ActivitySentenceProWebBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.ui.fragment.SentenceProWebFragment;

public class SentenceProWebActivity extends BaseActivity {
    private static final String TAG = "SentenceProWebActivity";

    ActivitySentenceProWebBinding binding;


    /**
     * Assigned in onCreate before replaceFragment can be called.
     */
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nothing retained means the process died with the fragment's state: the fragment is built
        // again from the extras below instead of being restored without it.
        super.onCreate(getLastNonConfigurationInstance() == null ? null : savedInstanceState);
        binding = ActivitySentenceProWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        fragmentManager = getSupportFragmentManager();
        // When saved state is passed through and the fragment comes back with it, this is false
        // and the extras are not read again.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            Intent intent = getIntent();
            String type = intent.getStringExtra("type");
            // "type" must be present since equals is called on it; a value matching none of the
            // branches leaves the container empty.
            if (type.equals("level")) {
                int learningLevel = intent.getIntExtra("level", 0);
                // -1 marks "no group": for level 2 with no "group" extra the level-only factory is
                // used, while group 3 gives newInstanceByTargetAndGroup(2, 3).
                int targetGroup = intent.getIntExtra("group", -1);
                if (targetGroup  == -1) {
                    replaceFragment(SentenceProWebFragment.newInstanceByTarget(learningLevel));
                } else {
                    replaceFragment(SentenceProWebFragment.newInstanceByTargetAndGroup(learningLevel, targetGroup));
                }
            } else if (type.equals("note")) {
                replaceFragment(SentenceProWebFragment.newInstanceByNote());
            } else if (type.equals("book")) {
                replaceFragment(SentenceProWebFragment.newInstanceByCurrBook());
            } else if (type.equals("story")){
                String storyId = intent.getStringExtra("storyId");
                replaceFragment(SentenceProWebFragment.newInstanceByStory(storyId));
            }else if (type.equals("word")) {
                String word = intent.getStringExtra("word");
                replaceFragment(SentenceProWebFragment.newInstanceByWord(word));
            }else if (type.equals("sentence")) {
                String sentenceLearningId = intent.getStringExtra("sentenceLearningId");
                replaceFragment(SentenceProWebFragment.newInstanceBySentenceLearningId(sentenceLearningId));
            }else if (type.equals("difficulty")) {
                replaceFragment(SentenceProWebFragment.newInstanceByDifficulty());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the activity no longer keeps the inflated view
        // hierarchy reachable.
        binding = null;
    }

    /**
     * Commit schedules the swap; it is not applied synchronously.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }
}
