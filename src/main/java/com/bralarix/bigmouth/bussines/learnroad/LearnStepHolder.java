/*
 * Fills one selectable step row. bind writes the level, the cleaned scene name and three counts
 * into the row's text views, and picks a star image from how many sentences are imported. It also
 * wires the checkbox to the caller's selection set, which the click handler changes in place. The
 * handler allows at most three selections, refuses steps with nothing left to learn, and reports
 * each outcome through OnCheckedChangeListener. That listener field is read at click time, so it
 * only has to be set before the user taps.
 */
package com.bralarix.bigmouth.bussines.learnroad;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearnRoadDto;

import java.util.Random;
import java.util.Set;

public class LearnStepHolder extends RecyclerView.ViewHolder {
    private static Random  random=new Random(System.currentTimeMillis());
    View itemView;
    private LearnStepHolder.OnCheckedChangeListener listener;  // 定义接口用于处理选中状态变化
    public LearnStepHolder(View itemView) {
        super(itemView);
        this.itemView=itemView;
    }


    public void bind(LearnRoadDto step, Set<Integer> selectSet, int position) {
        // 设置图片View
        int targetWidth = itemView.getResources().getDisplayMetrics().widthPixels *3/ 4;
        // 获取 ImageView
        ImageView starImage = itemView.findViewById(R.id.imageView);

        // 获取用于显示信息的布局
        View infoLayout = itemView.findViewById(R.id.infoLayout);

        String levelStr = step.getTargetLevel();
        TextView creditText = itemView.findViewById(R.id.crefText);
        creditText.setText(levelStr);

        String scene = step.getScene();
        TextView sc = itemView.findViewById(R.id.scene);
        // 去除括号中的内容
        scene = removeParenthesesContent(scene);
        sc.setText(scene);

        String all = "" + step.getCount();
        TextView totalCountText = itemView.findViewById(R.id.totalCountText);
        totalCountText.setText(all);
        String im = "" + step.getCountImport();
        TextView importCountText = itemView.findViewById(R.id.learnedCountText);
        importCountText.setText(im);
        String mas = "" + step.getCountSuccess();
        TextView masterCountText = itemView.findViewById(R.id.successCountText);
        masterCountText.setText(mas);



        // Star choice, e.g. with count 10: import 0 gives star_2_0, import 4 gives star_2_2, and
        // import 10 gives star_2_3.
        if (step.getCountImport() == 0 ) {
            // 加载初始图片
            starImage.setImageResource(R.drawable.star_2_0);
        } else if (step.getCount() != step.getCountImport()) {
            // 加载初学的图标
            starImage.setImageResource(R.drawable.star_2_2);
        } else {
            // 加载全部已学的图标
            starImage.setImageResource(R.drawable.star_2_3);
        }

        // 获取 CheckBox
        CheckBox checkBox = itemView.findViewById(R.id.cb_prioritize_scene);

        // 如果已经选中过，则默认显示选中状态
        if (selectSet.contains(position)) {
            // Restores the box from the set because a recycled row keeps the previous row's
            // checked state; setChecked does not fire the click listener, so this leaves the set
            // alone.
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // 绑定 CheckBox 的点击事件
        checkBox.setOnClickListener(v -> {
            // By the time the click listener runs, isChecked already shows the new state, so true
            // means the user is trying to select this step.
            if (checkBox.isChecked()) {
                // 当前场景已没有待学句子，不能选择
                if(step.getCount()==step.getCountImport()){
                    // A step whose count equals countImport, including 0 and 0, is turned back off
                    // and reported as unchecked, and the set is not changed.
                    checkBox.setChecked(false);
                    if (listener != null) {
                        listener.onCheckedChanged(step, position, false, selectSet);
                    }
                    // 提示用户当前场景没有待学句子
                    Toast.makeText(itemView.getContext(), "当前场景已经没有待学句子了", Toast.LENGTH_SHORT).show();
                } else {
                    // 否则判断已选择的数量是否超过限制
                    if(selectSet.size()>=3) {
                        // 超过数量限制，不允许再选中
                        checkBox.setChecked(false);
                        // With three positions already held, e.g. {1, 4, 7}, a fourth selection is
                        // undone; the size is checked before adding, so this handler never grows
                        // the set past three.
                        if (listener != null) {
                            listener.onCheckedChanged(step, position, false, selectSet);
                        }
                        // 提示用户最多只能选择3项
                        Toast.makeText(itemView.getContext(), "最多只能选择3个场景", Toast.LENGTH_SHORT).show();
                    } else {
                        // 将当前项添加到选中的集合中
                        selectSet.add(position);
                        // 未超过数量限制，通知监听器
                        if (listener != null) {
                            // The listener gets the same set object, which already contains this
                            // position.
                            listener.onCheckedChanged(step, position, true, selectSet);
                        }
                    }
                }
            } else {
                // 如果未选中，将当前项从选中的集合中移除
                selectSet.remove(position);
                // 通知监听器
                if (listener != null) {
                    // Unchecking removes the position; removing a position that is not there
                    // leaves the set as it was.
                    listener.onCheckedChanged(step, position, false, selectSet);
                }
            }


        });



    }

    /**
     * Keeps only the text after the last '>', removes every group that starts with an ASCII or
     * full-width left parenthesis and runs to the next right one, then trims. For example "A>Cafe
     * (x)" becomes "Cafe". Null is returned as null.
     */
    private String removeParenthesesContent(String str) {
        if (str == null) {
            return null;
        }
        int index = str.lastIndexOf('>');
        if (index != -1) {
            str = str.substring(index + 1);
        }
        // 使用正则表达式来移除括号及其内容
        return str.replaceAll("[\\(（][^\\)）]*[\\)）]", "").trim();
    }
    /**
     * Stored per holder; the adapter calls this on every bind.
     */
    public void setOnCheckedChangeListener(LearnStepHolder.OnCheckedChangeListener listener) {
        this.listener = listener;
    }
    // 定义接口用于处理选中状态变化
    public interface OnCheckedChangeListener {
        void onCheckedChanged(LearnRoadDto step, int position, boolean isChecked, Set<Integer> selectedPositions);
    }


}
