/*
 * Shows the application's stored exception log and lets the user share it; with no log the screen
 * says so and hides the report button.
 */
package com.bralarix.bigmouth.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.databinding.ActivityExceptionReportBinding;
import com.bralarix.bigmouth.utils.ShareUtils;
import com.bralarix.bigmouth.utils.StringUtils;

public class ExceptionReportActivity extends BaseActivity{
    ActivityExceptionReportBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityExceptionReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(view -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Read once on creation, so the screen does not refresh if the log changes while it is
        // open.
        String str=BigmouthApplication.getInstance().readLogFile();
        if(StringUtils.isEmpty(str)){
            binding.textViewException.setText("没有异常日志");
            binding.btnReport.setVisibility(View.GONE);
        }else{
            binding.textViewException.setText(str);
            binding.btnReport.setOnClickListener(view->{
                // Shares the text captured at creation, not a fresh read of the log.
                ShareUtils.shareToSocialMedia(this,str);
            });
        }
    }
}
