/*
 * Runs one voice-call screen, both for placing a call and for accepting an incoming one, and
 * follows session-status broadcasts to switch between idle, calling and talking states. Which
 * session exists lives in SessionUtils. This activity tracks only currSessionId and derives button
 * visibility from SessionUtils.isFree. While calling, it plays a ring sound and runs a 30-second
 * countdown whose expiry sends a timeout broadcast. Fields are copied into LocalViewModel on save
 * and read back when the activity is recreated. The session is freed and the chat stopped only on
 * a destroy that is not a configuration change.
 */
package com.bralarix.bigmouth.ui.activity.talk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.bussines.talk.BroadcastProx;
import com.bralarix.bigmouth.bussines.talk.BroadcastType;
import com.bralarix.bigmouth.bussines.talk.NetSpeedMonitor;
import com.bralarix.bigmouth.bussines.talk.Session;
import com.bralarix.bigmouth.bussines.talk.SessionUtils;
import com.bralarix.bigmouth.bussines.talk.VoicePhone;
import com.bralarix.bigmouth.client.bigmouth.protocol.App;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.CallResponse;
import com.bralarix.bigmouth.databinding.ActivityTalkBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.TimerViewModel;
import com.bralarix.bigmouth.viewmodel.web.TalkViewModel;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TalkActivity extends BaseActivity {
    /**
     * Because the executor is static and single-threaded, call setup stays off the main thread,
     * and setups from repeated taps, even from different instances, run one after another.
     */
    private static Executor callExecutor = Executors.newSingleThreadExecutor();
    ActivityTalkBinding binding;
    TalkViewModel talkViewModel;
    long clientId;
    /**
     * Zero means no current session. setFreeViewStatus resets it to zero, and onDestroy passes it
     * to SessionUtils.free.
     */
    long currSessionId;
    LocalViewModel localViewModel;
    String userName;
    private MediaPlayer mediaPlayer;
    TimerViewModel callTimerViewModel;
    boolean isConfigChange = false;
    // onCreate 提前结束时广播接收器不会被注册
    boolean receiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTalkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        talkViewModel = new ViewModelProvider(this).get(TalkViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        callTimerViewModel = new ViewModelProvider(this).get(TimerViewModel.class);
        // The observer fires for every countdown value, but only reaching zero broadcasts a
        // timeout, for whichever session is current at that moment.
        callTimerViewModel.getRemainingTime().observe(this, remainingTime -> {
            if (remainingTime == 0) {
                BroadcastProx.sendBroadTimeOut(currSessionId);
            }
        });

        // A fresh launch reads the intent. A recreation reads back the values that
        // onSaveInstanceState stored in LocalViewModel.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            int type = intent.getIntExtra("type", 0);
            clientId = intent.getLongExtra("clientId", 0);
            userName = intent.getStringExtra("userName");
            // Type 2 marks an incoming call. Any other value, including the default 0, leaves
            // currSessionId at 0 until the user places a call.
            if (type == 2) {
                //被动通话
                long sessionId = intent.getLongExtra("sessionId", 0);
                Session calling = SessionUtils.getCalling(sessionId);
                if (calling == null) {
                    // Returning here skips receiver registration, so receiverRegistered stays
                    // false and onDestroy does not try to unregister.
                    finish();//会话已经关闭了
                    return;
                } else {
                    currSessionId = sessionId;
                }
                calling.sendCallResponse(CallResponse.ResponseType.ACCEPT);
                Handler handler = new Handler(Looper.getMainLooper());
                // Posting defers the monitor start until after onCreate has returned on the main
                // thread.
                handler.post(() -> NetSpeedMonitor.startMonitor(calling.getSessionId()));
            }
        } else {
            clientId = localViewModel.get("clientId");
            userName = localViewModel.get("userName");
            currSessionId = localViewModel.get("currSessionId");
            // Carrying the player over keeps a ring that is already playing alive across
            // recreation instead of building a second one.
            mediaPlayer = localViewModel.get("mediaPlayer");
        }
        refreshUi();
        binding.textViewUser.setText(userName);
        binding.imageViewCall.setOnClickListener(view -> onCall());
        // Stop and hang-up both just finish the screen. Stopping the session, the voice chat, the
        // ring and the timer happens in onDestroy.
        binding.imageViewStop.setOnClickListener(view -> finish());
        binding.imageViewHangup.setOnClickListener(view -> finish());
        registerReceiver(actionReceiver, new IntentFilter(getString(R.string.intent_filter_session_status)));
        // The flag is set only after registerReceiver returns, so it records exactly when
        // unregistering is needed.
        receiverRegistered = true;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // onSaveInstanceState can also run when the screen simply goes to the background, so
        // onDestroy does not rely on this flag alone.
        isConfigChange = true;
        localViewModel.put("clientId", clientId);
        localViewModel.put("userName", userName);
        localViewModel.put("currSessionId", currSessionId);
        localViewModel.put("mediaPlayer", mediaPlayer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(actionReceiver);
        }
        // Teardown is skipped only when both checks say configuration change. For example, a
        // rotation sets the flag and isChangingConfigurations is true, so the session survives.
        // Going to the background sets the flag, but a later finish reports false, so teardown
        // still happens.
        if (!isConfigChange || !isChangingConfigurations()) {
            // Stop messages go out only if SessionUtils actually held a session under this id.
            Session session = SessionUtils.free(currSessionId);
            if (session != null) {
                session.sendStopChat();
                VoicePhone.getInstance().stopChat();
            }
            stopCallSound();
            callTimerViewModel.stopTimer();
        }
    }

    private void onCall() {
        // If a session is already in progress, the tap is silently ignored.
        boolean free = SessionUtils.isFree();
        if (free) {
            callExecutor.execute(() -> {
                try {
                    App clientApp = talkViewModel.getClientApp(clientId);
                    long sessionId = talkViewModel.newSessionId();
                    Session session = Session.create(sessionId, clientApp.getId(), clientApp.getIntentNetAddress(), clientApp.getPort());
                    // The call is sent and BEGIN_CALL broadcast only when SessionUtils accepts
                    // this session as the calling one. The receiver then turns that broadcast into
                    // the calling UI.
                    if (SessionUtils.beginCalling(session.getSessionId(), session)) {
                        session.sendCall();
                        BroadcastProx.sendBroadBeginCall(sessionId);
                    }
                } catch (Exception e) {
                    // Failures are only printed, so the screen stays in its idle state.
                    e.printStackTrace();
                }
            });
        }
    }

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are matched against the BroadcastType names. A missing sessionId reads as 0.
            String action = intent.getStringExtra("action");
            long sessionId = intent.getLongExtra("sessionId", 0);
            // The six ending outcomes all return the screen to idle through setFreeViewStatus and
            // differ only in the message shown.
            if (BroadcastType.REFUSE.toString().equals(action)) {
                setFreeViewStatus("对方已经拒绝");
            } else if (BroadcastType.BUSY.toString().equals(action)) {
                setFreeViewStatus("对方忙");
            } else if (BroadcastType.OUT_TIME.toString().equals(action)) {
                setFreeViewStatus("对方没有接听");
            } else if (BroadcastType.NO_RESPONSE_CONNECTION.toString().equals(action)) {
                setFreeViewStatus("对方网络中断");
            } else if (BroadcastType.CANCEL_TALKING.toString().equals(action)) {
                setFreeViewStatus("对方已经挂断");
            } else if (BroadcastType.CANCEL_CALLING.toString().equals(action)) {
                setFreeViewStatus("对方已经终止呼叫");
            } else if (BroadcastType.BEGIN_CALL.toString().equals(action)) {
                // Rechecking SessionUtils ignores a stale broadcast for a session that is no
                // longer in that state.
                if (SessionUtils.isCalling(sessionId)) {
                    setCallingStatus(sessionId);
                }
            } else if (BroadcastType.BEGIN_TALKING.toString().equals(action)) {
                if (SessionUtils.isTalking(sessionId)) {
                    setTalkingStatus(sessionId);
                }
            } else if (BroadcastType.STANDARD_CONNECTION.toString().equals(action)) {
            } else if (BroadcastType.POOR_CONNECTION.toString().equals(action)) {
                // Only the current session's poor-connection notice replaces the displayed text.
                if (currSessionId == sessionId) {
                    binding.textViewUser.setText("对方网络不佳");
                }
            } else if (BroadcastType.RECEIVE_CALL.toString().equals(action)) {
                // Another incoming call closes this screen, which also runs the onDestroy
                // teardown.
                finish();
            }
        }
    };

    private void setFreeViewStatus(String status) {
        binding.textViewUser.setText(status);
        // The id is cleared before refreshUi, but refreshUi reads SessionUtils, not this field.
        currSessionId = 0;
        refreshUi();
        stopCallSound();
        callTimerViewModel.stopTimer();
    }

    private void setCallingStatus(long sessionId) {
        binding.textViewUser.setText("正在呼叫");
        currSessionId = sessionId;
        refreshUi();
        playCallSound();
        // 30 * 1000 = 30000 ms, a 30-second ring limit. When the countdown reaches zero, the
        // observer in onCreate sends the timeout broadcast.
        callTimerViewModel.startTimer(30 * 1000);
    }

    private void setTalkingStatus(long sessionId) {
        binding.textViewUser.setText("开始通话");
        currSessionId = sessionId;
        refreshUi();
        stopCallSound();
        callTimerViewModel.stopTimer();
    }

    private void refreshUi() {
        // Visibility follows the global session state, so it stays correct even if currSessionId
        // is stale.
        boolean free = SessionUtils.isFree();
        if (free) {
            binding.imageViewCall.setVisibility(View.VISIBLE);
            binding.imageViewStop.setVisibility(View.VISIBLE);
            binding.imageViewHangup.setVisibility(View.GONE);
        } else {
            binding.imageViewCall.setVisibility(View.GONE);
            binding.imageViewStop.setVisibility(View.GONE);
            binding.imageViewHangup.setVisibility(View.VISIBLE);
        }
    }

    private void playCallSound() {
        // The player is created lazily and reused if it already exists, for example after being
        // carried across recreation.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.phonecall);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Releasing on completion makes the ring play once. The next playCallSound
                    // builds a fresh player.
                    stopCallSound();
                }
            });
        }
        mediaPlayer.start();
    }

    private void stopCallSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling after release makes repeated stops no-ops and lets playCallSound recreate
            // the player.
            mediaPlayer = null;
        }
    }
}
