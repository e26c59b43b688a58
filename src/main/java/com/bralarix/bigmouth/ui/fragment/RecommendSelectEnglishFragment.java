/*
 * Shows a Chinese sentence with three English choices, plays the matching audio on repeat, and
 * reports whether the user picked the right one. newInstance builds the choices from a
 * recommendation list. It takes the correct dialogue plus up to two others whose first four
 * letters differ from it, and fills any gap from fixed sentences. Choices, answer position,
 * selection and player are put into LocalViewModel on save and read back in onCreate.
 * isConfigChange keeps the player alive across recreation. Only the first tap on a choice counts:
 * it is coloured and its correctness is sent through the application.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.listeningtraning.SentencePlayer;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentRecommendSelectEnglishBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class RecommendSelectEnglishFragment extends Fragment {

    private FragmentRecommendSelectEnglishBinding binding;
    private SentencePlayer sentencePlayer;
    /**
     * The three choice texts in on-screen order; english[i] is shown by textViewEnglish(i+1).
     */
    private String[] english;
    private String mChinese;
    /**
     * Position, 0 to 2, of the correct sentence within english.
     */
    private int rightIndex;
    /**
     * Stays -1 until the user picks a choice, then holds 0 to 2; click listeners ignore taps once
     * it is set.
     */
    private int selectIndex;
    private GestureDetector gestureDetector;
    private LocalViewModel localViewModel;
    /**
     * True between onSaveInstanceState and the next onResume, so onDestroy spares the player that
     * the view model keeps for the recreated fragment.
     */
    boolean isConfigChange = false;

    /**
     * index must be a valid position in getSentenceLearningCos(), or the first get throws.
     */
    public static RecommendSelectEnglishFragment newInstance(
            @NonNull SentenceLearningRecommendDto recommendDto,
            @IntRange(from = 0)int index) {
        // Filler sentences used when the list has fewer than two usable distractors; each is
        // removed once used, so the two possible gaps never repeat one.
        String[] random = new String[]{"We should always treat others with kindness and respect.",
                "I would like to visit Japan someday to experience its culture.",
                "He worked hard to achieve his goals in life.",
                "Learning a new language opens up many opportunities.",
                "The sun rises in the east and sets in the west."};

        Random rdm = new Random(System.currentTimeMillis());
        List<String> randomList = new ArrayList<>(Arrays.asList(random));
        // Keys are compared by first four letters, so near-duplicates are excluded: "Hello, Tom"
        // and "hello there" both give "hell".
        String img1 = getFirstFourLetter(recommendDto.getSentenceLearningCos().get(index).getDialogue());
        List<Integer> otherList = new ArrayList<>();
        //生成其他2个句子索引
        for (int i = 0; i < recommendDto.getSentenceLearningCos().size(); i++) {
            String img2 = getFirstFourLetter(recommendDto.getSentenceLearningCos().get(i).getDialogue());
            if (i != index && !img2.equals(img1)) {
                otherList.add(i);
            }
        }
        // -1 marks a slot to be filled from the filler sentences. Padding guarantees subList(0, 2)
        // below has two entries.
        while (otherList.size() < 2) {
            otherList.add(-1);
        }
        Collections.shuffle(otherList, rdm);
        // subList is a view backed by otherList, so the add puts index at position 2 of otherList
        // and the view grows to three entries.
        List<Integer> randomIndexList = otherList.subList(0, 2);
        randomIndexList.add(index);

        // Example: four sentences, index 1, all others distinct. otherList shuffles to [3,0,2],
        // the view becomes [3,0,1], and a second shuffle gives [0,1,3], so rightIndex ends as 1.
        Collections.shuffle(randomIndexList, rdm);
        String[] english = new String[3];
        int rightIndex = 0;
        for (int i = 0; i < randomIndexList.size(); i++) {
            int randomIndex = randomIndexList.get(i);
            if (randomIndex >= 0) {
                english[i] = recommendDto.getSentenceLearningCos().get(randomIndex).getDialogue();
                if (randomIndex == index) {
                    rightIndex = i;
                }
            } else {
                english[i] = randomList.remove(rdm.nextInt(randomList.size()));
            }
        }


        RecommendSelectEnglishFragment fragment = new RecommendSelectEnglishFragment();
        // The arguments bundle stays empty; the fragment's state travels in fields and
        // LocalViewModel instead.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // The player holds only the correct sentence, set to repeat from row 0.
        fragment.sentencePlayer = SentencePlayer.build();
        fragment.sentencePlayer.getSentences().add(recommendDto.getSentenceLearningCos().get(index));
        fragment.sentencePlayer.setContinueType(SentencePlayer.ContinueType.REPEAT);
        fragment.sentencePlayer.changeRow(0);
        fragment.mChinese = recommendDto.getSentenceLearningCos().get(index).getDialogueCn();
        fragment.english = english;
        fragment.rightIndex = rightIndex;
        fragment.selectIndex = -1;

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the stored values outlive a configuration change.
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        // Restoring relies on onSaveInstanceState having stored every key in LocalViewModel. A
        // missing int key would fail when it is unboxed.
        if (savedInstanceState != null) {
            rightIndex = localViewModel.get("rightIndex");
            sentencePlayer = localViewModel.get("sentencePlayer");
            selectIndex = localViewModel.get("selectIndex");
            rightIndex = localViewModel.get("rightIndex");
            english = localViewModel.get("english");
            mChinese = localViewModel.get("mChinese");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRecommendSelectEnglishBinding.inflate(inflater,container,false);
        // Background taps go through the detector to MySimpleOnGestureListener, which toggles
        // playback.
        gestureDetector = new GestureDetector(getActivity(),new MySimpleOnGestureListener());
        binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        // On recreation the restored player is already running, so it is not restarted.
        if (savedInstanceState == null) {
            sentencePlayer.playRow(0);
        }
        // Needs binding, english and mChinese set, whether from newInstance or from the restore in
        // onCreate.
        showText();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a final destroy releases the player. After a config change the same instance is
        // reused from the view model.
        if (!isConfigChange) {
            sentencePlayer.destroy();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate. Every int key is written here, so
        // unboxing on restore finds a value.
        localViewModel.put("sentencePlayer", sentencePlayer);
        localViewModel.put("selectIndex", selectIndex);
        localViewModel.put("rightIndex", rightIndex);
        localViewModel.put("english", english);
        localViewModel.put("mChinese", mChinese);
        isConfigChange = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag so a later real destroy does release the player.
        isConfigChange = false;
    }

    /**
     * Each listener records the choice, colours it and reports it only while selectIndex is -1.
     * The final showBackgroundColor reapplies a choice restored after recreation.
     */
    private void showText() {
        binding.textViewChinese.setText(mChinese);
        binding.textViewEnglish1.setText(english[0]);
        binding.textViewEnglish1.setOnClickListener(v -> {
            if (selectIndex == -1) {
                selectIndex = 0;
                showBackgroundColor();
                onUserSelected();
            }
        });
        binding.textViewEnglish2.setText(english[1]);
        binding.textViewEnglish2.setOnClickListener(v -> {
            if (selectIndex == -1) {
                selectIndex = 1;
                showBackgroundColor();
                onUserSelected();
            }
        });
        binding.textViewEnglish3.setText(english[2]);
        binding.textViewEnglish3.setOnClickListener(v -> {
            if (selectIndex == -1) {
                selectIndex = 2;
                showBackgroundColor();
                onUserSelected();
            }
        });
        showBackgroundColor();
    }

    /**
     * Colours only the chosen view: success colour when it is the right one, warning colour
     * otherwise. With selectIndex -1 no case matches and nothing changes.
     */
    private void showBackgroundColor() {
        switch (selectIndex) {
            case 0:
                if (selectIndex == rightIndex) {
                    binding.textViewEnglish1.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorSuccess));
                } else {
                    binding.textViewEnglish1.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorWarning));
                }
                break;
            case 1:
                if (selectIndex == rightIndex) {
                    binding.textViewEnglish2.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorSuccess));
                } else {
                    binding.textViewEnglish2.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorWarning));
                }
                break;
            case 2:
                if (selectIndex == rightIndex) {
                    binding.textViewEnglish3.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorSuccess));
                } else {
                    binding.textViewEnglish3.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorWarning));
                }
                break;

        }
    }

    /**
     * Passes to the application whether the chosen position equals rightIndex.
     */
    private void onUserSelected() {
        if (selectIndex == rightIndex) {
            BigmouthApplication.getInstance().sendBroadUserSelect(true);
        } else {
            BigmouthApplication.getInstance().sendBroadUserSelect(false);
        }
    }

    private static String getFirstFourLetter(String str) {
        str = str.trim();
        StringBuilder stringBuilder = new StringBuilder();
        for(int i=0; i < str.length(); i++) {
            if (Character.isLetter(str.charAt(i))) {
                stringBuilder.append(str.charAt(i));
                if(stringBuilder.length() == 4) {
                    return stringBuilder.toString().toLowerCase();
                }
            }
        }
        return stringBuilder.toString().toLowerCase();
    }

    /**
     * A single tap pauses while audio plays, otherwise replays row 0 from the player's single
     * sentence.
     */
    class MySimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (sentencePlayer.getMediaPlayer().isPlaying()) {
                sentencePlayer.pause();
            } else {
                sentencePlayer.playRow(0);
            }
            return true;
        }
        @Override
        public boolean onDown(MotionEvent e) {
            //不return true, 后面的事件都收不到
            return true;
        }
    }

}
