/*
 * Shows one of several sentence lists in a SentenceLearnListFragment and titles the toolbar to
 * match, with the list chosen by the "type" extra. On first creation, onCreate reads the extras
 * for that type, builds the fragment through the matching factory, commits it into
 * R.id.fragment_container and writes the computed title back into the intent as "title". When a
 * fragment is already in the container, that stored title is read instead and nothing is rebuilt.
 * A checkbox forwards its state to whatever fragment the container holds, and the two getTitle
 * overloads turn path-like scene and function strings into short labels.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.databinding.ActivitySentenceLearnListBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.ui.fragment.SentenceLearnListFragment;

import java.util.List;
import java.util.Map;

/**
 * 句子学习列表
 */
public class SentenceLearnListActivity extends BaseActivity {

    ActivitySentenceLearnListBinding binding;
    /**
     * Set in onCreate before any listener or helper can run; replaceFragment, onCheckStateChanged
     * and clearFragment all go through it.
     */
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyScreenOrientation();
        binding = ActivitySentenceLearnListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Every branch of the chain below assigns this, so it stays null only if the stored
        // "title" extra is missing on the restore path.
        String title = null;
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        // A fragment is built from the extras only when nothing is found under
        // R.id.fragment_container. Otherwise the title saved into the intent is reused.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            // The intent must carry "type", because equals is called on it directly.
            String type = intent.getStringExtra("type");
            if (type.equals("scene")) {
                String bookId = intent.getStringExtra("bookId");
                String level = intent.getStringExtra("level");
                String scene = intent.getStringExtra("scene");
                replaceFragment(SentenceLearnListFragment.newInstance_scene(bookId, level, scene));
                // For level "A1" and scene "Travel>Airport (机场)", the text after the last '>' is
                // "Airport (机场)", the bracket group is dropped and trimmed, giving "【A1】Airport".
                title = getTitle(level, scene);
            } else if (type.equals("sceneFunction")) {
                String bookId = intent.getStringExtra("bookId");
                String level = intent.getStringExtra("level");
                String scene = intent.getStringExtra("scene");
                String function = intent.getStringExtra("function");
                replaceFragment(SentenceLearnListFragment.newInstance_scene_function(bookId, level, scene, function));
                // This is the scene title plus the cleaned function in half-width parentheses, for
                // example "【A1】Airport(Check-in)".
                title = getTitle(level, scene, function);
            } else if (type.equals("listenTime")) {
                String bookId = intent.getStringExtra("bookId");
                String str = intent.getStringExtra("listenTime");
                replaceFragment(SentenceLearnListFragment.newInstance_listen_time(bookId, str));
                // The bucket label is shown as passed; SpeakProficiencyActivity's sibling flow
                // sends labels such as "4秒", giving "听力熟练度(4秒)".
                title = "听力熟练度(" + str + ")";
            } else if (type.equals("speakTime")) {
                String bookId = intent.getStringExtra("bookId");
                String str = intent.getStringExtra("speakTime");
                replaceFragment(SentenceLearnListFragment.newInstance_speak_time(bookId, str));
                // SpeakProficiencyActivity sends "2秒" to "20秒" or "在学" here, so a tap on the
                // 4-second card titles the screen "口语熟练度(4秒)".
                title = "口语熟练度(" + str + ")";
            } else if (type.equals("all_import")) {
                String bookId = intent.getStringExtra("bookId");
                replaceFragment(SentenceLearnListFragment.newInstance_allImport(bookId));
                title = "已引入的全部句子";
            } else if (type.equals("all_learned")) {
                String bookId = intent.getStringExtra("bookId");
                replaceFragment(SentenceLearnListFragment.newInstance_allLearned(bookId));
                title = "已掌握";
            } else if (type.equals("all_master")) {
                String bookId = intent.getStringExtra("bookId");
                replaceFragment(SentenceLearnListFragment.newInstance_allMaster(bookId));
                title = "熟练稳固掌握";
            } else if (type.equals("today_improve")) {
                String bookId = intent.getStringExtra("bookId");
                replaceFragment(SentenceLearnListFragment.newInstance_todayImprove(bookId));
                title = "今日练熟";
            } else if (type.equals("strong_listen_back")) {
                String bookId = intent.getStringExtra("bookId");
                replaceFragment(SentenceLearnListFragment.newInstance_listenBack(bookId));
                title = "听力退化预警";
            } else if (type.equals("strong_speak_back")) {
                String bookId = intent.getStringExtra("bookId");
                replaceFragment(SentenceLearnListFragment.newInstance_speakBack(bookId));
                title = "口语退化预警";
            } else if (type.equals("strong_listen_slow")) {
                String bookId = intent.getStringExtra("bookId");
                replaceFragment(SentenceLearnListFragment.newInstance_listenSlow(bookId));
                title = "听力慢速句子";
            } else if (type.equals("strong_speak_slow")) {
                String bookId = intent.getStringExtra("bookId");
                replaceFragment(SentenceLearnListFragment.newInstance_speakSlow(bookId));
                title = "口语慢速句子";
            } else if (type.equals("strong_master_push")) {
                String bookId = intent.getStringExtra("bookId");
                replaceFragment(SentenceLearnListFragment.newInstance_masterPush(bookId));
                title = "熟练稳固掌握临门一脚";
            } else if (type.equals("strong_listen_train_ex")) {
                String bookId = intent.getStringExtra("bookId");
                replaceFragment(SentenceLearnListFragment.newInstance_listenTrainEx(bookId));
                title = "听力强化训练";
            } else if (type.equals("strong_speak_train_ex")) {
                String bookId = intent.getStringExtra("bookId");
                replaceFragment(SentenceLearnListFragment.newInstance_speakTrainEx(bookId));
                title = "口语强化训练";
            }  else if (type.equals("collect")) {
                String bookId = intent.getStringExtra("bookId");
                replaceFragment(SentenceLearnListFragment.newInstance_collect(bookId));
                title = "收藏夹";
            } else{
                // Any type not matched above ends up here, where the data comes from the
                // application object cache rather than from the extras, looked up by the two keys
                // the caller supplied.
                String dataKey = intent.getStringExtra("sentenceGroupId");
                String failReasonMapKey = intent.getStringExtra("failReasonMapKey");
                // Raw casts: whatever was cached under these keys is passed on unchecked to the
                // fragment factory.
                List sentenceFillInDto2List = (List) BigmouthApplication.getInstance().getCacheObject(dataKey);
                Map failReasonMap = (Map) BigmouthApplication.getInstance().getCacheObject(failReasonMapKey);
                replaceFragment(SentenceLearnListFragment.newInstance_fill_sentence_fail(sentenceFillInDto2List, failReasonMap));
                title = "本组练习的句子";
            }
            // Storing the title in the activity's own intent lets the else branch below recover it
            // when the fragment already exists and this chain is skipped.
            intent.putExtra("title", title);
        } else {
            title = intent.getStringExtra("title");
        }

        // 添加顶部菜单
        setSupportActionBar(binding.topAppBar);
        // The toolbar's navigation icon behaves exactly like the back button.
        binding.topAppBar.setNavigationOnClickListener(v -> onBackPressed());

        // The action bar exists only after setSupportActionBar, and the guard keeps the title step
        // from running when it is absent.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }

        // Each toggle is forwarded immediately; no state is kept in the activity, so the fragment
        // owns the current setting.
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckStateChanged(isChecked));

    }

    /**
     * The cast is sound within this class because every replaceFragment call here passes a
     * SentenceLearnListFragment; a null container (commit not yet executed) simply drops the
     * change.
     */
    private void onCheckStateChanged(boolean isChecked) {
        Fragment f = fragmentManager.findFragmentById(R.id.fragment_container);
        if (f != null) {
            SentenceLearnListFragment sentenceLearnListFragment = (SentenceLearnListFragment) f;
            sentenceLearnListFragment.setPlayPass(isChecked);
        }
    }

    /**
     * Replace removes whatever the container held before adding the new fragment; commit only
     * schedules the transaction, so the fragment is not findable until the manager runs it.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    /**
     * Hides rather than removes, so the fragment stays attached and is still what findFragmentById
     * returns afterwards.
     */
    private void clearFragment() {
        Fragment f = fragmentManager.findFragmentById(R.id.fragment_container);
        if (f != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(f);
            transaction.commit();
        }
    }

    /**
     * Keeps only the last segment of a '>'-separated scene path, then strips bracketed notes; a
     * scene with no '>' is cleaned whole.
     */
    private String getTitle(String level, String scene) {
        int indexCorner = scene.lastIndexOf('>');
        if (indexCorner != -1) {
            scene = scene.substring(indexCorner + 1);
        }
        // The pattern removes each run from an opening "(" or "（" to the next ")" or "）", mixing
        // half- and full-width freely; nested brackets are not matched as pairs.
        return "【" + level + "】" + scene.replaceAll("[\\(（][^\\)）]*[\\)）]", "").trim();
    }

    /**
     * The function string goes through the same last-segment and bracket-stripping steps as the
     * scene before being appended.
     */
    private String getTitle(String level, String scene, String function) {
        String title = getTitle(level, scene);

        int indexCorner = function.lastIndexOf('>');
        if (indexCorner != -1) {
            function = function.substring(indexCorner + 1);
        }
        // For function "Check-in>Counter（柜台）" the result adds "(Counter)" to the scene title.
        title += "(" + function.replaceAll("[\\(（][^\\)）]*[\\)）]", "").trim() + ")";
        return title;
    }

}
