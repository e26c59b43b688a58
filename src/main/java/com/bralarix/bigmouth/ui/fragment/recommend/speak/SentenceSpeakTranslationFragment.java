/*
 * Runs a timed spoken-translation step for one recommended sentence: it shows the sentence's
 * Chinese dialogue with an optional English hint, and the user records an answer through
 * RecordControl. When the training data arrives, the clock starts and a countdown of
 * finishedWaitTime milliseconds, 20000 or 12000 depending on the factory, begins. Retraining,
 * opening the hint and the countdown finishing each count against the result. onEnd runs on
 * successful recognition and reports success only when none of the three happened, together with
 * the elapsed time and a joined reason string. State is saved to LocalViewModel and restored in
 * initView, where the countdown is rebuilt with only the time left.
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
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.speaktrain.SpeakTrainingData;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.speaktrain.SpeakTrainDto;
import com.bralarix.bigmouth.databinding.FragmentSentenceSpeakTranslationBinding;
import com.bralarix.bigmouth.ui.viewunit.RecordControl;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.ui.ToastShowUtils;
import com.bralarix.bigmouth.viewmodel.web.speaktrain.SpeakTrainViewModel;

public class SentenceSpeakTranslationFragment extends Fragment {

    FragmentSentenceSpeakTranslationBinding binding;
    private ActivityResultLauncher<String> requestPermissionLauncher;

    SentenceLearningCo sentenceLearningCo;

    private AudioPlayer audioPlayer;

    long beginTime;
    long endTime;
    /**
     * This is the countdown length in milliseconds, set by the factory. It also picks the record
     * button's label in initView.
     */
    int finishedWaitTime;

    private SpeakTrainViewModel speakTrainViewModel;

    private LocalViewModel localViewModel;
    boolean isChangeConfig = false;

    private Status status = Status.SHOW_SCENE;
    private String cueChunksEn = "";//提示；

    /**
     * Each counter is saved and restored, and any value above zero makes onEnd report failure.
     */
    int iRetryTimes = 0;
    int iShowChunks = 0;

    /**
     * isOutTime is set only by MyCountDownTimer.onFinish. myCountDownTimer is null before the data
     * loads and after the countdown finishes or is cleared.
     */
    boolean isOutTime = false;
    MyCountDownTimer myCountDownTimer = null;

    public static SentenceSpeakTranslationFragment newInstance20(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        return newInstance(sentenceLearningRecommendDto, index, 20000);
    }

    public static SentenceSpeakTranslationFragment newInstance12(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        return newInstance(sentenceLearningRecommendDto, index, 12000);
    }

    /**
     * The sentence, player and wait time are set directly on the instance rather than in a Bundle,
     * so after recreation they come back from localViewModel.
     */
    private static SentenceSpeakTranslationFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index, int waitTime) {
        SentenceSpeakTranslationFragment fragment = new SentenceSpeakTranslationFragment();
        fragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(index);

        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));

        fragment.finishedWaitTime = waitTime;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        speakTrainViewModel = new ViewModelProvider(this).get(SpeakTrainViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentSentenceSpeakTranslationBinding.inflate(inflater, container, false);

        initView();

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //保存相关数据；
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("status", status);
        localViewModel.put("iRetryTimes", iRetryTimes);//重试的次数
        localViewModel.put("cueChunksEn", cueChunksEn);
        // The running timer object itself is stored, and initView cancels it and starts a
        // replacement from the remaining time.
        localViewModel.put("myCountDownTimer", myCountDownTimer);
        localViewModel.put("isOutTime", isOutTime);
        localViewModel.put("beginTime", beginTime);
        localViewModel.put("endTime", endTime);
        localViewModel.put("finishedWaitTime", finishedWaitTime);
        localViewModel.put("iShowChunks", iShowChunks);

        // This makes onDestroy keep the player and countdown while the activity recreates itself.
        // onResume clears the flag again.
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

        // Player and countdown are kept only when state was saved since the last resume and the
        // activity is changing configuration; then the recreated fragment takes them from
        // localViewModel.
        if( !isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations() ) {
            //释放资源；
            audioPlayer.destroy();
            clearCountDownTimer();
        }
    }

    private void initView() {

        //初始化请求音频权限；
        requestPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                    if (isGranted) {
                        //允许录音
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
            if( speakTrainDto != null ) {
                SpeakTrainingData speakTrainingData = JSONObject.parseObject(speakTrainDto.getTrainJson(), SpeakTrainingData.class);

                //获取提示
                cueChunksEn = "";
                // Joins the cue chunks with ", " and skips any chunk containing "[REPLACE]". For
                // example, ["a", "b [REPLACE]", "c"] becomes "a, c".
                for( String text : speakTrainingData.getCueChunksEn() ) {
                    if( !text.contains("[REPLACE]") ) {
                        if( cueChunksEn.length() > 0 ) {
                            cueChunksEn += ", ";
                        }
                        cueChunksEn += text;
                    }
                }

                //开始计时；
                beginTime = System.currentTimeMillis();
                // The 16 ms tick interval does nothing because onTick is empty; only onFinish,
                // which sets the timeout flag, has an effect.
                myCountDownTimer = new MyCountDownTimer(finishedWaitTime, 16);
                myCountDownTimer.start();

                // refreshView runs after beginTime is set, so its beginTime > 0 check now shows
                // the start button.
                refreshView();
            }
        });


        binding.recordControl.setListener( new RecordControl.RecordControlListener() {

            @Override
            public void onRequestRecordPermission() {
                requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
            }

            @Override
            public void onSuccess() {

                //识别正确；
                onEnd();

            }

            // Stopping the recording cancels the countdown, so a finish after the answer cannot
            // mark a timeout, and it records the end of the timed span.
            @Override
            public void onStopRecord() {

                //取消计时器；
                clearCountDownTimer();

                endTime = System.currentTimeMillis();
            }

            @Override
            public void onPlay() {
                if (!audioPlayer.isPlaying()) {
                    audioPlayer.play();
                }
            }

            @Override
            public void onReTrain() {
                // Retraining adds a retry and shows the scene again without resetting beginTime.
                // The elapsed time reported later therefore still counts from the first load.
                iRetryTimes++;

                //重新加载；
                status = Status.SHOW_SCENE;
                refreshView();

                ToastShowUtils.showRetry(getContext());
            }
        } );

        binding.buttonStartSpeak.setOnClickListener(view -> {
            // The status switches to SPEAK and the screen is redrawn before recording starts, so
            // the recording controls are visible first.
            status = Status.SPEAK;

            refreshView();

            //开始录音；
            binding.recordControl.onStartRecord();
        });

        //点击提示按钮；
        binding.imageInfo.setOnClickListener(view -> {
            if( binding.textTip.getVisibility() == View.VISIBLE ) {
                binding.textTip.setVisibility(View.GONE);
            } else {
                binding.textTip.setVisibility(View.VISIBLE);
                // Each time the hint is opened it is counted, and hiding it does not undo the
                // count.
                iShowChunks++;
                ToastShowUtils.showTip(getActivity());
            }
        });

        //检查是否有数据；
        if( !localViewModel.isEmpty() ) {
            audioPlayer = localViewModel.get("audioPlayer");
            status = localViewModel.get("status");
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            iRetryTimes = localViewModel.get("iRetryTimes");
            cueChunksEn = localViewModel.get("cueChunksEn");
            myCountDownTimer = localViewModel.get("myCountDownTimer");
            isOutTime = localViewModel.get("isOutTime");
            beginTime = localViewModel.get("beginTime");
            endTime = localViewModel.get("endTime");
            finishedWaitTime = localViewModel.get("finishedWaitTime");
            iShowChunks = localViewModel.get("iShowChunks");
            // The countdown resumes with the time left. For example, a 20000 ms wait with 7000 ms
            // passed since beginTime gives 13000 ms, and Math.max keeps the value at 0 once time
            // has run out. A null timer, whether finished or cleared, is not restarted.
            if( myCountDownTimer != null ) {
                myCountDownTimer.cancel();
                myCountDownTimer = new MyCountDownTimer(Math.max(0, finishedWaitTime - (System.currentTimeMillis() - beginTime)), 16);
                myCountDownTimer.start();
            }

            refreshView();
        } else {
            //新加载数据
            speakTrainViewModel.querySpeakTrain(sentenceLearningCo.getSentenceId());

            binding.textScene.setText("");
        }

        // Only a wait of exactly 12000 ms gets the quick-translation label; any other value gets
        // the other label.
        if( finishedWaitTime == 12000 ) {
            binding.recordControl.setButtonText("完成快速翻译");
        } else {
            binding.recordControl.setButtonText("完成巩固提速");
        }

        //播放进度条；
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);

        binding.recordControl.setCanReTrain();
    }

    private void onEnd() {
        // Reasons are joined with "、". For example, a timeout plus two retries gives
        // "超时、多次重练(2次)". With no reasons the message stays empty and success is reported.
        String failMessage = "";

        //超时没
        if( isOutTime ) {
            failMessage = "超时";
        }

        //重新跟读次数；
        if( iRetryTimes > 0 ) {
            if( !StringUtils.isEmpty(failMessage) ) {
                failMessage += "、";
            }
            failMessage += "多次重练(" + iRetryTimes + "次)";
        }

        //显示了提示；
        if( iShowChunks > 0 ) {
            if( !StringUtils.isEmpty(failMessage) ) {
                failMessage += "、";
            }
            failMessage += "查看过提示";
        }

        BigmouthApplication.getInstance().sendBroadUserSelect(iRetryTimes == 0 && iShowChunks == 0 && !isOutTime,
                (int)(endTime - beginTime),
                failMessage);
    }

    private void refreshView() {

        // The start button is hidden by default and comes back in SHOW_SCENE only once beginTime >
        // 0, that is, after the training data has loaded.
        binding.buttonStartSpeak.setVisibility(View.GONE);
        binding.rippleWave.setVisibility(View.VISIBLE);

        switch (status) {

            case SHOW_SCENE:

                binding.textScene.setText(sentenceLearningCo.getDialogueCn());
                binding.textTip.setText(cueChunksEn);

                binding.layoutScene.setVisibility(View.VISIBLE);
                binding.layoutPlayRecord.setVisibility(View.GONE);

                if( beginTime > 0 ) {
                    binding.buttonStartSpeak.setVisibility(View.VISIBLE);
                }
                break;

            case SPEAK:
                binding.layoutScene.setVisibility(View.GONE);
                binding.layoutPlayRecord.setVisibility(View.VISIBLE);

                break;

            default:
                break;
        }
    }

    /**
     * Cancels and drops any running countdown and resets the progress bar. onStopRecord calls it,
     * and so does onDestroy unless the fragment is being recreated.
     */
    private void clearCountDownTimer() {
        //取消计时器；
        if( myCountDownTimer != null ) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        binding.progressBarFollowRead.setProgress(0);
    }

    /**
     * It is an inner class so that onFinish can reach binding and the fragment's timeout flag.
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick()
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次 onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            //倒计时完成时；
            binding.progressBarFollowRead.setProgress(0);
            isOutTime = true;
            // Nulling the field means a later restore does not rebuild a finished countdown, and
            // clearCountDownTimer has nothing to cancel.
            myCountDownTimer = null;
        }
    }

    enum Status {
        SHOW_SCENE,         //显示问题
        SPEAK;           //说
    }
}
