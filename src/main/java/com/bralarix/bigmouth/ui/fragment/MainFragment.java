/*
 * Home screen that shows the user's learning totals, today's progress against a target and
 * membership expiry, and opens the other learning screens. Data comes from the activity-scoped
 * LearningOutcomesViewModel. Its learn-info observer stores the DTO, copies the user config into
 * the app-wide UserSetup and redraws through refreshView. Screens opened through
 * activityResultLauncher trigger a fresh query when they return RESULT_OK, which feeds the same
 * observer. The left drawer hosts a MainLearnRoadMapFragment: it is added the first time the
 * drawer opens and asked to re-query on each later opening.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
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

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.application.config.UserSetup;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningOutcomesDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserConfigValue;
import com.bralarix.bigmouth.databinding.FragmentMainBinding;
import com.bralarix.bigmouth.ui.activity.AppBuyActivity;
import com.bralarix.bigmouth.ui.activity.SentenceListActivity;
import com.bralarix.bigmouth.ui.activity.SetupActivity;
import com.bralarix.bigmouth.ui.activity.SetupDetailActivity;
import com.bralarix.bigmouth.ui.activity.SimpleUtilsActivity;
import com.bralarix.bigmouth.ui.activity.UserRightsActivity;
import com.bralarix.bigmouth.ui.activity.WordsActivity;
import com.bralarix.bigmouth.ui.activity.calendar.CalendarActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.LearnLogActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceLearnListActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceLearningRecommendActivity;
import com.bralarix.bigmouth.utils.CustomPopupMenu;
import com.bralarix.bigmouth.utils.DateUtils;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.PreferencesHelperUtils;
import com.bralarix.bigmouth.viewmodel.web.LearnLogViewModel;
import com.bralarix.bigmouth.viewmodel.web.LearningOutcomesViewModel;

import java.util.Date;

public class MainFragment extends Fragment {

    FragmentMainBinding binding;

    LearnLogViewModel learnLogViewModel;
    LocalViewModel localViewModel;
    LearningOutcomesViewModel learningOutcomesViewModel;
    /**
     * Latest outcomes delivered by the observer; stays null until the first query answers, and
     * startLearning and refreshView do nothing while it is null.
     */
    LearningOutcomesDto learningOutcomesDto;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three ViewModels are scoped to the host activity, so their data outlives this
        // fragment's view and instance and is shared with other fragments of the same activity.
        learnLogViewModel = new ViewModelProvider(requireActivity()).get(LearnLogViewModel.class);
        localViewModel = new ViewModelProvider(requireActivity()).get(LocalViewModel.class);
        learningOutcomesViewModel = new ViewModelProvider(requireActivity()).get(LearningOutcomesViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentMainBinding.inflate(inflater, container, false);

        // initView needs the binding, so it runs only after inflation; it also registers the
        // result launcher, which must exist before any click handler calls launch.
        initView();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private ActivityResultLauncher<Intent> activityResultLauncher;
    private void initView() {

        // Any screen started through this launcher that finishes with RESULT_OK causes the
        // outcomes to be re-queried; the new value then reaches the learn-info observer and
        // refreshes the counters.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                String type = data.getStringExtra("type");
                learningOutcomesViewModel.query();
            }
        });

        binding.tvTip.setOnClickListener(this::onShowAppBuy);
        binding.imageViewListenTrainEx.setOnClickListener(this::onShowListenSlow);
        binding.imageViewSpeakTrainEx.setOnClickListener(this::onShowSpeakSlow);
        binding.imageViewMenuLeft.setOnClickListener(this::onShowMore);
        binding.imageViewMenuRight.setOnClickListener(this::onShowMainMenu);
        binding.ivUserConfig.setOnClickListener(this::userConfig);

        // Taps go through startLearning, which may show a one-time setup prompt instead of opening
        // the lesson screen.
        binding.btnStartLearning.setOnClickListener(view -> {
            startLearning();
        });

        binding.linearLayoutMainTip.setOnClickListener(this::showMainTip);

        // 获取 leftDrawer 的布局参数
        ViewGroup.LayoutParams layoutParams = binding.leftDrawer.getLayoutParams();
        // 设置宽度为屏幕宽度的五分之四
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        // 设置修改后的布局参数
        binding.leftDrawer.setLayoutParams(layoutParams);

        // 设置监听
        binding.drawerLayout.addDrawerListener(new MyDrawListener());

        // Runs on every new outcomes value while the view is alive. A missing config JSON falls
        // back to a default UserConfigValue, so UserSetup is always overwritten with values from
        // the latest data.
        learningOutcomesViewModel.getLearnInfo().observe(getViewLifecycleOwner(), data -> {
            learningOutcomesDto = data;
            String learnConfig = data.getUserConfigJson();
            UserConfigValue userConfigValue;
            if (learnConfig != null) {
                userConfigValue = JSONObject.parseObject(learnConfig, UserConfigValue.class);
            } else {
                userConfigValue = new UserConfigValue();
            }
            UserSetup userSetup = BigmouthApplication.getInstance().getUserSetup();
            userSetup.setHideStartPage(userConfigValue.getHideStartPage());
            // The stored value is an index, which UserSetup.getSpeed converts into the actual
            // playback speed.
            userSetup.setPlaySpeed(UserSetup.getSpeed(userConfigValue.getPlaySpeedIndex()));
            userSetup.setTrainCountTargetIndex(userConfigValue.getTrainCountTarget());

            refreshView();

            // A user with no sentences yet sees the introduction dialog each time data with a zero
            // total arrives, not only once.
            if (learningOutcomesDto.getTotalSentences() == 0) {
                showMainTip(null);
            }

        });

        //练习配置变化时重新加载数据
        learningOutcomesViewModel.getSentenceExConfig().observe(getViewLifecycleOwner(), data -> {
            // Re-query only when getContentIfNotHandled returns non-null content.
            if (data.getContentIfNotHandled() != null) {
                learningOutcomesViewModel.query();
            }

        });

        // If the shared ViewModel already holds data, the observer redelivers it once the view
        // lifecycle starts. The direct refreshView call paints at once only when this instance
        // kept learningOutcomesDto; otherwise it stops at its null check.
        if (learningOutcomesViewModel.getLearnInfo().getValue() == null) {
            learningOutcomesViewModel.query();
        } else {
            refreshView();
        }
    }

    private void startLearning() {
        // Taps before the first data arrives are ignored.
        if (learningOutcomesDto == null) return;
        PreferencesHelperUtils preferencesHelper = PreferencesHelperUtils.buildMainPreferences(getContext());

        // The level prompt appears only for a user with zero sentences and only while the
        // "step_config" flag is unset. The flag is written before the user answers, so the prompt
        // shows once per preferences store, even if the dialog is dismissed.
        if (learningOutcomesDto.getTotalSentences() == 0 && !preferencesHelper.getBoolean("step_config", false)) {
            needStepConfig();
            preferencesHelper.putBoolean("step_config", true);
            return;
        }

        //直接开始
        Intent intent = new Intent(getContext(), SentenceLearningRecommendActivity.class);
        activityResultLauncher.launch(intent);

    }

    private void needStepConfig() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示")
                .setMessage("开始学习前，先设置学习起点级别");

        // The settings screen is opened with plain startActivity, so returning from it does not
        // trigger the launcher's re-query.
        builder.setPositiveButton("设置", (dialog, which) -> {
            Intent intent = new Intent(requireActivity(), SetupDetailActivity.class);
            intent.putExtra("type", "recommendType");
            startActivity(intent);

        });
        // Skipping setup goes through the launcher, the same path as a direct start, so a
        // RESULT_OK return refreshes the counters.
        builder.setNegativeButton("直接学习", (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent(getContext(), SentenceLearningRecommendActivity.class);
            activityResultLauncher.launch(intent);
        });
        // 创建并显示对话框
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    private void showLearned(View v) {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("已掌握标准说明")
                .setMessage("\n1、听力闯关成功\n" +
                        "\n2、口语闯关成功\n")
                .show();
    }

    private void showTodayCount(View v) {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("今日有效练习包括")
                .setMessage("\n1、新句子有效学习，失败的不算\n" +
                        "\n2、已经掌握的句子的有效复习，失败的不算\n")
                .show();
    }



    private void onShowAppBuy(View v) {

        startActivity(new Intent(getContext(), AppBuyActivity.class));
    }

    private void showMainTip(View v) {

        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("SayNow：把英语练成本能反应")
                .setMessage("传统英语：\n\t\"学很多，但不会用\"。\n" + "SayNow：\n\t\"通过深度训练和智能复习，我们帮你把每句英语都练成你的能力\"。")
                .show();
    }

    private void userConfig(@NonNull View v) {
        Intent intent = new Intent(getContext(), SimpleUtilsActivity.class);
        intent.putExtra("fragment_name", "UserConfigFragment");
        activityResultLauncher.launch(intent);
    }

    /**
     * Opens the sentence list filtered by type "strong_listen_slow"; bookId is passed as the
     * string "0", not as a number.
     */
    private void onShowListenSlow(@NonNull View v) {
        Intent intent = new Intent(v.getContext(), SentenceLearnListActivity.class);
        intent.putExtra("type", "strong_listen_slow");
        intent.putExtra("bookId", "0");
        startActivity(intent);
    }

    private void onShowSpeakSlow(@NonNull View v) {
        Intent intent = new Intent(v.getContext(), SentenceLearnListActivity.class);
        intent.putExtra("type", "strong_speak_slow");
        intent.putExtra("bookId",  "0");
        startActivity(intent);
    }

    private void onShowMore(@NonNull View v) {

        Intent intent = new Intent(v.getContext(), SimpleUtilsActivity.class);
        intent.putExtra("fragment_name", "LearningStatisticsFragment");
        startActivity(intent);

    }

    private void onShowMainRoadRoad(@NonNull View v) {

        Intent intent = new Intent(v.getContext(), SimpleUtilsActivity.class);
        intent.putExtra("fragment_name", "MainLearnRoadMapFragment");
        startActivity(intent);

    }

    /**
     * Re-parses the config JSON from the DTO itself instead of reading UserSetup, so the target
     * shown always matches the data being drawn.
     */
    private void refreshView() {
        if (learningOutcomesDto == null) return;
        int targetCountIndex = 0;
        String learnConfig = learningOutcomesDto.getUserConfigJson();
        if (learnConfig != null) {
           UserConfigValue userConfigValue = JSONObject.parseObject(learnConfig, UserConfigValue.class);
           targetCountIndex = userConfigValue.getTrainCountTarget();
           // An index at or beyond the length of the target array falls back to index 0.
           if (targetCountIndex >= UserSetup.trainCountTarget.length) targetCountIndex = 0;
        }

        binding.tvLearned.setText("" + learningOutcomesDto.getSpeakCount());
        // Study days are shown plus one; a stored value of 0 shows as 1.
        binding.tvDays.setText("" + (learningOutcomesDto.getStudyDays() + 1));
        // The total adds today's points to the accumulated points; for example 5 daily and 120
        // summed shows 125.
        binding.tvSumCount.setText("" + (learningOutcomesDto.getDailyEffortPoints() + learningOutcomesDto.getSumEffortPoints()));

        // Today's count adds level improvements and reviews, e.g. 3 + 2 shows "5/<target>". The
        // progress bar uses the same target as its maximum, so it fills when the count reaches the
        // target.
        int todayCount = learningOutcomesDto.getTodayLevelImprove() + learningOutcomesDto.getTodayReview();
        binding.tvTodayCount.setText(todayCount + "/" + UserSetup.trainCountTarget[targetCountIndex]);

        binding.tvToday.setText("今日(" + DateUtils.formatDate(new Date(), "M.d" )+ ")有效练习");
        binding.progressToday.setMax(UserSetup.trainCountTarget[targetCountIndex]);
        binding.progressToday.setProgress(todayCount);

        // The button reads "start" when no effort points were earned today, otherwise "continue".
        if (learningOutcomesDto.getDailyEffortPoints() == 0) {
            binding.btnStartLearning.setText("开始学习");
        } else {
            binding.btnStartLearning.setText("继续学习");
        }

        // More than 7 days left hides the tip but keeps its space (INVISIBLE). A negative value
        // shows the expired text. Values from 0 to 7 show the day count, e.g. 3 gives
        // "会员3天到期,点击查看". In every visible case a tap opens the purchase screen.
        int expire = DateUtils.expirationDays(learningOutcomesDto.getExpiration());
        if (expire > 7) {
            binding.tvTip.setVisibility(View.INVISIBLE);
        } else if (expire < 0) {
            binding.tvTip.setText("会员已到期,点击查看");
            binding.tvTip.setVisibility(View.VISIBLE);
        } else {
            binding.tvTip.setText("会员" + expire + "天到期,点击查看");
            binding.tvTip.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    // 实现 DrawerListener 接口，以便在抽屉打开时加载或刷新路线图
    class MyDrawListener implements DrawerLayout.DrawerListener {
        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
            // 当抽屉栏被拉出时调用
            loadFragmentIfNeeded();
        }

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {
        }

        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            // 当抽屉栏状态改变时调用；newState 的值可以是 DrawerLayout.STATE_IDLE，
            // DrawerLayout.STATE_DRAGGING 或 DrawerLayout.STATE_SETTLING
        }
    }

    private void onShowLayout() {
        if (!isAdded() || isDetached()|| binding == null|| binding.drawerLayout == null) {
            return;
        }
        try {
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }


            if (!binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.openDrawer(GravityCompat.START);
            }
        } catch (Exception e) {
            // 捕获任何异常，避免崩溃
            e.printStackTrace();
        }
    }

    private void onShowMainMenu(View view) {
        // A menu position is the index into this array, and the click handler branches on that
        // index.
        String[] items = { "成长路线图", "句子集合", "热力图🔥","学习记录", "生词本", "我的" };

        CustomPopupMenu popupMenu = new CustomPopupMenu(items, new CustomPopupMenu.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                if (position == 0) {//成长路线图
                    onShowMainRoadRoad(view);
                } else if (position == 1) {//显示句子列表
                    Intent intent = new Intent(requireActivity(), SentenceListActivity.class);
                    startActivity(intent);

                }  else if (position == 2) {//热力图
                    Intent intent = new Intent(requireActivity(), CalendarActivity.class);

                    startActivity(intent);
                } else if (position == 3) {//学习记录
                    Intent intent = new Intent(requireActivity(), LearnLogActivity.class);
                    startActivity(intent);

                } else if (position == 4) {//生词本
                    Intent intent = new Intent(requireActivity(), WordsActivity.class);
                    startActivity(intent);
                } else if (position == 5) {//设置
                    Intent intent = new Intent(requireActivity(), SetupActivity.class);
                    startActivity(intent);
                } else if (position == 6) {//会员
                    Intent intent = new Intent(requireActivity(), UserRightsActivity.class);
                    startActivity(intent);
                }
            }
        });

        popupMenu.showSelectedImage(false);
        popupMenu.show(view);
    }


    /**
     * Only this method places a fragment in left_drawer, so the cast below assumes the container
     * holds a MainLearnRoadMapFragment.
     */
    private void loadFragmentIfNeeded() {
        // 检查 Fragment 是否已经被添加到布局中
        Fragment existingFragment = getChildFragmentManager().findFragmentById(R.id.left_drawer);
        // A new fragment queries by itself in onCreateView, so only an existing one needs an
        // explicit query to pick up fresh data on reopen.
        if (existingFragment == null) {
            // 如果 Fragment 不存在，创建新的 Fragment 并添加到布局中
            MainLearnRoadMapFragment newFragment = MainLearnRoadMapFragment.newInstance();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.left_drawer, newFragment)
                    .commit();
        } else {
            ((MainLearnRoadMapFragment)existingFragment).query();
        }
    }

}
