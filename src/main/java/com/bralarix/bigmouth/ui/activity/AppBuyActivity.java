/*
 * Shows the signed-in user's account details and links to the purchase page. A UserViewModel's
 * registration-response LiveData fills the uid, contact, register-date and expiry fields whenever
 * it holds a successful result. The profile is fetched only when that LiveData has no value yet.
 */
package com.bralarix.bigmouth.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.databinding.ActivityAppBuyBinding;
import com.bralarix.bigmouth.utils.WriteToClipboard;
import com.bralarix.bigmouth.utils.DateUtils;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.web.UserViewModel;

public class AppBuyActivity extends BaseActivity{

    ActivityAppBuyBinding binding;
    UserViewModel userViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityAppBuyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The purchase button opens the price page inside WebViewActivity, passing the address
        // under the "url" extra.
        binding.btnBuy.setOnClickListener(view->{
            Intent intent=new Intent(this,WebViewActivity.class);
            intent.putExtra("url","https://www.vendor.example/price.html");
            startActivity(intent);
        });

        binding.imageViewCopy.setOnClickListener(view->{
           // Copies whatever the uid field shows at click time, which is the user's uid only after
           // a successful response has filled it.
           WriteToClipboard.copyTextToClipboard(getApplicationContext(),binding.tvUid.getText().toString());
        });

        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(view -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Scoping the view model to this activity keeps it, and any response it already holds,
        // across rotation.
        userViewModel=new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.getRegistResponse().observe(this, new Observer<SingleResponse<UserCo>>() {
            @Override
            public void onChanged(SingleResponse<UserCo> userCoSingleResponse) {
                // Unsuccessful responses are ignored and leave the fields as they were.
                if(userCoSingleResponse.getSuccess()){
                    UserCo userCo=userCoSingleResponse.getData();
                    binding.tvUid.setText(userCo.getUid());
                    // Shows the phone when it is present; otherwise the email takes its place, as
                    // for an account registered by email with no phone.
                    if(!StringUtils.isEmpty(userCo.getPhone())){
                        binding.tvPhone.setText(userCo.getPhone());
                    }else{
                        binding.tvPhone.setText(userCo.getEmail());
                    }
                    binding.tvRegisterTime.setText(DateUtils.formatDate(userCo.getRegisterTime(),"yyyy-MM-dd"));
                    binding.tvEndTime.setText(DateUtils.formatDate(userCo.getExpiration(),"yyyy-MM-dd"));
                }
            }
        });
        // After rotation the retained view model already holds a value, so the profile is
        // requested only on the first creation.
        if(userViewModel.getRegistResponse().getValue()==null){
            userViewModel.getMe();
        }

    }
}
