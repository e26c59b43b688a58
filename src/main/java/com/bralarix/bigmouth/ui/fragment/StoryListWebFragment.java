/*
 * Plays a story's dialogue sentence by sentence and lets the user move through a list of stories.
 * Sentences load through SentenceLearningCoViewModel, and its observer copies them into both the
 * SentencePlayer and the adapter's list, but only when the player's list is empty. MyPlayEvent
 * callbacks highlight and scroll to the row being played, and in SEQUENCE mode they move to the
 * next story after the last row. playType 1 maps to SEQUENCE_LOOP and 2 to SEQUENCE, while a long
 * press plays one row in REPEAT mode. Player, lists and positions are stashed in LocalViewModel
 * across configuration changes.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.bussines.listeningtraning.SentencePlayer;
import com.bralarix.bigmouth.bussines.recommend.PlayWebEvent;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.StoryCo;
import com.bralarix.bigmouth.databinding.FragmentStoryListWebBinding;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceProWebActivity;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.viewmodel.web.SentenceLearningCoViewModel;

import java.util.ArrayList;
import java.util.List;

public class StoryListWebFragment extends Fragment {

    FragmentStoryListWebBinding binding;

    SentenceLearningCoViewModel sentenceLearningCoViewModel;
    private SentencePlayer sentencePlayer;

    /**
     * Whether the user asked for playback. It drives the play icon and whether freshly loaded
     * sentences start at once.
     */
    private boolean isPlaying = false;

    boolean isChangeConfig = false;

    /**
     * This same list object is handed to the adapter, so it is cleared and refilled in place for
     * the adapter to see changes.
     */
    private List<SentenceLearningCo> sentences = new ArrayList<>();

    LocalViewModel localViewModel;

    List<StoryCo> storyCoList;
    int storyPosition;

    /**
     * 1 means SEQUENCE_LOOP and 2 means SEQUENCE. It is toggled by onSetPlayType.
     */
    int playType;

    public StoryListWebFragment() {
    }

    public static StoryListWebFragment newInstance(List<StoryCo>storyCoList,int position) {
        StoryListWebFragment fragment = new StoryListWebFragment();

        fragment.sentencePlayer = SentencePlayer.build();
        fragment.storyCoList = storyCoList;
        fragment.storyPosition = position;
        fragment.playType =1;
        // Applies the initial playType 1 (SEQUENCE_LOOP) to the new player.
        fragment.setPlayType();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sentenceLearningCoViewModel = new ViewModelProvider(this).get(SentenceLearningCoViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = FragmentStoryListWebBinding.inflate(inflater,container,false);

        binding.imageViewPlayStory.setOnClickListener(view -> onPlay());

        binding.imageViewBack.setOnClickListener(view -> onBack());

        binding.imageViewSentence.setOnClickListener(view -> onOpenSentenceActivity());

        binding.imageViewPlayConfig.setOnClickListener(view -> onSetPlayType());

        binding.imageViewPlayPrevious.setOnClickListener(view -> onPlayPrevious());

        binding.imageViewPlayNext.setOnClickListener(view -> onPlayNext());

        sentenceLearningCoViewModel.getSentences().observe(getViewLifecycleOwner(), new Observer<List<SentenceLearningCo>>() {
            @Override
            public void onChanged(List<SentenceLearningCo> list) {
                    // Accepts data only while the player's list is empty, i.e. on first load or
                    // after changeStory cleared it. The value LiveData redelivers to the new view
                    // after rotation is therefore ignored, because the restored player already
                    // holds the sentences.
                    if (sentencePlayer.getSentences().size() ==0){
                        sentencePlayer.getSentences().addAll(list);

                        sentences.addAll(list);
                        if (adapter != null)
                            adapter.notifyDataSetChanged();

                        // Positions the player at the first row. Playback resumes only if it was
                        // on, e.g. moving to the next story while playing continues into the new
                        // one.
                        sentencePlayer.changeRow(0);
                        if (isPlaying){
                            sentencePlayer.playByPrepare();
                            showPlayButtonStatus();
                        }
                    }
            }
        });

        StoryCo storyCo=null;
        // First creation loads the story's sentences. Recreation takes everything from
        // LocalViewModel instead, replacing the fields this fresh instance lacks.
        if (savedInstanceState == null) {
            storyCo = storyCoList.get(storyPosition);
            //装载课文的对白
            sentenceLearningCoViewModel.getSentenceLearningByStory(storyCo.getBookId(),storyCo.getStoryId());
        }else{
            //恢复
            sentences = localViewModel.get("sentences");
            sentencePlayer = localViewModel.get("sentencePlayer") ;
            isPlaying = localViewModel.get("isPlaying") ;

            storyCoList = localViewModel.get("storyCoList") ;
            storyPosition = localViewModel.get("storyPosition") ;
            playType = localViewModel.get("playType") ;
            selectPosition = localViewModel.get("selectPosition") ;

            storyCo = storyCoList.get(storyPosition);
            showPlayButtonStatus();
        }
        binding.textViewTitle.setText(storyCo.getStoryTitle());

        // Reattached on every new view because MyPlayEvent works on this view's binding and
        // adapter.
        sentencePlayer.setPlayEvent(new MyPlayEvent());

        // The adapter wraps the sentences list, which is the restored list after rotation, so it
        // must be created after the restore above.
        adapter = new MyAdapter(requireContext(),R.layout.adapter_storyline,sentences);
        binding.listViewStory.setAdapter(adapter);

        binding.listViewStory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap plays from the tapped row with the current playType. A long press repeats
                // the row instead.
                play(i);
            }
        });

        binding.listViewStory.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                playRepeat(position);
                return true;
            }

        });

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        localViewModel.put("sentences",sentences);
        localViewModel.put("sentencePlayer",sentencePlayer);
        localViewModel.put("isPlaying",isPlaying);
        localViewModel.put("storyCoList",storyCoList);
        localViewModel.put("storyPosition",storyPosition);
        localViewModel.put("playType",playType);
        localViewModel.put("selectPosition",selectPosition);

        // Marks that state was saved, so onDestroyView can keep the player during a configuration
        // change.
        isChangeConfig = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isChangeConfig = false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the player unless state was saved and the activity is changing configurations.
        // On rotation it is kept for the restored view.
        if ((isChangeConfig == false || getActivity() == null || !getActivity().isChangingConfigurations()) && sentencePlayer != null){
            sentencePlayer.destroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops playback when the fragment is hidden, setting isPlaying false so the icon matches.
        if (hidden && isPlaying) {
            pause();
        }
    }

    private void onPlay() {
        if (!isPlaying) {
            play();
        } else {
            pause();
        }
    }

    private void onBack() {
        getActivity().onBackPressed();
    }

    /**
     * Pauses first so playback does not continue behind the new activity. The current story's id
     * is passed with type "story".
     */
    private void onOpenSentenceActivity() {
        if (isPlaying) {
            pause();
        }

        Intent intent = new Intent(requireActivity(), SentenceProWebActivity.class);
        intent.putExtra("type", "story");
        intent.putExtra("storyId", storyCoList.get(storyPosition).getStoryId());
        startActivity(intent);
    }

    private void onSetPlayType() {
        if(playType==1)
            playType = 2;
        else
            playType = 1;

        // Applies the new mode to the player and updates the mode icon.
        setPlayType();
        showPlayButtonStatus();
    }

    private void onPlayPrevious() {
        previousStory();
    }

    private void onPlayNext() {
        nextStory();
    }

    private void setPlayType(){
        if (playType==1)
            sentencePlayer.setContinueType(SentencePlayer.ContinueType.SEQUENCE_LOOP);
        else
            sentencePlayer.setContinueType(SentencePlayer.ContinueType.SEQUENCE);
    }

    private void play() {
        isPlaying = true;
        sentencePlayer.playByPrepare();
        showPlayButtonStatus();
    }

    private void pause() {
        isPlaying = false;

        sentencePlayer.pause();

        showPlayButtonStatus();
    }

    private void play(int row) {
        // Reapplies playType so tapping a row leaves any REPEAT mode set by a long press.
        setPlayType();
        isPlaying = true;

        sentencePlayer.playRow(row);
        showPlayButtonStatus();
    }

    private void playRepeat(int row) {
        // Only the player's mode changes, so playType and the mode icon still show the sequence
        // setting.
        sentencePlayer.setContinueType(SentencePlayer.ContinueType.REPEAT);
        isPlaying = true;

        sentencePlayer.playRow(row);
        showPlayButtonStatus();
    }

    private void showPlayButtonStatus() {
        if (isPlaying)
            binding.imageViewPlayStory.setImageResource(android.R.drawable.ic_media_pause);
        else
            binding.imageViewPlayStory.setImageResource(android.R.drawable.ic_media_play);
        if (playType == 1)
            binding.imageViewPlayConfig.setImageResource(android.R.drawable.ic_menu_sort_by_size);
        else
            binding.imageViewPlayConfig.setImageResource(android.R.drawable.ic_menu_rotate);
    }

    private void nextStory(){
        // Wraps to the start, e.g. with 5 stories position 4 becomes 0.
        if (storyPosition < storyCoList.size()-1)
            storyPosition ++;
        else
            storyPosition = 0;

        changeStory();
    }
    private void previousStory(){
        // Wraps to the end, e.g. position 0 becomes size - 1.
        if (storyPosition < 1)
            storyPosition = storyCoList.size()-1;
        else
            storyPosition -= 1;

        changeStory();
    }

    /*
    *载入新的下一内容
    * */
    private void changeStory(){
        // Emptying both lists lets the observer accept the next load. isPlaying is left unchanged,
        // so playback restarts at row 0 once the new sentences arrive.
        sentencePlayer.pause();
        sentencePlayer.getSentences().clear();
        sentences.clear();

        // -1 clears the row highlight until the player reports a new row.
        selectPosition = -1;
        adapter.notifyDataSetChanged();

        StoryCo storyCo = storyCoList.get(storyPosition);

        //装载课文的对白
        sentenceLearningCoViewModel.getSentenceLearningByStory(storyCo.getBookId(),storyCo.getStoryId());

        binding.textViewTitle.setText(storyCo.getStoryTitle());
    }

    /**
     * Row currently highlighted, or -1 for none. It is set by MyPlayEvent.onPlayRow.
     */
    private int selectPosition =-1;
    private MyAdapter adapter;
    class MyAdapter extends BaseAdapter {

        private final Context mContext;
        private final List<SentenceLearningCo> mList;
        private final int mViewId;

        public MyAdapter(Context context, int viewId, List<SentenceLearningCo> list) {
            mContext = context;
            mList = list;
            mViewId = viewId;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView textView_context;
            TextView textView_chinese;

            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // Each call inflates a new row, so no highlight colour from another row carries over.
            view = layoutInflater.inflate(mViewId,null);

            textView_context = view.findViewById(R.id.textView_context);
            textView_chinese = view.findViewById(R.id.textView_chinese);

            textView_context.setText(mList.get(i).getDialogue());
            textView_chinese.setText(mList.get(i).getDialogueCn());

            // The playing row gets info-coloured text in either sequence mode, and a
            // success-coloured background in REPEAT.
            if (selectPosition == i ){
                if(sentencePlayer.getContinueType() == SentencePlayer.ContinueType.SEQUENCE_LOOP
                        || sentencePlayer.getContinueType() == SentencePlayer.ContinueType.SEQUENCE){
                    textView_context.setTextColor(ContextCompat.getColor(mContext,R.color.info));
                    textView_chinese.setTextColor(ContextCompat.getColor(mContext,R.color.info));
                }else if (sentencePlayer.getContinueType() == SentencePlayer.ContinueType.REPEAT){
                    view.setBackgroundColor(ContextCompat.getColor(mContext,R.color.success));
                }
            }

            return view;
        }
    }

    class MyPlayEvent implements PlayWebEvent{
        @Override
        public void onPlayRow(int position, SentenceLearningCo sentenceLearningCo) {
            // Records the playing row and refreshes the list so getView repaints the highlight,
            // then scrolls it into view.
            selectPosition = position;
            adapter.notifyDataSetChanged();
            binding.listViewStory.smoothScrollToPosition(position);
        }

        @Override
        public void onPlayFinish(int position) {
            // Only in SEQUENCE mode does finishing the last row load the next story, e.g. with 10
            // sentences, finishing position 9 calls nextStory.
            if (sentencePlayer.getContinueType() == SentencePlayer.ContinueType.SEQUENCE)
                if (position == sentencePlayer.getSentences().size() - 1) {
                    nextStory();
            }
         }
    }

}
