/*
 * Loads the page whose address comes in the "url" extra into a WebView with JavaScript and DOM
 * storage enabled. It exposes a WebAppInterface object to page scripts under the name
 * AndroidNative. A script call to startPayment arrives on a WebView background thread and is
 * posted to the UI thread to show a toast. This screen extends AppCompatActivity directly rather
 * than BaseActivity.
 */
package com.bralarix.bigmouth.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bralarix.bigmouth.databinding.ActivityWebViewBinding;

/**
 * 模拟测试使用java和js方面都可以使用的例子
 */
public class WebViewActivity extends AppCompatActivity {
    ActivityWebViewBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(view->onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // 设置WebView
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        binding.webView.setWebViewClient(new WebViewClient());

        // 添加 JavascriptInterface
        binding.webView.addJavascriptInterface(new WebAppInterface(this), "AndroidNative");
        //加载传入的页面地址
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
    // JavascriptInterface 类
    class WebAppInterface {
        private final Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void startPayment(String planType) {
            // 由页面js调用，使用 Toast 展示接收到的计划类型
            ((Activity) mContext).runOnUiThread(() ->
                    Toast.makeText(mContext, "您选择了：" + planType + " 计划，请联系作者", Toast.LENGTH_SHORT).show()
            );
        }
    }
}
