/*
 * Shows the users of talk room 1 in a grid, refreshed every 10 s, and starts an outgoing call in
 * TalkActivity when one is tapped. Incoming calls arrive through a broadcast receiver. A
 * RECEIVE_CALL action opens a floating overlay, starts a 30 s timer and plays a ringtone.
 * Accepting opens TalkActivity as the answering side, while refusing, a remote cancel or the timer
 * reaching zero stops the calling session and resets the call fields. The call fields, list and
 * player are kept in LocalViewModel across configuration changes. isConfigChange decides whether
 * onDestroy only closes the overlay, to be reopened by onCreateView, or also ends the call and
 * closes UDP.
 */
package com.bralarix.bigmouth.ui.fragment.talk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.talk.BroadcastType;
import com.bralarix.bigmouth.bussines.talk.Session;
import com.bralarix.bigmouth.bussines.talk.SessionUtils;
import com.bralarix.bigmouth.bussines.talk.UdpUtils;
import com.bralarix.bigmouth.client.bigmouth.protocol.App;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.CallResponse;
import com.bralarix.bigmouth.databinding.FragmentTalkRoomBinding;
import com.bralarix.bigmouth.ui.activity.talk.TalkActivity;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.TimerViewModel;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.web.TalkViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TalkRoomFragment extends Fragment {
    FragmentTalkRoomBinding binding;
    /**
     * The adapter holds this same list object, so refreshes clear and refill it in place rather
     * than assigning a new list.
     */
    List<User> mList;
    UserGridViewAdapter userGridViewAdapter;
    TalkViewModel talkViewModel;
    TimerViewModel timerViewModel;
    LocalViewModel localViewModel;

    boolean isCalling = false;      //是否被主叫中
    /**
     * Set in onSaveInstanceState and cleared in onResume, so it is true only when onDestroy
     * follows a saved state without the fragment having resumed again.
     */
    boolean isConfigChange = false; //是否是配置更改
    CountDownTimer countDownTimer;  //每隔10s获得连接用户列表

    /**
     * clientId and sessionId are 0 whenever no call is ringing; resetCallStatus puts them back to
     * 0.
     */
    long clientId;  //通话对象
    long sessionId; //session的id
    View floatingView;
    private MediaPlayer mediaPlayer;

    private static Executor callExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three view models are scoped to this fragment, which is what lets LocalViewModel
        // carry values over a recreation.
        talkViewModel = new ViewModelProvider(this).get(TalkViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        timerViewModel = new ViewModelProvider(this).get(TimerViewModel.class);
        // UDP is opened on a fresh start, or when the stored values were lost with the process.
        // On recreation the values come from what onSaveInstanceState put into LocalViewModel,
        // so the keys and boxed types here must match the puts there.
        if (savedInstanceState == null || localViewModel.get("mList") == null) {
            mList = new ArrayList<>();
            //udp连接
            UdpUtils.create();
        } else {
            mList = localViewModel.get("mList");
            isCalling = localViewModel.get("isCalling");
            clientId = localViewModel.get("clientId");
            sessionId = localViewModel.get("sessionId");
            // Keeping the player lets a ringtone that was playing before rotation still be
            // released by resetCallStatus afterwards.
            mediaPlayer = localViewModel.get("mediaPlayer");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTalkRoomBinding.inflate(inflater, container, false);
        userGridViewAdapter = new UserGridViewAdapter(requireContext(), mList);
        binding.gridViewRooms.setAdapter(userGridViewAdapter);
        // The grid position indexes mList, which is in the same order the adapter draws.
        binding.gridViewRooms.setOnItemClickListener((adapterView, view, i, l) -> {
            openCallActivity(i);
        });


        talkViewModel.getTalkRoomApps().observe(getViewLifecycleOwner(), new Observer<MultiResponse<App>>() {
            @Override
            public void onChanged(MultiResponse<App> appMultiResponse) {
                // A failed response leaves the previous list on screen.
                if (appMultiResponse.getSuccess()) {
                    TalkRoomFragment.this.mList.clear();
                    List<App> list = appMultiResponse.getData();
                    for (App app : list) {
                        // The App id becomes bmId, which openCallActivity sends to TalkActivity as
                        // clientId.
                        TalkRoomFragment.this.mList.add(new User(app.getId(), app.getUserName()));
                    }
                    userGridViewAdapter.notifyDataSetChanged();
                }
            }
        });

        // Answers the queryById request made by openFlooat and writes the caller's name into the
        // overlay, but only if the overlay is still showing.
        talkViewModel.getApp().observe(getViewLifecycleOwner(), new Observer<SingleResponse<App>>() {
            @Override
            public void onChanged(SingleResponse<App> appSingleResponse) {
                if (appSingleResponse.getSuccess()) {
                    App app = appSingleResponse.getData();
                    if (floatingView != null) {
                        TextView textView_user = floatingView.findViewById(R.id.textView_user);
                        if (textView_user != null) {
                            textView_user.setText(app.getUserName());
                        }
                    }
                }
            }
        });

        timerViewModel.getRemainingTime().observe(getViewLifecycleOwner(), (Observer<Long>) aLong -> {
            // The timer started in onReceiveCall counts down in milliseconds, so reaching 0 means
            // the 30 s ring window ran out unanswered.
            if (aLong == 0) {
                onTimerFinshed();
            }
        });


        // Runs after the observers above are registered, so the queryById issued by a reopened
        // overlay still fills in the caller's name.
        if (savedInstanceState != null) {
            onRebuild();
        }

        //这里请求一次, 然后每10s请求一次;
        queryUser();
        // The interval equals the total, so onTick does nothing useful; onFinish queries and
        // restarts the same timer, giving a repeating 10 s poll until onDestroyView cancels it.
        countDownTimer = new CountDownTimer(10 * 1000, 10 * 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                queryUser();
                countDownTimer.start();
            }
        };
        countDownTimer.start();
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // From API 33 a receiver for app broadcasts must declare whether it is exported;
        // NOT_EXPORTED limits it to broadcasts from this app, and ContextCompat supplies the same
        // flag on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(callAcceptReceiver, new IntentFilter(context.getString(R.string.intent_filter_session_status)), Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(context, callAcceptReceiver, new IntentFilter(context.getString(R.string.intent_filter_session_status)), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onDetach() {
        // Pairs with the registration in onAttach, so the receiver lives only while the fragment
        // is attached.
        getContext().unregisterReceiver(callAcceptReceiver);
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the coming onDestroy as a recreation; if the fragment is only backgrounded and
        // comes back, onResume clears the flag again.
        isConfigChange = true;

        //保存到ViewModel
        localViewModel.put("mList", mList);
        localViewModel.put("isCalling", isCalling);
        localViewModel.put("clientId", clientId);
        localViewModel.put("sessionId", sessionId);
        localViewModel.put("mediaPlayer", mediaPlayer);
    }

    @Override
    public void onResume() {
        super.onResume();
        isConfigChange = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Polling stops with the view; onCreateView builds a new timer when the view is recreated.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isConfigChange) {   //屏幕旋转, 尽可能地保持使用, 不切断session
            onDestroyForRebuild();
        } else {                //其余情况, 全部关闭清空, 从退出开始
            onDestroyForClear();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    //收到呼叫
    private void onReceiveCall(long sessionId, long callingClientId) {
        // 30 * 1000 ms is the ring window; timerViewModel reports the remaining time to the
        // observer set up in onCreateView.
        timerViewModel.startTimer(30 * 1000);

        isCalling = true;
        this.sessionId = sessionId;
        clientId = callingClientId;
        // Without overlay permission openFlooat only opens the settings screen, but the ringtone
        // and timer still run.
        openFlooat();
        playCallSound();
    }

    //取消呼叫
    private void onCancelCall() {
        // The caller cancelled, so the session is dropped with no response sent back.
        SessionUtils.stopCalling(sessionId);
        resetCallStatus();
    }

    //接听
    private void onAccept() {
        Intent intent = new Intent(getContext(), TalkActivity.class);
        // Type 2 marks the answering side and carries the sessionId; outgoing calls in
        // openCallActivity use type 1 with a userName and no sessionId.
        intent.putExtra("type", 2);
        intent.putExtra("clientId", clientId);
        intent.putExtra("sessionId", sessionId);
        startActivity(intent);

        // The intent already holds the ids, so clearing them here does not affect the started
        // activity.
        resetCallStatus();
    }

    //拒绝
    private void onRefuse() {
        // REFUSE is sent only when stopCalling hands back a session.
        Session session = SessionUtils.stopCalling(sessionId);
        if (session != null) {
            session.sendCallResponse(CallResponse.ResponseType.REFUSE);
        }
        resetCallStatus();
    }

    //横竖屏切换
    private void onRebuild() {
        // Reopens the overlay that onDestroyForRebuild closed, so a call ringing during rotation
        // stays answerable.
        if (isCalling) {
            openFlooat();
        }
    }

    //横竖屏切换前, 关闭悬浮窗. 恢复时候, 重新打开
    private void onDestroyForRebuild() {
        if (isCalling) {
            closeFloat();
        }
    }

    //真正的退出聊天界面
    private void onDestroyForClear() {
        // On a real exit, an unanswered call is stopped and the peer is told with sendStopChat
        // before the state is reset.
        if (isCalling) {
            Session session = SessionUtils.stopCalling(sessionId);
            if (session != null) {
                session.sendStopChat();
            }
            resetCallStatus();
        }
        // Counterpart of UdpUtils.create in onCreate; a recreation skips both.
        UdpUtils.close();
    }

    private void onTimerFinshed() {
        // Time-out is handled like a remote cancel: the session is dropped and no response is
        // sent.
        SessionUtils.stopCalling(sessionId);
        resetCallStatus();
    }

    /**
     * Shared end point of accept, refuse, cancel, time-out and exit; it returns the fragment to
     * the no-call state with both ids at 0 and the player released.
     */
    private void resetCallStatus() {
        timerViewModel.stopTimer();
        closeFloat();
        isCalling = false;
        clientId = 0;
        sessionId = 0;
        stopCallSound();
    }

    //展开窗口
    public void openFlooat() {
        // Without permission the system overlay settings page for this package is opened and
        // nothing is shown; the result callback only shows a toast.
        if (!Settings.canDrawOverlays(getContext())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getPackageName()));
            launcher.launch(intent);
            return;
        }
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

        // Full width, content height, drawn above other apps via TYPE_APPLICATION_OVERLAY;
        // FLAG_NOT_FOCUSABLE keeps key focus with the windows underneath.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, // 设置为填满屏幕宽度
                WindowManager.LayoutParams.WRAP_CONTENT, // 根据内容调整高度
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = 0;
        layoutParams.y = 0;

        //将悬浮框添加到屏幕
        closeFloat();
        floatingView = LayoutInflater.from(getContext()).inflate(R.layout.floating_call_window, null);
        windowManager.addView(floatingView, layoutParams);
        ImageView imageView_accept = floatingView.findViewById(R.id.imageView_accept);
        ImageView imageView_hangup = floatingView.findViewById(R.id.imageView_hangup);
        imageView_accept.setOnClickListener(view -> onAccept());
        imageView_hangup.setOnClickListener(view -> onRefuse());
        // Looks up the caller so the getApp observer can put their name on the overlay.
        talkViewModel.queryById(clientId);
    }

    //关闭悬浮窗
    private void closeFloat() {
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Safe to call when nothing is shown, which is why resetCallStatus can call it on every
        // path.
        if (floatingView != null) {
            windowManager.removeView(floatingView);
            floatingView = null;
        }
    }

    private void queryUser() {
        talkViewModel.queryUsersByTalkRoom(1);
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created.
     */
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            String data1 = data.getStringExtra("result_key");
                            Toast.makeText(getContext(), "返回结果: " + data1, Toast.LENGTH_SHORT).show();
                        }
                    } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                        Toast.makeText(getContext(), "用户取消了操作", Toast.LENGTH_SHORT).show();
                    }
                }
            }
    );

    private BroadcastReceiver callAcceptReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action extra is compared with BroadcastType names; a missing sessionId reads as
            // 0.
            String action = intent.getStringExtra("action");
            long sessionId = intent.getLongExtra("sessionId", 0);
            if (BroadcastType.RECEIVE_CALL.toString().equals(action)) {
                Session session = SessionUtils.getCalling(sessionId);
                // 被呼叫时, 可能被接起了..(待优化标记)
                if (session != null) {
                    onReceiveCall(sessionId, session.getClientId());
                }
            } else if (BroadcastType.CANCEL_CALLING.toString().equals(action)) {
                onCancelCall();
            }
        }
    };

    private void openCallActivity(int position) {
        // Outgoing calls are blocked while an incoming call is ringing.
        if (isCalling) return;
        long clientId = mList.get(position).getBmId();
        String userName = mList.get(position).getUserName();
        // Tapping your own entry shows a dialog instead of starting a call.
        if (clientId == BigmouthApplication.getInstance().getCurrUser().getUserId()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("不能拨打给自己");
            builder.setNegativeButton("返回", (di, i) -> {
                di.dismiss();
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return;
        }
        Intent intent = new Intent(requireActivity(), TalkActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("clientId", clientId);
        intent.putExtra("userName", userName);
        startActivity(intent);
    }

    //播放
    private void playCallSound() {
        // The player is created on demand; the completion listener releases it, so the ringtone
        // plays once and the next call creates a new player.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.phonecall);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopCallSound();
                }
            });
        }
        mediaPlayer.start();
    }

    //停止播放铃声
    private void stopCallSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    class UserGridViewAdapter extends BaseAdapter {
        Context context;
        List<User> list;

        public UserGridViewAdapter(Context context, List<User> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled row views are reused and only their text is rebound.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.adapter_room_user, viewGroup, false);
            }
            TextView textView = view.findViewById(R.id.textView_user);
            textView.setText(list.get(i).getUserName());
            return view;
        }
    }


    //gridview用户
    class User {
        /**
         * bmId comes from App.getId and is the id dialled when the entry is tapped.
         */
        long bmId;
        String userName;

        public User(long id, String name) {
            bmId = id;
            userName = name;
        }

        public long getBmId() {
            return bmId;
        }

        public String getUserName() {
            return userName;
        }

        public void setBmId(long bmId) {
            this.bmId = bmId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
