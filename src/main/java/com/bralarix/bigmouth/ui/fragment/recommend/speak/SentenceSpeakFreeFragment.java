/*
 * Runs an untimed free-speaking drill for one sentence: it fetches training data, shows a randomly
 * chosen scene with optional English cue chunks, and lets the learner record and play back. The
 * status moves from SHOW_SCENE to SPEAK on the start button and back on a retrain, and refreshView
 * swaps layouts from it. Retries and hint openings are counted and turned into a pass flag and
 * remark when the record control reports success. State is saved to a fragment-scoped
 * LocalViewModel and restored in initView, so recreation keeps the same scene, counters and
 * player.
 */
package com.bralarix.bigmouth.ui.fragment.recommend.speak;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.speaktrain.SpeakTrainingData;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.speaktrain.SpeakTrainDto;
import com.bralarix.bigmouth.databinding.FragmentSentenceSpeakFreeBinding;
import com.bralarix.bigmouth.ui.viewunit.RecordControl;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.RandomUtils;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.ui.ToastShowUtils;
import com.bralarix.bigmouth.viewmodel.web.speaktrain.SpeakTrainViewModel;

//句子自由表达
public class SentenceSpeakFreeFragment extends Fragment {

    FragmentSentenceSpeakFreeBinding binding;

    private SpeakTrainViewModel speakTrainViewModel;

    //用操作系统临时记事本功能（activity-结构性数据的保存）
    private LocalViewModel localViewModel;

    /**
     * The sentence being practised, picked in newInstance; its id keys the training-data query.
     */
    SentenceLearningCo sentenceLearningCo;

    /**
     * Built in newInstance and, across recreation, handed on through LocalViewModel rather than
     * rebuilt.
     */
    private AudioPlayer audioPlayer;

    //是否是配置更改
    boolean isChangeConfig = false;

    //练习状态
    enum Status {
        SHOW_SCENE,
        SPEAK
    }

    /**
     * Only two states: with no countdown, a success is accepted any time after speaking has
     * started.
     */
    private Status status = Status.SHOW_SCENE;

    private String coreScene = "";
    private String cueChunksEn = "";
    /**
     * Incremented on each retrain and never reset; any non-zero value fails the pass flag.
     */
    int iRetryTimes = 0;
    /**
     * Counts openings of the hint, not closings.
     */
    int iShowChunks = 0;


    /**
     * Takes the i-th sentence of the recommendation and binds a new player to its audio; unlike
     * the timed drill, no time budget is derived.
     */
    public static SentenceSpeakFreeFragment newInstance(SentenceLearningRecommendDto recommendDto, int i) {
        SentenceSpeakFreeFragment fragment = new SentenceSpeakFreeFragment();

        fragment.sentenceLearningCo = recommendDto.getSentenceLearningCos().get(i);

        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment-scoped, so the contents of LocalViewModel outlive a recreation of this
        // fragment.
        speakTrainViewModel = new ViewModelProvider(this).get(SpeakTrainViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSentenceSpeakFreeBinding.inflate(inflater, container, false);

        // initView needs binding already set and registers the permission launcher, which has to
        // happen before the fragment starts.
        initView();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    //保存数据以便恢复
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        // The player is stored by reference so the recreated view keeps using the same one.
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("status", status);
        localViewModel.put("iRetryTimes", iRetryTimes);
        localViewModel.put("coreScene", coreScene);
        localViewModel.put("cueChunksEn", cueChunksEn);
        localViewModel.put("iShowChunks", iShowChunks);

        // Read in onDestroy together with isChangingConfigurations to decide whether the player
        // must be kept.
        isChangeConfig = true;
    }

    //更改配置完成后的回调
    @Override
    public void onResume() {
        super.onResume();
        // Cleared so that a later real destroy, after returning to the screen, frees the player.
        isChangeConfig = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when onSaveInstanceState ran since the last onResume and the activity is
        // changing configuration. In that case the same player is stored in localViewModel for
        // the recreated fragment, so destroying it here would break playback in the new view.
        if(!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
        }
    }


    private ActivityResultLauncher<String> requestPermissionLauncher;
    private void initView() {
        //录音权限请求
        requestPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                    if (isGranted) {
                        // On denial only a dialog appears; status is not changed.
                        binding.recordControl.startRecord();
                    } else {
                        new AlertDialog.Builder(getContext())
                                .setTitle("提示")
                                .setMessage("请允许录音权限")
                                .create().show();
                    }
                });

        //display view
        speakTrainViewModel.getSpeakTrain().observe(getViewLifecycleOwner(), speakTrainDtoEvent -> {
            // A null content skips the update, so only a fresh result rebuilds the scene and hint
            // text.
            SpeakTrainDto speakTrainDto = speakTrainDtoEvent.getContentIfNotHandled();
            if (speakTrainDto != null) {
                //core scene
                SpeakTrainingData speakTrainingData = JSONObject.parseObject(speakTrainDto.getTrainJson(),
                        SpeakTrainingData.class);

                // The scene is chosen at random, so each fetch may show a different one.
                coreScene = speakTrainingData.getCoreScenariosZh().get(RandomUtils.nextInt(speakTrainingData.getCoreScenariosZh().size()));
                //cueChunksEn
                cueChunksEn = "";
                // Chunks with the [REPLACE] marker are dropped and the rest joined with ", ":
                // ["slow down", "[REPLACE] it", "take a break"] gives "slow down, take a break".
                for(String cueChunk: speakTrainingData.getCueChunksEn()) {
                    if(!cueChunk.contains("[REPLACE]")) {
                        if(cueChunksEn.length()>0){
                            cueChunksEn += ", ";
                        }
                        cueChunksEn += cueChunk;
                    }
                }

                refreshView();
            }
        });


        //record control
        binding.recordControl.setButtonText("完成自主表达");
        binding.recordControl.setListener(new RecordControl.RecordControlListener() {
            @Override
            public void onRequestRecordPermission() {
                requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
            }

            @Override
            public void onPlay() {
                // Starts playback only when idle, so repeated taps do not restart it.
                if(!audioPlayer.isPlaying()){
                    audioPlayer.play();
                }
            }
            @Override
            public void onSuccess() {
                // Reports only once speaking has started; the flag is true only with no retries
                // and no hint opened, e.g. one retry and one hint give the remark "多次重练(1次)、查看过提示"
                // and false.
                if(status == Status.SPEAK) {
                    String remake = "";
                    if(iRetryTimes > 0) {
                        remake = "多次重练(" + iRetryTimes + "次)";
                    }
                    if(iShowChunks > 0) {
                        if(!StringUtils.isEmpty(remake)) {
                            remake += "、";
                        }
                        remake += "查看过提示";
                    }
                    BigmouthApplication.getInstance()
                            .sendBroadUserSelect(iRetryTimes == 0 && iShowChunks == 0, remake);
                }
            }

            @Override
            public void onReTrain() {
                // Counters persist across retries, so each retry counts against the result.
                iRetryTimes++;
                status = Status.SHOW_SCENE;
                refreshView();

                ToastShowUtils.showRetry(getContext());
            }
        });

        //开始练习
        binding.buttonStartSpeak.setOnClickListener(v -> {
            status = Status.SPEAK;
            refreshView();
            // Layouts switch first, hiding the start button for the attempt, and then recording
            // starts through the control.
            binding.recordControl.onStartRecord();
        });

        //查看提示
        binding.layoutTip.setOnClickListener(v -> {
            if(binding.textTip.getVisibility() == View.VISIBLE) {
                binding.textTip.setVisibility(View.GONE);
            }else {
                binding.textTip.setVisibility(View.VISIBLE);
                // Only opening increments, so open-close-open counts two.
                iShowChunks++;

                //toast
                ToastShowUtils.showTip(getContext());

            }
        });

        // A non-empty localViewModel means this view is being recreated. Restore the saved values,
        // overriding the newInstance fields, and skip the server query so the scene and counters
        // stay as they were. Keys and types must match the puts in onSaveInstanceState.
        if(!localViewModel.isEmpty()){
            //set variable
            audioPlayer = localViewModel.get("audioPlayer");
            status = localViewModel.get("status");
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            iRetryTimes = localViewModel.get("iRetryTimes");
            coreScene = localViewModel.get("coreScene");
            cueChunksEn = localViewModel.get("cueChunksEn");
            iShowChunks = localViewModel.get("iShowChunks");

            refreshView();
        }else {
            // First creation: the observer fills in the scene when the query result arrives.
            speakTrainViewModel.querySpeakTrain(sentenceLearningCo.getSentenceId());

            //display
            binding.textScene.setText("");
        }

        // Done after the restore branch so the bar attaches to the current player, whether
        // restored or new.
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
        binding.recordControl.setCanReTrain();
    }

    /**
     * Sets visibility from status only; the scene and hint text are reapplied each time SHOW_SCENE
     * is drawn.
     */
    private void refreshView() {
        switch (status) {
            case SHOW_SCENE:
                binding.textScene.setText(coreScene);
                binding.textTip.setText(cueChunksEn);

                binding.layoutScene.setVisibility(View.VISIBLE);
                binding.layoutPlayRecord.setVisibility(View.GONE);
                binding.buttonStartSpeak.setVisibility(View.VISIBLE);
                break;
            case SPEAK:
                binding.layoutScene.setVisibility(View.GONE);
                binding.layoutPlayRecord.setVisibility(View.VISIBLE);
                binding.buttonStartSpeak.setVisibility(View.GONE);
                break;
        }
    }
}
