/*
 * Shows a user's learning sessions in two lists that swap visibility: one row per calendar day
 * with summed totals, and one row per raw session. The fragment's view model loads the sessions,
 * with a one-month query the first time the view is shown. The observer copies them into
 * learnLogCoList, folds them by day into learnLogList through convertLearnLogCoList, and then
 * redraws both inner adapters, which read those two fields directly. Each daily row has a share
 * button that opens a dialog and sends or copies text built from that day's totals. Both lists are
 * put into a local view model on save and read back in onCreate.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearnLogCo;
import com.bralarix.bigmouth.databinding.FragmentLearnLogBinding;
import com.bralarix.bigmouth.utils.DateUtils;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.ShareUtils;
import com.bralarix.bigmouth.viewmodel.web.LearnLogViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearnLogFragment extends Fragment {
    FragmentLearnLogBinding binding;
    LearnLogViewModel learnLogViewModel;
    LocalViewModel localViewModel;
    /**
     * Raw sessions in the order the view model delivered them; the detail adapter reads this field
     * on every getCount and getView, so it must hold current data before notifyDataSetChanged
     * runs.
     */
    List<LearnLogCo> learnLogCoList = new ArrayList<>();
    /**
     * Per-day totals derived from learnLogCoList, newest day first; the summary adapter reads this
     * field the same way.
     */
    List<LearnLog> learnLogList = new ArrayList<>();
    LearnLogAdapter logAdapter;
    LearnLogCoAdapter logCoAdapter;

    public static LearnLogFragment newInstance() {
        return new LearnLogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment, so they survive a configuration change but
        // not the fragment itself.
        learnLogViewModel = new ViewModelProvider(this).get(LearnLogViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        // On recreation, both lists are taken from the entries stored in onSaveInstanceState. After
        // the process died localViewModel is empty and the lists stay new.
        if (!localViewModel.isEmpty()) {
            learnLogCoList = localViewModel.get("learnLogCoList");
            learnLogList = localViewModel.get("learnLogList");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentLearnLogBinding.inflate(inflater, container, false);


        // The adapters are created before the observer is registered because onChanged calls
        // notifyDataSetChanged on both of them.
        logAdapter = new LearnLogAdapter(getContext(), R.layout.adapter_learn_log);
        binding.listViewLog.setAdapter(logAdapter);
        // A tap on any daily row switches to the full session list, not just that day's sessions;
        // the tapped position is ignored.
        binding.listViewLog.setOnItemClickListener((parent, view, position, id) -> {
            binding.listViewLogCo.setVisibility(View.VISIBLE);
            binding.listViewLog.setVisibility(View.GONE);
        });
        logCoAdapter = new LearnLogCoAdapter(getContext(), R.layout.adapter_learn_log_detal);
        binding.listViewLogCo.setAdapter(logCoAdapter);
        // A tap on any session row switches back to the daily list.
        binding.listViewLogCo.setOnItemClickListener((parent, view, position, id) -> {
            binding.listViewLog.setVisibility(View.VISIBLE);
            binding.listViewLogCo.setVisibility(View.GONE);
        });
        // Observing with the view lifecycle owner ties the observer to this view, so a recreated
        // view registers a fresh observer and the old one stops receiving updates.
        learnLogViewModel.getLearnLogCos().observe(getViewLifecycleOwner(), new Observer<List<LearnLogCo>>() {
            @Override
            public void onChanged(List<LearnLogCo> learnLogCos) {
                // The raw list is refilled first because the daily list in the next step is
                // derived from it.
                learnLogCoList.clear();
                learnLogCoList.addAll(learnLogCos);
                logCoAdapter.notifyDataSetChanged();

                learnLogList.clear();
                learnLogList.addAll(convertLearnLogCoList(learnLogCoList));
                logAdapter.notifyDataSetChanged();
            }
        });
        // The query runs only while the LiveData has no value yet, so a recreated view reuses
        // sessions that are already loaded instead of requesting them again.
        if (learnLogViewModel.getLearnLogCos().getValue() == null) {
            learnLogViewModel.queryLimitOneMonth();
        }
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the same names that onCreate reads back.
        localViewModel.put("learnLogCoList", learnLogCoList);
        localViewModel.put("learnLogList", learnLogList);
    }

    /**
     * 计算正确率
     * 
     * @param learnLog 目标 LearnLog 对象
     * @return 正确率百分比（0-100）
     */
    private int calculateAccuracy(LearnLog learnLog) {
        // A day with no learned sentences gets 0 instead of a division by zero.
        if (learnLog.getLearnedCount() == 0) {
            return 0;
        }
        // The result is truncated toward zero: 7 learned with 2 errors gives 5 / 7 = 0.714...,
        // times 100 = 71.4, returned as 71.
        return (int) (((double) (learnLog.getLearnedCount() - learnLog.getErrorCount()) / learnLog.getLearnedCount()) * 100);
    }
    
    /**
     * 格式化学习时长，使用更易读的小时和分钟格式
     * 
     * @param seconds 总秒数
     * @return 格式化后的时间字符串（如：1小时30分钟 或 45分钟20秒）
     */
    private String formatLearningTime(int seconds) {
        // For example, 5400 s gives 90 minutes, shown as 1 hour 30 minutes; leftover seconds are
        // dropped in this branch, so 3661 s also shows 1 hour 1 minute.
        if (seconds >= 3600) {
            // 超过1小时，使用小时和分钟格式
            int minutes = seconds / 60;
            int hours = minutes / 60;
            int remainingMinutes = minutes % 60;
            return hours + "小时" + remainingMinutes + "分钟";
        } else if (seconds >= 60) {
            // 超过1分钟，使用分钟和秒格式
            int minutes = seconds / 60;
            // For example, 125 s gives 2 minutes and 5 seconds.
            int remainingSeconds = seconds % 60;
            return minutes + "分钟" + remainingSeconds + "秒";
        } else {
            // 少于1分钟，只显示秒
            return seconds + "秒";
        }
    }
    
    /**
     * 分享到微信
     * 
     * @param content 分享内容
     */
    private void shareToWeChat(String content) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // Because the intent is restricted to one package, startActivity throws
        // ActivityNotFoundException when that app is absent, and the catch turns this into a short
        // toast instead of a crash.
        intent.setPackage("com.tencent.mm");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 分享到小红书
     * 
     * @param content 分享内容
     */
    private void shareToXiaoHongShu(String content) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // This uses the same explicit-package pattern as the method above, and the catch handles
        // the case where the target app is not installed.
        intent.setPackage("com.xingin.xhs");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireContext(), "请先安装小红书", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 显示分享选项对话框
     * 
     * @param learnLog 要分享的 LearnLog 对象
     */
    private void showShareOptions(LearnLog learnLog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("分享学习记录")
                .setItems(new String[]{"通用分享", "复制到剪贴板"}, (dialog, which) -> {
                    String shareContent = "";
                    switch (which) {
                        case 0: // 通用分享
                            // 使用 ShareUtils 的通用分享功能
                            shareContent = generateGenericShareContent(learnLog);
                            ShareUtils.shareToSocialMedia(requireContext(), shareContent);
                            break;
                        case 1: // 复制到剪贴板
                            shareContent = generateGenericShareContent(learnLog);
                            ShareUtils.copyToClipboard(requireContext(), shareContent);
                            break;
                    }
                });
        builder.show();
    }
    
    /**
     * 生成通用格式的分享内容
     * 
     * @param learnLog 学习记录
     * @return 格式化的分享文本
     */
    private String generateGenericShareContent(LearnLog learnLog) {
        StringBuilder sb = new StringBuilder();
        sb.append("✨ 英语学习记录 ✨\n\n");
        
        // logDate is the day start set in the LearnLog constructor, so only the calendar day
        // appears here.
        String formattedDate = DateUtils.formatDate(learnLog.getLogDate(), "yyyy年MM月dd日");
        // learningTime already holds idle-free seconds summed over the whole day.
        String formattedTime = formatLearningTime(learnLog.getLearningTime());
        
        sb.append("📅 学习日期: ").append(formattedDate).append("\n");
        sb.append("📚 学习句数: ").append(learnLog.getLearnedCount()).append(" 句\n");
        sb.append("❌ 错误句数: ").append(learnLog.getErrorCount()).append(" 句\n");
        sb.append("⏰ 学习时长: ").append(formattedTime).append("\n");
        sb.append("📊 正确率: ").append(calculateAccuracy(learnLog)).append("%\n");
        sb.append("\n#来自SayNow 英语APP \n#www.learning-app.example \n#学习打卡");
        
        return sb.toString();
    }
    
    /**
     * 生成小红书格式的分享内容（带表情符号和标签）
     * 
     * @param learnLog 学习记录
     * @return 格式化的分享文本
     */
    private String generateXiaoHongShuShareContent(LearnLog learnLog) {
        // Unlike the generic text, this version leaves out the error count and adds a fixed
        // closing remark.
        StringBuilder sb = new StringBuilder();
        
        sb.append("✨ 我的英语学习记录 ✨\n\n");
        
        String formattedDate = DateUtils.formatDate(learnLog.getLogDate(), "yyyy年MM月dd日");
        String formattedTime = formatLearningTime(learnLog.getLearningTime());
        
        sb.append("📆 日期: ").append(formattedDate).append("\n");
        sb.append("📖 学习内容: 英语句子练习\n");
        sb.append("💯 学习成果:\n");
        sb.append("   • 完成句数: ").append(learnLog.getLearnedCount()).append(" 句\n");
        sb.append("   • 正确率: ").append(calculateAccuracy(learnLog)).append("%\n");
        sb.append("   • 学习时长: ").append(formattedTime).append("\n");
        sb.append("\n📝 学习感想: 今天的学习让我收获满满！继续坚持下去！\n");
        sb.append("\n#来自SayNow 英语APP www.learning-app.example ");
        
        return sb.toString();
    }
    
    /**
     * 生成表格格式的分享内容
     * 
     * @param learnLog 学习记录
     * @return 格式化的分享文本
     */
    private String generateTableStyleContent(LearnLog learnLog) {
        StringBuilder sb = new StringBuilder();
        
        sb.append("╔══════════════════════════════╗\n");
        sb.append("║        📚 学习报告           ║\n");
        sb.append("╠══════════════════════════════╣\n");
        
        String formattedDate = DateUtils.formatDate(learnLog.getLogDate(), "yyyy-MM-dd");
        String formattedTime = formatLearningTime(learnLog.getLearningTime());
        
        // Each value is left-justified with a %-Ns pad so the closing border lines up. The width
        // is smaller after longer labels: 18 follows the shortest label and 14 follows the longer
        // ones.
        sb.append("║ 日期: ").append(String.format("%-18s", formattedDate)).append("║\n");
        sb.append("║ 学习句数: ").append(String.format("%-14s", learnLog.getLearnedCount() + " 句")).append("║\n");
        sb.append("║ 错误句数: ").append(String.format("%-14s", learnLog.getErrorCount() + " 句")).append("║\n");
        sb.append("║ 学习时长: ").append(String.format("%-14s", formattedTime)).append("║\n");
        sb.append("║ 正确率: ").append(String.format("%-16s", calculateAccuracy(learnLog) + "%")).append("║\n");
        sb.append("╚══════════════════════════════╝\n");
        sb.append("\n#学习打卡 #英语学习");
        
        return sb.toString();
    }
    
    /**
     * 生成内嵌HTML格式的分享内容
     * 
     * @param learnLog 学习记录
     * @return HTML格式的分享文本
     */
    private String generateHtmlShareContent(LearnLog learnLog) {
        StringBuilder sb = new StringBuilder();
        
        sb.append("<div style='font-family: Arial, sans-serif; padding: 20px; background: #f5f5f5;'>");
        sb.append("<h2 style='color: #2c3e50; text-align: center;'>📘 我的英语学习记录</h2>");
        sb.append("<div style='background: white; padding: 15px; border-radius: 10px; box-shadow: 0 2px 5px rgba(0,0,0,0.1);'>");
        
        String formattedDate = DateUtils.formatDate(learnLog.getLogDate(), "yyyy年MM月dd日");
        String formattedTime = formatLearningTime(learnLog.getLearningTime());
        // Accuracy is computed once because it is used both for the number and for choosing its
        // colour.
        int accuracy = calculateAccuracy(learnLog);
        
        sb.append("<p><strong>📅 学习日期:</strong> ").append(formattedDate).append("</p>");
        sb.append("<p><strong>📚 学习句数:</strong> ").append(learnLog.getLearnedCount()).append(" 句</p>");
        sb.append("<p><strong>❌ 错误句数:</strong> ").append(learnLog.getErrorCount()).append(" 句</p>");
        sb.append("<p><strong>⏰ 学习时长:</strong> ").append(formattedTime).append("</p>");
        // At 80 or above the percentage is green, and below 80 it is orange, so 79 stays orange.
        sb.append("<p><strong>📊 正确率:</strong> <span style='color: ").append(accuracy >= 80 ? "green" : "orange").append(";'>").append(accuracy).append("%</span></p>");
        
        sb.append("</div>");
        sb.append("<p style='text-align: center; margin-top: 20px; color: #7f8c8d;'>#英语学习 #SayNow #学习打卡</p>");
        sb.append("</div>");
        
        return sb.toString();
    }

    private List<LearnLog> convertLearnLogCoList(List<LearnLogCo> learnLogCoList) {
        // The keys are day-start dates. Date equality compares milliseconds, so sessions that
        // DateUtils.resetTime maps to the same day share one key.
        Map<Date, LearnLog> logMap = new HashMap<>();

        for (LearnLogCo logCo : learnLogCoList) {
            // Each session first becomes a LearnLog, which also computes its idle-free duration in
            // seconds.
            LearnLog newLog = new LearnLog(logCo);
            LearnLog existingLog = logMap.get(newLog.getLogDate());
            if (existingLog == null) {
                logMap.put(newLog.getLogDate(), newLog);
            } else {
                // Merge counts
                existingLog.setLearnedCount(existingLog.getLearnedCount() + newLog.getLearnedCount());
                existingLog.setErrorCount(existingLog.getErrorCount() + newLog.getErrorCount());
                existingLog.setLearningTime(existingLog.getLearningTime() + newLog.getLearningTime());
            }
        }

        List<LearnLog> result = new ArrayList<>(logMap.values());
        // The list is sorted by date descending so the newest day is the first row, since HashMap
        // iteration order is unspecified.
        Collections.sort(result, new Comparator<LearnLog>() {
            @Override
            public int compare(LearnLog o1, LearnLog o2) {
                return o2.getLogDate().compareTo(o1.getLogDate());
            }
        });
        return result;
    }

    /**
     * Holds one day's totals of learned sentences, errors and idle-free learning seconds. It is a
     * non-static inner class, so each instance keeps a reference to the enclosing fragment.
     */
    class LearnLog {
        Date logDate;
        int learnedCount;
        int errorCount;
        int learningTime;

        public LearnLog(LearnLogCo learnLogCo) {
            // The start time is truncated with DateUtils.resetTime so that logDate works as the
            // grouping key in convertLearnLogCoList.
            this.logDate = DateUtils.resetTime(learnLogCo.getStartTime());
            this.learnedCount = learnLogCo.getLearnedCount();
            this.errorCount = learnLogCo.getErrorCount();
            // This is wall time minus idle time in milliseconds, divided by 1000 and cast to int.
            // A session ending 600000 ms after it starts, with 60000 ms idle, gives (600000 -
            // 60000) / 1000 = 540 seconds.
            this.learningTime = (int) ((learnLogCo.getEndTime().getTime() - learnLogCo.getStartTime().getTime() - learnLogCo.getTotalIdleTime()) / 1000);
        }

        public int getErrorCount() {
            return errorCount;
        }

        public int getLearnedCount() {
            return learnedCount;
        }

        public int getLearningTime() {
            return learningTime;
        }

        public Date getLogDate() {
            return logDate;
        }

        public void setErrorCount(int errorCount) {
            this.errorCount = errorCount;
        }

        public void setLearnedCount(int learnedCount) {
            this.learnedCount = learnedCount;
        }

        public void setLearningTime(int learningTime) {
            this.learningTime = learningTime;
        }

        public void setLogDate(Date logDate) {
            this.logDate = logDate;
        }
    }

    /**
     * Adapter for the daily summary list. Its count and items come straight from the fragment's
     * learnLogList, so it shows whatever that list holds when notifyDataSetChanged runs.
     */
    class LearnLogAdapter extends BaseAdapter {
        private Context context;
        private int viewId;

        public LearnLogAdapter(Context context, int viewId) {
            this.context = context;
            this.viewId = viewId;
        }

        @Override
        public int getCount() {
            return learnLogList.size();
        }

        @Override
        public Object getItem(int position) {
            return learnLogList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = LayoutInflater.from(context).inflate(viewId, null);
            // The row text and its share button both use the LearnLog at this position, which the
            // click listener captures as an effectively final local.
            LearnLog log = learnLogList.get(position);
            // Only the day is shown because logDate carries no time of day after grouping.
            String dateStr = DateUtils.formatDate(log.logDate, "yyyy-MM-dd");
            String learningTimeStr = formatLearningTime(log.learningTime);

            TextView timeView = itemView.findViewById(R.id.tv_time);
            timeView.setText(dateStr);
            TextView numView = itemView.findViewById(R.id.tv_num);
            String displayText = "📚 学习句数: " +
                    log.getLearnedCount() +
                    " 句\n" +
                    "❌ 错误句数: " +
                    log.getErrorCount() +
                    " 句\n" +
                    "⏰ 学习时长: " +
                    learningTimeStr +
                    "\n" +
                    "📊 正确率: " +
                    calculateAccuracy(log) +
                    "%\n";
            numView.setText(displayText);

            // 添加分享按钮点击事件
            ImageView shareButton = itemView.findViewById(R.id.iv_share);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built at tap time, so it uses the row's totals as they are at
                    // that moment.
                    showShareOptions(log);
                }
            });

            return itemView;
        }
    }


    /**
     * Adapter for the raw session list, in delivery order. Unlike the daily rows, these rows have
     * no accuracy line and no share button.
     */
    class LearnLogCoAdapter extends BaseAdapter {
        private Context context;
        private int viewId;

        public LearnLogCoAdapter(Context context, int viewId) {
            this.context = context;
            this.viewId = viewId;
        }

        @Override
        public int getCount() {
            return learnLogCoList.size();
        }

        @Override
        public Object getItem(int position) {
            return learnLogCoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = LayoutInflater.from(context).inflate(viewId, null);
            LearnLogCo log = learnLogCoList.get(position);
            // The start time is shown to the second because several sessions can fall on the same
            // day.
            String dateStr = DateUtils.formatDate(log.getStartTime(), "yyyy-MM-dd HH:mm:ss");
            // This is the same formula as the LearnLog constructor and is computed in long before
            // the int cast, so a session's row matches its share of the day's total.
            long duration = log.getEndTime().getTime() - log.getStartTime().getTime();
            duration -= log.getTotalIdleTime();
            duration = duration / 1000;
            String learningTimeStr = formatLearningTime((int) duration);

            TextView timeView = itemView.findViewById(R.id.tv_time);
            timeView.setText(dateStr);
            TextView numView = itemView.findViewById(R.id.tv_num);
            String displayText = "📚 学习句数: " +
                    log.getLearnedCount() +
                    " 句\n" +
                    "❌ 错误句数: " +
                    log.getErrorCount() +
                    " 句\n" +
                    "⏰ 学习时长: " +
                    learningTimeStr +
                    "\n";
            numView.setText(displayText);

            return itemView;
        }
    }

}
