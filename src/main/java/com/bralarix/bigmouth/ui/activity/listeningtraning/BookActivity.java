package com.bralarix.bigmouth.ui.activity.listeningtraning;

import android.content.Intent;
import android.os.Bundle;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.databinding.ActivityBookBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.ui.activity.MainWebActivity;
import com.bralarix.bigmouth.ui.fragment.BookFragment;

/**
 * 选择学习内容
 */
public class BookActivity extends BaseActivity {

    ActivityBookBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(v -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // BookFragment finishes this activity after the checkout; the result launcher of the
        // caller reads the returned Intent.
        setResult(RESULT_OK, new Intent());

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new BookFragment())
                    .commit();
        }
    }

    /**
     * BookFragment sets the chosen book as the current book and then calls finish(). Unless a
     * menu started it for a result (its caller stays open and refreshes), the main screen is
     * opened once a book is set.
     */
    @Override
    public void finish() {
        if (!isFinishing() && (!"fromMenu".equals(getIntent().getStringExtra("openType")) || getCallingActivity() == null)
                && BigmouthApplication.getInstance().getCurrBookCo() != null) {
            startActivity(new Intent(this, MainWebActivity.class));
        }
        super.finish();
    }
}
