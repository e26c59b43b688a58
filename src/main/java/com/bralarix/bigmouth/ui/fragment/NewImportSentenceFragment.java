/*
 * Runs a word-ordering exercise for one sentence. The sentence is split into tokens that are
 * shuffled into a pool, and the user taps tokens to move them between the pool and an answer row.
 * The order is then checked against the original split. The status goes from PLAY (begin button)
 * to SELECT_WORD, and OK leads to CHECKED or END. CHECKED returns to PLAY through retrain, which
 * reshuffles. Both rows are TextViews built at runtime, so onSaveInstanceState copies their texts,
 * the counters and the status into LocalViewModel, and onCreateView rebuilds the rows from those
 * lists.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentNewImportSentenceBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.ThemeUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class NewImportSentenceFragment extends Fragment {
    FragmentNewImportSentenceBinding binding;
    /**
     * Wall-clock time when the exercise started. It is set only on first creation and carried
     * across recreation through localViewModel.
     */
    private long startTime;
    /**
     * Counts tokens moved back from the answer row to the pool.
     */
    private int rollbackCount;
    /**
     * Counts play starts made with either play button. Pauses and the automatic play on first
     * creation are not counted.
     */
    private int playTimes;
    /**
     * Result of the last check: the number of mismatched tokens, or 100 when the answer row's
     * length differs from the split.
     */
    private int errorCount = 0;
    private AudioPlayer audioPlayer;
    private SentenceLearningCo sentenceLearningCo;
    private LocalViewModel localViewModel;
    boolean isChangeConfig = false;

    private enum Status {
        PLAY,
        SELECT_WORD,
        CHECKED,
        END
    }

    private Status iStatus = Status.PLAY;
    private long submitTime;
    /**
     * Raised on each retrain. On success the result is sent as true only while it is still 0.
     */
    private int reTrainCount = 0;

    public static NewImportSentenceFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        NewImportSentenceFragment fragment = new NewImportSentenceFragment();
        fragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(index);
        fragment.audioPlayer = AudioPlayer.build();
        // The audio is set at construction so that the first onCreateView can start playing it at
        // once.
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));
        return fragment;
    }

    /**
     * Filled only around recreation. onSaveInstanceState copies the row texts here, and
     * onCreateView rebuilds the views from them and clears the lists.
     */
    private List<String> wordsText = new ArrayList<>();
    private List<String> sentenceWordsText = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        // Every key is written together in onSaveInstanceState. The primitive fields unbox their
        // stored values with no default.
        if (savedInstanceState != null) {
            audioPlayer = localViewModel.get("audioPlayer");
            wordsText = localViewModel.get("wordsText");
            sentenceWordsText = localViewModel.get("sentenceWordsText");
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            iStatus = localViewModel.get("iStatus");
            errorCount = localViewModel.get("errorCount");
            playTimes = localViewModel.get("playTimes");
            rollbackCount = localViewModel.get("rollbackCount");
            startTime = localViewModel.get("startTime");
            submitTime = localViewModel.get("submitTime");
            reTrainCount = localViewModel.get("reTrainCount");
        } else {
            // Fresh start: the clock starts now and the counters begin at zero.
            startTime = System.currentTimeMillis();
            rollbackCount = 0;
            playTimes = 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewImportSentenceBinding.inflate(inflater, container, false);
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
        binding.imageViewPlay.setOnClickListener(view -> onPlay());
        binding.buttonOk.setOnClickListener(view -> onOk());
        binding.buttonBeginJoint.setOnClickListener(view -> onJoint());
        binding.buttonRetrain.setOnClickListener(view -> onRetrain());
        binding.imageViewSmallPlay.setOnClickListener(view -> onPlay());
        // First creation shuffles the tokens into the pool and starts playback. A recreated view
        // instead restores both rows in their saved order and does not play.
        if (savedInstanceState == null) {
            initWords();
            audioPlayer.play();
        } else {
            rebuildWords(wordsText);
            // The lists are emptied once the views hold the texts again. The next save captures
            // fresh copies.
            wordsText.clear();
            rebuildSentence(sentenceWordsText);
            sentenceWordsText.clear();
        }
        refreshUi();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        localViewModel.put("iStatus", iStatus);
        localViewModel.put("errorCount", errorCount);
        localViewModel.put("playTimes", playTimes);
        localViewModel.put("rollbackCount", rollbackCount);
        localViewModel.put("startTime", startTime);
        localViewModel.put("submitTime", submitTime);
        localViewModel.put("reTrainCount", reTrainCount);
        // The rows exist only as views, so their texts are captured here in display order. The
        // restore branch of onCreateView needs these keys.
        sentenceWordsText = getSentenceWordTexts();
        localViewModel.put("sentenceWordsText", sentenceWordsText);
        wordsText = getWordTexts();
        localViewModel.put("wordsText", wordsText);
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
        // Keeps the player alive across a configuration change after a save, and destroys it
        // otherwise, as in onResume and onSaveInstanceState.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
        }
    }

    private void onJoint() {
        iStatus = Status.SELECT_WORD;
        refreshUi();

    }

    private void onPlay() {
        // Toggles playback, and only a start from the paused state is counted.
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        } else {
            audioPlayer.play();
            playTimes++;
        }
    }

    private void onOk() {
        // With no errors the status becomes END, and the result is posted 800 ms later through the
        // OK button's handler. That result is true only if the user never retrained.
        errorCount = checkSentences();
        if (errorCount > 0) {
            iStatus = Status.CHECKED;
        } else {
            iStatus = Status.END;
            binding.buttonOk.postDelayed(() -> BigmouthApplication.getInstance().sendBroadUserSelect(reTrainCount == 0), 800);
        }
        refreshUi();
    }

    /**
     * Reached only from CHECKED. OK appears only once the pool is empty, so initWords refills the
     * pool with a new shuffle of every token and clears the answer row.
     */
    private void onRetrain() {
        reTrainCount++;
        initWords();
        iStatus = Status.PLAY;
        refreshUi();
    }


    /**
     * Compares each answer token with the split token at the same position and gives it an error
     * or success background. For example, split [I, am, here.] against answer [am, I, here.]
     * returns 2. If the counts differ, no view is colored.
     */
    private int checkSentences() {
        int ret = 0;
        List<String> words = splitWords();
        int count = binding.flowLayoutSentence.getChildCount();
        if (count == words.size()) {
            for (int i = 0; i < count; i++) {
                TextView word = (TextView) binding.flowLayoutSentence.getChildAt(i);
                if (!word.getText().toString().equals(words.get(i))) {
                    word.setBackgroundResource(R.drawable.rounded_background_error);
                    ret++;
                } else {
                    word.setBackgroundResource(R.drawable.rounded_background_success);
                }
            }
        } else {
            ret = 100;
        }
        return ret;
    }

    private void initWords() {
        List<String> words = splitWords();
        // The shuffle is seeded from the current time. The answer row is cleared only after the
        // pool has been refilled.
        Collections.shuffle(words, new Random(System.currentTimeMillis()));
        for (String word : words) {
            addWord(word);
        }
        binding.flowLayoutSentence.removeAllViews();
    }

    private List<String> getSentenceWordTexts() {
        List<String> ret = new ArrayList<>();
        int count = binding.flowLayoutSentence.getChildCount();
        ret.clear();
        for (int i = 0; i < count; i++) {
            TextView word = (TextView) binding.flowLayoutSentence.getChildAt(i);
            ret.add(word.getText().toString());
        }
        return ret;
    }

    private List<String> getWordTexts() {
        List<String> ret = new ArrayList<>();

        int count = binding.flowLayoutWords.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView word = (TextView) binding.flowLayoutWords.getChildAt(i);
            ret.add(word.getText().toString());
        }
        return ret;
    }

    private void rebuildSentence(List<String> words) {
        for (int i = 0; i < words.size(); i++) {
            addSentence(words.get(i));
        }
    }

    private void rebuildWords(List<String> words) {
        for (int i = 0; i < words.size(); i++) {
            addWord(words.get(i));
        }
    }

    /**
     * Splits on spaces and also after . ? ! , and the full-width comma and period, keeping each
     * mark on its word. For example, "Hi,you. Ok" gives [Hi,, you., Ok]. A mark followed by a
     * quote or apostrophe does not end the word, and a mark at the very end is taken by the final
     * flush.
     */
    private List<String> splitWords() {
        String dialogue = sentenceLearningCo.getDialogue();
        List<String> wordList = new ArrayList<>();
        StringBuilder wordBuilder = new StringBuilder();

        for (int i = 0; i < dialogue.length(); i++) {
            char c = dialogue.charAt(i);
            if (c == ' ') {
                // If we encounter a space and there's any word in the word builder,
                // add it to the list.
                if (wordBuilder.length() != 0) {
                    wordList.add(wordBuilder.toString());
                    wordBuilder.setLength(0); // Clear the word builder.
                }
            } else {
                // Append the current character to the word builder.
                wordBuilder.append(c);

                // Check for punctuation marks and handle them.
                if (i < dialogue.length() - 1 &&
                        (c == '.' || c == '?' || c == '!' || c == ',' || c == '，' || c == '。')) {
                    if (dialogue.charAt(i + 1) != '\'' && dialogue.charAt(i + 1) != '"') {
                        // If the next character after punctuation is not an apostrophe or quote,
                        // end the word.
                        wordList.add(wordBuilder.toString());
                        wordBuilder.setLength(0); // Clear the word builder.
                    }
                }
            }
        }

        // Add the last word to the list if it's not empty.
        if (wordBuilder.length() != 0) {
            wordList.add(wordBuilder.toString());
        }

        return wordList;
    }

    private void addWord(String word) {
        // Pool token. Tapping it in SELECT_WORD moves its text to the end of the answer row, and
        // other states ignore taps.
        TextView tv = new TextView(getActivity());
        tv.setText(word);
        tv.setBackgroundResource(R.drawable.rounded_background_info);
        tv.setTextColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorTextSecondary));
        tv.setTextSize(20);
        setSize(tv);
        tv.setOnClickListener(v -> {
            if (iStatus != Status.SELECT_WORD) {
                return;
            }
            String word1 = ((TextView) v).getText().toString();
            binding.flowLayoutWords.removeView(v);
            addSentence(word1);
            refreshUi();
        });
        binding.flowLayoutWords.addView(tv);
    }

    private void addSentence(String word) {
        // Answer token. Tapping it in SELECT_WORD returns its text to the end of the pool and
        // counts one rollback.
        TextView tv = new TextView(getActivity());
        tv.setText(word);
        tv.setBackgroundResource(R.drawable.rounded_background_info);
        tv.setTextColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorTextPrimary));
        tv.setTextSize(20);
        setSize(tv);
        tv.setOnClickListener(v -> {
            if (iStatus != Status.SELECT_WORD) {
                return;
            }
            String word1 = ((TextView) v).getText().toString();
            binding.flowLayoutSentence.removeView(v);
            addWord(word1);
            rollbackCount++;
            refreshUi();
        });
        binding.flowLayoutSentence.addView(tv);
    }

    private void setSize(TextView tv) {
        // The 3dp margin is converted to pixels for the current density.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ); params.setMargins(margin, margin, margin, margin);
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
// Set padding programmatically
// Convert 10dp to pixels
        int px = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
        // Both paddings round to the nearest pixel by adding 0.5 before truncating. At density 2,
        // 10dp gives 20 px and 5dp gives 10 px.
        int py = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);

        tv.setPadding(px, py, px, py);
    }

    private void refreshUi() {
        // Buttons, the tip and the large play icon are hidden first, so each status turns on only
        // what it shows.
        binding.buttonOk.setVisibility(View.GONE);
        binding.buttonBeginJoint.setVisibility(View.GONE);
        binding.buttonRetrain.setVisibility(View.GONE);
        binding.linearLayoutTip.setVisibility(View.GONE);
        binding.imageViewPlay.setVisibility(View.GONE);
        switch (iStatus) {
            case PLAY:
                binding.scrollViewFollowRead.setVisibility(View.GONE);
                binding.buttonBeginJoint.setVisibility(View.VISIBLE);
                binding.imageViewPlay.setVisibility(View.VISIBLE);
                break;
            case SELECT_WORD:
                binding.scrollViewFollowRead.setVisibility(View.VISIBLE);
                binding.linearLayoutSentence.setVisibility(View.VISIBLE);
                binding.textViewContext.setVisibility(View.GONE);
                // OK shows only when the pool is empty, meaning every token is placed. Each tap
                // calls refreshUi again to update it.
                if (binding.flowLayoutWords.getChildCount() == 0) {
                    binding.buttonOk.setVisibility(View.VISIBLE);
                } else {
                    binding.buttonOk.setVisibility(View.GONE);
                }
                break;
            case CHECKED:
                binding.scrollViewFollowRead.setVisibility(View.VISIBLE);
                binding.linearLayoutSentence.setVisibility(View.VISIBLE);
                binding.textViewContext.setVisibility(View.VISIBLE);
                binding.textViewContext.setText(sentenceLearningCo.getDialogue());
                // Recolors the answer row, since rows rebuilt after recreation start with the
                // default background. The tip uses the errorCount stored by onOk.
                checkSentences();
                binding.buttonRetrain.setVisibility(View.VISIBLE);
                binding.linearLayoutTip.setVisibility(View.VISIBLE);
                binding.textViewTip.setText("有 " + errorCount + " 处小问题");
                break;
            case END:
                binding.scrollViewFollowRead.setVisibility(View.VISIBLE);
                binding.linearLayoutSentence.setVisibility(View.VISIBLE);
                binding.textViewContext.setVisibility(View.VISIBLE);
                binding.textViewContext.setText(sentenceLearningCo.getDialogue());
                checkSentences();
                break;
        }
    }
}
