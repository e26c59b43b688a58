/*
 * Sends a text message directly through SmsManager once the SEND_SMS permission is held. When the
 * permission is missing, sendSms only requests it with code 123 and sends nothing. The hosting
 * Activity must then pass its permission result, together with the same number and message, to
 * onRequestPermissionsResult, which either sends the message or shows a refusal toast.
 */
package com.bralarix.bigmouth.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class SmsUtils {

    private static final int REQUEST_SEND_SMS = 123;

    /**
     * 一键发送短信
     *
     * @param context      上下文（Activity 用于权限回调）
     * @param phoneNumber  目标手机号
     * @param message      短信正文
     */
    public static void sendSms(Context context, String phoneNumber, String message) {
        // 检查权限
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.SEND_SMS}, REQUEST_SEND_SMS);
        } else {
            // Reached only when the permission is already granted; on the other branch the context
            // is cast to Activity, so it must be one.
            doSendSms(phoneNumber, message, context);
        }
    }

    private static void doSendSms(String phoneNumber, String message, Context context) {
        try {
            SmsManager smsManager = SmsManager.getDefault();
            // divideMessage splits long text into SMS-sized parts that are sent as one multipart
            // message; with no sent or delivery intents, the success toast only means the call did
            // not throw.
            smsManager.sendMultipartTextMessage(phoneNumber, null, smsManager.divideMessage(message), null, null);
            Toast.makeText(context, "短信已发送", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, "短信发送失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 在 Activity 的 onRequestPermissionsResult 中调用此方法处理权限结果
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Context context, String phoneNumber, String message) {
        // Results for other request codes are ignored.
        if (requestCode == REQUEST_SEND_SMS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doSendSms(phoneNumber, message, context);
            } else {
                Toast.makeText(context, "短信权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
