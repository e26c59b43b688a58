/*
 * Binds a list of GrowthStage items to item_growth_stage rows in a RecyclerView.
 * onCreateViewHolder inflates a row, and VH looks up its five child views once. onBindViewHolder
 * then fills the texts and picks the dot color, card opacity and elevation from the item's
 * StageStatus. Colors come from theme attributes through ThemeUtils.
 */
package com.bralarix.bigmouth.ui.growth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.utils.ThemeUtils;

import java.util.List;

public class GrowthStageAdapter extends RecyclerView.Adapter<GrowthStageAdapter.VH> {

    /**
     * This is the caller's own list, so later changes to it appear only after the adapter is
     * notified.
     */
    private final List<GrowthStage> stages;

    public GrowthStageAdapter(List<GrowthStage> stages) {
        this.stages = stages;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's XML layout params apply, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_growth_stage, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        GrowthStage item = stages.get(position);

        holder.tvTitle.setText(item.title);
        holder.tvDesc.setText(item.desc);
        holder.tvMeta.setText(item.meta);

        Context context = holder.itemView.getContext();
        // Every branch sets dot color, alpha, background and elevation, so a recycled row never
        // keeps the look of its previous stage. A null status throws NullPointerException here.
        switch (item.status) {
            case COMPLETED:
                holder.dot.setBackgroundColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorSuccess));
                holder.card.setAlpha(1f);
                holder.card.setCardBackgroundColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorBackgroundSecondary));
                holder.card.setElevation(4f);
                break;
            case CURRENT:
                holder.dot.setBackgroundColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorPrimary));
                holder.card.setAlpha(1f);
                holder.card.setCardBackgroundColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorBackgroundSecondary));
                // Twelve is the highest elevation of the three cases, against 4 and 2, which lifts
                // the current card above the others.
                holder.card.setElevation(12f);
                break;
            case LOCKED:
                holder.dot.setBackgroundColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorTextDisabled));
                // Alpha applies to the whole card, text included, so a locked stage is drawn at
                // 40% opacity.
                holder.card.setAlpha(0.4f);
                holder.card.setCardBackgroundColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorBackgroundSecondary));
                holder.card.setElevation(2f);
                break;
        }

        // The text colors are the same for every status, so they are set once after the switch.
        holder.tvTitle.setTextColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorTextPrimary));
        holder.tvDesc.setTextColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorTextSecondary));
        holder.tvMeta.setTextColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorTextSecondary));
    }

    @Override
    public int getItemCount() {
        return stages.size();
    }

    /**
     * Holds the views found once per inflated row, so binding does not repeat findViewById.
     */
    static class VH extends RecyclerView.ViewHolder {
        View dot;
        CardView card;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvMeta;

        VH(View itemView) {
            super(itemView);
            dot = itemView.findViewById(R.id.viewDot);
            card = itemView.findViewById(R.id.cardStage);
            tvTitle = itemView.findViewById(R.id.tvStageTitle);
            tvDesc = itemView.findViewById(R.id.tvStageDesc);
            tvMeta = itemView.findViewById(R.id.tvStageMeta);
        }
    }
}
