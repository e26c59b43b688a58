/*
 * A three-choice listening quiz for one recommended sentence: the user plays its audio, opens the
 * choices, and picks the scene translation that fits what was heard. The speak-training query
 * result is parsed from JSON into SpeakTrainingData, generateOptions builds one correct and two
 * wrong options from it, and every state change ends in refreshView, which hides all controls and
 * then shows those of the current Status. Status moves LISTEN, SELECT_ANSWER, SELECTED, and back
 * to LISTEN on retrain. Fields are copied into LocalViewModel when state is saved and read back in
 * onCreate, so the player and answers survive a configuration change. Continuing broadcasts
 * whether the user succeeded within the play limit and without retrying.
 */
package com.bralarix.bigmouth.ui.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.listentrain.TextPair;
import com.bralarix.bigmouth.bussines.speaktrain.SpeakTrainingData;
import com.bralarix.bigmouth.bussines.speaktrain.Substitution;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.speaktrain.SpeakTrainDto;
import com.bralarix.bigmouth.databinding.FragmentRecommendListeningSelectSceneBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.player.AudioPlayerEvent;
import com.bralarix.bigmouth.viewmodel.web.speaktrain.SpeakTrainViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendListeningSelectSceneFragment extends Fragment {

    FragmentRecommendListeningSelectSceneBinding binding;
    SentenceLearningCo sentenceLearningCo;
    /**
     * Set in newInstance, not from fragment arguments; after recreation it is the instance stored
     * in localViewModel.
     */
    private AudioPlayer audioPlayer;
    private LocalViewModel localViewModel;
    float fSpeed;
    boolean isChangeConfig = false; // 屏幕切换标志

    private SpeakTrainViewModel speakTrainViewModel;
    SpeakTrainingData speakTrainingData;

    Status status = Status.LISTEN;
    /**
     * Three answer slots indexed 0 to 2 for buttons A to C; entries stay null until
     * generateOptions runs.
     */
    TextPair[] options = new TextPair[3];
    int rightAnswerIndex = -1;
    int iSelectOptionIndex = -1;
    boolean isRetrain = false;
    /**
     * Counts onPlayRow callbacks; iMaxPlayTimes is only shown in the counter and checked in onEnd,
     * and onPlay does not consult it.
     */
    int iPlayTimes = 0;
    int iMaxPlayTimes = 2;
    /**
     * Set after the first playback finishes; it is not among the values written to localViewModel.
     */
    boolean isPlayed = false;


    /**
     * Takes the entry at iIndex from the DTO's sentence list, which must be in range, and builds a
     * player loaded with that sentence's audio.
     */
    public static RecommendListeningSelectSceneFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto,int iIndex) {
        RecommendListeningSelectSceneFragment fragment = new RecommendListeningSelectSceneFragment();
        fragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(iIndex);
        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both providers are scoped to this fragment, so the ViewModels, and the values put into
        // localViewModel, outlive a configuration change.
        speakTrainViewModel = new ViewModelProvider(this).get(SpeakTrainViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        // Restores the values onSaveInstanceState put into localViewModel. Each key must be
        // present, because the primitive reads unbox the stored objects.
        if (savedInstanceState != null) {
            audioPlayer = localViewModel.get("audioPlayer");
            iPlayTimes = localViewModel.get("iPlayTimes");
            status = localViewModel.get("status");
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            fSpeed = localViewModel.get("fSpeed");
            options = localViewModel.get("options");
            rightAnswerIndex = localViewModel.get("rightAnswerIndex");
            iSelectOptionIndex = localViewModel.get("iSelectOptionIndex");
            isRetrain = localViewModel.get("isRetrain");
            speakTrainingData = localViewModel.get("speakTrainingData");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentRecommendListeningSelectSceneBinding.inflate(inflater, container, false);

        // 观察数据初始化完毕事件
        speakTrainViewModel.getSpeakTrain().observe(getViewLifecycleOwner(), speakTrainDtoEvent ->{
            // Only non-null content regenerates options and redraws, so each emission reshuffles
            // the options.
            SpeakTrainDto speakTrainDto = speakTrainDtoEvent.getContentIfNotHandled();
            if(speakTrainDto != null) {
                // The training JSON must map onto SpeakTrainingData with substitutions, core
                // scenarios and a template, or generateOptions fails.
                this.speakTrainingData = JSONObject.parseObject(speakTrainDto.getTrainJson(), SpeakTrainingData.class);
                generateOptions();
                refreshView();
            }
        });

        initView();

        // The query runs only on first creation; after recreation the data and options come from
        // localViewModel instead.
        if (savedInstanceState == null) {
            speakTrainViewModel.querySpeakTrain(this.sentenceLearningCo.getSentenceId());
        }

        // In LISTEN this draws only the tip, counter and play icon, so it does not need options
        // yet.
        refreshView();


        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("iPlayTimes", iPlayTimes);
        localViewModel.put("status", status);
        localViewModel.put("fSpeed", fSpeed);
        localViewModel.put("options", options);
        localViewModel.put("rightAnswerIndex", rightAnswerIndex);
        localViewModel.put("iSelectOptionIndex", iSelectOptionIndex);
        localViewModel.put("isRetrain", isRetrain);
        localViewModel.put("speakTrainingData", speakTrainingData);
        // Marks that a save happened; onResume clears it, so onDestroy keeps the player only for a
        // save that was not followed by a resume.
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
        // The player is kept only when a save has happened since the last resume and the
        // activity is changing configuration.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            // Releases the player when the fragment is really going away rather than being
            // recreated.
            audioPlayer.destroy();
        }
    }

    private void initView() {
        // Runs for each new view, so the event handler and progress bar are reattached to the new
        // binding even when the player was restored.
        audioPlayer.setPlayEvent(new MyAudioPlayerEvent());
        // 回显播放位于
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);

        // 关联事件
        binding.buttonChoose.setOnClickListener(view -> {
            onBeginSelect();
        });
        binding.imageViewPlay.setOnClickListener(view -> {
            onPlay();
        });
        binding.imageViewPlay2.setOnClickListener(view -> {
            onPlay();
        });
        binding.buttonOptionA.setOnClickListener(view -> {
            selectOption(0);
        });
        binding.buttonOptionB.setOnClickListener(view -> {
            selectOption(1);
        });
        binding.buttonOptionC.setOnClickListener(view -> {
            selectOption(2);
        });
        binding.buttonRetrain.setOnClickListener(view -> {
            onReTrain();
        });
        binding.buttonContinue.setOnClickListener(view -> onEnd());


        Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.pulse_small);
        binding.imageViewPlay.startAnimation(animation);
      }

    /**
     * Taps while audio is playing are ignored, so playback never restarts from the middle.
     */
    private void onPlay() {
        if(!audioPlayer.isPlaying()) {
            audioPlayer.play();
        }
    }

    private void onBeginSelect() {
        status = Status.SELECT_ANSWER;
        refreshView();
    }

    /**
     * iSelect is 0, 1 or 2, matching buttons A, B and C.
     */
    private void selectOption(int iSelect) {
        this.iSelectOptionIndex = iSelect;
        status = Status.SELECTED;
        refreshView();
    }

    /**
     * Only the chosen button is recolored; the correct button is not highlighted when the choice
     * is wrong.
     */
    private void setBackColor() {
        if(this.iSelectOptionIndex == this.rightAnswerIndex) {
            // 设置正确选项颜色
            setBlackColor(this.iSelectOptionIndex, R.color.success);
        } else {
            // 设置错误选项颜色
            setBlackColor(this.iSelectOptionIndex, R.color.error);
        }
    }

    /**
     * Resets all three buttons to gray_200 and hides the secondary text views that hold each
     * option's sentence text.
     */
    private void initBackColor() {
        binding.buttonOptionA.setBackgroundColor(ContextCompat.getColor(binding.buttonOptionA.getContext(), R.color.gray_200));
        binding.buttonOptionB.setBackgroundColor(ContextCompat.getColor(binding.buttonOptionB.getContext(), R.color.gray_200));
        binding.buttonOptionC.setBackgroundColor(ContextCompat.getColor(binding.buttonOptionC.getContext(), R.color.gray_200));
        binding.buttonOptionCnA.setVisibility(GONE);
        binding.buttonOptionCnB.setVisibility(GONE);
        binding.buttonOptionCnC.setVisibility(GONE);
    }

    /**
     * Any index outside 0 to 2 changes nothing.
     */
    private void showNoteZh(int index) {
        switch (index) {
            case 0:
                binding.buttonOptionCnA.setVisibility(VISIBLE);
                break;
            case 1:
                binding.buttonOptionCnB.setVisibility(VISIBLE);
                break;
            case 2:
                binding.buttonOptionCnC.setVisibility(VISIBLE);
                break;
        }
    }

    private void setBlackColor(int index, int color) {
        switch (index) {
            case 0:
                binding.buttonOptionA.setBackgroundColor(ContextCompat.getColor(binding.buttonOptionA.getContext(), color));
                break;
            case 1:
                binding.buttonOptionB.setBackgroundColor(ContextCompat.getColor(binding.buttonOptionB.getContext(), color));
                break;
            case 2:
                binding.buttonOptionC.setBackgroundColor(ContextCompat.getColor(binding.buttonOptionC.getContext(), color));
                break;
        }
    }

    /**
     * Needs at least three substitutions (index 0 is never used) and at least one core scenario
     * that differs from both wrong contexts, otherwise a get or remove(0) throws. Example: if
     * iFaults shuffles to [2, 0, 1], slot 1 holds 0, so rightAnswerIndex is 1 and options[1] gets
     * a core scenario with empty text, while slots 0 and 2 take the two shuffled substitutions in
     * order.
     */
    private void generateOptions() {
        // 产生错误选项
        List<Substitution> selelcts = new ArrayList<>();
        selelcts.add(this.speakTrainingData.getSubstitutions().get(1));
        selelcts.add(this.speakTrainingData.getSubstitutions().get(2));
        Collections.shuffle(selelcts);
        // 产生正确选项
        List<String> coreScenariosZh = new ArrayList<>();
        // Drops scenarios equal to a wrong option's context, so the correct choice never reads the
        // same as a wrong one.
        for(String coreScenarioZh : this.speakTrainingData.getCoreScenariosZh()) {
            if (!coreScenarioZh.equals(selelcts.get(0).getContextZh()) && !coreScenarioZh.equals(selelcts.get(1).getContextZh())) {
                coreScenariosZh.add(coreScenarioZh);
            }
        }
        Collections.shuffle(coreScenariosZh);

        List<Integer> iFaults = new ArrayList<>();
        // 0 marks the correct slot; 1 and 2 only mean wrong, and their values are not used
        // otherwise.
        Collections.addAll(iFaults, new Integer[]{0,1,2});

        Collections.shuffle(iFaults);
        for(int i = 0; i < iFaults.size(); ++i) {
            if(iFaults.get(i) == 0) {
                this.rightAnswerIndex = i;
                TextPair textPair = new TextPair();
                textPair.setTranslation(coreScenariosZh.remove(0));
                textPair.setText("");
                this.options[i] = textPair;
            } else {
                TextPair textPair = new TextPair();
                Substitution substitution = selelcts.remove(0);
                textPair.setTranslation(substitution.getContextZh());
                // Wrong options carry the template sentence with the substitution phrase in place
                // of the [REPLACE] marker; it is shown only after a wrong pick.
                textPair.setText(speakTrainingData.getTemplateWithReplace().replace("[REPLACE]", substitution.getPhrase()));
                this.options[i] = textPair;
            }
        }
    }

    private void onReTrain() {
        // A fresh shuffle means the correct answer may move to another button.
        generateOptions();
        status = Status.LISTEN;
        // Stays true for the life of this fragment, so onEnd reports failure after any retry.
        isRetrain = true;
        refreshView();
    }

    private void onEnd() {
        // Sends true only when plays did not exceed iMaxPlayTimes and no retrain happened.
        // Example: iPlayTimes 3 gives 3 > 2, so false is sent even after a correct pick;
        // iPlayTimes 2 with no retrain sends true.
        BigmouthApplication.getInstance().sendBroadUserSelect(!(iPlayTimes > iMaxPlayTimes || isRetrain));
    }

    class MyAudioPlayerEvent implements AudioPlayerEvent {

        @Override
        public void onPlayRow(AudioPlayer audioPlayer) {
            // Each play increments the counter, and the redraw updates the text shown in LISTEN.
            RecommendListeningSelectSceneFragment.this.iPlayTimes++;
            refreshView();
        }

        @Override
        public void onPlayFinish(AudioPlayer audioPlayer) {
            // Reveals the choose button after the first finished playback; isPlayed also makes
            // later LISTEN redraws show it.
            if(!RecommendListeningSelectSceneFragment.this.isPlayed) {
                RecommendListeningSelectSceneFragment.this.isPlayed = true;
                RecommendListeningSelectSceneFragment.this.binding.buttonChoose.setVisibility(View.VISIBLE);
            }
        }
    }

    enum Status {
        LISTEN,
        SELECT_ANSWER,
        SELECTED,
    }

    /**
     * SELECT_ANSWER and SELECTED read options[0] to options[2], so they require generateOptions to
     * have filled all three slots.
     */
    private void refreshView(){
        binding.layoutTip.setVisibility(GONE);
        binding.scrollOptions.setVisibility(GONE);
        binding.buttonRetrain.setVisibility(GONE);
        binding.buttonChoose.setVisibility(GONE);
        binding.imageViewPlay.setVisibility(GONE);
        binding.textPlayCount.setVisibility(GONE);
        binding.buttonContinue.setVisibility(GONE);

        if(status == Status.LISTEN) {
            binding.layoutTip.setVisibility(VISIBLE);
            // Example: after one play this reads 已播放：1/2.
            binding.textPlayCount.setText("已播放：" + iPlayTimes + "/" + iMaxPlayTimes);
            binding.textPlayCount.setVisibility(VISIBLE);
            if(isPlayed) {
                binding.buttonChoose.setVisibility(VISIBLE);
            }
            binding.imageViewPlay.setVisibility(VISIBLE);
         } else if(status == Status.SELECT_ANSWER) {
            binding.scrollOptions.setVisibility(VISIBLE);
            binding.buttonOptionA.setText("A. " + options[0].getTranslation());
            binding.buttonOptionB.setText("B. " + options[1].getTranslation());
            binding.buttonOptionC.setText("C. " + options[2].getTranslation());

            binding.buttonOptionCnA.setText(options[0].getText());
            binding.buttonOptionCnB.setText(options[1].getText());
            binding.buttonOptionCnC.setText(options[2].getText());
            // Clearing colors here also removes the marks from a previous attempt after a retrain.
            initBackColor();
        } else if(status == Status.SELECTED) {
            binding.scrollOptions.setVisibility(VISIBLE);
            binding.buttonOptionA.setText("A. " + options[0].getTranslation());
            binding.buttonOptionB.setText("B. " + options[1].getTranslation());
            binding.buttonOptionC.setText("C. " + options[2].getTranslation());

            binding.buttonOptionCnA.setText(options[0].getText());
            binding.buttonOptionCnB.setText(options[1].getText());
            binding.buttonOptionCnC.setText(options[2].getText());

            // initBackColor is not called in this branch, so other buttons keep the colors set
            // when the choices were first shown.
            setBackColor();
            if(this.iSelectOptionIndex == this.rightAnswerIndex) {
                binding.buttonContinue.setVisibility(VISIBLE);
            } else {
                binding.buttonRetrain.setVisibility(VISIBLE);
                // A wrong pick reveals the sentence behind the chosen option so the user can see
                // why it does not fit.
                showNoteZh(this.iSelectOptionIndex);
            }
        }
    }
}
