/*
 * Shows an English text handed in through the "english" intent extra in an editable field and, on
 * a button press, sends it to the Coze client with a grammar-analysis suffix. The reply is written
 * into a text view. Both the success and the error callback post their work to a shared
 * main-looper handler before touching any views. On error, a dialog is shown only if the screen
 * still exists.
 */
package com.bralarix.bigmouth.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.client.coze.Coze;
import com.bralarix.bigmouth.client.coze.CozeOkHttp;
import com.bralarix.bigmouth.ui.activity.BaseActivity;

/**
 * 用户处理AI请求的界面
 */
public class AIActivity extends BaseActivity {
    private Button button_coze;
    private EditText editText_english;
    private TextView textView_chinese;
    /**
     * The handler is static, so every instance shares one handler bound to the main looper.
     * Posting through it makes view updates run on the UI thread, whatever thread the Coze
     * callback arrives on.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aiactivity);
        button_coze = findViewById(R.id.button_coze);
        editText_english = findViewById(R.id.editText_english);
        textView_chinese = findViewById(R.id.textView_chinese);

        Intent intent = this.getIntent();
        // When the extra is absent, getStringExtra yields null and the field starts out empty.
        editText_english.setText(intent.getStringExtra("english"));
        //点击之后请求coze语法分析
        button_coze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field text and suffix are joined by one space, so "cats run" becomes "cats
                // run 语法分析". An empty field still sends " 语法分析".
                String question = editText_english.getText().toString() + " 语法分析";

                // Each click builds its own client. Several presses can leave several requests in
                // flight, and the text view keeps whichever success is posted last.
                CozeOkHttp cozeOkHttp = new CozeOkHttp();

                cozeOkHttp.post(question, new Coze() {
                    @Override
                    public void success(String chinese) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                textView_chinese.setText(chinese);
                            }
                        });
                    }

                    @Override
                    public void error() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A screen left before the error arrived has no window for a dialog.
                                if (isDestroyed()) {
                                    return;
                                }
                                // The dialog needs the activity as its context, not the
                                // application context, because it attaches to this screen's
                                // window.
                                AlertDialog.Builder builder = new AlertDialog.Builder(AIActivity.this);
                                builder.setTitle("error");
                                builder.setMessage("服务调用出错，请重试");
                                builder.create().show();
                            }
                        });
                    }
                });
            }
        });
    }
}
