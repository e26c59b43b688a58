/*
 * Runs a recommended sentence-practice session one group at a time. A group is requested from
 * RecommendViewModel, and its arrival may show a tip screen, then a start screen. Each sentence
 * then gets a step fragment, each answer leads to a hub screen, and a summary screen ends the
 * group. Fragments drive progress through broadcasts on the data-change action, handled by
 * actionReceiver, while server replies come back through LiveData observers. index, results,
 * status and recommendDto are shared by every handler and read by refreshUi. Idle and active time
 * are accumulated across onStart/onStop and written to a learn log by trainLog.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.recommend.LearnStepManagement;
import com.bralarix.bigmouth.bussines.recommend.Learning;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearnLogCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendResultDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.word.WordDto;
import com.bralarix.bigmouth.databinding.ActivitySentenceLearningRecommendBinding;
import com.bralarix.bigmouth.infrastructure.preferences.PreferencesHelper;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.ui.fragment.LearningHintFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.RecommendEndFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.RecommendStartFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.SentenceHubFragment;
import com.bralarix.bigmouth.utils.IdleTimeTracker;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.utils.ThemeUtils;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.web.AppViewModel;
import com.bralarix.bigmouth.viewmodel.web.LearnLogViewModel;
import com.bralarix.bigmouth.viewmodel.web.RecommendAnswer;
import com.bralarix.bigmouth.viewmodel.web.RecommendViewModel;
import com.bralarix.bigmouth.viewmodel.web.SentenceLearningCoViewModel;
import com.bralarix.bigmouth.viewmodel.web.WordNewViewModel;
import com.bralarix.bigmouth.viewmodel.web.WordViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 句子学习推荐Activity
 * 用于展示后台推荐的句子学习内容
 */
public class SentenceLearningRecommendActivity extends BaseActivity {
    /**
     * Used both as the log tag and as the key under which onCollect counts how often its toast has
     * been shown.
     */
    private final static String TAG = SentenceLearningRecommendActivity.class.getSimpleName();

    /**
     * Drives refreshUi: START and END clear the progress text, LEARNING shows the counter and
     * collect star, and LEARNED also shows the container and sets the next button label.
     */
    enum Status {
        START, LEARNING, LEARNED, END
    }

    /**
     * Copied from the chosen Learning in onStartSentence and sent as the type of every answer
     * result in onUserSelected.
     */
    int learnModelType = 0;
    Status status = Status.START;
    FragmentManager fragmentManager;
    ActivitySentenceLearningRecommendBinding binding;
    WordViewModel wordQueryViewModel;
    WordNewViewModel wordsViewModel;
    LocalViewModel localViewModel;
    SentenceLearningCoViewModel sentenceLearningCoViewModel;
    RecommendViewModel recommendViewModel;
    AppViewModel appViewModel;
    LearnLogViewModel learnLogViewModel;

    /**
     * Set by reTrain so that the next selection skips recording and goes straight to the hub;
     * onNextSentence clears it again.
     */
    boolean isReTrain = false;
    /**
     * Position in the group's sentence list, -1 before the first sentence; onNextSentence
     * pre-increments it, so the first sentence is 0 and reaching the list size ends the group.
     */
    int index = -1;
    /**
     * Stays null until the first recommendation arrives; refreshUi returns early while it is null.
     */
    SentenceLearningRecommendDto recommendDto;
    // 用户答对结果表，used by the fail count.
    List<String> results = new ArrayList<>();
    // 用户回答错误原因表
    Map<String, String> userFailMap = new HashMap<>();
    /**
     * Shown by refreshUi as the screen title; it holds the learning ability text during a group
     * and the summary label at the end.
     */
    String title = "";
    /**
     * Filled asynchronously by the next-id observer; trainLog sends whatever value is present when
     * it runs.
     */
    String session = "";
    /**
     * Both counters cover only the answers given since the last summary; onEndSentence resets them
     * after logging.
     */
    int learnedSentenceCount = 0;
    int errorCount = 0;
    /**
     * mGroupIndex counts groups received, mSentenceCountAll sums their sizes across groups, and
     * the two mCurrGroup fields describe the current group for the summary screen.
     */
    private int mGroupIndex;
    private int mSentenceCountAll;
    private int mCurrGroupSentenceCount;
    private int mCurrGroupFailCount;

    // 闲置时间跟踪器
    private IdleTimeTracker idleTimeTracker;
    /**
     * Milliseconds, counting both the time spent away between onStop and onStart and the idle time
     * the tracker reports; reset after each summary.
     */
    private long totalIdleTime = 0; // 累计闲置时间
    /**
     * Start of the current timing period, used by trainLog and onEndSentence; reset when a summary
     * is shown.
     */
    Date startTime;
    /**
     * Active time summed over all finished groups, passed to the summary screen.
     */
    long totalTime = 0;
    /**
     * Time of the last onStop; onCreate also sets it on a fresh start, so the first onStart adds
     * almost no idle time.
     */
    Date stopTime;

    /**
     * 广播接收器，用于处理用户选择、学习进度等事件
     */
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        // Checks the intent against each kind of event in turn and handles the first match; an
        // intent matching none is ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BigmouthApplication.getInstance().isReTrain(intent)) {
                reTrain();
            } else if (BigmouthApplication.getInstance().isNextSentence(intent)) {
                onNextSentence();
            } else if (BigmouthApplication.getInstance().isUserSelect(intent)) {
                // A user selection carries the success flag, the attempt count and an optional
                // failure reason, all passed on to onUserSelected.
                boolean b = BigmouthApplication.getInstance().getUserSelectSuccess(intent);
                int times = BigmouthApplication.getInstance().getUserSelectTimes(intent);
                String failReason = BigmouthApplication.getInstance().getUserSelectFailReason(intent);
                onUserSelected(b, times, failReason);
            } else if (BigmouthApplication.getInstance().isNextRecommend(intent)) {
                onNextRecommend();
            } else if (BigmouthApplication.getInstance().isQueryWord(intent)) {
                String word = BigmouthApplication.getInstance().getQueryWord(intent);
                // The result arrives later through the getWordResponse observer, which shows the
                // word dialog.
                wordQueryViewModel.queryWord(word);
            }
        }
    };

    /**
     * Activity创建时的初始化操作
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A saved state with an empty LocalViewModel means the process died: the group starts
        // again below, so the step screens, whose state died with it, are not rebuilt.
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        // The view model is fetched before super.onCreate because its emptiness decides which
        // bundle the framework receives.
        super.onCreate(localViewModel.isEmpty() ? null : savedInstanceState);

        this.applyScreenOrientation();

        // 初始化ViewBinding
        binding = ActivitySentenceLearningRecommendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 初始化闲置时间跟踪器
        idleTimeTracker = new IdleTimeTracker();
        idleTimeTracker.setOnIdleTimeListener(idleTimeMillis -> Log.d(TAG, "Current idle time: " + idleTimeMillis + " seconds"));

        // 初始化各种ViewModel
        wordQueryViewModel = new ViewModelProvider(this).get(WordViewModel.class);
        wordsViewModel = new ViewModelProvider(this).get(WordNewViewModel.class);
        sentenceLearningCoViewModel = new ViewModelProvider(this).get(SentenceLearningCoViewModel.class);
        recommendViewModel = new ViewModelProvider(this).get(RecommendViewModel.class);
        appViewModel = new ViewModelProvider(this).get(AppViewModel.class);
        learnLogViewModel = new ViewModelProvider(this).get(LearnLogViewModel.class);

        // 观察推荐数据变化
        recommendViewModel.getSentenceLearningRecommendDto().observe(this, response -> {
            // A null value is skipped, so only new, unhandled content starts a group.
            SentenceLearningRecommendDto dto = response.getContentIfNotHandled();
            if (dto != null) {
                // A successful reply starts a new group: results gets one null per sentence to
                // mark it unanswered, and the group counters advance; for example, a second group
                // of 5 after a first of 5 gives mGroupIndex 2 and mSentenceCountAll 10.
                if (dto.isResult()) {
                    this.recommendDto = dto;
                    this.results.clear();
                    this.userFailMap.clear();
                    for (int i = 0; i < dto.getSentenceLearningCos().size(); i++) {
                        results.add(null);
                    }
                    ++this.mGroupIndex;
                    this.mCurrGroupSentenceCount = dto.getSentenceLearningCos().size();
                    this.mSentenceCountAll += this.mCurrGroupSentenceCount;
                    this.mCurrGroupFailCount = 0;
                    onRecommended();
                } else {
                    // A failed recommendation shows the server message and closes the screen, and
                    // finish still writes a log if any answers were counted.
                    Toast.makeText(SentenceLearningRecommendActivity.this, "学习任务推荐出错：" + dto.getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });

        // 观察答案结果
        recommendViewModel.getRecommendAnswer().observe(this, response -> {
            RecommendAnswer recommendAnswer = response.getContentIfNotHandled();
            if (recommendAnswer != null) {
                // The server's verdict moves to the hub as a normal (non-retrain) answer, with the
                // next grade passed as the hub's next step.
                goHub(false, recommendAnswer.isAnswerResult(), recommendAnswer.getTimes(), recommendAnswer.getNextGrade());
            }
        });

        // 观察单词查询结果
        wordQueryViewModel.getWordResponse().observe(this, wordQueryResponse -> {
            SingleResponse<WordDto> response = wordQueryResponse.getResponse();
            String word = wordQueryResponse.getWord();
            // On success the word's details are shown in a dialog whose positive button adds the
            // word through wordsViewModel; otherwise a short not-found message is shown.
            if (response.getSuccess()) {
                WordDto wordDto = response.getData();
                AlertDialog.Builder builder = new AlertDialog.Builder(SentenceLearningRecommendActivity.this);
                builder.setTitle(word);
                builder.setMessage(wordDto.toString());
                builder.setPositiveButton("加入生词本", (dialog, which) -> {
                    wordsViewModel.add(word);
                    dialog.dismiss();
                });
                builder.setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                Toast.makeText(this, "未查到单词", Toast.LENGTH_LONG).show();
            }
        });

        // 观察下一个ID
        appViewModel.getNextId().observe(this, id -> {
            // The session id is stored when it arrives and is used only when a learn log is
            // written.
            this.session = id;
        });

        fragmentManager = getSupportFragmentManager();

        // 设置下一句按钮点击事件
        binding.buttonNext.setOnClickListener(v -> {
            // Takes the same path as the next-sentence broadcast, so the button and the fragments
            // advance the group identically.
            onNextSentence();
        });

        // 设置收藏按钮点击事件
        binding.buttonCollect.setOnClickListener(v -> {
            onCollect();
        });

        // 设置返回按钮点击事件
        binding.buttonBack.setOnClickListener(v -> {
            onBackPressed();
        });

        // On a fresh start the first group is requested, both timestamps are set to now, and a
        // session id is fetched.
        if (localViewModel.isEmpty()) {
            onNextRecommend();
            this.startTime = new Date();
            this.stopTime = new Date();
            appViewModel.queryNextId();
        } else {
            // Every key and type here must match a put in onSaveInstanceState. A missing int, long
            // or boolean entry would fail when it is unboxed.
            recommendDto = localViewModel.get("recommendDto");
            isReTrain = localViewModel.get("isReTrain");
            index = localViewModel.get("index");
            results = localViewModel.get("results");
            learnedSentenceCount = localViewModel.get("learnedSentenceCount");
            errorCount = localViewModel.get("errorCount");
            title = localViewModel.get("title");
            status = localViewModel.get("status");
            mGroupIndex = localViewModel.get("mGroupIndex");
            mSentenceCountAll = localViewModel.get("mSentenceCountAll");
            mCurrGroupSentenceCount = localViewModel.get("mCurrGroupSentenceCount");
            mCurrGroupFailCount = localViewModel.get("mCurrGroupFailCount");
            learnModelType = localViewModel.get("learnModelType");
            session = localViewModel.get("session");
            startTime = localViewModel.get("startTime");
            totalIdleTime = localViewModel.get("totalIdleTime");
            userFailMap = localViewModel.get("userFailMap");
            totalTime = localViewModel.get("totalTime");
            stopTime = localViewModel.get("stopTime");
            // Fragments come back through the framework's own restore, so only the title, progress
            // and buttons need redrawing here.
            refreshUi();
        }
    }

    /**
     * 保存实例状态
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Every field the screen depends on is stored in LocalViewModel under the keys onCreate
        // reads back; a field added here needs a matching read there.
        super.onSaveInstanceState(savedInstanceState);
        localViewModel.put("recommendDto", recommendDto);
        localViewModel.put("isReTrain", isReTrain);
        localViewModel.put("index", index);
        localViewModel.put("results", results);
        localViewModel.put("learnedSentenceCount", learnedSentenceCount);
        localViewModel.put("errorCount", errorCount);
        localViewModel.put("title", title);
        localViewModel.put("status", status);
        localViewModel.put("mGroupIndex", mGroupIndex);
        localViewModel.put("mSentenceCountAll", mSentenceCountAll);
        localViewModel.put("mCurrGroupSentenceCount", mCurrGroupSentenceCount);
        localViewModel.put("mCurrGroupFailCount", mCurrGroupFailCount);
        localViewModel.put("learnModelType", learnModelType);
        localViewModel.put("session", session);
        localViewModel.put("startTime", startTime);
        localViewModel.put("totalIdleTime", totalIdleTime);
        localViewModel.put("userFailMap", userFailMap);
        localViewModel.put("totalTime", totalTime);
        localViewModel.put("stopTime", stopTime);
    }

    /**
     * 启动时开始监听
     */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        // Only one action is registered; the receiver tells the kinds of event apart from the
        // intent contents.
        filter.addAction(getString(R.string.intent_filter_data_change));
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, and registration is paired
        // with the unregister in onStop.
        ContextCompat.registerReceiver(this, actionReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // 开始跟踪闲置时间
        idleTimeTracker.startTracking();

        // 计算累计闲置时间
        totalIdleTime += System.currentTimeMillis() - stopTime.getTime();
    }

    /**
     * 停止时取消监听
     */
    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(actionReceiver);

        // 停止跟踪闲置时间
        idleTimeTracker.stopTracking();

        // 累加当前闲置时间到总闲置时间
        totalIdleTime += idleTimeTracker.getTotalIdleTimeMillis();

        // Recorded so the next onStart can count the time away as idle.
        this.stopTime = new Date();

        Log.d(TAG, "累计idle时间: " + formatDuration(totalIdleTime));
    }

    /**
     * 完成Activity
     */
    @Override
    public void finish() {
        // 确保在finish时停止跟踪
        idleTimeTracker.stopTracking();

        // 累加最终闲置时间
        totalIdleTime += idleTimeTracker.getTotalIdleTimeMillis();

        // Writes a log only for answers given since the last summary, because trainLog returns
        // early when none were counted.
        trainLog();

        Log.d(TAG, "最终idle时间: " + formatDuration(totalIdleTime) + ", 活动总时长: " + formatDuration(idleTimeTracker.getActivityDurationMillis()) + ", idle占比: " + String.format("%.2f%%", idleTimeTracker.getIdlePercentage()));
        // The result is set before super.finish so that the caller receives RESULT_OK.
        setResult(RESULT_OK, new Intent());
        super.finish();
    }

    /**
     * 格式化时间显示
     */
    private String formatDuration(long millis) {
        // Integer division truncates at each unit; for example 3,725,000 ms gives 3725 s, 62 min
        // and 1 h, formatted as 1 hour, 2 minutes, 5 seconds, and anything under 1000 ms shows 0
        // seconds.
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;

        if (hours > 0) {
            return String.format("%d小时%d分钟%d秒", hours, minutes % 60, seconds % 60);
        } else if (minutes > 0) {
            return String.format("%d分钟%d秒", minutes, seconds % 60);
        } else {
            return String.format("%d秒", seconds);
        }
    }

    /**
     * 替换Fragment
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // Each screen replaces whatever fragment currently occupies the container.
        transaction.commit();
    }

    /**
     * 清除Fragment
     */
    private void clearFragment() {
        // Hides the current fragment rather than removing it, so it stays attached to the manager.
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(fragment);
            transaction.commit();
        }
    }

    /**
     * 推荐后处理
     */
    private void onRecommended() {
        // A non-zero tip id puts the tip screen before the start screen.
        if (recommendDto.getTipId() != 0) {
            onShowTip();
        } else {
            onStartSentence();
        }
    }

    /**
     * 请求下一个推荐
     */
    private void onNextRecommend() {
        PreferencesHelper preferencesHelper = new PreferencesHelper(this);
        // Fetches a new group using the stored recommend type; the container stays hidden until a
        // hub screen is shown.
        recommendViewModel.querySentenceLearningRecommend("0", preferencesHelper.getCommendType());
        this.binding.container.setVisibility(View.GONE);
    }

    /**
     * 显示提示
     */
    private void onShowTip() {
        LearningHintFragment hint = LearningHintFragment.newInstance(recommendDto.getTipMessage());
        replaceFragment(hint);
        // The primary button goes on to the start screen or first sentence, and the secondary
        // button leaves the activity.
        hint.setCallback(new LearningHintFragment.Callback() {
            /**
             * 第一按钮事件触发，进行开始学习
             */
            @Override
            public void onPrimaryAction() {
                onStartSentence();
            }

            /**
             * 第二按钮事件触发，退出
             */
            @Override
            public void onSecondaryAction() {
                finish();
            }
        });

        // START makes refreshUi clear the progress text while the tip is shown.
        status = Status.START;
        refreshUi();
    }

    /**
     * 开始句子学习
     */
    private void onStartSentence() {
        // If no learning exists for the stored step, the step is reset to a fixed value chosen by
        // train type (0, 1 or anything else), and the lookup is repeated.
        Learning learning = LearnStepManagement.getRandomLearning(recommendDto.getTrainType(), recommendDto.getStep());
        if (learning == null) {
            if (recommendDto.getTrainType() == 0) {
                recommendDto.setStep(2);
            } else if (recommendDto.getTrainType() == 1) {
                recommendDto.setStep(12);
            } else {
                recommendDto.setStep(23);
            }
            learning = LearnStepManagement.getRandomLearning(recommendDto.getTrainType(), recommendDto.getStep());
        }

        // The learning's index is kept in the dto and reported with every answer, and the local
        // index returns to -1 so the next onNextSentence lands on sentence 0.
        recommendDto.setIndex(learning.index);
        index = -1;
        title = learning.learningAbility;
        learnModelType = learning.learnModelType;
        // With the start page hidden, the start screen still appears for steps 1, 7, 11 and 15;
        // any other step jumps straight into the first sentence.
        if (BigmouthApplication.getInstance().getUserSetup().getHideStartPage() == 1) {
            if (recommendDto.getStep() == 1 || recommendDto.getStep() == 7 || recommendDto.getStep() == 11 || recommendDto.getStep() == 15) {
                replaceFragment(RecommendStartFragment.newInstance(recommendDto.getMockTrain(), learning.learningName, learning.learningAbility, learning.learningTarget, learning.learningType, learning.learningStandard, recommendDto.getStep()));
                status = Status.START;
                refreshUi();
            } else {
                onNextSentence();
            }
        } else {
            replaceFragment(RecommendStartFragment.newInstance(recommendDto.getMockTrain(), learning.learningName, learning.learningAbility, learning.learningTarget, learning.learningType, learning.learningStandard, recommendDto.getStep()));
            status = Status.START;
            refreshUi();
        }
    }

    /**
     * 下一句句子
     */
    private void onNextSentence() {
        // Any retrain mode ends as soon as the learner moves on.
        isReTrain = false;
        // Pre-increments first; for example, with 5 sentences a call at index 4 makes it 5, which
        // ends the group instead of showing a sentence.
        if (++index >= recommendDto.getSentenceLearningCos().size()) {
            onEndSentence();
            return;
        }

        status = Status.LEARNING;

        // LearnStepManagement picks the step fragment from the dto and the current sentence
        // position.
        replaceFragment(LearnStepManagement.createFragment(recommendDto, index));
        refreshUi();
    }

    /**
     * 重新训练句子
     */
    private void reTrain() {
        // Reuses the current index without advancing, so the sentence is shown again and its next
        // answer is not recorded.
        isReTrain = true;
        status = Status.LEARNING;
        replaceFragment(LearnStepManagement.createFragment(recommendDto, index));
        refreshUi();
    }

    /**
     * 结束句子学习
     */
    private void onEndSentence() {
        // Unanswered sentences count as failures too; for example, results of true, false and null
        // give a failCount of 2.
        int failCount = 0;
        for (String result : results) {
            if (result == null || !result.equals("true")) {
                ++failCount;
            }
        }

        status = Status.END;
        title = "练习小结";
        mCurrGroupFailCount = failCount;

        // 停止跟踪闲置时间
        idleTimeTracker.stopTracking();

        // 累加最终闲置时间
        totalIdleTime += idleTimeTracker.getTotalIdleTimeMillis();
        // Adds this group's active time; for example, 600000 ms since startTime with 120000 ms
        // idle adds 480000 ms.
        totalTime += System.currentTimeMillis() - startTime.getTime() - this.totalIdleTime;

        // Runs before the counters and timers are reset, so the log covers exactly this group.
        trainLog();
        // The summary screen gets the group and overall totals together with the per-sentence
        // results and failure reasons.
        Fragment endFragment = RecommendEndFragment.newInstance(mGroupIndex, mSentenceCountAll, totalTime, mCurrGroupSentenceCount, mCurrGroupFailCount, recommendDto, results, userFailMap);
        replaceFragment(endFragment);
        refreshUi();

        // 重新开始计时
        idleTimeTracker.startTracking();
        this.startTime = new Date();
        this.learnedSentenceCount = 0;
        this.errorCount = 0;
        this.totalIdleTime = 0;
    }

    /**
     * 用户选择后处理
     */
    private void onUserSelected(boolean b, int times, String failReason) {
        // Only the first result per sentence is kept in results, while the counters, fail reasons
        // and server report are updated on every non-retrain selection.
        if (!isReTrain) {
            if (results.get(index) == null) {
                results.set(index, "" + b);
            }

            String sentenceLearningId = recommendDto.getSentenceLearningCos().get(index).getSentenceLearningId();
            ++learnedSentenceCount;
            if (!b) {
                ++errorCount;
                if (!StringUtils.isEmpty(failReason)) {
                    // Empty reasons are not stored, and a later reason for the same sentence id
                    // replaces an earlier one.
                    userFailMap.put(sentenceLearningId, failReason);
                }
            }
            SentenceLearningRecommendResultDto resultDto = new SentenceLearningRecommendResultDto();
            resultDto.setSentenceLearningId(sentenceLearningId);
            resultDto.setResult(b);
            resultDto.setTrainType(recommendDto.getTrainType());
            resultDto.setIndex(recommendDto.getIndex());
            resultDto.setType(learnModelType);
            resultDto.setTimes(times);

            // The reply comes back through the getRecommendAnswer observer, which opens the hub;
            // the hub is not opened here.
            recommendViewModel.recommendAnswer(resultDto, b, times);
        } else {
            // In retrain mode nothing is recorded or sent, and the hub opens at once with next
            // step 0.
            goHub(true, b, times, 0);
        }
    }

    /**
     * 转到中心页面
     */
    private void goHub(boolean reTrain, boolean b, int times, int nextStep) {
        // LEARNED makes refreshUi show the container, the next button label and the collect star
        // for the current sentence.
        status = Status.LEARNED;
        refreshUi();
        replaceFragment(SentenceHubFragment.newInstance(recommendDto, index, recommendDto.getStep(), recommendDto.getIndex(), b, times, nextStep, reTrain));

        // The next button ignores taps for the first 500 ms after the hub appears.
        binding.buttonNext.setEnabled(false);
        binding.buttonNext.postDelayed(() -> binding.buttonNext.setEnabled(true), 500);
    }

    /**
     * 记录训练日志
     */
    private void trainLog() {
        // With no answers since the last summary or start, no log is written.
        if (learnedSentenceCount < 1) {
            return;
        }

        // 记录训练效果
        Date endTime = new Date();
        LearnLogCo learnLogCo = new LearnLogCo();
        learnLogCo.setSession(session);
        learnLogCo.setBookId("0");
        learnLogCo.setLearnType(1);
        learnLogCo.setStartTime(startTime);
        learnLogCo.setEndTime(endTime);
        learnLogCo.setLearnedCount(learnedSentenceCount);
        learnLogCo.setErrorCount(errorCount);
        learnLogCo.setTotalIdleTime(this.totalIdleTime);
        // Learning time is the elapsed time minus idle time; for example, 300000 ms elapsed with
        // 60000 ms idle gives 240000 ms.
        learnLogCo.setLearnTimeMs(endTime.getTime() - startTime.getTime() - this.totalIdleTime);

        learnLogViewModel.insert(learnLogCo);
    }

    /**
     * 收藏后处理
     */
    private void onCollect() {
        // Flips the collect flag on the sentence object held in the dto, so refreshUi sees the
        // change at once; any non-zero value is treated as collected and cleared.
        SentenceLearningCo sentenceLearningCo = recommendDto.getSentenceLearningCos().get(index);
        String text;
        if (sentenceLearningCo.getCollect() == 0) {
            sentenceLearningCo.setCollect(1);
            text = "收藏";
        } else {
            sentenceLearningCo.setCollect(0);
            text = "取消收藏";
        }

        sentenceLearningCoViewModel.updateCollect(sentenceLearningCo);
        refreshUi();

        PreferencesHelper preferencesHelper = new PreferencesHelper(this);
        // The toast appears only while the stored count for this key is below 3, and each time it
        // is shown the count is raised by one.
        if (preferencesHelper.getOpenTimes(TAG, "onCollect") < 3) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            preferencesHelper.addOpenTimes(TAG, "onCollect");
        }
    }

    /**
     * 设置句子学习流程
     */
    private void setSentenceLearningProcess() {
        // Maps the step to a progress position: 1 gives 0; any other step below 7 gives 1; 7 gives
        // 2; 11 to 14 give 3; 15 gives 4; 10 or 20 give 6 when both listening and speaking
        // succeeded, else 5; every other step stays at 0.
        SentenceLearningCo sentenceLearningCo = recommendDto.getSentenceLearningCos().get(index);
        int step = recommendDto.getStep();
        int idx = 0;
        if (step == 1) {
            idx = 0;
        } else {
            if (step < 7) {
                idx = 1;
            } else if (step == 7) {
                idx = 2;
            } else if (step > 10 && step < 15) {
                idx = 3;
            } else if (step == 15) {
                idx = 4;
            } else if (step == 10 || step == 20) {
                if (sentenceLearningCo.getListenSuccess() == 1 && sentenceLearningCo.getSpeakSuccess() == 1) {
                    idx = 6;
                } else {
                    idx = 5;
                }
            }
        }

        changeColor(idx);
    }

    /**
     * 改变颜色
     */
    private void changeColor(int index) {
        // Positions 0 to 4 colour the five learning dots: earlier dots get the success colour, the
        // current dot the primary colour and later dots the divider colour (for example, position
        // 2 gives success, success, primary, divider, divider). Position 5 and any other value use
        // the two review dots. Only visibility ON is set here, because refreshUi hides both
        // layouts first.
        int colorPrimary = ThemeUtils.getThemeAttrColor(this, com.google.android.material.R.attr.colorPrimary);
        int colorSuccess = ThemeUtils.getThemeAttrColor(this, R.attr.colorSuccess);
        int colorDivider = ThemeUtils.getThemeAttrColor(this, R.attr.colorDivider);
        if (index == 0) {
            binding.layoutLearningProgress.setVisibility(View.VISIBLE);
            binding.imageViewProgress1.setColorFilter(colorPrimary);
            binding.imageViewProgress2.setColorFilter(colorDivider);
            binding.imageViewProgress3.setColorFilter(colorDivider);
            binding.imageViewProgress4.setColorFilter(colorDivider);
            binding.imageViewProgress5.setColorFilter(colorDivider);
        } else if (index == 1) {
            binding.layoutLearningProgress.setVisibility(View.VISIBLE);
            binding.imageViewProgress1.setColorFilter(colorSuccess);
            binding.imageViewProgress2.setColorFilter(colorPrimary);
            binding.imageViewProgress3.setColorFilter(colorDivider);
            binding.imageViewProgress4.setColorFilter(colorDivider);
            binding.imageViewProgress5.setColorFilter(colorDivider);
        } else if (index == 2) {
            binding.layoutLearningProgress.setVisibility(View.VISIBLE);
            binding.imageViewProgress1.setColorFilter(colorSuccess);
            binding.imageViewProgress2.setColorFilter(colorSuccess);
            binding.imageViewProgress3.setColorFilter(colorPrimary);
            binding.imageViewProgress4.setColorFilter(colorDivider);
            binding.imageViewProgress5.setColorFilter(colorDivider);
        } else if (index == 3) {
            binding.layoutLearningProgress.setVisibility(View.VISIBLE);
            binding.imageViewProgress1.setColorFilter(colorSuccess);
            binding.imageViewProgress2.setColorFilter(colorSuccess);
            binding.imageViewProgress3.setColorFilter(colorSuccess);
            binding.imageViewProgress4.setColorFilter(colorPrimary);
            binding.imageViewProgress5.setColorFilter(colorDivider);
        } else if (index == 4) {
            binding.layoutLearningProgress.setVisibility(View.VISIBLE);
            binding.imageViewProgress1.setColorFilter(colorSuccess);
            binding.imageViewProgress2.setColorFilter(colorSuccess);
            binding.imageViewProgress3.setColorFilter(colorSuccess);
            binding.imageViewProgress4.setColorFilter(colorSuccess);
            binding.imageViewProgress5.setColorFilter(colorPrimary);
        } else if (index == 5) {
            binding.layoutReviewProgress.setVisibility(View.VISIBLE);
            binding.imageViewProgress6.setColorFilter(colorPrimary);
            binding.imageViewProgress7.setColorFilter(colorDivider);
        } else {
            binding.layoutReviewProgress.setVisibility(View.VISIBLE);
            binding.imageViewProgress6.setColorFilter(colorSuccess);
            binding.imageViewProgress7.setColorFilter(colorPrimary);
        }
    }

    /**
     * 刷新UI
     */
    private void refreshUi() {
        // Before the first group arrives there is nothing to draw.
        if (recommendDto == null) {
            return;
        }

        binding.textViewTitle.setText(title);
        binding.textViewTitle.setVisibility(View.VISIBLE);
        // Everything optional is hidden first, and the status branch below turns back on only what
        // that state needs.
        binding.container.setVisibility(View.GONE);
        binding.buttonCollect.setVisibility(View.GONE);
        binding.layoutLearningProgress.setVisibility(View.GONE);
        binding.layoutReviewProgress.setVisibility(View.GONE);

        int colorWarning = ThemeUtils.getThemeAttrColor(this, R.attr.colorWarning);
        int colorSecondary = ThemeUtils.getThemeAttrColor(this, R.attr.colorSecondary);
        // While learning, the counter is one-based; for example, index 2 of 5 sentences shows 3/5.
        switch (status) {
            case START:
            case END:
                binding.textViewProcess.setText("");
                break;
            case LEARNING:
                binding.textViewProcess.setText((index + 1) + "/" + recommendDto.getSentenceLearningCos().size());
                setSentenceLearningProcess();

                if (recommendDto.getSentenceLearningCos().get(index).getCollect() == 1) {
                    binding.buttonCollect.setColorFilter(colorWarning);
                    binding.buttonCollect.setImageResource(R.drawable.star_select);
                } else {
                    binding.buttonCollect.setImageResource(R.drawable.star_2_0);
                    binding.buttonCollect.setColorFilter(colorSecondary);
                }
                binding.buttonCollect.setVisibility(View.VISIBLE);
                break;
            case LEARNED:
                binding.textViewProcess.setText((index + 1) + "/" + recommendDto.getSentenceLearningCos().size());
                setSentenceLearningProcess();

                // On the last sentence the next tap runs onEndSentence, so the button is labelled
                // as the summary.
                if (index >= recommendDto.getSentenceLearningCos().size() - 1) {
                    binding.buttonNext.setText("练习小结");
                } else {
                    binding.buttonNext.setText("下一句");
                }

                if (recommendDto.getSentenceLearningCos().get(index).getCollect() == 1) {
                    binding.buttonCollect.setColorFilter(colorWarning);
                    binding.buttonCollect.setImageResource(R.drawable.star_select);
                } else {
                    binding.buttonCollect.setImageResource(R.drawable.star_2_0);
                    binding.buttonCollect.setColorFilter(colorSecondary);
                }
                // The container is made visible only in the LEARNED state, after an answer.
                binding.container.setVisibility(View.VISIBLE);
                binding.buttonCollect.setVisibility(View.VISIBLE);
                break;
        }
    }
}
