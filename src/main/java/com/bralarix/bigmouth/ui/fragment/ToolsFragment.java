/*
 * Shows a grid of four tools and opens the matching screen when one is tapped. onCreate builds the
 * entries with an icon and label, and ToolsGridViewAdapter renders them. The click handler maps
 * grid position to an action by index, so the order of mList must match that chain of ifs.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.databinding.FragmentToolsBinding;
import com.bralarix.bigmouth.ui.activity.WordsActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.BookActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceProWebActivity;
import com.bralarix.bigmouth.ui.activity.talk.TalkRoomActivity;
import com.bralarix.bigmouth.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ToolsFragment extends Fragment {
    FragmentToolsBinding binding;
    ToolsGridViewAdapter toolsGridViewAdapter;
    List<Tools> mList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: index 0 selects a book, 1 opens the words book, 2 opens the note list,
        // and 3 opens the talk room.
        mList = new ArrayList<>();
        mList.add(new Tools(R.drawable.download,"选择教材"));
        mList.add(new Tools(R.drawable.newwords,"生词本"));
        mList.add(new Tools(R.drawable.star_select,"我的收藏"));
        mList.add(new Tools(R.drawable.chat1,"语聊室"));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = FragmentToolsBinding.inflate(inflater, container, false);

        toolsGridViewAdapter = new ToolsGridViewAdapter(requireContext(),mList);
        binding.gridViewTools.setAdapter(toolsGridViewAdapter);
        binding.gridViewTools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any position past 2 opens the talk room, so a fifth entry added to mList would
                // also open it.
                if (i == 0)
                    selectBook();
                else if(i==1)
                    openWordsBook();
                else if(i==2)
                    openMyNote();
                else
                    openTalkRoom();
            }
        });
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropped with the view so the binding does not hold onto destroyed views.
        binding = null;
    }

    /**
     * Opens book selection marked as coming from the menu, then finishes the host activity.
     */
    private void selectBook(){
        Intent intent = new Intent(getContext(), BookActivity.class);
        intent.putExtra("openType","fromMenu");
        startActivity(intent);
        getActivity().finish();
    }

    private void openWordsBook(){
        startActivity(new Intent(getContext(), WordsActivity.class));
    }
    private void openTalkRoom(){
        Intent talkRoomIntent = new Intent(requireActivity(), TalkRoomActivity.class);
        // Opens the talk room with room id 0.
        talkRoomIntent.putExtra("roomId",0);
        startActivity(talkRoomIntent);
    }
    private void openMyNote() {
        Intent intent = new Intent(requireActivity(), SentenceProWebActivity.class);
        // Reuses the sentence activity that StoryListWebFragment opens with type "story", this
        // time with type "note".
        intent.putExtra("type", "note");
        startActivity(intent);
    }
    class ToolsGridViewAdapter extends BaseAdapter {
        Context context;
        List<Tools> list;

        public ToolsGridViewAdapter(Context context, List<Tools> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // Reuses a recycled cell when one is given. Both the text and the icon are overwritten
            // for every position, so no earlier entry shows through.
            if (view == null) {
                view = LayoutInflater.from(this.context).inflate(R.layout.adapter_tools, parent, false);
            }
            Tools tools = list.get(i);
            TextView tv = view.findViewById(R.id.textView_toolsTxt);
            tv.setText(tools.getToolsTxt());
            ImageView iv = view.findViewById(R.id.imageView2);
            iv.setImageResource(tools.getBmId());
            return view;
        }
    }

}
