/*
 * Inflates item_learn_step into a LearnStepHolder; attachToRoot is false because the RecyclerView
 * adds the row itself, and viewType has no effect on the layout.
 */
package com.bralarix.bigmouth.bussines.learnroad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralarix.bigmouth.R;

public class LearnStepHolderFactory {
    public static LearnStepHolder create(ViewGroup parent, int viewType) {
        // 加载视图
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_learn_step, parent, false);
        // 创建ViewHolder实例
        return new LearnStepHolder(view);
    }
}
