/*
 * Runs a staged exercise for one recommended sentence: the learner listens and picks quick or
 * slow, reads the sentence with its translation, sees up to two key words, then picks the right
 * translation out of three options and either retries or ends. The status field drives everything:
 * the stage handlers change status and then call refreshView, which hides every stage widget and
 * shows only those for the current stage. Quiz options come from
 * ListenSlowComprehensionViewModel's query result, and the shared AudioPlayer counts plays and
 * records when the first play finished. All mutable state is put into a fragment-scoped
 * LocalViewModel on save and read back in initView. onEnd turns play count and timing into a
 * millisecond figure and broadcasts it through the application.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.listentrain.ListenSlowComprehension;
import com.bralarix.bigmouth.bussines.listentrain.TextPair;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.listentrain.ListenSlowComprehensionDto;
import com.bralarix.bigmouth.databinding.FragmentSentenceImportNewBinding;
import com.bralarix.bigmouth.ui.viewunit.WordSelectEvent;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.ThemeUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.player.AudioPlayerEvent;
import com.bralarix.bigmouth.utils.ui.TouchListener;
import com.bralarix.bigmouth.viewmodel.web.listentrain.ListenSlowComprehensionViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SentenceImportNewFragment extends Fragment {

    /**
     * Set in onSaveInstanceState and cleared in onResume. While it is true and the activity is
     * changing configurations, onDestroy keeps the player alive, because the same player was
     * stored in localViewModel to be restored.
     */
    private boolean isChangeConfig = false;

    FragmentSentenceImportNewBinding binding;

    ListenSlowComprehensionViewModel listenSlowComprehensionViewModel;

    SentenceLearningCo sentenceLearningCo;
    private AudioPlayer audioPlayer;
    private LocalViewModel localViewModel;

    private Status status = Status.START;

    /**
     * Target type for fastjson when parsing the sentence's key-vocabulary JSON array; en and zh
     * are shown as a word and its translation in the LEARN_WORD stage.
     */
    static class Vocabulary{
        String en;
        String zh;
        public String getEn() {
            return en;
        }
        public String getZh() {
            return zh;
        }
        public void setEn(String en) {
            this.en = en;
        }
        public void setZh(String zh) {
            this.zh = zh;
        }

    }

    /**
     * Fills the fields directly on the new instance rather than through an arguments Bundle, so a
     * fragment later rebuilt by the framework has none of them and depends on the values restored
     * from localViewModel in initView. With at most two parsed words, all are kept.
     */
    public static SentenceImportNewFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        SentenceImportNewFragment sentenceImportNewFragment = new SentenceImportNewFragment();
        sentenceImportNewFragment.sentenceLearningCo= sentenceLearningRecommendDto.getSentenceLearningCos().get(index);
        sentenceImportNewFragment.audioPlayer =  AudioPlayer.build();
        sentenceImportNewFragment.audioPlayer.setAudio(Audio.buildBySentence(sentenceImportNewFragment.sentenceLearningCo));
        List<Vocabulary> vocabularies = JSONObject.parseArray(sentenceImportNewFragment.sentenceLearningCo.getKeyVocabulary(), Vocabulary.class);
        if(vocabularies.size() <= 2){
            sentenceImportNewFragment.vocabularies.addAll(vocabularies);
        }else{
            // Each pick removes its word from the parsed list, so the two words always differ:
            // with five words the first index comes from nextInt(5), the second from nextInt(4)
            // over the four left.
            Random r = new Random(System.currentTimeMillis());
            sentenceImportNewFragment.vocabularies.add( vocabularies.remove(r.nextInt(vocabularies.size())));
            sentenceImportNewFragment.vocabularies.add( vocabularies.remove(r.nextInt(vocabularies.size())));
        }
        return sentenceImportNewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment, so they outlive a configuration change;
        // that is what lets initView find an earlier query result and the saved entries.
        listenSlowComprehensionViewModel = new ViewModelProvider(this).get(ListenSlowComprehensionViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSentenceImportNewBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is kept as live objects in localViewModel, not in the Bundle, so the same
        // AudioPlayer instance survives; every key put here must be read back under the same name
        // in initView.
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("status", status);
        localViewModel.put("vocabularies", vocabularies);
        localViewModel.put("firstPlayFinishedTime", firstPlayFinishedTime);
        localViewModel.put("selectQuickButtonClickTime", selectQuickButtonClickTime);
        localViewModel.put("selectSlowButtonClickTime", selectSlowButtonClickTime);
        localViewModel.put("isRetry", isRetry);
        localViewModel.put("playTimes", playTimes);
        localViewModel.put("options", options);
        localViewModel.put("rightAnswerIndex", rightAnswerIndex);
        localViewModel.put("iSelectOptionIndex", iSelectOptionIndex);

        // Tells onDestroy that the player was just handed to localViewModel and must not be
        // destroyed if this is a configuration change.
        isChangeConfig = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on resume so a save that was not followed by a configuration change (for example
        // going to the background) cannot keep the player alive on a later real destroy.
        isChangeConfig = false;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // The empty branch keeps the player running only when a save just happened and the
        // activity is changing configurations; every other destroy releases it.
        if(isChangeConfig && getActivity() != null && getActivity().isChangingConfigurations()){
        }else{
            audioPlayer.destroy();
        }

    }

    /**
     * Slots 0, 1 and 2 map to buttons A, B and C; filled by generateOptions or restored from
     * localViewModel.
     */
    TextPair[] options = new TextPair[3];
    /**
     * Stays -1 until the first playback finishes; onEnd treats a negative value as no timing
     * available.
     */
    long firstPlayFinishedTime = -1;
    long selectQuickButtonClickTime = -1;
    long selectSlowButtonClickTime = -1;
    /**
     * Only counts playback started while still in the START stage.
     */
    int playTimes = 0;

    private void initView() {
        // Only a non-null content from the event generates the options, starts playback and
        // refreshes the view.
        listenSlowComprehensionViewModel.getListenSlowComprehension().observe(getViewLifecycleOwner(), listenSlowComprehensionDtoEvent -> {
            ListenSlowComprehensionDto listenSlowComprehensionDto = listenSlowComprehensionDtoEvent.getContentIfNotHandled();
            if(listenSlowComprehensionDto != null){
                String  originalTranslation =  listenSlowComprehensionDto.getOriginalTranslation();
                ListenSlowComprehension listenSlowComprehensionTrain = JSONObject.parseObject(listenSlowComprehensionDto.getTrainJson(), ListenSlowComprehension.class);
                generateOptions(listenSlowComprehensionTrain, originalTranslation);
               onPlay();
               refreshView();
            }
        });

        binding.imageViewPlayFirst.setOnClickListener(v->{
            onPlay();
        });
        binding.imageViewPlayFirst.setOnTouchListener(new TouchListener());
        binding.buttonQuick.setOnClickListener(v->{
            onQuick();
        });
        binding.buttonSlow.setOnClickListener(v->{
            onSlow();
        });

        binding.imageViewPlay.setOnClickListener(v->{
            onPlay();
        });
        binding.imageViewPlay.setOnTouchListener(new TouchListener());

        binding.imageViewPlaySlow.setOnClickListener(v->{
            onSlowPlay();
        });
        binding.imageViewPlaySlow.setOnTouchListener(new TouchListener());

        binding.imageViewPlay2.setOnClickListener(v->{
            onPlay();
        });
        binding.imageViewPlay2.setOnTouchListener(new TouchListener());

        binding.buttonShowWord.setOnClickListener(v->{
            onShowWord();
        });

        binding.buttonTest.setOnClickListener(v->{
            onTest();
        });

        binding.buttonRetry.setOnClickListener(v->{
            onReTry();
        });

        binding.buttonEnd.setOnClickListener(v->{
            onEnd();
        });

        binding.imageViewHelp.setOnClickListener(v->{
            onHelp();
        });

        binding.buttonOptionA.setOnClickListener(v->{
            selectOption(0);
        });
        binding.buttonOptionB.setOnClickListener(v->{
            selectOption(1);
        });
        binding.buttonOptionC.setOnClickListener(v->{
            selectOption(2);
        });

        // A rebuilt fragment has no player from newInstance, so the stored one is fetched before
        // it is bound to this view's progress bar.
        if(audioPlayer == null){
            audioPlayer = localViewModel.get("audioPlayer");
        }
        // The progress bar and play event are bound again on every view creation because each view
        // has a new binding.
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
        audioPlayer.setPlayEvent(new AudioPlayerEvent() {
            @Override
            public void onPlayRow() {
                // Plays in later stages are not counted, so replays while studying the sentence do
                // not change the onEnd result.
                if(status != Status.START){
                    return;
                }
                playTimes++;
            }

            @Override
            public void onPlayFinish() {
                // Only the first finish is recorded; later plays leave the timestamp unchanged.
                if(firstPlayFinishedTime == -1){
                    firstPlayFinishedTime = System.currentTimeMillis();
                }
            }
        });

        binding.textViewContext.setEnableSelect(true);
        binding.textViewContext.setSelectEvent(new WordSelectEvent() {
            @Override
            public void onSelected(String selectedText) {
                // The selected text is passed to the application for a word lookup broadcast.
                BigmouthApplication.getInstance().sendBroadQueryWord(selectedText);
            }
        });

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_small);
        // 开始动画
        binding.imageViewPlay.startAnimation(animation);

        // A null value means the query has not yet run for this view model, so this is a fresh
        // fragment; otherwise every field saved in onSaveInstanceState is restored and the view
        // redrawn without generating new options.
        if( listenSlowComprehensionViewModel.getListenSlowComprehension().getValue() == null){
            listenSlowComprehensionViewModel.queryListenSlowComprehension(sentenceLearningCo.getSentenceId());
        }else{
            this.sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            // Reads the same stored player that may already have been fetched above, so the
            // progress bar and play event set earlier stay attached.
            this.audioPlayer = localViewModel.get("audioPlayer");
            this.status = localViewModel.get("status");
            this.vocabularies = localViewModel.get("vocabularies");
            this.firstPlayFinishedTime = localViewModel.get("firstPlayFinishedTime");
            this.selectQuickButtonClickTime = localViewModel.get("selectQuickButtonClickTime");
            this.selectSlowButtonClickTime = localViewModel.get("selectSlowButtonClickTime");
            this.isRetry = localViewModel.get("isRetry");
            this.playTimes = localViewModel.get("playTimes");
            this.options = localViewModel.get("options");
            this.rightAnswerIndex = localViewModel.get("rightAnswerIndex");
            this.iSelectOptionIndex = localViewModel.get("iSelectOptionIndex");
            refreshView();
        }

    }

    /**
     * Position of the correct translation among options, -1 until options are generated.
     */
    int rightAnswerIndex = -1;
    /**
     * Shuffles the positions 0..2 and puts the original translation where 0 lands; e.g. the order
     * [2,0,1] puts it at slot 1, sets rightAnswerIndex to 1, and gives slots 0 and 2 the first two
     * shuffled distractors. The distractor group must hold at least two entries.
     */
    private void generateOptions(ListenSlowComprehension listenSlowComprehensionTrain, String originalTranslation) {
        List<TextPair> distractors = new ArrayList<>();
        distractors.addAll(listenSlowComprehensionTrain.getDistractorGroup());
        Collections.shuffle(distractors);

        List<Integer> indexList = new ArrayList<>();
        indexList.add(0);
        indexList.add(1);
        indexList.add(2);
        Collections.shuffle(indexList);

        for(int i = 0; i < indexList.size(); i++){
            if(indexList.get(i) == 0){
                rightAnswerIndex = i;
                TextPair textPair = new TextPair();
                textPair.setTranslation(originalTranslation);
                options[i] = textPair;
            }else{
                options[i] = distractors.remove(0);
            }
        }
    }
    int iSelectOptionIndex = -1;
    /**
     * Taps count only in SELECT_ANSWER, so after a choice the options stay fixed until retry.
     */
    private void selectOption(int iSelectOptionIndex) {
        if(status != Status.SELECT_ANSWER){
            return;
        }
        this.iSelectOptionIndex = iSelectOptionIndex;
        status = Status.SELECTED;
        refreshView();
    }

    /**
     * Colours only the chosen button, with success or error from the theme; the correct option is
     * not marked after a wrong choice.
     */
    private void setSelectOptionColor() {
        if(iSelectOptionIndex == rightAnswerIndex){
            setBlackColor(iSelectOptionIndex, R.attr.colorSuccess);
        }else{
            setBlackColor(iSelectOptionIndex, R.attr.colorError);
        }
    }

    /**
     * Resolves the theme colour for attrId and applies it to button A, B or C for index 0, 1 or 2;
     * any other index changes nothing.
     */
    private void setBlackColor(int iSelectOptionIndex, int attrId){
        int colorNow = ThemeUtils.getThemeAttrColor(requireContext(), attrId);
        switch (iSelectOptionIndex){
            case 0:
                binding.buttonOptionA.setBackgroundColor(colorNow);
                break;
            case 1:
                binding.buttonOptionB.setBackgroundColor(colorNow);
                break;
            case 2:
                binding.buttonOptionC.setBackgroundColor(colorNow);
                break;
            default:
                break;
        }
    }

    /**
     * A press during playback is ignored rather than restarting the audio.
     */
    private void onPlay(){
        if(!audioPlayer.isPlaying()){
            audioPlayer.play();
        }
    }

    private void onSlowPlay(){
        if(!audioPlayer.isPlaying()){
            audioPlayer.slowPlay();
        }
    }

    /**
     * Shows a fixed help dialog; it changes no state.
     */
    private void onHelp(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("初识表达练习注意事项");
        String text = "\n" +
                "（1）不同熟练度句子走不同的听力训练流程，越不熟悉，练习步骤越多\n" +
                "（2）多次播放，会判定不熟\n" +
                "（3）思考时间过长，也会判定不熟\n" +
                "（4）操作错误，软件也会判定不熟\n";
        builder.setMessage(text);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The quick click time is what onEnd compares with the first play finish.
     */
    private void onQuick(){
        selectQuickButtonClickTime = System.currentTimeMillis();
        status = Status.LEARN_SENTENCE;
        refreshView();
    }
    /**
     * Leads to the same stage as onQuick, only recording its own timestamp.
     */
    private void onSlow(){
        selectSlowButtonClickTime = System.currentTimeMillis();
        status = Status.LEARN_SENTENCE;
        refreshView();
    }
    private List<Vocabulary> vocabularies = new ArrayList<>();

    private void onShowWord(){
        status = Status.LEARN_WORD;
        refreshView();
    }

    /**
     * Entering the quiz also starts a playback if nothing is playing.
     */
    private void onTest(){
        status = Status.SELECT_ANSWER;
        onPlay();
        refreshView();
    }
    boolean isRetry = false;
    /**
     * Marks the attempt as retried, which makes onEnd send 20000; returning to SELECT_ANSWER also
     * resets the option colours.
     */
    private void onReTry(){
        isRetry = true;
        status = Status.SELECT_ANSWER;
        refreshView();
    }

    /**
     * Without retry, played at most once and quick chosen: time is quick click minus first finish,
     * e.g. 10500 - 8000 = 2500. Slow chosen after at most one play gives 20000, exactly two plays
     * 13000, three or more 20000, and any retry 20000.
     */
    private void onEnd(){
        long time = -1;
        if(!isRetry){
            if(playTimes <= 1 ){
                if(selectQuickButtonClickTime > 0){
                    if(firstPlayFinishedTime < 0){
                        time = -1;
                    }else{
                        time = selectQuickButtonClickTime - firstPlayFinishedTime;
                    }
                }else{
                    time = 20000;
                }
            }else if(playTimes == 2){
                time = 13000;
            }else{
                time = 20000;
            }
        }else{
            time = 20000;
        }

        // A click before the first play finished, or no finish recorded, gives zero or a negative
        // value; it is clamped to 1 so the value sent is always positive.
        if(time <=0){
            time = 1;
        }
        BigmouthApplication.getInstance().sendBroadUserSelect(true, (int)time);
    }

    /**
     * Every stage widget is hidden first, so a new widget shown in any stage must also be hidden
     * here or it will remain visible in other stages.
     */
    private void refreshView(){
        binding.textViewTip.setVisibility(View.GONE);
        binding.textViewTip2.setVisibility(View.GONE);
        binding.imageViewHelp.setVisibility(View.GONE);
        binding.linearLayoutTest.setVisibility(View.GONE);
        binding.linearLayoutSentence.setVisibility(View.GONE);
        binding.linearLayoutNewWord.setVisibility(View.GONE);
        binding.scrollOptions.setVisibility(View.GONE);

        binding.imageViewPlay.setVisibility(View.GONE);
        binding.imageViewPlaySlow.setVisibility(View.GONE);

        binding.buttonShowWord.setVisibility(View.GONE);
        binding.buttonTest.setVisibility(View.GONE);
        binding.buttonRetry.setVisibility(View.GONE);
        binding.buttonEnd.setVisibility(View.GONE);

        switch (status){
            case START:
                binding.textViewTip.setVisibility(View.VISIBLE);
                binding.textViewTip2.setVisibility(View.VISIBLE);
                binding.imageViewHelp.setVisibility(View.VISIBLE);
                binding.linearLayoutTest.setVisibility(View.VISIBLE);
                break;
            case LEARN_SENTENCE:
                binding.textViewContext.setText(sentenceLearningCo.getDialogue());
                binding.textViewChinese.setText(sentenceLearningCo.getDialogueCn());


                binding.linearLayoutSentence.setVisibility(View.VISIBLE);
                binding.buttonShowWord.setVisibility(View.VISIBLE);
                binding.imageViewPlay.setVisibility(View.VISIBLE);
                binding.imageViewPlaySlow.setVisibility(View.VISIBLE);
                break;
            case LEARN_WORD:
                // With no words the word panel stays hidden but the Test button still appears;
                // with two words the second row's visibility is not set here, so it keeps whatever
                // it had.
                if(this.vocabularies.size() > 0){
                    binding.linearLayoutNewWord.setVisibility(View.VISIBLE);
                    if(this.vocabularies.size() == 1){
                        binding.textViewNewWord1.setText(vocabularies.get(0).getEn());
                        binding.textViewNewWordCn1.setText(vocabularies.get(0).getZh());
                        binding.linearLayoutNewWord2.setVisibility(View.GONE);
                    }else if(this.vocabularies.size() == 2){
                        binding.textViewNewWord1.setText(vocabularies.get(0).getEn());
                        binding.textViewNewWordCn1.setText(vocabularies.get(0).getZh());
                        binding.textViewNewWord2.setText(vocabularies.get(1).getEn());
                        binding.textViewNewWordCn2.setText(vocabularies.get(1).getZh());
                    }
                }
                binding.buttonTest.setVisibility(View.VISIBLE);
                break;
            case SELECT_ANSWER:
                binding.scrollOptions.setVisibility(View.VISIBLE);
                // Needs all three options filled; the backgrounds are reset to the secondary
                // colour so a red mark from a wrong answer is cleared on retry.
                binding.buttonOptionA.setText("A. " + options[0].getTranslation());
                binding.buttonOptionB.setText("B. " + options[1].getTranslation());
                binding.buttonOptionC.setText("C. " + options[2].getTranslation());

                int colorNow = ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorBackgroundSecondary);
                binding.buttonOptionA.setBackgroundColor(colorNow);
                binding.buttonOptionB.setBackgroundColor(colorNow);
                binding.buttonOptionC.setBackgroundColor(colorNow);

                break;
            case SELECTED:
                binding.scrollOptions.setVisibility(View.VISIBLE);
                binding.buttonOptionA.setText("A. " + options[0].getTranslation());
                binding.buttonOptionB.setText("B. " + options[1].getTranslation());
                binding.buttonOptionC.setText("C. " + options[2].getTranslation());
                setSelectOptionColor();

                // A correct choice offers End; a wrong one offers only Retry, so onEnd is
                // reachable only after a correct answer.
                if(iSelectOptionIndex == rightAnswerIndex){
                    binding.buttonEnd.setVisibility(View.VISIBLE);
                }else{
                    binding.buttonRetry.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stages in the order the learner moves through them; SELECTED can return to SELECT_ANSWER
     * through retry.
     */
    enum Status{
        START,
        LEARN_SENTENCE,
        LEARN_WORD,
        SELECT_ANSWER,
        SELECTED
    }
}
