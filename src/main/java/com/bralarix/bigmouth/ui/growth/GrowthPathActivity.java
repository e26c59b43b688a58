/*
 * Shows a screen with a top app bar and a vertical list of four fixed learning stages. onCreate
 * inflates the view binding and wires the app bar's back navigation. It then hands the list from
 * buildStages to GrowthStageAdapter, which styles each card by its StageStatus.
 */
package com.bralarix.bigmouth.ui.growth;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralarix.bigmouth.databinding.ActivityGrowthPathBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GrowthPathActivity extends BaseActivity {
    ActivityGrowthPathBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGrowthPathBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.topAppBar);
        // The navigation icon goes through onBackPressed, so it acts like the system back button.
        binding.topAppBar.setNavigationOnClickListener(v -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.rvStages.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list takes no part in coordinated scrolling with a
        // parent.
        binding.rvStages.setNestedScrollingEnabled(false);
        GrowthStageAdapter adapter = new GrowthStageAdapter(buildStages());
        binding.rvStages.setAdapter(adapter);
    }

    /**
     * List order is display order, and the statuses are fixed, so the first two stages always show
     * as completed, the third as current and the last as locked.
     */
    private List<GrowthStage> buildStages() {
        List<GrowthStage> list = new ArrayList<>();
        list.add(new GrowthStage("听得出 · 说得出", "能听懂慢速英语，说简单句", "约 300–400 句", StageStatus.COMPLETED));
        list.add(new GrowthStage("能应付", "能在常见生活场景中完成交流", "约 1500–2000 句", StageStatus.COMPLETED));
        list.add(new GrowthStage("能独立办事", "能用英语解决真实问题", "约 3000–3500 句", StageStatus.CURRENT));
        list.add(new GrowthStage("能自然表达", "能像工具一样使用英语", "约 4500–5000 句", StageStatus.LOCKED));
        return list;
    }

}
