/*
 * Shows the installed and latest app versions and offers an update when the server reports a newer
 * one. queryAppUpdateInfo runs at the end of onCreate, and its result arrives through an
 * Event-wrapped LiveData. The handler stores the update, fills the version fields and picks which
 * controls to show. The update button then hands the stored download address to AppUpdateActivity.
 */
package com.bralarix.bigmouth.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.AppUpdateCo;
import com.bralarix.bigmouth.databinding.ActivityAppVersionBinding;
import com.bralarix.bigmouth.utils.VersionUtils;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.Event;
import com.bralarix.bigmouth.viewmodel.web.AppUpdateViewModel;

public class AppVersionActivity extends BaseActivity{
    ActivityAppVersionBinding binding;
    /**
     * Set by the LiveData handler and null until a successful response arrives, which the click
     * handler checks.
     */
    AppUpdateCo update;

    AppUpdateViewModel appUpdateViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityAppVersionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(view -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        appUpdateViewModel=new ViewModelProvider(this).get(AppUpdateViewModel.class);
        appUpdateViewModel.getAppUpdateInfo().observe(this, new Observer<Event<SingleResponse<AppUpdateCo>>>() {
            @Override
            public void onChanged(Event<SingleResponse<AppUpdateCo>> appUpdateSingleResponseEvent) {
                // A null from getContentIfNotHandled is skipped, and so is an unsuccessful
                // response.
                SingleResponse<AppUpdateCo> singleResponse=appUpdateSingleResponseEvent.getContentIfNotHandled();
                if(singleResponse!=null&&singleResponse.getSuccess()){
                    update=singleResponse.getData();
                    try {
                        // The current version is the installed package's versionName; if the
                        // lookup fails, the field keeps its layout text.
                        binding.tvCurrentVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        // The app's own package is always installed.
                    }
                    binding.tvLatestVersion.setText(update.getVersion());
                    binding.tvUpdateContent.setText(update.getContext());
                    // When VersionUtils reports the server version as newer, the update button and
                    // tag are shown; otherwise the button is hidden and the up-to-date tip shown.
                    if(VersionUtils.isNewVersion(update.getVersion())){
                        binding.btnCheckUpdate.setVisibility(View.VISIBLE);
                        binding.tvUpdateTag.setVisibility(View.VISIBLE);
                    }else{
                        binding.btnCheckUpdate.setVisibility(View.GONE);
                        binding.tvCheckTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        binding.btnCheckUpdate.setOnClickListener(view->{
            // Ignores clicks that come before a successful response has stored the update.
            if(update==null){
               return;
            }

            Intent intent=new Intent(this,AppUpdateActivity.class);
            intent.putExtra("update_url",update.getUrl());
            startActivity(intent);
            // This screen finishes, so leaving the update screen does not come back to it.
            finish();
        });

        // Runs on every creation, including after rotation, whereas AppBuyActivity guards its
        // profile fetch.
        appUpdateViewModel.queryAppUpdateInfo();
    }

}
