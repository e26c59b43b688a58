/*
 * Menu screen of sentence lists. Most rows open SentenceLearnListActivity with a "type" extra
 * naming the list and a "bookId" extra of "0". The two windmill rows open ListenWindmillActivity
 * or SpeakProficiencyActivity with no extras. The screen keeps no state: onCreate inflates the
 * layout, wires the rows in initView and sets up the top bar with an up arrow that acts as back.
 */
package com.bralarix.bigmouth.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bralarix.bigmouth.databinding.ActivitySentenceListBinding;
import com.bralarix.bigmouth.ui.activity.listeningtraning.ListenWindmillActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceLearnListActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SpeakProficiencyActivity;

public class SentenceListActivity extends BaseActivity {
    ActivitySentenceListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySentenceListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The click listeners only touch the binding, so they can be set before the toolbar is
        // installed.
        initView();

        setSupportActionBar(binding.topAppBar);
        // The navigation icon runs the normal back behaviour, which closes this screen.
        binding.topAppBar.setNavigationOnClickListener(view -> onBackPressed());
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {

        // The first four rows select overall lists by type: all_import, all_learned, all_master
        // and today_improve. These rows differ only in that type string.
        binding.layoutSentenceAll.setOnClickListener(view -> {
            Intent intent = new Intent(this, SentenceLearnListActivity.class);
            intent.putExtra("type", "all_import");
            // bookId is put as the String "0", so it reads back through getStringExtra rather than
            // getIntExtra.
            intent.putExtra("bookId", "0");
            startActivity(intent);
        });
        binding.layoutSentenceLearned.setOnClickListener(view -> {
            Intent intent = new Intent(this, SentenceLearnListActivity.class);
            intent.putExtra("type", "all_learned");
            intent.putExtra("bookId", "0");
            startActivity(intent);
        });
        binding.layoutSentenceMaster.setOnClickListener(view -> {
            Intent intent = new Intent(this, SentenceLearnListActivity.class);
            intent.putExtra("type", "all_master");
            intent.putExtra("bookId", "0");
            startActivity(intent);
        });
        binding.layoutSentenceTodayImprove.setOnClickListener(view -> {
            Intent intent = new Intent(this, SentenceLearnListActivity.class);
            intent.putExtra("type", "today_improve");
            intent.putExtra("bookId", "0");
            startActivity(intent);
        });

        // The training rows use strong_ types: listen_back, speak_back, listen_slow and speak_slow
        // here, then master_push and the train_ex pair below.
        binding.layoutBackListen.setOnClickListener(view -> {
            Intent intent = new Intent(this, SentenceLearnListActivity.class);
            intent.putExtra("type", "strong_listen_back");
            intent.putExtra("bookId", "0");
            startActivity(intent);
        });
        binding.layoutBackSpeak.setOnClickListener(view -> {
            Intent intent = new Intent(this, SentenceLearnListActivity.class);
            intent.putExtra("type", "strong_speak_back");
            intent.putExtra("bookId", "0");
            startActivity(intent);
        });
        binding.layoutSlowListen.setOnClickListener(view -> {
            Intent intent = new Intent(this, SentenceLearnListActivity.class);
            intent.putExtra("type", "strong_listen_slow");
            intent.putExtra("bookId", "0");
            startActivity(intent);
        });
        binding.layoutSlowSpeak.setOnClickListener(view -> {
            Intent intent = new Intent(this, SentenceLearnListActivity.class);
            intent.putExtra("type", "strong_speak_slow");
            intent.putExtra("bookId", "0");
            startActivity(intent);
        });
        // Same pattern as the rows above, with bookId "0" again.
        binding.layoutMasterPush.setOnClickListener(view -> {
            Intent intent = new Intent(this, SentenceLearnListActivity.class);
            intent.putExtra("type", "strong_master_push");
            intent.putExtra("bookId", "0");
            startActivity(intent);
        });
        // The extra-training pair uses strong_listen_train_ex for listening and
        // strong_speak_train_ex for speaking.
        binding.layoutListenTrainEx.setOnClickListener(view -> {
            Intent intent = new Intent(this, SentenceLearnListActivity.class);
            intent.putExtra("type", "strong_listen_train_ex");
            intent.putExtra("bookId", "0");
            startActivity(intent);
        });
        binding.layoutSpeakTrainEx.setOnClickListener(view -> {
            Intent intent = new Intent(this, SentenceLearnListActivity.class);
            intent.putExtra("type", "strong_speak_train_ex");
            intent.putExtra("bookId", "0");
            startActivity(intent);
        });

        // The windmill rows go to their own screens and pass neither type nor bookId.
        binding.layoutWindmillListen.setOnClickListener(view -> {
            Intent intent = new Intent(this, ListenWindmillActivity.class);
            startActivity(intent);
        });
        binding.layoutWindmillSpeak.setOnClickListener(view -> {
            Intent intent = new Intent(this, SpeakProficiencyActivity.class);
            startActivity(intent);
        });

        // Collected sentences use type collect with the same bookId "0".
        binding.layoutSentenceCollect.setOnClickListener(view -> {
            Intent intent = new Intent(this, SentenceLearnListActivity.class);
            intent.putExtra("type", "collect");
            intent.putExtra("bookId", "0");
            startActivity(intent);
        });
    }
}
