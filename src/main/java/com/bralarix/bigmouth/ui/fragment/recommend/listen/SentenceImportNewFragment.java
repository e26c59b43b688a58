/*
 * Runs one sentence's first-exposure drill: the learner listens, then either picks the right
 * Chinese meaning among three choices or studies the sentence text, then sees a scene prompt and
 * records themselves saying it. Two ViewModel queries keyed by the sentence id supply the answer
 * choices and a random scene; both results feed refreshView, which shows only the widgets for the
 * current Status. Taps and RecordControl callbacks move status through START,
 * SELECT_ANSWER/SELECTED or LEARN_SENTENCE, then SHOW_SCENE and SPEAK. onEnd turns play counts and
 * click timing into a duration sent to the application broadcast. All fields are parked in a
 * fragment-scoped LocalViewModel so a configuration change resumes at the same step.
 */
package com.bralarix.bigmouth.ui.fragment.recommend.listen;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.listentrain.ListenSlowComprehension;
import com.bralarix.bigmouth.bussines.listentrain.TextPair;
import com.bralarix.bigmouth.bussines.speaktrain.SpeakTrainingData;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.listentrain.ListenSlowComprehensionDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.speaktrain.SpeakTrainDto;
import com.bralarix.bigmouth.databinding.FragmentSentenceImportNewBinding;
import com.bralarix.bigmouth.ui.viewunit.RecordControl;
import com.bralarix.bigmouth.ui.viewunit.WordSelectEvent;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.RandomUtils;
import com.bralarix.bigmouth.utils.ThemeUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.player.AudioPlayerEvent;
import com.bralarix.bigmouth.utils.ui.TouchListener;
import com.bralarix.bigmouth.viewmodel.web.listentrain.ListenSlowComprehensionViewModel;
import com.bralarix.bigmouth.viewmodel.web.speaktrain.SpeakTrainViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Fragment holding the drill's state in plain fields; newInstance sets sentenceLearningCo,
 * audioPlayer and vocabularies directly on the instance, and on recreation initView reads them
 * back from localViewModel.
 */
public class SentenceImportNewFragment extends Fragment {
    FragmentSentenceImportNewBinding binding;
    SentenceLearningCo sentenceLearningCo;
    private AudioPlayer audioPlayer;
    private ActivityResultLauncher<String> requestPermissionLauncher;
    private SpeakTrainViewModel speakTrainViewModel;
    /**
     * Random Chinese scene text from the speak-training data; stays empty until that query
     * returns.
     */
    private String coreScene = "";
    private LocalViewModel localViewModel;
    /**
     * Set true in onSaveInstanceState and cleared in onResume, so onDestroy can tell a teardown
     * that follows a state save.
     */
    private boolean isChangeConfig = false;
    private Status status = Status.START;
    private boolean isShowScene = true;
    ListenSlowComprehensionViewModel listenSlowComprehensionViewModel;
    /**
     * Three answer slots filled by generateOptions; they stay null until the listening data
     * arrives, which is why onQuick checks options[0].
     */
    TextPair[] options = new TextPair[3];
    /**
     * 第一次播放完成时间
     */
    long firstPlayFinishedTime = -1;
    /**
     * 点击快速试听按钮的时间
     */
    long selectQuickButtonClickTime = -1;
    /**
     * 点击慢速试听按钮的时间
     */
    long selectSlowButtonClickTime = -1;
    /**
     * 播放次数统计
     */
    int playTimes = 0;
    /**
     * 正确答案的索引
     */
    int rightAnswerIndex = -1;
    /**
     * 选择答案的索引
     */
    int iSelectOptionIndex = -1;
    /**
     * 是否重新重试了
     */
    boolean isRetry = false;
    /**
     * 关键词汇
     */
    private List<Vocabulary> vocabularies = new ArrayList<>();

    /**
     * Picks the sentence at index, builds its player, and keeps at most two key words parsed from
     * the sentence's keyVocabulary JSON. With five words, remove(nextInt(5)) takes one and
     * remove(nextInt(4)) takes another from the remaining four, so the two chosen are never the
     * same entry.
     */
    public static SentenceImportNewFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        SentenceImportNewFragment fragment = new SentenceImportNewFragment();
        fragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(index);
        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));
        List<Vocabulary> vocabularies = JSONObject.parseArray(fragment.sentenceLearningCo.getKeyVocabulary(), Vocabulary.class);
        if (vocabularies.size() <= 2) {
            fragment.vocabularies.addAll(vocabularies);
        } else {
            Random random = new Random(System.currentTimeMillis());
            fragment.vocabularies.add(vocabularies.remove(random.nextInt(vocabularies.size())));
            fragment.vocabularies.add(vocabularies.remove(random.nextInt(vocabularies.size())));
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three ViewModels are scoped to this fragment, so they outlive a configuration change
        // together with the values put into localViewModel.
        listenSlowComprehensionViewModel = new ViewModelProvider(this).get(ListenSlowComprehensionViewModel.class);
        speakTrainViewModel = new ViewModelProvider(this).get(SpeakTrainViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentSentenceImportNewBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Copies every piece of drill state into localViewModel; initView reads back the same keys
        // when it rebuilds the view. The player goes in too, so playback and its audio survive the
        // new fragment instance.
        super.onSaveInstanceState(outState);
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("status", status);
        localViewModel.put("vocabularies", vocabularies);
        localViewModel.put("firstPlayFinishedTime", firstPlayFinishedTime);
        localViewModel.put("selectQuickButtonClickTime", selectQuickButtonClickTime);
        localViewModel.put("selectSlowButtonClickTime", selectSlowButtonClickTime);
        localViewModel.put("isRetry", isRetry);
        localViewModel.put("playTimes", playTimes);
        localViewModel.put("coreScene", coreScene);
        localViewModel.put("isShowScene", isShowScene);
        localViewModel.put("options", options);
        localViewModel.put("rightAnswerIndex", rightAnswerIndex);
        localViewModel.put("iSelectOptionIndex", iSelectOptionIndex);
        isChangeConfig = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here means a save followed by a normal return to the screen does not
        // keep the player alive at a later real destroy.
        isChangeConfig = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is kept only when a state save happened and the activity reports a
        // configuration change, because the recreated fragment takes that same player from
        // localViewModel; every other destroy releases it.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
        }
    }

    /**
     * Wires every listener, restores saved state if present, then either starts the two queries or
     * redraws at the saved step. It runs from onCreateView, so all listeners and observers bind to
     * the current view's binding and view lifecycle.
     */
    private void initView() {
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                // Recording starts only after the RECORD_AUDIO grant; a denial shows a dialog and
                // the status stays SPEAK.
                binding.recordControl.startRecord();
            } else {
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("请允许录音权限")
                        .create().show();
            }
        });
        speakTrainViewModel.getSpeakTrain().observe(getViewLifecycleOwner(), speakTrainDtoEvent -> {
            SpeakTrainDto speakTrainDto = speakTrainDtoEvent.getContentIfNotHandled();
            // Only non-null event content is used; a scenario is then picked from
            // getCoreScenariosZh by a random index and shown once status reaches SHOW_SCENE.
            if (speakTrainDto != null) {
                SpeakTrainingData speakTrainingData = JSONObject.parseObject(speakTrainDto.getTrainJson(), SpeakTrainingData.class);
                coreScene = speakTrainingData.getCoreScenariosZh().get(RandomUtils.nextInt(speakTrainingData.getCoreScenariosZh().size()));
                refreshView();
            }
        });
        binding.recordControl.setButtonText("完成初识表达");
        binding.recordControl.setListener(new RecordControl.RecordControlListener() {
            @Override
            public void onRequestRecordPermission() {
                requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
            }

            @Override
            public void onPlay() {
                if (!audioPlayer.isPlaying()) {
                    audioPlayer.play();
                }
            }

            @Override
            public void onSuccess() {
                // A successful recording ends the drill only in SPEAK, so a success callback that
                // arrives at another step is ignored.
                if (status == Status.SPEAK) {
                    onEnd();
                }
            }

            @Override
            public void onReTrain() {
                // Re-training sends the learner back to the scene prompt, not to the listening
                // steps.
                status = Status.SHOW_SCENE;
                refreshView();
            }
        });
        binding.buttonStartSpeak.setOnClickListener(v -> {
            status = Status.SPEAK;
            refreshView();
            // The status change and redraw come first, so the record layout is visible before
            // recording starts.
            binding.recordControl.onStartRecord();
        });
        binding.layoutTip.setOnClickListener(v -> {
            // Toggles between showing the scene and showing the sentence as a hint while in
            // SHOW_SCENE.
            isShowScene = !isShowScene;
            refreshView();
        });
        listenSlowComprehensionViewModel.getListenSlowComprehension().observe(getViewLifecycleOwner(), event -> {
            ListenSlowComprehensionDto listenSlowComprehensionDto = event.getContentIfNotHandled();
            // On arrival of the listening data, the choices are built and the sentence plays once
            // automatically; that automatic play is counted by onPlayRow while status is START.
            if (listenSlowComprehensionDto != null) {
                String orgChinese = listenSlowComprehensionDto.getOriginalTranslation();
                ListenSlowComprehension listenSlowComprehensionTrain = JSONObject.parseObject(listenSlowComprehensionDto.getTrainJson(), ListenSlowComprehension.class);
                generateOptions(listenSlowComprehensionTrain, orgChinese);
                onPlay();
                refreshView();
            }
        });
        binding.imageViewPlayFirst.setOnClickListener(v -> onPlay());
        binding.imageViewPlayFirst.setOnTouchListener(new TouchListener());
        binding.buttonQuick.setOnClickListener(v -> onQuick());
        binding.buttonSlow.setOnClickListener(v -> onSlow());
        binding.imageViewPlay.setOnClickListener(v -> onPlay());
        binding.imageViewPlay.setOnTouchListener(new TouchListener());
        binding.imageViewPlaySlow.setOnClickListener(v -> onSlowPlay());
        binding.imageViewPlaySlow.setOnTouchListener(new TouchListener());
        binding.imageViewPlay2.setOnClickListener(v -> onPlay());
        binding.imageViewPlay2.setOnTouchListener(new TouchListener());
        binding.tvJumpSpeak.setOnClickListener(v -> onEnd());
        binding.buttonRetry.setOnClickListener(v -> onReTry());
        binding.buttonContinueSpeak.setOnClickListener(v -> onContinueSpeak());
        binding.textViewQuickPass.setOnClickListener(v -> quickPass());
        binding.imageViewHelp.setOnClickListener(v -> onHelp());
        binding.buttonOptionA.setOnClickListener(v -> selectOption(0));
        binding.buttonOptionB.setOnClickListener(v -> selectOption(1));
        binding.buttonOptionC.setOnClickListener(v -> selectOption(2));
        // A recreated fragment has null sentenceLearningCo and audioPlayer, since newInstance's
        // direct assignments are not repeated, so both come from localViewModel before the player
        // is used below.
        if (!localViewModel.isEmpty()) {
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            audioPlayer = localViewModel.get("audioPlayer");
        }
        // The progress bar and play events are reattached on every view creation because the
        // earlier ones point at the previous view's binding and fields.
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
        audioPlayer.setPlayEvent(new AudioPlayerEvent() {
            @Override
            public void onPlayRow(AudioPlayer audioPlayer) {
                // Only plays during START count toward playTimes, so replays during later steps do
                // not change the duration that onEnd reports.
                if (status == Status.START) {
                    playTimes++;
                }
            }

            @Override
            public void onPlayFinish(AudioPlayer audioPlayer) {
                // Keeps the end of the first playback only; onEnd measures thinking time from this
                // moment.
                if (firstPlayFinishedTime == -1) {
                    firstPlayFinishedTime = System.currentTimeMillis();
                }
            }
        });
        binding.textViewContext.setEnableSelect(true);
        binding.textViewContext.setSelectEvent(new WordSelectEvent() {
            @Override
            public void onSelected(String word) {
                BigmouthApplication.getInstance().sendBroadQueryWord(word);
            }
        });
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_small);
        binding.imageViewPlay.startAnimation(animation);
        // From here on, recording can be restarted through onReTrain.
        binding.recordControl.setCanReTrain();
        // A value already in the fragment-scoped ViewModel means this view is being rebuilt, so
        // the other fields are read back from localViewModel (sentence and player above) instead
        // of querying again. Each key read here must have been written in onSaveInstanceState,
        // otherwise unboxing throws on null.
        if (listenSlowComprehensionViewModel.getListenSlowComprehension().getValue() == null) {
            listenSlowComprehensionViewModel.queryListenSlowComprehension(sentenceLearningCo.getSentenceId());
            speakTrainViewModel.querySpeakTrain(sentenceLearningCo.getSentenceId());
            binding.textScene.setText("");
        } else {
            status = localViewModel.get("status");
            vocabularies = localViewModel.get("vocabularies");
            firstPlayFinishedTime = localViewModel.get("firstPlayFinishedTime");
            selectQuickButtonClickTime = localViewModel.get("selectQuickButtonClickTime");
            selectSlowButtonClickTime = localViewModel.get("selectSlowButtonClickTime");
            isRetry = localViewModel.get("isRetry");
            playTimes = localViewModel.get("playTimes");
            coreScene = localViewModel.get("coreScene");
            isShowScene = localViewModel.get("isShowScene");
            options = localViewModel.get("options");
            rightAnswerIndex = localViewModel.get("rightAnswerIndex");
            iSelectOptionIndex = localViewModel.get("iSelectOptionIndex");
            refreshView();
        }
    }

    /**
     * Puts the correct translation at a random slot among three and fills the other two from the
     * shuffled distractor group. Example: shuffled indexes [2, 0, 1] put the answer at slot 1, so
     * rightAnswerIndex is 1 and slots 0 and 2 take the first two distractors. The group needs at
     * least two entries, otherwise remove(0) throws IndexOutOfBoundsException.
     */
    private void generateOptions(ListenSlowComprehension listenSlowComprehensionTrain, String orgChinese) {
        List<TextPair> textPairs = new ArrayList<>();
        textPairs.addAll(listenSlowComprehensionTrain.getDistractorGroup());
        Collections.shuffle(textPairs);
        List<Integer> indexes = new ArrayList<>();
        Collections.addAll(indexes, 0, 1, 2);
        Collections.shuffle(indexes);
        for (int i = 0; i < indexes.size(); i++) {
            int index = indexes.get(i);
            if (index == 0) {
                rightAnswerIndex = i;
                // The correct option is a new TextPair carrying only the original translation,
                // since refreshView reads only getTranslation from each option.
                TextPair textPair = new TextPair();
                textPair.setTranslation(orgChinese);
                options[i] = textPair;
            } else {
                options[i] = textPairs.remove(0);
            }
        }
    }

    private void selectOption(int iSelect) {
        // Taps count only while answering, so once an option is chosen further taps do nothing
        // until onReTry reopens the choice.
        if (status != Status.SELECT_ANSWER) {
            return;
        }
        this.iSelectOptionIndex = iSelect;
        status = Status.SELECTED;
        refreshView();
    }

    private void setSelectOptionColor() {
        // Only the chosen button is colored, green-style success or error, so a wrong pick does
        // not reveal which option is right.
        if (iSelectOptionIndex == rightAnswerIndex) {
            setBlackColor(iSelectOptionIndex, R.attr.colorSuccess);
        } else {
            setBlackColor(iSelectOptionIndex, R.attr.colorError);
        }
    }

    /**
     * Resolves the theme attribute to a color and paints the button at that slot; an index outside
     * 0 to 2 changes nothing.
     */
    private void setBlackColor(int iSelect, int attrId) {
        int bgColor = ThemeUtils.getThemeAttrColor(requireContext(), attrId);
        switch (iSelect) {
            case 0:
                binding.buttonOptionA.setBackgroundColor(bgColor);
                break;
            case 1:
                binding.buttonOptionB.setBackgroundColor(bgColor);
                break;
            case 2:
                binding.buttonOptionC.setBackgroundColor(bgColor);
                break;
        }
    }

    private void onPlay() {
        // A tap while audio is playing is ignored instead of restarting it, so each counted play
        // runs through.
        if (!audioPlayer.isPlaying()) {
            audioPlayer.play();
        }
    }

    private void onSlowPlay() {
        if (!audioPlayer.isPlaying()) {
            audioPlayer.slowPlay();
        }
    }

    private void onHelp() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle("初识表达练习注意事项");
        builder.setMessage("\n" +
                "（1）不同熟练度句子走不同的听力训练流程，越不熟悉，练习步骤越多\n" +
                "（2）多次播放，会判定不熟\n" +
                "（3）思考时间过长，也会判定不熟\n" +
                "（4）操作错误，软件也会判定不熟\n");
        builder.create().show();
    }

    /**
     * The click time is kept for onEnd to measure thinking time after the first playback. A click
     * before the listening data has filled the options is ignored.
     */
    private void onQuick() {
        if (options[0] == null) {
            return;
        }
        selectQuickButtonClickTime = System.currentTimeMillis();
        status = Status.SELECT_ANSWER;
        refreshView();
    }

    private void onSlow() {
        selectSlowButtonClickTime = System.currentTimeMillis();
        status = Status.LEARN_SENTENCE;
        refreshView();
    }

    private void onTest() {
        status = Status.SELECT_ANSWER;
        onPlay();
        refreshView();
    }

    private void onReTry() {
        isRetry = true;
        status = Status.SELECT_ANSWER;
        refreshView();
    }

    /**
     * Sends a fixed -100 in place of a measured duration, unlike onEnd, which always sends at
     * least 1.
     */
    private void quickPass() {
        BigmouthApplication.getInstance().sendBroadUserSelect(true, -100);
    }

    /**
     * Moves on to the scene prompt after a correct answer or after studying the sentence text.
     */
    private void onContinueSpeak() {
        status = Status.SHOW_SCENE;
        refreshView();
    }

    /**
     * Turns how the learner got here into a duration in milliseconds for sendBroadUserSelect. A
     * retry or three or more plays give 20000 and two plays give 13000. With one play and a
     * quick-button click, the gap from the first playback's end is used: finished at 10,000 and
     * clicked at 13,500 gives 3500. No quick click, as on the slow-study path, gives 20000.
     */
    private void onEnd() {
        long useTimes;
        if (isRetry) {
            //重试过的，时长算20s
            useTimes = 20000;
        } else {
            if (playTimes <= 1) {
                if (selectQuickButtonClickTime > 0) {
                    // The quick button can be pressed before the first playback ends, which leaves
                    // firstPlayFinishedTime at -1 and yields -1 here.
                    if (firstPlayFinishedTime < 0) {
                        useTimes = -1;
                    } else {
                        useTimes = selectQuickButtonClickTime - firstPlayFinishedTime;
                    }
                } else {
                    useTimes = 20000;
                }
            } else if (playTimes == 2) {
                // 播放两次，时长算13s
                useTimes = 13000;
            } else {
                // 播放三次以上，时长算20s
                useTimes = 20000;
            }
        }
        // Any zero or negative result, such as -1 above or a click timed before the finish, is
        // reported as 1 ms so the value sent is always positive.
        if (useTimes <= 0) {
            useTimes = 1;
        }
        BigmouthApplication.getInstance().sendBroadUserSelect(true, (int) useTimes);
    }

    /**
     * Hides every step's widgets first, then shows only those of the current status, so each state
     * is drawn the same way whatever step came before.
     */
    private void refreshView() {
        binding.textViewTip.setVisibility(View.GONE);
        binding.textViewTip2.setVisibility(View.GONE);
        binding.imageViewHelp.setVisibility(View.GONE);
        binding.linearLayoutTest.setVisibility(View.GONE);
        binding.textViewQuickPass.setVisibility(View.GONE);
        binding.linearLayoutSentence.setVisibility(View.GONE);
        binding.scrollOptions.setVisibility(View.GONE);
        binding.imageViewPlay.setVisibility(View.GONE);
        binding.imageViewPlaySlow.setVisibility(View.GONE);
        binding.tvJumpSpeak.setVisibility(View.GONE);
        binding.buttonRetry.setVisibility(View.GONE);
        binding.buttonContinueSpeak.setVisibility(View.GONE);
        binding.layoutScene.setVisibility(View.GONE);
        binding.layoutPlayRecord.setVisibility(View.GONE);
        binding.buttonStartSpeak.setVisibility(View.GONE);
        switch (status) {
            case START:
                binding.textViewTip.setVisibility(View.VISIBLE);
                binding.textViewTip2.setVisibility(View.VISIBLE);
                binding.imageViewHelp.setVisibility(View.VISIBLE);
                binding.linearLayoutTest.setVisibility(View.VISIBLE);
                binding.textViewQuickPass.setVisibility(View.VISIBLE);
                break;
            case LEARN_SENTENCE:
                binding.textViewContext.setText(sentenceLearningCo.getDialogue());
                binding.textViewChinese.setText(sentenceLearningCo.getDialogueCn());
                binding.linearLayoutSentence.setVisibility(View.VISIBLE);
                binding.tvJumpSpeak.setVisibility(View.VISIBLE);
                binding.buttonContinueSpeak.setVisibility(View.VISIBLE);
                binding.imageViewPlay.setVisibility(View.VISIBLE);
                binding.imageViewPlaySlow.setVisibility(View.VISIBLE);
                break;
            // Backgrounds are reset to the neutral color so that, after a retry, the previous
            // wrong pick is no longer marked.
            case SELECT_ANSWER:
                binding.scrollOptions.setVisibility(View.VISIBLE);
                // Dereferences all three options, so this step must be entered only after
                // generateOptions has run.
                binding.buttonOptionA.setText("A. " + options[0].getTranslation());
                binding.buttonOptionB.setText("B. " + options[1].getTranslation());
                binding.buttonOptionC.setText("C. " + options[2].getTranslation());
                int bgColor = ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorBackgroundSecondary);
                binding.buttonOptionA.setBackgroundColor(bgColor);
                binding.buttonOptionB.setBackgroundColor(bgColor);
                binding.buttonOptionC.setBackgroundColor(bgColor);
                break;
            case SELECTED:
                binding.scrollOptions.setVisibility(View.VISIBLE);
                binding.buttonOptionA.setText("A. " + options[0].getTranslation());
                binding.buttonOptionB.setText("B. " + options[1].getTranslation());
                binding.buttonOptionC.setText("C. " + options[2].getTranslation());
                setSelectOptionColor();
                // A correct pick offers moving on to speaking or skipping ahead; a wrong pick
                // offers only a retry, which sets isRetry.
                if (iSelectOptionIndex == rightAnswerIndex) {
                    binding.tvJumpSpeak.setVisibility(View.VISIBLE);
                    binding.buttonContinueSpeak.setVisibility(View.VISIBLE);
                } else {
                    binding.buttonRetry.setVisibility(View.VISIBLE);
                }
                break;
            case SHOW_SCENE:
                binding.textScene.setText(coreScene);
                binding.textViewSceneSentenceContext.setText(sentenceLearningCo.getDialogue());
                binding.textViewSceneSentenceChinese.setText(sentenceLearningCo.getDialogueCn());
                binding.layoutScene.setVisibility(View.VISIBLE);
                // The two inner layouts are not in the reset list above, so both branches set them
                // explicitly; the tip label names the view the next layoutTip tap will switch to.
                if (isShowScene) {
                    binding.layoutSceneShowScene.setVisibility(View.VISIBLE);
                    binding.layoutSceneShowSentence.setVisibility(View.GONE);
                    binding.textViewShowTip.setText("提示句子");
                } else {
                    binding.layoutSceneShowScene.setVisibility(View.GONE);
                    binding.layoutSceneShowSentence.setVisibility(View.VISIBLE);
                    binding.textViewShowTip.setText("显示场景");
                }
                binding.imageViewPlay.setVisibility(View.VISIBLE);
                binding.buttonStartSpeak.setVisibility(View.VISIBLE);
                break;
            case SPEAK:
                binding.layoutPlayRecord.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Key-word pair filled by fastjson through its setters when newInstance parses the
     * keyVocabulary JSON.
     */
    static class Vocabulary {
        String zh;
        String en;

        public String getEn() {
            return en;
        }

        public String getZh() {
            return zh;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }
    }

    /**
     * Steps of the drill in the order they are usually reached; START leads either to
     * SELECT_ANSWER through the quick button or to LEARN_SENTENCE through the slow one, and both
     * paths end in SHOW_SCENE and SPEAK.
     */
    enum Status {
        START,
        LEARN_SENTENCE,
        SELECT_ANSWER,
        SELECTED,
        SHOW_SCENE,
        SPEAK
    }
}
