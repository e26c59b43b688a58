/*
 * Shows a fixed grid of six voice chat rooms and opens TalkRoomActivity with a roomId extra when
 * one is tapped. Each room gets one of six images, chosen by its id modulo 6.
 */
package com.bralarix.bigmouth.ui.fragment.talk;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.databinding.FragmentTalkRoomListBinding;
import com.bralarix.bigmouth.ui.activity.talk.TalkRoomActivity;

import java.util.ArrayList;
import java.util.List;

public class TalkRoomListFragment extends Fragment {

    FragmentTalkRoomListBinding binding;
    List<Room> mList;
    RoomsGridViewAdapter roomsGridViewAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The room list is built once per fragment instance, so recreating only the view keeps the
        // same list.
        mList = new ArrayList<>();
        mList.add(new Room(1, "语聊一室"));
        mList.add(new Room(2, "语聊二室"));
        mList.add(new Room(3, "语聊三室"));
        mList.add(new Room(4, "语聊四室"));
        mList.add(new Room(5, "语聊五室"));
        mList.add(new Room(6, "语聊六室"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTalkRoomListBinding.inflate(inflater, container, false);
        roomsGridViewAdapter = new RoomsGridViewAdapter(requireContext(), mList);
        binding.gridViewRooms.setAdapter(roomsGridViewAdapter);
        binding.gridViewRooms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(requireActivity(), TalkRoomActivity.class);
                // The extra is the grid position, not the room's bmId, so the first room sends 0
                // while its bmId is 1.
                intent.putExtra("roomId", i);
                startActivity(intent);
            }
        });
        return binding.getRoot();
    }


    class Room {
        int bmId;
        String toolsTxt;

        public Room(int bmId, String toolsTxt) {
            this.bmId = bmId;
            this.toolsTxt = toolsTxt;
        }

        public int getBmId() {
            return bmId;
        }

        public String getToolsTxt() {
            return toolsTxt;
        }

        public void setBmId(int bmId) {
            this.bmId = bmId;
        }

        public void setToolsTxt(String toolsTxt) {
            this.toolsTxt = toolsTxt;
        }
    }

    class RoomsGridViewAdapter extends BaseAdapter {

        Context context;
        List<Room> list;

        public RoomsGridViewAdapter(Context context, List<Room> list) {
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled row views are reused, and both text and image are set every time so no old
            // values remain.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.adapter_room_list, viewGroup, false);
            }
            Room room = list.get(i);
            TextView textView = view.findViewById(R.id.textView_toolsTxt);
            textView.setText(room.getToolsTxt());
            ImageView imageView = view.findViewById(R.id.imageView2);
            // Ids 1 to 5 give indexes 1 to 5 and chat2 to chat6, while id 6 gives 0 and chat1; for
            // example, room 3 gets chat4.
            int index = room.getBmId() % 6;
            if (index == 0) {
                imageView.setImageResource(R.drawable.chat1);
            } else if (index == 1) {
                imageView.setImageResource(R.drawable.chat2);
            } else if (index == 2) {
                imageView.setImageResource(R.drawable.chat3);
            } else if (index == 3) {
                imageView.setImageResource(R.drawable.chat4);
            } else if (index == 4) {
                imageView.setImageResource(R.drawable.chat5);
            } else {
                imageView.setImageResource(R.drawable.chat6);
            }
            return view;
        }
    }
}
