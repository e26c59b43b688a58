/*
 * Feeds a list of learning-road steps into a RecyclerView as read-only rows. Rows come from
 * MainLearnStepHolderFactory, and bind hands each holder its item and position. A tap on a row is
 * passed on, with that item, to the optional OnItemClickListener. Unlike the selectable adapter,
 * this one keeps no selection state.
 */
package com.bralarix.bigmouth.bussines.learnroad;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearnRoadDto;

import java.util.List;

public class MainLearnStepAdapter extends RecyclerView.Adapter<MainLearnStepHolder> {
    List<LearnRoadDto> learnRoadDtos;
    private OnItemClickListener listener;

    public MainLearnStepAdapter(List<LearnRoadDto> learnRoadDtos) {
        this.learnRoadDtos = learnRoadDtos;
    }

    @Override
    public MainLearnStepHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder实例
        return MainLearnStepHolderFactory.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MainLearnStepHolder holder, int position) {
        // 绑定数据到ViewHolder
        LearnRoadDto dto = learnRoadDtos.get(position);

        // 绑定数据和位置到ViewHolder
        holder.bind(dto, position);

        // Captures this bind's item and position; the listener field is read at tap time, so it
        // can be set after binding.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, dto, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return learnRoadDtos.size();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.listener = clickListener;
    }

    // 定义接口用于处理项目点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, LearnRoadDto dto, int position);
    }
}
