/*
 * Runs a listen-and-rebuild exercise: the sentence's audio plays, its dialogue is split into
 * tokens, and the tokens are shuffled into a pool of word chips that the learner taps to move into
 * a sentence row and back. Status decides which views refreshUi shows. It starts at PLAY, moves to
 * SELECT_WORD when joining begins, then to CHECKED on errors or END on a correct order, and a
 * retrain reshuffles and returns to PLAY. Across a configuration change, onSaveInstanceState puts
 * the player, the counters, the status and both rows' chip texts into LocalViewModel, and initView
 * restores them and rebuilds the chips.
 */
package com.bralarix.bigmouth.ui.fragment.recommend.listen;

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
import com.bralarix.bigmouth.databinding.FragmentSentenceListenJoinWordBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.ThemeUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SentenceListenJoinWordFragment extends Fragment {

    FragmentSentenceListenJoinWordBinding binding;
    private AudioPlayer audioPlayer;
    private SentenceLearningCo sentenceLearningCo;
    /**
     * Mismatched chips from the last check; it is 100 when the chip count differs from the token
     * count.
     */
    private int errorCount;
    /**
     * Counts only plays started by tapping; the automatic play on first creation is not counted.
     */
    private int playTimes;
    /**
     * Incremented each time a chip is tapped back from the sentence row into the pool.
     */
    private int rollbackCount;
    private long startTime;
    private long submitTime;
    /**
     * Number of retrains; the final report counts as success only while this is still 0.
     */
    private int reTrainCount;
    /**
     * Both lists only carry chip texts across a configuration change and are cleared once the
     * chips are rebuilt.
     */
    private List<String> sentenceWordsText;
    private List<String> wordsText;
    private Status iStatus;

    private LocalViewModel localViewModel;
    /**
     * Set true in onSaveInstanceState and reset in onResume, so onDestroy can tell a rotation from
     * a real teardown.
     */
    boolean isChangeConfig = false;

    /**
     * Sets only defaults; newInstance then supplies the sentence and the audio player.
     */
    public SentenceListenJoinWordFragment() {
        iStatus = Status.PLAY;
        errorCount = 0;
        reTrainCount = 0;
        wordsText = new ArrayList<>();
        sentenceWordsText = new ArrayList<>();
    }

    /**
     * Picks the sentence at index from the DTO's list and builds a player loaded with that
     * sentence's audio. The values are set directly on the fields, not passed through an arguments
     * bundle.
     */
    public static SentenceListenJoinWordFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        SentenceListenJoinWordFragment fragment = new SentenceListenJoinWordFragment();
        fragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(index);
        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so it outlives a rotation; initView treats a non-empty model as
        // the sign that state must be restored.
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentSentenceListenJoinWordBinding.inflate(inflater,container,false);
        // Runs before the root is returned, so the chips exist and playback may already start
        // during onCreateView.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //音频播放AudioPlayer在屏幕旋转前后共享
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        localViewModel.put("iStatus", iStatus);
        localViewModel.put("errorCount", errorCount);
        localViewModel.put("playTimes", playTimes);
        localViewModel.put("rollbackCount", rollbackCount);
        localViewModel.put("startTime", startTime);
        localViewModel.put("submitTime", submitTime);
        localViewModel.put("reTrainCount", reTrainCount);
        // The chip views are rebuilt after rotation, so their texts are read out now while the old
        // views still exist.
        sentenceWordsText = getSentenceWordTexts();
        localViewModel.put("sentenceWordsText", sentenceWordsText);
        wordsText = getWordTexts();
        localViewModel.put("wordsText", wordsText);
        // Marks that state was handed to localViewModel, so onDestroy keeps the shared player
        // alive during a configuration change. onResume clears the flag again.
        isChangeConfig = true; //当没有进行该步骤时，音频播放就要销毁
    }

    @Override
    public void onResume() {
        super.onResume();
        isChangeConfig = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released on a real teardown, or when there is no activity; it is kept only
        // if state was saved and the activity is changing configuration.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()){
            audioPlayer.destroy();
        }
    }

    private void initView()
    {
        binding.imageViewPlay.setOnClickListener(view -> onPlay());
        binding.buttonOk.setOnClickListener(view -> onOk());
        binding.buttonBeginJoint.setOnClickListener(view -> onJoint());
        binding.buttonRetrain.setOnClickListener(view -> onRetrain());
        binding.imageViewSmallPlay.setOnClickListener(view->onPlay());

        if (!localViewModel.isEmpty()){ //屏幕旋转前后状态信息未清除，从而知道屏幕旋转了
            audioPlayer = localViewModel.get("audioPlayer"); //本地保存的音频播放对象
            // The restored player is bound to the progress bar of the newly inflated layout.
            audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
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

            // The pool is restored first, then the sentence row, and each row keeps its saved
            // order.
            rebuildWords(wordsText);
            wordsText.clear(); //恢复之后就清除
            rebuildSentence(sentenceWordsText);
            sentenceWordsText.clear();
        } else {
            // First creation: record the start time, zero the counters, build the shuffled pool
            // and start playback automatically.
            startTime = System.currentTimeMillis();
            rollbackCount = 0;
            playTimes = 0;

            initWords(); //拆分句子并生成单词
            audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
            audioPlayer.play();
        }
        refreshUi(); //刷新界面
    }

    private void onJoint(){
        // Only the status changes, because the chips were already built in initView or onRetrain.
        iStatus = Status.SELECT_WORD;
        refreshUi();
    }

    private void onPlay(){
        // Toggles playback, and playTimes rises only when a play starts.
        if (audioPlayer.isPlaying()){
            audioPlayer.pause();
        } else {
            audioPlayer.play();
            playTimes++;
        }
    }

    private void onOk(){
        // Example: tokens [I, am, here.] with chips [am, I, here.] gives 2, so the status becomes
        // CHECKED.
        errorCount = checkSentences(); //检查拼接错误
        if (errorCount>0)
        {
            iStatus = Status.CHECKED;
        }
        else
        {
            iStatus = Status.END;

            // The report is sent 800 ms later, after refreshUi has coloured the chips. It is a
            // success with an empty tip only if no retrain happened; otherwise it is a failure
            // with a tip.
            binding.buttonOk.postDelayed(() -> {
                String tip = "";
                if (reTrainCount>0)
                {
                    tip = "未能一次做对";
                }
                BigmouthApplication.getInstance().sendBroadUserSelect(reTrainCount == 0, tip);
            }, 800);
        }
        refreshUi();
    }

    /**
     * The OK button appears only when the pool is empty, so at CHECKED the pool holds no chips,
     * and initWords refills it and empties the sentence row.
     */
    private void onRetrain()
    {
        reTrainCount++; //添加重新学习次数

        initWords();
        iStatus = Status.PLAY;
        refreshUi();
    }

    /**
     * Compares the text of chip i in the sentence row with token i from splitWords, colouring each
     * chip green or red. If the counts differ, no chip is coloured and 100 is returned.
     */
    private int checkSentences(){
        List<String> words=splitWords();
        int count = binding.flowLayoutSentence.getChildCount();
        int errorC = 0;
        if (count == words.size()){
            for(int i = 0; i < count; ++i)
            {
                TextView textView = (TextView)binding.flowLayoutSentence.getChildAt(i);
                if (!textView.getText().toString().equals(words.get(i)))
                {
                    textView.setBackgroundResource(R.drawable.rounded_background_error);
                    errorC++;
                } else {
                    textView.setBackgroundResource(R.drawable.rounded_background_success);
                }
            }
        } else {
            errorC = 100;
        }

        return errorC;
    }

    /**
     * Shuffles the tokens with a time-seeded Random, appends them to the pool and then empties the
     * sentence row. It does not remove chips already in the pool.
     */
    private void initWords()
    {
        List<String> list = splitWords();

        Collections.shuffle(list,  new Random(System.currentTimeMillis())); //随机打乱顺序
        for(String word:list)
        {
            addWord(word);
        }

        binding.flowLayoutSentence.removeAllViews();
    }

    /**
     * Returns the chip texts in display order; every child of the row is cast to TextView.
     */
    private List<String> getSentenceWordTexts(){
        List<String> list = new ArrayList<>();
        int count = binding.flowLayoutSentence.getChildCount();
        list.clear();
        for(int i = 0; i < count; ++i)
        {
            TextView textView = (TextView)binding.flowLayoutSentence.getChildAt(i);
            list.add(textView.getText().toString());
        }
        return list;
    }

    private List<String> getWordTexts(){
        List<String> list = new ArrayList<>();
        int count = binding.flowLayoutWords.getChildCount();
        for(int i = 0; i < count; ++i)
        {
            TextView textView = (TextView)binding.flowLayoutWords.getChildAt(i);
            list.add(textView.getText().toString());
        }
        return list;
    }

    private void rebuildSentence(List<String> words){
        for(int i = 0; i < words.size(); ++i){
            addSentence(words.get(i));
        }
    }

    private void rebuildWords(List<String> words){
        for(int i = 0; i < words.size(); ++i){
            addWord(words.get(i));
        }
    }

    /**
     * Splits on spaces, ignoring runs of spaces, and also ends a token after . ? ! , or the
     * full-width comma and full stop. Example: "Hello,world. Yes!" gives [Hello,, world., Yes!].
     * An empty dialogue gives an empty list.
     */
    private List<String> splitWords()
    {
        String text = sentenceLearningCo.getDialogue();
        List<String> words = new ArrayList();
        StringBuilder stringBuilder = new StringBuilder();

        for (int i=0; i<text.length(); ++i)
        {
            char c = text.charAt(i);
            if (c==' ')
            {
                if (stringBuilder.length()!=0)
                {
                    words.add(stringBuilder.toString());
                    stringBuilder.setLength(0);
                }
            } else {
                stringBuilder.append(c);
                if (i<text.length()-1) //避免读取下一个字符时越界
                {
                    // Punctuation followed by a quote stays in the same token, so the quote
                    // attaches to it; e.g. said."Go gives said." and Go.
                    if ((c=='.' || c=='?' || c=='!' || c==',' || c=='，'|| c=='。')
                            && (text.charAt(i+1)!='\'' && text.charAt(i+1)!='"'))
                    {
                        words.add(stringBuilder.toString());
                        stringBuilder.setLength(0);
                    }
                }
            }
        }

        // Adds the last token, which has no trailing space or checked punctuation after it.
        if (stringBuilder.length()!=0)
        {
            words.add(stringBuilder.toString());
        }

        return words;
    }

    /**
     * Creates a chip in the pool. Tapping it in SELECT_WORD moves its text to the end of the
     * sentence row, and the refresh shows OK once the pool is empty.
     */
    private void addWord(String word)
    {
        TextView textView =new TextView(getActivity());
        textView.setText(word);
        textView.setBackgroundResource(R.drawable.rounded_background_info);
        textView.setTextColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorTextPrimary));
        textView.setTextSize(20);
        setSize(textView);

        textView.setOnClickListener((view)->{
            // Taps are ignored outside SELECT_WORD, so chips cannot move while the audio or the
            // check result is shown.
            if (iStatus != Status.SELECT_WORD) return;
            String s = ((TextView)view).getText().toString();
            binding.flowLayoutWords.removeView(view);
            addSentence(s);
            refreshUi();
            });

        binding.flowLayoutWords.addView(textView);
    }


    /**
     * Creates a chip in the sentence row. Tapping it in SELECT_WORD sends its text back to the end
     * of the pool and counts a rollback.
     */
    private void addSentence(String word)
    {
        TextView textView =new TextView(getActivity());
        textView.setText(word);
        textView.setBackgroundResource(R.drawable.rounded_background_info);
        textView.setTextColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorTextPrimary));
        textView.setTextSize(20);
        setSize(textView);

        textView.setOnClickListener((view)->{
            if (iStatus != Status.SELECT_WORD) return;
            String s = ((TextView)view).getText().toString();
            binding.flowLayoutSentence.removeView(view);
            addWord(s);
            rollbackCount++;
            refreshUi();
        });

        binding.flowLayoutSentence.addView(textView);
    }

    /**
     * Gives 3 dp margins and padding of 10 dp across and 5 dp down, rounded by adding 0.5. At
     * density 2 that is 6 px margins, 20 px side padding and 10 px top and bottom padding.
     */
    private void setSize(TextView textView)
    {
        int Margin3px=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());//dimension 尺寸

        //setMargins 设置边距
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(Margin3px, Margin3px, Margin3px, Margin3px);
        textView.setLayoutParams(params);

        textView.setGravity(Gravity.CENTER);

        float scale = getResources().getDisplayMetrics().density;
        int Padding2dp = (int) (10  * scale + 0.5f);
        int Padding1dp = (int) (5  * scale + 0.5f);

        //setPadding 设置字体内四周空白
        textView.setPadding(Padding2dp, Padding1dp, Padding2dp, Padding1dp);
    }

    /**
     * Hides the controls first and then shows only those that belong to the current status.
     */
    private void refreshUi(){
        binding.textViewTitle.setVisibility(View.GONE);
        binding.buttonOk.setVisibility(View.GONE);
        binding.buttonBeginJoint.setVisibility(View.GONE);
        binding.buttonRetrain.setVisibility(View.GONE);
        binding.linearLayoutTip.setVisibility(View.GONE);
        binding.imageViewPlay.setVisibility(View.GONE);
        binding.scrollViewFollowRead.setVisibility(View.GONE);
        binding.textViewContext.setVisibility(View.GONE);

        switch (iStatus){
            case PLAY:
                binding.textViewTitle.setVisibility(View.VISIBLE);
                binding.buttonBeginJoint.setVisibility(View.VISIBLE);
                binding.imageViewPlay.setVisibility(View.VISIBLE);
                break;
            case SELECT_WORD:
                binding.scrollViewFollowRead.setVisibility(View.VISIBLE);
                binding.linearLayoutSentence.setVisibility(View.VISIBLE);
                // OK appears only after every chip has left the pool.
                if (binding.flowLayoutWords.getChildCount() == 0){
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
                // Re-checking recolours the chips, which matters after rotation because rebuilt
                // chips come back with the neutral background.
                checkSentences();
                binding.buttonRetrain.setVisibility(View.VISIBLE);
                binding.linearLayoutTip.setVisibility(View.VISIBLE);
                // With a count mismatch this shows 100, because errorCount holds the value from
                // onOk.
                binding.textViewTip.setText("有 "+errorCount+" 处小问题");
                break;
            case END:
                binding.scrollViewFollowRead.setVisibility(View.VISIBLE);
                binding.linearLayoutSentence.setVisibility(View.VISIBLE);
                binding.textViewContext.setVisibility(View.VISIBLE);
                binding.textViewContext.setText(sentenceLearningCo.getDialogue());
                checkSentences();
                break;
            default:
                break;
        }
    }

    private enum Status{
        PLAY,
        SELECT_WORD,
        CHECKED,
        END,
    }
}
