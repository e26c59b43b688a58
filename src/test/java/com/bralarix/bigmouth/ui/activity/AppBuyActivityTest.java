/*
 * Covers the membership screen reached from SetupActivity, the whole-day counting of
 * DateUtils.expirationDays, and how fastjson fills the response envelopes. The first test signs in
 * a new user and opens AppBuyActivity from the setup item. It checks the dates and the copied uid,
 * then follows the buy button to WebViewActivity and calls its JavaScript bridge directly.
 */
package com.bralarix.bigmouth.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.utils.DateUtils;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

public class AppBuyActivityTest extends StubbedTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void newUserSeesExpiredMembershipAndThePricePage() throws Exception {
        UserCo user = signIn();
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.binding.layoutAppBuy.performClick();
        AppBuyActivity buy = Robolectric.buildActivity(AppBuyActivity.class, shadowOf(setup).getNextStartedActivity()).setup().get();
        // The profile fields fill in asynchronously, so the phone appearing is the signal that the
        // page is ready.
        waitUntil(() -> buy.binding.tvPhone.getText().toString().equals(user.getPhone()));
        String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        assertEquals(today, buy.binding.tvRegisterTime.getText().toString());
        // A new user's end date is yesterday, so the membership starts out expired.
        assertEquals(DateUtils.formatDate(new Date(System.currentTimeMillis() - DAY), "yyyy-MM-dd"), buy.binding.tvEndTime.getText().toString());
        buy.binding.imageViewCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) buy.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(buy.binding.tvUid.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Rules out the copy check passing with an empty uid on both sides.
        assertFalse(buy.binding.tvUid.getText().toString().isEmpty());

        buy.binding.btnBuy.performClick();
        Intent next = shadowOf(buy).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // The buy button loads the price page; its bridge, registered as AndroidNative, is then
        // called as the page's script would call it.
        assertEquals("https://www.vendor.example/price.html", shadowOf(web.binding.webView).getLastLoadedUrl());
        ((WebViewActivity.WebAppInterface) shadowOf(web.binding.webView).getJavascriptInterface("AndroidNative")).startPayment("年度");
        ShadowLooper.idleMainLooper();
        assertEquals("您选择了：年度 计划，请联系作者", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expirationDaysCountsWholeCalendarDays() {
        long now = System.currentTimeMillis();
        // Today's midnight counts 0, tomorrow's midnight 1, and one millisecond before today's
        // midnight already -1.
        assertEquals(0, DateUtils.expirationDays(DateUtils.resetTime(new Date(now))));
        assertEquals(1, DateUtils.expirationDays(DateUtils.resetTime(new Date(now + DAY))));
        assertEquals(-1, DateUtils.expirationDays(new Date(DateUtils.resetTime(new Date(now)).getTime() - 1)));
        // Now plus 30 days, not reset to midnight, also counts 30, so the time of day adds no
        // partial day.
        assertEquals(30, DateUtils.expirationDays(new Date(now + 30 * DAY)));
    }

    @Test
    public void envelopeIsReadAsTheServerSendsIt() {
        SingleResponse<UserCo> ok = JSON.parseObject("{\"success\":true,\"errCode\":\"0\",\"errMessage\":\"\",\"data\":"
                + "{\"userId\":\"10001\",\"phone\":\"13900000001\",\"expiration\":86400000}}", new TypeReference<SingleResponse<UserCo>>() {});
        assertEquals("13900000001", ok.getData().getPhone());
        // The number is read as epoch milliseconds into a Date.
        assertEquals(86400000L, ok.getData().getExpiration().getTime());
        SingleResponse<UserCo> failed = JSON.parseObject("{\"success\":false,\"errCode\":\"1002\",\"errMessage\":\"验证码错误\",\"data\":null}",
                new TypeReference<SingleResponse<UserCo>>() {});
        assertFalse(failed.getSuccess());
        assertEquals("验证码错误", failed.getErrMessage());
        assertNull(failed.getData());
        // Fields missing from the JSON, here errCode and errMessage, are simply left unset.
        MultiResponse<String> list = JSON.parseObject("{\"success\":true,\"data\":[\"a\",\"b\"]}", new TypeReference<MultiResponse<String>>() {});
        assertEquals("b", list.getData().get(1));
    }
}
