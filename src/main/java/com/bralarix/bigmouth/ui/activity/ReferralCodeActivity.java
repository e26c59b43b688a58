/*
 * Screen where a user creates an invitation code for another phone number. A click validates the
 * number, makes a six-digit random code and passes both to UserViewModel.getRegistCodeManage,
 * keeping them in mPhone and mCode. On a successful answer the code is shown in a dialog when the
 * send-SMS checkbox is checked, and otherwise sent to that phone by text message. mPhone and mCode
 * are kept in LocalViewModel across recreation.
 */
package com.bralarix.bigmouth.ui.activity;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.databinding.ActivityReferralCodeBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.PhoneNumberValidator;
import com.bralarix.bigmouth.utils.SmsUtils;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.viewmodel.Event;
import com.bralarix.bigmouth.viewmodel.web.UserViewModel;

import java.security.SecureRandom;
import java.util.Random;

public class ReferralCodeActivity extends BaseActivity {
    /**
     * Request code for the SMS permission; a grant under this code triggers sendSms with the
     * stored phone and code.
     */
    private static final int REQUEST_SEND_SMS = 123;

    ActivityReferralCodeBinding binding;
    UserViewModel userViewModel;
    LocalViewModel localViewModel;
    /**
     * SecureRandom makes each code hard to predict from earlier ones.
     */
    private final Random random = new SecureRandom();

    /**
     * Last validated phone and its code; the response observer and sendSms read them, so the click
     * handler sets them before the request is sent.
     */
    String mPhone = "";
    String mCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityReferralCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.topAppBar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.topAppBar.setNavigationOnClickListener(view -> onBackPressed());

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);

        userViewModel.getSendCodeResponseEvent().observe(this, new Observer<Event<Response>>() {
            @Override
            public void onChanged(Event<Response> responseEvent) {
                // A null content is skipped, and a failed response shows nothing at all.
                Response sr = responseEvent.getContentIfNotHandled();
                if(sr == null){ return; }
                if(sr.getSuccess()){
                    // Checked shows the code for the user to pass on by hand; unchecked sends it
                    // by SMS.
                    if(binding.cbSendSms.isChecked()){
                        new AlertDialog.Builder(ReferralCodeActivity.this).setTitle("推荐码")
                                .setMessage("推荐码是：" + mCode + "，请通知手机号为" + mPhone + "的用户！")
                                .setPositiveButton("确定", null)
                                .show();
                    } else {
                        sendSms();
                    }
                }
            }
        });
        binding.btnSendReferralCode.setOnClickListener(view -> {
            String phone = binding.etPhone.getText().toString().trim();
            if (!PhoneNumberValidator.isValidPhoneNumber(phone)) {
                Toast.makeText(this, "手机号错误，请确认！", Toast.LENGTH_LONG).show();
                return;
            }
            mPhone = phone;
            // A new code is drawn on every click, so each request carries a fresh code.
            mCode = generateRandomCode(6);
            userViewModel.getRegistCodeManage(mPhone, mCode);
        });

        // On recreation the values stored in onSaveInstanceState are read back from the ViewModel,
        // which outlives the configuration change.
        if(savedInstanceState != null){
            mPhone = localViewModel.get("mPhone");
            mCode = localViewModel.get("mCode");
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        localViewModel.put("mPhone", mPhone);
        localViewModel.put("mCode", mCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_SEND_SMS) {
            // Sends only when the first result is a grant; an empty array means the request was
            // cancelled.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sendSms();
            }
        }
    }

    ////////////////////////////////////////////////////////////
    //
    //  发送信息
    //
    ////////////////////////////////////////////////////////////
    private void sendSms() {
        // The message carries the code currently held in mCode to the number in mPhone.
        String message = "【SayNow英语】您的邀请码是：" + mCode + "，请勿告诉任何人！";
        SmsUtils.sendSms(this, mPhone, message);
    }


    ////////////////////////////////////////
    //  产生指定位数的数字验证码
    ////////////////////////////////////////
    private String generateRandomCode(int length) {
        // Each digit comes from nextInt(10), in the range 0 to 9, and leading zeros are kept, so
        // length 6 always gives six characters, for example "047193".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

}
