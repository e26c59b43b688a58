/*
 * Shows the practice result for one sentence: its text and translation, audio playback, charts of
 * past listening and speaking times, a five-stage mastery track, and either next-step progress or
 * a timing review. newInstance fills the fields directly instead of using arguments, so a
 * recreated fragment gets its state back only through LocalViewModel. onSaveInstanceState copies
 * every field there, and initView reads them back whenever the model is non-empty. initView wires
 * the buttons, builds both time histories, adds the current attempt and calls refreshView, which
 * leads through setSentenceLearningProcess to the stage and progress widgets.
 */
package com.bralarix.bigmouth.ui.fragment.recommend;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONArray;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentSentenceHubBinding;
import com.bralarix.bigmouth.ui.activity.listeningtraning.InfoActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceLearnListActivity;
import com.bralarix.bigmouth.ui.viewunit.WordSelectEvent;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.PreferencesHelperUtils;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.utils.ThemeUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SentenceHubFragment extends Fragment {

    /**
     * Set by newInstance or restored from the view model; initView and every handler dereference
     * it, so it must be present before onCreateView.
     */
    SentenceLearningCo sentenceLearningCo;
    private AudioPlayer audioPlayer;
    private LocalViewModel localViewModel;
    private boolean isSuccess;
    FragmentSentenceHubBinding binding;
    /**
     * Drives updateImporveLevel: values up to 7 take the listening progress branch, 11 to 15 the
     * speaking branch, and 10 and 20 the timing review.
     */
    private int iStep;
    private String tipText;
    /**
     * Seeded once when the class loads and shared by every instance; used only to pick one of the
     * three tip strings.
     */
    private static final Random random = new Random(System.currentTimeMillis());
    private static final String[] tipSuccess = {"完成得很好!下一步练习已安排", "已安排该句下一步的练习", "很棒!下一步继续发挥"};
    private static final String[] tipFail = {"稍后巩固一下,本句会掌握得更稳", "已记录本次练习结果,稍后自动开启短暂复练", "将安排一次巩固练习,帮你学得更扎实"};
    /**
     * Duration of the current attempt in the same units as the stored time lists; it is shown
     * divided by 1000 as seconds.
     */
    private int times;

    private int nextStep;
    private boolean isRetrain;

    /**
     * Title doubles as the SharedPreferences key, so renaming a title orphans any value already
     * saved under the old key.
     */
    class SettingItem {
        private String title;
        private boolean checked;

        public SettingItem(String title, boolean checked) {
            this.title = title;
            this.checked = checked;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    private int iStepIndex;

    /**
     * Defaults for the settings dialog; index 0 controls auto-play and index 1 controls
     * auto-showing the chart, and initView reads them by those positions.
     */
    List<SettingItem> defaultSettings = Arrays.asList(
            new SettingItem("自动播放音频", true),
            new SettingItem("自动显示趋势图", false));

    /**
     * index selects one entry of the DTO's sentence list and must be in range. The player is built
     * here, so a fragment created by the system instead has a null player until initView restores
     * it.
     */
    public static SentenceHubFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index, int step, int iStepIndex, boolean isSuccess, int times,int nextStep,boolean isRetrain) {
        SentenceHubFragment fragment = new SentenceHubFragment();
        fragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(index);
        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));
        fragment.isSuccess = isSuccess;
        fragment.iStep = step;
        fragment.iStepIndex = iStepIndex;
        fragment.times = times;
        fragment.nextStep = nextStep;
        fragment.isRetrain = isRetrain;
        // Step 1 always gets the fixed tip; otherwise one random index from 0 to 2 picks from the
        // success or fail array, so both arrays must keep at least three entries.
        if(step==1){
            fragment.tipText="新句已引入，后续练习已安排。";
        }else {
            int tipIndex = random.nextInt(3);
            fragment.tipText = isSuccess ? tipSuccess[tipIndex] : tipFail[tipIndex];
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the model outlives a configuration change and carries the
        // state that newInstance cannot supply again.
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSentenceHubBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The player object itself is stored, so the recreated fragment reuses the same instance
        // and any playback in progress.
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("isSuccess", isSuccess);
        localViewModel.put("iStep", iStep);
        localViewModel.put("iStepIndex", iStepIndex);
        localViewModel.put("tipText", tipText);
        localViewModel.put("times", times);
        localViewModel.put("nextStep", nextStep);
        localViewModel.put("isRetrain", isRetrain);
        localViewModel.put("showAllStep", showAllStep);
        // Marks that state was handed off; onDestroy relies on this flag so it does not release a
        // player the next instance will reuse.
        isChangeConfig = true;
    }

    private boolean isChangeConfig = false;

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on resume because a save that is not followed by recreation (for example, going
        // to the background) should not spare the player later.
        isChangeConfig = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player unless a save happened and the activity is really changing
        // configuration; if either check fails, the player is destroyed.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
        }
    }

    /**
     * 处理按钮事件
     */
    private void initView() {

        binding.floatingActionButtonPlay.setOnClickListener(view -> play());
        binding.buttonShowPicture.setOnClickListener(view -> onShowPicture());
        binding.buttonShowText.setOnClickListener(view -> onShowText());
        binding.buttonConfig.setOnClickListener(view -> config());
        binding.buttonSlowPlay.setOnClickListener(view -> slowPlay());
        binding.buttonDocument.setOnClickListener(view -> onShowSentenceInfo());
        binding.buttonSentence.setOnClickListener(view -> onShowSenceFunctionSentence());
        binding.textViewListenShowAllStep.setOnClickListener(view -> onShowAllStep());
        binding.textViewSpeakShowAllStep.setOnClickListener(view -> onShowAllStep());
        binding.tvReTrain.setOnClickListener(view -> onReTrain());

        //跟读与决定进度条的初始化
        if (audioPlayer == null) {
            // After recreation the field is null, so the player is fetched before being bound to
            // the progress bar; the full restore below comes later.
            audioPlayer = localViewModel.get("audioPlayer");
        }
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
        //设置可选词context
        binding.textViewContext.setEnableSelect(true);
        binding.textViewContext.setSelectEvent(new WordSelectEvent() {
            @Override
            public void onSelected(String word) {
                // Selected words are broadcast through the application instead of being handled
                // here.
                BigmouthApplication.getInstance().sendBroadQueryWord(word);
            }
        });

        // A non-empty model means this is a recreated view, so auto-play and auto-picture are
        // skipped to avoid replaying audio on rotation.
        if (!localViewModel.isEmpty()) {
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            audioPlayer = localViewModel.get("audioPlayer");
            this.isSuccess = localViewModel.get("isSuccess");
            this.iStep = localViewModel.get("iStep");
            this.iStepIndex = localViewModel.get("iStepIndex");
            this.tipText = localViewModel.get("tipText");
            this.times = localViewModel.get("times");
            this.nextStep = localViewModel.get("nextStep");
            this.isRetrain=localViewModel.get("isRetrain");
            this.showAllStep=localViewModel.get("showAllStep");

        } else {

            // Preference values override the defaults; a key that was never saved falls back to
            // the default's checked flag.
            PreferencesHelperUtils preferencesHelperUtils = PreferencesHelperUtils.buildHubPreferences(requireContext());
            boolean autoPlay = preferencesHelperUtils.getBoolean(defaultSettings.get(0).getTitle(), defaultSettings.get(0).isChecked());
            //自动播放音频
            if (autoPlay) {
                play();
            }
            boolean autoPicture = preferencesHelperUtils.getBoolean(defaultSettings.get(1).getTitle(), defaultSettings.get(1).isChecked());
            //自动显示耗时图表
            if (autoPicture) {
                showPicture();
            }
        }
        // Each history is a JSON array of integers; an empty or missing string yields an empty
        // list, so the charts still render.
        List<Integer> listeningList = makeList(sentenceLearningCo.getListenTimeList());
        List<Integer> speakingList = makeList(sentenceLearningCo.getSpeakTimeList());
        // Averages are taken before the current time is appended, so the attempt is compared with
        // earlier ones only.
        listenTimeAve=aveLastFour(listeningList);
        speakTimeAve=aveLastFour(speakingList);
        //本次成绩处理
        if (isSuccess) {
            if (iStep == 10) {
                listeningList.add(times);
                if (times < listenTimeAve){
                    // Improvement in tenths of a percent: an average of 4000 and a time of 3000
                    // give (1000 * 1000) / 4000 = 250, shown later as 25.0%.
                    listenImprove=(listenTimeAve - times) * 1000 / listenTimeAve;
                    listenLastTime=times;
                }
            } else if (iStep == 20) {
                speakingList.add(times);
                // For speaking, step index 3 still adds the time to the chart but computes no
                // improvement.
                if(iStepIndex!=3){
                    if (times < speakTimeAve){
                        speakImprove=(speakTimeAve - times) * 1000 / speakTimeAve;
                        speakLastTime=times;
                    }
                }
            }
        }
        //设置图表
        binding.listeningChart.setTimeData(listeningList, 20000, 3000);
        binding.speakingChart.setTimeData(speakingList, 20000, 6000);

        refreshView();

    }
    private int listenTimeAve,speakTimeAve;
    private int listenLastTime;
    private int listenImprove;
    private int speakLastTime;
    private int speakImprove;
    /**
     * Reverses the list so the newest entries come first, then averages up to four of them with
     * integer division. For [5000, 4000, 3000, 2000, 1000] the reversed head is 1000, 2000, 3000,
     * 4000, giving 2500. An empty list or a zero sum returns 0.
     */
    private int aveLastFour(List<Integer> items){
        List<Integer> nArray=new ArrayList<Integer>();
        for(Integer i:items){
            nArray.add(0,i);
        }
        int j=0;
        int ave=0;
        for(int i=0;i<4&&i<nArray.size();i++){
            ave+=nArray.get(i);
            j++;
        }
        if(ave==0||j==0){
            return 0;
        }
        return ave/j;
    }
    /**
     * The result may be the list returned by the JSON parser; callers append to it, so it must be
     * mutable.
     */
    private List<Integer> makeList(String timeList) {
        List<Integer> listenList = new ArrayList<>();
        if (!StringUtils.isEmpty(timeList)) {
            listenList = JSONArray.parseArray(timeList, Integer.class);
        }
        return listenList;
    }

    /**
     * Ignored while audio is already playing, so repeated taps do not restart the clip.
     */
    private void play() {
        if (!audioPlayer.isPlaying()) {
            audioPlayer.play();
        }
    }

    private void slowPlay() {
        if (!audioPlayer.isPlaying()) {
            audioPlayer.slowPlay();
        }
    }

    /**
     * Toggles the chart and its title together, keyed on the chart's current visibility.
     */
    private void onShowPicture() {
        if (binding.linearLayoutTime.getVisibility() == View.VISIBLE) {
            hidePicture();
        } else {
            showPicture();
        }
    }

    private void showPicture() {
        binding.linearLayoutTime.setVisibility(View.VISIBLE);
        binding.linearLayoutTimeTitle.setVisibility(View.VISIBLE);
    }

    private void hidePicture() {
        binding.linearLayoutTime.setVisibility(View.GONE);
        binding.linearLayoutTimeTitle.setVisibility(View.GONE);
    }

    /**
     * Works on copies from getSavedSettings, so checkbox changes are discarded on cancel. Confirm
     * persists them and reruns initView so they take effect at once, which also rebinds listeners
     * and rebuilds the charts.
     */
    private void config() {
        List<SettingItem> settings = getSavedSettings();
        String[] items = new String[settings.size()];
        boolean[] checked = new boolean[settings.size()];
        for (int i = 0; i < settings.size(); i++) {
            items[i] = settings.get(i).getTitle();
            checked[i] = settings.get(i).isChecked();
        }
        new AlertDialog.Builder(requireContext())
                .setTitle("设置")
                .setMultiChoiceItems(items, checked, (dialogInterface, index, isChecked) -> {
                    settings.get(index).setChecked(isChecked);
                })
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    saveSettings(settings);
                    initView();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void onShowSentenceInfo() {
        Intent intent = new Intent(getContext(), InfoActivity.class);
        // Passes the sentence id and its text to the detail screen under the keys "id" and
        // "sentence".
        intent.putExtra("id", sentenceLearningCo.getSentenceId());
        intent.putExtra("sentence", sentenceLearningCo.getDialogue());
        startActivity(intent);
    }

    private void onShowSenceFunctionSentence() {
        Intent intent = new Intent(requireActivity(), SentenceLearnListActivity.class);
        intent.putExtra("type", "sceneFunction");
        // Lists sentences that share this sentence's target level, scene and function; bookId is
        // sent as the string "0".
        intent.putExtra("bookId", "0");
        intent.putExtra("level", sentenceLearningCo.getTargetLevel());
        intent.putExtra("scene", sentenceLearningCo.getScene());
        intent.putExtra("function", sentenceLearningCo.getFunctionDesc());
        startActivity(intent);
    }
    
    /**
     * Both the listening and speaking links set this flag; it is saved with the rest of the state,
     * so the detailed view stays after rotation.
     */
    private void onShowAllStep(){
        showAllStep=true;
        refreshView();
    }

    /**
     * 从PreferencesHelperUtils中获取配置信息
     */
    private List<SettingItem> getSavedSettings() {
        // New SettingItem objects are built so that dialog edits never change defaultSettings.
        List<SettingItem> settings = new ArrayList<>();
        PreferencesHelperUtils preferencesHelperUtils = PreferencesHelperUtils.buildHubPreferences(requireContext());
        for (SettingItem item : defaultSettings) {
            boolean isChecked = preferencesHelperUtils.getBoolean(item.getTitle(), item.isChecked());
            settings.add(new SettingItem(item.getTitle(), isChecked));
        }
        return settings;
    }

    /**
     * 保存已设置的配置信息
     */
    private void saveSettings(List<SettingItem> settings) {
        PreferencesHelperUtils preferencesHelperUtils = PreferencesHelperUtils.buildHubPreferences(requireContext());
        for (SettingItem item : settings) {
            preferencesHelperUtils.putBoolean(item.getTitle(), item.isChecked());
        }
    }

    /**
     * Maps grade to a stage: grade 1 gives 0, any other grade below 10 gives 1 (grade 5 gives 1),
     * and grade 10 with outGrade under 20 gives 2. Everything else gives 4 when listening and
     * speaking success are both 1, otherwise 3.
     */
    private void setSentenceLearningProcess() {
        int grade = sentenceLearningCo.getGrade();
        int sentenceStatus = 0;
        if (grade == 1) {
            sentenceStatus = 0;
        } else if (grade < 10) {
            sentenceStatus = 1;
        } else if (grade == 10 && sentenceLearningCo.getOutGrade() < 20) {
            sentenceStatus = 2;
        } else {
            if (sentenceLearningCo.getListenSuccess() == 1 && sentenceLearningCo.getSpeakSuccess() == 1) {
                sentenceStatus = 4;//熟练掌握(听力与跟读均熟练掌握)
            } else {
                sentenceStatus = 3;//反复巩固(听力与跟读未掌握)
            }
        }
        //跟随学习进度变更状态
        updateSentenceStatus(sentenceStatus);
        //根据本局练习结果，更新提示信息
        updateImporveLevel();
    }

    /**
     * 跟随学习进度变更状态
     */
    private void updateSentenceStatus(int sentenceStatus) {
        // All five labels are dimmed first, so a stage that goes down on refresh is shown
        // correctly.
        binding.textInitial.setAlpha(0.5f);
        binding.textListenFamiliar.setAlpha(0.5f);
        binding.textSpeakFamiliar.setAlpha(0.5f);
        binding.textReinforce.setAlpha(0.5f);
        binding.textMastered.setAlpha(0.5f);
        // Stages are cumulative: stage n highlights the first n + 1 labels.
        switch (sentenceStatus) {
            case 0:
                highlightText(binding.textInitial);
                break;
            case 1:
                highlightText(binding.textInitial);
                highlightText(binding.textListenFamiliar);
                break;
            case 2:
                highlightText(binding.textInitial);
                highlightText(binding.textListenFamiliar);
                highlightText(binding.textSpeakFamiliar);
                break;
            case 3:
                highlightText(binding.textInitial);
                highlightText(binding.textListenFamiliar);
                highlightText(binding.textSpeakFamiliar);
                highlightText(binding.textReinforce);
                break;
            case 4:
                highlightText(binding.textInitial);
                highlightText(binding.textListenFamiliar);
                highlightText(binding.textSpeakFamiliar);
                highlightText(binding.textReinforce);
                highlightText(binding.textMastered);
                break;
        }
    }

    private boolean showAllStep=false;

    /**
     * 根据本局练习结果，更新提示信息
     */
    private void updateImporveLevel() {

        //听力进度(1-7)：听着不陌生、熟悉句子结构、熟悉场景表达、熟悉相似表达、轻松听懂、快速听懂、听力掌握
        //口语进度(11-15)：跟着说出来、自己说出来、流畅说出来、快速说出来、口语掌握
        String improveLevelTitle = "正在突破：";
        // Retraining shows no progress or review panel.
        if(isRetrain){
            return;
        }
        if (iStep <= 7) {
            String[] levelText = {"听着不陌生", "熟悉句子结构", "熟悉场景表达", "熟悉相似表达", "轻松听懂", "快速听懂", "听力掌握"};
            String iStepName ="听力复习与口语练习";
            int listenStep=0;
            // A local copy, so moving past the listening range (clamped to 10) does not change the
            // field that is saved for recreation.
            int nextStep=this.nextStep;
            // nextStep 1 to 9 names the next listening level. Index nextStep - 1 must fall within
            // the seven names, so values 8 and 9 would go past the end of the array. For nextStep
            // 3, the label is "熟悉场景表达" and the counter reads 2/7.
            if(nextStep<10){
                iStepName =levelText[nextStep-1];
                listenStep=nextStep-1;
            }else{
                // Listening finished: the counter reads 7/7, and progress 10 makes all seven icons
                // visible with none marked as next.
                listenStep=7;
                nextStep=10;

            }
            // The prefix changes from "正在突破：" to "下一步：" only after a successful attempt.
            if(isSuccess){
                improveLevelTitle = "下一步：";
            }
            if(showAllStep){
                binding.linearLayoutLevelLearnListen.setVisibility(View.VISIBLE);
                binding.linearLayoutLevelLearnListenSimple.setVisibility(View.GONE);

                ImageView[] images = {binding.image1, binding.image2, binding.image3, binding.image4, binding.image5, binding.image6, binding.image7};
                int progress = nextStep;
                // Icons up to progress are made visible, and the one at progress - 1 gets the
                // next-step drawable; icons past progress are not touched.
                for (int i = 0; i < images.length; i++) {
                    if (i < progress) {
                        images[i].setVisibility(View.VISIBLE);
                        if (i == progress - 1) {
                            images[i].setImageResource(R.drawable.next2);
                        }
                    }
                }
            }else {
                binding.linearLayoutLevelLearnListen.setVisibility(View.GONE);
                binding.linearLayoutLevelLearnListenSimple.setVisibility(View.VISIBLE);
                binding.textViewListenStep.setText(""+listenStep+"/7");
                binding.textViewListenNext.setText(improveLevelTitle);
                binding.textViewListenNextName.setText(iStepName);
            }
        } else if (iStep >= 11&&iStep<=15) {
            String[] levelText = {"跟着说出来", "自己说出来", "流畅说出来", "快速说出来", "口语掌握"};
            String iStepName ="口语复习与泛化";
            int nStep=0;
            int SpeakStep=0;
            // Below 20, the name index nextStep - 11 needs nextStep from 11 to 15. For 13, the
            // label is "流畅说出来", icons 11 to 13 are visible with 13 marked, and the counter reads
            // 2/5.
            if(nextStep<20){
                iStepName =levelText[nextStep-11];
                SpeakStep=nextStep-10;
                nStep=nextStep-11;
            }else{
                // Speaking finished: progress 20 is larger than the five icons, so all are shown
                // with none marked, and the counter reads 5/5.
                SpeakStep=20;
                nStep=5;
            }
            if(isSuccess){
                improveLevelTitle ="下一步：";
            }
            if(showAllStep){
                binding.linearLayoutLevelLearnSpeak.setVisibility(View.VISIBLE);
                binding.linearLayoutLevelLearnSpeakSimple.setVisibility(View.GONE);
                ImageView[] images = {binding.image11, binding.image12, binding.image13, binding.image14, binding.image15};
                int progress =  SpeakStep;
                for (int i = 0; i < images.length; i++) {
                    if (i < progress) {
                        images[i].setVisibility(View.VISIBLE);
                        if (i == progress - 1) {
                            images[i].setImageResource(R.drawable.next2);
                        }
                    }

                }
            }else{
                binding.linearLayoutLevelLearnSpeak.setVisibility(View.GONE);
                binding.linearLayoutLevelLearnSpeakSimple.setVisibility(View.VISIBLE);
                binding.textViewSpeakStep.setText(""+nStep+"/"+5);
                binding.textViewSpeakNext.setText(improveLevelTitle);
                binding.textViewSpeakNextName.setText(iStepName);
            }

        } else if (iStep == 10) {

            // The panel appears only when the average, this time and the improvement are all
            // positive; an average of 2500 and a time of 2000 show 2.5秒, 2.0秒 and 20.0%.
            if(listenTimeAve >0&&listenLastTime >0&&listenImprove >0){
                binding.linearLayoutReview.setVisibility(View.VISIBLE);
                binding.textViewReviewImprove.setText("听力熟练度提升");
                binding.textViewTimeAve.setText((double)listenTimeAve/1000+"秒");
                binding.textViewTimeLast.setText((double) listenLastTime /1000+"秒");
                binding.textViewTimeImprove.setText((double)listenImprove/10+"%");
            }


        } else if (iStep == 20) {
            // Same display as listening, using the speaking values; these stay 0 when the step
            // index was 3.
            if(speakTimeAve >0&&speakLastTime >0&&speakImprove >0){
                binding.linearLayoutReview.setVisibility(View.VISIBLE);
                binding.textViewReviewImprove.setText("口语熟练度提升");
                binding.textViewTimeAve.setText((double)speakTimeAve/1000+"秒");
                binding.textViewTimeLast.setText((double) speakLastTime /1000+"秒");
                binding.textViewTimeImprove.setText((double)speakImprove/10+"%");
            }
        }
    }

    /**
     * 跟随学习进度高亮显示节点与文字
     */
    private void highlightText(TextView textView) {
        // Uses the theme's primary color, so highlights follow the active theme.
        textView.setTextColor(ThemeUtils.getThemeAttrColor(getContext(), R.attr.colorPrimary));
        textView.setAlpha(1.0f);
        textView.setTypeface(null, Typeface.BOLD);
    }

    /**
     * 中英文显示/隐藏
     */
    private void onShowText() {
        // Toggles only the translation card; the original sentence stays visible.
        if (binding.cardViewChinese.getVisibility() == View.GONE) {
            binding.cardViewChinese.setVisibility(View.VISIBLE);
        } else {
            binding.cardViewChinese.setVisibility(View.GONE);
        }
    }

    private void onReTrain() {
        // Retraining is requested through an application broadcast; this fragment does not change
        // its own state.
        BigmouthApplication.getInstance().sendBroadRetrain();
    }

    /**
     * Needs sentenceLearningCo and the computed averages and improvements in place, so initView
     * calls it last and onShowAllStep only after setting the flag.
     */
    private void refreshView() {
        binding.textViewContext.setText(sentenceLearningCo.getDialogue());
        binding.textViewChinese.setText(sentenceLearningCo.getDialogueCn());
        setSentenceLearningProcess();
    }

}
