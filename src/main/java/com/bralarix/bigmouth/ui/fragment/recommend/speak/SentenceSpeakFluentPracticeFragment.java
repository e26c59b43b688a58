/*
 * Runs one timed speaking drill for a single sentence. It fetches training data, shows a randomly
 * chosen scene with optional English cue chunks, then lets the learner record while a countdown
 * runs against a time budget based on sentence length. The status goes SHOW_SCENE to SPEAK via the
 * start button, to SPEAK_END when recording stops, and back on retrain; refreshView redraws the
 * layouts from it. Retries, hint openings and overtime become a pass flag and remark on success.
 * State is copied to a fragment-scoped LocalViewModel on save and read back in initView, so a
 * recreated view resumes mid-drill.
 */
package com.bralarix.bigmouth.ui.fragment.recommend.speak;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.bralarix.bigmouth.databinding.FragmentSentenceSpeakFluentPracticeBinding;
import com.bralarix.bigmouth.ui.viewunit.RecordControl;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.RandomUtils;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.ui.ToastShowUtils;
import com.bralarix.bigmouth.viewmodel.web.speaktrain.SpeakTrainViewModel;

//句子流畅表达练习
public class SentenceSpeakFluentPracticeFragment extends Fragment {

    /**
     * View binding set in onCreateView; the countdown timer and every listener reach the views
     * through this field.
     */
    FragmentSentenceSpeakFluentPracticeBinding binding;

    private SpeakTrainViewModel speakTrainViewModel;

    //用操作系统临时记事本功能（activity-结构性数据的保存）
    private LocalViewModel localViewModel;

    SentenceLearningCo sentenceLearningCo;

    private AudioPlayer audioPlayer;

    //是否是配置更改
    boolean isChangeConfig = false;

    //练习状态
    enum Status {
        SHOW_SCENE,
        SPEAK,
        SPEAK_END,
    }

    /**
     * Decides which layouts refreshView shows; onSuccess reports a result only in SPEAK_END.
     */
    private Status status = Status.SHOW_SCENE;

    private String coreScene = "";
    private String cueChunksEn = "";
    /**
     * Incremented on each retrain and never reset; any non-zero value fails the pass flag and puts
     * the retry count into the remark.
     */
    int iRetryTimes = 0;
    /**
     * Counts how many times the hint was opened, not closed; one opening is enough to fail the
     * pass flag.
     */
    int iShowChunks = 0;
    /**
     * Set by the countdown's onFinish, or on restore when the budget already ran out; feeds the
     * overtime remark.
     */
    boolean isOutTime = false;

    /**
     * Speaking budget in milliseconds; newInstance replaces this default with a value derived from
     * the word count.
     */
    int finishedWaitTime = 5000;
    /**
     * Extra time the learner adds in 500 ms steps, capped at 1000; added to finishedWaitTime when
     * the countdown starts.
     */
    int exTime = 0;



    /**
     * Wall-clock start of the current attempt, used for the elapsed-time display and to rebuild
     * the remaining countdown after recreation.
     */
    long startTime = 0;
    long endTime = 0;


    /**
     * Takes the i-th sentence of the recommendation, binds a new player to its audio and derives
     * the time budget, all before any lifecycle call runs.
     */
    public static SentenceSpeakFluentPracticeFragment newInstance(SentenceLearningRecommendDto recommendDto, int i) {
        SentenceSpeakFluentPracticeFragment fragment = new SentenceSpeakFluentPracticeFragment();

        fragment.sentenceLearningCo = recommendDto.getSentenceLearningCos().get(i);

        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));

        //计算等待时间
        String[] array = fragment.sentenceLearningCo.getDialogue().split(" ");
        // Budget is one third of a second per word plus one second, floored at three seconds: 7
        // words give 7*1000/3 + 1000 = 3333.3, stored as 3333 ms; 4 words give 2333.3, raised to
        // 3000. Words are counted by splitting on single spaces, so repeated spaces add empty
        // tokens.
        float v = 0;
        if(array.length > 0) {
            //每个单词1/3秒，再加1秒
            v =  array.length * 1000 / 3f + 1 * 1000;
        }
        if(v < 3 * 1000) {
            v = 3 * 1000;
        }
        fragment.finishedWaitTime = (int)v;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment, which lets LocalViewModel carry values
        // across to the recreated view.
        speakTrainViewModel = new ViewModelProvider(this).get(SpeakTrainViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSentenceSpeakFluentPracticeBinding.inflate(inflater, container, false);

        // initView needs binding already set and registers the permission launcher, which has to
        // happen before the fragment is started.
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

        // Live objects are stored by reference, not just values: the player is reused and the
        // running timer is cancelled by initView after recreation.
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("status", status);
        localViewModel.put("iRetryTimes", iRetryTimes);
        localViewModel.put("coreScene", coreScene);
        localViewModel.put("cueChunksEn", cueChunksEn);
        localViewModel.put("myCountDownTimer", myCountDownTimer);
        localViewModel.put("isOutTime", isOutTime);
        localViewModel.put("iShowChunks", iShowChunks);
        localViewModel.put("finishedWaitTime", finishedWaitTime);
        localViewModel.put("startTime", startTime);
        localViewModel.put("endTime", endTime);
        localViewModel.put("exTime", exTime);

        // Read by onDestroy together with isChangingConfigurations to decide whether the player
        // must be kept.
        isChangeConfig = true;
    }

    //更改配置完成后的回调
    @Override
    public void onResume() {
        super.onResume();
        // Cleared on resume so that a save followed by a return to the screen does not keep the
        // player alive at a later real destroy.
        isChangeConfig = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when onSaveInstanceState ran since the last onResume and the activity is
        // changing configuration. In that case the same player is stored in localViewModel and
        // the recreated fragment takes it over, so destroying it here would leave the new view
        // with a dead player.
        if(!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
        }
    }


    private ActivityResultLauncher<String> requestPermissionLauncher;
    private void initView() {
        //录音权限请求
        requestPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                    // On grant the control starts recording directly; on denial only a dialog
                    // appears and status is left unchanged.
                    if (isGranted) {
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

                // One Chinese scenario is picked at random, so each fetch may show a different
                // scene for the same sentence.
                coreScene = speakTrainingData.getCoreScenariosZh().get(RandomUtils.nextInt(speakTrainingData.getCoreScenariosZh().size()));
                //cueChunksEn
                cueChunksEn = "";
                // Chunks containing the [REPLACE] marker are dropped and the rest joined with "、
                // ": ["take a break", "[REPLACE] it", "slow down"] gives "take a break、 slow
                // down".
                for(String cueChunk: speakTrainingData.getCueChunksEn()) {
                    if(!cueChunk.contains("[REPLACE]")) {
                        if(cueChunksEn.length()>0){
                            cueChunksEn += "、 ";
                        }
                        cueChunksEn += cueChunk;
                    }
                }

                refreshView();
            }
        });


        //record control
        binding.recordControl.setButtonText("完成流畅表达");
        binding.recordControl.setListener(new RecordControl.RecordControlListener() {
            @Override
            public void onRequestRecordPermission() {
                requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
            }

            @Override
            public void onStopRecord() {
                // Stopping the recording is what ends the attempt: the countdown is cancelled and
                // the end time taken.
                endSpeak();
            }

            @Override
            public void onPlay() {
                // Starts playback only when idle, so a second tap does not restart the audio.
                if(!audioPlayer.isPlaying()){
                    audioPlayer.play();
                }
            }
            @Override
            public void onSuccess() {
                // Results are reported only after an attempt has ended; a success in any other
                // status is ignored.
                if(status == Status.SPEAK_END) {
                    String remake = "";
                    if(isOutTime) {
                        remake = "超时";
                    }
                    if(iRetryTimes > 0) {
                        if(!StringUtils.isEmpty(remake)) {
                            remake += "、";
                        }
                        remake += "多次重练(" + iRetryTimes + "次)";
                    }
                    if(iShowChunks > 0) {
                        if(!StringUtils.isEmpty(remake)) {
                            remake += "、";
                        }
                        remake += "查看过提示";
                    }
                    // The flag is true only when all three checks are clean; with overtime, two
                    // retries and an opened hint the remark is "超时、多次重练(2次)、查看过提示" and the flag is
                    // false.
                    BigmouthApplication.getInstance()
                            .sendBroadUserSelect(!isOutTime && iRetryTimes == 0 && iShowChunks == 0, remake);
                }
            }

            @Override
            public void onReTrain() {
                // Counters and overtime are kept, so a retry still counts against the result; only
                // the status returns to the scene.
                iRetryTimes++;
                status = Status.SHOW_SCENE;
                refreshView();

                ToastShowUtils.showRetry(getContext());
            }
        });

        //开始练习
        binding.buttonStartSpeak.setOnClickListener(v -> {
            // Runs for budget plus extra time and ticks every 16 ms (1000 / 60 in integer math) so
            // the ring animates smoothly.
            myCountDownTimer = new MyCountDownTimer(finishedWaitTime + exTime, 1000 / 60);
            myCountDownTimer.start();

            startTime = System.currentTimeMillis();

            status = Status.SPEAK;
            refreshView();
            binding.recordControl.onStartRecord();
        });

        //查看提示
        binding.imageInfo.setOnClickListener(v -> {
            // Toggles the hint; only the opening direction counts, so open-close-open adds two.
            if(binding.textTip.getVisibility() == View.VISIBLE) {
                binding.textTip.setVisibility(View.GONE);
            }else {
                binding.textTip.setVisibility(View.VISIBLE);
                iShowChunks++;

                //toast
                ToastShowUtils.showTip(getActivity());

            }
        });

        //延长时间
        binding.textViewAddTime.setOnClickListener(v -> {
            // Extra time goes 0, 500, 1000 and stops there; refreshView also hides this button
            // once 1000 is reached.
            if(exTime >= 1000) {
                return;
            }
            exTime += 500;
            refreshView();
        });

        // A non-empty localViewModel means this view is being recreated. Restore every value saved
        // in onSaveInstanceState, overriding the newInstance fields, and skip the server query so
        // the scene and counters are not reset. Keys and types must match the puts exactly.
        if(!localViewModel.isEmpty()){
            //set variable
            audioPlayer = localViewModel.get("audioPlayer");
            status = localViewModel.get("status");
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            iRetryTimes = localViewModel.get("iRetryTimes");
            coreScene = localViewModel.get("coreScene");
            cueChunksEn = localViewModel.get("cueChunksEn");
            // The saved timer belongs to the instance that created it and draws into that
            // instance's binding, so it is cancelled and replaced below.
            MyCountDownTimer oldTimer = localViewModel.get("myCountDownTimer");
            myCountDownTimer = null;
            isOutTime = localViewModel.get("isOutTime");
            iShowChunks = localViewModel.get("iShowChunks");
            finishedWaitTime = localViewModel.get("finishedWaitTime");
            exTime = localViewModel.get("exTime");
            startTime = localViewModel.get("startTime");
            endTime = localViewModel.get("endTime");
            // A null saved timer means no countdown was running (not started, finished or
            // cleared), so nothing is resumed.
            if(oldTimer != null) {
                oldTimer.cancel();
                // Remaining time comes from the wall clock: a 3833 ms budget started 1000 ms ago
                // leaves 2833 ms.
                long remaining = finishedWaitTime + exTime - (System.currentTimeMillis() - startTime);
                if(remaining > 0) {
                    myCountDownTimer = new MyCountDownTimer(remaining, 1000 / 60);
                    // The constructor set the maximum to the remaining time; resetting it to the
                    // full budget keeps the ring's scale as it was before recreation.
                    binding.circleProgressView.setMaxProgress(finishedWaitTime + exTime);
                    myCountDownTimer.start();
                } else {
                    // A budget already spent during recreation counts as overtime, just as
                    // onFinish would have marked it.
                    isOutTime = true;
                }
            }

            refreshView();
        }else {
            // First creation: fetch training data; the observer fills in the scene when it
            // arrives.
            speakTrainViewModel.querySpeakTrain(sentenceLearningCo.getSentenceId());

            //display
            binding.textScene.setText("");
        }

        // Done after the restore branch so the progress bar attaches to whichever player is
        // current, the restored one included.
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
        binding.recordControl.setCanReTrain();
    }

    private void endSpeak()
    {
        // Cancelling first keeps onFinish from marking overtime once the attempt is over.
        clearCountDownTimer();

        endTime = System.currentTimeMillis();

        status = Status.SPEAK_END;
        refreshView();
    }

    MyCountDownTimer myCountDownTimer = null;
    /**
     * Cancels and drops the running countdown, if any, and hides the ring.
     */
    private void clearCountDownTimer() {
        if(myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        binding.circleProgressView.setVisibility(View.GONE);
    }

    //倒计时计数器
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    长度 毫秒
         * @param countDownInterval 间隔 毫秒
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            // Each timer sets the ring's maximum to its own length so progress reads as a fraction
            // of it.
            super(millisInFuture, countDownInterval);

            //最大进度值
            binding.circleProgressView.setMaxProgress((int)millisInFuture);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.circleProgressView.setVisibility(View.VISIBLE);
            // The label shows whole seconds left, truncated: 2833 ms shows "2".
            int i =(int)(millisUntilFinished/1000);
            binding.circleProgressView.setProgress((int)millisUntilFinished, String.valueOf(i));
        }

        @Override
        public void onFinish() {
            //超时
            isOutTime = true;
            // Dropping the reference lets a later save store null, so a restore does not restart a
            // finished countdown.
            myCountDownTimer = null;
        }
    }

    /**
     * Visibility is rebuilt from status alone; the ring is hidden first and shown again only for
     * SPEAK.
     */
    private void refreshView() {
        //清空所有UI
        binding.circleProgressView.setVisibility(View.GONE);

        switch (status) {
            case SHOW_SCENE:
                binding.textScene.setText(coreScene);
                binding.textTip.setText(cueChunksEn);

                binding.layoutScene.setVisibility(View.VISIBLE);
                binding.layoutPlayRecord.setVisibility(View.GONE);
                binding.linearLayoutCommand.setVisibility(View.VISIBLE);
                binding.layoutRelaxTime.setVisibility(View.GONE);

                // Seconds as decimals: 3333 ms shows "3.333" and 500 ms of extra time shows "0.5".
                binding.textViewWaitTime.setText(""+finishedWaitTime * 1.0 / 1000.0);
                binding.textViewExTime.setText("" + exTime * 1.0 / 1000.0);
                if(exTime >= 1000) {
                    binding.textViewAddTime.setVisibility(View.GONE);
                }else {
                    binding.textViewAddTime.setVisibility(View.VISIBLE);
                }
                break;
            case SPEAK:
                binding.layoutScene.setVisibility(View.GONE);
                binding.layoutPlayRecord.setVisibility(View.VISIBLE);
                binding.linearLayoutCommand.setVisibility(View.GONE);
                binding.layoutRelaxTime.setVisibility(View.GONE);
                binding.circleProgressView.setVisibility(View.VISIBLE);
                break;
            case SPEAK_END:
                binding.layoutScene.setVisibility(View.GONE);
                binding.layoutPlayRecord.setVisibility(View.VISIBLE);
                binding.linearLayoutCommand.setVisibility(View.GONE);
                binding.layoutRelaxTime.setVisibility(View.VISIBLE);

                // Shows the allowed time next to the time actually taken: a 3833 ms budget and a
                // 4200 ms attempt show "3.833" and "4.2".
                binding.textViewWaitExTime.setText(""+(finishedWaitTime + exTime) * 1.0 / 1000.0);
                binding.textViewRelaxTime.setText("" + (endTime - startTime) * 1.0 / 1000.0);
                break;
            default:
                break;
        }
    }
}
