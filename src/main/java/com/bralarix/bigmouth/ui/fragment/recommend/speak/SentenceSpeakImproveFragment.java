/*
 * Runs one timed speaking drill for a single sentence. It fetches training data for the sentence,
 * shows a randomly chosen scenario with optional cue chunks, starts a countdown, and lets the
 * learner record an answer through the record control. Fields hold the round's state;
 * onSaveInstanceState copies them into a fragment-scoped LocalViewModel, and initView reads them
 * back when that model is not empty, so a recreated view keeps the same scenario and deadline
 * without querying again. Status switches between showing the scene and speaking, and refreshView
 * draws the matching layout. When a recording succeeds, onEnd reports the outcome, elapsed time
 * and penalty message to the application.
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
import com.bralarix.bigmouth.databinding.FragmentSentenceSpeakImproveBinding;
import com.bralarix.bigmouth.ui.viewunit.RecordControl;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.RandomUtils;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.ui.ToastShowUtils;
import com.bralarix.bigmouth.viewmodel.web.speaktrain.SpeakTrainViewModel;

public class SentenceSpeakImproveFragment extends Fragment {

    FragmentSentenceSpeakImproveBinding binding;
    SentenceLearningCo sentenceLearningCo;
    private AudioPlayer audioPlayer;
    /**
     * Set true in onSaveInstanceState and cleared in onResume, so onDestroy can tell whether state
     * was handed over for a configuration change.
     */
    boolean isChangeConfig=false;
    private  ActivityResultLauncher<String> requestPermissionLauncher;
    private Status status=Status.SHOW_SCENE;
    private SpeakTrainViewModel speakTrainViewModel;
    private  String coreScene="";
    private  String cueChunksEn="";
    /**
     * Counts onReTrain calls, and iShowChunks counts how many times the cue tip was opened; onEnd
     * treats any non-zero value as a penalty.
     */
    int iRetryTimes =0;
    int iShowChunks =0;
    private LocalViewModel localViewModel;
    /**
     * Becomes true when the countdown finishes, or when a restored deadline has already passed.
     */
    boolean isOutTime=false;
    MyCountDownTimer myCountDownTimer=null;
    boolean isTest=false;
    /**
     * Countdown length in milliseconds; the value 12000 also selects the submit-style button text
     * in initView.
     */
    int finishedWaitTime;
    /**
     * beginTime stays 0 until training data arrives, which keeps the start button hidden; endTime
     * is set when recording stops and, in test mode, hides the progress ring.
     */
    long beginTime,endTime;
    public SentenceSpeakImproveFragment() {

    }
    /**
     * Practice variant: a 20-second limit with the ripple animation instead of the countdown ring.
     */
    public static SentenceSpeakImproveFragment newInstance20(SentenceLearningRecommendDto sentenceLearningRecommendDto, int position){
        return newInstance(sentenceLearningRecommendDto, position,20*1000,false);
    }

    /**
     * Test variant: a 12-second limit, and the countdown ring shows the remaining seconds.
     */
    public static SentenceSpeakImproveFragment newInstance12(SentenceLearningRecommendDto sentenceLearningRecommendDto, int position){
        return newInstance(sentenceLearningRecommendDto, position,12*1000,true);
    }
    /**
     * Fields are assigned directly rather than through an arguments bundle, so after recreation
     * they come back only through localViewModel; position must be a valid index into the DTO's
     * sentence list.
     */
    public static SentenceSpeakImproveFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int position,
                                                           int finishedWaitTime,boolean flag){
        SentenceSpeakImproveFragment sentenceLearnDetailFragment=new SentenceSpeakImproveFragment();
        sentenceLearnDetailFragment.sentenceLearningCo=sentenceLearningRecommendDto.getSentenceLearningCos().get(position);
        sentenceLearnDetailFragment.audioPlayer= AudioPlayer.build();
        sentenceLearnDetailFragment.audioPlayer.setAudio(Audio.buildBySentence(sentenceLearnDetailFragment.sentenceLearningCo));
        sentenceLearnDetailFragment.finishedWaitTime=finishedWaitTime;
        sentenceLearnDetailFragment.isTest=flag;
        return  sentenceLearnDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Providers scoped to this fragment keep both view models across configuration changes,
        // which the save/restore scheme depends on.
        speakTrainViewModel= new ViewModelProvider(this).get(SpeakTrainViewModel.class);
        localViewModel= new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=FragmentSentenceSpeakImproveBinding.inflate(inflater, container,false);
        initView();
        return  binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The player and timer objects are stored as they are, so a recreated view reuses the same
        // instances instead of building new ones.
        localViewModel.put("sentenceLearningCo",sentenceLearningCo);
        localViewModel.put("audioPlayer",audioPlayer);
        localViewModel.put("status",status);
        localViewModel.put("iRetryTimes",iRetryTimes);
        localViewModel.put("coreScene",coreScene);
        localViewModel.put("cueChunksEn",cueChunksEn);
        localViewModel.put("myCountDownTimer",myCountDownTimer);
        localViewModel.put("isOutTime",isOutTime);
        localViewModel.put("beginTime",beginTime);
        localViewModel.put("endTime",endTime);
        localViewModel.put("isTest",isTest);
        localViewModel.put("iShowChunks",iShowChunks);
        localViewModel.put("finishedWaitTime",finishedWaitTime);
        isChangeConfig =true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isChangeConfig =false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player and timer are kept only when state was saved, an activity exists and it
        // reports a configuration change; in every other case they are released here.
        if(!isChangeConfig || getActivity()==null || !getActivity().isChangingConfigurations()){
            audioPlayer.destroy();
            clearCountDownTimer();
        }
    }
    private void initView(){
        // A granted permission starts recording at once; a refusal shows a dialog asking the user
        // to allow recording.
        requestPermissionLauncher=registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                binding.recordControl.startRecord();
            } else {
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("请允许录音权限")
                        .create()
                        .show();
            }
        });
        // Events whose content is already handled return null and are skipped, so a delivered
        // result sets up the scenario only once.
        speakTrainViewModel.getSpeakTrain().observe(getViewLifecycleOwner(), speakTrainDtoEvent -> {
            SpeakTrainDto speakTrainDto=speakTrainDtoEvent.getContentIfNotHandled();
            if(speakTrainDto!=null){
                SpeakTrainingData speakTrainingData= JSONObject.parseObject(speakTrainDto.getTrainJson(),SpeakTrainingData.class);
                coreScene = speakTrainingData.getCoreScenariosZh().get(RandomUtils.nextInt(speakTrainingData.getCoreScenariosZh().size()));
                cueChunksEn="";
                // Chunks containing the [REPLACE] marker are dropped and the rest are joined with
                // ", "; for example ["a", "x [REPLACE]", "b"] gives "a, b".
                for(String s:speakTrainingData.getCueChunksEn()){
                    if(!s.contains("[REPLACE]")){
                        if(cueChunksEn.length()>0){
                            cueChunksEn+=", ";
                        }
                        cueChunksEn+=s;
                    }
                }
                // The deadline is measured from when data arrives, not from when the fragment
                // opens; the 16 ms tick keeps the ring animation smooth.
                beginTime=System.currentTimeMillis();
                myCountDownTimer = new MyCountDownTimer(finishedWaitTime, 16);
                myCountDownTimer.start();
                refreshView();
            }
        });

        binding.recordControl.setListener(new RecordControl.RecordControlListener() {
            @Override
            public void onRequestRecordPermission() {
                requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
            }

            @Override
            public void onSuccess() {
                onEnd();
            }

            // Cancelling here stops onFinish from marking the round out of time after the learner
            // has stopped recording.
            @Override
            public void onStopRecord() {
                clearCountDownTimer();
                endTime=System.currentTimeMillis();
            }

            @Override
            public void onPlay() {
                if(!audioPlayer.isPlaying()){
                    audioPlayer.play();
                }
            }

            // Only the scene is shown again; beginTime and the countdown are left alone, so time
            // keeps running across retries.
            @Override
            public void onReTrain() {
                iRetryTimes++;
                status=Status.SHOW_SCENE;
                refreshView();
                ToastShowUtils.showRetry(getContext());
            }
        });
        binding.buttonStartSpeak.setOnClickListener(view->{
            status=Status.SPEAK;
            refreshView();
            binding.recordControl.onStartRecord();
        });
        binding.imageInfo.setOnClickListener(view->{
            if(binding.textTip.getVisibility()==View.VISIBLE){
                binding.textTip.setVisibility(View.GONE);
            }else {
                binding.textTip.setVisibility(View.VISIBLE);
                iShowChunks++;
                ToastShowUtils.showTip(getActivity());
            }
        });
        // An empty model means a first creation, so data is queried; otherwise every field is
        // restored from the saved values.
        if(localViewModel.isEmpty()){
            speakTrainViewModel.querySpeakTrain(sentenceLearningCo.getSentenceId());
            binding.textScene.setText("");

        }else {
            audioPlayer=localViewModel.get("audioPlayer");
            status=localViewModel.get("status");
            sentenceLearningCo=localViewModel.get("sentenceLearningCo");
            // The reads need the same boxed types that onSaveInstanceState stored.
            iRetryTimes=localViewModel.get("iRetryTimes");
            coreScene=localViewModel.get("coreScene");
            cueChunksEn=localViewModel.get("cueChunksEn");
            myCountDownTimer=localViewModel.get("myCountDownTimer");
            isOutTime=localViewModel.get("isOutTime") ;
            beginTime=localViewModel.get("beginTime");
            endTime=localViewModel.get("endTime");
            isTest=localViewModel.get("isTest");
            iShowChunks=localViewModel.get("iShowChunks");
            finishedWaitTime=localViewModel.get("finishedWaitTime");
            // A restored timer is rebuilt from the time left. For example, a 20000 ms limit begun
            // 7000 ms ago restarts with 13000 ms; at 0 ms or less the round is marked out of time
            // instead.
            if(myCountDownTimer!=null){
                myCountDownTimer.cancel();
                long remaining=finishedWaitTime-(System.currentTimeMillis()-beginTime);
                if(remaining>0){
                    myCountDownTimer=new MyCountDownTimer(remaining, 16);
                    // The new timer's constructor set the ring maximum to the remaining time;
                    // resetting it to the full limit keeps the ring on its original scale.
                    if(isTest){
                        binding.circleProgressView.setMaxProgress(finishedWaitTime);
                    }
                    myCountDownTimer.start();
                }else {
                    isOutTime=true;
                    myCountDownTimer=null;
                }
            }
            refreshView();
        }

        if(finishedWaitTime==12*1000){
            binding.recordControl.setButtonText("提交闯关");
        }else {
            binding.recordControl.setButtonText("完成巩固提速");
        }
        binding.recordControl.setCanReTrain();
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
        if(!isTest){
            binding.rippleWave.setVisibility(View.VISIBLE);
        }else {
            // In test mode the ring stays visible only until recording has stopped.
            if(endTime==0){
                binding.circleProgressView.setVisibility(View.VISIBLE);
            }else {
                binding.circleProgressView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the penalty message by joining timeout, retry and hint labels with "、"; for example a
     * timeout with 2 retries and one hint view yields all three labels, with the retry count in
     * brackets.
     */
    private void onEnd(){
        String msg="";
        if(isOutTime){
            msg="超时";
        }
        if(iRetryTimes>0){
            if(!StringUtils.isEmpty(msg)){
               msg+="、";
            }
            msg+="多次重练("+iRetryTimes+"次)";
        }
        if(iShowChunks>0){
            if(!StringUtils.isEmpty(msg)){
                msg+="、";
            }
            msg+="查看过提示";
        }
        // The first argument is true only for a clean round; the duration is endTime minus
        // beginTime, cast to int.
        BigmouthApplication.getInstance().sendBroadUserSelect(iRetryTimes==0&&iShowChunks==0&&!isOutTime,(int) (endTime-beginTime),msg);
    }
    /**
     * Only visibility and texts change here; state changes happen in the callers before they call
     * this method.
     */
    private void refreshView(){
        switch (status){
            case SHOW_SCENE:
                binding.textScene.setText(coreScene);
                binding.textTip.setText(cueChunksEn);
                binding.layoutScene.setVisibility(View.VISIBLE);
                binding.layoutPlayRecord.setVisibility(View.GONE);
                binding.buttonStartSpeak.setVisibility(View.VISIBLE);
                // The start button stays hidden until beginTime is set, so speaking cannot start
                // before the scenario has loaded.
                if(beginTime==0){
                    binding.buttonStartSpeak.setVisibility(View.GONE);
                }else {

                    binding.buttonStartSpeak.setVisibility(View.VISIBLE);
                }
                break;
            case SPEAK:
                binding.layoutScene.setVisibility(View.GONE);
                binding.layoutPlayRecord.setVisibility(View.VISIBLE);
                binding.buttonStartSpeak.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * SHOW_SCENE shows the prompt and the start button; SPEAK shows the play and record controls.
     */
    enum Status{
        SHOW_SCENE,
        SPEAK
    }


    /**
     * An inner class, so its callbacks read and write the fragment's fields and binding directly.
     */
    class MyCountDownTimer extends CountDownTimer{

        /**
         * @param millisInFuture    倒计时的总时长，结束后回调onFinish()
         * @param countDownInterval 回调 onTick()的时间间隔
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            if(isTest){
                // The ring maximum matches this timer's length, so progress runs from full down to
                // zero.
                binding.circleProgressView.setMaxProgress((int)millisInFuture);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(isTest){
                binding.circleProgressView.setVisibility(View.VISIBLE);
                // Integer division truncates the seconds label, so 12999 ms left shows "12".
                int seconds=(int)(millisUntilFinished/1000);
                binding.circleProgressView.setProgress((int)millisUntilFinished,String.valueOf(seconds));
            }

        }

        @Override
        public void onFinish() {
            isOutTime=true;
            // Dropping the reference means a later restore or clearCountDownTimer does not act on
            // a finished timer.
            myCountDownTimer=null;
        }
    }

    /**
     * Cancels any running timer, then hides the ring and resets it to zero; called when recording
     * stops and when the fragment is destroyed for good.
     */
    private void clearCountDownTimer(){
        if(myCountDownTimer!=null){
            myCountDownTimer.cancel();
            myCountDownTimer=null;
        }
        binding.circleProgressView.setVisibility(View.GONE);
        binding.circleProgressView.setProgress(0,String.valueOf(0));
    }
}
