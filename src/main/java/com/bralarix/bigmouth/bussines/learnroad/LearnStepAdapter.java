/*
 * Feeds a list of learning-road steps into a RecyclerView, creating rows through
 * LearnStepHolderFactory and giving each row its item, its position and one shared set of selected
 * positions. The set is passed by reference, so the holders add and remove positions in it
 * directly. The adapter itself only stores the data, that set and the two listeners it hands to
 * rows.
 */
package com.bralarix.bigmouth.bussines.learnroad;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearnRoadDto;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LearnStepAdapter extends RecyclerView.Adapter<LearnStepHolder> {
    List<LearnRoadDto> learnRoadDtos;
    private LearnStepHolder.OnCheckedChangeListener checkedChangeListener;
    private OnItemClickListener listener;

    // 定义已选中的位置集合，用于记录已选中的项目位置
    Set<Integer> selectedPositions;

    // 构造方法
    public LearnStepAdapter(List<LearnRoadDto> learnRoadDtos) {
        this.learnRoadDtos = learnRoadDtos;
        // 使用HashSet存储已选中的项目位置
        selectedPositions = new HashSet<>();
    }

    @Override
    public LearnStepHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder实例
        return LearnStepHolderFactory.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(LearnStepHolder holder, int position) {
        // 绑定数据到ViewHolder
        LearnRoadDto dto = learnRoadDtos.get(position);

        // 设置选中状态变化监听器
        holder.setOnCheckedChangeListener(checkedChangeListener);
        // 绑定数据和选中状态到ViewHolder
        holder.bind(dto, selectedPositions, position);

        // The lambda captures dto and position from this bind, and a later bind replaces it; the
        // listener field is read at tap time.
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

    // 设置选中状态变化监听器
    public void setOnCheckedChangeListener(LearnStepHolder.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.listener = clickListener;
    }

    // 定义接口用于处理项目点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, LearnRoadDto dto, int position);
    }

    // 设置已选项
    public void setSelectedPositions(Set<Integer> selectedPositions) {
        // Rows that are already bound keep the earlier set until they are bound again.
        this.selectedPositions = selectedPositions;
    }

}
