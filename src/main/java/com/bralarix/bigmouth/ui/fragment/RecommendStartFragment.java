/*
 * Shows the introduction before a recommended practice group and starts the group on request. Its
 * data travels in the argument Bundle, so it survives recreation. initView reads the title, target
 * and type from the arguments and picks the title by step. The start button only broadcasts
 * through the application that the next sentence should begin, and navigation is left to the
 * receiver.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.databinding.FragmentRecommendStartBinding;

public class RecommendStartFragment extends Fragment {

    FragmentRecommendStartBinding binding;

    public RecommendStartFragment() {
    }

    /**
     * Every value is put into the argument Bundle, which the framework restores when it recreates
     * the fragment through the empty constructor.
     */
    public static RecommendStartFragment newInstance(int mock, String learningName, String learningAbility,
                                                     String learningTarget, String learningType, String learningStandard, int step) {
        RecommendStartFragment fragment = new RecommendStartFragment();
        Bundle args = new Bundle();
        args.putInt("mock", mock);
        args.putString("learningName", learningName);
        args.putString("learningAbility", learningAbility);
        args.putString("learningTarget", learningTarget);
        args.putString("learningType", learningType);
        args.putString("learningStandard", learningStandard);
        args.putInt("step", step);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = FragmentRecommendStartBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // 根据step展示标题内容
        String learningName = getArguments().getString("learningName");
        String learningAbility = getArguments().getString("learningAbility");
        String learningTarget = getArguments().getString("learningTarget");
        String learningType = getArguments().getString("learningType");
        // getInt returns 0 when the key is absent, which falls into the learningAbility branch.
        int step = getArguments().getInt("step");
        // Steps 7 and 15 title the card with learningName, while any other step, for example 1,
        // uses learningAbility.
        if (step == 7 || step == 15) {
            binding.tvTrainingName.setText(learningName);
        } else {
            binding.tvTrainingName.setText(learningAbility);
        }
        binding.tvTrainingTarget.setText(learningTarget);
        binding.tvTrainingType.setText(learningType);

        binding.buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting is a broadcast only; the fragment itself stays on screen until the
                // receiver replaces it.
                BigmouthApplication.getInstance().sendBroadNextSentence();
            }
        });
    }
}
