/*
 * Builds a three-choice quiz: pick the Chinese meaning of an English sentence whose audio plays on
 * open. `newInstance` chooses two distractors and a shuffled position for the right answer. The
 * fragment keeps the options, the right index and the choice (-1 until chosen). A tap locks the
 * choice, colors it through `textShow` and broadcasts whether it was correct. Taps on the
 * background toggle the audio through a gesture detector. Across configuration changes the state
 * and player are passed through the `LocalViewModel`.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentRecommendTranslateBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.ThemeUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 句子释义选择界面：根据英文句子选择对应的中文
 */
public class RecommendTranslateFragment extends Fragment {
    FragmentRecommendTranslateBinding binding;
    private LocalViewModel localViewModel;
    private String mEnglish;
    private boolean mShowEnglish;
    private String[] mChinese;
    /**
     * Position in `mChinese` of the correct translation; `mSelectIndex` is -1 until the user taps
     * an option.
     */
    private int mRightIndex;
    private int mSelectIndex;
    private AudioPlayer sentencePlayer;
    private GestureDetector gestureDetector;
    //配置变化的标识
    private boolean isConfigChange = false;


    public static RecommendTranslateFragment createByShowEnglish(SentenceLearningRecommendDto dto, int index) {
        return newInstance(dto, index, true);
    }

    public static RecommendTranslateFragment createByNoShowEnglish(SentenceLearningRecommendDto dto, int index) {
        return newInstance(dto, index, false);
    }

    /**
     * 获取字符串的前4个字母（小写），忽略非字母字符
     */
    private static String getFirstFourLetter(String str) {
        String content = str.trim();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            if (Character.isLetter(content.charAt(i))) {
                builder.append(content.charAt(i));
                if (builder.length() == 4) {
                    return builder.toString().toLowerCase();
                }
            }
        }
        return builder.toString().toLowerCase();
    }

    /**
     * 创建RecommendTranslateFragment实例
     *
     * @param dto         句子推荐对象
     * @param index       推荐对象中需要显示的句子的下标
     * @param showEnglish 是否显示英文
     */
    private static RecommendTranslateFragment newInstance(SentenceLearningRecommendDto dto, int index, boolean showEnglish) {
        // Holds fallback Chinese sentences used when the recommendation has too few distinct
        // sentences to serve as distractors.
        Random r = new Random(System.currentTimeMillis());

        List<String> chinese = new ArrayList<>();
        chinese.add("乌鸦把小石子一颗一颗地放进瓶子里。瓶子里的水渐渐升高.");
        chinese.add(" 他每天坚持锻炼身体，保持健康的生活方式。");
        chinese.add("小鸭子飞到小河里。");
        chinese.add("这个周末我们计划去郊游，享受大自然的美好。");
        chinese.add("阅读是一种很好的习惯，它能开阔视野、丰富知识。");


        // Distractors are other sentences whose first four letters differ from the target's, so
        // options starting like the target are excluded.
        String thisFirstFourStr = getFirstFourLetter(dto.getSentenceLearningCos().get(index).getDialogue());
        List<Integer> otherIndex = new ArrayList<>();
        for (int i = 0; i < dto.getSentenceLearningCos().size(); i++) {
            String otherFirstFourStr = getFirstFourLetter(dto.getSentenceLearningCos().get(i).getDialogue());
            //其他候选句子的前四个字母不能与当前句子相同
            if (i != index && !otherFirstFourStr.equals(thisFirstFourStr)) {
                otherIndex.add(i);
            }
        }
        // Pads with -1 markers so two distractor slots always exist; each -1 later becomes a
        // fallback sentence.
        while (otherIndex.size() < 2) {
            otherIndex.add(-1);
        }

        // Example: index 1 of four sentences, where sentence 3 starts like it, gives [0, 2].
        // Adding the answer yields [2, 0, 1], which the second shuffle might turn into [1, 2, 0],
        // so rightIndex becomes 0.
        Collections.shuffle(otherIndex, r);
        List<Integer> chineseIndex = otherIndex.subList(0, 2);
        chineseIndex.add(index);
        Collections.shuffle(chineseIndex, r);
        String[] cn = new String[3];
        int rightIndex = 0;
        for (int i = 0; i < 3; i++) {
            if (chineseIndex.get(i) >= 0) {
                cn[i] = dto.getSentenceLearningCos().get(chineseIndex.get(i)).getDialogueCn();
                if (chineseIndex.get(i) == index) {
                    rightIndex = i;
                }
            } else {
                // Removes the chosen fallback from the list so two -1 slots never show the same
                // sentence.
                cn[i] = chinese.remove(r.nextInt(chinese.size()));
            }

        }


        SentenceLearningCo sentenceLearningCo = dto.getSentenceLearningCos().get(index);
        RecommendTranslateFragment fragment = new RecommendTranslateFragment();
        Bundle args = new Bundle();
        //初始化赋值语句
        fragment.mEnglish = sentenceLearningCo.getDialogue();
        fragment.mShowEnglish = showEnglish;
        fragment.mChinese = cn;
        fragment.mSelectIndex = -1;
        fragment.mRightIndex = rightIndex;

        fragment.setArguments(args);
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.sentencePlayer.setAudio(Audio.buildBySentence(dto.getSentenceLearningCos().get(index)));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation every field, including the already-playing player, comes from the view
        // model saved in `onSaveInstanceState`.
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        if (savedInstanceState != null) {
            //重用页面
            this.mEnglish = localViewModel.get("mEnglish");
            this.mShowEnglish = localViewModel.get("mShowEnglish");
            this.mChinese = localViewModel.get("mChinese");
            this.mRightIndex = localViewModel.get("mRightIndex");
            this.mSelectIndex = localViewModel.get("mSelectIndex");
            this.sentencePlayer = localViewModel.get("sentencePlayer");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecommendTranslateBinding.inflate(inflater, container, false);
        //控件赋值
        binding.textViewEnglish.setText(mEnglish);
        binding.textViewChinese1.setText(mChinese[0]);
        // Each option acts only while no choice exists, so the first tap is final and later taps
        // are ignored.
        binding.textViewChinese1.setOnClickListener(v -> {
            if (mSelectIndex == -1) {
                mSelectIndex = 0;
                textShow();
                onUserSelected();
            }
        });
        binding.textViewChinese2.setText(mChinese[1]);
        binding.textViewChinese2.setOnClickListener(v -> {
            if (mSelectIndex == -1) {
                mSelectIndex = 1;
                textShow();
                onUserSelected();
            }
        });
        binding.textViewChinese3.setText(mChinese[2]);
        binding.textViewChinese3.setOnClickListener(v -> {
            if (mSelectIndex == -1) {
                mSelectIndex = 2;
                textShow();
                onUserSelected();
            }
        });
        // Called at view creation so a choice made before a rotation keeps its color.
        textShow();


        //监听手势事件
        gestureDetector = new GestureDetector(getActivity(), new MySimpleOnGestureListener());

        // Routes background touches to the gesture detector; a single tap toggles playback.
        binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Audio auto-plays only on first creation, not after recreation.
        if (savedInstanceState == null) {
            sentencePlayer.play();
        }

        return binding.getRoot();
    }


    /**
     * Colors only the selected option: the theme's success color if it is the right one, otherwise
     * the warning color. The correct answer is not highlighted after a wrong pick. A value of -1
     * matches no case.
     */
    private void textShow() {

        switch (this.mSelectIndex) {
            case 0:
                if (this.mSelectIndex == this.mRightIndex) {
                    binding.textViewChinese1.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorSuccess));
                } else {
                    binding.textViewChinese1.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorWarning));
                }
                break;
            case 1:
                if (this.mSelectIndex == this.mRightIndex) {
                    binding.textViewChinese2.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorSuccess));
                } else {
                    binding.textViewChinese2.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorWarning));
                }
                break;
            case 2:
                if (this.mSelectIndex == this.mRightIndex) {
                    binding.textViewChinese3.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorSuccess));
                } else {
                    binding.textViewChinese3.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorWarning));
                }
                break;
        }


        if (mShowEnglish) {
            binding.textViewEnglish.setVisibility(View.VISIBLE);
        } else {
            binding.textViewEnglish.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player unless a state save happened since the last resume.
        if (!isConfigChange) {
            sentencePlayer.destroy();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        isConfigChange = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        localViewModel.put("sentencePlayer", sentencePlayer);
        localViewModel.put("mEnglish", mEnglish);
        localViewModel.put("mShowEnglish", mShowEnglish);
        localViewModel.put("mChinese", mChinese);
        localViewModel.put("mRightIndex", mRightIndex);
        localViewModel.put("mSelectIndex", mSelectIndex);
        isConfigChange = true;
    }

    /**
     * Reports correctness once per fragment, because the click handlers call it only for the first
     * selection.
     */
    private void onUserSelected() {
        if (mSelectIndex == mRightIndex) {
            BigmouthApplication.getInstance().sendBroadUserSelect(true);
        } else {
            BigmouthApplication.getInstance().sendBroadUserSelect(false);
        }
    }

    class MySimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            //单击屏幕开始/暂停切换
            if (sentencePlayer.isPlaying()) {
                sentencePlayer.pause();
            } else {
                sentencePlayer.play();
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }


}
