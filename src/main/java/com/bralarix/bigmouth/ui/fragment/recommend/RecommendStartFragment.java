/*
 * Shows the intro card before a recommended training step and starts the step on a button tap.
 * newInstance packs its parameters into the argument Bundle, and initView reads them back each
 * time the view is inflated, so the screen rebuilds from the arguments after recreation. The start
 * button only asks the application to send its next-sentence broadcast.
 */
package com.bralarix.bigmouth.ui.fragment.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.databinding.FragmentRecommendStartBinding;

public class RecommendStartFragment extends Fragment {

    FragmentRecommendStartBinding binding;

    public static RecommendStartFragment newInstance(int mock,
                                                     String learningName,
                                                     String learningAbility,
                                                     String learningTarget,
                                                     String learningType,
                                                     String learningStandard,
                                                     int step) {
        RecommendStartFragment fragment = new RecommendStartFragment();
        // 数据传递
        Bundle bundle = new Bundle();
        bundle.putInt("mock", mock);//mock
        bundle.putString("learningName", learningName);
        bundle.putString("learningAbility", learningAbility);
        bundle.putString("learningTarget", learningTarget);//目标
        bundle.putString("learningType", learningType);
        bundle.putString("learningStandard", learningStandard);//达标标准
        bundle.putInt("step", step);
        // The framework keeps arguments across recreation, unlike plain fields.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecommendStartBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // This assumes the fragment was built by newInstance; a missing string key yields null
        // text and a missing step reads as 0.
        String learningName = getArguments().getString("learningName");
        String learningAbility = getArguments().getString("learningAbility");
        String learningTarget = getArguments().getString("learningTarget");
        String learningType = getArguments().getString("learningType");
        int step = getArguments().getInt("step");

        // Only steps 7 and 15 show learningName; every other step, including a default 0, shows
        // learningAbility.
        if (step == 7 || step == 15) {
            // 当步骤是7或15时，设置tvTrainingName的内容为learningName
            binding.tvTrainingName.setText(learningName);
        } else {
            // 其他情况，设置tvTrainingName的内容为learningAbility
            binding.tvTrainingName.setText(learningAbility);
        }
        // 使用learningTarget设置tvTrainingTarget的内容
        binding.tvTrainingTarget.setText(learningTarget);
        binding.tvTrainingType.setText(learningType);
        // 绑定按钮
        binding.buttonStart.setOnClickListener(new View.OnClickListener(){
            // The tap leaves this fragment unchanged; moving on happens wherever the application's
            // broadcast is received.
            @Override
            public void onClick(View v) {
                // call back
                BigmouthApplication.getInstance().sendBroadNextSentence();
            }
        });
    }
}
