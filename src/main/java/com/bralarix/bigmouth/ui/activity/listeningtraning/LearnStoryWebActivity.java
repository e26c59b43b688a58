/*
 * Shows a story list fragment built from a list handed over through the application's object
 * cache. On first creation the "story" extra is the cache key and "position" is the start index, 0
 * if absent. The fragment is added with the tag "storyListFragment" and then shown in a second
 * transaction. On recreation no new fragment is built; the restored one is looked up by the same
 * tag, so both tag strings must stay equal.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.databinding.ActivityLearnStoryWebBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.ui.fragment.StoryListWebFragment;

import java.util.List;

public class LearnStoryWebActivity extends BaseActivity {

    ActivityLearnStoryWebBinding binding;

    FragmentManager fragmentManager;

    StoryListWebFragment storyListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLearnStoryWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        fragmentManager = this.getSupportFragmentManager();

        if(savedInstanceState==null) {
            Intent intent = getIntent();
            String cacheKey = intent.getStringExtra("story");
            int position = intent.getIntExtra("position", 0);
            // Whatever is stored under the key is cast to a raw List and passed on unchecked.
            List stories = (List) BigmouthApplication.getInstance().getCacheObject(cacheKey);

            storyListFragment = StoryListWebFragment.newInstance(stories,position);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, storyListFragment, "storyListFragment");
            fragmentTransaction.commit();
            openStoryFragment();
       } else {
            storyListFragment = (StoryListWebFragment) fragmentManager.findFragmentByTag("storyListFragment");
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the binding reference after teardown, so any later use of binding in this class
        // would find null.
        binding = null;
    }

    /**
     * This commit is queued after the add commit in onCreate, so the add has been applied before
     * show runs.
     */
    private void openStoryFragment() {
        FragmentTransaction f = fragmentManager.beginTransaction();
        f.show(storyListFragment);
        f.commit();
    }


}
