/*
 * Plays and drills a list of SentenceLearningCo items for the current book, loaded by one of eight
 * queries chosen by the factory that built the fragment. The loaded list goes into a
 * SentencePlayer; taps and flings on the root view, toolbar icons and a popup menu then drive
 * playback, row changes, recording, starring and level changes. CurrPlayEvent is registered with
 * the player and redraws the sentence on row changes and counts finished plays. Play, read and
 * translate counts for this visit build up in learningCountDtoMap and are uploaded in one batch
 * when the fragment is finally destroyed. Across a configuration change, onSaveInstanceState puts
 * state into LocalViewModel under string keys and onCreateView reads the same keys back.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.listeningtraning.Recorder;
import com.bralarix.bigmouth.bussines.listeningtraning.SentencePlayer;
import com.bralarix.bigmouth.bussines.recommend.PlayWebEvent;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningCountDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.word.WordDto;
import com.bralarix.bigmouth.databinding.FragmentSentenceProWebBinding;
import com.bralarix.bigmouth.infrastructure.preferences.PreferencesHelper;
import com.bralarix.bigmouth.ui.activity.listeningtraning.InfoActivity;
import com.bralarix.bigmouth.ui.viewunit.WordSelectEvent;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.web.SentenceLearningCoViewModel;
import com.bralarix.bigmouth.viewmodel.web.WordNewViewModel;
import com.bralarix.bigmouth.viewmodel.web.WordViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One screen for sentence playback. Only the query in onCreateView depends on type, level, group,
 * storyId, word and sentenceLearningId, and that query runs only on a fresh start.
 */
public class SentenceProWebFragment extends Fragment {
    /**
     * Used as the namespace for the PreferencesHelper open-time counters that limit how often each
     * hint dialog or toast is shown.
     */
    private static String TAG="SentenceProWebFragment";
    SentenceLearningCoViewModel sentenceLearningCoViewModel;
    WordNewViewModel wordsViewModel;
    WordViewModel wordQueryViewModel;
    FragmentSentenceProWebBinding binding;
    /**
     * Query selector set by the factories: 1 by level, 2 by story, 3 by collected, 4 by level and
     * group, 5 whole book, 6 by word, 7 by sentenceLearningId, 8 by difficulty.
     */
    int type;
    int level;
    int group;
    String storyId;
    String word;
    String sentenceLearningId;
    SentencePlayer sentencePlayer;
    /**
     * Index into sentencePlayer.getSentences(). -1 means nothing has loaded yet, and the handlers
     * that read the current sentence return early while it is negative.
     */
    int currPos = -1;
    Recorder recordPlayer;
    /**
     * The three audio modes are mutually exclusive: playing the story, recording and playing back
     * the recording. Each handler checks the other flags before starting.
     */
    boolean isPlayStory = false;
    boolean isRecording = false;
    boolean isPlayRecord = false;
    boolean isHideText = false;
    boolean isShowEnglish = true;
    boolean isShowChinese = true;
    /**
     * Whether the bottom bar with the manual read and translate counters is shown.
     */
    boolean isShowAddCount = false;
    LocalViewModel localViewModel;
    /**
     * Counts gained during this visit only, keyed by sentenceLearningId. A zero entry is created
     * for every loaded sentence, and addCount ignores ids that have no entry.
     */
    Map<String, LearningCount> learningCountDtoMap = new ConcurrentHashMap<>();
    /**
     * A single listener instance, reattached to the player in every onCreateView, so a restored
     * player reports to this fragment.
     */
    CurrPlayEvent event = new CurrPlayEvent();
    private GestureDetector gestureDetector;
    PreferencesHelper preferencesHelper;
    /**
     * Set true in onSaveInstanceState and cleared in onResume; onDestroy reads it to tell a
     * configuration change from a real exit.
     */
    boolean isChangeConfig = false;
    /**
     * Set when a sentence's level changes; on exit it makes onDestroy send the sentence-change
     * broadcast even if no counts are uploaded.
     */
    boolean isSentenceChanged = false;
    /**
     * playTimes counts finished plays of the current row since the last changeRow. playTimesConfig
     * is the number of plays before auto-advance, where 0 means never advance.
     */
    int playTimes = 0;
    int playTimesConfig = 0;
    /**
     * Playback speed factor passed to playByPrepare; only the six values from the speed chips are
     * ever assigned.
     */
    float speedConfig=1.0f;
    private ActivityResultLauncher<String> requestPermissionLauncher;
    /**
     * List order matches creation order in addInitialChips, and chipSelect and chipSpeedSelect
     * rely on those fixed indices.
     */
    List<Chip> chips = new ArrayList<>();
    List<Chip> chipSpeeds= new ArrayList<>();
    /**
     * Created in onCreateView and shut down in onDestroyView, so each view has its own engine.
     */
    TextToSpeech tts;
    /**
     * Fragments are recreated through this no-argument constructor, which sets none of the fields
     * the factories assign.
     */
    public SentenceProWebFragment() {
    }

    /**
     * Each factory fixes the query type and its arguments and builds a new SentencePlayer; later
     * the player is carried across recreation through localViewModel, not rebuilt.
     */
    public static SentenceProWebFragment newInstanceByTarget(int level) {
        SentenceProWebFragment fragment = new SentenceProWebFragment();
        fragment.type=1;
        fragment.level=level;
        fragment.sentencePlayer=SentencePlayer.build();
        return fragment;
    }
    /**
     * Story mode; level is set to -1 because the query uses storyId instead.
     */
    public static SentenceProWebFragment newInstanceByStory(String storyId) {
        SentenceProWebFragment fragment = new SentenceProWebFragment();
        fragment.type=2;
        fragment.level=-1;
        fragment.storyId=storyId;
        fragment.sentencePlayer=SentencePlayer.build();
        return fragment;
    }

    /**
     * Collected-sentences mode; the query needs only the current book id.
     */
    public static SentenceProWebFragment newInstanceByNote() {
        SentenceProWebFragment fragment = new SentenceProWebFragment();
        fragment.type=3;
        fragment.level=-1;
        fragment.sentencePlayer=SentencePlayer.build();
        return fragment;
    }

    /**
     * Level-and-group mode; both values are passed to getSentenceLearningByLevelGroup.
     */
    public static SentenceProWebFragment newInstanceByTargetAndGroup(int level, int group) {
        SentenceProWebFragment fragment = new SentenceProWebFragment();
        fragment.type=4;
        fragment.level=level;
        fragment.group=group;
        fragment.sentencePlayer=SentencePlayer.build();
        return fragment;
    }
    /**
     * Whole-book mode for the current book.
     */
    public static SentenceProWebFragment newInstanceByCurrBook() {
        SentenceProWebFragment fragment = new SentenceProWebFragment();
        fragment.type=5;
        fragment.level=-1;
        fragment.sentencePlayer=SentencePlayer.build();
        return fragment;
    }
    /**
     * Sentences for one word; level keeps its default of 0 because the query does not use it.
     */
    public static SentenceProWebFragment newInstanceByWord(String word){
        SentenceProWebFragment fragment = new SentenceProWebFragment();
        fragment.type=6;
        fragment.word=word;
        fragment.sentencePlayer=SentencePlayer.build();
        return fragment;
    }
    /**
     * Loads by a single sentenceLearningId, so the list normally holds that one sentence.
     */
    public static SentenceProWebFragment newInstanceBySentenceLearningId(String  sentenceLearningId){
        SentenceProWebFragment fragment = new SentenceProWebFragment();
        fragment.type=7;
        fragment.sentenceLearningId=sentenceLearningId;
        fragment.sentencePlayer=SentencePlayer.build();
        return fragment;
    }
    /**
     * Difficulty mode; the query needs only the current book id.
     */
    public static SentenceProWebFragment newInstanceByDifficulty(){
        SentenceProWebFragment fragment = new SentenceProWebFragment();
        fragment.type=8;
        fragment.sentencePlayer=SentencePlayer.build();
        return fragment;
    }

    /**
     * ViewModels are scoped to this fragment, so they outlive a configuration change and
     * localViewModel can hand state to the next view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wordsViewModel = new ViewModelProvider(this).get(WordNewViewModel.class);
        wordQueryViewModel = new ViewModelProvider(this).get(WordViewModel.class);
        sentenceLearningCoViewModel = new ViewModelProvider(this).get(SentenceLearningCoViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    /**
     * The answer arrives in the launcher callback registered in onCreateView, which calls record()
     * only when permission is granted. With permission already held, the RequestPermission
     * contract reports granted without showing a dialog.
     */
    private void requestRecordPermission() {
        requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Wires every control, builds the chips and observers, then either starts a fresh load or
     * rebuilds the screen from localViewModel before the player is pointed at the new views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentSentenceProWebBinding.inflate(inflater, container, false);

        binding.imageViewShowStar.setOnClickListener(view -> onShowStar());
        binding.imageViewShowSentence.setOnClickListener(view -> onShowSentence());
        binding.imageViewShowTextEnglish.setOnClickListener(view -> onShowEnglish());
        binding.imageViewShowTextChinese.setOnClickListener(view -> onShowChinese());
        binding.imageViewShowConfig.setOnClickListener(view -> onShowConfig());
        binding.imageViewEnableSelectWord.setOnClickListener(view -> onEnableSelectWord());
        binding.imageViewInfo.setOnClickListener(view -> onShowInfo());

        binding.imageViewRecord.setOnClickListener(view -> onRecord());
        binding.imageViewPlayRecode.setOnClickListener(view -> onPlayRecord());

        binding.imageViewRandom.setOnClickListener(view -> onRandom());

        // Picking a word in the sentence view goes through CurrSelectEvent into
        // wordQueryViewModel, and the WordQueryResponse observer below shows the result.
        binding.textViewContext.setSelectEvent(new CurrSelectEvent());

        binding.imageViewStar.setOnClickListener(view -> onStar());
        binding.imageViewBack.setOnClickListener(view -> onBack());
        binding.imageViewLevel.setOnClickListener(view -> onChangeLevel());
        binding.imageViewAdd.setOnClickListener(view -> onShowAdd());
        binding.textViewRead.setOnClickListener(view -> onReadCountAdd());
        binding.textViewTranslate.setOnClickListener(view -> onTranslateCountAdd());

        // The constructor argument is the level written to the current sentence when something is
        // dropped on that target: left 2, centre 1, right 0.
        binding.imageViewDropL.setOnDragListener(new DropObject(2));
        binding.imageViewDropC.setOnDragListener(new DropObject(1));
        binding.imageViewDropR.setOnDragListener(new DropObject(0));

        // The popup repeats several toolbar actions and returns false for any other id, so
        // unhandled items fall through to default handling.
        binding.imageViewMenu.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(getContext(), view);
            popupMenu.getMenuInflater().inflate(R.menu.play_pop_menu, popupMenu.getMenu());

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(@NonNull MenuItem menuItem) {
                    int id = menuItem.getItemId();

                    if (id == R.id.menu_item_config) {
                        onShowConfig();
                        return true;
                    } else if (id == R.id.menu_item_add) {
                        onShowAdd();
                        return true;
                    }  else if (id == R.id.menu_item_random) {
                        onRandom();
                        return true;
                    }  else if (id == R.id.menu_item_showTextEnglish) {
                        onShowEnglish();
                        return true;
                    }  else if (id == R.id.menu_item_showTextChinese) {
                        onShowChinese();
                        return true;
                    }
                    return false;
                }
            });

            popupMenu.show();

        });

        // Chips are built and their defaults checked before the listeners below are attached, so
        // those first checks do not run the listeners. playTimesConfig 0 and speedConfig 1.0f
        // already match the default chips.
        addInitialChips();


        binding.chipGroup.setOnCheckedStateChangeListener(new ChipGroup.OnCheckedStateChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull ChipGroup group, @NonNull List<Integer> checkedIds) {
                // The list is empty when the user unchecks the selected chip; the earlier setting
                // is then kept.
                if(checkedIds.size()>0){
                    int chipId = checkedIds.get(0);
                    Chip chip = binding.chipGroup.findViewById(chipId);
                    String text = chip.getText().toString();
                    // Maps chip text to a play count. The fourth chip matches none of the texts
                    // and yields 0, which onPlayFinish treats as never advancing.
                    if(text.equals("1"))
                        playTimesConfig=1;
                    else if(text.equals("2"))
                        playTimesConfig=2;
                    else if(text.equals("3"))
                        playTimesConfig=3;
                    else
                        playTimesConfig=0;
                }
            }
        });
        binding.chipGroupSpeed.setOnCheckedStateChangeListener(new ChipGroup.OnCheckedStateChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull ChipGroup group, @NonNull List<Integer> checkedIds) {
                if(checkedIds.size()>0){
                    int chipId = checkedIds.get(0);
                    Chip chip = binding.chipGroupSpeed.findViewById(chipId);
                    String text = chip.getText().toString();
                    // The final else covers the "2.0" chip, the only remaining text.
                    if(text.equals(".5"))
                        speedConfig=0.5f;
                    else if(text.equals(".75"))
                        speedConfig=0.75f;
                    else if(text.equals("1.0"))
                        speedConfig=1.0f;
                    else if(text.equals("1.25"))
                        speedConfig=1.25f;
                    else if(text.equals("1.5"))
                        speedConfig=1.5f;
                    else
                        speedConfig=2.0f;

                    // Restarting through playStory applies the new speed at once, because
                    // playStory passes speedConfig to playByPrepare.
                    if (isPlayStory){
                        playStory();
                    }
                }
            }
        });

        // Any click on the random-range box calls setRange on the player, which also holds a
        // reference to this checkbox.
        binding.checkBoxRangeRand.setOnClickListener(view->{
            sentencePlayer.setRange();
        });

        // Created before the hint check below and the click handlers that read open-time counters.
        preferencesHelper =new PreferencesHelper(getContext());

        // Bound to the view lifecycle so the observer is dropped with the view and re-added on
        // recreation.
        wordQueryViewModel.getWordResponse().observe(this.getViewLifecycleOwner(), new Observer<WordViewModel.WordQueryResponse>() {
            @Override
            public void onChanged(WordViewModel.WordQueryResponse wordQueryResponse) {
                SingleResponse<WordDto> response = wordQueryResponse.getResponse();
                String word = wordQueryResponse.getWord();
                // On success, a dialog shows the WordDto text, and its positive button adds the
                // word to the new-word list through wordsViewModel. On failure, a toast says the
                // word was not found.
                if(response.getSuccess()){
                    WordDto wordDto = response.getData();
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                    builder.setTitle(word);
                    builder.setMessage(wordDto.toString());
                    builder.setPositiveButton("加入生词本",(v,i)->{
                        wordsViewModel.add(word);
                        v.dismiss();});
                    builder.setNegativeButton("取消",(v,i)->v.dismiss());
                    AlertDialog alert = builder.create();
                    alert.show();
                }else{
                    Toast.makeText(getActivity(), "未查到单词", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Only a fresh start registers the sentence observer, issues the query and creates a
        // Recorder. On restore, the player already holds its sentences and the recorder comes from
        // localViewModel.
        if (savedInstanceState == null) {
            sentenceLearningCoViewModel.getSentences().observe(this.getViewLifecycleOwner(), new Observer<List<SentenceLearningCo>>() {
                @Override
                public void onChanged(List<SentenceLearningCo> sentenceLearningCos) {
                    // A non-empty result is handed to the player in REPEAT mode, a zero counter is
                    // made per sentence and row 0 is selected. An empty result shows a dialog
                    // whose button finishes the activity.
                    if(sentenceLearningCos.size()>0){
                        sentencePlayer.setSentences(sentenceLearningCos);
                        sentencePlayer.setContinueType(SentencePlayer.ContinueType.REPEAT);
                        for (SentenceLearningCo l : sentenceLearningCos) {
                            // put replaces an earlier entry, so duplicate ids in the list share
                            // one counter.
                            learningCountDtoMap.put(l.getSentenceLearningId(), new LearningCount(l.getSentenceLearningId()));
                        }
                        changeRow(0);

                    }else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("没有语句记录，请返回！");
                        builder.setNegativeButton("确定", (dialog,which)-> {dialog.dismiss(); getActivity().finish();});
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
            });
            // Every query is scoped to the current book id from BigmouthApplication. A type
            // outside 1 to 8 issues no query, so the observer above never fires.
            if(this.type==1)
                sentenceLearningCoViewModel.getSentenceLearningByLevel(BigmouthApplication.getInstance().getCurrBookCo().getBookId(),level);
            else if(this.type==2)
                sentenceLearningCoViewModel.getSentenceLearningByStory(BigmouthApplication.getInstance().getCurrBookCo().getBookId(),storyId);
            else if(this.type==3)
                sentenceLearningCoViewModel.getSentenceLearningByCollect(BigmouthApplication.getInstance().getCurrBookCo().getBookId());
            else if(this.type==4)
                sentenceLearningCoViewModel.getSentenceLearningByLevelGroup(BigmouthApplication.getInstance().getCurrBookCo().getBookId(),level,group);
            else if(this.type==5)
                sentenceLearningCoViewModel.getSentenceLearningByBook(BigmouthApplication.getInstance().getCurrBookCo().getBookId());
            else if(this.type==6)
                sentenceLearningCoViewModel.getSentenceLearningByWord(BigmouthApplication.getInstance().getCurrBookCo().getBookId(),word);
            else if(this.type==7)
                sentenceLearningCoViewModel.getSentenceLearningBySentenceLearningId(BigmouthApplication.getInstance().getCurrBookCo().getBookId(),sentenceLearningId);
            else if(this.type==8)
                sentenceLearningCoViewModel.getSentenceLearningByDifficulty(BigmouthApplication.getInstance().getCurrBookCo().getBookId());

            recordPlayer = new Recorder();
        } else {
            // Every key read here must match a key written in onSaveInstanceState with the same
            // boxed type. A missing key or a different type fails at the typed read or when
            // unboxing.
            level=localViewModel.get("level");
            sentencePlayer=localViewModel.get("sentencePlayer");
            recordPlayer=localViewModel.get("recordPlayer");
            currPos=localViewModel.get("currPos");
            playTimes=localViewModel.get("playTimes");
            playTimesConfig=localViewModel.get("playTimesConfig");
            speedConfig=localViewModel.get("speedConfig");
            learningCountDtoMap=localViewModel.get("learningCountDtoMap");

            // This needs sentencePlayer and currPos already restored, and currPos must be a valid
            // index. It is -1 until the first changeRow, so the sentence is shown only once one
            // has loaded.
            if(currPos>=0)
                showSentence();

            isPlayStory=localViewModel.get("isPlayStory");
            if(isPlayStory)
                binding.imageViewPlayStory.setImageResource(android.R.drawable.ic_media_pause);
            else
                binding.imageViewPlayStory.setImageResource(android.R.drawable.ic_media_play);

            isRecording=localViewModel.get("isRecording");
            if(isRecording)
                binding.imageViewRecord.setImageResource(android.R.drawable.ic_notification_overlay);
            else
                binding.imageViewRecord.setImageResource(R.drawable.record);

            isPlayRecord=localViewModel.get("isPlayRecord");
            // The visibility int saved from linearLayoutRecodePlay decides which layout helper
            // runs; both helpers reuse recordPlayer's total time and isPlayRecord.
            int visibility=localViewModel.get("linearLayoutRecodePlay");
            if(visibility==View.VISIBLE)
                showRecodePlayLayout();
            else
                hideRecodePlayLayout();

            isHideText=localViewModel.get("isHideText");
            isShowEnglish=localViewModel.get("isShowEnglish");
            isShowChinese=localViewModel.get("isShowChinese");
            isSentenceChanged=localViewModel.get("isSentenceChanged");
            isShowAddCount=localViewModel.get("isShowAddCount");

            // The bottom counter bar follows the restored isShowAddCount, matching what onShowAdd
            // would show.
            if(isShowAddCount)
                binding.linearLayoutBottom.setVisibility(View.VISIBLE);
            else
                binding.linearLayoutBottom.setVisibility(View.GONE);
        }

        // Applies the text-visibility flags on both paths: the field defaults on a fresh start,
        // the restored flags otherwise.
        showText();
        // Touches on the root view feed the detector, so taps and vertical flings anywhere outside
        // consuming children control playback.
        gestureDetector = new GestureDetector(requireActivity(),new MySimpleOnGestureListener());
        binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Register the launcher and result handler
        requestPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                    // A denial does nothing and shows no message; the next tap on the record icon
                    // asks again.
                    if (isGranted) {
                        record();
                    }
                });
        // The player may have outlived the previous view, so its event listener, slider,
        // checkboxes and progress bar are rebound to the new view every time.
        sentencePlayer.setPlayEvent(event);
        sentencePlayer.setRangeSlider(binding.rangeSliderLoop);
        sentencePlayer.setRangeRandCheckBox(binding.checkBoxRangeRand);
        sentencePlayer.setFollowReadCheckBox(binding.checkBoxFollowRead);
        sentencePlayer.setFollowReadProgressBar(binding.progressBarFollowRead);
        // The gesture hint is shown only while the stored count is below 1, and the count is
        // raised before showing, so it appears once per stored preferences.
        if(preferencesHelper.getOpenTimes(TAG,"onCreateView")<1) {
            preferencesHelper.addOpenTimes(TAG,"onCreateView");
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle("操作提示");
            builder.setMessage("点击：播放音频、停放音频\n上下划动：更换句子");
            builder.setPositiveButton("关闭", (v, i) -> v.dismiss());
            AlertDialog alert = builder.create();
            alert.show();
        }

        // The language is set only if the engine reports SUCCESS; initialisation runs
        // asynchronously after the constructor returns.
        tts = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(Locale.ENGLISH);
                }
            }
        });
        return binding.getRoot();


    }



    /**
     * State goes into the fragment-scoped localViewModel, not into outState, and each key must
     * match the typed read in onCreateView. Setting isChangeConfig lets onDestroy recognise the
     * configuration change that may follow.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        localViewModel.put("level", level);
        localViewModel.put("sentencePlayer", sentencePlayer);
        localViewModel.put("currPos", currPos);
        localViewModel.put("recordPlayer", recordPlayer);
        localViewModel.put("isPlayStory", isPlayStory );
        localViewModel.put("isRecording", isRecording);
        localViewModel.put("linearLayoutRecodePlay", binding.linearLayoutRecodePlay.getVisibility());
        localViewModel.put("isPlayRecord",isPlayRecord);
        localViewModel.put("textViewRecordTime", binding.textViewRecordTime.getText().toString());
        localViewModel.put("isHideText",isHideText);
        localViewModel.put("isShowEnglish",isShowEnglish);
        localViewModel.put("isShowChinese",isShowChinese);
        localViewModel.put("playTimes",playTimes);
        localViewModel.put("playTimesConfig",playTimesConfig);
        localViewModel.put("speedConfig",speedConfig);
        localViewModel.put("isSentenceChanged",isSentenceChanged);
        localViewModel.put("learningCountDtoMap",learningCountDtoMap);
        localViewModel.put("isShowAddCount",isShowAddCount);
        isChangeConfig=true;
    }

    /**
     * Clearing the flag here means a save that ends in the fragment resuming rather than being
     * destroyed does not later block teardown in onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        isChangeConfig=false;
    }

    /**
     * Releases the engine with the view; the next onCreateView creates a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tts.shutdown();
    }

    /**
     * Reacts only to the phone-state action; intents without an action, or with any other action,
     * are ignored.
     */
    private BroadcastReceiver actionReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action==null)
                return;
            switch (action) {
                case "android.intent.action.PHONE_STATE":
                    onPhoneStateChange();
                    break;
            }
        }
    };

    /**
     * Registered in onStart and unregistered in onStop, so the receiver is active only while the
     * fragment is started and each register has one matching unregister.
     */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        // From API 33 the overload with an export flag is used and RECEIVER_EXPORTED is passed;
        // older versions use the two-argument overload.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requireActivity().registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        else
            requireActivity().registerReceiver(actionReceiver,intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        requireActivity().unregisterReceiver(actionReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown and the count upload run only for a real exit, not for a configuration change
        // that follows onSaveInstanceState. Otherwise the player and recorder kept in
        // localViewModel would be destroyed while still in use.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            sentencePlayer.destroy();
            if(recordPlayer!=null)
                recordPlayer.destroy();
            // Only sentences with a non-zero total are sent, all in one updateLearningCount call.
            List<LearningCountDto> countDtos=new ArrayList<>();
            for (LearningCount learningCount : learningCountDtoMap.values()) {
                if (learningCount.allCount() > 0) {
                    LearningCountDto countDto = new LearningCountDto();
                    countDto.setSentenceLearningId(learningCount.getSentenceLearningId());
                    countDto.setPlay(learningCount.getPlay().get());
                    countDto.setRead(learningCount.getRead().get());
                    countDto.setTranslate(learningCount.getTranslate().get());
                    countDtos.add(countDto);
                }
            }
            if(countDtos.size()>0)
                sentenceLearningCoViewModel.updateLearningCount(countDtos);
            // The broadcast goes out if a level was changed or any counts were sent, even when
            // only one of these happened.
            if(isSentenceChanged||countDtos.size()>0)
                BigmouthApplication.getInstance().sendBroadSentenceChange();
        }
    }

    /**
     * Hiding through a fragment transaction stops whichever audio mode is active. Showing again
     * resumes nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            if(isPlayStory)
                pauseStory();
            if (isRecording)
                stopRecord();
            if (isPlayRecord)
                stopPlayRecord();
        }
    }

    /**
     * Needs currPos to be a valid index. The plain counters show this visit's counts from
     * learningCountDtoMap, and the All counters add the stored counts from the sentence. Example:
     * getPlayCount 5 and 2 plays this visit show 2 and 7. A missing map entry counts as 0.
     */
    private void showSentence(){
        SentenceLearningCo s = sentencePlayer.getSentences().get(currPos);
        int pl=s.getPlayCount();
        int re=s.getReadCount();
        int tr=s.getTranslateCount();
        LearningCount learningCountDto = learningCountDtoMap.get(s.getSentenceLearningId());
        int plOld=0;
        int reOld=0;
        int trOld=0;
        if(learningCountDto!=null) {
            plOld = learningCountDto.getPlay().get();
            reOld = learningCountDto.getRead().get();
            trOld = learningCountDto.getTranslate().get();
        }
        binding.textViewContext.setText(s.getDialogue());
        binding.textViewChinese.setText(s.getDialogueCn());

        binding.textViewPlay.setText(""+plOld);
        binding.textViewRead.setText(""+reOld);
        binding.textViewTranslate.setText(""+trOld);

        binding.textViewPlayAll.setText(""+(plOld+pl));
        binding.textViewReadAll.setText(""+(reOld+re));
        binding.textViewTranslateAll.setText(""+(trOld+tr));

        // The star icon shows the sentence's collect flag: 0 shows as not starred, any other value
        // as starred.
        if(s.getCollect()==0) {
            binding.imageViewStar.setImageResource(R.drawable.star);
        }else {
            binding.imageViewStar.setImageResource(R.drawable.star_select);
        }
        // The filter icon reflects the player's filter status: 0, 1, or any other value each
        // select a different drawable.
        if(sentencePlayer.getFilterCollectStatus()==0)
            binding.imageViewShowStar.setImageResource(R.drawable.selectno);
        else if(sentencePlayer.getFilterCollectStatus()==1)
            binding.imageViewShowStar.setImageResource(R.drawable.selectstar);
        else
            binding.imageViewShowStar.setImageResource(R.drawable.selectusual);
        // Three level icons: 0, 1, and any other value. The level1 and level3 drawables are
        // swapped relative to the level numbers.
        int level = s.getLevel();
        if(level==0)
            binding.imageViewLevel.setImageResource(R.drawable.level3);
        else if(level==1)
            binding.imageViewLevel.setImageResource(R.drawable.level1);
        else
            binding.imageViewLevel.setImageResource(R.drawable.level2);
    }

    /**
     * Mutable per-sentence counters. addCount changes the AtomicIntegers in place, so the instance
     * stored in the map is the one updated and later uploaded.
     */
    class LearningCount {
        String sentenceLearningId;
        AtomicInteger play= new AtomicInteger();
        AtomicInteger read = new AtomicInteger();
        AtomicInteger translate = new AtomicInteger();

        public LearningCount() {
        }
        public LearningCount(String sentenceLearningId) {
            this.sentenceLearningId = sentenceLearningId;
        }
        /**
         * Sum of the three counters; onDestroy skips sentences where it is 0.
         */
        public int allCount() {
            return play.get() + read.get() + translate.get();
        }

        public AtomicInteger getPlay() {
            return play;
        }

        public AtomicInteger getRead() {
            return read;
        }

        public String getSentenceLearningId() {
            return sentenceLearningId;
        }

        public AtomicInteger getTranslate() {
            return translate;
        }

        public void setPlay(AtomicInteger play) {
            this.play = play;
        }

        public void setRead(AtomicInteger read) {
            this.read = read;
        }

        public void setSentenceLearningId(String sentenceLearningId) {
            this.sentenceLearningId = sentenceLearningId;
        }

        public void setTranslate(AtomicInteger translate) {
            this.translate = translate;
        }
    }

    /**
     * onDown returns true so the detector keeps receiving the rest of the gesture, which fling and
     * single-tap detection depend on.
     */
    class MySimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }
        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v1) {
            // A fling slower than 8 px/s on both axes is treated as a tap and toggles playback.
            if(Math.abs(v)<8.0&&Math.abs(v1)<8.0){
                onPlayStroy();
                return true;
            }
            // Only mostly vertical flings change rows: positive vertical velocity (downward) goes
            // back, negative goes forward. Example: vx 3, vy -1200 selects the next sentence.
            // Horizontal flings are consumed and do nothing.
            if(Math.abs(v)<Math.abs(v1)){
                if(v1>0){
                    onProSentence();
                }else {
                    onNextSectence();
                }
            }
            return true;
        }
        public void onLongPress(MotionEvent motionEvent) {

        }
        /**
         * Toggles playback on a plain tap, using the same guard as the play icon.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            onPlayStroy();
            return true;
        }
    }
    /**
     * The toggle is ignored while recording or while the recording plays, keeping the audio modes
     * exclusive.
     */
    private void onPlayStroy(){
        if(!isRecording&&!isPlayRecord) {
            if (!isPlayStory) {
                playStory();
            } else {
                pauseStory();
            }
        }
    }
    /**
     * Also used to restart playback after a row or speed change, since playByPrepare starts from
     * the player's current row at speedConfig.
     */
    private void playStory(){
        sentencePlayer.playByPrepare(speedConfig);
        isPlayStory = true;
        binding.imageViewPlayStory.setImageResource(android.R.drawable.ic_media_pause);
    }
    /**
     * Sets the flag and icon to paused even when there is no player.
     */
    private void pauseStory(){
        if(sentencePlayer!=null) {
            sentencePlayer.pause();
        }
        isPlayStory = false;
        binding.imageViewPlayStory.setImageResource(android.R.drawable.ic_media_play);
    }
    /**
     * An active recording or recording playback is stopped first; the story is paused only when
     * neither is active.
     */
    private void onPhoneStateChange(){
        if(isRecording||isPlayRecord){
            if (isRecording)
                stopRecord();
            if (isPlayRecord)
                stopPlayRecord();
        }else if (isPlayStory) {
            pauseStory();
        }
    }
    /**
     * Wraps from the first row to the last. Example: with 10 sentences and currPos 0, row 9 is
     * selected. changeRow pauses, so playback restarts here if it was on.
     */
    private void onProSentence(){
        if(currPos==0){ changeRow(sentencePlayer.getSentences().size()-1);
        }else{
            changeRow(currPos-1);
        }
        if (isPlayStory)
            playStory();
    }
    /**
     * Wraps from the last row back to 0; otherwise moves forward one row, resuming playback as in
     * onProSentence.
     */
    private void onNextSectence(){
        if(currPos==sentencePlayer.getSentences().size()-1){
            changeRow(0); ;
        }else {
            changeRow(currPos+1);
        }

        if (isPlayStory)
            playStory();
    }
    /**
     * Returns on an empty list. currPos is set before the player changes rows because showSentence
     * reads currPos. Resetting playTimes starts the auto-advance count over for the new row.
     */
    private void changeRow(int row){
        if(sentencePlayer.getSentences().size()==0)
            return;
        if(sentencePlayer!=null){
            if(isPlayStory)
                sentencePlayer.pause();
        }
        currPos=row;
        playTimes = 0;
        sentencePlayer.changeRow(row);

    }

    /**
     * Player callbacks: one redraws on row changes, the other counts completed plays and drives
     * auto-advance.
     */
    class CurrPlayEvent implements PlayWebEvent {
        @Override
        public void onChangeRow(int position, SentenceLearningCo row) {
            showSentence();
            binding.linearLayoutRecodePlay.setVisibility(View.INVISIBLE);
            binding.progressBarFollowRead.setProgress(0);
        }
        @Override
        public void onPlayFinish(int prevPosition) {

            addCount(sentencePlayer.getSentences().get(prevPosition).getSentenceLearningId(),1,0,0);
            showSentence();
            playTimes++;
            if(playTimesConfig!=0&&playTimes>=playTimesConfig){
                onNextSectence();
            }
        }
    }
    /**
     * After the player's collect filter changes, the view jumps to row 0. The hint toast is shown
     * only for the first three uses.
     */
    private void onShowStar(){
        sentencePlayer.filterCollect();
        changeRow(0);
        if(preferencesHelper.getOpenTimes(TAG,"onShowStar")<3) {
            Toast.makeText(getContext(), "过滤收藏", Toast.LENGTH_SHORT).show();
            preferencesHelper.addOpenTimes(TAG,"onShowStar");
        }
    }
    /**
     * Each ^= true flips the flag; showText then applies all three text flags together.
     */
    private void onShowSentence(){
        isHideText ^= true;
        showText();
    }
    private void onShowEnglish(){
        isShowEnglish ^= true;
        showText();
    }
    private void onShowChinese(){
        isShowChinese ^= true;
        showText();
    }
    /**
     * The container uses INVISIBLE so its space is kept; the individual language views below use
     * GONE and collapse.
     */
    private void showText(){
        if(isHideText)
            binding.constraintLayoutContext.setVisibility(View.INVISIBLE);
        else
            binding.constraintLayoutContext.setVisibility(View.VISIBLE);
        showTextDetail();
    }
    private void showTextDetail(){
        if(isShowEnglish)
            binding.textViewContext.setVisibility(View.VISIBLE);
        else
            binding.textViewContext.setVisibility(View.GONE);
        if(isShowChinese)
            binding.textViewChinese.setVisibility(View.VISIBLE);
        else
            binding.textViewChinese.setVisibility(View.GONE);
    }
    /**
     * Adds the given amounts to an existing counter; an id not in the map is ignored without
     * error.
     */
    private void addCount(String sentenceLearningId,int play,int read,int translate){
        LearningCount l = learningCountDtoMap.get(sentenceLearningId);
        if(l!=null){
            l.getPlay().addAndGet(play);
            l.getRead().addAndGet(read);
            l.getTranslate().addAndGet(translate);
        }
    }
    /**
     * Flips the collect flag between 0 and 1 on the shared sentence object, persists it through
     * updateCollect, then redraws.
     */
    private void onStar(){
        if(currPos<0)
            return;
        SentenceLearningCo s = sentencePlayer.getSentences().get(currPos);
        if(s.getCollect()==0){
            s.setCollect(1);
        }
        else{
            s.setCollect(0);
        }
        sentenceLearningCoViewModel.updateCollect(s);
        showSentence();
        if(preferencesHelper.getOpenTimes(TAG,"onStar")<3) {
            Toast.makeText(getContext(), "收藏", Toast.LENGTH_SHORT).show();
            preferencesHelper.addOpenTimes(TAG,"onStar");
        }
    }
    private void onBack(){
        getActivity().onBackPressed();
    }
    /**
     * Closing the panel resets the loop range slider to the full 0 to 100 span. Opening it checks
     * the chips that match the current config.
     */
    private void onShowConfig(){
        if(binding.linearLayoutConfig.getVisibility()==View.VISIBLE){
            binding.linearLayoutConfig.setVisibility(View.GONE);
            binding.rangeSliderLoop.setValues(0f,100f);
        }else{
            binding.linearLayoutConfig.setVisibility(View.VISIBLE);
            chipSelect(playTimesConfig);
            chipSpeedSelect(speedConfig);
        }
    }

    /**
     * Toggles word picking on the sentence view and changes the icon; the hint toast is shown for
     * the first three toggles in total.
     */
    private void onEnableSelectWord() {
        if (binding.textViewContext.getEnableSelect()) {
            binding.textViewContext.setEnableSelect(false);
            binding.imageViewEnableSelectWord.setImageResource(R.drawable.select);
            if(preferencesHelper.getOpenTimes(TAG,"onEnableSelectWord")<3) {
                Toast.makeText(getContext(), "关闭单词选取", Toast.LENGTH_SHORT).show();
                preferencesHelper.addOpenTimes(TAG,"onEnableSelectWord");
            }
        } else {
            binding.textViewContext.setEnableSelect(true);
            binding.imageViewEnableSelectWord.setImageResource(R.drawable.select1);
            if(preferencesHelper.getOpenTimes(TAG,"onEnableSelectWord")<3) {
                Toast.makeText(getContext(), "打开单词选取", Toast.LENGTH_SHORT).show();
                preferencesHelper.addOpenTimes(TAG,"onEnableSelectWord");
            }
        }
    }

    /**
     * Cycles the level 0, 1, 2, then back to 0. Example: 2 becomes 3, which is above 2, so 0 is
     * stored. The change is persisted and marked for the exit broadcast.
     */
    private void onChangeLevel() {
        if(currPos<0)
            return;
        SentenceLearningCo s = sentencePlayer.getSentences().get(currPos);
        int level = s.getLevel();
        level++;
        s.setLevel(level > 2 ? 0 : level);
        sentenceLearningCoViewModel.updateLevel(s);
        isSentenceChanged=true;
        showSentence();
        if(preferencesHelper.getOpenTimes(TAG,"onChangeLevel")<3) {
            Toast.makeText(getContext(), "调整分组", Toast.LENGTH_SHORT).show();
            preferencesHelper.addOpenTimes(TAG,"onChangeLevel");
        }
    }
    /**
     * Shows or hides the bar holding the manual read and translate counters.
     */
    private void onShowAdd(){
        isShowAddCount ^= true;
        if(isShowAddCount)
            binding.linearLayoutBottom.setVisibility(View.VISIBLE);
        else
            binding.linearLayoutBottom.setVisibility(View.GONE);
    }
    /**
     * Adds one read for the current sentence; it is uploaded with the other counts on exit.
     */
    private void onReadCountAdd(){
        if(currPos<0)
            return;
        SentenceLearningCo s = sentencePlayer.getSentences().get(currPos);
        addCount(s.getSentenceLearningId(),0,1,0);
        showSentence();
    }
    /**
     * Adds one translation for the current sentence, in the same way as the read counter.
     */
    private void onTranslateCountAdd(){
        if(currPos<0)
            return;
        SentenceLearningCo s = sentencePlayer.getSentences().get(currPos);
        addCount(s.getSentenceLearningId(),0,0,1);
        showSentence();
    }
    /**
     * Forwards a selected word to the lookup; the WordQueryResponse observer in onCreateView shows
     * the result.
     */
    class CurrSelectEvent implements WordSelectEvent{
        @Override
        public void onSelected(String word) {
            wordQueryViewModel.queryWord(word);
        }
    }

    /**
     * Passes the sentence id, not the sentenceLearningId, together with the text to InfoActivity.
     */
    private void onShowInfo() {
        if(currPos<0)
            return;
        SentenceLearningCo s = sentencePlayer.getSentences().get(currPos);
        Intent intent = new Intent(getContext(), InfoActivity.class);
        intent.putExtra("id", s.getSentenceId());
        intent.putExtra("sentence", s.getDialogue());
        startActivity(intent);
    }

    /**
     * Ignored while the recording plays or the story plays. Otherwise a permission request is made
     * on every tap, and the grant callback toggles recording.
     */
    private void onRecord() {
        if(isPlayRecord||isPlayStory)
            return;
        requestRecordPermission();
    }

    /**
     * Toggles recording; the start and stop toasts share one counter and are shown while it is
     * below 4.
     */
    private void record(){
        if (!isRecording) {
            startRecord();
            if(preferencesHelper.getOpenTimes(TAG,"onRecord")<4) {
                Toast.makeText(getContext(), "开始录音", Toast.LENGTH_SHORT).show();
                preferencesHelper.addOpenTimes(TAG,"onRecord");
            }
        } else {
            stopRecord();
            if(preferencesHelper.getOpenTimes(TAG,"onRecord")<4) {
                Toast.makeText(getContext(), "停止录音", Toast.LENGTH_SHORT).show();
                preferencesHelper.addOpenTimes(TAG,"onRecord");
            }
        }
    }

    /**
     * Hides the playback controls while recording so an older take cannot be played at the same
     * time.
     */
    private void startRecord(){
        recordPlayer.startRecording();
        isRecording = true;
        binding.imageViewRecord.setImageResource(android.R.drawable.ic_notification_overlay);
        hideRecodePlayLayout();
    }
    /**
     * After stopping, the playback controls reappear showing the recorder's total time.
     */
    private void stopRecord(){
        recordPlayer.stopRecording();
        isRecording = false;
        binding.imageViewRecord.setImageResource(R.drawable.record);
        showRecodePlayLayout();
    }

    /**
     * Also used on restore, so the icon follows the restored isPlayRecord.
     */
    private void showRecodePlayLayout(){
        binding.linearLayoutRecodePlay.setVisibility(View.VISIBLE);
        binding.textViewRecordTime.setText(recordPlayer.getTotalTime());
        if (isPlayRecord) {
            binding.imageViewPlayRecode.setImageResource(android.R.drawable.ic_media_pause);
        } else {
            binding.imageViewPlayRecode.setImageResource(android.R.drawable.ic_media_play);
        }
    }
    private void hideRecodePlayLayout(){
        binding.linearLayoutRecodePlay.setVisibility(View.INVISIBLE);
    }
    /**
     * Shuffles the list from getSentences, then selects the same index again, which now usually
     * holds a different sentence, and resumes playback if it was on.
     */
    private void onRandom(){
        sentencePlayer.pause();
        Collections.shuffle(sentencePlayer.getSentences());
        changeRow(currPos);
        if(isPlayStory)
            playStory();
        if(preferencesHelper.getOpenTimes(TAG,"onRandom")<3) {
            Toast.makeText(getContext(), "打乱句子顺序", Toast.LENGTH_SHORT).show();
            preferencesHelper.addOpenTimes(TAG,"onRandom");
        }
    }
    /**
     * Drag target that assigns its fixed level to the current sentence on drop, highlights itself
     * while a drag is over it and hides itself when the drag ends. Unhandled actions return false.
     */
    class DropObject implements View.OnDragListener {
        int level;

        public DropObject(int level) {
            this.level = level;
        }

        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DROP:
                    final SentenceLearningCo s = sentencePlayer.getSentences().get(currPos);
                    s.setLevel(level);
                    sentenceLearningCoViewModel.updateLevel(s);
                    isSentenceChanged=true;
                    showSentence();
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // Every drop target hides itself at drag end, whether or not the drop landed
                    // on it.
                    v.setVisibility(View.GONE);
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    v.setBackgroundColor(v.getResources().getColor(android.R.color.holo_green_light));
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    v.setBackgroundColor(v.getResources().getColor(android.R.color.darker_gray));
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Ignored while recording or playing the story; otherwise it toggles playback of the
     * recording.
     */
    private void onPlayRecord() {
        if(isRecording||isPlayStory)
            return;
        if (!isPlayRecord) {
            playRecord();
        } else {
            stopPlayRecord();
        }
    }

    /**
     * Plays the last recording through the Recorder and switches the icon to pause.
     */
    private void playRecord() {
        recordPlayer.startPlaying();
        binding.imageViewPlayRecode.setImageResource(android.R.drawable.ic_media_pause);
        isPlayRecord = true;
    }
    private void stopPlayRecord() {
        recordPlayer.stopPlaying();
        binding.imageViewPlayRecode.setImageResource(android.R.drawable.ic_media_play);
        isPlayRecord = false;
    }

    /**
     * Creation order fixes the chip indices used by chipSelect and chipSpeedSelect. The defaults
     * are the fourth count chip and the "1.0" speed chip.
     */
    private void addInitialChips() {
        String[] chipTexts = {"1", "2", "3", "无限"};

        for (String text : chipTexts) {
            Chip chip = addChip(text, R.color.chip_background_color_selector);
            binding.chipGroup.addView(chip);
            chips.add(chip);
            if (text.equals("无限")) {
                chip.setChecked(true);
            }
        }

        String[] chipSpeedTexts = {".5", ".75", "1.0", "1.25", "1.5","2.0"};
        for (String text : chipSpeedTexts) {
            Chip chip = addChip(text, R.color.chip_background_color_selector);
            binding.chipGroupSpeed.addView(chip);
            chipSpeeds.add(chip);
            if (text.equals("1.0")) {
                chip.setChecked(true);
            }
        }
    }


    /**
     * Builds a checkable chip; adding it to a group is left to the caller.
     */
    private Chip addChip(String text, int colorResId) {
        Chip chip = new Chip(getContext());
        chip.setText(text);
        chip.setCheckable(true);
        chip.setClickable(true);
        chip.setChipBackgroundColorResource(colorResId);
        return chip;
    }
    /**
     * Clears all chips and then checks one. Counts 1 to 3 map to indices 0 to 2, and anything
     * else, including 0, maps to the fourth chip.
     */
    private void chipSelect(int  times){
        for (Chip chip : chips) {
            chip.setChecked(false);
        }
        if(times==1){
            chips.get(0).setChecked(true);
        } else if (times==2) {
            chips.get(1).setChecked(true);
        } else if (times==3) {
            chips.get(2).setChecked(true);
        }else{
            chips.get(3).setChecked(true);
        }
    }
    /**
     * Exact float comparison works because speedConfig is only ever set from these same literals.
     * Any value not listed selects the last chip, "2.0".
     */
    private void chipSpeedSelect(float  speed){
        for (Chip chip : chipSpeeds) {
            chip.setChecked(false);
        }
        if(speed==0.5f){
            chipSpeeds.get(0).setChecked(true);
        } else if (speed==0.75f) {
            chipSpeeds.get(1).setChecked(true);
        } else if (speed==1.0f) {
            chipSpeeds.get(2).setChecked(true);
        }else if(speed==1.25f) {
            chipSpeeds.get(3).setChecked(true);
        }else if(speed==1.5f) {
            chipSpeeds.get(4).setChecked(true);
        }else{
            chipSpeeds.get(5).setChecked(true);
        }
    }


}
