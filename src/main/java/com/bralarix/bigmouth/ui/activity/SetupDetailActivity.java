/*
 * Hosts one of two setup fragments, picked by the "type" string extra. The value "recommendType"
 * selects RecommendRuleSetupFragment and its title, and any other value selects
 * TrainTypeSetupFragment and the other title. The fragment is created only when the container is
 * empty, so after recreation the fragment restored by the FragmentManager is kept. The title is
 * set again on every creation.
 */
package com.bralarix.bigmouth.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.databinding.ActivitySetupDetailBinding;
import com.bralarix.bigmouth.ui.fragment.RecommendRuleSetupFragment;
import com.bralarix.bigmouth.ui.fragment.TrainTypeSetupFragment;

public class SetupDetailActivity extends BaseActivity {
    ActivitySetupDetailBinding binding;
    FragmentManager fragmentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetupDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fragmentManager = getSupportFragmentManager();
        Intent intent=getIntent();
        //此变量记录设置页面的类型
        String trainTypeFlag=intent.getStringExtra("type");
        // On a fresh start the container is empty. After a configuration change the
        // FragmentManager has already re-attached the previous fragment, and replacing it would
        // throw away that fragment's state.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            if(trainTypeFlag.equals("recommendType")) {
                replaceFragment(RecommendRuleSetupFragment.newInstance());
            }else{
                replaceFragment(TrainTypeSetupFragment.newInstance());
            }
        }
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(v->onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if(trainTypeFlag.equals("recommendType")) {
                getSupportActionBar().setTitle("学习起点设置");
            }else{
                getSupportActionBar().setTitle("训练流程设置");
            }
        }
    }
    /**
     * commit is asynchronous, so the fragment is attached after onCreate returns. Code that runs
     * right after this call cannot find it through findFragmentById yet.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();
    }

    private void clearFragment() {
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.hide(fragment);
            ft.commit();
        }
    }

}
