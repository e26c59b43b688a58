/*
 * Runs a listen-then-retell drill for one sentence taken from a recommendation list. A static
 * factory picks the sentence, builds its audio player and sets a play limit and speed.
 * onCreateView then wires the player's finish callback and the buttons, which all update shared
 * stage fields (iStatus, isListenFail, stRetellStatus, play counts) and call flashView, which
 * redraws every control from those fields alone. The user's final verdict leaves through
 * BigmouthApplication broadcasts. Across a configuration change, the fields and the live player
 * pass through localViewModel: onSaveInstanceState writes them, onCreate reads them back, and
 * onDestroy keeps the player alive for that handover.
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
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentRecommendListenAndSpeakBinding;
import com.bralarix.bigmouth.ui.viewunit.WordSelectEvent;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.player.AudioPlayerEvent;

public class RecommendListenAndSpeakFragment extends Fragment {
    FragmentRecommendListenAndSpeakBinding binding;

    private AudioPlayer audioPlayer;
    SentenceLearningCo sentenceLearningCo;
    /**
     * Playback speed passed to every play call: 1.0 for the normal factories, 1.5 for
     * createQuickListen.
     */
    float fSpeed;

    /**
     * True only between onSaveInstanceState and the next onResume; onDestroy reads it to decide
     * whether the player is handed over or destroyed.
     */
    boolean isChangeConfig = false;
    /**
     * Counts finished playbacks in onPlayFinish across all stages, including the replay started by
     * the retell-end button.
     */
    int iPlayTimes = 0;
    /**
     * -1 means no limit; otherwise the listen stage hides the success button once iPlayTimes
     * reaches this value.
     */
    int iMaxPlayTimes = -1;
    int iStatus = 1;//1听   2说  3结束
    boolean isListenFail = false;
    /**
     * Used only while iStatus is 2; flashView treats any value other than retelling and checkVoice
     * as checkTxt.
     */
    String stRetellStatus = "retelling";//retelling checkVoice checkTxt
    /**
     * Holds the play count at the moment listen success was pressed, so it is at least 1, because
     * that button is ignored before the first finished play; it decides the level sent on retell
     * success.
     */
    int iPlayTimesListenSuccess = 0;

    /**
     * The factories differ only in play limit and speed: -1 for no limit, then 7, 5, 4, 1 or 3
     * plays (createByLimitPlayTimes), while createQuickListen is unlimited at 1.5 speed.
     */
    public static RecommendListenAndSpeakFragment create(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow){
        return newInstance(sentenceLearningRecommendDto, iRow, -1, 1.0F);
    }
    public static RecommendListenAndSpeakFragment createByLimitPlaySevenTimes(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow){
        return newInstance(sentenceLearningRecommendDto, iRow, 7, 1.0F);
    }
    public static RecommendListenAndSpeakFragment createByLimitPlayFiveTimes(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow){
        return newInstance(sentenceLearningRecommendDto, iRow, 5, 1.0F);
    }
    public static RecommendListenAndSpeakFragment createByLimitPlayFourTimes(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow){
        return newInstance(sentenceLearningRecommendDto, iRow, 4, 1.0F);
    }
    public static RecommendListenAndSpeakFragment createByLimitPlayOneTimes(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow){
        return newInstance(sentenceLearningRecommendDto, iRow, 1, 1.0F);
    }
    public static RecommendListenAndSpeakFragment createQuickListen(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow){
        return newInstance(sentenceLearningRecommendDto, iRow, -1, 1.5F);
    }
    public static RecommendListenAndSpeakFragment createByLimitPlayTimes(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow){
        return newInstance(sentenceLearningRecommendDto, iRow, 3, 1.0F);
    }
    /**
     * Sets state directly on the new instance rather than through fragment arguments, so a
     * re-created instance has none of it until onCreate reads it from localViewModel; iRow indexes
     * the dto's sentence list.
     */
    private static RecommendListenAndSpeakFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int iRow,
                                                     int iLimitPlayTime, float speed) {

        RecommendListenAndSpeakFragment fragment = new RecommendListenAndSpeakFragment();
        fragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(iRow);
        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));
        fragment.iMaxPlayTimes = iLimitPlayTime;
        fragment.fSpeed = speed;
        return fragment;
    }

    private LocalViewModel localViewModel;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same LocalViewModel is returned after a configuration
        // change and can carry live objects such as the player, not only plain values.
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);

        // Restores only on re-creation; each key read here must match one written in
        // onSaveInstanceState, and each read is an unchecked cast to the field's type.
        if (savedInstanceState != null) {
            audioPlayer = localViewModel.get("audioPlayer");
            iPlayTimes = localViewModel.get("iPlayTimes");
            iMaxPlayTimes = localViewModel.get("iMaxPlayTimes");
            iStatus = localViewModel.get("iStatus");
            isListenFail = localViewModel.get("isListenFail");
            stRetellStatus = localViewModel.get("stRetellStatus");
            iPlayTimesListenSuccess = localViewModel.get("iPlayTimesListenSuccess");
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            fSpeed = localViewModel.get("fSpeed");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentRecommendListenAndSpeakBinding.inflate(inflater, container, false);



        // The callback is set again on every view creation, so after a handover the kept player
        // calls back into this instance and its current binding.
        audioPlayer.setPlayEvent(new AudioPlayerEvent() {
            @Override
            public void onPlayFinish(AudioPlayer audioPlayer) {
                iPlayTimes++;
                // Uses ==, so the limit trips once, on the exact play that reaches it; for
                // example, with a limit of 3 the third finish sets isListenFail, and the success
                // button disappears while fail and play stay.
                if (iStatus == 1 &&
                        iMaxPlayTimes != -1 &&
                        iPlayTimes == iMaxPlayTimes) {
                    isListenFail = true;
                    flashView();
                } else if (iStatus == 2) {
                    stRetellStatus = "checkTxt";
                    flashView();
                }

            }
        });

        // Rebound to the new view's progress bar for the same reason as the finish callback.
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);

        // Toggles playback: pauses a running one, otherwise starts one at fSpeed.
        binding.buttonPlay.setOnClickListener(btnView -> {
            if(audioPlayer.isPlaying()){
                audioPlayer.pause();
            }else{
                audioPlayer.play(fSpeed);
            }
        });
        binding.buttonListenSuccess.setOnClickListener(btnView -> {
            // Ignored until at least one playback has finished, since iPlayTimes only grows in
            // onPlayFinish.
            if(iPlayTimes < 1){
                return;
            }
            iPlayTimesListenSuccess = iPlayTimes;
            // Moves to stage 2 with stRetellStatus still at retelling, so flashView shows only the
            // retell-end button.
            iStatus = 2;

            flashView();
        });
        binding.buttonListenFail.setOnClickListener(btnView -> {
            if(iPlayTimes < 1){
                return;
            }
            // Reports failure and jumps straight to stage 3, skipping the retell.
            BigmouthApplication.getInstance().sendBroadUserSelect(false);
            iStatus = 3;

            flashView();
        });

        binding.buttonRetellEnd.setOnClickListener(btnView -> {
            stRetellStatus = "checkVoice";
            // Plays the sentence again so the user can compare it with their retelling; when that
            // play finishes, onPlayFinish in stage 2 switches to checkTxt and the text appears.
            audioPlayer.play(fSpeed);
            flashView();
        });
        binding.buttonRetellFail.setOnClickListener(btnView -> {
            // Retell fail reports the same false result as listen fail.
            BigmouthApplication.getInstance().sendBroadUserSelect(false);
            iStatus = 3;
            flashView();
        });
        binding.buttonRetellSuccess.setOnClickListener(btnView -> {
            // Sends level 1 only when listening passed after exactly one play, since
            // iPlayTimesListenSuccess is at least 1: one play sends 1, two or more send 0.
            boolean bLevel = iPlayTimesListenSuccess < 2;
            BigmouthApplication.getInstance().sendBroadUserSelect(true, bLevel?1:0);
            iStatus = 3;

            flashView();
        });

        // Tapping a word in the revealed sentence broadcasts it for a lookup.
        binding.textViewContext.setEnableSelect(true);
        binding.textViewContext.setSelectEvent(new WordSelectEvent() {
            @Override
            public void onSelected(String stWord) {
                BigmouthApplication.getInstance().sendBroadQueryWord(stWord);
            }
        });

        // Auto-plays only on first creation; a re-created view leaves the handed-over player as it
        // was instead of restarting it.
        if(savedInstanceState == null) {
            audioPlayer.play(fSpeed);
        }
        // Always redraws, so restored stage fields show at once.
        flashView();


        return binding.getRoot();
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the player object alongside the counters and stage fields; onCreate of the
        // re-created fragment reads each key back.
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("iPlayTimes", iPlayTimes);
        localViewModel.put("iMaxPlayTimes", iMaxPlayTimes);
        localViewModel.put("isListenFail", isListenFail);
        localViewModel.put("stRetellStatus", stRetellStatus);
        localViewModel.put("iPlayTimesListenSuccess", iPlayTimesListenSuccess);
        localViewModel.put("iStatus", iStatus);
        localViewModel.put("fSpeed", fSpeed);

        // Marks that state was just saved; onResume clears the mark if the fragment comes back
        // without being re-created.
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
        // Skips destroy when onSaveInstanceState ran after the last onResume and the activity is
        // changing configuration. The player was then put into localViewModel, and onCreate of
        // the re-created fragment takes it back, so destroying it here would leave that instance
        // with a dead player.
        if(!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
        }
    }

    /**
     * Redraws from iStatus, isListenFail and stRetellStatus only; every branch sets the visibility
     * of all six buttons and both sentence views, so the result never depends on the previous
     * screen.
     */
    private void flashView(){
        if(iStatus == 1){
            binding.textViewTip.setVisibility(View.VISIBLE);
            binding.textViewTip.setText("你能听懂吗？");
            // Once the play limit is hit, only fail and replay remain, so the user can still
            // listen but can only report failure.
            if(isListenFail){
                binding.buttonPlay.setVisibility(View.VISIBLE);
                binding.buttonListenSuccess.setVisibility(View.GONE);
                binding.buttonListenFail.setVisibility(View.VISIBLE);

            }else{
                binding.buttonPlay.setVisibility(View.VISIBLE);
                binding.buttonListenSuccess.setVisibility(View.VISIBLE);
                binding.buttonListenFail.setVisibility(View.VISIBLE);
            }

            binding.buttonRetellEnd.setVisibility(View.GONE);
            binding.buttonRetellFail.setVisibility(View.GONE);
            binding.buttonRetellSuccess.setVisibility(View.GONE);

            binding.textViewContext.setVisibility(View.GONE);
            binding.textViewChinese.setVisibility(View.GONE);

        }else if(iStatus == 2){

            binding.buttonPlay.setVisibility(View.GONE);
            binding.buttonListenSuccess.setVisibility(View.GONE);
            binding.buttonListenFail.setVisibility(View.GONE);

            if(stRetellStatus.equals("retelling")){
                binding.textViewTip.setVisibility(View.VISIBLE);
                binding.textViewTip.setText("请口头复述听到的，\r\n可用英文，也可用中文！");
                binding.buttonRetellEnd.setVisibility(View.VISIBLE);
                binding.buttonRetellFail.setVisibility(View.GONE);
                binding.buttonRetellSuccess.setVisibility(View.GONE);

                binding.textViewContext.setVisibility(View.GONE);
                binding.textViewChinese.setVisibility(View.GONE);
            }else if(stRetellStatus.equals("checkVoice")){
                // In checkVoice the verdict buttons appear while the replay runs, with the
                // sentence still hidden.
                binding.textViewTip.setVisibility(View.VISIBLE);
                binding.textViewTip.setText("你的复述正确吗？");
                binding.buttonRetellEnd.setVisibility(View.GONE);
                binding.buttonRetellFail.setVisibility(View.VISIBLE);
                binding.buttonRetellSuccess.setVisibility(View.VISIBLE);

                binding.textViewContext.setVisibility(View.GONE);
                binding.textViewChinese.setVisibility(View.GONE);
            }else{
                // checkTxt, or any other value, adds the sentence and its translation for the
                // verdict.
                binding.textViewTip.setVisibility(View.VISIBLE);
                binding.textViewTip.setText("你的复述正确吗？");
                binding.buttonRetellEnd.setVisibility(View.GONE);
                binding.buttonRetellFail.setVisibility(View.VISIBLE);
                binding.buttonRetellSuccess.setVisibility(View.VISIBLE);

                binding.textViewContext.setText(sentenceLearningCo.getDialogue());
                binding.textViewChinese.setText(sentenceLearningCo.getDialogueCn());
                binding.textViewContext.setVisibility(View.VISIBLE);
                binding.textViewChinese.setVisibility(View.VISIBLE);
            }

        }else{

            // Stage 3 shows the sentence and its translation, with only the play button left.
            binding.buttonPlay.setVisibility(View.VISIBLE);
            binding.buttonListenSuccess.setVisibility(View.GONE);
            binding.buttonListenFail.setVisibility(View.GONE);

            binding.buttonRetellEnd.setVisibility(View.GONE);
            binding.buttonRetellFail.setVisibility(View.GONE);
            binding.buttonRetellSuccess.setVisibility(View.GONE);

            binding.textViewTip.setVisibility(View.VISIBLE);
            binding.textViewTip.setVisibility(View.GONE);
            binding.textViewContext.setText(sentenceLearningCo.getDialogue());
            binding.textViewChinese.setText(sentenceLearningCo.getDialogueCn());
            binding.textViewContext.setVisibility(View.VISIBLE);
            binding.textViewChinese.setVisibility(View.VISIBLE);
        }
    }


}
