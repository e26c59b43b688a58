/*
 * Shows a modal dialog for the day's practice settings and reports the user's choice back as a
 * JSON string. newInstance keeps the LearningOutcomesDto both in a field and as a JSON argument,
 * and onCreateDialog reads it back. onCreateDialog then parses the stored UserConfigValue into the
 * radio groups and checkboxes and wires the two buttons. Confirm rebuilds a UserConfigValue from
 * the views and hands its JSON to the OnDialogActionListener, while cancel calls the listener's
 * onCancel. The listener must be set through setResultListener, since it is kept only in a field
 * and is not restored with the arguments.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningOutcomesDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserConfigValue;
import com.bralarix.bigmouth.databinding.FragmentUserConfigDialogBinding;
import com.bralarix.bigmouth.ui.viewunit.dialog.OnDialogActionListener;

public class UserConfigDialogFragment extends DialogFragment {

    FragmentUserConfigDialogBinding binding;

    private static final String ARG_LEARNING_OUTCOMES_JSON = "learningOutcomesJson";

    private LearningOutcomesDto learningOutcomesDto;
    /**
     * Null until setResultListener is called; both buttons check for null, so without a listener
     * the dialog simply closes.
     */
    private OnDialogActionListener mResultListener;

    public UserConfigDialogFragment() {
    }

    /**
     * Use this factory: the empty constructor leaves learningOutcomesDto unset, and only the
     * arguments set here let a recreated dialog read it back.
     */
    public static UserConfigDialogFragment newInstance(LearningOutcomesDto learningOutcomesDto) {
        UserConfigDialogFragment fragment = new UserConfigDialogFragment();
        fragment.learningOutcomesDto = learningOutcomesDto;
        Bundle args = new Bundle();
        args.putString(ARG_LEARNING_OUTCOMES_JSON, JSONObject.toJSONString(learningOutcomesDto));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = FragmentUserConfigDialogBinding.inflate(getLayoutInflater());
        // The field is set only on the instance built by newInstance; after the framework
        // recreates the fragment through the empty constructor it is null, so the DTO is parsed
        // back from the JSON argument.
        if (learningOutcomesDto == null && getArguments() != null) {
            learningOutcomesDto = JSONObject.parseObject(getArguments().getString(ARG_LEARNING_OUTCOMES_JSON), LearningOutcomesDto.class);
        }

        String userConfigJson = learningOutcomesDto.getUserConfigJson();
        // With no stored config the views keep their layout defaults, and the stop-learning box is
        // not hidden, because the hiding below sits inside this branch.
        if (userConfigJson != null) {
            UserConfigValue userConfigValue = JSONObject.parseObject(userConfigJson, UserConfigValue.class);
            // Stored radio values are child positions, not view ids: getSelectedId turns position
            // 1 into the id of the group's second child, and getSelectedIndex turns it back on
            // confirm.
            binding.rgLearningRhythm.check(getSelectedId(binding.rgLearningRhythm, userConfigValue.getLearningRhythm()));
            binding.cbPrioritizeReview.setChecked(userConfigValue.getPrioritizeReview() == 1);
            binding.cbStopLearning.setChecked(userConfigValue.getStopLearning() == 1);
            // Fewer than 100 sentences hides the stop-learning box, but on confirm a hidden box
            // still reports its checked state, here the one just loaded.
            if (learningOutcomesDto.getTotalSentences() < 100) {
                binding.cbStopLearning.setVisibility(View.GONE);
            }
            binding.cbStopSpeak.setChecked(userConfigValue.getStopSpeak() == 1);
            binding.rgLearningTarget.check(getSelectedId(binding.rgLearningTarget, userConfigValue.getTrainCountTarget()));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle("今日练习设置");
        builder.setView(binding.getRoot());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A fresh object is filled, so only the five values read from the views below are
                // set; every other field keeps UserConfigValue's own default rather than the value
                // loaded above.
                UserConfigValue userConfigValue = new UserConfigValue();
                userConfigValue.setLearningRhythm(getSelectedIndex(binding.rgLearningRhythm));
                userConfigValue.setPrioritizeReview(binding.cbPrioritizeReview.isChecked() ? 1 : 0);
                userConfigValue.setStopLearning(binding.cbStopLearning.isChecked() ? 1 : 0);
                userConfigValue.setStopSpeak(binding.cbStopSpeak.isChecked() ? 1 : 0);
                userConfigValue.setTrainCountTarget(getSelectedIndex(binding.rgLearningTarget));
                String s = JSONObject.toJSONString(userConfigValue);
                if (mResultListener != null) {
                    mResultListener.onConfirm(s);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mResultListener != null) {
                    mResultListener.onCancel();
                }
            }
        });
        return builder.create();
    }

    /**
     * Returns the checked child's position, e.g. 2 when the third child is checked, or -1 when no
     * child has the id from getCheckedRadioButtonId, as when nothing is checked.
     */
    private int getSelectedIndex(RadioGroup radioGroup) {
        int selectedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View childAt = radioGroup.getChildAt(i);
            if (childAt.getId() == selectedRadioButtonId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The index must be an existing child position of the group; the returned view id is what
     * RadioGroup.check expects.
     */
    private int getSelectedId(RadioGroup radioGroup, int index) {
        View childAt = radioGroup.getChildAt(index);
        return childAt.getId();
    }

    public void setResultListener(OnDialogActionListener resultListener) {
        this.mResultListener = resultListener;
    }
}
