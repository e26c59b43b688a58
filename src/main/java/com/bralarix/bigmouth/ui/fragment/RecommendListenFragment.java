/*
 * Runs a listen-only check for one sentence from a recommendation list: the user plays it, reports
 * whether it was understood, and the sentence text is shown afterwards. A static factory loads
 * that single sentence into a SentencePlayer at row 0 with a play limit and speed. onCreateView
 * wires the finish callback and the buttons, which change iStatus, isListenFail and the play count
 * and then call flashView to redraw from them. The verdict is broadcast through
 * BigmouthApplication. Across a configuration change, the player and counters travel through
 * localViewModel: onSaveInstanceState writes them, onCreate reads them back, and onDestroy keeps
 * the player alive for that handover.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.listeningtraning.SentencePlayer;
import com.bralarix.bigmouth.bussines.recommend.PlayWebEvent;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentRecommendListenBinding;
import com.bralarix.bigmouth.ui.viewunit.WordSelectEvent;
import com.bralarix.bigmouth.utils.LocalViewModel;

public class RecommendListenFragment extends Fragment {
    FragmentRecommendListenBinding binding;

    private SentencePlayer sentencePlayer;
    /**
     * Speed for every playRow call: 1.0, or 1.5 from createQuickListen.
     */
    float fSpeed;

    /**
     * Set in onSaveInstanceState and cleared in onResume; onDestroy uses it to keep the player for
     * a re-created instance.
     */
    boolean isChangeConfig = false;
    int iPlayTimes = 0;
    int iMaxPlayTimes = -1;
    /**
     * Only 1 and 3 are ever assigned here; flashView draws the end screen for any value other than
     * 1 and 2.
     */
    int iStatus = 1;//1听   3结束
    boolean isListenFail = false;
    int iPlayTimesListenSuccess = 0;

    /**
     * The factories set only the play limit and speed: -1 for none, then 7, 5, 3, 2, 1, and 3
     * again for createByLimitPlayTimes, while createQuickListen is unlimited at 1.5.
     */
    public static RecommendListenFragment create1(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow){
        return newInstance(sentenceLearningRecommendDto, iRow, -1, 1.0F);
    }
    public static RecommendListenFragment createByLimitPlaySevenTimes(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow){
        return newInstance(sentenceLearningRecommendDto, iRow, 7, 1.0F);
    }
    public static RecommendListenFragment createByLimitPlayFiveTimes(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow){
        return newInstance(sentenceLearningRecommendDto, iRow, 5, 1.0F);
    }
    public static RecommendListenFragment createByLimitPlayThreeTimes(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow){
        return newInstance(sentenceLearningRecommendDto, iRow, 3, 1.0F);
    }
    public static RecommendListenFragment createByLimitPlayTwoTimes(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow){
        return newInstance(sentenceLearningRecommendDto, iRow, 2, 1.0F);
    }
    public static RecommendListenFragment createByLimitPlayOneTimes(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow){
        return newInstance(sentenceLearningRecommendDto, iRow, 1, 1.0F);
    }
    public static RecommendListenFragment createQuickListen(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow){
        return newInstance(sentenceLearningRecommendDto, iRow, -1, 1.5F);
    }
    public static RecommendListenFragment createByLimitPlayTimes(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow){
        return newInstance(sentenceLearningRecommendDto, iRow, 3, 1.0F);
    }
    /**
     * Builds a player whose list holds just the chosen sentence, so row 0 is always that sentence;
     * state goes on fields rather than arguments, so a re-created instance depends on
     * localViewModel.
     */
    private static RecommendListenFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow,
                                                      int iLimitPlayTime, float speed) {

        RecommendListenFragment fragment = new RecommendListenFragment();
        fragment.sentencePlayer = SentencePlayer.build();
        fragment.sentencePlayer.getSentences().add(sentenceLearningRecommendDto.getSentenceLearningCos().get(iRow));
        fragment.sentencePlayer.setContinueType(SentencePlayer.ContinueType.REPEAT);
        fragment.sentencePlayer.changeRow(0);
        fragment.iMaxPlayTimes = iLimitPlayTime;
        fragment.fSpeed = speed;
        return fragment;
    }

    private LocalViewModel localViewModel;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment-scoped, so it outlives a configuration change and can return the same player
        // object.
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);

        // Restores only on re-creation; each key must match one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            sentencePlayer = localViewModel.get("sentencePlayer");
            iPlayTimes = localViewModel.get("iPlayTimes");
            iMaxPlayTimes = localViewModel.get("iMaxPlayTimes");
            iStatus = localViewModel.get("iStatus");
            isListenFail = localViewModel.get("isListenFail");
            iPlayTimesListenSuccess = localViewModel.get("iPlayTimesListenSuccess");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = FragmentRecommendListenBinding.inflate(inflater, container, false);

        // Set again on every view creation, so a handed-over player reports to this instance.
        sentencePlayer.setPlayEvent(new PlayWebEvent() {
            @Override
            public void onPlayFinish(int oldRow) {
                iPlayTimes++;
                // Trips once, on the play that equals the limit; for example, a limit of 2 hides
                // the success button after the second finish.
                if (iStatus == 1 &&
                        iMaxPlayTimes != -1 &&
                        iPlayTimes == iMaxPlayTimes) {
                    isListenFail = true;
                    flashView();
                }
                // Each finished pass is paused here, so one pass counts as one play and the next
                // is started from the play button with playRow(0, fSpeed).
                sentencePlayer.pause();

            }
        });

        sentencePlayer.setFollowReadProgressBar(binding.progressBarFollowRead);

        binding.buttonPlay.setOnClickListener(btnView -> {
            // Reads the underlying media player's state to toggle: pause if it is running,
            // otherwise play row 0 at fSpeed.
            if(sentencePlayer.getMediaPlayer().isPlaying()){
                sentencePlayer.pause();
            }else{
                sentencePlayer.playRow(0, fSpeed);
            }
        });
        binding.buttonListenSuccess.setOnClickListener(btnView -> {
            // Needs at least one finished pass, since iPlayTimes only grows in onPlayFinish.
            if(iPlayTimes < 1){
                return;
            }
            iPlayTimesListenSuccess = iPlayTimes;
            // Success ends the drill at once in stage 3 and sends no level argument.
            BigmouthApplication.getInstance().sendBroadUserSelect(true);
            iStatus = 3;
            flashView();
        });
        binding.buttonListenFail.setOnClickListener(btnView -> {
            // Same guard as success, then reports failure and ends.
            if(iPlayTimes < 1){
                return;
            }
            BigmouthApplication.getInstance().sendBroadUserSelect(false);
            iStatus = 3;
            flashView();
        });

        // Words in the revealed sentence can be tapped to broadcast a lookup.
        binding.textViewContext.setEnableSelect(true);
        binding.textViewContext.setSelectEvent(new WordSelectEvent() {
            @Override
            public void onSelected(String stWord) {
                BigmouthApplication.getInstance().sendBroadQueryWord(stWord);
            }
        });

        // Auto-plays on first creation only; a re-created view leaves the kept player as it was.
        if(savedInstanceState == null) {
            sentencePlayer.playRow(0, fSpeed);
        }
        // Redraws from the restored fields whether or not playback was started.
        flashView();


        return binding.getRoot();
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the player object with the counters; onCreate of the re-created fragment reads
        // each key back.
        localViewModel.put("sentencePlayer", sentencePlayer);
        localViewModel.put("iPlayTimes", iPlayTimes);
        localViewModel.put("iMaxPlayTimes", iMaxPlayTimes);
        localViewModel.put("isListenFail", isListenFail);
        localViewModel.put("iPlayTimesListenSuccess", iPlayTimesListenSuccess);
        localViewModel.put("iStatus", iStatus);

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
        // Skips destroy when the state was saved after the last onResume and the activity is
        // changing configuration, because the same player is then taken back from localViewModel
        // by the re-created fragment.
        if(!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            sentencePlayer.destroy();
        }
    }

    /**
     * Stage 1 shows play and both verdict buttons, or play and fail once the limit is hit; stage 3
     * shows play with the sentence and translation, and hides the tip.
     */
    private void flashView(){
        if(iStatus == 1){

            binding.textViewTip.setVisibility(View.VISIBLE);
            binding.textViewTip.setText("播放音频,测试能否听懂!");
            if(isListenFail){

                binding.buttonPlay.setVisibility(View.VISIBLE);
                binding.buttonListenSuccess.setVisibility(View.GONE);
                binding.buttonListenFail.setVisibility(View.VISIBLE);
            }else{

                binding.buttonPlay.setVisibility(View.VISIBLE);
                binding.buttonListenSuccess.setVisibility(View.VISIBLE);
                binding.buttonListenFail.setVisibility(View.VISIBLE);
            }

            binding.textViewContext.setVisibility(View.GONE);
            binding.textViewChinese.setVisibility(View.GONE);

        }else if(iStatus != 2){

            binding.buttonPlay.setVisibility(View.VISIBLE);
            binding.buttonListenSuccess.setVisibility(View.GONE);
            binding.buttonListenFail.setVisibility(View.GONE);

            binding.textViewTip.setVisibility(View.VISIBLE);
            binding.textViewTip.setVisibility(View.GONE);
            // The text comes back from the player's list, since this fragment keeps no reference
            // to the sentence itself.
            binding.textViewContext.setText(sentencePlayer.getSentences().get(0).getDialogue());
            binding.textViewChinese.setText(sentencePlayer.getSentences().get(0).getDialogueCn());
            binding.textViewContext.setVisibility(View.VISIBLE);
            binding.textViewChinese.setVisibility(View.VISIBLE);
        }
    }


}
