/*
 * Lets the user get an app update from an address passed in the "update_url" extra, either by
 * opening it in a browser or by copying it to the clipboard. Both actions resolve the address
 * through getUpdateUrl, which keeps http or https addresses as they are and joins relative paths
 * to the server base address.
 */
package com.bralarix.bigmouth.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.bralarix.bigmouth.databinding.ActivityAppUpdateBinding;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

public class AppUpdateActivity extends BaseActivity{
    ActivityAppUpdateBinding binding;
    private static final String TAG = "AppUpdateActivity";
    String updateUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityAppUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read once here and not null-checked, so both buttons rely on the launching activity
        // supplying this extra.
        updateUrl = getIntent().getStringExtra("update_url");
        binding.buttonOk.setOnClickListener(view->{
            onDownApp();
        });
        binding.buttonCopy.setOnClickListener(view->{
            onCopy();
        });
    }


    private void onCopy() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the resolved address, so a relative path is copied already joined to the
        // server base.
        ClipData clip = ClipData.newPlainText("Download URL", getUpdateUrl());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "下载链接已复制到剪贴板", Toast.LENGTH_SHORT).show();

    }

    private void onDownApp() {
        // 执行跳转操作

        openUrlInBrowser(getUpdateUrl());
    }


    /**
     * 通过浏览器打开URL
     * @param url 要打开的URL
     */
    private void openUrlInBrowser(String url) {
        // 确保URL有正确的scheme（http/https）
        String finalUrl = url;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            finalUrl = "http://" + url;
        }

        // 创建Intent，指定操作为ACTION_VIEW，数据为URI
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(finalUrl));

        // 检查是否有应用可以处理这个Intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            // 如果没有浏览器应用可以处理，显示提示
            Toast.makeText(this, "无法找到可用的浏览器应用", Toast.LENGTH_SHORT).show();
        }
    }


    private String getUpdateUrl() {
        if (updateUrl.startsWith("http://") || updateUrl.startsWith("https://")) {
            return updateUrl;
        }
        // Joins a relative path to the Retrofit base address, dropping one trailing slash from the
        // base when the path starts with one; for example, base "srv/" plus "/app.apk" gives
        // "srv/app.apk". A base without a trailing slash and a path without a leading slash are
        // joined with no slash between them.
        String serverUrl = BigmouthServerRetrofit.buildUrl();
        // 确保baseUrl以/结尾，updateUrl以/开头时进行拼接
        if (serverUrl.endsWith("/") && updateUrl.startsWith("/")) {
            serverUrl = serverUrl.substring(0, serverUrl.length() - 1);
        }
        return serverUrl + updateUrl;
    }

}
