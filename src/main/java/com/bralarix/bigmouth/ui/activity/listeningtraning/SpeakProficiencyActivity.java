/*
 * Shows how many sentences fall into each speaking-time bucket and opens the matching sentence
 * list on tap. The observer on the view model's speak-time LiveData is registered before the
 * statistics request is issued, and each update refills eleven count labels. Each of the eleven
 * cards starts SentenceLearnListActivity with type "speakTime", bookId "0" and its bucket label,
 * which that screen also puts in its title. The speak counts arrive in a ListenTimeCountDto.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.ListenTimeCountDto;
import com.bralarix.bigmouth.databinding.ActivitySpeakProficiencyBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.viewmodel.web.LearningCountViewModel;

/**
 * 口语句子熟练度
 */
public class SpeakProficiencyActivity extends BaseActivity {

    ActivitySpeakProficiencyBinding binding;
    /**
     * Obtained through ViewModelProvider(this), so the same instance and its LiveData survive a
     * configuration change instead of being rebuilt.
     */
    LearningCountViewModel learningCountViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpeakProficiencyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //获取进度
        learningCountViewModel = new ViewModelProvider(this).get(LearningCountViewModel.class);
        // Bound to this activity's lifecycle, so updates arrive only while it is started and the
        // observer is dropped on destroy.
        learningCountViewModel.getSpeakTimeCountMutableLiveData().observe(this, new Observer<ListenTimeCountDto>() {
            @Override
            public void onChanged(ListenTimeCountDto listenTimeCount) {
                // count1 to count10 fill textTime1 to textTime10, matching cards labelled "2秒" to
                // "20秒" in steps of two, and countElse fills textTimeElse for the "在学" card; a
                // count of 7 displays as "7 句".
                binding.textTime1.setText(listenTimeCount.getCount1() + " 句");
                binding.textTime2.setText(listenTimeCount.getCount2() + " 句");
                binding.textTime3.setText(listenTimeCount.getCount3() + " 句");
                binding.textTime4.setText(listenTimeCount.getCount4() + " 句");
                binding.textTime5.setText(listenTimeCount.getCount5() + " 句");
                binding.textTime6.setText(listenTimeCount.getCount6() + " 句");
                binding.textTime7.setText(listenTimeCount.getCount7() + " 句");
                binding.textTime8.setText(listenTimeCount.getCount8() + " 句");
                binding.textTime9.setText(listenTimeCount.getCount9() + " 句");
                binding.textTime10.setText(listenTimeCount.getCount10() + " 句");
                binding.textTimeElse.setText(listenTimeCount.getCountElse() + " 句");
            }
        });

        // 打开句子列表
        binding.card1.setOnClickListener(v -> openSentenceLearnList("2秒"));
        binding.card2.setOnClickListener(v -> openSentenceLearnList("4秒"));
        binding.card3.setOnClickListener(v -> openSentenceLearnList("6秒"));
        binding.card4.setOnClickListener(v -> openSentenceLearnList("8秒"));
        binding.card5.setOnClickListener(v -> openSentenceLearnList("10秒"));
        binding.card6.setOnClickListener(v -> openSentenceLearnList("12秒"));
        binding.card7.setOnClickListener(v -> openSentenceLearnList("14秒"));
        binding.card8.setOnClickListener(v -> openSentenceLearnList("16秒"));
        binding.card9.setOnClickListener(v -> openSentenceLearnList("18秒"));
        binding.card10.setOnClickListener(v -> openSentenceLearnList("20秒"));
        // The "在学" label pairs with countElse and is passed through unchanged as the speakTime
        // extra.
        binding.cardElse.setOnClickListener(v -> openSentenceLearnList("在学"));
        
        // 顶部标题栏
        setSupportActionBar(binding.topAppBar);
        // The navigation icon simply triggers the back action.
        binding.topAppBar.setNavigationOnClickListener(v -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // 获取口语熟练度统计
        learningCountViewModel.getSentenceLearningCountGroupBySpeakTime("0");
    }

    // 打开句子列表
    private void openSentenceLearnList(String speakTime) {
        // The extras written here are exactly the ones the "speakTime" branch of
        // SentenceLearnListActivity reads.
        Intent intent = new Intent(this, SentenceLearnListActivity.class);
        intent.putExtra("type", "speakTime");
        // Fixed at "0", the same book id passed to the statistics request, so the list and the
        // counts refer to the same book id.
        intent.putExtra("bookId", "0");
        intent.putExtra("speakTime", speakTime);
        startActivity(intent);
    }
}
