/*
 * Plays one recommended sentence for a follow-along drill at a chosen speed and counts finished
 * plays. After five it pauses and shows a bar to play again or report success or failure. Three
 * public factories choose whether the text starts shown and the speed, and newInstance builds the
 * SentencePlayer and decides whether a show-text toggle is offered. onCreateView wires the
 * player's finish event, gestures and buttons, then starts the first play. The player, play count
 * and settings are stored in a fragment-scoped LocalViewModel across configuration changes, and
 * onDestroy releases the player except during such a change.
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
import com.bralarix.bigmouth.bussines.recommend.PlayWebEvent;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentRecommendFollowAlongBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;

/**
 * 推荐-看英文跟读
 */
public class RecommendFollowAlongFragment extends Fragment {
    /**
     * Finished plays after which onPlayFinish pauses playback and taps stop restarting it.
     */
    private static final int MAX_PLAY_TIMES = 5;
    /**
     * Speed passed to every playRow call; the public factories give 1.0f or 1.5f.
     */
    float mSpeed;
    boolean isChangeConfig = false;
    /**
     * Whether the show-text toggle is visible; newInstance sets it to the opposite of the starting
     * isShowText.
     */
    boolean mShowButton;
    /**
     * Plays finished since creation or the last "play again"; it is saved so a recreated view
     * keeps its progress toward the limit.
     */
    int iPlayTimes = 0;
    boolean isShowText = true;
    /**
     * When true, the follow-read checkbox is checked and handed to the player; each public factory
     * passes false.
     */
    boolean isFollowAsync = false;
    private LocalViewModel localViewModel;
    private SentencePlayer sentencePlayer;
    FragmentRecommendFollowAlongBinding binding;
    private GestureDetector gestureDetector;

    /**
     * 看英文跟读（显示文字）
     */
    public static RecommendFollowAlongFragment createByShowText(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        return newInstance(sentenceLearningRecommendDto, index, true, false, 1.0f);
    }

    /**
     * 看英文跟读（不显示文字）
     */
    public static RecommendFollowAlongFragment createByNoText(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        return newInstance(sentenceLearningRecommendDto, index, false, false, 1.0f);
    }

    /**
     * 看英文跟读（不显示文字+加速播放）
     */
    public static RecommendFollowAlongFragment createByQuickNoText(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        // Same as createByNoText except every playRow call runs at 1.5f.
        return newInstance(sentenceLearningRecommendDto, index, false, false, 1.5f);
    }

    /**
     * @param showText    是否显示文字
     * @param followAsync 是否异步跟读
     */
    private static RecommendFollowAlongFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index, boolean showText, boolean followAsync, float speed) {
        RecommendFollowAlongFragment followAlongFragment = new RecommendFollowAlongFragment();
        followAlongFragment.sentencePlayer = SentencePlayer.build();
        followAlongFragment.sentencePlayer.getSentences().add(sentenceLearningRecommendDto.getSentenceLearningCos().get(index));
        followAlongFragment.sentencePlayer.setContinueType(SentencePlayer.ContinueType.REPEAT);
        followAlongFragment.sentencePlayer.changeRow(0);
        followAlongFragment.isShowText = showText;
        followAlongFragment.isFollowAsync = followAsync;
        followAlongFragment.mSpeed = speed;
        // The text-visible mode hides the toggle; the hidden-text modes offer it so the learner
        // can reveal the sentence.
        if (showText) {
            followAlongFragment.mShowButton = false;
        } else {
            followAlongFragment.mShowButton = true;
        }
        return followAlongFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the ViewModel.
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        if (savedInstanceState != null) {
            sentencePlayer = localViewModel.get("sentencePlayer");
            // The reads unbox, so every key must have been stored by onSaveInstanceState.
            iPlayTimes = localViewModel.get("iPlayTimes");
            isShowText = localViewModel.get("isShowText");
            isFollowAsync = localViewModel.get("isFollowAsync");
            mSpeed = localViewModel.get("mSpeed");
            mShowButton = localViewModel.get("mShowButton");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentRecommendFollowAlongBinding.inflate(inflater, container, false);
        // Set again on each inflation so the callback touches the current binding. For example,
        // the fifth finish raises iPlayTimes from 4 to 5, meets the limit, pauses and shows the
        // command bar.
        sentencePlayer.setPlayEvent(new PlayWebEvent() {
            @Override
            public void onPlayFinish(int oldPosition) {
                iPlayTimes++;
                if (iPlayTimes >= MAX_PLAY_TIMES) {
                    sentencePlayer.pause();
                    binding.linearLayoutCommand.setVisibility(View.VISIBLE);
                }
            }
        });
        if (isFollowAsync) {
            binding.checkBoxFollowRead.setChecked(true);
            sentencePlayer.setFollowReadCheckBox(binding.checkBoxFollowRead);
        }
        sentencePlayer.setFollowReadProgressBar(binding.progressBarFollowRead);
        //------------------屏幕手势
        gestureDetector = new GestureDetector(getActivity(), new MySimpleOnGestureListener());
        binding.getRoot().setOnTouchListener((view, motionEvent) -> gestureDetector.onTouchEvent(motionEvent));

        showText();
        // Resets the count so five more plays run before the bar returns, restarts row 0 at mSpeed
        // and hides the bar.
        binding.buttonPlayAgain.setOnClickListener(view -> {
            iPlayTimes = 0;
            sentencePlayer.playRow(0, mSpeed);
            binding.linearLayoutCommand.setVisibility(View.GONE);
        });
        binding.buttonShowText.setOnClickListener(view -> {
            isShowText = !isShowText;//旧变量取反给新变量
            showText();
        });
        // Reapplied on every inflation, so a recreated view hides or shows the toggle from the
        // restored mShowButton.
        if (!mShowButton) {
            binding.buttonShowText.setVisibility(View.GONE);
        }
        // Unlike the dictation screen, these buttons do not pause playback or set any flag; they
        // broadcast the choice, true for success and false for fail, hide the bar and leave
        // iPlayTimes unchanged.
        binding.buttonFollowSuccess.setOnClickListener(view -> {

            BigmouthApplication.getInstance().sendBroadUserSelect(true);
            binding.linearLayoutCommand.setVisibility(View.GONE);
        });

        binding.buttonFollowFail.setOnClickListener(view -> {

            BigmouthApplication.getInstance().sendBroadUserSelect(false);
            binding.linearLayoutCommand.setVisibility(View.GONE);
        });

        // First creation only; a recreated view keeps the restored player and count instead of
        // replaying row 0.
        if (savedInstanceState == null) {
            sentencePlayer.playRow(0, mSpeed);
        }


        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        localViewModel.put("sentencePlayer", sentencePlayer);
        localViewModel.put("iPlayTimes", iPlayTimes);
        localViewModel.put("isShowText", isShowText);
        localViewModel.put("isFollowAsync", isFollowAsync);

        localViewModel.put("mSpeed", mSpeed);
        localViewModel.put("mShowButton", mShowButton);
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
        // Same rule as the dictation screen: the player survives only when state was saved since
        // the last resume and the existing activity is changing configurations.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            sentencePlayer.destroy();
        }
    }

    /**
     * Unlike the dictation screen, text is written only while shown, and hiding leaves whatever
     * text the views last held.
     */
    private void showText() {
        if (isShowText) {
            binding.textViewContext.setText(sentencePlayer.getSentences().get(0).getDialogue());
            binding.textViewChinese.setText(sentencePlayer.getSentences().get(0).getDialogueCn());
            binding.textViewContext.setVisibility(View.VISIBLE);
            binding.textViewChinese.setVisibility(View.VISIBLE);
        } else {
            binding.textViewContext.setVisibility(View.GONE);
            binding.textViewChinese.setVisibility(View.GONE);
        }
    }


    class MySimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap pauses a playing sentence. When it is stopped, a tap replays row 0 only while
            // under the limit, so with iPlayTimes at 5 a tap does nothing and only "play again"
            // restarts.
            if (sentencePlayer.getMediaPlayer().isPlaying()) {
                sentencePlayer.pause();
            } else {
                if (iPlayTimes < MAX_PLAY_TIMES) {
                    sentencePlayer.playRow(0, mSpeed);
                }

            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true makes the root consume ACTION_DOWN, so the detector gets the later
            // events it needs to report onSingleTapUp.
            return true;
        }
    }

}
