/*
 * Runs a "read the scene, pick the sentence" multiple-choice step for one recommended sentence,
 * and reports to the application whether the pick was right and how long it took. initView asks
 * SpeakTrainViewModel for the training data, or restores saved fields from LocalViewModel after
 * the fragment is recreated. When the data arrives, the observer builds the hint text, calls
 * generateOptions to fill the three answer slots, redraws and starts the clock. The field status
 * holds all screen state, and refreshView redraws everything from it: SHOW_SCENE, then WAIT_SELECT
 * on "start", then SELECTED on the first tap of an option. "Continue" then calls onEnd.
 */
package com.bralarix.bigmouth.ui.fragment.recommend.speak;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.speaktrain.Distractor;
import com.bralarix.bigmouth.bussines.speaktrain.SpeakTrainingData;
import com.bralarix.bigmouth.bussines.speaktrain.Substitution;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.speaktrain.SpeakTrainDto;
import com.bralarix.bigmouth.databinding.FragmentSentenceSpeakSelectByNewSceneBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.ThemeUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.ui.ToastShowUtils;
import com.bralarix.bigmouth.viewmodel.web.speaktrain.SpeakTrainViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 看场景，选句子的选择题；
 */
public class SentenceSpeakSelectByNewSceneFragment extends Fragment {

    FragmentSentenceSpeakSelectByNewSceneBinding binding;
    private ActivityResultLauncher<String> requestPermissionLauncher;
    SentenceLearningCo sentenceLearningCo;
    private AudioPlayer audioPlayer;

    /**
     * beginTime is set when the training data has been shown, and endTime on the first option tap.
     * onEnd reports their difference in milliseconds.
     */
    long beginTime;
    long endTime;

    private SpeakTrainViewModel speakTrainViewModel;
    SpeakTrainingData speakTrainingData;

    private LocalViewModel localViewModel;
    boolean isChangeConfig = false;

    /**
     * Only refreshView reads this. The start button sets WAIT_SELECT, the return icon goes back to
     * SHOW_SCENE, and selectOption sets SELECTED.
     */
    private Status status = Status.SHOW_SCENE;
    private String coreScene = "";//正确选项的场景描述
    private String cueChunksEn = "";//提示；

    /**
     * Three slots match buttons A, B and C. Exactly one slot holds the correct sentence, and
     * rightAnswerIndex is its slot. Both indices stay -1 until generateOptions runs or an option
     * is tapped.
     */
    Distractor[] options = new Distractor[3];
    int rightAnswerIndex = -1;
    int iSelectOptionIndex = -1;

    /**
     * The chosen sentence and its player are set directly on the instance, not through an
     * arguments Bundle. A recreated fragment therefore gets them back from localViewModel in
     * initView.
     */
    public static SentenceSpeakSelectByNewSceneFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        SentenceSpeakSelectByNewSceneFragment sentenceSpeakSelectByNewSceneFragment = new SentenceSpeakSelectByNewSceneFragment();
        sentenceSpeakSelectByNewSceneFragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(index);

        sentenceSpeakSelectByNewSceneFragment.audioPlayer = AudioPlayer.build();
        sentenceSpeakSelectByNewSceneFragment.audioPlayer.setAudio(Audio.buildBySentence(sentenceSpeakSelectByNewSceneFragment.sentenceLearningCo));
        return sentenceSpeakSelectByNewSceneFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both view models are scoped to this fragment, so LocalViewModel keeps the saved fields
        // across a configuration change. This is what lets initView restore them.
        speakTrainViewModel = new ViewModelProvider(this).get(SpeakTrainViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentSentenceSpeakSelectByNewSceneBinding.inflate(inflater, container, false);

        // initView wires the listeners, then either restores state or starts the query. It needs
        // the binding inflated just above.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //保存相关数据；
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("status", status);
        localViewModel.put("coreScene", coreScene);
        localViewModel.put("cueChunksEn", cueChunksEn);
        localViewModel.put("beginTime", beginTime);
        localViewModel.put("endTime", endTime);
        localViewModel.put("options", options);
        localViewModel.put("rightAnswerIndex", rightAnswerIndex);
        localViewModel.put("iSelectOptionIndex", iSelectOptionIndex);

        // This tells onDestroy that state was just saved, so the player stored above is not
        // destroyed while the activity recreates itself.
        isChangeConfig = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing the flag here means a destroy that comes after resuming, with no new save,
        // releases the player.
        isChangeConfig = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player is kept only when state was saved since the last resume and the activity is
        // changing configuration; then the recreated fragment reuses it from localViewModel.
        if( !isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations() ) {
            //释放资源；
            audioPlayer.destroy();
        }
    }

    private void initView() {

        speakTrainViewModel.getSpeakTrain().observe(getViewLifecycleOwner(), speakTrainDtoEvent -> {
            // The observer acts only when getContentIfNotHandled returns a non-null value.
            SpeakTrainDto speakTrainDto = speakTrainDtoEvent.getContentIfNotHandled();
            if( speakTrainDto != null ) {
                // The training JSON from the server is parsed with fastjson into the cue chunks,
                // substitutions, distractors and sentence template used below.
                speakTrainingData = JSONObject.parseObject(speakTrainDto.getTrainJson(), SpeakTrainingData.class);

                //获取提示
                cueChunksEn = "";
                // Builds a comma-separated hint from the cue chunks; a chunk containing the
                // "[REPLACE]" marker is left out.
                for( String text : speakTrainingData.getCueChunksEn() ) {
                    if( !text.contains("[REPLACE]") ) {
                        if( cueChunksEn.length() > 0 ) {
                            cueChunksEn += ", ";
                        }
                        cueChunksEn += text;
                    }
                }

                //生成选项；
                generateOptions();
                refreshView();

                // Timing starts only after the scene and options are ready, so network time is not
                // counted.
                beginTime = System.currentTimeMillis();
            }
        });

        binding.buttonStartSelect.setOnClickListener(view -> {
            status = Status.WAIT_SELECT;
            refreshView();
        });

        //返回
        binding.imageViewReturn.setOnClickListener(view -> {
            // Returning to the scene works only before a choice. Once SELECTED, the marked answer
            // stays.
            if( status == Status.WAIT_SELECT ) {
                status = Status.SHOW_SCENE;
                refreshView();
            }
        });

        //点击提示按钮；
        binding.imageInfo.setOnClickListener(view -> {
            // The hint toggles on each tap, and the tip toast appears only when the hint is being
            // shown.
            if( binding.textTip.getVisibility() == View.VISIBLE ) {
                binding.textTip.setVisibility(View.GONE);
            } else {
                binding.textTip.setVisibility(View.VISIBLE);
                ToastShowUtils.showTip(getActivity());
            }
        });

        //选择的选项；
        binding.buttonOptionA.setOnClickListener(view -> {
            selectOption(0);
        });
        binding.buttonOptionB.setOnClickListener(view -> {
            selectOption(1);
        });
        binding.buttonOptionC.setOnClickListener(view -> {
            selectOption(2);
        });

        //继续
        binding.buttonContinue.setOnClickListener(view -> {
            onEnd();
        });

        //检查是否有数据；
        if( !localViewModel.isEmpty() ) {
            audioPlayer = localViewModel.get("audioPlayer");
            status = localViewModel.get("status");
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            coreScene = localViewModel.get("coreScene");
            cueChunksEn = localViewModel.get("cueChunksEn");
            beginTime = localViewModel.get("beginTime");
            endTime = localViewModel.get("endTime");
            options = localViewModel.get("options");
            rightAnswerIndex = localViewModel.get("rightAnswerIndex");
            iSelectOptionIndex = localViewModel.get("iSelectOptionIndex");

            refreshView();
        } else {
            // On a fresh load the observer above fills the screen when the data arrives. Until
            // then the scene text stays empty.
            speakTrainViewModel.querySpeakTrain(sentenceLearningCo.getSentenceId());

            //新加载数据；
            binding.textScene.setText("");
        }

        //播放进度条；
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
    }

    /** 生成选项 **/
    private void generateOptions() {

        //1 选择句子的场景；
        List<Substitution> substitutions = new ArrayList<>();
        // The substitutions at positions 1 and 2 are used, so the list needs at least three
        // entries. After shuffling, whichever comes first supplies both the shown scene and the
        // phrase of the correct sentence.
        substitutions.add( speakTrainingData.getSubstitutions().get(1)); //取例句的第2、3条并打乱顺序；
        substitutions.add( speakTrainingData.getSubstitutions().get(2));
        Collections.shuffle(substitutions);
        coreScene = substitutions.get(0).getContextZh();

        //2 选择错误的。
        List<Distractor> distractorList = new ArrayList<>();
        // The distractors are copied before shuffling and removing, so the parsed training data is
        // not changed. At least two are needed, because two slots take one each.
        distractorList.addAll(speakTrainingData.getDistractors());
        Collections.shuffle(distractorList);

        //3 按顺序设置问题；
        List<Integer> optionIndexList = new ArrayList<>();
        // A shuffled 0, 1, 2 decides the slots: the position where 0 lands gets the correct
        // answer. For example, [2, 0, 1] gives rightAnswerIndex 1, and slots 0 and 2 take the
        // first two shuffled distractors.
        Collections.addAll(optionIndexList, 0, 1, 2);
        Collections.shuffle(optionIndexList);
        for(int i=0; i<optionIndexList.size(); i++) {
            if( optionIndexList.get(i) == 0 ) {
                rightAnswerIndex = i;
                Distractor rightAnswer = new Distractor();
                // The correct option is the template with "[REPLACE]" filled by the phrase of the
                // same substitution whose scene is shown. It has no note, unlike the distractors.
                rightAnswer.setSentence( speakTrainingData.getTemplateWithReplace().replace("[REPLACE]", substitutions.get(0).getPhrase()) );
                options[i] = rightAnswer;
            } else {
                options[i] = distractorList.remove(0);
            }
        }

        //设置选择初始状态；
        iSelectOptionIndex = -1;
    }

    /** 显示选项 **/
    private void setSelectOption() {
        // This needs options to be filled, and refreshView calls it only in WAIT_SELECT and
        // SELECTED.
        binding.buttonOptionA.setText("A. " + options[0].getSentence());
        binding.buttonOptionB.setText("B. " + options[1].getSentence());
        binding.buttonOptionC.setText("C. " + options[2].getSentence());

        binding.buttonOptionCnA.setText(options[0].getNoteZh());
        binding.buttonOptionCnB.setText(options[1].getNoteZh());
        binding.buttonOptionCnC.setText(options[2].getNoteZh());
    }

    /** 选择选项 **/
    private void selectOption(int option) {
        // Only the first tap counts, so endTime and the chosen index are fixed from then on.
        if( status == Status.SELECTED ) {
            return;
        }

        status = Status.SELECTED;
        iSelectOptionIndex = option;
        endTime = System.currentTimeMillis();

        refreshView();
    }

    /**
     * Sets the background of the button at index option to the colour of the theme attribute. Any
     * index outside 0 to 2 changes nothing.
     */
    private void setBlackColor(int option, int theme) {
        switch( option ) {
            case 0:
                binding.buttonOptionA.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionA.getContext(), theme));
                break;
            case 1:
                binding.buttonOptionB.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionB.getContext(), theme));
                break;
            case 2:
                binding.buttonOptionC.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionC.getContext(), theme));
                break;
        }
    }

    private void showNoteZh(int option) {
        switch( option ) {
            case 0:
                binding.buttonOptionCnA.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.buttonOptionCnB.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.buttonOptionCnC.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Resets all three buttons to the neutral background and hides every note, so the option list
     * starts unmarked.
     */
    private void hideNote() {
        binding.buttonOptionA.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionA.getContext(), R.attr.colorBackgroundSecondary));
        binding.buttonOptionB.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionB.getContext(), R.attr.colorBackgroundSecondary));
        binding.buttonOptionC.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionC.getContext(), R.attr.colorBackgroundSecondary));

        binding.buttonOptionCnA.setVisibility(View.GONE);
        binding.buttonOptionCnB.setVisibility(View.GONE);
        binding.buttonOptionCnC.setVisibility(View.GONE);
    }

    private void onEnd() {
        // The answer counts as correct when the chosen slot equals rightAnswerIndex. The elapsed
        // milliseconds are cast to int.
        BigmouthApplication.getInstance().sendBroadUserSelect((iSelectOptionIndex == rightAnswerIndex), (int)(endTime - beginTime));
    }

    /**
     * 刷新界面；
     */
    private void refreshView() {

        // Every section is hidden first, and then only the views for the current status are shown,
        // so no state leaves views from another one visible.
        binding.layoutScene.setVisibility(View.GONE);
        binding.scrollOptions.setVisibility(View.GONE);
        binding.buttonStartSelect.setVisibility(View.GONE);
        binding.buttonContinue.setVisibility(View.GONE);

        switch( status ) {
            case SHOW_SCENE:
                binding.textScene.setText(coreScene);
                binding.textTip.setText(cueChunksEn);

                binding.layoutScene.setVisibility(View.VISIBLE);
                binding.buttonStartSelect.setVisibility(View.VISIBLE);
                break;

            case WAIT_SELECT:
                setSelectOption();
                hideNote();

                binding.scrollOptions.setVisibility(View.VISIBLE);
                break;

            case SELECTED:
                setSelectOption();

                // A wrong pick is coloured as an error and its note is shown. The correct slot is
                // always coloured as a success, so a right pick shows only green.
                if( iSelectOptionIndex != rightAnswerIndex ) {
                    setBlackColor(iSelectOptionIndex, R.attr.colorError);
                    showNoteZh(iSelectOptionIndex);
                }
                setBlackColor(rightAnswerIndex, R.attr.colorSuccess);

                binding.buttonContinue.setVisibility(View.VISIBLE);

                binding.scrollOptions.setVisibility(View.VISIBLE);
                break;
        }
    }

    enum Status {
        SHOW_SCENE,         //显示问题
        WAIT_SELECT,        //等待选择
        SELECTED;           //已选择
    }

}
