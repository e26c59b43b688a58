/*
 * Runs a short listening exercise for one learning item. It asks DialogueViewModel for a narrative
 * by the item's sentence id and steps through the narrative's sentences one at a time, playing
 * each through an AudioPlayer. Then it asks whether the narrative was understood, and finally
 * shows the item's own dialogue with its translation. The integer fragmentStatus picks the stage.
 * Each click handler first updates fragmentStatus and narrativeSentenceIndex, then calls setAudio
 * and refreshUi, which both read those fields. The player and the progress survive recreation
 * through LocalViewModel, written in onSaveInstanceState and read back in onCreate.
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
import com.bralarix.bigmouth.client.bigmouth.webserver.dialogue.dto.NarrativeDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.dialogue.dto.NarrativeSentenceDto;
import com.bralarix.bigmouth.databinding.FragmentNarrativeBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.viewmodel.web.DialogueViewModel;

public class NarrativeFragment extends Fragment {
    FragmentNarrativeBinding binding;
    AudioPlayer audioPlayer;
    NarrativeDto narrative;
    DialogueViewModel dialogueViewModel;
    /**
     * Stays -1 until a narrative arrives. It is then reset to 0 and only raised by onNext, which
     * stops at the last sentence index.
     */
    int narrativeSentenceIndex = -1;
    /**
     * Stage read by setAudio and refreshUi: 0 waits for the narrative, 1 steps sentences, 2 asks
     * the question, 3 shows the item's dialogue. refreshUi draws any other value like 3.
     */
    int fragmentStatus = 0;
    SentenceLearningCo sentenceLearningCo;
    boolean isChangeConfig = false;
    LocalViewModel localViewModel;

    /**
     * The item and a new player are put straight into fields, not fragment arguments. index picks
     * one entry of the recommendation's list, and an index out of range throws from List.get.
     */
    public static NarrativeFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        NarrativeFragment fragment = new NarrativeFragment();
        fragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(index);
        fragment.audioPlayer = AudioPlayer.build();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ViewModels are scoped to this fragment, so a configuration change keeps them and
        // the values stored in localViewModel.
        dialogueViewModel = new ViewModelProvider(this).get(DialogueViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        // A saved state means onSaveInstanceState has stored every key read here. The int reads
        // unbox the stored values with no default.
        if (savedInstanceState != null) {
            audioPlayer = localViewModel.get("audioPlayer");
            narrative = localViewModel.get("narrative");
            narrativeSentenceIndex = localViewModel.get("narrativeSentenceIndex");
            fragmentStatus = localViewModel.get("fragmentStatus");
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNarrativeBinding.inflate(inflater, container, false);
        // The progress bar belongs to the newly inflated view, so it is rebound to the player each
        // time a view is created.
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);

        // A null from getContentIfNotHandled is ignored. A new narrative resets to stage 1 at
        // sentence 0, loads that sentence's audio and starts playback.
        dialogueViewModel.getNarrativeDtoMutableLiveData().observe(getViewLifecycleOwner(), narrativeDtoEvent -> {
            NarrativeDto narrativeDto = narrativeDtoEvent.getContentIfNotHandled();
            if (narrativeDto != null) {
                this.narrative = narrativeDto;
                fragmentStatus = 1;
                narrativeSentenceIndex = 0;
                setAudio();
                refreshUi();
                audioPlayer.play();
            }
        });
        binding.buttonShowText.setOnClickListener(view -> onShowText());
        binding.buttonNext.setOnClickListener(view -> onNext());
        binding.buttonPlay.setOnClickListener(view -> onPlay());
        binding.buttonAgain.setOnClickListener(view -> onAgain());
        binding.buttonListenSuccess.setOnClickListener(view -> onSuccess());
        binding.buttonListenFail.setOnClickListener(view -> onFail());
        binding.buttonFinish.setOnClickListener(view -> onFinish());
        // Draws the current stage before any data arrives. On first creation fragmentStatus is 0,
        // so the texts and the tip stay hidden.
        refreshUi();
        // Queries only while no narrative is held, so a fragment restored from localViewModel
        // keeps its narrative and position.
        if (narrative == null) {
            dialogueViewModel.queryNarrative(sentenceLearningCo.getSentenceId());
        }
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("narrative", narrative);
        localViewModel.put("narrativeSentenceIndex", narrativeSentenceIndex);
        localViewModel.put("fragmentStatus", fragmentStatus);
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        // This tells onDestroy that the destruction may come from a configuration change, so the
        // player kept in localViewModel stays alive. onResume clears the flag again.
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
        // The player is destroyed unless the state was just saved and the activity is changing
        // configuration. For example, a rotation makes both true, so the player restored from
        // localViewModel lives on, while leaving the screen destroys it.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
        }
    }

    /**
     * Stage 1 loads the current narrative sentence, located with the item's book id and story
     * position. Stage 3 loads the item's own sentence, and stages 0 and 2 leave the loaded audio
     * as it is.
     */
    private void setAudio() {
        if (fragmentStatus == 1) {
            audioPlayer.setAudio(
                    Audio.buildByNarrativeSentence(sentenceLearningCo.getBookId(),
                            sentenceLearningCo.getStoryPosition(),
                            narrative.getSentences().get(narrativeSentenceIndex)));
        } else if (fragmentStatus == 3) {
            audioPlayer.setAudio(Audio.buildBySentence(sentenceLearningCo));
        }
    }

    /**
     * Starts the narrative over from its first sentence and plays it, just as a newly loaded
     * narrative does.
     */
    private void onAgain() {
        fragmentStatus = 1;
        narrativeSentenceIndex = 0;
        setAudio();
        refreshUi();
        audioPlayer.play();
    }

    private void onShowText() {
        binding.textViewChinese.setVisibility(View.VISIBLE);
        binding.textViewContext.setVisibility(View.VISIBLE);
    }

    private void onNext() {
        // Does nothing on the last sentence. With 3 sentences, index 2 returns here, and refreshUi
        // also hides Next at that index.
        if (narrativeSentenceIndex == narrative.getSentences().size() - 1) {
            return;
        }
        narrativeSentenceIndex = narrativeSentenceIndex + 1;
        setAudio();
        refreshUi();
        audioPlayer.play();
    }

    private void onPlay() {
        audioPlayer.play();
    }


    /**
     * Sends a positive result through the application, then moves to stage 3. There setAudio loads
     * the item's sentence without playing it.
     */
    private void onSuccess() {
        BigmouthApplication.getInstance().sendBroadUserSelect(true);
        fragmentStatus = 3;
        setAudio();
        refreshUi();
    }

    /**
     * Sends a negative result and then behaves like onSuccess, setting the same sentence audio
     * directly.
     */
    private void onFail() {
        BigmouthApplication.getInstance().sendBroadUserSelect(false);
        fragmentStatus = 3;
        audioPlayer.setAudio(Audio.buildBySentence(sentenceLearningCo));
        refreshUi();
    }

    private void onFinish() {
        // Acts only in stage 1. Stage 2 preloads the item's sentence audio but does not play it.
        if (fragmentStatus != 1) {
            return;
        }
        fragmentStatus = 2;
        audioPlayer.setAudio(Audio.buildBySentence(sentenceLearningCo));
        refreshUi();
    }

    private void refreshUi() {
        // All buttons are hidden first, so each stage below only turns on the ones it shows.
        binding.buttonShowText.setVisibility(View.GONE);
        binding.buttonNext.setVisibility(View.GONE);
        binding.buttonPlay.setVisibility(View.GONE);
        binding.buttonAgain.setVisibility(View.GONE);
        binding.buttonListenSuccess.setVisibility(View.GONE);
        binding.buttonListenFail.setVisibility(View.GONE);
        binding.buttonFinish.setVisibility(View.GONE);
        if (fragmentStatus == 0) {
            binding.textViewContext.setVisibility(View.GONE);
            binding.textViewChinese.setVisibility(View.GONE);
            binding.textViewTip.setVisibility(View.GONE);
        } else if (fragmentStatus == 1) {
            binding.textViewContext.setVisibility(View.GONE);
            binding.textViewChinese.setVisibility(View.GONE);
            // In stage 1, narrative is non-null and narrativeSentenceIndex lies in range, because
            // every path into stage 1 sets both.
            NarrativeSentenceDto narrativeSentenceDto = narrative.getSentences().get(narrativeSentenceIndex);
            binding.textViewContext.setText(narrativeSentenceDto.getEn());
            binding.textViewChinese.setText(narrativeSentenceDto.getZh());
            binding.textViewTip.setVisibility(View.GONE);
            // First of several sentences: Next and Play, no Finish. This case is tested before the
            // last-sentence case, so a one-sentence narrative (index 0 equals size 1 minus 1)
            // falls through to the next branch and shows Finish at once.
            if (narrativeSentenceIndex == 0 && narrative.getSentences().size() > 1) {
                binding.buttonShowText.setVisibility(View.VISIBLE);
                binding.buttonNext.setVisibility(View.VISIBLE);
                binding.buttonPlay.setVisibility(View.VISIBLE);
            } else if (narrativeSentenceIndex == narrative.getSentences().size() - 1) {
                // Last sentence: Finish replaces Next, and finishing leads to stage 2.
                binding.buttonShowText.setVisibility(View.VISIBLE);
                binding.buttonNext.setVisibility(View.GONE);
                binding.buttonPlay.setVisibility(View.VISIBLE);
                binding.buttonFinish.setVisibility(View.VISIBLE);
            } else {
                binding.buttonShowText.setVisibility(View.VISIBLE);
                binding.buttonNext.setVisibility(View.VISIBLE);
                binding.buttonPlay.setVisibility(View.VISIBLE);
            }

        } else if (fragmentStatus == 2) {
            binding.textViewContext.setVisibility(View.GONE);
            binding.textViewChinese.setVisibility(View.GONE);
            // The question stage hides both texts and offers Again, Success and Fail, which lead
            // back to stage 1 or on to stage 3.
            binding.textViewTip.setVisibility(View.VISIBLE);
            binding.textViewTip.setText("短文完全听懂了吗？");
            binding.buttonAgain.setVisibility(View.VISIBLE);
            binding.buttonListenSuccess.setVisibility(View.VISIBLE);
            binding.buttonListenFail.setVisibility(View.VISIBLE);
        } else {
            // Stage 3 shows the item's dialogue and its translation at once, with only Play left.
            binding.textViewContext.setVisibility(View.VISIBLE);
            binding.textViewChinese.setVisibility(View.VISIBLE);
            binding.textViewContext.setText(sentenceLearningCo.getDialogue());
            binding.textViewChinese.setText(sentenceLearningCo.getDialogueCn());
            binding.textViewTip.setVisibility(View.GONE);
            binding.buttonPlay.setVisibility(View.VISIBLE);
        }
    }
}
