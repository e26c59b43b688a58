/*
 * Shows the current book's sentence counts by learning stage and starts study sessions from one
 * dashboard. During creation it takes three ViewModels scoped to this fragment and registers one
 * activity-result launcher. onCreateView wires the buttons and popup menu, observes grade counts
 * from RecommendViewModel and asks it to count groups for the current book. The recommend session
 * and the book picker are both launched through the launcher. Its callback refreshes the title and
 * counts, and when sentences were learned it shows a summary and inserts a learn log through
 * LearnLogViewModel.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.GroupCountDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearnLogCo;
import com.bralarix.bigmouth.databinding.FragmentRecommendMainBinding;
import com.bralarix.bigmouth.ui.activity.AboutMeActivity;
import com.bralarix.bigmouth.ui.activity.SentenceLearningGroupActivity;
import com.bralarix.bigmouth.ui.activity.StoryListActivity;
import com.bralarix.bigmouth.ui.activity.WordsActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.BookActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.LearnLogActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceLearningAiRecommendActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceLearningRecommendActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceProWebActivity;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.viewmodel.web.LearnLogViewModel;
import com.bralarix.bigmouth.viewmodel.web.RecommendViewModel;

import java.util.Date;

@Deprecated
public class RecommendMainFragment extends Fragment {


    RecommendViewModel recommendViewModel;
    LearnLogViewModel learnLogViewModel;
    FragmentRecommendMainBinding binding;
    LocalViewModel localViewModel;

    private ActivityResultLauncher<Intent> activityResultLauncher;

    public static RecommendMainFragment newInstance() {
        return new RecommendMainFragment();
    }

    /**
     * Per-grade counts for keys 1 to 9, stored at index key minus 1. It is static, so every
     * instance shares it. The grade-count observer zeroes and refills it on each update, and
     * onShowLearnCount reads it.
     */
    private static final int[] gradeCounts = {0,0,0,0,0,0,0,0,0};

    /**
     * Labels paired by index with gradeCounts; onShowLearnCount uses only the first four.
     */
    static String[] gradeTexts = {"顺词成句","跟读训练","听说练习","等待冲关","5级","6级","7级","8级","9级"};

    /**
     * Set when a session is launched and read in the result callback, which subtracts it from the
     * end time, so it must be set before a learned result arrives.
     */
    Date startTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recommendViewModel = new ViewModelProvider(this).get(RecommendViewModel.class);

        learnLogViewModel = new ViewModelProvider(this).get(LearnLogViewModel.class);

        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);


        // Registered during creation, as the result API requires. Both the recommend session and
        // the book picker report back here.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    //Here, no request code
                    if(result.getResultCode() == Activity.RESULT_OK) {
                        // A RESULT_OK from either screen first refreshes the title and requests
                        // fresh counts, since the current book or the group stages may have
                        // changed.
                        binding.textViewBookName.setText(BigmouthApplication.getInstance().getCurrBookCo().getBookTitle());
                        recommendViewModel.countSentenceLearningGroupByGrade(BigmouthApplication.getInstance().getCurrBookCo().getBookId());
                        Intent data = result.getData();
                        int learnedSentenceCount = data.getIntExtra("learnedSentenceCount", 0);
                        int errorCount = data.getIntExtra("errorCount",0);

                        // A result without the learnedSentenceCount extra defaults to 0 and also
                        // ends here, with no toast and no log.
                        if(learnedSentenceCount == 0){
                            return;
                        }

                        Date endTime = new Date();

                        // Elapsed whole seconds since startTime, truncated by integer division.
                        long durationSecond = (endTime.getTime() - startTime.getTime())/1000;

                        String duration;

                        // Formats as hours, minutes and seconds. 3725 s gives minutes 62, so 1 h 2
                        // min 5 s; 125 s gives 2 min 5 s; 45 s stays 45 s.
                        if(durationSecond >= 3600){
                            long minutes = (durationSecond/60);
                            duration = (minutes/60) + "时"+(minutes % 60) + "分" + (durationSecond % 60) + "秒";
                        }else if(durationSecond >= 60){
                            duration = durationSecond/60 +"分"+ durationSecond%60 + "秒";
                        }else{
                            duration = durationSecond + "秒";
                        }

                        Toast.makeText(getContext(),"恭喜，您已学" + learnedSentenceCount + "句，错误"+ errorCount +"句，用时" + duration,Toast.LENGTH_LONG).show();

                        // Records the session with the current book, its start and end times and
                        // its counts, then hands the log to LearnLogViewModel for insertion.
                        LearnLogCo learnLogCo = new LearnLogCo();
                        learnLogCo.setBookId(BigmouthApplication.getInstance().getCurrBookCo().getBookId());
                        learnLogCo.setLearnType(1);
                        learnLogCo.setStartTime(startTime);
                        learnLogCo.setEndTime(endTime);
                        learnLogCo.setLearnedCount(learnedSentenceCount);
                        learnLogCo.setErrorCount(errorCount);

                        learnLogViewModel.insert(learnLogCo);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentRecommendMainBinding.inflate(inflater,container,false);




        // Launched through the result launcher so that the callback can compute the duration and
        // write the log.
        binding.btnStart.setOnClickListener(view -> {

            startTime = new Date();

            Intent intent = new Intent(getContext(), SentenceLearningRecommendActivity.class);
            activityResultLauncher.launch(intent);
        });

        // Started with startActivity, so no result reaches the callback and no toast or log
        // follows this session, though startTime is still reset.
        binding.btnAi.setOnClickListener(view -> {
            startTime = new Date();
            startActivity(new Intent(getContext(), SentenceLearningAiRecommendActivity.class));
        });

        // Each of the four count views opens the same per-grade breakdown.
        binding.tvSentenceLearningNum.setOnClickListener(view -> {

            onShowLearnCount();
        });

        binding.tvSentenceLearnedNum.setOnClickListener(view -> {
            onShowLearnCount();
        });

        binding.tvSentenceWaitNum.setOnClickListener(view -> {
            onShowLearnCount();
        });

        binding.tvSentenceCountNum.setOnClickListener(view -> {
            onShowLearnCount();
        });

        binding.imageViewMenu.setOnClickListener(vv ->{


            PopupMenu popupMenu = new PopupMenu(getContext(),vv);

            popupMenu.getMenuInflater().inflate(R.menu.main_pop_story_menu, popupMenu.getMenu());

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener(){
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    // Only the book picker goes through the result launcher, so choosing a book
                    // refreshes the title and counts on return. The other items open screens
                    // without reading a result.
                    if(item.getItemId() == R.id.menu_item_changeBook){

                        Intent intent = new Intent(getContext(),BookActivity.class);

                        intent.putExtra("openType","fromMenu");

                        activityResultLauncher.launch(intent);

                        return true;
                    }

                    if(item.getItemId() == R.id.menu_item_story_list){
                        Intent intent = new Intent(requireActivity(),StoryListActivity.class);
                        startActivity(intent);
                        return true;
                    }

                    if(item.getItemId() == R.id.menu_item_group){
                        Intent intent = new Intent(requireActivity(),SentenceLearningGroupActivity.class);
                        startActivity(intent);
                        return true;
                    }

                    if(item.getItemId() == R.id.menu_item_words){
                        Intent intent = new Intent(requireActivity(), WordsActivity.class);
                        startActivity(intent);
                        return true;
                    }

                    if(item.getItemId() == R.id.menu_item_myCollect){
                        Intent intent = new Intent(requireActivity(), SentenceProWebActivity.class);
                        intent.putExtra("type","note");
                        startActivity(intent);
                        return true;
                    }

                    if(item.getItemId() == R.id.menu_item_difficulty){
                        Intent intent = new Intent(requireActivity(), SentenceProWebActivity.class);
                        intent.putExtra("type","difficulty");
                        startActivity(intent);
                        return true;
                    }

                    if(item.getItemId() == R.id.menu_item_learning_count){
                        onShowLearnCount();
                        return true;
                    }

                    if(item.getItemId() == R.id.menu_item_learn_log){
                        Intent intent = new Intent(requireActivity(), LearnLogActivity.class);
                        startActivity(intent);
                        return true;
                    }

                    if(item.getItemId() == R.id.menu_item_about){
                        Intent intent = new Intent(requireActivity(), AboutMeActivity.class);
                        startActivity(intent);
                        return true;
                    }
                    return false;
                }
            });
            popupMenu.show();
        });

        // Key 0 counts as waiting, key 10 as learned and any other key as learning; keys 1 to 9
        // also fill gradeCounts. For keys 0:5, 2:3 and 10:7, waiting shows 5, learning 3, learned
        // 7 and total 15, and gradeCounts[1] becomes 3.
        recommendViewModel.getGradeCount().observe(getViewLifecycleOwner(), groupCountDtos -> {
            int iTotalWaitCount = 0;
            int iTotalLearningCount = 0;
            int iTotalLearnedCount = 0;

            // Zeroed first so that grades missing from this update don't keep counts from an
            // earlier update or book.
            for(int i=0;i<gradeCounts.length;i++){
                gradeCounts[i] = 0;
            }

            for(GroupCountDto gcd : groupCountDtos){

                if(gcd.getGroupKey() == 0){
                    iTotalWaitCount += gcd.getCount();
                }else if(gcd.getGroupKey() == 10){
                    iTotalLearnedCount += gcd.getCount();
                }
                else{
                    iTotalLearningCount += gcd.getCount();
                }

                // If a key appears twice, the totals add both counts, but gradeCounts keeps only
                // the later one.
                if(gcd.getGroupKey() <10 && gcd.getGroupKey() >0){
                    gradeCounts[gcd.getGroupKey() - 1] = gcd.getCount();
                }

            }

            binding.tvSentenceWaitNum.setText(String.valueOf(iTotalWaitCount));
            binding.tvSentenceLearningNum.setText(String.valueOf(iTotalLearningCount));
            binding.tvSentenceLearnedNum.setText(String.valueOf(iTotalLearnedCount));
            binding.tvSentenceCountNum.setText(String.valueOf(iTotalLearnedCount + iTotalLearningCount + iTotalWaitCount));

        });
        binding.textViewBookName.setText(BigmouthApplication.getInstance().getCurrBookCo().getBookTitle());

        // A fresh creation queries the counts. After recreation, startTime is restored, and the
        // counts are queried again only if the fragment-scoped ViewModel holds none.
        if(savedInstanceState == null){
            recommendViewModel.countSentenceLearningGroupByGrade(BigmouthApplication.getInstance().getCurrBookCo().getBookId());
        }else{
            startTime = localViewModel.get("startTime");
            if(recommendViewModel.getGradeCount().getValue() == null){
                recommendViewModel.countSentenceLearningGroupByGrade(BigmouthApplication.getInstance().getCurrBookCo().getBookId());
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored in the fragment-scoped LocalViewModel rather than the Bundle; onCreateView reads
        // it back after recreation.
        localViewModel.put("startTime",startTime);
    }

    private void onShowLearnCount() {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        builder.setTitle("在学统计");

        // only the first four grades are listed, in reverse order
        String[] gradeCountStr = new String[4];
        // Grade i goes to slot 3 - i, so the fourth grade is listed first and the first grade
        // last.
        for(int i=0;i<4;i++){
            gradeCountStr[3-i] = gradeTexts[i] + "    " +  gradeCounts[i] + "   句";
        }

        // The items are display-only; tapping one runs no action of its own.
        builder.setItems(gradeCountStr, (dialog, which) -> {

        });

        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());

        builder.create().show();
    }
}
