/*
 * Runs a step-by-step speaking drill for one sentence. newInstance builds an audio player from the
 * sentence and caps the step count. The prev and next buttons move iStep and start or stop the
 * audio. onStepChanged then redraws the buttons, the text and the step title from iStep. The
 * player, step and sentence are kept in LocalViewModel across configuration changes, and the
 * player is released in onDestroy unless a configuration change is in progress.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.databinding.FragmentSentenceTrainBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;

public class SentenceTrainFragment extends Fragment {

    FragmentSentenceTrainBinding binding;

    private AudioPlayer audioPlayer;
    private SentenceLearningCo sentenceLearningCo;

    private LocalViewModel localViewModel;
    /**
     * Set true in onSaveInstanceState and cleared in onResume. onDestroy uses it to tell a
     * configuration change apart from a final destroy.
     */
    boolean isChangeConfig = false;

    /**
     * Current step, kept between 0 and iMaxStep by the button handlers, and used directly as an
     * index into sText.
     */
    int iStep = 0;
    int iMaxStep = 0;

    public SentenceTrainFragment() {
    }

    /**
     * One title per step. Because of this, newInstance caps iMaxStep at sText.length - 1 = 3.
     */
    static String[] sText = {"看英文跟读", "看英文模仿朗读", "不看英文跟读", "模仿语调诵读"};

    public static SentenceTrainFragment newInstance(SentenceLearningCo sentenceLearningCo) {
        // The default of 3 enables all four steps.
        return newInstance(sentenceLearningCo, 3);
    }

    public static SentenceTrainFragment newInstance(SentenceLearningCo sentenceLearningCo, int iMaxStep) {
        SentenceTrainFragment fragment = new SentenceTrainFragment();
        fragment.sentenceLearningCo = sentenceLearningCo;

        // The player and sentence are set only here. A fresh instance made through the no-arg
        // constructor gets them back in onCreate from the ViewModel.
        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(sentenceLearningCo));
        fragment.iStep = 0;
        // Caps the last step so sText[iStep] stays in range, e.g. a request for 5 becomes 3.
        if (iMaxStep > sText.length - 1)
            fragment.iMaxStep = sText.length - 1;
        else
            fragment.iMaxStep = iMaxStep;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        // On recreation this instance has none of the fields set by newInstance, so they are read
        // back from the ViewModel that onSaveInstanceState filled.
        if (savedInstanceState != null) {
            audioPlayer = localViewModel.get("audioPlayer");
            iStep = localViewModel.get("iStep");
            iMaxStep = localViewModel.get("iMaxStep");
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSentenceTrainBinding.inflate(inflater, container, false);

        // The view is rebuilt after each configuration change, so the progress bar must be rebound
        // to the current binding.
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
        binding.buttonPrev.setOnClickListener(view -> {
            // Going back to step 0 or 2 plays the audio, and going back to step 1 stops it. For
            // example, from step 3, prev goes to 2 and plays.
            if (iStep > 0) {
                iStep = iStep - 1;
                onStepChanged();
                if (iStep == 0 || iStep == 2){
                    audioPlayer.play();
                }else{
                    audioPlayer.stop();
                }
            }
        });

        binding.buttonNext.setOnClickListener(view -> {
            if (iStep < iMaxStep) {
                iStep = iStep + 1;
                onStepChanged();
                // Going forward to step 1 or 3 stops the audio, and going to 2 plays it. For
                // example, 0 goes to 1 (stop), then 1 goes to 2 (play).
                if (iStep == 1 || iStep == 3){
                    audioPlayer.stop();
                }else{
                    audioPlayer.play();
                }
            }
        });

        binding.buttonEnd.setOnClickListener(view -> {
            requireActivity().finish();
        });

        binding.buttonPlay.setOnClickListener(view -> {
            if (audioPlayer.isPlaying())
                audioPlayer.pause();
            else
                audioPlayer.play();
        });

        // Audio starts automatically only on first creation. After rotation the restored player
        // keeps whatever state it had.
        if (savedInstanceState == null) {
            audioPlayer.play();
        }

        // Applies the button, text and title layout for the current step to the new view.
        onStepChanged();

        return binding.getRoot();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("iStep", iStep);
        localViewModel.put("iMaxStep", iMaxStep);
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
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

        // Keeps the player only when state was saved and the activity is changing configurations.
        // On rotation both hold, so the player survives. On a normal finish it is destroyed.
        if (isChangeConfig == false || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
        }
    }

    /**
     * onDown returns true so the detector goes on to report the tap, and a single tap toggles play
     * and pause the same way buttonPlay does.
     */
    class MySimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (audioPlayer.isPlaying())
                audioPlayer.pause();
            else
                audioPlayer.play();
            return true;
        }
    }

    /**
     * Fills both views from the sentence each time they are shown, and hides them with GONE so
     * they take no space.
     */
    private void showText(boolean isShowText) {
        if (isShowText) {
            binding.textViewContext.setText(sentenceLearningCo.getDialogue());
            binding.textViewChinese.setText(sentenceLearningCo.getDialogueCn());
            binding.textViewContext.setVisibility(View.VISIBLE);
            binding.textViewChinese.setVisibility(View.VISIBLE);
        } else {
            binding.textViewContext.setVisibility(View.GONE);
            binding.textViewChinese.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the UI from iStep alone. With iMaxStep 3 at step 3, prev and end are visible, next
     * is gone, the text is hidden, and the title is sText[3].
     */
    private void onStepChanged() {
        //显示按钮
        if (iStep == 0)
            binding.buttonPrev.setVisibility(View.GONE);
        else
            binding.buttonPrev.setVisibility(View.VISIBLE);

        if (iStep == iMaxStep)
            binding.buttonEnd.setVisibility(View.VISIBLE);
        else
            binding.buttonEnd.setVisibility(View.GONE);

        if (iStep < iMaxStep)
            binding.buttonNext.setVisibility(View.VISIBLE);
        else
            binding.buttonNext.setVisibility(View.GONE);

        //显示文本
        if (iStep == 0 || iStep == 1)
            showText(true);
        else
            showText(false);

        //显示提示
        binding.textViewTitle.setText(sText[iStep]);

    }
}
