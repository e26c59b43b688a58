/*
 * Shows the splash layout, then after a 3000 ms delay opens MainActivity, finishes itself and
 * applies custom transition animations. onDestroy clears the handler's queue, so the delayed task
 * cannot start MainActivity after the splash screen has already been destroyed.
 */
package com.bralarix.bigmouth.features.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.databinding.ActivitySplashScreenBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.ui.activity.MainActivity;

public class SplashScreenActivity extends BaseActivity {
    private static final int SPLASH_DISPLAY_LENGTH = 3000;
    ActivitySplashScreenBinding binding;
    /**
     * Created with the looper of the thread that constructs the activity, and the delayed task
     * runs on that thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        handler.postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Called right after startActivity and finish, so the given animations replace the
            // default ones for this switch of screens.
            overridePendingTransition(R.anim.no_animation_or_fade_in,
                    R.anim.slide_out_to_top_right);
        }, SPLASH_DISPLAY_LENGTH);

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
