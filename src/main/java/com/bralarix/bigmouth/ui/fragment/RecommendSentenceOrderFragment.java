/*
 * Runs a sentence-ordering exercise. The sentence's dialogue is split into words and shuffled into
 * a word pool, and the user taps words to move them between the pool and a sentence row. The
 * factory methods decide whether the Chinese text is shown, whether audio plays on its own, how
 * many finished plays must pass before the pool appears, and whether a countdown runs, scaled by
 * word count. Submitting compares the row with the split words, colours each word, broadcasts pass
 * or fail through the application and reveals the sentence. On a configuration change, state,
 * player and timer are written to a LocalViewModel, read back in onCreate and rebuilt into views
 * in onCreateView.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentRecommendSentenceOrderBinding;
import com.bralarix.bigmouth.ui.activity.listeningtraning.InfoActivity;
import com.bralarix.bigmouth.ui.viewunit.WordSelectEvent;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.ThemeUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.player.AudioPlayerEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class RecommendSentenceOrderFragment extends Fragment {
    FragmentRecommendSentenceOrderBinding binding;

    private SentenceLearningCo sentenceLearningCo;
    private AudioPlayer audioPlayer;

    private boolean mAutoPlay;
    private boolean mShowChinese;
    /**
     * When not -1, the word pool stays hidden until mPlayTimes, counted by the player's finish
     * callback, reaches this value.
     */
    private int mMaxPlayTimes;
    private int mPlayTimes;

    /**
     * Once true, taps on word chips are ignored, and a recreated fragment re-runs the check so the
     * row gets its colours again.
     */
    private boolean isSubmit = false;

    /**
     * Submission time limit in milliseconds; -1 means no countdown is created.
     */
    private int mSubmitTimeLimit = -1;
    private CountDownTimer countDownTimer = null;
    private boolean mOverTime = false;
    /**
     * Milliseconds left on the countdown, taken from the ViewModel after recreation; values of 0
     * or less make the timer start from the full limit.
     */
    private long mTimeLeft = -1;

    /**
     * Pool and row labels are filled only in onSaveInstanceState and replayed in order in
     * onCreateView.
     */
    private List<String> wordsText = new ArrayList<>();
    private List<String> sentenceWordsText = new ArrayList<String>();

    // is not create fragment when change config(screen orientation)
    boolean isChangeConfig = false;

    private LocalViewModel localViewModel;

    /**
     * Shows the Chinese text and starts no audio on its own, so the pool is visible at once; there
     * is no time limit.
     */
    public static RecommendSentenceOrderFragment createByShowChinese(SentenceLearningRecommendDto recommendDto, int position) {
        return newInstance(recommendDto, position, true, false, -1, -1);
    }
    /**
     * Like createByShowChinese but with a countdown of 5000 ms per word.
     */
    public static RecommendSentenceOrderFragment createByShowChineseOneTimes(SentenceLearningRecommendDto recommendDto, int position) {
        return newInstance(recommendDto, position, true, false, -1, 1);
    }
    /**
     * Countdown of 10000 ms per word.
     */
    public static RecommendSentenceOrderFragment createByShowChineseTwoTimes(SentenceLearningRecommendDto recommendDto, int position) {
        return newInstance(recommendDto, position, true, false, -1, 2);
    }

    /**
     * Hides the Chinese text, autoplays the audio and keeps the pool hidden until one play has
     * finished.
     */
    public static RecommendSentenceOrderFragment createByListenEnglish(SentenceLearningRecommendDto recommendDto, int position) {
        return newInstance(recommendDto, position, false, true, 1, -1);
    }

    public static RecommendSentenceOrderFragment createByListenEnglishNoMaxPlayTimes(SentenceLearningRecommendDto recommendDto, int position) {
        return newInstance(recommendDto, position, false, true, -1, -1);
    }

    private static RecommendSentenceOrderFragment newInstance(SentenceLearningRecommendDto recommendDto, int position, boolean isShowChinese, boolean isPlay, int maxPlayTimes, int submitTimeLimit) {
        RecommendSentenceOrderFragment fragment = new RecommendSentenceOrderFragment();
        // These fields are set on the instance, not in the arguments bundle, so they survive
        // recreation only through the ViewModel entries.
        fragment.sentenceLearningCo = recommendDto.getSentenceLearningCos().get(position);
        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));

        fragment.mAutoPlay = isPlay;
        fragment.mShowChinese = isShowChinese;
        // A play limit only applies when audio autoplays; otherwise it is forced to -1 and the
        // pool shows right away.
        if (fragment.mAutoPlay) {
            fragment.mMaxPlayTimes = maxPlayTimes;
        }
        else {
            fragment.mMaxPlayTimes = -1;
        }
        fragment.mPlayTimes = 0;

        if (submitTimeLimit == -1) {
            fragment.mSubmitTimeLimit = -1;
        }
        else {
            // Needs sentenceLearningCo set above. For example, a six-word sentence with multiplier
            // 2 gives 6 * 5000 * 2 = 60000 ms.
            fragment.mSubmitTimeLimit = fragment.splitWords().size() * 5000 * submitTimeLimit;
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        // Only on recreation. Each key read here matches one written in onSaveInstanceState;
        // mTimeLeft is read later, in onCreateView.
        if (savedInstanceState != null) {
            audioPlayer = localViewModel.get("audioPlayer");

            isSubmit = localViewModel.get("isSubmit");
            wordsText = localViewModel.get("wordsText");
            sentenceWordsText = localViewModel.get("sentenceWordsText");

            mAutoPlay = localViewModel.get("mAutoPlay");
            mShowChinese = localViewModel.get("mShowChinese");
            mPlayTimes = localViewModel.get("mPlayTimes");
            mMaxPlayTimes = localViewModel.get("mMaxPlayTimes");
            mSubmitTimeLimit = localViewModel.get("mSubmitTimeLimit");
            mOverTime = localViewModel.get("mOverTime");

            countDownTimer = localViewModel.get("countDownTimer");

            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentRecommendSentenceOrderBinding.inflate(inflater, container, false);

        // 设置播放进度条
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);

        // 设置播放事件
        audioPlayer.setPlayEvent(new AudioPlayerEvent() {
            @Override
            public void onPlayFinish(AudioPlayer player) {
                // Counts finished plays. The pool appears when the count equals the limit; later
                // plays only raise the count.
                mPlayTimes++;
                if (mMaxPlayTimes != -1 && mPlayTimes == mMaxPlayTimes) {
                    showFlowLayoutWords();
                }
            }
        });

        // 设置音频播放暂停按键事件
        binding.buttonPlay.setOnClickListener(v -> {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            }
            else {
                audioPlayer.play();
            }
        });

        // 设置显示句子详情按键事件
        binding.buttonDetail.setOnClickListener(v -> {
            // Opens the detail screen with the sentence id and its English text.
            Intent intent = new Intent(requireContext(), InfoActivity.class);
            intent.putExtra("id", sentenceLearningCo.getSentenceId());
            intent.putExtra("sentence", sentenceLearningCo.getDialogue());
            startActivity(intent);
        });

        // 初始化
        if (savedInstanceState == null) {
            // First creation builds a shuffled pool, autoplays if configured and starts the
            // countdown when a limit is set.
            initWords();

            if (mAutoPlay) {
                audioPlayer.play();
            }

            // 初始化倒计时
            initCountDownTimer();
        }
        else {
            // Rebuilding in saved order keeps the row exactly as the user arranged it.
            for (int i = 0; i < wordsText.size(); i++) {
                addWord(wordsText.get(i));
            }

            for (int i = 0; i < sentenceWordsText.size(); i++) {
                addSentence(sentenceWordsText.get(i));
            }

            // The timer taken from the ViewModel was created by the previous instance, and its
            // callbacks use that instance's fields. It is cancelled and replaced by one bound to
            // this instance that resumes from the last stored tick.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                Long timeLeft = localViewModel.get("mTimeLeft");
                if (timeLeft != null) {
                    mTimeLeft = timeLeft;
                }
                initCountDownTimer();
            }

            // Colours were not saved, so the check runs again to repaint the row, and the detail
            // button replaces the submit button.
            if (isSubmit) {
                checkSentences();
                binding.buttonOk.setVisibility(View.GONE);
                binding.buttonDetail.setVisibility(View.VISIBLE);
            }
            else {
                // Words still in the pool mean the answer is incomplete, so submit stays hidden.
                if (wordsText.size() != 0) {
                    binding.buttonOk.setVisibility(View.GONE);
                }
            }
        }

        // 初始化句子显示、中文显示
        if (!mShowChinese && !isSubmit) {
            // The sentence and its translation stay hidden only while Chinese is off and nothing
            // has been submitted.
            binding.textViewChinese.setVisibility(View.GONE);
            binding.textViewContext.setVisibility(View.GONE);
        }
        else {
            binding.textViewChinese.setVisibility(View.VISIBLE);
            binding.textViewChinese.setText(sentenceLearningCo.getDialogueCn());
            binding.textViewContext.setVisibility(View.VISIBLE);
            binding.textViewContext.setText(sentenceLearningCo.getDialogue());
        }

        // 设置OK按键
        if (mOverTime) {
            // An expired countdown keeps the over-time label after recreation.
            binding.buttonOk.setText("超时提交");
        }
        else {
            binding.buttonOk.setText("提交答案");
        }

        binding.buttonOk.setOnClickListener(v -> onOk());

        // 初始化OK按钮
        if (binding.flowLayoutWords.getChildCount() == 0 && !isSubmit) {
            // The submit button appears once the pool is empty, unless the answer was already
            // submitted.
            binding.buttonOk.setVisibility(View.VISIBLE);
        }

        // 设置可以单词查询
        binding.textViewContext.setEnableSelect(true);
        binding.textViewContext.setSelectEvent(new WordSelectEvent() {
            @Override
            public void onSelected(String word) {
                // Selecting a word in the revealed sentence broadcasts a lookup request through
                // the application.
                BigmouthApplication.getInstance().sendBroadQueryWord(word);
            }
        });

        // 初始化flowLayoutWords显示
        showFlowLayoutWords();

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Holds the live player object so the recreated fragment keeps the same playback and
        // progress.
        localViewModel.put("audioPlayer", audioPlayer);

        localViewModel.put("isSubmit", isSubmit);

        localViewModel.put("mAutoPlay", mAutoPlay);
        localViewModel.put("mShowChinese", mShowChinese);
        localViewModel.put("mPlayTimes", mPlayTimes);
        localViewModel.put("mMaxPlayTimes", mMaxPlayTimes);

        localViewModel.put("mSubmitTimeLimit", mSubmitTimeLimit);
        localViewModel.put("mOverTime", mOverTime);
        localViewModel.put("countDownTimer", countDownTimer);

        localViewModel.put("sentenceLearningCo", sentenceLearningCo);

        // Reads the row labels in on-screen order; this order is what checkSentences later
        // compares.
        int childCount = binding.flowLayoutSentence.getChildCount();
        sentenceWordsText.clear();
        for (int i = 0; i < childCount; i++) {
            TextView tView = (TextView) binding.flowLayoutSentence.getChildAt(i);
            String text = tView.getText().toString();
            sentenceWordsText.add(text);
        }
        localViewModel.put("sentenceWordsText", sentenceWordsText);

        wordsText.clear();
        childCount = binding.flowLayoutWords.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView tView = (TextView) binding.flowLayoutWords.getChildAt(i);
            String text = tView.getText().toString();
            wordsText.add(text);
        }
        localViewModel.put("wordsText", wordsText);

        // Lets onDestroy tell a configuration change apart from a real teardown.
        isChangeConfig = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here means a later destroy without a new save releases the player and
        // timer.
        isChangeConfig = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // isChangeConfig is set in onSaveInstanceState and cleared in onResume. While it is set and
        // the activity is changing configurations, the player and timer are left running, because
        // the recreated fragment picks them up from the ViewModel.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            // Releases the player and stops the countdown unless this destroy belongs to a
            // configuration change after a save.
            audioPlayer.destroy();

            // 销毁倒计时
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    private void onOk() {
        // Returns the number of mismatched positions, or 100 when the row length differs from the
        // split word count.
        int errCount = checkSentences();

        // 判断答案是否正确
        if (mOverTime) {
            // Any answer submitted after the countdown ran out counts as wrong, with 100 as the
            // failure marker.
            errCount = 100;
        }
        else if (mMaxPlayTimes != -1 && mPlayTimes > mMaxPlayTimes) {
            // Playing more times than the limit also counts as wrong.
            errCount = 100;
        }

        // 向事件接收器发送用户选择结果
        BigmouthApplication bigmouthApplication = BigmouthApplication.getInstance();
        // Broadcasts true only when every word is in its correct position.
        bigmouthApplication.sendBroadUserSelect(errCount == 0);

        binding.buttonOk.setVisibility(View.GONE);
        binding.buttonDetail.setVisibility(View.VISIBLE);

        // From here on, taps on chips are ignored and the text views stay revealed.
        isSubmit = true;

        // 显示句子
        binding.textViewChinese.setVisibility(View.VISIBLE);
        binding.textViewChinese.setText(sentenceLearningCo.getDialogueCn());
        binding.textViewContext.setVisibility(View.VISIBLE);
        binding.textViewContext.setText(sentenceLearningCo.getDialogue());

        // 销毁倒计时
        if (countDownTimer != null) {
            // Stopping the timer prevents onFinish from later marking this answer as over time.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void showFlowLayoutWords() {
        // For example, with a limit of 1 and no finished plays the pool is hidden; with no limit
        // it is always shown.
        if (mMaxPlayTimes != -1 && mPlayTimes < mMaxPlayTimes) {
            binding.flowLayoutWords.setVisibility(View.GONE);
        }
        else {
            binding.flowLayoutWords.setVisibility(View.VISIBLE);
        }
    }

    private int checkSentences() {
        List<String> words = splitWords();

        int errCount = 0;

        int childCount = binding.flowLayoutSentence.getChildCount();

        // If the counts differ, it returns without colouring any chip.
        if (childCount != words.size()) {
            return 100;
        }

        for (int i = 0; i < childCount; i++) {
            TextView textView = (TextView) binding.flowLayoutSentence.getChildAt(i);
            String word = textView.getText().toString();
            if (!word.equals(words.get(i))) {
                textView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.error));
                errCount++;
            }
            else {
                textView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.success));
            }
        }

        return errCount;
    }

    private void initWords() {
        List<String> list = splitWords();
        // Seeded with the current time so each fresh fragment gets a new order.
        Collections.shuffle(list, new Random(System.currentTimeMillis()));

        for (String text : list) {
            addWord(text);
        }
    }

    // Splits on spaces and after punctuation, unless the punctuation is followed by a quote
    private List<String> splitWords() {
        String text = sentenceLearningCo.getDialogue();
        List<String> list = new ArrayList<String>();

        StringBuilder word = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ') {
                if (word.length() != 0) {
                    list.add(word.toString());
                    word.setLength(0);
                }
            }
            else {
                word.append(c);
                // Punctuation as the last character never splits here; the trailing word is added
                // after the loop.
                if (i < text.length() - 1) {
                    if (c == '.' || c == '?' || c == '!' || c == ',' || c == '，' || c == '。') {
                        // For example, He said, "Hi." Bye splits into He, said,, "Hi.", Bye.
                        // Hi,there splits into Hi, and there with no space needed.
                        if (text.charAt(i + 1) != '\'' && text.charAt(i + 1) != '\"') {
                            list.add(word.toString());
                            word.setLength(0);
                        }
                    }
                }
            }
        }

        if (word.length() != 0) {
            list.add(word.toString());
        }

        return list;
    }

    /**
     * Adds a pool chip. Tapping it moves it to the end of the sentence row, and submit is shown
     * only when the pool becomes empty.
     */
    private void addWord(String text) {
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorSuccess));
        textView.setTextColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorTextPrimary));
        textView.setTextSize(20);

        // A 3 dp margin, converted to pixels for this screen.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dp, dp, dp, dp);

        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);

        float density = getResources().getDisplayMetrics().density;
        // Rounds dp to pixels; at density 2.0, 5 dp gives 10 px and 3 dp gives 6 px.
        int px = (int) (5 * density + 0.5f);
        int py = (int) (3 * density + 0.5f);
        textView.setPadding(px, py, px, py);

        textView.setOnClickListener(v -> {
            if (isSubmit) {
                return;
            }

            String value = ((TextView) v).getText().toString();
            binding.flowLayoutWords.removeView(v);
            addSentence(value);

            if (binding.flowLayoutWords.getChildCount() == 0) {
                binding.buttonOk.setVisibility(View.VISIBLE);
            }
            else {
                binding.buttonOk.setVisibility(View.GONE);
            }
        });

        binding.flowLayoutWords.addView(textView);
    }

    /**
     * Adds a row chip without the pool chip's margins or padding. Tapping it sends the word back
     * to the end of the pool.
     */
    private void addSentence(String text) {
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorSuccess));
        textView.setTextColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorTextPrimary));
        textView.setTextSize(20);

        textView.setOnClickListener(v -> {
            if (isSubmit) {
                return;
            }

            String value = ((TextView) v).getText().toString();
            binding.flowLayoutSentence.removeView(v);
            addWord(value);

            // Moving a chip back always leaves the pool non-empty, so this hides submit.
            if (binding.flowLayoutWords.getChildCount() == 0) {
                binding.buttonOk.setVisibility(View.VISIBLE);
            }
            else {
                binding.buttonOk.setVisibility(View.GONE);
            }
        });

        binding.flowLayoutSentence.addView(textView);
    }

    private void initCountDownTimer() {
        // Without a time limit there is no timer, and the progress bar is left to the audio
        // player.
        if (mSubmitTimeLimit == -1) {
            return;
        }

        final int refreshTime = 50;

        // Resumes from the remaining time after recreation, otherwise starts with the full limit.
        countDownTimer = new CountDownTimer(mTimeLeft > 0 ? mTimeLeft : mSubmitTimeLimit, refreshTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores the remaining time every 50 ms tick so a recreated fragment can resume
                // from it.
                localViewModel.put("mTimeLeft", millisUntilFinished);
                binding.progressBarFollowRead.setVisibility(View.VISIBLE);
                binding.progressBarFollowRead.setMax(mSubmitTimeLimit);
                // Shows elapsed time: with a 60000 ms limit and 45000 ms left, progress is 15000.
                binding.progressBarFollowRead.setProgress((int) (mSubmitTimeLimit - millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // The answer is not submitted here; the user still submits by hand, and onOk marks
                // it wrong because mOverTime is set.
                countDownTimer.cancel();
                countDownTimer = null;
                //手动提交
                binding.progressBarFollowRead.setVisibility(View.GONE);
                binding.buttonOk.setText("超时提交");
                mOverTime = true;
            }
        };
        countDownTimer.start();
    }
}
