/*
 * Walks the user through five help pages, one visible at a time. currentPageIndex holds the page
 * from 1 to 5, and the previous and next buttons change it and call displayPage. displayPage hides
 * every page layout, shows the one for the index with its title and updates the buttons. Next on
 * the last page finishes the activity.
 */
package com.bralarix.bigmouth.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.bralarix.bigmouth.databinding.ActivityHelpBinding;

public class HelpActivity extends BaseActivity{
    ActivityHelpBinding binding;
    /**
     * A 1-based page number kept within 1 to 5 by the button handlers; it is not saved, so
     * recreation starts again at page 1.
     */
    private int currentPageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(view -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // 初始显示第一页
        displayPage(currentPageIndex);
        setupButtons();
    }

    /**
     * Hiding all layouts first keeps exactly one page visible; an index outside 1 to 5 would leave
     * every page hidden while still updating the buttons.
     */
    private void displayPage(int pageIndex) {
        // 隐藏所有页面
        hideAllLayouts();

        // 根据当前页码显示相应的Layout并设置标题
        switch (pageIndex) {
            case 1:
                binding.tvTitle.setText("一、训练目标");
                binding.layoutTrainingGoals.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.tvTitle.setText("二、训练体系");
                binding.layoutLevelSystem.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.tvTitle.setText("三、核心训练机制");
                binding.layoutTrainingMechanism.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.tvTitle.setText("四、训练流程");
                binding.layoutTrainingProcess.setVisibility(View.VISIBLE);
                break;
            case 5:
                binding.tvTitle.setText("五、训练素材");
                binding.layoutTrainingMaterials.setVisibility(View.VISIBLE);
                break;
        }

        // 更新按钮状态
        updateButtonsVisibility(pageIndex);
    }

    /**
     * Must list every page layout that displayPage shows, or an earlier page would stay visible.
     */
    private void hideAllLayouts() {
        binding.layoutTrainingGoals.setVisibility(View.GONE);
        binding.layoutLevelSystem.setVisibility(View.GONE);
        binding.layoutTrainingMechanism.setVisibility(View.GONE);
        binding.layoutTrainingProcess.setVisibility(View.GONE);
        binding.layoutTrainingMaterials.setVisibility(View.GONE);
    }

    private void setupButtons() {
        // 上一步按钮监听
        binding.btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps the index from dropping below 1, even though the button is
                // already hidden on page 1.
                if (currentPageIndex > 1) {
                    currentPageIndex--;
                    displayPage(currentPageIndex);
                }
            }
        });

        // 下一步按钮监听
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 5 Next finishes the activity instead of advancing, matching the finish
                // label set for that page.
                if (currentPageIndex < 5) {
                    currentPageIndex++;
                    displayPage(currentPageIndex);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Page 1 hides Previous, page 5 switches Next to its finish label, and pages 2 to 4 show both
     * with the plain next label, so moving back from 5 to 4 restores that label.
     */
    private void updateButtonsVisibility(int pageIndex) {
        // 处理上一步按钮
        if (pageIndex == 1) {
            binding.btnPrevious.setVisibility(View.GONE);
            binding.btnNext.setText("下一步");
        } else if (pageIndex == 5) {
            binding.btnPrevious.setVisibility(View.VISIBLE);
            binding.btnNext.setText("完成");
        } else {
            binding.btnPrevious.setVisibility(View.VISIBLE);
            binding.btnNext.setText("下一步");
        }
    }
}
