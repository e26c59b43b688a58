/*
 * Inflates its layout, then posts a Runnable on the root view that throws IllegalArgumentException
 * on the main thread after 3000 ms. Nothing here catches that exception.
 */
package com.bralarix.bigmouth.ui.activity;

import android.os.Bundle;

import com.bralarix.bigmouth.databinding.ActivityTest1Binding;

public class Test1Activity extends BaseActivity {
    ActivityTest1Binding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTest1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                throw new IllegalArgumentException("Invalid byte array for int conversion");
            }
        },3000);
    }
}
