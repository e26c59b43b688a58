/*
 * Plays one recommended sentence on repeat for a dictation drill. The learner taps to pause or
 * resume, may reveal the English and Chinese text, and reports success or failure with one of two
 * buttons. The static factory builds a SentencePlayer holding the chosen sentence, and
 * onCreateView wires it to the progress bar, touch gestures and buttons, then starts playback.
 * onSaveInstanceState stores the player and the isShowSentence and isSubmit flags in a
 * fragment-scoped LocalViewModel, and onCreate reads them back, so a configuration change keeps
 * the same player. onDestroy releases the player except during such a change.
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

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.listeningtraning.SentencePlayer;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentRecommendDictationBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;

/**
 * 推荐-听写-
 */
public class RecommendDictationFragment extends Fragment {
    /**
     * Set when state is saved and cleared on resume; onDestroy reads it to tell a configuration
     * change from a final destroy.
     */
    boolean isChangeConfig = false;
    boolean isShowSentence = false;
    /**
     * Becomes true after either answer button; from then on taps are ignored and a rebuilt view
     * keeps the answer bar hidden.
     */
    boolean isSubmit = false;
    private LocalViewModel localViewModel;
    private SentencePlayer sentencePlayer;
    FragmentRecommendDictationBinding binding;
    private GestureDetector gestureDetector;

    public static RecommendDictationFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        RecommendDictationFragment dictationFragment = new RecommendDictationFragment();
        dictationFragment.sentencePlayer = SentencePlayer.build();
        // Only the index-th sentence of the dto is added, and showText and playRow read it as row
        // 0.
        dictationFragment.sentencePlayer.getSentences().add(sentenceLearningRecommendDto.getSentenceLearningCos().get(index));
        dictationFragment.sentencePlayer.setContinueType(SentencePlayer.ContinueType.REPEAT);
        dictationFragment.sentencePlayer.changeRow(0);
        return dictationFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the ViewModel.
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        // Restores state only on recreation. The reads unbox, so all three keys must have been put
        // by onSaveInstanceState.
        if (savedInstanceState != null) {
            sentencePlayer = localViewModel.get("sentencePlayer");
            isShowSentence = localViewModel.get("isShowSentence");
            isSubmit = localViewModel.get("isSubmit");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentRecommendDictationBinding.inflate(inflater, container, false);
        sentencePlayer.setFollowReadProgressBar(binding.progressBarFollowRead);
        //------------------屏幕手势
        gestureDetector = new GestureDetector(getActivity(), new MySimpleOnGestureListener());
        // The detector's return value decides whether the root consumes each touch.
        binding.getRoot().setOnTouchListener((view, motionEvent) -> gestureDetector.onTouchEvent(motionEvent));

        showText();
        // A view rebuilt after an answer keeps the answer bar hidden.
        if (isSubmit) {
            binding.linearLayoutCommand.setVisibility(View.GONE);
        }
        // Both answer buttons pause playback and broadcast the choice, true for success and false
        // for fail. They then hide the bar and set isSubmit.
        binding.buttonFollowSuccess.setOnClickListener(view -> {
            sentencePlayer.pause();
            BigmouthApplication.getInstance().sendBroadUserSelect(true);
            binding.linearLayoutCommand.setVisibility(View.GONE);
            isSubmit = true;
        });

        binding.buttonFollowFail.setOnClickListener(view -> {
            sentencePlayer.pause();
            BigmouthApplication.getInstance().sendBroadUserSelect(false);
            binding.linearLayoutCommand.setVisibility(View.GONE);
            isSubmit = true;
        });

        binding.buttonShowEnglish.setOnClickListener(view -> {
            isShowSentence = !isShowSentence;//旧变量取反给新变量
            showText();
        });


        // Playback starts on its own only on first creation; a recreated view reuses the restored
        // player without calling playRow.
        if (savedInstanceState == null) {
            sentencePlayer.playRow(0);
        }


        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        localViewModel.put("sentencePlayer", sentencePlayer);
        localViewModel.put("isShowSentence", isShowSentence);
        localViewModel.put("isSubmit", isSubmit);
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
        // The player is kept only when state was saved since the last resume, the activity exists
        // and it is changing configurations. For example, on rotation onSaveInstanceState sets the
        // flag and the new fragment reads the same player from the ViewModel. Any destroy without
        // a configuration change releases it.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            sentencePlayer.destroy();
        }
    }


    class MySimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // After an answer, taps are still consumed but neither pause nor resume playback.
            if (isSubmit) {
                return true;
            }

            if (sentencePlayer.getMediaPlayer().isPlaying()) {
                sentencePlayer.pause();
            } else {
                sentencePlayer.playByPrepare();
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Consuming ACTION_DOWN lets the root keep receiving the rest of the gesture, without
            // which onSingleTapUp would never be reported.
            return true;
        }
    }

    /**
     * Text is written on every call and only visibility follows isShowSentence, so the toggle
     * button just flips the flag and calls this again.
     */
    private void showText() {
        binding.textViewContext.setText(sentencePlayer.getSentences().get(0).getDialogue());
        binding.textViewChinese.setText(sentencePlayer.getSentences().get(0).getDialogueCn());

        if (isShowSentence) {
            binding.textViewContext.setVisibility(View.VISIBLE);
            binding.textViewChinese.setVisibility(View.VISIBLE);
        } else {
            binding.textViewContext.setVisibility(View.GONE);
            binding.textViewChinese.setVisibility(View.GONE);
        }
    }

}
