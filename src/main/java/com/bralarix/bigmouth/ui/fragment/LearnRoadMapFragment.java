/*
 * Shows learning-road steps in a RecyclerView, lets the user mark steps, and keeps a
 * selected/total count in the title. query() asks LearningInfoViewModel for the road, and the
 * observer set up in onCreateView refills the list that was handed to LearnStepAdapter. Each
 * "scene--level" entry from userConfigValue pre-selects every step with that scene and level whose
 * count exceeds its import count. The list, adapter, selection set and config are parked in a
 * fragment-scoped LocalViewModel on save and taken back in onCreate. getSelectSceneLevelKey turns
 * the selection back into "scene--level" strings for the caller.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.learnroad.LearnStepAdapter;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearnRoadDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserConfigValue;
import com.bralarix.bigmouth.databinding.FragmentLearnRoadMapBinding;
import com.bralarix.bigmouth.ui.activity.SetupDetailActivity;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.viewmodel.web.LearningInfoViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LearnRoadMapFragment extends Fragment {

    private static final String TAG = "LearnRoadMapFragment";


    LearningInfoViewModel learningInfoViewModel;
    LocalViewModel localViewModel;
    FragmentLearnRoadMapBinding binding;

    LearnStepAdapter learnStepAdapter;

    List<LearnRoadDto> learnRoadDtos;

    /**
     * Indexes into learnRoadDtos; as a Set, a step matched by several config entries is counted
     * once.
     */
    Set<Integer> selectedPositions;

    UserConfigValue userConfigValue;

    /**
     * Fields are set directly rather than through arguments, so an instance the framework
     * recreates with the empty constructor has none of them until onCreate restores them.
     */
    public static LearnRoadMapFragment newInstance(UserConfigValue userConfigValue) {
        LearnRoadMapFragment fragment = new LearnRoadMapFragment();
        fragment.learnRoadDtos = new ArrayList<>();
        fragment.learnStepAdapter = new LearnStepAdapter(fragment.learnRoadDtos);
        fragment.userConfigValue = userConfigValue;
        return fragment;
    }


    public LearnRoadMapFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        learningInfoViewModel = new ViewModelProvider(this).get(LearningInfoViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        // Restores only when this is a recreation and a list was stored earlier; otherwise the
        // fields from newInstance are kept and the selection starts empty.
        if(savedInstanceState != null && localViewModel.get("learnRoadDtos") != null){
            learnRoadDtos = localViewModel.get("learnRoadDtos");
            learnStepAdapter = localViewModel.get("learnStepAdapter");
            selectedPositions = localViewModel.get("selectedPositions");
            userConfigValue = localViewModel.get("userConfigValue");
        }else{
            // Covers an instance built with the plain constructor, so later code never meets a
            // null list or adapter.
            if (learnRoadDtos == null) {
                learnRoadDtos = new ArrayList<>();
                learnStepAdapter = new LearnStepAdapter(learnRoadDtos);
            }
            selectedPositions = new HashSet<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentLearnRoadMapBinding.inflate(inflater, container, false);
        // Bound to the view lifecycle, so the observer goes away with the view and is added again
        // on the next onCreateView.
        learningInfoViewModel.getLearnRoadDtos().observe(getViewLifecycleOwner(), event -> {
            List<LearnRoadDto> roadDtos = event.getContentIfNotHandled();
            if(roadDtos != null){

                // The list is refilled in place rather than replaced, because it is the same
                // instance that was passed to the adapter's constructor.
                learnRoadDtos.clear();
                learnRoadDtos.addAll(roadDtos);

                // 添加普通部分, 选中升级场景
                if (userConfigValue != null && userConfigValue.getScenes() != null) {
                    for (String scene : userConfigValue.getScenes()) {
                        // For example "Travel--B1" gives ["Travel", "B1"]; an entry that does not
                        // split into exactly two parts is skipped.
                        String[] silts = scene.split("--");
                        if (silts.length == 2) {
                            // 找到所有匹配的场景，不break
                            for (int i = 0; i < roadDtos.size(); i++) {
                                LearnRoadDto step = roadDtos.get(i);

                                // A step is pre-selected only while count > countImport, e.g.
                                // count 5 with countImport 5 stays unselected.
                                if (step.getScene().equals(silts[0])
                                        && step.getTargetLevel().equals(silts[1])
                                        && step.getCount() > step.getCountImport()
                                ) {
                                    selectedPositions.add(i);
                                }
                            }
                        }
                    }
                }
                learnStepAdapter.setSelectedPositions(selectedPositions);
                learnStepAdapter.notifyDataSetChanged();

                // 刷新ui
                reFlushUi();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerViewRoadMap.setLayoutManager(layoutManager);
        binding.recyclerViewRoadMap.setAdapter(learnStepAdapter);
        // Only the title count is refreshed here; the callback's arguments are not used.
        learnStepAdapter.setOnCheckedChangeListener((dto, position, checked, selectedPositions) -> {
            reFlushUi();
        });
        // Tapping the title clears the selection, then redraws the rows and the count.
        binding.textViewTitle.setOnClickListener(v -> {
            selectedPositions.clear();
            learnStepAdapter.notifyDataSetChanged();
            reFlushUi();
        });

        binding.recyclerViewRoadMap.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starting at -1 makes the first real position count as a change.
            private int previousFirstVisibleItem = -1;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int currentFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // 首行改变时回调
                if (currentFirstVisibleItem != previousFirstVisibleItem && currentFirstVisibleItem >= 0) {
                    onTopRowChanged(currentFirstVisibleItem);
                    previousFirstVisibleItem = currentFirstVisibleItem;
                }
            }
        });
        binding.imageViewSetup.setOnClickListener(v -> {
            setUp();
        });

        // Shows the count for whatever is already loaded, e.g. "(0/0)", before the query result
        // arrives through the observer above.
        reFlushUi();
        query();
        return binding.getRoot();
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept in the view model rather than the Bundle, so these objects need not be Parcelable.
        localViewModel.put("learnRoadDtos", learnRoadDtos);
        localViewModel.put("learnStepAdapter", learnStepAdapter);
        localViewModel.put("selectedPositions", selectedPositions);
        localViewModel.put("userConfigValue", userConfigValue);
    }

    @Override
    public void onDestroyView() {
        // The adapter lives on in a field and in LocalViewModel, so it is detached to stop it
        // referring to the destroyed RecyclerView.
        binding.recyclerViewRoadMap.setAdapter(null);
        super.onDestroyView();
    }


    public void setUp(){
        Intent intent = new Intent(requireActivity(), SetupDetailActivity.class);
        intent.putExtra("type", "recommendType");
        startActivity(intent);
    }


    private void reFlushUi(){
        // Uses binding, so it must only run while the view exists; for example 3 of 10 selected
        // shows "(3/10)".
        binding.textViewTitle.setText("分级场景(" + selectedPositions.size() + "/" + learnRoadDtos.size() + ")");
    }

    public void query(){
        learningInfoViewModel.queryLearnRoad("0");
    }


    /**
     * Position 2 with scene "X" and level "A1" yields "X--A1", the same format parsed from
     * userConfigValue. The order follows HashSet iteration, not list order, and the method returns
     * the key that putCacheObject gives back for the list.
     */
    public String getSelectSceneLevelKey() {
        List<String> list = new ArrayList<>();
        for (Integer position : selectedPositions) {
            list.add(learnRoadDtos.get(position).getScene() + "--" + learnRoadDtos.get(position).getTargetLevel());
        }
        return BigmouthApplication.getInstance().putCacheObject(list);
    }

    private String getLevelAndScene(LearnRoadDto step) {
        String scene = step.getScene();
        // Only the text after the last '>' is kept, so scene "A>B>C" at level "L2" becomes
        // "【L2】C".
        int index = scene.lastIndexOf('>');
        if(index != -1){
            scene = scene.substring(index + 1);
        }
        return "【" + step.getTargetLevel() + "】" + scene;
    }

    /**
     * 移除字符串中的圆括号及其内容。
     * 例如："(赛事流程)大学生篮球比赛" -> "大学生篮球比赛"
     *
     * @param input 输入字符串
     * @return 移除圆括号内容后的新字符串
     */
    private String removeParenthesesContent(String input) {
        // Null passes through unchanged instead of failing in replaceAll.
        if (input == null) {
            return null;
        }
        // 正则表达式：匹配中文全角(（)和英文半角((),然后是任意非）/)的字符，最后是中文全角(）或英文半角()
        String pattern = "[\\(（][^\\)）]*[\\)）]";

        // 替换匹配到的部分为空字符串
        return input.replaceAll(pattern, "").trim(); // .trim() 用来去除移除括号后可能残留的首尾空格
    }

    private void onTopRowChanged(int newFirstVisibleItem) {
    }

}
