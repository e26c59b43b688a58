/*
 * Entry screen that first makes sure the app data folder exists and a saved user is present. When
 * no user is found, it opens RegisterActivity and closes itself. With a user, it publishes the
 * current User on the application object, shows MainFragment and asks for microphone permission.
 * Update info from AppUpdateViewModel is queried in onCreate and again on every resume. When the
 * observer sees a successful answer whose version VersionUtils reports as a new big version, it
 * opens AppUpdateActivity with the download url and finishes this screen.
 */
package com.bralarix.bigmouth.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.protocol.User;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.AppUpdateCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.databinding.ActivityMainBinding;
import com.bralarix.bigmouth.features.register.RegisterActivity;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;
import com.bralarix.bigmouth.ui.fragment.MainFragment;
import com.bralarix.bigmouth.utils.VersionUtils;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.Event;
import com.bralarix.bigmouth.viewmodel.web.AppUpdateViewModel;

import java.io.File;

public class MainActivity extends BaseActivity {
    /**
     * Request code for the RECORD_AUDIO request; onRequestPermissionsResult matches on it to show
     * a hint when the user refuses.
     */
    private static final int REQUEST_CODE = 112;
    private static final int REQUEST_CODE_PHONE_STATE = 111;

    AppUpdateViewModel appUpdateViewModel;
    ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this activity, so the same instance and its LiveData survive a configuration
        // change.
        appUpdateViewModel = new ViewModelProvider(this).get(AppUpdateViewModel.class);

        // Without a saved user, initCheck has already started the register screen, so finishing
        // and returning here skips layout inflation and all observers.
        if(!initCheck()){
            finish();
            return;
        }

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        appUpdateViewModel.getAppUpdateInfo().observe(this, new Observer<Event<SingleResponse<AppUpdateCo>>>() {
            @Override
            public void onChanged(Event<SingleResponse<AppUpdateCo>> appUpdateSingleResponseEvent) {
                // Null content is skipped, as is a failed response, so only a fresh successful
                // answer leads anywhere.
                SingleResponse<AppUpdateCo> sr = appUpdateSingleResponseEvent.getContentIfNotHandled();
                if(sr == null){ return; }
                if(!sr.getSuccess()){ return; }

                AppUpdateCo appUpdateCo = sr.getData();
                // Only a version that VersionUtils judges a new big version forces the update
                // screen; any other version leaves this screen as it is.
                if(!VersionUtils.isNewBigVersion(appUpdateCo.getVersion())) {
                    return;
                }
                Intent intent = new Intent(MainActivity.this, AppUpdateActivity.class);
                intent.putExtra("update_url", appUpdateCo.getUrl());
                startActivity(intent);
                // Closing this screen means going back from the update screen does not return
                // here.
                finish();
            }
        });
        // First query; onResume below issues queryAppUpdateInfoLimitTime right after this, and
        // again each time the screen comes back to the foreground.
        appUpdateViewModel.queryAppUpdateInfo();

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        // After a configuration change the fragment manager restores the existing fragment into
        // the container, so MainFragment is only added when the container is empty; adding it
        // every time would stack a second copy.
        if(fragment == null){
            FragmentTransaction transaction  = fm.beginTransaction();
            transaction.replace(R.id.fragment_container, MainFragment.newInstance());
            transaction.commit();
        }
        // Asked on every creation while not yet granted; the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.RECORD_AUDIO};
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    ////////////////////////////////////////
    //  查询应用更新
    ////////////////////////////////////////
    @Override
    public void onResume() {
        super.onResume();

        appUpdateViewModel.queryAppUpdateInfoLimitTime();
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PHONE_STATE) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "需要电话权限以检测来电", Toast.LENGTH_SHORT).show();
            }
        }
        // An empty grantResults array means the request was cancelled, which is handled the same
        // as a denial.
        if (requestCode == REQUEST_CODE) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "需要录音权限录音和显示频谱", Toast.LENGTH_SHORT).show();
            }
        }
    }

    ////////////////////////////////////////////
    //  初始化检查，用户是否登录
    ////////////////////////////////////////////
    private boolean initCheck() {
        /////////////////////////////////////////////////////////
        // check path
        /////////////////////////////////////////////////////////
        File file = new File("/data/data/com.bralarix.bigmouth/mobile");
        // mkdirs also creates any missing parent folders; its boolean result is not checked.
        if(!file.exists()){ file.mkdirs(); }

        /////////////////////////////////////////////////////////
        // check log in
        /////////////////////////////////////////////////////////
        UserCo userCo = UserUtils.load();
        // No stored user means the user has not registered on this device.
        if(userCo == null){
            Intent intent = new Intent(this, RegisterActivity.class);
            // REORDER_TO_FRONT brings an existing RegisterActivity in this task to the front
            // instead of creating another instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            return false;
        }
        User user = new User();
        user.setPhone(userCo.getPhone());
        user.setToken(userCo.getUserToken());
        user.setUserId(Long.valueOf(userCo.getUserId()));
        user.setUserName(userCo.getNameNote());
        // Kept on the application singleton so other screens can read the current user's id, phone
        // and token without loading the file again.
        BigmouthApplication.getInstance().setCurrUser(user);

        return true;
    }

}
