/*
 * Inflates item_main_learn_step into a MainLearnStepHolder for MainLearnStepAdapter; attachToRoot
 * is false because the RecyclerView attaches the row, and viewType has no effect on the layout.
 */
package com.bralarix.bigmouth.bussines.learnroad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralarix.bigmouth.R;

public class MainLearnStepHolderFactory {
    public static MainLearnStepHolder create(ViewGroup parent, int viewType) {
        // 加载视图
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_learn_step, parent, false);
        // 创建ViewHolder实例
        return new MainLearnStepHolder(view);
    }
}
