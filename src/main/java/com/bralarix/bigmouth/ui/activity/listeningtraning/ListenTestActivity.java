/*
 * Runs a listening test over a list of sentences passed in through the application cache. iStatus
 * acts as a small state machine and refreshUi maps each state to the buttons shown: 0 before the
 * first play, 1 while a sentence plays and waits for a verdict, 2 after a verdict with sentences
 * left, and 3 once the last one is judged. When playback ends, MyAudioPlayerEvent starts
 * MyCountDownTimer for the chosen wait. Once the wait runs out, isOutTime turns a "familiar"
 * answer into an unfamiliar one. onConfirm returns the unfamiliar sentences through the cache
 * under "result_key".
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.databinding.ActivityListenTestBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.utils.CustomPopupMenu;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.player.AudioPlayerEvent;

import java.util.ArrayList;
import java.util.List;

public class ListenTestActivity extends BaseActivity {

    ActivityListenTestBinding binding;

    /**
     * Sentences under test as taken from the cache; index points into this list.
     */
    List<SentenceLearningCo> sentenceLearningCos;
    /**
     * Sentences judged unfamiliar, either through the unfamiliar button or through a familiar
     * answer given after the wait ran out; onConfirm hands this list back.
     */
    List<SentenceLearningCo> unfamiliarSentenceLearningCoAll;
    private AudioPlayer sentencePlayer;
    int index;
    int successCount;
    /**
     * Test state: 0 not started, 1 playing or awaiting a verdict, 2 ready for the next sentence, 3
     * all sentences judged.
     */
    int iStatus;
    MyAudioPlayerEvent myAudioPlayerEvent;
    /**
     * Milliseconds allowed after playback ends before an answer counts as late; 0 makes the answer
     * late as soon as playback finishes.
     */
    int finishedWaitTime = 0;
    LocalViewModel localViewModel;
    /**
     * Set when the countdown ends, or at once when the wait is 0. onOk then files the sentence as
     * unfamiliar.
     */
    boolean isOutTime = false;
    MyCountDownTimer myCountDownTimer =null;
    /**
     * True from onSaveInstanceState until the next onResume, so onDestroy can tell a recreation
     * apart from a real finish.
     */
    boolean isChangeConfig=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityListenTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);

        // The player, listener and timer are not parceled. On recreation the same objects return
        // from the retained LocalViewModel, so playback or a countdown carries on. Every key read
        // below must be put in onSaveInstanceState, or the unboxing fails.
        if(savedInstanceState==null) {
            Intent i = getIntent();
            String cacheKey = i.getStringExtra("sentenceLearningCoAll");
            finishedWaitTime = i.getIntExtra("finishedWaitTime",0);

            // Unchecked cast; the cached object is used as this list without a check.
            sentenceLearningCos = (List<SentenceLearningCo>) BigmouthApplication.getInstance().getCacheObject(cacheKey);

            unfamiliarSentenceLearningCoAll = new ArrayList<>();
            index = 0;
            iStatus = 0;
            successCount=0;
            sentencePlayer = AudioPlayer.build();
            myAudioPlayerEvent = new MyAudioPlayerEvent();
            sentencePlayer.setPlayEvent(myAudioPlayerEvent);

        } else {

            sentenceLearningCos = localViewModel.get("sentenceLearningCos");
            unfamiliarSentenceLearningCoAll = localViewModel.get("unfamiliarSentenceLearningCoAll");
            index = localViewModel.get("index");
            sentencePlayer = localViewModel.get("sentencePlayer");
            iStatus = localViewModel.get("iStatus");
            myCountDownTimer = localViewModel.get("myCountDownTimer");
            finishedWaitTime = localViewModel.get("finishedWaitTime");
            myAudioPlayerEvent = localViewModel.get("myAudioPlayerEvent");
            successCount = localViewModel.get("successCount");
            isOutTime = localViewModel.get("isOutTime");
        }

        binding.buttonConfirm.setOnClickListener((view)-> onConfirm());
        binding.imageButtonPlay.setOnClickListener((view)-> onPlay());
        binding.buttonFamiliar.setOnClickListener((view)-> onOk());
        binding.buttonUnfamiliar.setOnClickListener((view)-> onFail());
        binding.waitTimeContainer.setOnClickListener((view)-> onSetWaitTime());

        // 顶部工具栏
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener((view)-> {
            onBackPressed();
        });
        if(getSupportActionBar()!=null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The player may be the retained one from before a recreation, but the progress bar
        // belongs to the new layout, so it is bound again on every creation.
        sentencePlayer.setPlayProgressBar(binding.progressBarFollowRead);

        refreshUi();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);

        localViewModel.put("unfamiliarSentenceLearningCoAll",unfamiliarSentenceLearningCoAll);
        localViewModel.put("sentenceLearningCos",sentenceLearningCos);
        localViewModel.put("iStatus", iStatus);
        localViewModel.put("myAudioPlayerEvent", myAudioPlayerEvent);
        localViewModel.put("index", index);
        localViewModel.put("sentencePlayer", sentencePlayer);
        localViewModel.put("finishedWaitTime", finishedWaitTime);
        localViewModel.put("myCountDownTimer", myCountDownTimer);
        localViewModel.put("successCount", successCount);
        localViewModel.put("isOutTime", isOutTime);
        // Marks that state was saved. onResume clears the mark if the activity carries on instead
        // of being destroyed.
        isChangeConfig=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isChangeConfig=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Player and timer are released unless both flags say the activity is being recreated. On
        // a plain finish isChangingConfigurations() is false, so they are released in that case.
        if(!isChangeConfig || !isChangingConfigurations()) {
            sentencePlayer.destroy();
            if(myCountDownTimer!=null)
                myCountDownTimer.cancel();
        }
    }

    private void onSetWaitTime() {
        // Menu positions map in order to 0, 1000, 2000, 3000, 6000 and 10000 ms.
        String[] menuItems0={"0s","1s","2s","3s","6s","10s"};
        CustomPopupMenu customPopupMenu = new CustomPopupMenu(menuItems0, new CustomPopupMenu.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(int menuPos) {
                if (menuPos == 0)
                    finishedWaitTime = 0;
                else if (menuPos == 1)
                    finishedWaitTime = 1000;
                else if (menuPos == 2)
                    finishedWaitTime = 2000;
                else if (menuPos == 3)
                    finishedWaitTime = 3000;
                else if (menuPos == 4)
                    finishedWaitTime = 6000;
                else if (menuPos == 5)
                    finishedWaitTime = 10000;

                refreshUi();
            }
        });

        // Preselects the item matching the current wait, for example 6000 selects position 4. Any
        // unlisted value, and 0, selects "0s".
        if (finishedWaitTime == 1000) {
            customPopupMenu.select(1);
        } else if (finishedWaitTime == 2000) {
            customPopupMenu.select(2);
        } else if (finishedWaitTime == 3000) {
            customPopupMenu.select(3);
        } else if(finishedWaitTime==6000) {
            customPopupMenu.select(4);
        } else if(finishedWaitTime==10000) {
            customPopupMenu.select(5);
        } else {
            customPopupMenu.select(0);
        }

        customPopupMenu.show(binding.textWaitTime);
    }

    private void onPlay() {
        // Ignored for an empty list and in states 1 and 3, so a sentence cannot be replayed before
        // it is judged. isOutTime is reset so each sentence starts on time.
        if(sentenceLearningCos.size()>0) {
            if (iStatus == 0 || iStatus==2) {
                iStatus = 1;
                isOutTime=false;
                play();
                refreshUi();
            }
        }
    }


    private void onOk() {
        // Stops audio and any running countdown first, so the old timer's onFinish cannot mark the
        // next sentence late.
        sentencePlayer.stop();
        if(myCountDownTimer!=null) {
            myCountDownTimer.cancel();
            myCountDownTimer=null;
        }
        binding.progressBarFollowRead.setProgress(0);

        // Example: with a 2000 ms wait and an answer 2.5 s after playback ends, onFinish has
        // already set isOutTime. The sentence then goes to the unfamiliar list and successCount
        // stays unchanged.
        if(isOutTime) {
            addUnfamiliarSentenceLearningCo();
        } else {
            successCount++;
        }

        prePlayNextSentence();
    }

    private void onFail() {
        sentencePlayer.stop();
        if(myCountDownTimer!=null) {
            myCountDownTimer.cancel();
            myCountDownTimer=null;
        }
        binding.progressBarFollowRead.setProgress(0);
        // Always counted as unfamiliar, however fast the answer was.
        addUnfamiliarSentenceLearningCo();

        prePlayNextSentence();
    }

    private void onConfirm() {
        Intent intent = new Intent();
        // The list goes back through the cache; the caller looks it up with the key sent in
        // "result_key".
        String key = BigmouthApplication.getInstance().putCacheObject(unfamiliarSentenceLearningCoAll);
        intent.putExtra("result_key", key);
        setResult(RESULT_OK,intent);
        finish();
    }

    private void prePlayNextSentence() {
        // With 3 sentences and index 2, the last one has just been judged, so the state becomes 3
        // and the bottom buttons appear while index stays at 2. Otherwise index moves on and state
        // 2 waits for play.
        if(index<sentenceLearningCos.size()-1) {
            index++;
            iStatus=2;
        } else {
            iStatus=3;
        }
        refreshUi();
    }

    private void play() {
        // An out-of-range index is reset to 0 and not rejected.
        if(index<0 || index>=sentenceLearningCos.size())
            index=0;

        SentenceLearningCo sentenceLearningCo = sentenceLearningCos.get(index);
        sentencePlayer.setAudio(Audio.buildBySentence(sentenceLearningCo));

        sentencePlayer.play();
    }

    private void addUnfamiliarSentenceLearningCo() {
        SentenceLearningCo sentenceLearningCo = sentenceLearningCos.get(index);
        unfamiliarSentenceLearningCoAll.add(sentenceLearningCo);
        refreshUi();
    }

    private void refreshUi() {
        // States 0 and 2 show the same controls; any state other than 0, 1 or 2 falls into the
        // final branch.
        if(iStatus==0) {
            binding.buttonFamiliar.setVisibility(View.INVISIBLE);
            binding.buttonUnfamiliar.setVisibility(View.INVISIBLE);
            binding.imageButtonPlay.setVisibility(View.VISIBLE);
            binding.bottomButtonsContainer.setVisibility(View.GONE);
        } else if(iStatus==1){
            binding.buttonFamiliar.setVisibility(View.VISIBLE);
            binding.buttonUnfamiliar.setVisibility(View.VISIBLE);
            binding.imageButtonPlay.setVisibility(View.GONE);
            binding.bottomButtonsContainer.setVisibility(View.GONE);
        } else if(iStatus==2) {
            binding.buttonFamiliar.setVisibility(View.INVISIBLE);
            binding.buttonUnfamiliar.setVisibility(View.INVISIBLE);
            binding.imageButtonPlay.setVisibility(View.VISIBLE);
            binding.bottomButtonsContainer.setVisibility(View.GONE);
        }else{
            binding.buttonFamiliar.setVisibility(View.INVISIBLE);
            binding.buttonUnfamiliar.setVisibility(View.INVISIBLE);
            binding.imageButtonPlay.setVisibility(View.GONE);
            binding.bottomButtonsContainer.setVisibility(View.VISIBLE);
        }

        binding.textTotalSentencesCount.setText("" + sentenceLearningCos.size());
        binding.textUnfamiliarCount.setText("" + unfamiliarSentenceLearningCoAll.size());
        binding.textSuccessSentencesCount.setText(""+successCount);
        // Counts are refreshed on every call, and the wait is shown in whole seconds, so 6000
        // shows as "6".
        binding.textWaitTime.setText("" + (finishedWaitTime/1000));
    }

    class MyAudioPlayerEvent implements AudioPlayerEvent {

        @Override
        public void onPlayFinish(AudioPlayer player) {
            // Playback ends only count in state 1. Any earlier timer is replaced, and a zero wait
            // marks the answer late immediately instead of starting a timer.
            if(iStatus==1) { // 正在听音

                if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer=null;
                }

                if(finishedWaitTime!=0) {
                    // 开始倒计时
                    myCountDownTimer = new MyCountDownTimer(finishedWaitTime, 50);  // 每50毫秒刷新一次
                    myCountDownTimer.start();
                } else {
                    isOutTime=true;
                }
            }
        }
    }

    /**
     * Draws the remaining wait on progressBarFollowRead. The max is set to finishedWaitTime on
     * each tick and the progress is the milliseconds left, so with 3000 ms the bar shows about
     * 2000 of 3000 after one second and drains to empty.
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.progressBarFollowRead.setMax(finishedWaitTime);
            binding.progressBarFollowRead.setVisibility(View.VISIBLE);
            binding.progressBarFollowRead.setProgress((int) millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Clears the timer reference as well, so onOk and onFail find nothing to cancel.
            binding.progressBarFollowRead.setProgress(0);
            isOutTime=true;
            myCountDownTimer=null;
        }
    }

}
