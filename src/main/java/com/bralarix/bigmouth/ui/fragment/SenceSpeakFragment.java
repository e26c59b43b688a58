package com.bralarix.bigmouth.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentSenceSpeakBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.viewmodel.web.SentenceKnowledgeCoViewModel;

public class SenceSpeakFragment extends Fragment {

    FragmentSenceSpeakBinding binding;

    SentenceKnowledgeCoViewModel sentenceKnowledgeCoViewModel;

    private AudioPlayer audioPlayer;
    private LocalViewModel localViewModel;
    boolean isChangeConfig = false;
    public static SenceSpeakFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto,
            int iPosition) {
        SenceSpeakFragment f = new SenceSpeakFragment();
        f.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(iPosition);

        f.audioPlayer = AudioPlayer.build();
        f.audioPlayer.setAudio(Audio.buildBySentence(f.sentenceLearningCo));

        return f;
    }

    private SentenceLearningCo sentenceLearningCo;
    private Status iStatus = Status.SCENE;

    private String sceneText = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        sentenceKnowledgeCoViewModel =  new ViewModelProvider(this).get(SentenceKnowledgeCoViewModel.class);

        if (savedInstanceState != null) {
            this.audioPlayer = localViewModel.get("audioPlayer");
            this.sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            this.iStatus = localViewModel.get("iStatus");
            this.sceneText = localViewModel.get("sceneText");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        binding = FragmentSenceSpeakBinding.inflate(inflater, container, false);
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);

        sentenceKnowledgeCoViewModel.getSentenceKnowledgeResponse().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String text) {
                sceneText = getSceneText(text);
                sceneText = sceneText.replace("*", "");

                refreshUi();
            }
        });

        binding.buttonPlay.setOnClickListener(view -> onPlay());
        binding.buttonNext.setOnClickListener(view->onNext());
        binding.buttonOk.setOnClickListener(view->onOk());
        binding.buttonFail.setOnClickListener(view->onFail());

        if (savedInstanceState == null) {
            sentenceKnowledgeCoViewModel.getKnowledge(sentenceLearningCo.getSentenceId());
        }

        refreshUi();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        localViewModel.put("audioPlayer", this.audioPlayer);
        localViewModel.put("sentenceLearningCo", this.sentenceLearningCo);
        localViewModel.put("iStatus", this.iStatus);
        localViewModel.put("sceneText", this.sceneText);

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
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
        }
    }

    private void onPlay() {
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        } else {
            audioPlayer.play();
        }
    }

    private void onNext() {
        if (iStatus == Status.SCENE) {
            iStatus = Status.SHOW_SENTENCE;
            refreshUi();
        }
    }

    private void onOk() {
        BigmouthApplication.getInstance().sendBroadUserSelect(true);

        iStatus = Status.SUBMIT_END;
        refreshUi();
    }

    private void onFail() {
        BigmouthApplication.getInstance().sendBroadUserSelect(false);

        iStatus = Status.SUBMIT_END;
        refreshUi();
    }

    private String getSceneText(String str) {
        String keyWord = "8. **场景应用**  ";
        int iPosition = (str.lastIndexOf(keyWord));
        if (iPosition != -1) {
            String str2 = str.substring(iPosition + keyWord.length());
            // 去掉开头的各种空白字符（含全角、不换行空格）
            return str2.replaceAll("^[\\s\\u00A0\\u2007\\u202F\\u000B\\f\\u0085\\u1680\\u2000-\\u200A\\u2028\\u2029\\u205F\\u3000]+",
                    "").trim();
        }
        keyWord = "8. 场景应用 ";
        iPosition = (str.lastIndexOf(keyWord));
        if (iPosition != -1) {
            String str2 = str.substring(iPosition + keyWord.length());
            return str2.replaceAll("^[\\s\\u00A0\\u2007\\u202F\\u000B\\f\\u0085\\u1680\\u2000-\\u200A\\u2028\\u2029\\u205F\\u3000]+",
                    "").trim();
        }

        return "";
    }


    private void refreshUi() {
        binding.buttonPlay.setVisibility(View.GONE);
        binding.buttonNext.setVisibility(View.GONE);
        binding.buttonOk.setVisibility(View.GONE);
        binding.buttonFail.setVisibility(View.GONE);

        switch (iStatus) {
            case SCENE: {
                binding.linearLayoutSentence.setVisibility(View.GONE);
                binding.textViewSentenceKnowledge.setVisibility(View.VISIBLE);
                binding.textViewSentenceKnowledge.setText(sceneText);
                binding.buttonPlay.setVisibility(View.VISIBLE);
                binding.buttonNext.setVisibility(View.VISIBLE);
                break;
            }
            case SHOW_SENTENCE: {
                binding.linearLayoutSentence.setVisibility(View.VISIBLE);
                binding.textViewChinese.setVisibility(View.VISIBLE);
                binding.textViewChinese.setText(sentenceLearningCo.getDialogueCn());

                binding.textViewContext.setVisibility(View.VISIBLE);
                binding.textViewContext.setText(sentenceLearningCo.getDialogue());
                binding.buttonPlay.setVisibility(View.VISIBLE);
                binding.buttonOk.setVisibility(View.VISIBLE);
                binding.buttonFail.setVisibility(View.VISIBLE);
                // 穿透
            }
            case SUBMIT_END:
                binding.linearLayoutSentence.setVisibility(View.VISIBLE);
                binding.textViewChinese.setVisibility(View.VISIBLE);
                binding.textViewChinese.setText(sentenceLearningCo.getDialogueCn());

                binding.textViewContext.setVisibility(View.VISIBLE);
                binding.textViewContext.setText(sentenceLearningCo.getDialogue());

                binding.textViewSentenceKnowledge.setVisibility(View.GONE);
                binding.buttonPlay.setVisibility(View.VISIBLE);
                break;
        }
    }

    private enum Status {
        SCENE,
        SHOW_SENTENCE,
        SUBMIT_END,
    }
}
