/*
 * Generic host that shows one fragment, chosen by the "fragment_name" extra, and hands a result
 * back when it closes. onCreate picks the action bar title and creates the matching fragment,
 * unless the FragmentManager has already restored one. For LearnRoadMapFragment the
 * UserConfigValue does not travel in the Intent. It is fetched from the application's object cache
 * using the "userConfigKey" extra. finish looks at whichever fragment is in the container and
 * packs its outcome into the result Intent.
 */
package com.bralarix.bigmouth.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserConfigValue;
import com.bralarix.bigmouth.databinding.ActivitySimpleUtilsBinding;
import com.bralarix.bigmouth.ui.fragment.LearnRoadMapFragment;
import com.bralarix.bigmouth.ui.fragment.LearningStatisticsFragment;
import com.bralarix.bigmouth.ui.fragment.MainLearnRoadMapFragment;
import com.bralarix.bigmouth.ui.fragment.UserConfigFragment;

public class SimpleUtilsActivity extends BaseActivity {
    private ActivitySimpleUtilsBinding binding;

    FragmentManager fragmentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySimpleUtilsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fragmentManager=this.getSupportFragmentManager();
        Intent intent=getIntent();
        String title="";
        // Computed once before the branches. Each branch still sets its title, but skips creating
        // a fragment after recreation, when the old fragment has already been re-attached.
        boolean restored = fragmentManager.findFragmentById(R.id.fragment_container) != null;
        String fragmentName=intent.getStringExtra("fragment_name");
        if(fragmentName.equals("LearningStatisticsFragment")) {
            title="学习统计";
            if (!restored) replaceFragment(LearningStatisticsFragment.newInstance());
        }else if(fragmentName.equals("MainLearnRoadMapFragment")) {
            title="成长路线图";
            if (!restored) replaceFragment(MainLearnRoadMapFragment.newInstance());
        }else if(fragmentName.equals("UserConfigFragment")) {
            // A name that matches no branch falls through all of them, leaving no fragment in the
            // container.
            title=" ";
            if (!restored) replaceFragment(UserConfigFragment.newInstance());
        }else if(fragmentName.equals("LearnRoadMapFragment")) {
            title="自选场景";
            if (!restored) {
                String configKey=intent.getStringExtra("userConfigKey");
                // The cache is read only on a fresh start. After recreation the restored fragment
                // is kept and the cache is not consulted again.
                UserConfigValue config= (UserConfigValue) BigmouthApplication.getInstance()
                        .getCacheObject(configKey);
                replaceFragment(LearnRoadMapFragment.newInstance(config));
            }
        }
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(v->onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }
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

    /**
     * Overriding finish means the result is set whenever the activity closes through finish, and
     * the code is always RESULT_OK. Only the extras tell the caller what happened.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        //收集触发finish的fragment传出的信息，封装到intent中返回给调用者
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if(fragment instanceof UserConfigFragment) {
            UserConfigFragment userConfigFragment = (UserConfigFragment) fragment;
            // Only the "type" marker is returned. No data from the fragment goes into the Intent.
            intent.putExtra("type","userConfigChange");

        } else if(fragment instanceof LearnRoadMapFragment) {
            LearnRoadMapFragment learnRoadMapFragment = (LearnRoadMapFragment) fragment;
            //在intent写入选定的场景等级的key，写入后到了调用者处自行处理
            intent.putExtra("selectSceneLevelKey", learnRoadMapFragment.getSelectSceneLevelKey());
        }
        // Any fragment other than these two yields an Intent with no extras, but still RESULT_OK.
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
