/*
 * Runs one listening-comprehension drill for a single sentence: the learner plays the sentence
 * audio, taps Choose once playback has finished, then picks one of three options, and the result
 * is broadcast through the application object. The training data comes from
 * ListenSlowComprehensionViewModel as JSON, is parsed into ListenSlowComprehension, and is turned
 * into three shuffled options with one correct answer. Every screen change goes through
 * refreshView, which rebuilds visibility from status, iPlayTimes and isPlayed. Drill state and the
 * AudioPlayer are stored in LocalViewModel in onSaveInstanceState and read back in initView, so a
 * recreated view resumes the same drill with the same player.
 */
package com.bralarix.bigmouth.ui.fragment.recommend.listen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.listentrain.ListenSlowComprehension;
import com.bralarix.bigmouth.bussines.listentrain.TextPair;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.listentrain.ListenSlowComprehensionDto;
import com.bralarix.bigmouth.databinding.FragmentSentenceListeningSelectMeaningBinding;
import com.bralarix.bigmouth.ui.viewunit.WordSelectEvent;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.utils.ThemeUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.player.AudioPlayerEvent;
import com.bralarix.bigmouth.viewmodel.Event;
import com.bralarix.bigmouth.viewmodel.web.listentrain.ListenSlowComprehensionViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SentenceListeningSelectMeaningFragment extends Fragment {
    FragmentSentenceListeningSelectMeaningBinding binding;
    /**
     * Set true in onSaveInstanceState and cleared in onResume; onDestroy reads it to tell a
     * configuration change apart from a real teardown.
     */
    boolean isChangeConfig=false;
    SentenceLearningCo sentenceLearningCo;
    /**
     * 训练用语音播放器
     */
    private AudioPlayer audioPlayer;
    /**
     * 播放速度
     */
    float fSpeed;

    enum Status{
        /**
         * 等待播放状态
         */
        LISTEN,
        /**
         * 选择状态
         */
        SELECT_ANSWER,
        /***
         * 选中状态
         */
        SELECTED
    }
    Status status=Status.LISTEN;
    ListenSlowComprehensionViewModel listenSlowComprehensionViewModel;
    ListenSlowComprehension listenSlowComprehensionTrain;
    /**
     * Always holds three entries once generateOptions has run; refreshView reads all three in the
     * SELECT_ANSWER and SELECTED states.
     */
    TextPair[] options=new TextPair[3];
    /**
     * Index in options of the correct pair; it is -1 until generateOptions places the answer.
     */
    int rightAnswerIndex = -1;
    /**
     * Index the learner tapped, or -1 before any choice; it is compared with rightAnswerIndex to
     * colour the button and pick the follow-up button.
     */
    int iSelectOptionIndex = -1;
    private LocalViewModel localViewModel;
    /**
     * Once set by onReTrain it is never cleared, so onEndTrain reports failure for this drill even
     * if a later attempt is correct.
     */
    boolean isRetrain=false;

    public SentenceListeningSelectMeaningFragment() {
        // Required empty public constructor
    }

    /**
     * The sentence and player are kept in plain fields, not in fragment arguments, so after the
     * fragment is recreated they exist only through the copies saved in localViewModel.
     */
    public static SentenceListeningSelectMeaningFragment newInstance(SentenceLearningRecommendDto recommendDto,int index) {

        SentenceListeningSelectMeaningFragment fragment = new SentenceListeningSelectMeaningFragment();
        fragment.sentenceLearningCo= recommendDto.getSentenceLearningCos().get(index);
        fragment.audioPlayer=AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both view models are scoped to this fragment, so they outlive a configuration change and
        // keep the saved drill state.
        listenSlowComprehensionViewModel=new ViewModelProvider(this).get(ListenSlowComprehensionViewModel.class);
        localViewModel=new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding=FragmentSentenceListeningSelectMeaningBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Snapshots every piece of drill state, the live player included, so initView can restore it
     * instead of querying the server again.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        localViewModel.put("sentenceLearningCo",sentenceLearningCo);
        localViewModel.put("audioPlayer",audioPlayer);
        localViewModel.put("iPlayTimes",iPlayTimes);
        localViewModel.put("status",status);
        localViewModel.put("fSpeed",fSpeed);
        localViewModel.put("options",options);
        localViewModel.put("rightAnswerIndex",rightAnswerIndex);
        localViewModel.put("iSelectOptionIndex",iSelectOptionIndex);
        localViewModel.put("isRetrain",isRetrain);
        localViewModel.put("listenSlowComprehensionTrain",listenSlowComprehensionTrain);
        isChangeConfig=true;

    }

    @Override
    public void onResume() {
        super.onResume();
        isChangeConfig=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is kept alive only when onSaveInstanceState ran after the last onResume and
        // the activity reports a configuration change; in every other case, including a detached
        // activity, it is destroyed.
        if(!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations())
            audioPlayer.destroy();
    }

    /**
     * 当前播放次数
     */
    int iPlayTimes=0;
    /**
     * 最大播放次数
     */
    int iMaxPlayTimes=2;
    /**
     * Must run after binding is inflated, because it wires listeners and the progress bar onto
     * binding views.
     */
    private void initView()
    {
        // The saved player is taken before the listener and progress bar are attached, so the
        // surviving player reports to this new view rather than to the destroyed one.
        if(!localViewModel.isEmpty())
            audioPlayer = localViewModel.get("audioPlayer");
        audioPlayer.setPlayEvent(new MyAudioPlayerEvent());
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
        binding.imageViewEnglish.setOnClickListener( (v)->onShowEnglish());
        binding.buttonChoose.setOnClickListener((v)->onBeginSelect());
        binding.imageViewPlay.setOnClickListener((v)->onPlay());
        binding.imageViewPlay2.setOnClickListener((v)->onPlay());
        binding.buttonShowText.setOnClickListener((v)->showText());

        binding.buttonOptionA.setOnClickListener((v)->selectOption(0));
        binding.buttonOptionB.setOnClickListener((v)->selectOption(1));
        binding.buttonOptionC.setOnClickListener((v)->selectOption(2));

        binding.buttonRetrain.setOnClickListener( (v)->onReTrain());
        binding.buttonContinue.setOnClickListener((v)->onEndTrain());
        Animation animation= AnimationUtils.loadAnimation(getContext(), R.anim.pulse_small);
        binding.imageViewPlay.startAnimation(animation);

        binding.textViewContext.setEnableSelect(true);
        binding.textViewContext.setSelectEvent(new WordSelectEvent() {
            @Override
            public void onSelected(String selectedText) {
                BigmouthApplication.getInstance().sendBroadQueryWord(selectedText);
            }
        });


        listenSlowComprehensionViewModel.getListenSlowComprehension().observe(getViewLifecycleOwner(), new Observer<Event<ListenSlowComprehensionDto>>() {
            @Override
            public void onChanged(Event<ListenSlowComprehensionDto> event) {
                // getContentIfNotHandled yields the payload only once, so a re-observed LiveData
                // value does not regenerate options or start playback again.
                ListenSlowComprehensionDto listenSlowComprehensionDto=event.getContentIfNotHandled();
                if(listenSlowComprehensionDto!=null){
                    SentenceListeningSelectMeaningFragment.this.listenSlowComprehensionTrain=JSONObject.parseObject(listenSlowComprehensionDto.getTrainJson(), ListenSlowComprehension.class);
                    generateOptions();
                    onPlay();
                }
            }
        });
        // A non-empty localViewModel means this is a recreated view; the restored state is drawn
        // directly and no new query is sent.
        if(!localViewModel.isEmpty()) {
            audioPlayer = localViewModel.get("audioPlayer");
            iPlayTimes = localViewModel.get("iPlayTimes");
            status=localViewModel.get("status");
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            fSpeed=localViewModel.get("fSpeed");
            options=localViewModel.get("options");
            rightAnswerIndex=localViewModel.get("rightAnswerIndex");
            iSelectOptionIndex=localViewModel.get("iSelectOptionIndex");
            isRetrain=localViewModel.get("isRetrain");
            listenSlowComprehensionTrain=localViewModel.get("listenSlowComprehensionTrain");
            refreshView();
        }
        else{
            // The first load only sends the query; options are generated and playback starts in
            // the observer when the result arrives.
            listenSlowComprehensionViewModel.queryListenSlowComprehension(sentenceLearningCo.getSentenceId());
        }
    }

    private void onPlay(){
        // Skipping play while audio is already running keeps repeated taps from restarting it or
        // adding extra play counts.
        if(!audioPlayer.isPlaying()) {
            audioPlayer.play();
        }
    }

    private void onBeginSelect(){
        status=Status.SELECT_ANSWER;
        refreshView();
    }

    /**
     * Toggles between the sentence transcript and the tip layout; the dialogue text is set again
     * each time the transcript opens.
     */
    private void onShowEnglish()
    {
        if(binding.linearLayoutText.getVisibility()!=View.VISIBLE) {
            binding.linearLayoutText.setVisibility(View.VISIBLE);
            binding.textViewContext.setText(sentenceLearningCo.getDialogue());
            binding.layoutTip.setVisibility(View.GONE);
        }
        else {
            binding.linearLayoutText.setVisibility(View.GONE);
            binding.layoutTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * refreshView never hides these translation views, so once revealed they stay visible for the
     * rest of the drill, retrains included.
     */
    private void showText()
    {
        binding.buttonOptionCnA.setVisibility(View.VISIBLE);
        binding.buttonOptionCnB.setVisibility(View.VISIBLE);
        binding.buttonOptionCnC.setVisibility(View.VISIBLE);
    }

    /**
     * New options are generated, so the correct answer can move to another letter, while
     * iPlayTimes is kept and the count carries over from the earlier attempt.
     */
    private void onReTrain(){
        generateOptions();
        status=Status.LISTEN;
        isRetrain = true;
        refreshView();
    }

    private void selectOption(int selectOptionIndex)
    {
        // Taps are ignored outside SELECT_ANSWER, so the first choice is locked in until a
        // retrain.
        if(status!=Status.SELECT_ANSWER)
            return;
        iSelectOptionIndex=selectOptionIndex;
        status=Status.SELECTED;
        refreshView();
    }

    /**
     * Colours only the chosen button, green-like success for a match and error colour otherwise;
     * the other two keep the background set in the SELECT_ANSWER state.
     */
    private void setSelectColor(){
        if(this.iSelectOptionIndex== this.rightAnswerIndex)
        {
            setBlackColor(iSelectOptionIndex,R.attr.colorSuccess);
        }
        else {
            setBlackColor(iSelectOptionIndex,R.attr.colorError);
        }
    }
    /**
     * Maps an option index to its button and resolves the colour from a theme attribute; an index
     * outside 0 to 2, such as -1, changes nothing.
     */
    private void setBlackColor(int index,int attrColor){
        switch (index){
            case 0:
            {
                binding.buttonOptionA.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionA.getContext(),attrColor));
                break;
            }
            case 1:
            {
                binding.buttonOptionB.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionB.getContext(),attrColor));
                break;
            }
            case 2:
            {
                binding.buttonOptionC.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionC.getContext(),attrColor));
                break;
            }
        }
    }

    /**
     * Resets all three buttons to the secondary background, clearing the success or error colour
     * left from an earlier attempt.
     */
    private void initBackgroundColor(){
        binding.buttonOptionA.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionA.getContext(),R.attr.colorBackgroundSecondary));
        binding.buttonOptionB.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionB.getContext(),R.attr.colorBackgroundSecondary));
        binding.buttonOptionC.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionC.getContext(),R.attr.colorBackgroundSecondary));
    }


    /**
     * Needs at least one correct pair and two distractor pairs, or remove(0) throws
     * IndexOutOfBoundsException. Both groups are copied before shuffling, so the parsed training
     * object is left unchanged.
     */
    private void generateOptions()
    {
        List<TextPair> correctTextPairs=new ArrayList<>();
        correctTextPairs.addAll(listenSlowComprehensionTrain.getCorrectGroup());
        Collections.shuffle(correctTextPairs);

        List<TextPair> distractorTextPairs=new ArrayList<>();
        distractorTextPairs.addAll(listenSlowComprehensionTrain.getDistractorGroup());
        Collections.shuffle(distractorTextPairs);

        // The shuffled 0, 1, 2 list decides slots: the slot holding 0 gets a correct pair, the
        // others get distractors. For example [2, 0, 1] gives a distractor at A, the answer at B
        // with rightAnswerIndex 1, and a distractor at C.
        List<Integer> choiceList=new ArrayList<>();
        Collections.addAll(choiceList,0,1,2);
        Collections.shuffle(choiceList);

        for(int i=0;i<choiceList.size();i++){

            if(choiceList.get(i)==0){
                rightAnswerIndex = i;
                options[i]=correctTextPairs.remove(0);
            }
            else{
                options[i]=distractorTextPairs.remove(0);
            }
        }
    }

    /**
     * Builds a reason string from the two failure causes: a retrain alone gives "多次重练", three
     * plays alone gives "多次播放", and both give the two joined by "、".
     */
    private void onEndTrain()
    {
        String error="";
        if(isRetrain){
            error="多次重练";
        }
        if(iPlayTimes>iMaxPlayTimes){
            if(!StringUtils.isEmpty(error))error+="、";
            error+="多次播放";
        }


        // Success needs no retrain and at most iMaxPlayTimes plays; with the limit of 2, two plays
        // pass and a third play fails.
        boolean isSuccess=!isRetrain && iPlayTimes<=iMaxPlayTimes;
        BigmouthApplication.getInstance().sendBroadUserSelect(isSuccess,error);
    }

    boolean isPlayed=false;
    /**
     * Bridges player callbacks to the view: each played row raises the count shown in the LISTEN
     * state, and the first finished playback unlocks the Choose button.
     */
    class MyAudioPlayerEvent implements AudioPlayerEvent
    {
        @Override
        public void onPlayRow(AudioPlayer audioPlayer) {
            // The count grows on every row callback, and refreshView then redraws the whole layout
            // from the current status.
            iPlayTimes++;
            refreshView();
        }

        @Override
        public void onPlayFinish(AudioPlayer audioPlayer) {
            // Only the first finish flips isPlayed; from then on refreshView keeps Choose visible
            // in the LISTEN state.
            if(!isPlayed)
            {
                isPlayed = true;
                binding.buttonChoose.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides every state-dependent view first, then shows only those for the current status, so
     * each call draws the full screen from state alone.
     */
    private void refreshView()
    {
        binding.linearLayoutText.setVisibility(View.GONE);
        binding.layoutTip.setVisibility(View.GONE);
        binding.scrollOptions.setVisibility(View.GONE);
        binding.layoutFeedback.setVisibility(View.GONE);
        binding.buttonRetrain.setVisibility(View.GONE);
        binding.buttonContinue.setVisibility(View.GONE);
        binding.buttonChoose.setVisibility(View.GONE);
        binding.imageViewPlay.setVisibility(View.GONE);
        binding.textPlayCount.setVisibility(View.GONE);

        if(status==Status.LISTEN)
        {
            binding.layoutTip.setVisibility(View.VISIBLE);
            binding.textPlayCount.setText("已播放："+iPlayTimes+"/"+iMaxPlayTimes);
            binding.textPlayCount.setVisibility(View.VISIBLE);
            if(isPlayed)
                binding.buttonChoose.setVisibility(View.VISIBLE);
            binding.imageViewPlay.setVisibility(View.VISIBLE);
        }
        else if(status==Status.SELECT_ANSWER){
            // Option texts are written again on every entry, so options regenerated by a retrain
            // appear under the same letters.
            binding.scrollOptions.setVisibility(View.VISIBLE);

            binding.buttonOptionA.setText("A. "+options[0].getText());
            binding.buttonOptionB.setText("B. "+options[1].getText());
            binding.buttonOptionC.setText("C. "+options[2].getText());

            binding.buttonOptionCnA.setText(options[0].getTranslation());
            binding.buttonOptionCnB.setText(options[1].getTranslation());
            binding.buttonOptionCnC.setText(options[2].getTranslation());

            initBackgroundColor();

        }
        else if(status==Status.SELECTED)
        {
            binding.scrollOptions.setVisibility(View.VISIBLE);
            binding.buttonOptionA.setText("A. "+options[0].getText());
            binding.buttonOptionB.setText("B. "+options[1].getText());
            binding.buttonOptionC.setText("C. "+options[2].getText());

            binding.buttonOptionCnA.setText(options[0].getTranslation());
            binding.buttonOptionCnB.setText(options[1].getTranslation());
            binding.buttonOptionCnC.setText(options[2].getTranslation());

            setSelectColor();

            // A correct choice offers Continue, which ends the drill; a wrong one offers Retrain,
            // which returns to LISTEN with new options.
            if(iSelectOptionIndex== rightAnswerIndex){
                binding.buttonContinue.setVisibility(View.VISIBLE);
            }
            else
            {
                binding.buttonRetrain.setVisibility(View.VISIBLE);
            }
        }

    }
}
