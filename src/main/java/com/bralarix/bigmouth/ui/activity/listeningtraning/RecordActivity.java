/*
 * Shows a toolbar and a stop button that closes the screen. finish is overridden so that any exit
 * going through finish(), including the stop button, reports RESULT_OK to the caller before the
 * activity closes.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import android.os.Bundle;

import com.bralarix.bigmouth.databinding.ActivityRecordBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;

public class RecordActivity extends BaseActivity {

    ActivityRecordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.buttonStop.setOnClickListener((view)-> onFinish());

        // 顶部工具栏
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener((view)-> {
            onBackPressed();
        });
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("录音");
        }
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Called only by the stop button; it simply routes through the overridden finish, so the
     * result is set there.
     */
    private void onFinish() {
        finish(); // 关闭
    }
}
