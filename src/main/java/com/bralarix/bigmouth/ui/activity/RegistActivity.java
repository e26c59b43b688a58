/*
 * Registration screen that chains three server steps through UserViewModel. The register button
 * validates the phone and referral code and sends a UserRegisterCo. A successful register answer
 * saves the returned UserCo and starts login with its user id and registration code. A successful
 * login answer adds the returned JWT to the saved user, saves it again and opens MainActivity.
 * Each failed step shows its error code and message in a toast.
 */
package com.bralarix.bigmouth.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.client.bigmouth.webserver.RegisterClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserRegisterCo;
import com.bralarix.bigmouth.databinding.ActivityRegistBinding;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;
import com.bralarix.bigmouth.utils.PhoneNumberValidator;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.web.UserViewModel;

public class RegistActivity extends BaseActivity {

    ActivityRegistBinding binding;
    UserViewModel userViewModel;
    private final String TAG = "RegisActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRegistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // Reports whether a verification code was sent; this observer is separate from the
        // register and login chain.
        userViewModel.getSendCodeResponse().observe(this, new Observer<Response>() {
            @Override
            public void onChanged(Response response) {
                if (response.getSuccess()) {
                    Toast.makeText(RegistActivity.this, "验证码已经发送，请查收！", Toast.LENGTH_LONG).show();
                    Log.v(TAG, "验证码已经发送");
                }else {
                    // Failure text is shown as "(code)message" built from the response's error
                    // fields.
                    Toast.makeText(RegistActivity.this, "(" + response.getErrCode() + ")" + response.getErrMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
        userViewModel.getRegistResponse().observe(this, new Observer<SingleResponse<UserCo>>() {
            @Override
            public void onChanged(SingleResponse<UserCo> userCoSingleResponse) {
                if(userCoSingleResponse.getSuccess()){
                    UserCo userCo = userCoSingleResponse.getData();
                    // Saved before login starts, because the login observer reloads this stored
                    // user to add the token.
                    UserUtils.saveUser(userCo);
                    // The registration code returned by the server is passed to login together
                    // with the user id.
                    userViewModel.login(userCo.getUserId(), userCo.getRegistCode());
                }else {
                    Toast.makeText(RegistActivity.this,
                            "(" + userCoSingleResponse.getErrCode() + ")" + userCoSingleResponse.getErrMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
        userViewModel.getLoginResponse().observe(this, new Observer<SingleResponse<RegisterClient.LoginSuccessRet>>() {
            @Override
            public void onChanged(SingleResponse<RegisterClient.LoginSuccessRet> loginSuccessRetSingleResponse) {
                if(loginSuccessRetSingleResponse.getSuccess()){
                    Log.v(TAG, "注册、登录成功");
                    RegisterClient.LoginSuccessRet loginSuccessRet = loginSuccessRetSingleResponse.getData();
                    // Requires the user saved by the register observer; load must return it here
                    // for setUserToken to work.
                    UserCo userCo = UserUtils.load();
                    userCo.setUserToken(loginSuccessRet.getJwt());
                    UserUtils.saveUser(userCo);

                    // MainActivity will find the saved user in its initCheck, and this screen is
                    // closed so going back does not return to registration.
                    Intent intent = new Intent(RegistActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    Toast.makeText(RegistActivity.this,
                            "(" + loginSuccessRetSingleResponse.getErrCode() + ")" + loginSuccessRetSingleResponse.getErrMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        binding.buttonRegister.setOnClickListener(view -> refRegister());
        binding.textViewHelp.setOnClickListener(v -> help());
    }

    private void help() {
        // The help link only opens WeChatGroupActivity; no state is passed.
        Intent intent = new Intent(this, WeChatGroupActivity.class);
        startActivity(intent);
    }


    private void refRegister() {
        String phone = binding.editTextPhone.getText().toString().trim();
        String invitation = binding.editTextReferralCode.getText().toString().trim();
        String referralCode = binding.editTextReferralCode.getText().toString().trim();
        // PhoneNumberValidator is checked first, so an invalid number never reaches the server.
        if (!PhoneNumberValidator.isValidPhoneNumber(phone)) {
            Toast.makeText(RegistActivity.this, "手机号错误，请确认！", Toast.LENGTH_LONG).show();
            return;
        }
        // An empty referral code stops with a toast before anything is sent.
        if (referralCode.equals("")){
            Toast.makeText(RegistActivity.this, "推荐码不能为空！", Toast.LENGTH_LONG).show();
            return;
        }

        UserRegisterCo userRegisterCo = new UserRegisterCo();
        userRegisterCo.setPhone(phone);
        // The phone number is also sent as the display name.
        userRegisterCo.setName(phone);
        userRegisterCo.setRegistCode(invitation);
        userRegisterCo.setReferralCode(referralCode);
        userViewModel.refRegister(userRegisterCo);
    }

}
