/*
 * Drives one dialogue-practice page through stages held in fragmentStatus. Stage 0 waits for the
 * dialogue query, 1 shows the scenario with a Begin button and 2 steps through exchanges with
 * audio. Stage 3 shows the target sentence with again, fail and success choices, and 4 shows it
 * with only replay. Each handler changes fragmentStatus or exchangeIndex and then calls showText
 * and showButton, which hide every view before showing the set for the current stage. The three
 * factory methods differ only in the dialogue position number passed to the query, and stage,
 * index, dialogue and player are carried across recreation through LocalViewModel.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.dialogue.dto.DialogueDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.dialogue.dto.ExchangeDto;
import com.bralarix.bigmouth.databinding.FragmentDialogueBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.viewmodel.Event;
import com.bralarix.bigmouth.viewmodel.web.DialogueViewModel;

public class DialogueFragment extends Fragment {

    DialogueViewModel dialogueViewModel;
    LocalViewModel localViewModel;
    FragmentDialogueBinding binding;
    SentenceLearningCo sentenceLearningCo;
    DialogueDto dialogue;
    /**
     * Created in newInstance and replaced after recreation by the instance saved in
     * LocalViewModel. It is destroyed in onDestroy unless a configuration change is under way.
     */
    AudioPlayer audioPlayer;
    int exchangeIndex = 0;
    int fragmentStatus = 0;
    int dialoguePosNum;
    /**
     * Set when state is saved and cleared on resume, so it is true only between
     * onSaveInstanceState and the next onResume.
     */
    boolean isChangeConfig = false;

    public static DialogueFragment createOne(SentenceLearningRecommendDto sentenceLearningRecommendDto, int pos)
    {
        return newInstance(sentenceLearningRecommendDto, pos, 1);
    }

    public static DialogueFragment createTwo(SentenceLearningRecommendDto sentenceLearningRecommendDto, int pos)
    {
        return newInstance(sentenceLearningRecommendDto, pos, 2);
    }

    public static DialogueFragment createThree(SentenceLearningRecommendDto sentenceLearningRecommendDto, int pos)
    {
        return newInstance(sentenceLearningRecommendDto, pos, 3);
    }

    /**
     * pos indexes getSentenceLearningCos(). The values set here live only in fields, so after
     * recreation they come back from LocalViewModel and not from fragment arguments.
     */
    private static DialogueFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int pos, int dialoguePosNum)
    {
        DialogueFragment fragment = new DialogueFragment();
        fragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(pos);
        fragment.dialoguePosNum = dialoguePosNum;
        fragment.exchangeIndex = 0;
        fragment.fragmentStatus = 0;
        fragment.audioPlayer = AudioPlayer.build();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        dialogueViewModel = new ViewModelProvider(this).get(DialogueViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);

        // Each key read here is written in onSaveInstanceState; the int values are unboxed
        // straight into the int fields.
        if(savedInstanceState != null)
        {
            dialogue = localViewModel.get("dialogue");
            audioPlayer = localViewModel.get("audioPlayer");
            fragmentStatus = localViewModel.get("fragmentStatus");
            exchangeIndex = localViewModel.get("exchangeIndex");
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            dialoguePosNum = localViewModel.get("dialoguePosNum");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentDialogueBinding.inflate(inflater, container, false);
        // Binding the progress bar on every new view lets a player restored from LocalViewModel
        // drive the bar of the current layout.
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
        dialogueViewModel.getDialogueDtoMutableLiveData().observe(getViewLifecycleOwner(), new Observer<Event<DialogueDto>>()
        {
            @Override
            public void onChanged(Event<DialogueDto> dialogueDtoEvent)
            {
                // A null content leaves the page as it is; a new dialogue restarts at stage 1 with
                // exchangeIndex 0.
                DialogueDto data = dialogueDtoEvent.getContentIfNotHandled();
                if(data != null)
                {
                    dialogue = data;
                    exchangeIndex = 0;
                    fragmentStatus = 1;
                    showText();
                    showButton();
                }
            }
        });

        binding.buttonBegin.setOnClickListener((view)-> onBegin());
        binding.buttonPlayAgain.setOnClickListener((view)-> onPlay());
        binding.buttonNext.setOnClickListener((view)-> onNext());
        binding.buttonAgain.setOnClickListener((view)-> onAgain());
        binding.buttonListenFail.setOnClickListener((view)-> onFail());
        binding.buttonListenSuccess.setOnClickListener((view)-> onSuccess());
        binding.buttonShowText.setOnClickListener((view)-> onShowText());

        binding.textViewContext.setEnableSelect(true);
        // Text the user selects in the English line is broadcast as a word query through the
        // application.
        binding.textViewContext.setSelectEvent(text -> BigmouthApplication.getInstance().sendBroadQueryWord(text));

        // Shows the current stage right away; after recreation this is the restored stage, not 0.
        showText();
        showButton();

        // Only a fresh fragment queries; a recreated one keeps the restored dialogue and stage.
        if(savedInstanceState == null)
            dialogueViewModel.queryDialogue(sentenceLearningCo.getSentenceId(), dialoguePosNum);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("fragmentStatus", fragmentStatus);
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        localViewModel.put("dialogue", dialogue);
        localViewModel.put("exchangeIndex", exchangeIndex);
        localViewModel.put("dialoguePosNum", dialoguePosNum);
        isChangeConfig = true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        isChangeConfig = false;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The player is kept only when the fragment is saved for recreation by a configuration
        // change, since the saved instance is handed to the next fragment.
        if(!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations())
            audioPlayer.destroy();
    }

    /**
     * Restarts at exchange 0 in stage 2 and loads that exchange's audio; dialogue must be loaded
     * with at least one exchange.
     */
    private void onBegin()
    {
        fragmentStatus = 2;
        exchangeIndex = 0;
        showText();
        showButton();

        Audio audio = Audio.buildByExchange(sentenceLearningCo.getBookId(), sentenceLearningCo.getStoryPosition(),
                dialogue.getExchanges().get(exchangeIndex));
        audioPlayer.setAudio(audio);
        ExchangeDto exchangeDto = dialogue.getExchanges().get(exchangeIndex);
        // Auto-play is skipped only for a Student exchange that has a learner prompt; Play again
        // can still play it.
        if(!exchangeDto.getRole().equals("Student") || StringUtils.isEmpty(exchangeDto.getLearnerPrompt()))
            audioPlayer.play();
    }

    private void onPlay()
    {
        audioPlayer.play();
    }

    private void onNext()
    {
        // Example: with 4 exchanges, Next at index 3 moves to stage 3 and loads the target
        // sentence audio without playing it, while at index 0 to 2 it moves on one exchange.
        if(exchangeIndex == dialogue.getExchanges().size() -1)
        {
            fragmentStatus = 3;
            showText();
            showButton();
            Audio audio = Audio.buildBySentence(sentenceLearningCo);
            audioPlayer.setAudio(audio);
        }
        else
        {
            exchangeIndex += 1;
            showText();
            showButton();
            Audio audio = Audio.buildByExchange(sentenceLearningCo.getBookId(), sentenceLearningCo.getStoryPosition(),
                    dialogue.getExchanges().get(exchangeIndex));
            audioPlayer.setAudio(audio);
            ExchangeDto exchangeDto = dialogue.getExchanges().get(exchangeIndex);
            if(!exchangeDto.getRole().equals("Student") || StringUtils.isEmpty(exchangeDto.getLearnerPrompt()))
                audioPlayer.play();
        }
    }

    /**
     * Returns to the scenario view; Begin then restarts from exchange 0.
     */
    private void onAgain()
    {
        fragmentStatus = 1;
        showText();
        showButton();
    }

    /**
     * The result is broadcast through the application before stage 4 leaves only replay, and the
     * player still holds the target sentence audio set in stage 3.
     */
    private void onFail()
    {
        BigmouthApplication.getInstance().sendBroadUserSelect(false);
        fragmentStatus = 4;
        showText();
        showButton();
    }

    /**
     * Same as onFail but reports success.
     */
    private void onSuccess()
    {
        BigmouthApplication.getInstance().sendBroadUserSelect(true);
        fragmentStatus = 4;
        showText();
        showButton();
    }

    /**
     * Toggles the English and Chinese lines. Showing them hides the tip, and hiding them brings
     * the tip back only for a Student exchange with a prompt, as showText does in stage 2.
     */
    private void onShowText()
    {
        if(binding.textViewContext.getVisibility() == View.GONE)
        {
            binding.textViewTip.setVisibility(View.GONE);
            binding.textViewContext.setVisibility(View.VISIBLE);
            binding.textViewChinese.setVisibility(View.VISIBLE);
        }
        else
        {
            ExchangeDto exchangeDto = dialogue.getExchanges().get(exchangeIndex);
            if(exchangeDto.getRole().equals("Student") && !StringUtils.isEmpty(exchangeDto.getLearnerPrompt()))
                binding.textViewTip.setVisibility(View.VISIBLE);
            binding.textViewContext.setVisibility(View.GONE);
            binding.textViewChinese.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all four text views, then shows the ones for the current stage; stages 1 to 3 read
     * dialogue or sentenceLearningCo, so these must be set before a stage is entered.
     */
    private void showText()
    {
        binding.textViewTitle.setVisibility(View.GONE);
        binding.textViewTip.setVisibility(View.GONE);
        binding.textViewContext.setVisibility(View.GONE);
        binding.textViewChinese.setVisibility(View.GONE);

        if(fragmentStatus == 0)
        {

        }
        else if(fragmentStatus == 1)
        {
            binding.textViewTitle.setVisibility(View.VISIBLE);
            binding.textViewTitle.setText("==对话场景==");

            binding.textViewTip.setVisibility(View.VISIBLE);
            binding.textViewTip.setText(dialogue.getScenarioContext());
        }
        else if(fragmentStatus == 2)
        {
            // Stage 2 fills the English and Chinese text but leaves it hidden until Show text is
            // pressed. The title is the prompt heading for a prompted Student turn and the role
            // name for any other turn.
            ExchangeDto exchangeDto = dialogue.getExchanges().get(exchangeIndex);
            if(exchangeDto.getRole().equals("Student") && !StringUtils.isEmpty(exchangeDto.getLearnerPrompt()))
            {
                binding.textViewTitle.setVisibility(View.VISIBLE);
                binding.textViewTitle.setText("对话提示");

                binding.textViewTip.setVisibility(View.VISIBLE);
                binding.textViewTip.setText(exchangeDto.getLearnerPrompt());
            }
            else
            {
                binding.textViewTitle.setVisibility(View.VISIBLE);
                binding.textViewTitle.setText(exchangeDto.getRole());
            }

            binding.textViewContext.setText(exchangeDto.getUtteranceEn());
            binding.textViewChinese.setText(exchangeDto.getUtteranceZh());
        }
        else if(fragmentStatus == 3)
        {
            binding.textViewTitle.setVisibility(View.VISIBLE);
            binding.textViewTitle.setText("==目标训练句子==");

            binding.textViewContext.setVisibility(View.VISIBLE);
            binding.textViewChinese.setVisibility(View.VISIBLE);
            binding.textViewContext.setText(sentenceLearningCo.getDialogue());
            binding.textViewChinese.setText(sentenceLearningCo.getDialogueCn());
        }
        else
        {
            // Any stage above 3, which here is only 4, shows the target sentence without a title.
            binding.textViewContext.setVisibility(View.VISIBLE);
            binding.textViewChinese.setVisibility(View.VISIBLE);
            binding.textViewContext.setText(sentenceLearningCo.getDialogue());
            binding.textViewChinese.setText(sentenceLearningCo.getDialogueCn());
        }
    }

    /**
     * Resets every button before showing the set for the current stage, so no button from the
     * previous stage stays visible.
     */
    private void showButton()
    {
        binding.buttonBegin.setVisibility(View.GONE);
        binding.buttonPlayAgain.setVisibility(View.GONE);
        binding.buttonNext.setVisibility(View.GONE);
        binding.buttonAgain.setVisibility(View.GONE);
        binding.buttonListenFail.setVisibility(View.GONE);
        binding.buttonListenSuccess.setVisibility(View.GONE);
        binding.buttonShowText.setVisibility(View.GONE);

        if(fragmentStatus == 0)
        {

        }
        else if(fragmentStatus == 1)
        {
            binding.buttonBegin.setVisibility(View.VISIBLE);
        }
        else if(fragmentStatus == 2)
        {
            binding.buttonPlayAgain.setVisibility(View.VISIBLE);
            binding.buttonShowText.setVisibility(View.VISIBLE);
            binding.buttonNext.setVisibility(View.VISIBLE);
        }
        else if(fragmentStatus == 3)
        {
            binding.buttonAgain.setVisibility(View.VISIBLE);
            binding.buttonListenFail.setVisibility(View.VISIBLE);
            binding.buttonListenSuccess.setVisibility(View.VISIBLE);
        }
        else
        {
            // Stage 4 keeps only Play again, which replays the target sentence audio.
            binding.buttonPlayAgain.setVisibility(View.VISIBLE);
        }
    }
}
