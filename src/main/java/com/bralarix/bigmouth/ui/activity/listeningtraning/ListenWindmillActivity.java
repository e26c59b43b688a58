/*
 * Shows how many sentences fall into each listen-time bucket and opens the sentence list for a
 * chosen bucket. LearningCountViewModel loads counts grouped by listen time for book "0". The
 * observer then writes twelve counts into twelve text views: buckets 0 to 10 plus one catch-all.
 * Each of the twelve cards starts SentenceLearnListActivity with type "listenTime", book "0" and a
 * label for that card's bucket.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.ListenTimeCountDto;
import com.bralarix.bigmouth.databinding.ActivityListenWindmillBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.viewmodel.web.LearningCountViewModel;

public class ListenWindmillActivity extends BaseActivity {

    ActivityListenWindmillBinding binding;
    LearningCountViewModel learningCountViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListenWindmillBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        learningCountViewModel = new ViewModelProvider(this).get(LearningCountViewModel.class);
        learningCountViewModel.getListenTimeCountMutableLiveData().observe(this, new Observer<ListenTimeCountDto>() {
            @Override
            public void onChanged(ListenTimeCountDto listenTimeCountDto) {
                // Text views and getters pair by number, so textTime3 shows getCount3. Each count
                // gets the same unit suffix, and textTimeElse shows getCountElse.
                binding.textTime0.setText(listenTimeCountDto.getCount0() + " 句");
                binding.textTime1.setText(listenTimeCountDto.getCount1() + " 句");
                binding.textTime2.setText(listenTimeCountDto.getCount2() + " 句");
                binding.textTime3.setText(listenTimeCountDto.getCount3() + " 句");
                binding.textTime4.setText(listenTimeCountDto.getCount4() + " 句");
                binding.textTime5.setText(listenTimeCountDto.getCount5() + " 句");
                binding.textTime6.setText(listenTimeCountDto.getCount6() + " 句");
                binding.textTime7.setText(listenTimeCountDto.getCount7() + " 句");
                binding.textTime8.setText(listenTimeCountDto.getCount8() + " 句");
                binding.textTime9.setText(listenTimeCountDto.getCount9() + " 句");
                binding.textTime10.setText(listenTimeCountDto.getCount10() + " 句");
                binding.textTimeElse.setText(listenTimeCountDto.getCountElse() + " 句");
            }
        });


        // Cards 0 to 10 pass their bucket number followed by the same suffix, and the catch-all
        // card passes a label of its own. The string is the only bucket information the list
        // screen receives.
        binding.card0.setOnClickListener((view)-> openWindmill("0秒"));
        binding.card1.setOnClickListener((view)-> openWindmill("1秒"));
        binding.card2.setOnClickListener((view)-> openWindmill("2秒"));
        binding.card3.setOnClickListener((view)-> openWindmill("3秒"));
        binding.card4.setOnClickListener((view)-> openWindmill("4秒"));
        binding.card5.setOnClickListener((view)-> openWindmill("5秒"));
        binding.card6.setOnClickListener((view)-> openWindmill("6秒"));
        binding.card7.setOnClickListener((view)-> openWindmill("7秒"));
        binding.card8.setOnClickListener((view)-> openWindmill("8秒"));
        binding.card9.setOnClickListener((view)-> openWindmill("9秒"));
        binding.card10.setOnClickListener((view)-> openWindmill("10秒"));
        binding.cardElse.setOnClickListener((view)-> openWindmill("在学"));


        // 顶部工具栏
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener((view)-> {
            onBackPressed();
        });
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("听力熟练度");
        }

        // 加载数据
        learningCountViewModel.getSentenceLearningCountGroupByListenTime("0");
    }

    /**
     * type and bookId are fixed, and only listenTime changes from card to card.
     */
    private void openWindmill(String listenTime) {
        Intent intent = new Intent(this, SentenceLearnListActivity.class);
        intent.putExtra("type","listenTime");
        intent.putExtra("bookId","0");
        intent.putExtra("listenTime",listenTime);

        startActivity(intent);
    }


}
