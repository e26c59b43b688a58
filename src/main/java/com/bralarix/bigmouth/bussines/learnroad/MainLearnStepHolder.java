/*
 * Fills one summary row for a learning step. bind writes the level, the cleaned scene name and the
 * counts, and sizes four progress segments by layout weight from the differences between
 * successive counts. It also picks a star image and a stage from 0 to 3. updateSentenceStatus
 * turns that stage into highlighting that builds up across three labels: it first grays all of
 * them with grayText, then applies highlightText to the leading ones. Because of this, a recycled
 * row never keeps an earlier row's styling.
 */
package com.bralarix.bigmouth.bussines.learnroad;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearnRoadDto;
import com.bralarix.bigmouth.utils.ThemeUtils;

import java.util.Random;

public class MainLearnStepHolder extends RecyclerView.ViewHolder {
    private static Random random = new Random(System.currentTimeMillis());
    View itemView;

    public MainLearnStepHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public void bind(LearnRoadDto step, int position) {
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


        TextView tv1 =  itemView.findViewById(R.id.tv_1);
        TextView tv2 =  itemView.findViewById(R.id.tv_2);
        TextView tv3 =  itemView.findViewById(R.id.tv_3);
        TextView tv4 =  itemView.findViewById(R.id.tv_4);
        // 显示权重
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tv1.getLayoutParams();
        // Weights come from nested counts: with count 10, import 6, success 4 and master 1, the
        // segments get 4, 2, 3 and 1, which splits the row's free space 4:2:3:1.
        int w1 = step.getCount()-step.getCountImport();
        params1.weight = w1;
        tv1.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) tv2.getLayoutParams();
        int w2 = step.getCountImport()-step.getCountSuccess();
        params2.weight = w2;
        tv2.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) tv3.getLayoutParams();
        int w3 = step.getCountSuccess()-step.getCountMaster();
        params3.weight = w3;
        tv3.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) tv4.getLayoutParams();
        int w4 = step.getCountMaster();
        params4.weight = w4;
        tv4.setLayoutParams(params4);


        // 显示句子状态点
        infoLayout.setVisibility(View.VISIBLE);

        // The stage is 0 when nothing is imported, 1 while some sentences are still not imported,
        // 2 when all are imported but not all are mastered, and 3 when countMaster equals count.
        if (step.getCountImport() == 0) {
            // 加载初始图片
            starImage.setImageResource(R.drawable.star_2_0);
            updateSentenceStatus(0);
        } else if (step.getCount() != step.getCountImport()) {
            // 加载初学的图标
            starImage.setImageResource(R.drawable.star_2_2);
            updateSentenceStatus(1);
        } else {
            // 加载全部已学的图标
            starImage.setImageResource(R.drawable.star_2_3);
            if (step.getCountMaster() != step.getCount()) {
                updateSentenceStatus(2);
            } else {
                updateSentenceStatus(3);
            }
        }

    }

    /**
     * Same cleaning as the selectable row: keep the text after the last '>', remove groups in
     * ASCII or full-width parentheses, then trim; null stays null.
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
     * Multiplies by the screen density and truncates, e.g. 8 dp at density 2.75 gives 22 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * itemView.getResources().getDisplayMetrics().density);
    }


    /**
     * Any value other than 1, 2 or 3 leaves all three labels gray.
     */
    private void updateSentenceStatus(int currentStatus) {
        // 找到各个分块的 TextView
        TextView textLock = itemView.findViewById(R.id.text_lock);
        TextView textMastered = itemView.findViewById(R.id.text_mastered);
        TextView textStable = itemView.findViewById(R.id.text_stable);

        // 默认设置为灰色
        grayText(textLock);
        grayText(textMastered);
        grayText(textStable);

        switch (currentStatus) {
            // The cases build on each other: stage 3 highlights all three labels, stage 2 the
            // first two, and stage 1 only textLock.
            case 3:
                highlightText(textLock);
                highlightText(textMastered);
                highlightText(textStable);
                break;
            case 2:
                highlightText(textLock);
                highlightText(textMastered);
                break;

            case 1:
                highlightText(textLock);
                break;

            case 0:
                break;
        }
    }

    // 高亮显示文本
    private void highlightText(TextView textView) {
        // 应用主题中的 colorPrimary 属性值
        textView.setTextColor(ThemeUtils.getThemeAttrColor(textView.getContext(), R.attr.colorPrimary));
        // Alpha and typeface are reset here along with the color, because grayText may have dimmed
        // and unbolded this same view on an earlier bind.
        textView.setAlpha(1f); // 设置透明度为不透明
        textView.setTypeface(null, Typeface.BOLD); // 设置为粗体
    }

    private void grayText(TextView textView) {
        // 置灰文本，应用主题中的 colorTextSecondary 属性值
        textView.setTextColor(ThemeUtils.getThemeAttrColor(textView.getContext(), R.attr.colorTextSecondary));
        // Half opacity together with the secondary color marks a stage the step has not reached.
        textView.setAlpha(0.5f); // 设置透明度，例如这里设置为 50%
        textView.setTypeface(null, Typeface.NORMAL); // 设置为正常字体
    }

}
