/*
 * Shows a splash screen with a slogan chosen through RandomUtils, then after three seconds opens
 * the main activity, finishes itself and plays a custom exit transition. The delayed task is
 * posted to a Handler created in onCreate. onDestroy removes every pending callback on it, so
 * leaving early does not launch the main screen.
 */
package com.bralarix.bigmouth.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.databinding.ActivitySplashScreenBinding;
import com.bralarix.bigmouth.utils.RandomUtils;

public class SplashScreenActivity extends BaseActivity {
    /**
     * Delay in milliseconds before moving on from the splash.
     */
    private static final int SPLASH_DISPLAY_LENGTH = 3000;
    private static final String[] SLOGAN = new String[]{"开口自然，不用思考", "听到就懂，说出就顺", "像母语一样说出来"};

    ActivitySplashScreenBinding binding;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        // The index comes from RandomUtils.nextInt with the array length as its bound.
        binding.textViewSubSlogan.setText(SLOGAN[RandomUtils.nextInt(SLOGAN.length)]);
        View view = binding.getRoot();
        setContentView(view);

        // The no-argument Handler binds to the Looper of the calling thread, which here is the
        // main thread.
        handler = new Handler();
        handler.postDelayed(() -> {
            startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
            finish();
            // Called right after startActivity and finish so the transition applies to this screen
            // closing.
            overridePendingTransition(R.anim.no_animation_or_fade_in, R.anim.slide_out_to_top_right);
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        // A null token clears all callbacks and messages, including the pending launch.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
