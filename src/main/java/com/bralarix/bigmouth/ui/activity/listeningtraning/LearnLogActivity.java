/*
 * Hosts a LearnLogFragment in fragment_container below a toolbar whose navigation icon acts as
 * back. onCreate adds the fragment only when the container is empty. After recreation the
 * FragmentManager has already restored the earlier fragment, and replacing it would throw away
 * that restored instance and its state.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.databinding.ActivityLearnLogBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.ui.fragment.LearnLogFragment;

public class LearnLogActivity extends BaseActivity {

    ActivityLearnLogBinding binding;

FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLearnLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 顶部工具栏
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener((view)-> {
            onBackPressed();
        });
        if(getSupportActionBar()!=null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fragmentManager = this.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            replaceFragment(LearnLogFragment.newInstance());
        }
    }

    /**
     * Commits synchronously, so the fragment is attached before onCreate returns. The state-loss
     * variant does not throw if state has already been saved.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment)
                        .commitNowAllowingStateLoss();;
    }

}
