/*
 * Binds the day cells built by CalendarActivity to DayCellView items and passes taps on non-empty
 * days to an optional listener. The list reference is kept as given, not copied.
 */
package com.bralarix.bigmouth.ui.activity.calendar;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.VH> {

    private List<DayStudyData> list;
    private OnDayClickListener listener;

    public interface OnDayClickListener{
        void onClick(DayStudyData data);
    }

    public CalendarAdapter(List<DayStudyData> list){
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DayCellView view = new DayCellView(parent.getContext());
        // The height of 140 is in pixels, not dp, so the cell size varies with screen density. The
        // width fills the grid column.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                140
        ));
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

        DayStudyData data = list.get(position);

        holder.view.setData(data);

        // setOnClickListener makes the view clickable, so it must run before the empty-day check
        holder.view.setOnClickListener(v->{
            // With no listener set, a tap does nothing.
            if(listener != null) listener.onClick(data);
        });

        // 空日期处理
        if(data.getDep() == 0 && data.getFgc() == 0){
            holder.view.setAlpha(0.3f);
            holder.view.setClickable(false);
        }else{
            holder.view.setAlpha(1f);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        DayCellView view;

        public VH(@NonNull DayCellView itemView) {
            super(itemView);
            this.view = itemView;
        }
    }

    public void setListener(OnDayClickListener listener){
        this.listener = listener;
    }
}
