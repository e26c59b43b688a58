/*
 * Drives the main learning dashboard. A start button launches the recommended-sentence learning
 * screen for a result, and when sentences were learned the fragment writes a learn log and asks
 * for fresh statistics. Statistics arrive through learningInfoViewModel's LiveData and fill the
 * summary card, the task counts and the level breakdowns; the recommend-init event from
 * recommendViewModel also triggers a query. startTime is set at launch, stored in LocalViewModel
 * on save and restored on recreation, so the log keeps the start of the session. A left drawer
 * opens from one icon, and two popup menus either open other screens or store the recommendation
 * type through PreferencesHelper.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearnLogCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningInfoDto;
import com.bralarix.bigmouth.databinding.FragmentMain1Binding;
import com.bralarix.bigmouth.infrastructure.preferences.PreferencesHelper;
import com.bralarix.bigmouth.ui.activity.HelpActivity;
import com.bralarix.bigmouth.ui.activity.SetupActivity;
import com.bralarix.bigmouth.ui.activity.WordsActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.LearnLogActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.ListenWindmillActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceLearnListActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceLearningRecommendActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SpeakProficiencyActivity;
import com.bralarix.bigmouth.utils.CustomPopupMenu;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.TimeUtils;
import com.bralarix.bigmouth.viewmodel.web.LearnLogViewModel;
import com.bralarix.bigmouth.viewmodel.web.LearningInfoViewModel;
import com.bralarix.bigmouth.viewmodel.web.RecommendViewModel;

import java.util.Date;

/**
 * A simple {@link Fragment} subclass.
 */
public class Main1Fragment extends Fragment {


    /**
     * Set when learning starts and read by the result callback as the log's start time, so it has
     * to survive recreation while the learning screen is open.
     */
    Date startTime;
    FragmentMain1Binding binding;
    LearnLogViewModel learnLogViewModel;
    LocalViewModel localViewModel;
    LearningInfoViewModel learningInfoViewModel;
    RecommendViewModel recommendViewModel;
    private ActivityResultLauncher<Intent> activityResultLauncher;

    public static Main1Fragment newInstance() {
        return new Main1Fragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        learnLogViewModel = new ViewModelProvider(this).get(LearnLogViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        learningInfoViewModel = new ViewModelProvider(this).get(LearningInfoViewModel.class);
        recommendViewModel = new ViewModelProvider(this).get(RecommendViewModel.class);

        // 定义 ActivityResultLauncher
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The launcher is registered in onCreate, since registerForActivityResult must
                    // be called before the fragment starts. Only RESULT_OK is handled; any other
                    // code writes no log.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // 获取返回的 Intent
                        Intent data = result.getData();
                        // A missing extra reads as 0, and a learned count of 0 returns here, so a
                        // session with nothing learned writes no log and triggers no refresh.
                        int learnedSentenceCount = data.getIntExtra("learnedSentenceCount", 0);
                        int errorCount = data.getIntExtra("errorCount", 0);
                        if (learnedSentenceCount == 0) {
                            return;
                        }

                        //插入学习日志
                        Date endTime = new Date();
                        LearnLogCo learnLogCo = new LearnLogCo();
                        // Book id "0" matches the id passed to every statistics query in this
                        // fragment.
                        learnLogCo.setBookId("0");
                        learnLogCo.setLearnType(1);
                        learnLogCo.setStartTime(startTime);
                        learnLogCo.setEndTime(endTime);
                        learnLogCo.setLearnedCount(learnedSentenceCount); //学习句子数量
                        learnLogCo.setErrorCount(errorCount); //出错个数
                        learnLogViewModel.insert(learnLogCo);
                        // Asks for the statistics of book "0" with a 1000 ms delay argument after
                        // the insert is requested; the observer in onCreateView then redraws the
                        // card from the result.
                        learningInfoViewModel.queryWithDelay("0", 1000L);
                    }
                }
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMain1Binding.inflate(inflater, container, false);
        // startTime is taken before the launch, so the logged span runs from the click until the
        // result callback.
        binding.btnStartLearning.setOnClickListener(v -> {
            startTime = new Date();
            Intent intent = new Intent(getContext(), SentenceLearningRecommendActivity.class);
            activityResultLauncher.launch(intent);


            PreferencesHelper preferencesHelper = new PreferencesHelper(requireContext());
        });

        //抽屉菜单宽度调整为3/4
        ViewGroup.LayoutParams params = binding.leftDrawer.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a width of 1080 px gives 1080 * 3 /
        // 4 = 810, while evaluating 3 / 4 first would give 0.
        params.width = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        binding.leftDrawer.setLayoutParams(params);

        binding.drawerLayout.addDrawerListener(new MyDrawListener());
        // The left icon opens the drawer from the start edge; the right icon and the type icon
        // pass the clicked view so that each popup is anchored to it.
        binding.imageViewMenuLeft.setOnClickListener(v -> onShowLayout());
        binding.imageViewMenuRight.setOnClickListener(this::onShowMainMenu);
        binding.ivRecommendType.setOnClickListener(this::onShowRecommendTypeMenu);

        // 监听学习信息
        learningInfoViewModel.getLearningInfoDto().observe(getViewLifecycleOwner(), learningInfoDto -> {
            // 更新界面
            updateCardContent(learningInfoDto);
            //更新今天的学习任务完成情况
            String todayProgressStr = "今天已完成 " + learningInfoDto.getTodayLearned() + " 句 / " + learningInfoDto.getTodayMinutes() + " 分钟";
            binding.tvTodayProgress.setText(todayProgressStr);
            binding.tvTodayLevelImprove.setText("+" + learningInfoDto.getTodayLevelImprove());

            // With fewer than 8 total sentences, the type selector is hidden and the stored type
            // is reset to 0. For example, 5 sentences forces 基础练习, while 8 or more shows the icon
            // again and leaves the stored choice unchanged.
            if (learningInfoDto.getTotalSentences() < 8) {
                binding.ivRecommendType.setVisibility(View.GONE);
                new PreferencesHelper(requireContext()).setCommendType(0);
            } else {
                binding.ivRecommendType.setVisibility(View.VISIBLE);
            }

        });

        //服务器init 之后，请求查询学习统计
        recommendViewModel.getRecommendInitResult().observe(getViewLifecycleOwner(), integerEvent -> {
            // The init result is handled once; any value triggers a statistics
            // refresh.
            Integer result = integerEvent.getContentIfNotHandled();
            if (result != null) {
                learningInfoViewModel.query("0");
            }
        });

        // A fresh creation queries the statistics. A recreation skips the query and reads back
        // startTime, which onSaveInstanceState put into localViewModel.
        if (savedInstanceState == null) {
            learningInfoViewModel.query("0");
        } else {
            startTime = localViewModel.get("startTime");
        }
        return binding.getRoot();
    }

    private void updateCardContent(LearningInfoDto dto) {
        // 更新卡片中的内容
        binding.tvOverallProgress.setText(String.valueOf(dto.getSuccessSentences()));
        binding.tvTodayGoal.setText(String.valueOf(dto.getTotalSentences()));
        // A value of 0 shows "--"; any other value is treated as milliseconds and shown in seconds
        // with an "s" suffix. The speaking value below follows the same rule.
        if (dto.getListenProficiency() == 0) {
            binding.tvListenProficiency.setText("--");
        } else {
            binding.tvListenProficiency.setText(TimeUtils.millisecondsToSecondsFormatted(dto.getListenProficiency()) + "s");
        }

        if (dto.getSpeakProficiency() == 0) {
            binding.tvSpeakProficiency.setText("--");
        } else {
            binding.tvSpeakProficiency.setText(TimeUtils.millisecondsToSecondsFormatted(dto.getSpeakProficiency()) + "s");
        }

        // Percentage of successful sentences, truncated by the int cast: 7 of 9 gives 77.7, shown
        // as 77. A total of 0 yields 0 instead of dividing by zero.
        binding.progressOverall.setProgress(dto.getTotalSentences() > 0 ? (int) (dto.getSuccessSentences() * 100.0 / dto.getTotalSentences()) : 0);

        // 更新 听力任务
        binding.tvListenLearningTask.setText(String.valueOf(dto.getListenLearningTask()));
        binding.tvListenReviewTask.setText(String.valueOf(dto.getListenReviewTask()));

        // 更新 口语任务
        binding.tvSpeakLearningTask.setText(String.valueOf(dto.getSpeakLearningTask()));
        binding.tvSpeakReviewTask.setText(String.valueOf(dto.getSpeakReviewTask()));

        // 更新 听力学习进度概况
        binding.tvListenNotPass.setText(String.valueOf(dto.getListenLearning() + dto.getNewSentences()));
        binding.tvListenLowLevel.setText(String.valueOf(dto.getListenLowLevel()));
        binding.tvListenMediumLevel.setText(String.valueOf(dto.getListenMediumLevel()));
        binding.tvListenHighLevel.setText(String.valueOf(dto.getListenHighLevel()));


        // 更新 口语学习进度概况
        binding.tvSpeakNotPass.setText(String.valueOf(dto.getSpeakLearning()));
        binding.tvSpeakLowLevel.setText(String.valueOf(dto.getSpeakLowLevel()));
        binding.tvSpeakMediumLevel.setText(String.valueOf(dto.getSpeakMediumLevel()));
        binding.tvSpeakHighLevel.setText(String.valueOf(dto.getSpeakHighLevel()));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept in the fragment-scoped localViewModel rather than in the Bundle, and read back in
        // onCreateView when savedInstanceState is non-null.
        localViewModel.put("startTime", startTime);
    }


    /**
     * Only the opened callback acts: it calls loadFragmentIfNeeded each time the drawer finishes
     * opening.
     */
    class MyDrawListener implements DrawerLayout.DrawerListener {

        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
            loadFragmentIfNeeded();
        }

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {

        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    }

    private void loadFragmentIfNeeded() {
    }

    private void onShowLayout() {
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }


    private void onShowMainMenu(View view) {
        String[] items = {"听力熟练度", "口语熟练度", "学习日志", "生词本", "收藏夹", "设置", "新手教程"};
        // 创建 PopupMenu
        CustomPopupMenu popupMenu = new CustomPopupMenu(items, new CustomPopupMenu.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(int index) {
                // Indices follow the items array: 0 listening proficiency, 1 speaking proficiency,
                // 2 learn log, 3 word book, 4 favourites, 5 settings. The final else catches 6 and
                // any other index and opens help.
                if (index == 0) {
                    Intent intent = new Intent(requireActivity(), ListenWindmillActivity.class);
                    startActivity(intent);

                } else if (index == 1) {
                    Intent intent = new Intent(requireActivity(), SpeakProficiencyActivity.class);
                    startActivity(intent);

                } else if (index == 2) {
                    Intent intent = new Intent(requireActivity(), LearnLogActivity.class);
                    startActivity(intent);
                } else if (index == 3) {
                    // 跳转到WordsActivity
                    Intent intent = new Intent(requireActivity(), WordsActivity.class);
                    startActivity(intent);

                } else if (index == 4) {
                    // 跳转到 SentenceLearnListActivity
                    Intent intent = new Intent(requireActivity(), SentenceLearnListActivity.class);
                    // The list screen receives type "collect" and book "0", the same book id used
                    // for statistics and logs.
                    intent.putExtra("type", "collect");
                    intent.putExtra("bookId", "0");
                    startActivity(intent);

                } else if (index == 5) {
                    Intent intent = new Intent(requireActivity(), SetupActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(requireActivity(), HelpActivity.class);
                    startActivity(intent);

                }
            }
        });

        // The main menu shows no selected marker, unlike the recommend type menu, which marks the
        // stored choice through select.
        popupMenu.showSelectedImage(false);

        // 显示菜单
        popupMenu.show(view);
    }


    private void onShowRecommendTypeMenu(View view) {
        String[] items = {"基础练习", "对话短文综合练习", "基础练习+高阶综合"};
        // 创建 PopupMenu
        CustomPopupMenu popupMenu = new CustomPopupMenu(items, new CustomPopupMenu.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(int index) {
                PreferencesHelper preferencesHelper = new PreferencesHelper(requireContext());
                // The menu index maps directly to stored types 0 to 2; an index outside that range
                // changes nothing.
                if (index == 0) {
                    preferencesHelper.setCommendType(0);
                } else if (index == 1) {
                    preferencesHelper.setCommendType(1);
                } else if (index == 2) {
                    preferencesHelper.setCommendType(2);
                }

            }
        });
        // The stored type is marked as the current choice before the menu is shown, so reopening
        // the menu reflects the last pick or the reset to 0.
        PreferencesHelper preferencesHelper = new PreferencesHelper(requireContext());
        popupMenu.select(preferencesHelper.getCommendType());
        // 显示菜单
        popupMenu.show(view);
    }

}
