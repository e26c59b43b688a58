/*
 * Drawer panel that shows the learning road steps in a RecyclerView. query asks the
 * fragment-scoped LearningInfoViewModel for road "0". The observer copies each new list into the
 * same List instance the adapter holds and then notifies the adapter. In onSaveInstanceState the
 * list and adapter are stored in a fragment-scoped LocalViewModel, and onCreate takes them back
 * when present so they can be reused. query is public so MainFragment can refresh the panel when
 * its drawer reopens.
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

import com.bralarix.bigmouth.bussines.learnroad.MainLearnStepAdapter;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearnRoadDto;
import com.bralarix.bigmouth.databinding.FragmentMainLearnRoadMapBinding;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceLearnListActivity;
import com.bralarix.bigmouth.ui.growth.GrowthPathActivity;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.viewmodel.web.LearningInfoViewModel;

import java.util.ArrayList;
import java.util.List;

public class MainLearnRoadMapFragment extends Fragment {
    private static final String TAG = "MainLearnRoadMapFragment";

    LearningInfoViewModel learningInfoViewModel;

    FragmentMainLearnRoadMapBinding binding;

    List<LearnRoadDto> learnRoadDtos;
    MainLearnStepAdapter learnStepAdapter;
    LocalViewModel localViewModel;

    public static MainLearnRoadMapFragment newInstance() {
        return new MainLearnRoadMapFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        learningInfoViewModel = new ViewModelProvider(this).get(LearningInfoViewModel.class);

        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        // Values found here are reused; when the key is absent, a fresh empty list is used.
        learnRoadDtos = localViewModel.get("learnRoadDtos");
        if (learnRoadDtos == null) {
            learnRoadDtos = new ArrayList<>();
        }

        learnStepAdapter = localViewModel.get("learnStepAdapter");
        if (learnStepAdapter == null) {
             // The adapter keeps this exact list, so every later update must change it in place
             // rather than assign a new list.
             learnStepAdapter = new MainLearnStepAdapter(learnRoadDtos);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = FragmentMainLearnRoadMapBinding.inflate(inflater, container, false);

        learningInfoViewModel.getLearnRoadDtos().observe(getViewLifecycleOwner(), data -> {

            // Only non-null content replaces the list; clear plus addAll keeps the adapter's
            // reference valid.
            List<LearnRoadDto> dtos = data.getContentIfNotHandled();
            if (dtos != null) {
                learnRoadDtos.clear();
                learnRoadDtos.addAll(dtos);
                learnStepAdapter.notifyDataSetChanged();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        binding.recyclerViewRoadMap.setLayoutManager(layoutManager);
        binding.recyclerViewRoadMap.setAdapter(learnStepAdapter);

        binding.recyclerViewRoadMap.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at -1 so the first real position counts as a change.
            private int previousFirstVisibleItem = -1;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();


                // Reacts only when the top row actually changes. A negative position, as reported
                // when no item is visible, is ignored.
                if (firstVisibleItemPosition != previousFirstVisibleItem && firstVisibleItemPosition >= 0) {
                    previousFirstVisibleItem = firstVisibleItemPosition;
                    onTopRowChanged(firstVisibleItemPosition);
                }
            }


        });



        learnStepAdapter.setOnItemClickListener((view, step, position) -> {
            // Steps with a zero import count do not respond to taps; other steps open the scene
            // list with the step's level and scene.
            if (step.getCountImport() != 0) {
                Intent intent = new Intent(requireActivity(), SentenceLearnListActivity.class);
                intent.putExtra("type", "scene");
                intent.putExtra("bookId", "0");
                intent.putExtra("level", step.getTargetLevel());
                intent.putExtra("scene", step.getScene());
                startActivity(intent);
            }
        });

        binding.tvGrowth.setOnClickListener(this::onShowGrowthTip);

        // Queries on every view creation, so the list is reloaded even when a saved adapter was
        // reused.
        query();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        localViewModel.put("learnRoadDtos", learnRoadDtos);
        localViewModel.put("learnStepAdapter", learnStepAdapter);

    }

    public void query() {
        learningInfoViewModel.queryLearnRoad("0");
    }

    @Override
    public void onDestroyView() {
        // The adapter lives longer than the view, because it is held in a field and may be stored
        // in LocalViewModel. Detaching it releases the old RecyclerView.
        binding.recyclerViewRoadMap.setAdapter(null);
        super.onDestroyView();
    }

    private void onShowGrowthTip(View v) {
        Intent intent = new Intent(requireContext(), GrowthPathActivity.class);
        startActivity(intent);
    }

    private String getLevelAndScene(LearnRoadDto step) {
        String levelAndScene = step.getScene();
        int lastIndex = levelAndScene.lastIndexOf('>');
        if (lastIndex != -1) {
            levelAndScene = levelAndScene.substring(lastIndex + 1);
        }
        levelAndScene = "【" + step.getTargetLevel() + "】" + levelAndScene;
        return levelAndScene;
    }

    private String removeParenthesesContent(String input) {
        if (input == null) {
            return null;
        }
        // 使用正则表达式移除所有括号及其内部的内容
        return input.replaceAll("[\\(（][^\\)）]*[\\)）]", "").trim();
    }

    private void onTopRowChanged(int firstVisibleItemPosition) {
    }

}
