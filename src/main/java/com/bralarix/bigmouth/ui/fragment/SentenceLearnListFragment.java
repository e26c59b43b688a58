/*
 * Shows a list of learning sentences and plays their audio one after another or one at a time. The
 * list comes from one of several view-model queries, or from a list handed to a factory method,
 * chosen by queryType. Playback is driven by the player's finish callback, which starts a
 * countdown timer whose onFinish picks the next row by playOrder and plays it. State, including
 * the player and any pending timer, is put into localViewModel in onSaveInstanceState and read
 * back in initView, so playback continues across a configuration change. A filter screen can be
 * launched with the current list, and the list it returns replaces the shown one.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.databinding.FragmentSentenceLearnListBinding;
import com.bralarix.bigmouth.ui.activity.listeningtraning.InfoActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.ListenTestActivity;
import com.bralarix.bigmouth.utils.CustomPopupMenu;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.utils.ThemeUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.player.AudioPlayerEvent;
import com.bralarix.bigmouth.viewmodel.web.SentenceLearningCoViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Must be created through one of the newInstance_ factories or the no-argument constructor, then
 * attached, so that onCreate builds the view models before onViewCreated calls initView.
 */
public class SentenceLearnListFragment extends Fragment {

    FragmentSentenceLearnListBinding binding;

    LocalViewModel localViewModel;

    SentenceLearnAdapter sentenceLearnAdapter;

    /**
     * Rows shown by the adapter and stepped through by playback; index and playPassRow hold
     * positions into this list.
     */
    List<SentenceLearningCo> sentenceLearningCos;
    /**
     * Copy of the last full load, filled together with sentenceLearningCos by the query observer
     * and fillSentence; the filter result replaces only sentenceLearningCos, so this copy keeps
     * the earlier load.
     */
    List<SentenceLearningCo> sentenceLearningCoAll;
    /**
     * Set only by the two fill factories and read only once, when initView runs with an empty
     * localViewModel and queryType is 23 or 24.
     */
    List<SentenceLearningCo> sentenceLearningTemp;

    /**
     * Seeded with the current time; used only to pick the next row in random play order.
     */
    private static final Random random = new Random(System.currentTimeMillis());

    int showLanguageType;  //0-英汉，1-英，2-汉，3-空
    int playOrder;  //0-顺序播放，1-单句循环 2-随机播放
    /**
     * Playback is active; the player's finish callback does nothing while this is false, which is
     * how a stop ends the chain.
     */
    boolean isPlaying;
    /**
     * Position of the row being played; starts at -1 and play() moves any out-of-range value to 0.
     */
    int index;

    private AudioPlayer sentencePlayer;
    MyAudioPlayerEvent myAudioPlayerEvent;

    /**
     * In auto mode each finished sentence leads to the next; in manual mode one tapped row plays
     * and then playback stops.
     */
    int playType = 0;  //0-自动播放  1-手动播放（行选）

    /**
     * True from onSaveInstanceState until the next onResume; onDestroy reads it to decide whether
     * to keep the player alive.
     */
    boolean isChangeConfig = false;

    /**
     * Delay in milliseconds before the next sentence in auto mode: 0 plays the next one at once, a
     * positive value waits that long, and -1 waits as long as the sentence audio with a floor of
     * 2000 ms.
     */
    int finishedWaitTime = -1;

    SentenceLearningCoViewModel sentenceLearningCoViewModel;


    int queryType;  //0-由场地等级查询 1-听力 2-发音 3-收藏夹  11-按层级全部导入 12-已学习 13-已掌握 14-今日提升 15-听力倒退 16-口语倒退 17-听力缓慢 18-口语缓慢 19-掌握推送 20-听力训练 21-口语训练 22-按场地等级功能查询 23-听力填词  24-听力填词失败后整理

    String bookId;
    String level;
    String scene;
    String function;
    String speakTime;
    String listenTime;

    /**
     * Pending delay before the next sentence, or null; at most one is kept, as onPlayFinish
     * cancels the old one before making a new one.
     */
    MyCountDownTimer myCountDownTimer = null;

    /**
     * Failure text keyed by getSentenceLearningId; only non-null for queryType 24, and bind shows
     * the reason row only when the entry is non-empty.
     */
    Map<String, String> failReasonMap;

    /**
     * Positions the user unchecked while isPlayPass is on; sequential play skips them.
     */
    Set<Integer> playPassRow = new HashSet<>();
    boolean isPlayPass = false;

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, as the
     * activity result API requires. The filter screen sends the returned list back as a key into
     * the application object cache rather than in the intent itself.
     */
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                if (intent != null) {
                    String key = intent.getStringExtra("result_key");
                    if (key != null) {
                        // The key is resolved through the same application cache that onFilter
                        // used to hand the list over.
                        List<SentenceLearningCo> wordCos = (List<SentenceLearningCo>) BigmouthApplication.getInstance().getCacheObject(key);
                        sentenceLearningCos.clear();
                        sentenceLearningCos.addAll(wordCos);
                        sentenceLearnAdapter.notifyDataSetChanged();
                        // Playback restarts from the top of the new list. Old row indices in
                        // playPassRow no longer refer to the same rows, so they are cleared.
                        index = 0;
                        playPassRow.clear();
                        reFreshView();

                        // Reports how many sentences came back.
                        Toast.makeText(getContext(), "返回 " + wordCos.size() + " 条不熟悉的句子", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    });

    /**
     * Used only for its end: onTick is empty, and onFinish moves playback to the next sentence
     * after the wait.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            playNextSentence();
        }
    }

    /**
     * Receives the player's callbacks; a new one is built for every fragment instance so the
     * callbacks reach this instance's binding and fields.
     */
    class MyAudioPlayerEvent implements AudioPlayerEvent {

        @Override
        public void onPlayRow(AudioPlayer player) {

            // Keeps the playing row on screen only in auto mode; in manual mode the user has just
            // tapped the row, so it is already visible.
            if (playType == 0) {
                binding.recyclerViewSentenceLearn.scrollToPosition(index);
            }

        }

        @Override
        public void onPlayFinish(AudioPlayer player) {
            // A finish that arrives after onPlay stopped playback is ignored, so no timer or next
            // sentence starts.
            if (isPlaying) {
                if (playType == 0) {
                    // Cancels a timer left from an earlier sentence so that two timers can never
                    // both advance the index.
                    if (myCountDownTimer != null) {
                        myCountDownTimer.cancel();
                        myCountDownTimer = null;
                    }

                    if (finishedWaitTime != 0) {

                        // Adaptive wait gives the listener the sentence's own length to repeat it:
                        // an audio of 3500 ms waits 3500 ms, while one of 1200 ms waits the 2000
                        // ms floor.
                        if (finishedWaitTime < 0) {
                            long duration = player.getDuration();
                            long waitTime = 2_000;  //最少等待2秒
                            if (duration >= 2000) {
                                waitTime = duration;
                            }
                            System.out.println("===> 播放完成，等待时间: " + waitTime);
                            myCountDownTimer = SentenceLearnListFragment.this.new MyCountDownTimer(waitTime, 50);
                        } else {
                            // A fixed wait chosen in onWaitTime, for example 6000 ms for the 6s
                            // entry.
                            myCountDownTimer = SentenceLearnListFragment.this.new MyCountDownTimer(finishedWaitTime, 50);
                        }
                        myCountDownTimer.start();
                    } else {
                        playNextSentence();
                    }
                } else {
                    // Manual mode plays a single tapped row, so playback ends here and the play
                    // button goes back to its play icon.
                    isPlaying = false;
                    reFreshView();
                }
            }
        }

    }

    /**
     * Each factory builds a player and sets queryType with the query arguments straight into
     * fields. Only speakTime, listenTime and queryType are kept in localViewModel; bookId, level,
     * scene and function are read only by the first query.
     */
    public static SentenceLearnListFragment newInstance_scene(String bookId, String level, String scene) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 0;
        fragment.bookId = bookId;
        fragment.level = level;
        fragment.scene = scene;
        return fragment;
    }

    public static SentenceLearnListFragment newInstance_scene_function(String bookId, String level, String scene, String function) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 22;
        fragment.bookId = bookId;
        fragment.level = level;
        fragment.scene = scene;
        fragment.function = function;
        return fragment;
    }

    public static SentenceLearnListFragment newInstance_listen_time(String bookId, String listenTime) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 1;
        fragment.bookId = bookId;
        fragment.listenTime = listenTime;
        return fragment;
    }

    public static SentenceLearnListFragment newInstance_speak_time(String bookId, String speakTime) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 2;
        fragment.bookId = bookId;
        fragment.speakTime = speakTime;
        return fragment;
    }

    public static SentenceLearnListFragment newInstance_collect(String bookId) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 3;
        fragment.bookId = bookId;
        return fragment;
    }

    public static SentenceLearnListFragment newInstance_allImport(String bookId) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 11;
        fragment.bookId = bookId;
        return fragment;
    }

    public static SentenceLearnListFragment newInstance_allLearned(String bookId) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 12;
        fragment.bookId = bookId;
        return fragment;
    }

    public static SentenceLearnListFragment newInstance_allMaster(String bookId) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 13;
        fragment.bookId = bookId;
        return fragment;
    }

    /**
     * The given list is shown as is, through fillSentence, with no query.
     */
    public static SentenceLearnListFragment newInstance_fill_sentence(List<SentenceLearningCo> list) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 23;
        fragment.sentenceLearningTemp = list;
        return fragment;
    }

    /**
     * Same as newInstance_fill_sentence, plus the map whose entries are shown under the matching
     * rows.
     */
    public static SentenceLearnListFragment newInstance_fill_sentence_fail(List<SentenceLearningCo> list, Map<String, String> failReasonMap) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 24;
        fragment.sentenceLearningTemp = list;
        fragment.failReasonMap = failReasonMap;
        return fragment;
    }

    public static SentenceLearnListFragment newInstance_todayImprove(String bookId) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 14;
        fragment.bookId = bookId;
        return fragment;
    }

    public static SentenceLearnListFragment newInstance_listenBack(String bookId) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 15;
        fragment.bookId = bookId;
        return fragment;
    }

    public static SentenceLearnListFragment newInstance_speakBack(String bookId) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 16;
        fragment.bookId = bookId;
        return fragment;
    }

    public static SentenceLearnListFragment newInstance_listenSlow(String bookId) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 17;
        fragment.bookId = bookId;
        return fragment;
    }

    public static SentenceLearnListFragment newInstance_speakSlow(String bookId) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 18;
        fragment.bookId = bookId;
        return fragment;
    }

    public static SentenceLearnListFragment newInstance_masterPush(String bookId) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 19;
        fragment.bookId = bookId;
        return fragment;
    }

    public static SentenceLearnListFragment newInstance_listenTrainEx(String bookId) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 20;
        fragment.bookId = bookId;
        return fragment;
    }

    public static SentenceLearnListFragment newInstance_speakTrainEx(String bookId) {
        SentenceLearnListFragment fragment = new SentenceLearnListFragment();
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.queryType = 21;
        fragment.bookId = bookId;
        return fragment;
    }

    /**
     * Public no-argument constructor, needed by the fragment framework to recreate the fragment;
     * such an instance has no player, so initView builds one.
     */
    public SentenceLearnListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both view models are scoped to this fragment, so they outlive the fragment instance
        // across a configuration change.
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);

        sentenceLearningCoViewModel = new ViewModelProvider(this).get(SentenceLearningCoViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as the fragment framework adds the returned
        // root itself.
        binding = FragmentSentenceLearnListBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    private void initView() {

        // Each delivered query result replaces both lists and restarts playback position at the
        // first row; a null content leaves the list unchanged.
        sentenceLearningCoViewModel.getSentenceLearnEvents().observe(getViewLifecycleOwner(), event -> {
            List<SentenceLearningCo> sentenceLearningCos1 = event.getContentIfNotHandled();
            if (sentenceLearningCos1 != null) {

                sentenceLearningCoAll.clear();
                sentenceLearningCoAll.addAll(sentenceLearningCos1);

                this.sentenceLearningCos.clear();
                this.sentenceLearningCos.addAll(sentenceLearningCos1);
                this.sentenceLearnAdapter.notifyDataSetChanged();

                index = 0;
                reFreshView();
            }
        });


        // Each button acts on the fields shared with the player callbacks; reFreshView is what
        // brings the button icons back in line afterwards.
        binding.buttonChangeLanguage.setOnClickListener(v -> onChangeLanguage());
        binding.buttonPlayOrder.setOnClickListener(v -> onChangePlayOrder(v));
        binding.buttonWaitTime.setOnClickListener(v -> onWaitTime(v));
        binding.buttonPlay.setOnClickListener(v -> onPlay());
        binding.buttonFilter.setOnClickListener(v -> onFilter());


        // An empty localViewModel means this is the first creation, so the lists, adapter and
        // player event are built fresh and the query runs. Otherwise the state, including the
        // player and any pending timer, comes back from localViewModel, while the adapter and
        // player event are built again for this instance.
        if (localViewModel.isEmpty()) {
            this.sentenceLearningCos = new ArrayList<>();
            this.sentenceLearningCoAll = new ArrayList<>();
            this.sentenceLearnAdapter = new SentenceLearnAdapter();
            this.showLanguageType = 0;
            this.playOrder = 0;
            this.isPlaying = false;
            this.index = -1;
            this.playType = 0;

            myAudioPlayerEvent = new MyAudioPlayerEvent();
            // Null only when the fragment came from the no-argument constructor rather than a
            // factory.
            if (sentencePlayer == null) {
                sentencePlayer = AudioPlayer.build();
            }

            // queryType picks which view model query loads the list; its result arrives later
            // through the observer above. Types 23 and 24 fill the list directly from
            // sentenceLearningTemp, and a value with no branch leaves the list empty.
            if (queryType == 0) {
                sentenceLearningCoViewModel.getSentenceLearningByLevelScene(bookId, level, scene);
            } else if (queryType == 1) {
                sentenceLearningCoViewModel.getSentenceLearningByListenTime(bookId, listenTime);
            } else if (queryType == 2) {
                sentenceLearningCoViewModel.getSentenceLearningBySpeakTime(bookId, speakTime);
            } else if (queryType == 3) {
                sentenceLearningCoViewModel.getSentenceLearningEventByCollect(bookId);
            } else if (queryType == 11) {
                sentenceLearningCoViewModel.getSentenceLearningEventByAllImport(bookId);
            } else if (queryType == 12) {
                sentenceLearningCoViewModel.getSentenceLearningEventByAllLearned(bookId);
            } else if (queryType == 13) {
                sentenceLearningCoViewModel.getSentenceLearningEventByAllMaster(bookId);
            } else if (queryType == 14) {
                sentenceLearningCoViewModel.getSentenceLearningByTodayImprove(bookId);
            } else if (queryType == 15) {
                sentenceLearningCoViewModel.getSentenceLearningListenBack(bookId);
            } else if (queryType == 16) {
                sentenceLearningCoViewModel.getSentenceLearningSpeakBack(bookId);
            } else if (queryType == 17) {
                sentenceLearningCoViewModel.getSentenceLearningListenSlow(bookId);
            } else if (queryType == 18) {
                sentenceLearningCoViewModel.getSentenceLearningSpeakSlow(bookId);
            } else if (queryType == 19) {
                sentenceLearningCoViewModel.getSentenceLearningMasterPush(bookId);
            } else if (queryType == 20) {
                sentenceLearningCoViewModel.getSentenceLearningListenTrainEx(bookId);
            } else if (queryType == 21) {
                sentenceLearningCoViewModel.getSentenceLearningSpeakTrainEx(bookId);
            } else if (queryType == 22) {
                sentenceLearningCoViewModel.getSentenceLearningByLevelSceneFunction(bookId, level, scene, function);
            } else if (queryType == 23) {
                fillSentence(sentenceLearningTemp);
            } else if (queryType == 24) {
                fillSentence(sentenceLearningTemp);
            }

        } else {
            // Reads back every key written in onSaveInstanceState, so a key added there must also
            // be read here with the same name and type.
            this.sentenceLearningCoAll = localViewModel.get("sentenceLearningCoAll");
            this.sentenceLearningCos = localViewModel.get("sentenceLearningCos");
            this.sentenceLearnAdapter = new SentenceLearnAdapter();
            this.showLanguageType = localViewModel.get("showLanguageType");
            this.playOrder = localViewModel.get("playOrder");
            this.isPlaying = localViewModel.get("isPlaying");
            this.index = localViewModel.get("index");

            this.sentencePlayer = localViewModel.get("sentencePlayer");
            this.myCountDownTimer = localViewModel.get("myCountDownTimer");
            this.finishedWaitTime = localViewModel.get("finishedWaitTime");
            this.myAudioPlayerEvent = new MyAudioPlayerEvent();
            this.playType = localViewModel.get("playType");
            this.speakTime = localViewModel.get("speakTime");
            this.listenTime = localViewModel.get("listenTime");
            this.queryType = localViewModel.get("queryType");
            // The map is written only when queryType is 24, so other types clear it instead of
            // reading a key that was never put.
            if (queryType == 24) {
                this.failReasonMap = localViewModel.get("failReasonMap");
            } else {
                failReasonMap = null;
            }
            this.playPassRow = localViewModel.get("playPassRow");
            this.isPlayPass = localViewModel.get("isPlayPass");

            // Brings the play, order and empty-list views in line with the restored state; the
            // first-creation path does this when data arrives.
            reFreshView();
        }

        // Runs on both paths so that a restored player reports to this instance's new event object
        // instead of one tied to the destroyed view.
        sentencePlayer.setPlayEvent(myAudioPlayerEvent);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerViewSentenceLearn.setLayoutManager(linearLayoutManager);
        binding.recyclerViewSentenceLearn.setAdapter(sentenceLearnAdapter);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores state in the fragment-scoped localViewModel, not in outState, so objects such as
        // the live player and timer carry over to the recreated instance.
        localViewModel.put("sentenceLearningCoAll", this.sentenceLearningCoAll);
        localViewModel.put("sentenceLearningCos", this.sentenceLearningCos);
        localViewModel.put("showLanguageType", this.showLanguageType);
        localViewModel.put("playOrder", this.playOrder);
        localViewModel.put("isPlaying", this.isPlaying);
        localViewModel.put("index", this.index);

        localViewModel.put("sentencePlayer", this.sentencePlayer);
        localViewModel.put("myCountDownTimer", this.myCountDownTimer);
        localViewModel.put("finishedWaitTime", this.finishedWaitTime);
        localViewModel.put("playType", this.playType);
        localViewModel.put("speakTime", this.speakTime);
        localViewModel.put("listenTime", this.listenTime);
        localViewModel.put("queryType", this.queryType);
        if (queryType == 24) {
            localViewModel.put("failReasonMap", this.failReasonMap);
        }

        localViewModel.put("playPassRow", this.playPassRow);
        localViewModel.put("isPlayPass", this.isPlayPass);

        // Tells onDestroy that state was just saved; onResume clears it if the fragment comes back
        // without being destroyed.
        isChangeConfig = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        isChangeConfig = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // isChangeConfig is set only between onSaveInstanceState and the next onResume. When it is
        // set and the activity is changing configurations, the player and timer are left running,
        // because onSaveInstanceState has already put them into localViewModel for the next
        // instance to pick up.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            // Releases the player and stops a pending timer when the fragment is really going away
            // rather than being rebuilt for a configuration change.
            sentencePlayer.destroy();

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
            }
        }
    }

    /**
     * Turns the skip checkboxes on or off; the skip set is cleared and every row is rebound, so
     * all boxes start checked.
     */
    public void setPlayPass(boolean playPass) {
        isPlayPass = playPass;

        playPassRow.clear();
        sentenceLearnAdapter.notifyDataSetChanged();
    }

    /**
     * A null list leaves the screen unchanged; otherwise both lists are replaced, playback
     * restarts at row 0, and old skip positions are dropped since they would point at other rows.
     */
    private void fillSentence(List<SentenceLearningCo> list) {
        if (list != null) {

            sentenceLearningCoAll.clear();
            sentenceLearningCoAll.addAll(list);

            sentenceLearningCos.clear();
            sentenceLearningCos.addAll(list);
            sentenceLearnAdapter.notifyDataSetChanged();

            index = 0;
            playPassRow.clear();
            reFreshView();
        }
    }

    /**
     * Cycles 0, 1, 2, 3 and back to 0; bind reads the value to show both texts, only the sentence
     * text, only the translation, or neither.
     */
    private void onChangeLanguage() {
        showLanguageType++;
        showLanguageType = showLanguageType % 4;

        sentenceLearnAdapter.notifyDataSetChanged();
    }

    /**
     * Menu positions 0 to 2 are stored as playOrder directly; the new order applies the next time
     * playNextSentence picks a row.
     */
    private void onChangePlayOrder(View v) {
        String[] data = {"顺序播放", "单句循环", "随机播放"};
        CustomPopupMenu customPopupMenu = new CustomPopupMenu(data, new CustomPopupMenu.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(int pos) {
                playOrder = pos;

                reFreshView();
            }
        });
        customPopupMenu.select(playOrder);
        customPopupMenu.show(v);
    }

    /**
     * data and wait are parallel arrays, so the label at a position maps to the delay at the same
     * position, the last one being the adaptive -1.
     */
    private void onWaitTime(View v) {
        String[] data = {"0s", "1s", "2s", "3s", "6s", "10s", "跟读自适应"};
        int[] wait = {0, 1000, 2000, 3000, 6000, 10_000, -1};

        CustomPopupMenu customPopupMenu = new CustomPopupMenu(data, new CustomPopupMenu.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(int pos) {
                finishedWaitTime = wait[pos];
            }
        });
        // Marks the entry whose delay equals the current value; a value not in the table marks the
        // first entry.
        int select = 0;
        for (int i = 0; i < data.length; i++) {
            if (finishedWaitTime == wait[i]) {
                select = i;
            }
        }
        customPopupMenu.select(select);
        customPopupMenu.show(v);
    }

    /**
     * Ignored while something is playing. Sets manual mode, so onPlayFinish stops playback after
     * this one row instead of moving on.
     */
    private void onRowClick(int position) {
        if (!isPlaying) {
            index = position;
            playType = 1;
            isPlaying = true;
            play();

            reFreshView();
        }
    }

    /**
     * Toggles playback and does nothing when the list is empty. Stopping also cancels the pending
     * timer, so no next sentence starts after the stop.
     */
    private void onPlay() {
        if (sentenceLearningCos.size() > 0) {
            if (!isPlaying) {
                playType = 0;
                play();
            } else {
                sentencePlayer.stop();

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
            }

            // The flag flips after play() or stop(), so it always ends opposite to what it was on
            // entry.
            isPlaying = !isPlaying;
            reFreshView();
        }
    }

    /**
     * Playback is stopped first, because the filter screen takes over and its result will replace
     * the list.
     */
    private void onFilter() {
        if (isPlaying) {
            onPlay();
        }

        Intent intent = new Intent(getContext(), ListenTestActivity.class);
        // The current list goes through the application cache and only its key travels in the
        // intent; the launcher callback reads the returned list the same way.
        String key1 = BigmouthApplication.getInstance().putCacheObject(sentenceLearningCos);
        intent.putExtra("sentenceLearningCoAll", key1);

        intent.putExtra("finishedWaitTime", finishedWaitTime);

        launcher.launch(intent);
    }

    /**
     * An index of -1, or one left past the end after the list shrank, is moved to 0 before reading
     * the row, so the list must not be empty here.
     */
    private void play() {
        if (index < 0 || index >= sentenceLearningCos.size()) {
            index = 0;
        }

        SentenceLearningCo sentenceLearningCo = sentenceLearningCos.get(index);
        Audio audio = Audio.buildBySentence(sentenceLearningCo);
        sentencePlayer.setAudio(audio);
        sentencePlayer.play();
    }

    /**
     * Sets the order icon from playOrder, the play or pause icon from isPlaying, and shows the
     * empty-list text when there are no rows.
     */
    private void reFreshView() {

        if (playOrder == 0) {
            binding.buttonPlayOrder.setImageResource(R.drawable.play_next1);
        } else if (playOrder == 1) {
            binding.buttonPlayOrder.setImageResource(R.drawable.play_round1);
        } else if (playOrder == 2) {
            binding.buttonPlayOrder.setImageResource(R.drawable.play_random2);
        }

        if (isPlaying) {
            binding.buttonPlay.setImageResource(R.drawable.round_pause1);
        } else {
            binding.buttonPlay.setImageResource(R.drawable.round_play1);
        }

        if (sentenceLearningCos.size() == 0) {
            binding.textViewSentenceLearnEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.textViewSentenceLearnEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the next row from playOrder and plays it. Looping keeps index as it is; random order
     * draws any position, which may be the same one and ignores the skip set.
     */
    private void playNextSentence() {
        if (playOrder == 1) {
            //单句循环：重复当前句
        } else if (playOrder == 2) {
            index = random.nextInt(sentenceLearningCos.size());
        } else {
            // Sequential order wraps from the last row to 0. With 5 rows, index 3 and skips {4,
            // 0}, index goes to 4, then 0, then stops at 1.
            index++;
            if (index >= sentenceLearningCos.size()) {
                index = 0;
            }

            // The size check stops the search from running when every row is skipped; with fewer
            // skips than rows, all of them positions in this list, at least one row is free and
            // the loop ends.
            if (isPlayPass && sentenceLearningCos.size() > playPassRow.size()) {
                while (playPassRow.contains(index)) {
                    index++;
                    if (index >= sentenceLearningCos.size()) {
                        index = 0;
                    }
                }
            }
        }
        play();
    }


    /**
     * Binds rows straight from sentenceLearningCos, so every change to that list is followed by
     * notifyDataSetChanged.
     */
    class SentenceLearnAdapter extends RecyclerView.Adapter<SentenceLearnHolder> {

        @Override
        public SentenceLearnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sentence_learn, parent, false);
            SentenceLearnHolder holder = new SentenceLearnHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(SentenceLearnHolder holder, int position) {
            holder.bind(sentenceLearningCos.get(position), position);

            // The click captures the position of this bind; because the list is refreshed with
            // notifyDataSetChanged, rows are rebound and the captured value is renewed.
            holder.view.setOnClickListener(v -> onRowClick(position));
        }

        @Override
        public int getItemCount() {
            return sentenceLearningCos.size();
        }

    }

    class SentenceLearnHolder extends RecyclerView.ViewHolder {
        View view;

        public SentenceLearnHolder(View itemView) {
            super(itemView);

            view = itemView;
        }

        /**
         * index is the row's position, shown as a 1-based number and used as its key in
         * playPassRow.
         */
        public void bind(SentenceLearningCo sentenceLearningCo, int index) {
            ((TextView) view.findViewById(R.id.textView_index)).setText(String.valueOf(index + 1));
            ((TextView) view.findViewById(R.id.textView_formality)).setText(sentenceLearningCo.getFormality());

            TextView textView_listen = view.findViewById(R.id.textView_listen);
            // The listen label is green only for grade 10; the speak label also needs outGrade 20.
            if (sentenceLearningCo.getGrade() == 10) {
                textView_listen.setTextColor(view.getContext().getColor(android.R.color.holo_green_dark));
            } else {
                textView_listen.setTextColor(view.getContext().getColor(android.R.color.holo_red_dark));
            }

            TextView textView_speak = view.findViewById(R.id.textView_speak);
            if (sentenceLearningCo.getGrade() == 10 && sentenceLearningCo.getOutGrade() == 20) {
                textView_speak.setTextColor(view.getContext().getColor(android.R.color.holo_green_dark));
            } else {
                textView_speak.setTextColor(view.getContext().getColor(android.R.color.holo_red_dark));
            }

            TextView textView_status = view.findViewById(R.id.textView_status);
            TextView textView_context = view.findViewById(R.id.textView_context);
            textView_context.setText(sentenceLearningCo.getDialogue());
            TextView textView_chinese = view.findViewById(R.id.textView_chinese);
            textView_chinese.setText(sentenceLearningCo.getDialogueCn());


            ImageView iv_collect = view.findViewById(R.id.iv_collect);

            // Grade 0 with outGrade 0 is the not-started state; grade 10 with outGrade 20 is
            // passed, and further split by both success flags being 1; every other pair counts as
            // in progress. Each state has its own theme text color.
            if (sentenceLearningCo.getGrade() == 0 && sentenceLearningCo.getOutGrade() == 0) {
                textView_status.setText("待学");
                int color = ThemeUtils.getThemeAttrColor(view.getContext(), R.attr.colorFamily1);
                textView_context.setTextColor(color);
                textView_chinese.setTextColor(color);

            } else if (sentenceLearningCo.getGrade() == 10 && sentenceLearningCo.getOutGrade() == 20) {
                if (sentenceLearningCo.getListenSuccess() == 1 && sentenceLearningCo.getSpeakSuccess() == 1) {
                    textView_status.setText("熟练掌握");
                    int color = ThemeUtils.getThemeAttrColor(view.getContext(), R.attr.colorFamily4);
                    textView_context.setTextColor(color);
                    textView_chinese.setTextColor(color);
                } else {
                    textView_status.setText("已通关");
                    int color = ThemeUtils.getThemeAttrColor(view.getContext(), R.attr.colorFamily3);
                    textView_context.setTextColor(color);
                    textView_chinese.setTextColor(color);
                }
            } else {
                textView_status.setText("学习中");
                int color = ThemeUtils.getThemeAttrColor(view.getContext(), R.attr.colorFamily2);
                textView_context.setTextColor(color);
                textView_chinese.setTextColor(color);
            }

            //收藏
            if (sentenceLearningCo.getGrade() == 0 && sentenceLearningCo.getOutGrade() == 0) {
                iv_collect.setVisibility(View.GONE);
            } else {
                iv_collect.setVisibility(View.VISIBLE);

                int activeColor = ThemeUtils.getThemeAttrColor(view.getContext(), R.attr.colorWarning);
                int inactiveColor = ThemeUtils.getThemeAttrColor(view.getContext(), R.attr.colorSecondary);

                if (sentenceLearningCo.getCollect() == 1) {
                    iv_collect.setColorFilter(activeColor);
                    iv_collect.setImageResource(R.drawable.star_select);
                } else {
                    iv_collect.setColorFilter(inactiveColor); // 未收藏时使用默认颜色
                    iv_collect.setImageResource(R.drawable.star_2_0);
                }

                // The tap flips the flag on the row object in place, so a later rebind shows the
                // new state, and then sends it to the view model to be saved.
                iv_collect.setOnClickListener((v) -> {
                    if (sentenceLearningCo.getCollect() == 1) {
                        sentenceLearningCo.setCollect(0);
                        iv_collect.setColorFilter(inactiveColor);
                        iv_collect.setImageResource(R.drawable.star_2_0);
                    } else {
                        sentenceLearningCo.setCollect(1);
                        iv_collect.setColorFilter(activeColor);
                        iv_collect.setImageResource(R.drawable.star_select);
                    }
                    sentenceLearningCoViewModel.updateCollect(sentenceLearningCo);
                });
            }

            // Applies the mode cycled by onChangeLanguage; any value other than 0, 1 or 2 hides
            // both texts.
            if (showLanguageType == 0) {
                textView_chinese.setVisibility(View.VISIBLE);
                textView_context.setVisibility(View.VISIBLE);
            } else if (showLanguageType == 1) {
                textView_chinese.setVisibility(View.GONE);
                textView_context.setVisibility(View.VISIBLE);
            } else if (showLanguageType == 2) {
                textView_chinese.setVisibility(View.VISIBLE);
                textView_context.setVisibility(View.GONE);
            } else {
                textView_chinese.setVisibility(View.GONE);
                textView_context.setVisibility(View.GONE);
            }

            // Opens the detail screen with this row's sentence id and text.
            view.findViewById(R.id.imageView_sentence).setOnClickListener((v) -> {
                Intent intent = new Intent(getContext(), InfoActivity.class);
                intent.putExtra("id", sentenceLearningCo.getSentenceId());
                intent.putExtra("sentence", sentenceLearningCo.getDialogue());
                startActivity(intent);
            });

            CheckBox checkBox = view.findViewById(R.id.checkBox);
            // A checked box means the row is played; an unchecked one means its position is in
            // playPassRow and sequential play skips it.
            if (isPlayPass) {
                if (playPassRow.contains(index)) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }

            // Adds or removes only this row's position, with no rebind, since the box already
            // shows the new state.
            checkBox.setOnClickListener((v) -> {
                if (checkBox.isChecked()) {
                    playPassRow.remove(index);
                } else {
                    playPassRow.add(index);
                }
            });

            //fail info
            LinearLayout linearLayout_fail_reason = view.findViewById(R.id.linearLayout_fail_reason);

            // Shows the reason row only when the map has a non-empty entry for this sentence; rows
            // without one hide it, since views are reused between rows.
            if (failReasonMap != null) {

                String failReason = failReasonMap.get(sentenceLearningCo.getSentenceLearningId());

                if (!StringUtils.isEmpty(failReason)) {
                    linearLayout_fail_reason.setVisibility(View.VISIBLE);

                    TextView textView_fail_reason = view.findViewById(R.id.textView_fail_reason);
                    textView_fail_reason.setText(failReason);
                } else {
                    linearLayout_fail_reason.setVisibility(View.GONE);
                }
            } else {
                linearLayout_fail_reason.setVisibility(View.GONE);
            }
        }
    }

}
