/*
 * Hosts TalkRoomFragment inside fragment_container. On creation, a new fragment is added only when
 * the container is empty. After recreation the fragment manager restores the existing fragment, so
 * checking first avoids stacking a duplicate on top of it. The view binding is dropped in
 * onDestroy.
 */
package com.bralarix.bigmouth.ui.activity.talk;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.databinding.ActivityTalkRoomBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.ui.fragment.talk.TalkRoomFragment;

public class TalkRoomActivity extends BaseActivity {
    ActivityTalkRoomBinding binding;
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTalkRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fragmentManager = getSupportFragmentManager();
        // 尚无Fragment时加载主Fragment
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            Fragment talkRoomFragment = new TalkRoomFragment();
            replaceFragment(talkRoomFragment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the binding releases the view hierarchy it holds once the activity is
        // destroyed.
        binding= null;
    }

    // 简单的替换Fragment方法
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment); // R.id.fragment_container 是布局文件中用于承载Fragment的容器ID
        // commit schedules the transaction rather than running it at once, so the fragment is not
        // in the container on the very next line.
        transaction.commit();
    }
}
