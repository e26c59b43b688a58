/*
 * Shows the learning statistics for the current book and opens filtered sentence lists from them.
 * onCreateView subscribes to two LiveData streams from the fragment-scoped LearningCountViewModel,
 * wires the click handlers and requests both statistics for the current book unless a restored
 * instance already holds them. Level counts fill three columns: level 0 on the left, 1 in the
 * centre and 2 on the right, each with a total and up to eight group cells. A receiver registered
 * in onStart and removed in onStop asks for fresh counts when a data-change broadcast arrives. The
 * popup menu and the target dialogs act on the view model and on the current level held by
 * BigmouthApplication.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.application.config.BusinessConfig;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningBookCountVo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LevelCountCo;
import com.bralarix.bigmouth.databinding.FragmentMainPageBinding;
import com.bralarix.bigmouth.infrastructure.preferences.PreferencesHelper;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceProWebActivity;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.viewmodel.web.LearningCountViewModel;

import java.util.List;

public class MainPageFragment extends Fragment {

    /**
     * Used, with the fixed "onStart" key, to look up the open counter that decides whether the
     * guide dialog is shown.
     */
    private final String TAG = "MainPageFragment";
    /**
     * Assigned in onCreateView; observers, listeners and dialogs all reach the views through it,
     * so none of them may run before the view is created.
     */
    FragmentMainPageBinding binding;
    LearningCountViewModel learningCountViewModel;
    PreferencesHelper preferencesHelper;
    LocalViewModel localViewModel;
    /**
     * Id of the book whose statistics were last requested. It is parked in localViewModel on save
     * so a recreated view can tell whether the book has changed.
     */
    private String bookId;

    public static MainPageFragment newInstance() {
        return new MainPageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment, so they survive a configuration change
        // with the fragment. That is what lets localViewModel carry bookId across recreation
        // without the Bundle.
        learningCountViewModel = new ViewModelProvider(this).get(LearningCountViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMainPageBinding.inflate(inflater, container, false);
        // Created here rather than in onStart, and onStart reads it. This works because
        // onCreateView always runs before onStart.
        preferencesHelper = new PreferencesHelper(getContext());
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and a
        // recreated view registers a fresh observer without duplicates.
        learningCountViewModel.getLevelCounts().observe(getViewLifecycleOwner(), new Observer<List<LevelCountCo>>() {
            @Override
            public void onChanged(List<LevelCountCo> levelCountCos) {
                // Every emission redraws from scratch. Without this reset, a column or group cell
                // shown for an earlier list would stay visible after its count dropped to zero.
                clearGroup();
                // Sums the totals of the levels actually shown. A level with zero sentences adds
                // nothing, and levels other than 0, 1 and 2 are ignored.
                int sentenceCount = 0;
                for (LevelCountCo levelCountCo : levelCountCos) {
                    // Level 2 goes to the right column. Example: sentenceCount 10 with group0 10
                    // shows only the total "10". sentenceCount 10 with group0 4 and group2 6 also
                    // opens the detail row with R0 "4" and R2 "6", while R1 and R3 to R7 stay
                    // hidden.
                    if (levelCountCo.getLevel() == 2) {
                        // A level with no sentences leaves its column hidden, as clearGroup left
                        // it, and is not added to the total.
                        if (levelCountCo.getSentenceCount() == 0) {
                            continue;
                        }
                        binding.layoutRight.setVisibility(View.VISIBLE);
                        binding.textViewTargetGroupR.setText("" + levelCountCo.getSentenceCount());
                        sentenceCount = sentenceCount + levelCountCo.getSentenceCount();
                        // When every sentence is still in group 0, a breakdown would repeat the
                        // total, so the detail row stays hidden.
                        if (levelCountCo.getSentenceCount() == levelCountCo.getGroup0()) {
                            continue;
                        }
                        binding.layoutRightDetail.setVisibility(View.VISIBLE);
                        // Each cell is made visible only for a non-zero count. Cells for empty
                        // groups keep the GONE state that clearGroup set, so stale text in them is
                        // never seen.
                        if (levelCountCo.getGroup0() != 0) {
                            binding.textViewTargetGroupR0.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupR0.setText("" + levelCountCo.getGroup0());
                        }
                        if (levelCountCo.getGroup1() != 0) {
                            binding.textViewTargetGroupR1.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupR1.setText("" + levelCountCo.getGroup1());
                        }
                        if (levelCountCo.getGroup2() != 0) {
                            binding.textViewTargetGroupR2.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupR2.setText("" + levelCountCo.getGroup2());
                        }
                        if (levelCountCo.getGroup3() != 0) {
                            binding.textViewTargetGroupR3.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupR3.setText("" + levelCountCo.getGroup3());
                        }
                        if (levelCountCo.getGroup4() != 0) {
                            binding.textViewTargetGroupR4.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupR4.setText("" + levelCountCo.getGroup4());
                        }
                        if (levelCountCo.getGroup5() != 0) {
                            binding.textViewTargetGroupR5.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupR5.setText("" + levelCountCo.getGroup5());
                        }
                        if (levelCountCo.getGroup6() != 0) {
                            binding.textViewTargetGroupR6.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupR6.setText("" + levelCountCo.getGroup6());
                        }

                        if (levelCountCo.getGroup7() != 0) {
                            binding.textViewTargetGroupR7.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupR7.setText("" + levelCountCo.getGroup7());
                        }
                    } else if (levelCountCo.getLevel() == 1) {
                        if (levelCountCo.getSentenceCount() == 0) {
                            continue;
                        }

                        binding.layoutCenter.setVisibility(View.VISIBLE);
                        binding.textViewTargetGroupC.setText("" + levelCountCo.getSentenceCount());
                        sentenceCount = sentenceCount + levelCountCo.getSentenceCount();
                        if (levelCountCo.getSentenceCount() == levelCountCo.getGroup0()) {
                            continue;
                        }
                        binding.layoutCenterDetail.setVisibility(View.VISIBLE);
                        if (levelCountCo.getGroup0() != 0) {
                            binding.textViewTargetGroupC0.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupC0.setText("" + levelCountCo.getGroup0());
                        }
                        if (levelCountCo.getGroup1() != 0) {
                            binding.textViewTargetGroupC1.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupC1.setText("" + levelCountCo.getGroup1());
                        }
                        if (levelCountCo.getGroup2() != 0) {
                            binding.textViewTargetGroupC2.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupC2.setText("" + levelCountCo.getGroup2());
                        }
                        if (levelCountCo.getGroup3() != 0) {
                            binding.textViewTargetGroupC3.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupC3.setText("" + levelCountCo.getGroup3());
                        }
                        if (levelCountCo.getGroup4() != 0) {
                            binding.textViewTargetGroupC4.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupC4.setText("" + levelCountCo.getGroup4());
                        }
                        if (levelCountCo.getGroup5() != 0) {
                            binding.textViewTargetGroupC5.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupC5.setText("" + levelCountCo.getGroup5());
                        }
                        if (levelCountCo.getGroup6() != 0) {
                            binding.textViewTargetGroupC6.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupC6.setText("" + levelCountCo.getGroup6());
                        }

                        if (levelCountCo.getGroup7() != 0) {
                            binding.textViewTargetGroupC7.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupC7.setText("" + levelCountCo.getGroup7());
                        }

                    } else if (levelCountCo.getLevel() == 0) {
                        if (levelCountCo.getSentenceCount() == 0) {
                            continue;
                        }
                        binding.layoutLeft.setVisibility(View.VISIBLE);
                        binding.textViewTargetGroupL.setText("" + levelCountCo.getSentenceCount());
                        sentenceCount = sentenceCount + levelCountCo.getSentenceCount();
                        if (levelCountCo.getSentenceCount() == levelCountCo.getGroup0()) {
                            continue;
                        }
                        binding.layoutLeftDetail.setVisibility(View.VISIBLE);
                        if (levelCountCo.getGroup0() != 0) {
                            binding.textViewTargetGroupL0.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupL0.setText("" + levelCountCo.getGroup0());
                        }
                        if (levelCountCo.getGroup1() != 0) {
                            binding.textViewTargetGroupL1.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupL1.setText("" + levelCountCo.getGroup1());
                        }
                        if (levelCountCo.getGroup2() != 0) {
                            binding.textViewTargetGroupL2.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupL2.setText("" + levelCountCo.getGroup2());
                        }
                        if (levelCountCo.getGroup3() != 0) {
                            binding.textViewTargetGroupL3.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupL3.setText("" + levelCountCo.getGroup3());
                        }
                        if (levelCountCo.getGroup4() != 0) {
                            binding.textViewTargetGroupL4.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupL4.setText("" + levelCountCo.getGroup4());
                        }
                        if (levelCountCo.getGroup5() != 0) {
                            binding.textViewTargetGroupL5.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupL5.setText("" + levelCountCo.getGroup5());
                        }
                        if (levelCountCo.getGroup6() != 0) {
                            binding.textViewTargetGroupL6.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupL6.setText("" + levelCountCo.getGroup6());
                        }

                        if (levelCountCo.getGroup7() != 0) {
                            binding.textViewTargetGroupL7.setVisibility(View.VISIBLE);
                            binding.textViewTargetGroupL7.setText("" + levelCountCo.getGroup7());
                        }
                    }
                }
                // An empty list, or one whose levels are all empty, gives a total of "0" with all
                // three columns hidden.
                binding.textViewSentenceCount.setText("" + sentenceCount);
            }
        });


        // Only the first element is read. An empty list leaves the play, read and translate counts
        // showing their previous text.
        learningCountViewModel.getBookLearningCounts().observe(getViewLifecycleOwner(), new Observer<List<LearningBookCountVo>>() {
            @Override
            public void onChanged(List<LearningBookCountVo> learningBookCountVos) {
                // Guards the get(0) below against an empty list.
                if (learningBookCountVos.size() > 0) {
                    LearningBookCountVo countVo = learningBookCountVos.get(0);
                    binding.textViewPlayTimes.setText("" + countVo.getPlayCount());
                    binding.textViewReadTimes.setText("" + countVo.getReadCount());
                    binding.textViewTranslateTimes.setText("" + countVo.getTranslateCount());
                }
            }
        });


        // Hides every column before any data arrives. LiveData holds back delivery until the view
        // lifecycle is started, so this reset always happens before the first onChanged.
        clearGroup();
        // Listeners are attached to all cells, hidden or not. A hidden cell cannot be tapped, so
        // only the visible ones respond.
        setListener();

        binding.imageViewBack.setOnClickListener((view) -> {
            // The back icon closes the whole host activity, not just this fragment.
            getActivity().finish();
        });
        //按钮-菜单
        binding.imageViewMenu.setOnClickListener((view) -> {
            // The menu is anchored to the tapped icon. Each handled item returns true to consume
            // the click, and any other id returns false.
            PopupMenu menu = new PopupMenu(getContext(), view);
            menu.getMenuInflater().inflate(R.menu.main_pop_menu, menu.getMenu());
            menu.setOnMenuItemClickListener((menuItem) -> {
                int id = menuItem.getItemId();
                if (id == R.id.menu_item_countGroup) {
                    learningCountViewModel.splitLevelGroup();
                    return true;
                }

                // Opens the target picker, which changes the current level and the label below.
                if (id == R.id.menu_item_setTarget) {
                    onSetTarget();
                    return true;
                }

                if (id == R.id.menu_item_resetLevel) {
                    learningCountViewModel.resetLevel();
                    return true;
                }

                return false;
            });
            menu.show();
        });

        binding.imageViewTargetHelp.setOnClickListener((view) -> {
            onShowTargetHelp();
        });

        // The label reflects the level held by the application object at view creation.
        // onSetTarget refreshes it after a choice.
        binding.textViewTarget.setText(BusinessConfig.getTargetTypeName(BigmouthApplication.getInstance().getCurrLevel()));

        // A null Bundle means a first creation, so both statistics are always requested for the
        // current book and its id is recorded.
        if (savedInstanceState== null) {
            bookId = BigmouthApplication.getInstance().getCurrBookCo().getBookId();
            learningCountViewModel.levelCount(bookId);
            learningCountViewModel.getLearningCountByBook(bookId);
        }else {
            // Reads the id that onSaveInstanceState put into localViewModel. It is null when the
            // process was killed and the view model is new, which counts as a changed book.
            bookId = localViewModel.get("bookId");
            // If the current book differs from the saved one, both statistics are requested
            // again here.
            if (!BigmouthApplication.getInstance().getCurrBookCo().getBookId().equals(bookId)) {
                bookId = BigmouthApplication.getInstance().getCurrBookCo().getBookId();
                learningCountViewModel.levelCount(bookId);
                learningCountViewModel.getLearningCountByBook(bookId);
            }
        }

        // The root of the inflated binding becomes this fragment's view.
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id is stored in the fragment-scoped view model, not in outState. It therefore lasts
        // only as long as that view model does.
        localViewModel.put("bookId", bookId);
    }

    //接收数据更改广播
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        // Intents without an action are ignored. Only the matching action triggers a refresh, and
        // it calls the no-argument overloads, unlike the bookId overloads used in onCreateView.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "com.bralarix.bigmouth.Sentence.Learning.CALL_ACCEPT": {
                    //句组更改后刷新统计
                    learningCountViewModel.levelCount();
                    learningCountViewModel.getLearningCountByBook();
                    break;
                }
            }

        }

    };
    /**
     * Registration here and removal in onStop keep exactly one active registration while the
     * fragment is started. That way no broadcast is handled while it is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        // The filter takes its action from a string resource, while onReceive compares the action
        // against a literal string.
        intentFilter.addAction(getString(R.string.intent_filter_data_change));
        //注册广播
        if (Build.VERSION.SDK_INT>=33){
            this.requireActivity().registerReceiver(actionReceiver,intentFilter,Context.RECEIVER_EXPORTED);
        }else {
            this.requireActivity().registerReceiver(actionReceiver,intentFilter);
        }

        // A count below 1 means the guide has never been shown. The counter is raised before the
        // dialog appears, so the guide shows once even if it is closed right away.
        int openTimes = preferencesHelper.getOpenTimes(TAG,"onStart");
        if (openTimes<1){
            //累加打开次数
            preferencesHelper.addOpenTimes(TAG,"onStart");
            // Built on the activity context; closing it only dismisses it.
            AlertDialog.Builder  builder = new AlertDialog.Builder(this.requireActivity());
            builder.setTitle("训练提效指导思想");
            builder.setMessage("(1)选择经典材料逐句学透\n" +
                    "(2)分阶段设定明确的学习目标\n" +
                    "(3)根据熟悉程度把句子分组，并以不同的频率进行复习！\n" +
                    "(4)打乱句子顺序，提高听力训练效果");
            builder.setPositiveButton("关闭", (dialog, which) -> {
                dialog.dismiss();
            });
            builder.create().show();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering a receiver that is not registered throws IllegalArgumentException. The
        // unconditional registration in onStart keeps this call balanced.
        this.requireActivity().unregisterReceiver(actionReceiver);
    }

    /**
     * Returns the screen to its empty state: all three columns and detail rows hidden, the totals
     * set to "0" and all 24 group cells hidden. The group cells keep their old text but are only
     * made visible after new text is set.
     */
    private void clearGroup() {
        binding.layoutLeft.setVisibility(View.GONE);
        binding.layoutCenter.setVisibility(View.GONE);
        binding.layoutRight.setVisibility(View.GONE);

        binding.layoutLeftDetail.setVisibility(View.GONE);
        binding.layoutCenterDetail.setVisibility(View.GONE);
        binding.layoutRightDetail.setVisibility(View.GONE);

        binding.textViewTargetGroupL.setText("0");
        binding.textViewTargetGroupC.setText("0");
        binding.textViewTargetGroupR.setText("0");

        binding.textViewTargetGroupC0.setVisibility(View.GONE);
        binding.textViewTargetGroupC1.setVisibility(View.GONE);
        binding.textViewTargetGroupC2.setVisibility(View.GONE);
        binding.textViewTargetGroupC3.setVisibility(View.GONE);
        binding.textViewTargetGroupC4.setVisibility(View.GONE);
        binding.textViewTargetGroupC5.setVisibility(View.GONE);
        binding.textViewTargetGroupC6.setVisibility(View.GONE);
        binding.textViewTargetGroupC7.setVisibility(View.GONE);

        binding.textViewTargetGroupL0.setVisibility(View.GONE);
        binding.textViewTargetGroupL1.setVisibility(View.GONE);
        binding.textViewTargetGroupL2.setVisibility(View.GONE);
        binding.textViewTargetGroupL3.setVisibility(View.GONE);
        binding.textViewTargetGroupL4.setVisibility(View.GONE);
        binding.textViewTargetGroupL5.setVisibility(View.GONE);
        binding.textViewTargetGroupL6.setVisibility(View.GONE);
        binding.textViewTargetGroupL7.setVisibility(View.GONE);

        binding.textViewTargetGroupR0.setVisibility(View.GONE);
        binding.textViewTargetGroupR1.setVisibility(View.GONE);
        binding.textViewTargetGroupR2.setVisibility(View.GONE);
        binding.textViewTargetGroupR3.setVisibility(View.GONE);
        binding.textViewTargetGroupR4.setVisibility(View.GONE);
        binding.textViewTargetGroupR5.setVisibility(View.GONE);
        binding.textViewTargetGroupR6.setVisibility(View.GONE);
        binding.textViewTargetGroupR7.setVisibility(View.GONE);
    }

    /**
     * Wires each count view to the list it stands for. The grand total opens the whole book, a
     * column total passes group -1 (the whole level), and a group cell passes its level and its
     * group index from 0 to 7.
     */
    private void setListener() {
        //全部
        binding.textViewSentenceCount.setEnabled(true);
        binding.textViewSentenceCount.setOnClickListener((view) -> {
            Intent intent = new Intent(requireActivity(), SentenceProWebActivity.class);
            intent.putExtra("type", "book");
            startActivity(intent);
        });


        //R-level=2 所有
        binding.textViewTargetGroupR.setEnabled(true);
        binding.textViewTargetGroupR.setOnClickListener((view) -> {
            openByGroup(2, -1);
        });
        //R-level=2 group=0
        binding.textViewTargetGroupR0.setEnabled(true);
        binding.textViewTargetGroupR0.setOnClickListener((view) -> {
            openByGroup(2, 0);
        });
        //R-level=2 group=1
        binding.textViewTargetGroupR1.setEnabled(true);
        binding.textViewTargetGroupR1.setOnClickListener((view) -> {
            openByGroup(2, 1);
        });
        //R-level=2 group=2
        binding.textViewTargetGroupR2.setEnabled(true);
        binding.textViewTargetGroupR2.setOnClickListener((view) -> {
            openByGroup(2, 2);
        });
        //R-level=2 group=3
        binding.textViewTargetGroupR3.setEnabled(true);
        binding.textViewTargetGroupR3.setOnClickListener((view) -> {
            openByGroup(2, 3);
        });
        //R-level=2 group=4
        binding.textViewTargetGroupR4.setEnabled(true);
        binding.textViewTargetGroupR4.setOnClickListener((view) -> {
            openByGroup(2, 4);
        });
        //R-level=2 group=5
        binding.textViewTargetGroupR5.setEnabled(true);
        binding.textViewTargetGroupR5.setOnClickListener((view) -> {
            openByGroup(2, 5);
        });
        //R-level=2 group=6
        binding.textViewTargetGroupR6.setEnabled(true);
        binding.textViewTargetGroupR6.setOnClickListener((view) -> {
            openByGroup(2, 6);
        });
        //R-level=2 group=7
        binding.textViewTargetGroupR7.setEnabled(true);
        binding.textViewTargetGroupR7.setOnClickListener((view) -> {
            openByGroup(2, 7);
        });


        //C-level=1 所有
        binding.textViewTargetGroupC.setEnabled(true);
        binding.textViewTargetGroupC.setOnClickListener((view) -> {
            openByGroup(1, -1);
        });
        //C-level=1 group=0
        binding.textViewTargetGroupC0.setEnabled(true);
        binding.textViewTargetGroupC0.setOnClickListener((view) -> {
            openByGroup(1, 0);
        });
        //C-level=1 group=1
        binding.textViewTargetGroupC1.setEnabled(true);
        binding.textViewTargetGroupC1.setOnClickListener((view) -> {
            openByGroup(1, 1);
        });
        //C-level=1 group=2
        binding.textViewTargetGroupC2.setEnabled(true);
        binding.textViewTargetGroupC2.setOnClickListener((view) -> {
            openByGroup(1, 2);
        });
        //C-level=1 group=3
        binding.textViewTargetGroupC3.setEnabled(true);
        binding.textViewTargetGroupC3.setOnClickListener((view) -> {
            openByGroup(1, 3);
        });
        //C-level=1 group=4
        binding.textViewTargetGroupC4.setEnabled(true);
        binding.textViewTargetGroupC4.setOnClickListener((view) -> {
            openByGroup(1, 4);
        });
        //C-level=1 group=5
        binding.textViewTargetGroupC5.setEnabled(true);
        binding.textViewTargetGroupC5.setOnClickListener((view) -> {
            openByGroup(1, 5);
        });
        //C-level=1 group=6
        binding.textViewTargetGroupC6.setEnabled(true);
        binding.textViewTargetGroupC6.setOnClickListener((view) -> {
            openByGroup(1, 6);
        });
        //C-level=1 group=7
        binding.textViewTargetGroupC7.setEnabled(true);
        binding.textViewTargetGroupC7.setOnClickListener((view) -> {
            openByGroup(1, 7);
        });


        //L-level=0 所有
        binding.textViewTargetGroupL.setEnabled(true);
        binding.textViewTargetGroupL.setOnClickListener((view) -> {
            this.openByGroup(0, -1);
        });
        //L-level=0 group=0
        binding.textViewTargetGroupL0.setEnabled(true);
        binding.textViewTargetGroupL0.setOnClickListener((view) -> {
            this.openByGroup(0, 0);
        });
        //L-level=0 group=1
        binding.textViewTargetGroupL1.setEnabled(true);
        binding.textViewTargetGroupL1.setOnClickListener((view) -> {
            this.openByGroup(0, 1);
        });
        //L-level=0 group=2
        binding.textViewTargetGroupL2.setEnabled(true);
        binding.textViewTargetGroupL2.setOnClickListener((view) -> {
            this.openByGroup(0, 2);
        });
        //L-level=0 group=3
        binding.textViewTargetGroupL3.setEnabled(true);
        binding.textViewTargetGroupL3.setOnClickListener((view) -> {
            this.openByGroup(0, 3);
        });
        //L-level=0 group=4
        binding.textViewTargetGroupL4.setEnabled(true);
        binding.textViewTargetGroupL4.setOnClickListener((view) -> {
            this.openByGroup(0, 4);
        });
        //L-level=0 group=5
        binding.textViewTargetGroupL5.setEnabled(true);
        binding.textViewTargetGroupL5.setOnClickListener((view) -> {
            this.openByGroup(0, 5);
        });
        //L-level=0 group=6
        binding.textViewTargetGroupL6.setEnabled(true);
        binding.textViewTargetGroupL6.setOnClickListener((view) -> {
            this.openByGroup(0, 6);
        });
        //L-level=0 group=7
        binding.textViewTargetGroupL7.setEnabled(true);
        binding.textViewTargetGroupL7.setOnClickListener((view) -> {
            this.openByGroup(0, 7);
        });
    }

    /**
     * Example: openByGroup(1, -1) sends type "level" and level 1 with no "group" extra, while
     * openByGroup(0, 3) also sends group 3. The -1 sentinel is turned into an absent extra rather
     * than being sent.
     */
    private void openByGroup(int level, int group) {
        Intent intent = new Intent(this.requireActivity(), SentenceProWebActivity.class);
        intent.putExtra("type", "level");
        intent.putExtra("level", level);
        if (group != -1) {
            intent.putExtra("group", group);
        }
        startActivity(intent);
    }

    /**
     * Evaluated once when the fragment is constructed, so the dialog lists the target types in the
     * order BusinessConfig returned them at that time.
     */
    private final String[] items =  BusinessConfig.getTargetTypes().toArray(new String[0]);
    /**
     * Shows the target types as a list and maps the tapped row to a level as items.length - which.
     * With three items, the first row (which 0) gives level 3 and the last (which 2) gives level
     * 1. Only the label is refreshed; the counts are not requested again.
     */
    private void onSetTarget() {

        Context context = this.requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("设定学习任务");
        builder.setItems(items, (dialog, which) -> {
            //获取选中值;
            BigmouthApplication.getInstance().setCurrLevel(items.length - which);
            binding.textViewTarget.setText(BusinessConfig.getTargetTypeName(BigmouthApplication.getInstance().getCurrLevel()));
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });

        builder.create().show();

    }

    /**
     * Reads the current level when the dialog opens, so the help always matches the latest choice
     * made in onSetTarget. The title and message are looked up from BusinessConfig for that level.
     */
    private void onShowTargetHelp() {
        int currLevel = BigmouthApplication.getInstance().getCurrLevel();

        Context context = this.requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(BusinessConfig.getTargetTypeName(currLevel));
        builder.setMessage(BusinessConfig.getTargetOpHelp(currLevel));
        builder.setNegativeButton("关闭", (dialog, which) -> {
            dialog.dismiss();
        });

        builder.create().show();


    }


}
