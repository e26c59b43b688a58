/*
 * Lists the story titles of the application's current book and opens LearnStoryWebActivity on a
 * tap, highlighting the last opened story. The observer updates storyList in place, and the
 * adapter reads that same list. On a restore, bookId and currPosition come back from
 * LocalViewModel, and stories are reloaded only if the current book has changed.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.StoryCo;
import com.bralarix.bigmouth.databinding.FragmentLearningWebBinding;
import com.bralarix.bigmouth.ui.activity.listeningtraning.LearnStoryWebActivity;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.viewmodel.web.StoryViewModel;

import java.util.ArrayList;
import java.util.List;

public class LearningWebFragment extends Fragment {
    private String bookId;
    /**
     * Index of the last opened story; -1 means no row is highlighted.
     */
    private int currPosition = -1;
    /**
     * The same list instance is handed to the adapter, so it must be mutated in place rather than
     * reassigned.
     */
    private List<StoryCo> storyList = new ArrayList<>();
    private StoryFileAdapter adapter;
    private StoryViewModel storyViewModel;
    private LocalViewModel localViewModel;

    FragmentLearningWebBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new StoryFileAdapter(getContext(), R.layout.adapter_storytitle, storyList);
        storyViewModel = new ViewModelProvider(this).get(StoryViewModel.class);
        // Key-value holder used in place of the Bundle for saving and restoring this fragment's
        // state.
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLearningWebBinding.inflate(inflater, container, false);

        binding.listViewStoryTitle.setAdapter(adapter);

        binding.listViewStoryTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), LearnStoryWebActivity.class);
                // The whole list goes through the application's object cache, and the extra
                // carries whatever putCacheObject returns; the tapped index travels with it as the
                // position.
                intent.putExtra("story", BigmouthApplication.getInstance().putCacheObject(storyList));
                intent.putExtra("position", i);
                startActivity(intent);
                // Redrawing after recording the index moves the blue highlight to the tapped row.
                currPosition = i;
                adapter.notifyDataSetChanged();
            }
        });

        storyViewModel.getStoryCos().observe(getViewLifecycleOwner(), new Observer<List<StoryCo>>() {
            @Override
            public void onChanged(List<StoryCo> storyCos) {
                // clear plus addAll keeps the list the adapter already holds, so
                // notifyDataSetChanged sees the new items.
                storyList.clear();
                storyList.addAll(storyCos);
                adapter.notifyDataSetChanged();
            }
        });

        // A fresh start always loads the current book's stories.
        if(savedInstanceState == null){
            bookId = BigmouthApplication.getInstance().getCurrBookCo().getBookId();
            storyViewModel.queryByBookID(bookId);
        }else{
            bookId = localViewModel.get("bookId");
            // If the current book changed since the state was saved, reload for the new book and
            // drop the highlight; otherwise restore the saved highlight.
            if(!BigmouthApplication.getInstance().getCurrBookCo().getBookId().equals(bookId)){
                bookId = BigmouthApplication.getInstance().getCurrBookCo().getBookId();
                storyViewModel.queryByBookID(bookId);
                currPosition = -1;
            }else{
                currPosition = localViewModel.get("currPosition");
                adapter.notifyDataSetChanged();
            }

        }

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Values go into the LocalViewModel, not into outState.
        localViewModel.put("bookId" , bookId);
        localViewModel.put("currPosition" , currPosition);
        localViewModel.put("storyList" , storyList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class StoryFileAdapter extends BaseAdapter {

        private final Context mContext;
        private final int mViewId;
        private List<StoryCo> list;

        public StoryFileAdapter(Context context,
                                int viewId,
                                List<StoryCo> list) {
            mContext = context;
            mViewId = viewId;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated for every position, so only the highlighted row needs its
            // colour set; the other rows keep the layout's default colour.
            View mView = LayoutInflater.from(mContext).inflate(mViewId, null);
            TextView tvTitleName = mView.findViewById(R.id.textView_storyTitle);
            tvTitleName.setText(list.get(i).getStoryTitle());

            // 高亮最近打开的故事
            if(i == currPosition){
                tvTitleName.setTextColor(Color.BLUE);
            }

            return mView;
        }
    }
}
