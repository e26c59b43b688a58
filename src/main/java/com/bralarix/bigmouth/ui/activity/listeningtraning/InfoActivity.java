/*
 * Shows the knowledge text for one sentence in a single text view. onCreate sets up the toolbar,
 * gets both view models and observes the knowledge response. Only on a first launch does it read
 * the "id" and "sentence" extras, show the sentence as a placeholder and ask the view model to
 * load knowledge for that id. After recreation the response is delivered again by the observer,
 * and the sentence comes back from LocalViewModel, where onSaveInstanceState put it.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.databinding.ActivityInfoBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.viewmodel.web.SentenceKnowledgeCoViewModel;

public class InfoActivity extends BaseActivity {

    ActivityInfoBinding binding;
    SentenceKnowledgeCoViewModel sentenceKnowledgeCoViewModel;
    LocalViewModel localViewModel;
    String sentence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyScreenOrientation();

        binding = ActivityInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 顶部工具栏
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener((view)-> {
            onBackPressed();
        });
        if(getSupportActionBar()!=null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sentenceKnowledgeCoViewModel = new ViewModelProvider(this).get(SentenceKnowledgeCoViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);



        // Each delivered response replaces the placeholder sentence, with every asterisk removed,
        // so "a*b*" shows as "ab".
        sentenceKnowledgeCoViewModel.getSentenceKnowledgeResponse().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String content) {
                binding.textViewInfo.setText(content.replace("*",""));
                System.out.println(content);
            }
        });

        // A non-null value means this view model instance outlived a recreation and has already
        // fetched, so no second request is sent.
        if(sentenceKnowledgeCoViewModel.getSentenceKnowledgeResponse().getValue() == null) {
            Intent intent = getIntent();
            String id = intent.getStringExtra("id");
            sentence = intent.getStringExtra("sentence");
            binding.textViewInfo.setText(sentence);
            sentenceKnowledgeCoViewModel.getKnowledge(id);
        }
        else {
            // 横竖屏切换恢复之前的变量
            sentence = localViewModel.get("sentence");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);

        // Kept in the retained LocalViewModel rather than the Bundle; the else branch of onCreate
        // reads it back under the same "sentence" key.
        localViewModel.put("sentence", sentence);
    }

}
