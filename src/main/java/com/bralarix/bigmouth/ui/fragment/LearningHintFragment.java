/*
 * Builds a learning-hint page from a JSON string. fastjson parses the string into TipMessage. Its
 * fields go into the fragment arguments, which the framework keeps across recreation, and
 * onCreateView copies them into the views. The highlight line and the secondary button are made
 * visible only when their text is non-empty, and both button taps go to an optional Callback. The
 * callback is a plain field, not an argument, so a recreated instance needs setCallback again.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.databinding.FragmentLearningHintBinding;
import com.bralarix.bigmouth.utils.StringUtils;

/**
 * 学习提示Fragment
 * 用于展示学习提示信息的页面
 */
public class LearningHintFragment extends Fragment {

    /**
     * Bundle keys shared by the private newInstance, which writes them, and onCreateView, which
     * reads them back.
     */
    private static final String ARG_STAGE = "stage";
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESC = "desc";
    private static final String ARG_HIGHLIGHT = "highlight";
    private static final String ARG_PRIMARY_TEXT = "primary_text";
    private static final String ARG_SECONDARY_TEXT = "secondary_text";
    FragmentLearningHintBinding binding;
    private Callback callback;

    public LearningHintFragment() {
    }

    /**
     * Implemented by the host to react to the two buttons; each tap calls exactly one of these
     * methods.
     */
    public interface Callback {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    /**
     * The JSON keys must match TipMessage's property names, e.g. {"title":"…","primaryText":"…"};
     * the id is parsed but not passed on.
     */
    public static LearningHintFragment newInstance(String content) {
        TipMessage tipMessage = JSONObject.parseObject(content, TipMessage.class);
        return newInstance(tipMessage.getStage(), tipMessage.getTitle(), tipMessage.getDesc(),
                tipMessage.getHighlight(), tipMessage.getPrimaryText(), tipMessage.getSecondaryText());
    }

    /**
     * Storing everything in arguments lets the framework rebuild the fragment through the empty
     * constructor without losing the text.
     */
    private static LearningHintFragment newInstance(String stage, String title, String desc,
                                                    String highlight, String primaryText, String secondaryText) {
        Bundle args = new Bundle();
        args.putString(ARG_STAGE, stage);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESC, desc);
        args.putString(ARG_HIGHLIGHT, highlight);
        args.putString(ARG_PRIMARY_TEXT, primaryText);
        args.putString(ARG_SECONDARY_TEXT, secondaryText);

        LearningHintFragment fragment = new LearningHintFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 使用 ViewBinding 加载布局
        binding = FragmentLearningHintBinding.inflate(inflater, container, false);

        // 从参数中获取数据
        Bundle args = getArguments();
        // Without arguments the views keep their layout defaults, but the click listeners below
        // are still attached.
        if (args != null) {
            // 设置阶段标签
            binding.tvStage.setText(args.getString(ARG_STAGE));

            // 设置标题
            binding.tvTitle.setText(args.getString(ARG_TITLE));

            // 设置描述
            binding.tvDesc.setText(args.getString(ARG_DESC));

            binding.btnPrimary.setText(args.getString(ARG_PRIMARY_TEXT));

            String highlight = args.getString(ARG_HIGHLIGHT);
            // Empty or missing text leaves the highlight view at its layout visibility rather than
            // showing a blank line.
            if (!StringUtils.isEmpty(highlight)) {
                binding.tvHighlight.setText(highlight);
                binding.tvHighlight.setVisibility(View.VISIBLE);
            }

            // 设置次要按钮（保持可见）
            String secondaryText = args.getString(ARG_SECONDARY_TEXT);
            if (!StringUtils.isEmpty(secondaryText)) {
                binding.btnSecondary.setText(secondaryText);
                binding.btnSecondary.setVisibility(View.VISIBLE);
            }
        }
        // 设置主要按钮点击事件
        binding.btnPrimary.setOnClickListener(v -> {
            // With no callback set, a tap on either button does nothing.
            if (callback != null) {
                callback.onPrimaryAction();
            }
        });

        // 设置次要按钮点击事件
        binding.btnSecondary.setOnClickListener(v -> {
            if (callback != null) {
                callback.onSecondaryAction();
            }
        });

        return binding.getRoot();
    }

    /**
     * Can be called before or after the view exists, because the click listeners read the field at
     * tap time.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The no-arg constructor and setters are what fastjson uses to fill an instance; the getters
     * are what newInstance reads.
     */
    static class TipMessage {
        int id;
        String stage;
        String title;
        String desc;
        String highlight;
        String primaryText;
        String secondaryText;

        public TipMessage() {
        }

        public TipMessage(int id, String stage, String title, String desc, String highlight, String primaryText, String secondaryText) {
            this.id = id;
            this.stage = stage;
            this.title = title;
            this.desc = desc;
            this.highlight = highlight;
            this.primaryText = primaryText;
            this.secondaryText = secondaryText;
        }

        public String getDesc() {
            return desc;
        }

        public String getHighlight() {
            return highlight;
        }

        public String getPrimaryText() {
            return primaryText;
        }

        public String getSecondaryText() {
            return secondaryText;
        }

        public String getStage() {
            return stage;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setHighlight(String highlight) {
            this.highlight = highlight;
        }

        public void setPrimaryText(String primaryText) {
            this.primaryText = primaryText;
        }

        public void setSecondaryText(String secondaryText) {
            this.secondaryText = secondaryText;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
