/*
 * Minimal screen that only inflates ActivityTestBinding and sets it as the content view. It adds
 * no listeners or logic of its own.
 */
package com.bralarix.bigmouth.ui.activity;

import android.os.Bundle;

import com.bralarix.bigmouth.databinding.ActivityTestBinding;

public class TestActivity extends BaseActivity {
    ActivityTestBinding binding;

    private static final String TAG = "SpeechTranscriberActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
