/*
 * Plays sample sentences for a level test: fifteen buttons, covering levels A1 to C1 with three
 * difficulties each, are each tied to one sentence id. When the view is created, the fragment asks
 * sentenceViewModel for every id in sentenceIdList, and its observer copies the returned
 * SentenceCo list into sentenceCos. A click looks up its id in that list and hands the matching
 * audio to a single AudioPlayer. The player and the list are kept in a fragment-scoped
 * LocalViewModel in onSaveInstanceState and taken back in onCreateView. In onDestroy,
 * isChangeConfig together with the activity's isChangingConfigurations decides whether the player
 * is released.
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

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceCo;
import com.bralarix.bigmouth.databinding.FragmentLevelTestBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.viewmodel.web.SentenceViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平测试的Fragment.
 */
public class LevelTestFragment extends Fragment {

    /**
     * Ids requested in one batch; each button id below must also appear here, because play only
     * finds sentences that came back for this list.
     */
    static List<String> sentenceIdList;

    static {
        sentenceIdList = new ArrayList<>();
        sentenceIdList.add("1967091105967251457");
        sentenceIdList.add("1967104204434710533");
        sentenceIdList.add("1967105965144809481");
        sentenceIdList.add("1967101206513983492");
        sentenceIdList.add("1967422944342843392");
        sentenceIdList.add("1967105034533609478");
        sentenceIdList.add("1967164076631138306");
        sentenceIdList.add("1967189565575929863");
        sentenceIdList.add("1967103382044942344");
        sentenceIdList.add("1967189186540871684");
        sentenceIdList.add("1967189404904726536");
        sentenceIdList.add("1967199667850715144");
        sentenceIdList.add("1967199881114296327");
        sentenceIdList.add("1967199952136445952");
        sentenceIdList.add("1967199172633436164");
    }

    /**
     * Holds the sentences from the latest query result; it stays empty until the first result
     * arrives, so clicks before then play nothing. After recreation it is replaced by the list
     * stored in localViewModel.
     */
    List<SentenceCo> sentenceCos = new ArrayList<>();
    /**
     * True from onSaveInstanceState until the next onResume; onDestroy reads it to tell a save
     * before recreation apart from a final destroy.
     */
    boolean isChangeConfig = false;
    private AudioPlayer audioPlayer;


    public static LevelTestFragment newInstance() {
        return new LevelTestFragment();
    }


    FragmentLevelTestBinding binding;
    SentenceViewModel sentenceViewModel;
    LocalViewModel localViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both view models are scoped to this fragment, so they outlive a configuration change of
        // its view and activity.
        sentenceViewModel = new ViewModelProvider(this).get(SentenceViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLevelTestBinding.inflate(inflater, container, false);

        // The lambda writes through this.sentenceCos when it runs, so once the restore below has
        // swapped in the stored list, results land in that list. getContentIfNotHandled gives null
        // for an event already handled, which leaves the current list as it is.
        sentenceViewModel.getSentences().observe(getViewLifecycleOwner(), sentenceListEvent -> {
            List<SentenceCo> sentenceCos = sentenceListEvent.getContentIfNotHandled();
            if (sentenceCos != null) {
                this.sentenceCos.clear();
                this.sentenceCos.addAll(sentenceCos);
            }
        });

        // Each id repeats an entry of sentenceIdList; a button whose sentence is not in the loaded
        // list does nothing when clicked.
        binding.btnA1Easy.setOnClickListener(v -> play("1967091105967251457"));
        binding.btnA1Medium.setOnClickListener(v -> play("1967104204434710533"));
        binding.btnA1Hard.setOnClickListener(v -> play("1967105965144809481"));
        binding.btnA2Easy.setOnClickListener(v -> play("1967101206513983492"));
        binding.btnA2Medium.setOnClickListener(v -> play("1967422944342843392"));
        binding.btnA2Hard.setOnClickListener(v -> play("1967105034533609478"));
        binding.btnB1Easy.setOnClickListener(v -> play("1967164076631138306"));
        binding.btnB1Medium.setOnClickListener(v -> play("1967189565575929863"));
        binding.btnB1Hard.setOnClickListener(v -> play("1967103382044942344"));
        binding.btnB2Easy.setOnClickListener(v -> play("1967189186540871684"));
        binding.btnB2Medium.setOnClickListener(v -> play("1967189404904726536"));
        binding.btnB2Hard.setOnClickListener(v -> play("1967199667850715144"));
        binding.btnC1Easy.setOnClickListener(v -> play("1967199881114296327"));
        binding.btnC1Medium.setOnClickListener(v -> play("1967199952136445952"));
        binding.btnC1Hard.setOnClickListener(v -> play("1967199172633436164"));

        // After recreation the player and list come from localViewModel, which outlives the view,
        // so the existing player is reused instead of a second one being built. After the process
        // died localViewModel is empty and both are built again.
        if (!localViewModel.isEmpty()) {
            sentenceCos = localViewModel.get("sentenceCos");
            audioPlayer = localViewModel.get("audioPlayer");
        } else {
            audioPlayer = AudioPlayer.build();
        }
        // Runs on every view creation, including after a restore, so a restored list is refreshed
        // through clear and addAll when the new result arrives.
        sentenceViewModel.queryBySentencesId(sentenceIdList);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The player object itself is stored, so the next view reuses this instance rather than
        // building another.
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("sentenceCos", sentenceCos);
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
        // The player is kept only when all three hold: a save happened since the last resume, the
        // activity exists, and the activity is changing configuration. Rotation gives true,
        // non-null and true, so the player survives. A save on going to the background followed by
        // finishing gives false for the last check, so the player is destroyed.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
        }
    }

    private void play(String sentenceId) {
        // Linear search: the first sentence with a matching id replaces the player's current audio
        // and starts playback, and the loop stops there.
        for (SentenceCo item : sentenceCos) {
            if (item.getSentenceId().equals(sentenceId)) {
                audioPlayer.setAudio(Audio.buildBySentence(item));
                audioPlayer.play();
                break;
            }
        }
    }
}
