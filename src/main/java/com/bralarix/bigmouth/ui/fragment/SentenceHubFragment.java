/*
 * Shows one sentence after a practice step: it plays the sentence audio, shows the text and its
 * translation, shows a tip, draws listening and speaking time trend charts, marks a five-stage
 * learning level, and lights step markers. newInstance writes the fragment's fields directly.
 * onSaveInstanceState copies them into a LocalViewModel, and initView reads them back whenever
 * that model is non-empty, so the state survives recreation without going through a Bundle.
 * initView wires the controls, either restores that state or applies the auto-play and auto-chart
 * preferences, computes averages and improvement rates for the charts, and then calls refreshView
 * to paint the text, tip and level indicators. The settings dialog saves two boolean preferences
 * keyed by their titles and then reruns initView.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

    FragmentSentenceHubBinding binding;

    /**
     * Seeded with the current time and used only to pick the tip index in newInstance.
     */
    private static final Random random = new Random(System.currentTimeMillis());
    /**
     * tipSuccess and tipFail are indexed with the same value from nextInt(3), so each array must
     * keep at least three entries.
     */
    private static final String[] tipSuccess = {"完成得很好!下一步练习已安排", "已安排该句下一步的练习", "很棒!下一步继续发挥"};
    private static final String[] tipFail = {"稍后巩固一下,本句会掌握得更稳","已记录本次练习结果,稍后自动开启短暂复练","将安排一次巩固练习,帮你学得更扎实"};

    /**
     * The titles double as preference keys. initView reads these by position, so index 0 must stay
     * auto-play and index 1 must stay auto-chart.
     */
    List<SettingItem> defaultSettings = Arrays.asList(
            new SettingItem("自动播放音频", true),
            new SettingItem("自动显示趋势图", false)
    );

    SentenceLearningCo sentenceLearningCo;
    private AudioPlayer audioPlayer;
    private LocalViewModel localViewModel;

    // 学习流程
    private boolean isSuccess;
    /**
     * Values acted on here: 1 is a new sentence, 1 to 7 is the listening ladder, 10 is listening
     * review, 11 to 15 is the speaking ladder, 20 is speaking review, and 7 and 15 also show the
     * tip.
     */
    private int iStep;      // 当前学习步骤
    private int iStepIndex; // 学习流程的索引
    private  String tipText;
    /**
     * Milliseconds, as the chart axes and the divide-by-1000 "秒" labels show.
     */
    private  int times;     // 本次练习耗时

    // 学习度
    private int listenTimeAve;
    /**
     * Averages of the last four recorded times in milliseconds, computed before this session's
     * time is added.
     */
    private int speakTimeAve;

    /**
     * These stay 0 unless this session beat the average, and a zero value keeps the review panel
     * hidden.
     */
    private int listenLastTime;
    private int speakLastTime;
    /**
     * Example: average 4000 and this time 3000 give 1000*(4000-3000)/4000 = 250, which is
     * displayed as 25.0%.
     */
    private int listenImprove; //提升率，放大1000倍
    private int speakImprove; //提升率，放大1000倍

    /**
     * iSentence must be a valid index into the recommendation's sentence list. The player and its
     * audio are built here, before any view exists, and the progress bar is attached later in
     * initView. The tip is picked once, so a restored fragment keeps the same text.
     */
    public static SentenceHubFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iSentence, int iStep, int iStepIndex, boolean success, int times) {
        SentenceHubFragment sentenceHubFragment = new SentenceHubFragment();
        // 学习句子
        sentenceHubFragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(iSentence);

        // 音频地址处理
        sentenceHubFragment.audioPlayer = AudioPlayer.build();
        Audio audio = Audio.buildBySentence(sentenceHubFragment.sentenceLearningCo);
        sentenceHubFragment.audioPlayer.setAudio(audio);

        // 完成学习流程所需变量
        sentenceHubFragment.isSuccess = success;
        sentenceHubFragment.iStep = iStep;
        sentenceHubFragment.iStepIndex = iStepIndex;
        sentenceHubFragment.times = times;   // 本次练习耗时

        // 系统建议
        if (iStep == 1) {
            sentenceHubFragment.tipText = "新句已引入，后续练习已安排。";
        } else {
            // A single index selects from whichever array matches success.
            int iPosition = random.nextInt(3);
            sentenceHubFragment.tipText = success ? tipSuccess[iPosition] : tipFail[iPosition];
        }
        return sentenceHubFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This model is scoped to the fragment instance and outlives a configuration change, which
        // is what initView's restore path relies on.
        this.localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSentenceHubBinding.inflate(inflater, container, false);

        initView();

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The keys must match the reads in initView, where the int and boolean values are cast
        // back and unboxed.
        this.localViewModel.put("sentenceLearningCo", this.sentenceLearningCo);
        this.localViewModel.put("audioPlayer", this.audioPlayer);
        this.localViewModel.put("isSuccess", this.isSuccess);
        this.localViewModel.put("iStep", this.iStep);
        this.localViewModel.put("iStepIndex", this.iStepIndex);
        this.localViewModel.put("tipText", this.tipText);
        this.localViewModel.put("times", this.times);

        // This marks that state was just saved. onResume clears it, so a save followed by a resume
        // does not keep the player alive.
        this.isChangeConfig = true;
    }

    private boolean isChangeConfig = false;
    @Override
    public void onResume() {
        super.onResume();
        this.isChangeConfig = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player is kept only when the flag is set, the activity is present and the activity
        // is changing configurations. The same AudioPlayer object then stays in the model and is
        // reattached after recreation.
        if (!this.isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            this.audioPlayer.destroy();
        }
    }

    /**
     * Runs from onCreateView and again after the settings dialog is confirmed, so the listeners
     * and charts are reassigned each time.
     */
    private void initView() {
        // 界面事件处理
        binding.floatingActionButtonPlay.setOnClickListener(item -> play());
        binding.buttonShowPicture.setOnClickListener(item -> onShowPicture());
        binding.buttonShowText.setOnClickListener(item -> onShowText());
        binding.buttonConfig.setOnClickListener(item -> config());
        binding.buttonSlowPlay.setOnClickListener(item -> slowPlay());
        binding.buttonDocument.setOnClickListener(item -> onShowSentenceInfo());
        binding.buttonSentence.setOnClickListener(item -> onShowSenceFunctionSentence());

        binding.linearLayoutSpeakMoreShow.setOnClickListener(item -> onShowSpeakTrainMore());
        binding.linearLayoutListenMoreShow.setOnClickListener(item -> onShowListenTrainMore());

        // 控件关联播放类
        if (!this.localViewModel.isEmpty()) this.audioPlayer = (AudioPlayer) this.localViewModel.get("audioPlayer");
        this.audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);

        // 支持字典查询
        binding.textViewContext.setEnableSelect(true);
        // A selected word is passed to the application, which broadcasts it for a dictionary
        // lookup.
        binding.textViewContext.setSelectEvent(new WordSelectEvent() {
            @Override
            public void onSelected(String word) {
                BigmouthApplication.getInstance().sendBroadQueryWord(word);
            }
        });

        // 是否重新加载界面
        if (!this.localViewModel.isEmpty()) {
            this.sentenceLearningCo = (SentenceLearningCo) this.localViewModel.get("sentenceLearningCo");

            this.audioPlayer = (AudioPlayer) this.localViewModel.get("audioPlayer");
            this.isSuccess = (boolean) this.localViewModel.get("isSuccess");
            this.iStep = (int) this.localViewModel.get("iStep");
            this.iStepIndex = (int) this.localViewModel.get("iStepIndex");
            this.tipText = (String) this.localViewModel.get("tipText");
            this.times = (int) this.localViewModel.get("times");
        } else {
            // 自动播放音频及显示趋势图
            PreferencesHelperUtils preferences = PreferencesHelperUtils.buildHubPreferences(requireContext());

            // 自动播放
            boolean autoPlay = preferences.getBoolean(this.defaultSettings.get(0).getTitle(), this.defaultSettings.get(0).isChecked());
            if(autoPlay) {
                this.play();
            }

            // 自动显示趋势图
            boolean autoShowPicture = preferences.getBoolean(this.defaultSettings.get(1).getTitle(), this.defaultSettings.get(1).isChecked());
            if(autoShowPicture) {
                this.showPicture();
            }
        }

        // 趋势图展示
        List<Integer> listenTimeArray = makeList(this.sentenceLearningCo.getListenTimeList());
        List<Integer> speakTimeArray = makeList(this.sentenceLearningCo.getSpeakTimeList());

        // The averages come from history only, and the current time is appended after them.
        listenTimeAve = aveLastFour(listenTimeArray);
        speakTimeAve = aveLastFour(speakTimeArray);
        // Only a successful step 10 or step 20 adds this session's time to its chart. Example:
        // history [5000,4000,3000] averages 4000, and a time of 3000 gives listenImprove 250 and
        // listenLastTime 3000.
        if (isSuccess && iStep == 10) {
            listenTimeArray.add(this.times); // 把本次练习补上

            if (this.times < listenTimeAve) {
                listenImprove = 1000 * (listenTimeAve - this.times) / listenTimeAve;
                listenLastTime = this.times;
            }
        } else if (isSuccess && iStep == 20) {
            speakTimeArray.add(this.times); // 把本次练习补上
            // This if has no braces and governs the nested if, so at iStepIndex 3 the time is
            // charted but no improvement is computed.
            if (iStepIndex != 3)
            if (this.times < speakTimeAve) {
                speakImprove = 1000 * (speakTimeAve - this.times) / speakTimeAve;
                speakLastTime = this.times;
            }
        }
        // Both charts use a 20000 ms axis, with target lines at 3000 ms for listening and 6000 ms
        // for speaking.
        binding.listeningChart.setTimeData(listenTimeArray, 1000 * 20, 1000 * 3);   // 20秒轴，3秒目标
        binding.speakingChart.setTimeData(speakTimeArray, 1000 * 20, 1000 * 6);   // 20秒轴，6秒目标

        // 刷新界面
        refreshView();
    }

    /**
     * Copies the list in reverse so the newest entry comes first, sums up to four entries, and
     * integer-divides by how many were summed. Example: [1000,2000,3000,4000,5000] gives
     * 5000+4000+3000+2000 = 14000, and 14000/4 = 3500. An empty list or a zero sum gives 0.
     */
    private int aveLastFour(List<Integer> list) {
        int ave = 0;
        int count = 0;
        List<Integer> listR = new ArrayList<>();
        for(Integer item:list) {
            listR.add(0,item);
        }

        for (int i = 0; i < 4; i++) {
            if (i < listR.size()) {
                ave = ave + listR.get(i);
                count++;
            }
        }

        if (ave == 0 || count == 0)
            return 0;
        else
            return ave / count;
    }

    // json
    private List<Integer> makeList(String source) {
        // Parses a JSON integer array with fastjson. An empty source gives a new empty list, which
        // initView may append to.
        List<Integer> result = new ArrayList<>();
        if (!StringUtils.isEmpty(source))
            result = JSONArray.parseArray(source, Integer.class);
        return result;
    }

    // 播放
    private void play() {
        // A tap is ignored while audio is already playing, and slowPlay follows the same rule.
        if (!this.audioPlayer.isPlaying()) {
            this.audioPlayer.play();
        }
    }

    // 慢放
    private void slowPlay() {
        if (!this.audioPlayer.isPlaying()) {
            this.audioPlayer.slowPlay();
        }
    }

    // 趋势图开关
    private void onShowPicture() {
        // The chart visibility decides the toggle direction, and the title is shown or hidden
        // along with the chart.
        if (binding.linearLayoutTime.getVisibility() == View.VISIBLE) {
            hidePicture();
        } else {
            showPicture();
        }
    }

    // 显示趋势图
    private void showPicture() {
        binding.linearLayoutTime.setVisibility(View.VISIBLE);
        binding.linearLayoutTimeTitle.setVisibility(View.VISIBLE);
    }

    // 隐藏趋势图
    private void hidePicture() {
        binding.linearLayoutTime.setVisibility(View.GONE);
        binding.linearLayoutTimeTitle.setVisibility(View.GONE);
    }

    // 显示设置
    private void config() {
        // Builds fresh items from the stored values, so ticking boxes never changes
        // defaultSettings.
        List<SettingItem> items = this.getSavedSettings();

        // 准备选项文本数组
        String[] options = new String[items.size()];
        boolean[] checkedItems = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            options[i] = items.get(i).getTitle();
            checkedItems[i] = items.get(i).isChecked();
        }

        // 创建并显示AlertDialog
        new AlertDialog.Builder(requireContext())
                .setTitle("设置")
                .setMultiChoiceItems(options, checkedItems, (dialog, index, isChecked) -> items.get(index).setChecked(isChecked))
                .setPositiveButton("确定", (dialog, which) -> {
                    // 处理用户点击确定按钮的事件
                    saveSettings(items);
                    // Reruns initView after saving so the new preferences take effect at once.
                    initView();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // 支持训练指南
    private void onShowSentenceInfo() {
        // 弹出窗口
        Intent intent = new Intent(getContext(), InfoActivity.class);
        // The info screen receives the sentence id and the sentence text.
        intent.putExtra("id", sentenceLearningCo.getSentenceId());
        intent.putExtra("sentence", sentenceLearningCo.getDialogue());
        startActivity(intent);
    }

    private void onShowSenceFunctionSentence() {
        // 弹出窗口
        Intent intent = new Intent(requireActivity(), SentenceLearnListActivity.class);
        // Opens the list of sentences that share this sentence's scene and function at its target
        // level, with bookId passed as the string "0".
        intent.putExtra("type", "sceneFunction");
        intent.putExtra("bookId", "0");
        intent.putExtra("level", sentenceLearningCo.getTargetLevel());
        intent.putExtra("scene", this.sentenceLearningCo.getScene());
        intent.putExtra("function", this.sentenceLearningCo.getFunctionDesc());
        startActivity(intent);
    }

    // 读取设置值
    private List<SettingItem> getSavedSettings() {
        List<SettingItem> list = new ArrayList<>();

        PreferencesHelperUtils preferences = PreferencesHelperUtils.buildHubPreferences(requireContext());
        for (SettingItem item : defaultSettings) {
            // 读取选中状态，如果不存在则使用默认值
            boolean checked = preferences.getBoolean(item.getTitle(), item.isChecked());
            list.add(new SettingItem(item.getTitle(), checked));
        }
        return list;
    }

    // 保存设置值
    private void saveSettings(List<SettingItem> items) {
        PreferencesHelperUtils preferences = PreferencesHelperUtils.buildHubPreferences(requireContext());
        for (SettingItem item : items) {
            // 保存用户设置的选中状态
            preferences.putBoolean(item.getTitle(), item.isChecked());
        }
    }


    // 刷新界面
    private void refreshView() {
        binding.textViewContext.setText(this.sentenceLearningCo.getDialogue());
        binding.textViewChinese.setText(this.sentenceLearningCo.getDialogueCn());

        // 设置系统提示
        binding.bottomTipCard.setVisibility(View.GONE);
        if (this.iStep == 1) {
            binding.bottomTipCard.setVisibility(View.VISIBLE);
            binding.imageViewTip.setVisibility(View.GONE);
            binding.textViewTip.setText(this.tipText);
        } else if (this.iStep == 7 || this.iStep == 15) {
            binding.bottomTipCard.setVisibility(View.VISIBLE);
            if (isSuccess) {
                binding.textViewTip.setText(this.tipText);
            } else {
                binding.imageViewTip.setVisibility(View.GONE);
                binding.textViewTip.setText(this.tipText);
            }
        }

        setSentenceLearningProcess();
    }

    //显示句子学习程度，并点亮
    private void setSentenceLearningProcess() {
        // 句子学习度
        int currentStatus = 0;
        // Maps grade to a stage. Grade 1 gives 0. Grades below 10 other than 1 give 1. Grade 10
        // with outGrade below 20 gives 2. Otherwise a grade of at least 10 gives 4 when both
        // success flags are 1, and 3 if not. Example: grade 12 with listen success 1 and speak
        // success 0 gives 3.
        int grade = this.sentenceLearningCo.getGrade();
        int outGrade = this.sentenceLearningCo.getOutGrade();
        int successL = this.sentenceLearningCo.getListenSuccess();
        int successS = this.sentenceLearningCo.getSpeakSuccess();

        // 第 1 阶段：初次认知
        if (grade == 1) {
            currentStatus = 0;
        } else if (grade >= 10) {
            if (grade == 10 && outGrade < 20) {
                currentStatus = 2;
            } else  if (successL == 1 && successS == 1) {
                currentStatus = 4;
            } else {
                currentStatus = 3;
            }
        } else  {  // grade < 10
            currentStatus = 1;
        }

        updateSentenceStatus(currentStatus);
        updateImporveLevel();//以提升率点亮
    }

    //点亮句子学习度
    private void updateSentenceStatus(int currentStatus) {
        // All five labels are dimmed first, then the first currentStatus+1 labels are highlighted,
        // so status 4 lights them all.
        binding.textInitial.setAlpha(0.5F);
        binding.textListenFamiliar.setAlpha(0.5F);
        binding.textSpeakFamiliar.setAlpha(0.5F);
        binding.textReinforce.setAlpha(0.5F);
        binding.textMastered.setAlpha(0.5F);
        // 根据状态更新透明度
        switch (currentStatus) {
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

    //动态更新点亮台阶数
    private void updateImporveLevel() {
        // A failed step lights one marker fewer. Example: iStep 5 that failed lights image1 to
        // image4.
        if (iStep <= 7) {
            binding.linearLayoutLevelLearnListen.setVisibility(View.VISIBLE);
            ImageView[] images = new ImageView[]{binding.image1, binding.image2, binding.image3, binding.image4, binding.image5, binding.image6, binding.image7};
            int steps = isSuccess ? iStep : iStep - 1;
            for (int i = 0; i < steps; i++) {
                images[i].setVisibility(View.VISIBLE);
            }
        } else if (iStep >= 11 && iStep <= 15) {
            binding.linearLayoutLevelLearnSpeak.setVisibility(View.VISIBLE);
            ImageView[] images = new ImageView[]{binding.image11, binding.image12, binding.image13, binding.image14, binding.image15};
            // The speaking ladder subtracts 10. Example: a successful iStep 13 lights image11 to
            // image13, while steps 8 and 9 light nothing.
            int steps = isSuccess ? iStep : iStep - 1;
            for (int i = 0; i < steps - 10; i++) {
                images[i].setVisibility(View.VISIBLE);
            }
        } else if (iStep == 10) {
            // The panel appears only when initView computed an improvement. Example: an average of
            // 4000 reads "4.0秒" and an improvement of 250 reads "25.0%".
            if (listenTimeAve > 0 && listenLastTime > 0 && listenImprove > 0) {
                binding.linearLayoutReview.setVisibility(View.VISIBLE);
                binding.textViewReviewImprove.setText("听力熟练度提升");
                binding.textViewTimeAve.setText((double) listenTimeAve / 1000 + "秒");
                binding.textViewTimeLast.setText((double) listenLastTime / 1000 + "秒");
                binding.textViewTimeImprove.setText((double) listenImprove / 10 + "%");
            }
        } else if (iStep == 20) {
            if (speakTimeAve > 0 && speakLastTime > 0 && speakImprove > 0) {
                binding.linearLayoutReview.setVisibility(View.VISIBLE);
                binding.textViewReviewImprove.setText("口语熟练度提升");
                binding.textViewTimeAve.setText((double) speakTimeAve / 1000 + "秒");
                binding.textViewTimeLast.setText((double) speakLastTime / 1000 + "秒");
                binding.textViewTimeImprove.setText((double) speakImprove / 10 + "%");
            }
        }
    }

    /**
     * Applies the theme's primary color, full opacity and bold to the given TextView.
     */
    private void highlightText(TextView imageView) {
        imageView.setTextColor(ThemeUtils.getThemeAttrColor(getContext(), R.attr.colorPrimary));
        imageView.setAlpha(1.0F);
        imageView.setTypeface(null, Typeface.BOLD);
    }

    // 中文句子切换
    private void onShowText() {
        // Each tap flips the Chinese translation card between shown and gone.
        if (binding.cardViewChinese.getVisibility() == View.GONE) {
            binding.cardViewChinese.setVisibility(View.VISIBLE);
        } else {
            binding.cardViewChinese.setVisibility(View.GONE);
        }
    }

    // 听力训练更多说明
    private void onShowListenTrainMore() {
        // These detail panels are only ever shown here and nothing in this class hides them again.
        binding.linearLayoutListenMore.setVisibility(View.VISIBLE);
    }

    // 口语训练更多说明
    private void onShowSpeakTrainMore() {
        binding.linearLayoutSpeakMore.setVisibility(View.VISIBLE);
    }

    /**
     * The checked flag is mutable so the dialog can edit copies in place before saveSettings
     * writes them.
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
}
