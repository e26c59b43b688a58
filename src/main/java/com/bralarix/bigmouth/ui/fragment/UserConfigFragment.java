/*
 * Edits the user's practice settings on a full page and saves them through
 * LearningOutcomesViewModel. The view model's learn-info LiveData supplies a LearningOutcomesDto
 * whose JSON config is parsed into userConfigValue and pushed into the views by reFreshView. The
 * save button pulls the views back into that same object with updateUserConfigFromView and sends
 * its JSON to updateUserConfig, whose event triggers a toast. Scene selection hands
 * userConfigValue to another activity through the application's object cache and receives the
 * chosen scene list back through the result launcher.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningOutcomesDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserConfigValue;
import com.bralarix.bigmouth.databinding.FragmentUserConfigBinding;
import com.bralarix.bigmouth.ui.activity.SetupDetailActivity;
import com.bralarix.bigmouth.ui.activity.SimpleUtilsActivity;
import com.bralarix.bigmouth.viewmodel.Event;
import com.bralarix.bigmouth.viewmodel.web.LearningOutcomesViewModel;

import java.util.ArrayList;
import java.util.List;

public class UserConfigFragment extends Fragment {

    /**
     * Obtained from the host activity's ViewModelProvider, so its learn-info value outlives this
     * fragment's view and is the same instance any fragment of that activity gets.
     */
    LearningOutcomesViewModel learningOutcomesViewModel;

    FragmentUserConfigBinding binding;

    /**
     * Set together with userConfigValue in the learn-info observer, so userConfigValue is non-null
     * whenever this is; the early returns elsewhere rely on that.
     */
    private LearningOutcomesDto learningOutcomesDto = null;
    private UserConfigValue userConfigValue = null;

    private ActivityResultLauncher<Intent> activityResultLauncher;

    public static UserConfigFragment newInstance() {
        return new UserConfigFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        learningOutcomesViewModel = new ViewModelProvider(getActivity()).get(LearningOutcomesViewModel.class);
        // The picker returns a cache key, not the list itself; the scenes are replaced only for
        // RESULT_OK and only if the cached object is a List, and they reach the view model only
        // when the save button runs onConfirm.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent detailIntent = result.getData();
                String resultKey = detailIntent.getStringExtra("selectSceneLevelKey");

                Object scenesLevelObj = BigmouthApplication.getInstance().getCacheObject(resultKey);
                if (scenesLevelObj instanceof List) {
                    List sceneLevelList = (List) scenesLevelObj;
                    userConfigValue.setScenes(sceneLevelList);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUserConfigBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before the first learn-info value arrives there is nothing to write back.
        if (learningOutcomesDto == null) {
            return;
        }
        // This writes the current view state into the DTO object held by the view model's
        // LiveData, so after recreation the observer parses these unsaved edits instead of the
        // last loaded config.
        updateUserConfigFromView();
        learningOutcomesDto.setUserConfigJson(JSONObject.toJSONString(userConfigValue));
    }

    private void updateUserConfigFromView() {
        // The two radio groups form one choice; indices of the second group follow those of the first
        int firstRgSelectedIndex = getSelectedIndex(binding.rgSentenceImport1);
        int secondRgSelectedIndex = getSelectedIndex(binding.rgSentenceImport2);
        // Worked mapping: the third button of the first group stores 2, the second button of the
        // second group stores 1 + 3 = 4, and with neither group checked 0 is stored, the same as
        // the first group's first button.
        if (firstRgSelectedIndex != -1) {
            userConfigValue.setSentenceImportMaxIndex(firstRgSelectedIndex);
        } else if (secondRgSelectedIndex != -1) {
            userConfigValue.setSentenceImportMaxIndex(secondRgSelectedIndex + 3);
        } else {
            userConfigValue.setSentenceImportMaxIndex(0);
        }
        userConfigValue.setLearningRhythm(getSelectedIndex(binding.rgLearningRhythm));
        userConfigValue.setPrioritizeReview(binding.cbPrioritizeReview.isChecked() ? 1 : 0);
        userConfigValue.setStopLearning(binding.cbStopLearning.isChecked() ? 1 : 0);
        userConfigValue.setStopSpeak(binding.cbStopSpeak.isChecked() ? 1 : 0);
        userConfigValue.setTrainCountTarget(getSelectedIndex(binding.rgLearningTarget));
        userConfigValue.setPrioritizeScene(binding.cbPrioritizeScene.isChecked() ? 1 : 0);
        // Turning scene priority off discards any scene list picked earlier, so a later save sends
        // an empty list.
        if (userConfigValue.getPrioritizeScene() == 0) {
            userConfigValue.setScenes(new ArrayList<>());
        }
        userConfigValue.setHideStartPage(binding.cbHideStartPage.isChecked() ? 1 : 0);
        userConfigValue.setPlaySpeedIndex(getSelectedIndex(binding.rgPlay));
    }

    private void onConfirm() {
        // Returns until the first learn-info value has been parsed, so a save pressed before
        // loading sends nothing.
        if (userConfigValue == null) {
            return;
        }
        updateUserConfigFromView();
        // The whole config goes out as one JSON string; confirmation arrives through
        // getUserConfigEvent, observed in initView.
        String newUserConfigJson = JSONObject.toJSONString(userConfigValue);
        learningOutcomesViewModel.updateUserConfig(newUserConfigJson);
    }

    private void onStepConfig() {
        Intent detailIntent = new Intent(requireActivity(), SetupDetailActivity.class);
        // Started without a result callback, so nothing from that screen flows back into
        // userConfigValue here.
        detailIntent.putExtra("type", "recommendType");
        startActivity(detailIntent);
    }

    private void openSceneSelect() {
        Intent detailIntent = new Intent(getActivity(), SimpleUtilsActivity.class);
        detailIntent.putExtra("fragment_name", "LearnRoadMapFragment");
        // The live userConfigValue is passed by cache key rather than as an intent extra, and the
        // picker's answer comes back through the launcher registered in onCreate.
        String userConfigKey = BigmouthApplication.getInstance().putCacheObject(userConfigValue);
        detailIntent.putExtra("userConfigKey", userConfigKey);
        activityResultLauncher.launch(detailIntent);
    }

    private void initView() {
        // Runs for each new learn-info value, including the current one when the view starts, and
        // replaces userConfigValue, so view edits not yet written into the DTO are overwritten by
        // reFreshView.
        learningOutcomesViewModel.getLearnInfo().observe(getViewLifecycleOwner(), new Observer<LearningOutcomesDto>() {
            @Override
            public void onChanged(LearningOutcomesDto learningOutcomesDto) {
                UserConfigFragment.this.learningOutcomesDto = learningOutcomesDto;
                String userConfigJson = learningOutcomesDto.getUserConfigJson();
                if (userConfigJson != null) {
                    userConfigValue = JSONObject.parseObject(userConfigJson, UserConfigValue.class);
                } else {
                    userConfigValue = new UserConfigValue();
                }
                reFreshView();
            }
        });

        learningOutcomesViewModel.getUserConfigEvent().observe(getViewLifecycleOwner(), new Observer<Event<Integer>>() {
            @Override
            public void onChanged(Event<Integer> userConfigEvent) {
                // The toast appears only when getContentIfNotHandled returns non-null for this
                // event.
                Object userConfig = userConfigEvent.getContentIfNotHandled();
                if (userConfig != null) {
                    Toast.makeText(getActivity(), "更新用户配置完成", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Mirrors the box into userConfigValue at once, so openSceneSelect passes the current flag
        // even before a save; the null checks cover taps before data has loaded.
        binding.cbPrioritizeScene.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.btnSceneSelect.setVisibility(View.VISIBLE);
                if (userConfigValue != null) {
                    userConfigValue.setPrioritizeScene(1);
                }
            } else {
                binding.btnSceneSelect.setVisibility(View.GONE);
                if (userConfigValue != null) {
                    userConfigValue.setPrioritizeScene(0);
                }
            }
        });

        binding.rgSentenceImport1.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // Checking one group clears the other, so only one of the two groups holds a choice.
            // clearCheck reports NO_ID to the other group's listener, and this guard stops that
            // call from clearing back.
            if (checkedId != View.NO_ID) {
                binding.rgSentenceImport2.clearCheck();
                binding.rgSentenceImport1.check(checkedId);
            }
        });
        binding.rgSentenceImport2.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId != View.NO_ID) {
                binding.rgSentenceImport1.clearCheck();
                binding.rgSentenceImport2.check(checkedId);
            }
        });
        binding.btnStepConfig.setOnClickListener(view -> {
            onStepConfig();
        });
        binding.btnSceneSelect.setOnClickListener(view -> {
            openSceneSelect();
        });
        binding.btnSaveSettings.setOnClickListener(view -> {
            onConfirm();
        });


        // Queries only when the view model holds no value yet. Otherwise the observer above is fed
        // the current value, and the reFreshView call here returns early if the observer has not
        // yet set learningOutcomesDto.
        if (learningOutcomesViewModel.getLearnInfo().getValue() == null) {
            learningOutcomesViewModel.query();
        } else {
            reFreshView();
        }
    }

    private void reFreshView() {
        if (learningOutcomesDto == null) {
            return;
        }

        if (userConfigValue != null) {
            // Reverses the two-group mapping: values 0 to 2 check that position in the first
            // group, values 3 to 5 check the value minus 3 in the second group (4 checks its
            // second child), and values of 6 or more fall back to the first group's first child.
            if (userConfigValue.getSentenceImportMaxIndex() < 0 || userConfigValue.getSentenceImportMaxIndex() >= 3) {
                if (userConfigValue.getSentenceImportMaxIndex() < 6) {
                    binding.rgSentenceImport2.check(getSelectedId(binding.rgSentenceImport2, userConfigValue.getSentenceImportMaxIndex() - 3));
                } else {
                    binding.rgSentenceImport1.check(getSelectedId(binding.rgSentenceImport1, 0));
                }
            } else {
                binding.rgSentenceImport1.check(getSelectedId(binding.rgSentenceImport1, userConfigValue.getSentenceImportMaxIndex()));
            }

            binding.rgLearningRhythm.check(getSelectedId(binding.rgLearningRhythm, userConfigValue.getLearningRhythm()));
            binding.cbPrioritizeReview.setChecked(userConfigValue.getPrioritizeReview() == 1);
            binding.cbStopLearning.setChecked(userConfigValue.getStopLearning() == 1);
            binding.cbStopSpeak.setChecked(userConfigValue.getStopSpeak() == 1);
            binding.rgLearningTarget.check(getSelectedId(binding.rgLearningTarget, userConfigValue.getTrainCountTarget()));
            // Changing the checked state also runs the cbPrioritizeScene listener, which shows or
            // hides the scene button; the explicit VISIBLE covers a box that was already checked,
            // since no change fires no listener.
            if (userConfigValue.getPrioritizeScene() == 0) {
                binding.cbPrioritizeScene.setChecked(false);
            } else {
                binding.cbPrioritizeScene.setChecked(true);
                binding.btnSceneSelect.setVisibility(View.VISIBLE);
            }
            if (userConfigValue.getHideStartPage() == 0) {
                binding.cbHideStartPage.setChecked(false);
            } else {
                binding.cbHideStartPage.setChecked(true);
            }
            binding.rgPlay.check(getSelectedId(binding.rgPlay, userConfigValue.getPlaySpeedIndex()));
        }

        // Applied after the stored values so it overrides them. With 80 sentences, for example,
        // these three boxes end up unchecked and disabled, and a later save writes 0 for all three
        // because updateUserConfigFromView reads isChecked.
        if (learningOutcomesDto.getTotalSentences() < 100) {
            binding.cbPrioritizeReview.setEnabled(false);
            binding.cbPrioritizeReview.setChecked(false);
            binding.cbStopLearning.setEnabled(false);
            binding.cbStopLearning.setChecked(false);
            binding.cbStopSpeak.setEnabled(false);
            binding.cbStopSpeak.setChecked(false);
        }
    }

    /**
     * Child position of the checked button, or -1 when no child has the checked id;
     * UserConfigValue stores these positions, not view ids.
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
     * Maps a stored position back to a view id for RadioGroup.check; the position must exist in
     * the group.
     */
    private int getSelectedId(RadioGroup radioGroup, int index) {
        View childAt = radioGroup.getChildAt(index);
        return childAt.getId();
    }
}
