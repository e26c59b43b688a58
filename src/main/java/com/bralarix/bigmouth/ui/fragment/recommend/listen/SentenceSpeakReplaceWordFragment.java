/*
 * Runs one sentence drill: it loads speak training data for a sentence, shows a scene with a
 * blanked sentence template, and offers three substitution choices. After a right choice it moves
 * to a question and recording stage, then reports the result to the application. newInstance
 * builds the audio player, onCreate obtains the view models, and onCreateView calls initView,
 * which wires the listeners and either restores state from localViewModel or queries the server.
 * The status field decides what refreshView shows; onSaveInstanceState copies every field into
 * localViewModel so a recreated view can continue where it left off.
 */
package com.bralarix.bigmouth.ui.fragment.recommend.listen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.speaktrain.SpeakTrainingData;
import com.bralarix.bigmouth.bussines.speaktrain.Substitution;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.speaktrain.SpeakTrainDto;
import com.bralarix.bigmouth.databinding.FragmentSentenceSpeakReplaceWordBinding;
import com.bralarix.bigmouth.ui.viewunit.RecordControl;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.RandomUtils;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.utils.ThemeUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.viewmodel.web.speaktrain.SpeakTrainViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SentenceSpeakReplaceWordFragment extends Fragment {

    FragmentSentenceSpeakReplaceWordBinding binding;
    private LocalViewModel localViewModel;
    /**
     * Set in onSaveInstanceState and cleared in onResume. While it is set and the activity is
     * changing configurations, onDestroy keeps audioPlayer alive, because the player has been
     * handed to localViewModel for the recreated view.
     */
    boolean isChangeConfig = false;

    private AudioPlayer audioPlayer;
    private SpeakTrainViewModel speakTrainViewModel;

    /**
     * Normal flow is SHOW_SCENE, then WAIT_SELECT (choose), then SELECTED (selectOption), then
     * QUESTION (800 ms after a right pick, or via onReTrain), then SPEAK (start-speak button); a
     * wrong pick goes back to WAIT_SELECT through reTry.
     */
    enum Status {SHOW_SCENE, WAIT_SELECT, SELECTED, QUESTION, SPEAK}

    private Status status = Status.SHOW_SCENE;
    private String coreScene = "";
    private String sentenceTemplate = "";

    private ActivityResultLauncher<String> requestPermissionLauncher;

    SentenceLearningCo sentenceLearningCo;
    SpeakTrainingData speakTrainingData;
    /**
     * Always three slots, filled by generateOptions; rightAnswerIndex is the slot holding the
     * right answer and stays -1 until the training data arrives.
     */
    Substitution[] options = new Substitution[3];
    int rightAnswerIndex = -1;

    /**
     * Slot the user last tapped, or -1 before any tap; endTrain compares it with rightAnswerIndex.
     */
    int iSelectOptionIndex = -1;
    int iRetryTimes = 0;


    public SentenceSpeakReplaceWordFragment() {
    }

    /**
     * The chosen sentence and its player are kept in fields rather than in arguments, so a
     * recreated fragment depends on localViewModel to get them back.
     */
    public static SentenceSpeakReplaceWordFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        SentenceSpeakReplaceWordFragment fragment = new SentenceSpeakReplaceWordFragment();
        fragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(index);
        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        speakTrainViewModel = new ViewModelProvider(this).get(SpeakTrainViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentSentenceSpeakReplaceWordBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The keys written here must match the ones initView reads back; localViewModel is scoped
        // to this fragment, so it outlives the view across a configuration change.
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("status", status);
        localViewModel.put("speakTrainingData", speakTrainingData);
        localViewModel.put("options", options);
        localViewModel.put("iRetryTimes", iRetryTimes);
        localViewModel.put("rightAnswerIndex", rightAnswerIndex);
        localViewModel.put("iSelectOptionIndex", iSelectOptionIndex);
        localViewModel.put("coreScene", coreScene);
        localViewModel.put("sentenceTemplate", sentenceTemplate);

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
        // The player is destroyed unless state was just saved and the activity is changing
        // configurations; on a rotation both hold and the player survives for the new view, while
        // a normal exit destroys it.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
        }
    }


    private void initView() {

        // On grant, recording starts at once; on denial, a dialog asks the user to allow
        // recording.
        requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        binding.recordControl.startRecord();
                    } else {
                        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("请允许录音权限").create().show();
                    }
                });

        speakTrainViewModel.getSpeakTrain().observe(getViewLifecycleOwner(), event -> {
            SpeakTrainDto speakTrainDto = event.getContentIfNotHandled();
            // Only non-null content is processed. generateOptions must run before coreScene is
            // read, because it sets rightAnswerIndex, which picks the option whose scene is shown.
            if (speakTrainDto != null) {
                speakTrainingData = JSONObject.parseObject(speakTrainDto.getTrainJson(), SpeakTrainingData.class);
                generateOptions();
                coreScene = options[rightAnswerIndex].getContextZh();
                sentenceTemplate = speakTrainingData.getTemplateWithReplace();
                refreshView();
            }
        });

        // The saved player is taken before the progress bar is attached, so the surviving player
        // drives the new view's bar rather than the one built in newInstance.
        if (!localViewModel.isEmpty()) {
            audioPlayer = localViewModel.get("audioPlayer");
        }
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);

        binding.buttonChoose.setOnClickListener(view -> choose());
        binding.buttonOptionA.setOnClickListener(view -> selectOption(0));
        binding.buttonOptionB.setOnClickListener(view -> selectOption(1));
        binding.buttonOptionC.setOnClickListener(view -> selectOption(2));
        binding.imageViewPlay.setOnClickListener(view -> play());
        binding.buttonRetry.setOnClickListener(view -> reTry());
        binding.recordControl.setListener(new RecordControl.RecordControlListener() {
            @Override
            public void onRequestRecordPermission() {
                requestPermissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO);
            }

            @Override
            public void onPlay() {
                if (!audioPlayer.isPlaying()) {
                    audioPlayer.play();
                }
            }

            @Override
            public void onSuccess() {
                // A successful recording ends the drill only in the SPEAK stage; in any other
                // status the callback does nothing.
                if (status == Status.SPEAK) {
                    endTrain();
                }
            }

            @Override
            public void onReTrain() {
                status = Status.QUESTION;
                refreshView();
            }
        });
        // refreshView runs before onStartRecord, so the record panel is already visible when
        // recording begins.
        binding.buttonStartSpeak.setOnClickListener(view -> {
            status = Status.SPEAK;
            refreshView();
            binding.recordControl.onStartRecord();
        });
        binding.buttonContinue.setOnClickListener(view -> {
            endTrain();
        });

        binding.recordControl.setCanReTrain();

        // A non-empty localViewModel means the view is being recreated, so every field is restored
        // and redrawn without a new query; otherwise the scene text stays blank until the observer
        // above fills it.
        if (!localViewModel.isEmpty()) {
            audioPlayer = localViewModel.get("audioPlayer");
            status = localViewModel.get("status");
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            speakTrainingData = localViewModel.get("speakTrainingData");
            options = localViewModel.get("options");
            iRetryTimes = localViewModel.get("iRetryTimes");
            rightAnswerIndex = localViewModel.get("rightAnswerIndex");
            iSelectOptionIndex = localViewModel.get("iSelectOptionIndex");
            coreScene = localViewModel.get("coreScene");
            sentenceTemplate = localViewModel.get("sentenceTemplate");
            refreshView();
        } else {
            speakTrainViewModel.querySpeakTrain(sentenceLearningCo.getSentenceId());
            binding.textScene.setText("");
        }

    }

    /**
     * Each section is hidden first, then only those for the current status are shown;
     * layoutSceneTip is shown in every status except QUESTION.
     */
    private void refreshView() {

        binding.layoutScene.setVisibility(View.GONE);
        binding.scrollOptions.setVisibility(View.GONE);
        binding.buttonChoose.setVisibility(View.GONE);
        binding.layoutButtons.setVisibility(View.GONE);
        binding.layoutPlayRecord.setVisibility(View.GONE);
        binding.buttonRetry.setVisibility(View.GONE);
        binding.layoutSceneTip.setVisibility(View.VISIBLE);

        switch (status) {
            case SHOW_SCENE:
                binding.textScene.setText(coreScene);
                // The [REPLACE] placeholder is shown as a blank here and in WAIT_SELECT; SELECTED
                // fills it with the chosen phrase.
                binding.textSentenceTemplate.setText(sentenceTemplate.replace("[REPLACE]", "__________"));
                binding.layoutScene.setVisibility(View.VISIBLE);
                binding.layoutTip.setVisibility(View.VISIBLE);
                binding.textSentenceTemplate.setVisibility(View.VISIBLE);
                binding.buttonChoose.setVisibility(View.VISIBLE);
                break;
            case WAIT_SELECT:
                setSelectOption();
                hideNote();
                binding.textSentence.setText(sentenceTemplate.replace("[REPLACE]", "__________"));
                binding.scrollOptions.setVisibility(View.VISIBLE);
                break;
            case SELECTED:
                // This branch redraws a restored SELECTED state, repeating the wrong-answer
                // marking that selectOption applies on a live tap.
                binding.textSentence.setText(sentenceTemplate.replace("[REPLACE]", options[iSelectOptionIndex].getPhrase()));
                setSelectOption();
                if (iSelectOptionIndex != rightAnswerIndex) {
                    setBlackColor(iSelectOptionIndex, R.attr.colorError);
                    showNoteZh(iSelectOptionIndex);
                    binding.buttonRetry.setVisibility(View.VISIBLE);
                }
                binding.scrollOptions.setVisibility(View.VISIBLE);
                break;
            case QUESTION:
                binding.textScene.setText(coreScene);
                binding.layoutScene.setVisibility(View.VISIBLE);
                binding.layoutTip.setVisibility(View.GONE);
                binding.textSentenceTemplate.setVisibility(View.GONE);

                binding.layoutSceneTip.setVisibility(View.GONE);
                binding.layoutButtons.setVisibility(View.VISIBLE);
                break;
            case SPEAK:
                binding.layoutPlayRecord.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void choose() {
        status = Status.WAIT_SELECT;
        refreshView();
    }

    private void reTry() {
        status = Status.WAIT_SELECT;
        refreshView();
        // The count rises only after the options are reset by hideNote, and endTrain reports it.
        iRetryTimes++;
    }

    private void play() {
        if (!audioPlayer.isPlaying()) {
            audioPlayer.play();
        }
    }

    private void setSelectOption() {
        binding.buttonOptionA.setText("A. " + options[0].getPhrase());
        binding.buttonOptionB.setText("B. " + options[1].getPhrase());
        binding.buttonOptionC.setText("C. " + options[2].getPhrase());

        binding.buttonOptionCnA.setText("适用场景：" + options[0].getContextZh());
        binding.buttonOptionCnB.setText("适用场景：" + options[1].getContextZh());
        binding.buttonOptionCnC.setText("适用场景：" + options[2].getContextZh());
    }

    private void selectOption(int iSelectOptionIndex) {
        // Taps are ignored once a choice is made, so colouring and the delayed move to QUESTION
        // happen at most once per pick; reTry reopens selection.
        if (status == Status.SELECTED) return;

        status = Status.SELECTED;
        this.iSelectOptionIndex = iSelectOptionIndex;

        if (iSelectOptionIndex == rightAnswerIndex) {
            setBlackColor(iSelectOptionIndex, R.attr.colorSuccess);
            // A right pick turns green and advances after 800 ms, so the user sees the result
            // before the view changes.
            binding.getRoot().postDelayed(this::gotoQuestion, 800);
        } else {
            setBlackColor(iSelectOptionIndex, R.attr.colorError);
            showNoteZh(this.iSelectOptionIndex);
            binding.buttonRetry.setVisibility(View.VISIBLE);
        }

        binding.textSentence.setText(sentenceTemplate.replace("[REPLACE]", options[this.iSelectOptionIndex].getPhrase()));
    }

    /**
     * Tints the option at the given index with a theme colour attribute; an index outside 0 to 2
     * changes nothing.
     */
    private void setBlackColor(int iSelectOptionIndex, int level) {
        switch (iSelectOptionIndex) {
            case 0:
                binding.buttonOptionA.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionB.getContext(), level));
                break;
            case 1:
                binding.buttonOptionB.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionB.getContext(), level));
                break;
            case 2:
                binding.buttonOptionC.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionC.getContext(), level));
                break;
        }
    }

    /**
     * Reveals the scene note under the chosen option, letting the user compare it with the scene
     * shown earlier.
     */
    private void showNoteZh(int iSelectOptionIndex) {
        switch (iSelectOptionIndex) {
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
     * Puts all three options back to the neutral background and hides their notes, so each new
     * attempt starts unmarked.
     */
    private void hideNote() {
        binding.buttonOptionA.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionA.getContext(), R.attr.colorBackgroundSecondary));
        binding.buttonOptionB.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionB.getContext(), R.attr.colorBackgroundSecondary));
        binding.buttonOptionC.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionC.getContext(), R.attr.colorBackgroundSecondary));
        binding.buttonOptionCnA.setVisibility(View.GONE);
        binding.buttonOptionCnB.setVisibility(View.GONE);
        binding.buttonOptionCnC.setVisibility(View.GONE);
    }

    // The first substitution is the right answer; it is placed at a random position among the shuffled others.
    private void generateOptions() {

        // At least three substitutions are needed, and only the first three are used. With index
        // 1: slot 0 takes the first shuffled distractor, slot 1 takes the right answer and sets
        // rightAnswerIndex to 1, and slot 2 takes the distractor left over.
        List<Substitution> subs = new ArrayList<>();
        subs.add(speakTrainingData.getSubstitutions().get(1));
        subs.add(speakTrainingData.getSubstitutions().get(2));

        Collections.shuffle(subs);

        int cnt = subs.size() + 1;
        int index = RandomUtils.nextInt(cnt);

        for (int i = 0; i < cnt; i++) {
            if (i == index) {
                rightAnswerIndex = i;
                options[i] = speakTrainingData.getSubstitutions().get(0);
            } else {
                options[i] = subs.remove(0);
            }
        }

        // Clears any earlier pick so fresh options begin with nothing selected.
        iSelectOptionIndex = -1;
    }

    private void gotoQuestion() {
        status = Status.QUESTION;
        refreshView();
    }

    private void endTrain() {
        // Builds the reason text: with two retries and a wrong final pick, msg becomes
        // 多次重练(2次)、选择错误; with no retries and a wrong pick, only 选择错误.
        String msg = "";
        if (iRetryTimes > 0) {
            msg += "多次重练(" + iRetryTimes + "次)";
        }
        if (iSelectOptionIndex != rightAnswerIndex) {
            if (!StringUtils.isEmpty(msg)) {
                msg += "、";
            }
            msg += "选择错误";
        }
        // The drill counts as passed only when there were no retries and the last pick was right;
        // retrying once and then picking right still reports false.
        BigmouthApplication.getInstance().sendBroadUserSelect(iRetryTimes == 0 && iSelectOptionIndex == rightAnswerIndex, msg);
    }

}
