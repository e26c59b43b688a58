/*
 * Screen hosting a bottom navigation bar over a Navigation host, reached only after two gates in
 * init. A stored user must exist, and the application must have a current book selected; otherwise
 * it opens RegistActivity or BookActivity and finishes. init also publishes the current User on
 * the application object and starts the update query. The observer registered later in onCreate
 * compares the returned version with a hard-coded current version through isNewVersion. When it is
 * newer, AppUpdateActivity is opened with the url while this screen stays open.
 */
package com.bralarix.bigmouth.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.protocol.User;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.AppUpdateCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.databinding.ActivityMainWebBinding;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;
import com.bralarix.bigmouth.ui.activity.listeningtraning.BookActivity;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.Event;
import com.bralarix.bigmouth.viewmodel.web.AppUpdateViewModel;

import java.io.File;

public class MainWebActivity extends BaseActivity {

    /**
     * Request code matched in onRequestPermissionsResult to show a hint when phone state
     * permission is refused.
     */
    private static final int REQUEST_CODE_PHONE_STATE = 111;

    ActivityMainWebBinding binding;
    AppUpdateViewModel appUpdateViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appUpdateViewModel = new ViewModelProvider(this).get(AppUpdateViewModel.class);

        // Each false path in init has already started another screen and called finish, so
        // returning here only skips building the UI.
        if(!init()){
            return;
        }

        binding = ActivityMainWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Zero for both resources turns off the enter and exit transition animation.
        overridePendingTransition(0, 0);

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main_web);
        // Links the bottom bar to the nav controller, so tapping an item navigates to its
        // destination and the selected item follows navigation.
        NavigationUI.setupWithNavController(binding.navView, navController);
        // LABELED keeps the text label visible on every item, not only on the selected one.
        int labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED;
        binding.navView.setLabelVisibilityMode(labelVisibilityMode);

        appUpdateViewModel.getAppUpdateInfo().observe(this, new Observer<Event<SingleResponse<AppUpdateCo>>>() {
            @Override
            public void onChanged(Event<SingleResponse<AppUpdateCo>> appUpdateSingleResponseEvent) {
                // Null content is skipped, as is a failed response.
                SingleResponse<AppUpdateCo> sr = appUpdateSingleResponseEvent.getContentIfNotHandled();
                if(sr == null){ return; }
                if(!sr.getSuccess()){ return; }

                AppUpdateCo appUpdateCo = sr.getData();
                // Uses the local numeric comparison in isNewVersion rather than VersionUtils;
                // unlike MainActivity, this activity is not finished after opening the update
                // screen.
                if(!isNewVersion(appUpdateCo.getVersion())) {
                    return;
                }
                Intent intent = new Intent(MainWebActivity.this, AppUpdateActivity.class);
                intent.putExtra("update_url", appUpdateCo.getUrl());
                startActivity(intent);
            }
        });

        // Phone state permission is needed to detect incoming calls; it is requested on every
        // creation while not granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.READ_PHONE_STATE};
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PHONE_STATE);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PHONE_STATE) {
            // An empty result array means the request was interrupted, which is handled the same
            // as a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "需要电话权限以检测来电", Toast.LENGTH_SHORT).show();
            }
        }
    }
    ////////////////////////////////////////////
    //  初始化检查，用户是否登录，后续刷听训练的设定检查
    ////////////////////////////////////////////
    private boolean init() {
        /////////////////////////////////////////////////////////
        // check path
        /////////////////////////////////////////////////////////
        File file = new File("/data/data/com.bralarix.bigmouth/mobile");
        if(!file.exists()){
            file.mkdirs();
        }

        UserCo userCo = UserUtils.load();
        if(userCo == null){
            // No stored user: send the user to registration and close this screen.
            startActivity(new Intent(MainWebActivity.this, RegistActivity.class));
            finish();
            return false;
        }
        User user = new User();
        user.setPhone(userCo.getPhone());
        user.setToken(userCo.getUserToken());
        user.setUserId(Long.valueOf(userCo.getUserId()));
        user.setUserName(userCo.getNameNote());
        BigmouthApplication.getInstance().setCurrUser(user);

        // The query is started before onCreate registers its observer on getAppUpdateInfo; it is
        // also sent when the book check below then closes the screen.
        appUpdateViewModel.queryAppUpdateInfo();

        // A user without a selected book is sent to BookActivity first, and this screen is closed.
        if(BigmouthApplication.getInstance().getCurrBookCo() == null){
            startActivity(new Intent(MainWebActivity.this, BookActivity.class));
            finish();
            return false;
        }

        return true;
    }

    ////////////////////////////////////////////////////
    //  是否是新版本
    ////////////////////////////////////////////////////
    private boolean isNewVersion(String newVersion) {
        /////////////////////////////////////////////////
        //  当前版本号拆分成长度是2的数组
        /////////////////////////////////////////////////
        String currVersion = "2.69";

        // split takes a regular expression, so the dot is escaped; "2.69" gives ["2", "69"].
        String[] newVersions = newVersion.split("\\.");
        String[] currVersions = currVersion.split("\\.");

        int max;
        // The shorter array is copied into a longer one so both have max slots, and the new
        // trailing slots stay null. Example: new "2.69.1" against current "2.69" turns the current
        // version into ["2", "69", null].
        if(newVersions.length > currVersions.length) {
            String[] array = new String[newVersions.length];
            System.arraycopy(currVersions, 0, array, 0, currVersions.length);
            currVersions = array;
            max = newVersions.length;
        }else if(newVersions.length < currVersions.length) {
            String[] array = new String[currVersions.length];
            System.arraycopy(newVersions, 0, array, 0, newVersions.length);
            newVersions = array;
            max = currVersions.length;
        }else {
            max = newVersions.length;
        }

        // Parts are compared as integers from left to right, and the first difference decides.
        // Example: "2.70" against "2.69" finds 2 equal to 2, then 70 > 69, giving true. "2.7"
        // gives false because 7 < 69. A part that is not a number makes Integer.parseInt throw
        // NumberFormatException.
        for(int i=0;i<max;i++) {
            // padded (missing) parts count as 0
            int newV = newVersions[i] == null ? 0 : Integer.parseInt(newVersions[i]);
            int currV = currVersions[i] == null ? 0 : Integer.parseInt(currVersions[i]);
            if(newV < currV) {
                return false;
            }else if (newV > currV ) {
                return true;
            }
        }

        // Every part is equal, as for "2.69.0" against "2.69", so the version is not new.
        return false;
    }

}
