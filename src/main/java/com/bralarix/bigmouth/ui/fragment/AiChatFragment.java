/*
 * Runs a typed and spoken sentence-practice chat with a language model for the current book. A
 * recommendation becomes a TrainGroup that yields one TrainSession per sentence; each session
 * opens by sending its sentence as a user turn. Every user turn, typed or recognised from
 * held-button speech, joins the session history, and the whole history is sent to the model. Each
 * reply is spoken, shown, and, when it carries the next-sentence marker, advances to the next
 * sentence or requests a fresh recommendation. Chat state is kept in a fragment-scoped view model
 * across recreation.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.ai.AiChatAdapter;
import com.bralarix.bigmouth.bussines.ai.BaseMessage;
import com.bralarix.bigmouth.bussines.ai.TextMessage;
import com.bralarix.bigmouth.bussines.ai.UserMessage;
import com.bralarix.bigmouth.bussines.ai.message.AiMessage;
import com.bralarix.bigmouth.bussines.ai.message.AiRequest;
import com.bralarix.bigmouth.bussines.ai.message.TalkMessageBuilder;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentAiChatBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.utils.ThemeUtils;
import com.bralarix.bigmouth.utils.asr.ASR;
import com.bralarix.bigmouth.utils.asr.AsrCallback;
import com.bralarix.bigmouth.utils.asr.bytejump.SaucAsr;
import com.bralarix.bigmouth.viewmodel.Event;
import com.bralarix.bigmouth.viewmodel.llm.TTSViewModel;
import com.bralarix.bigmouth.viewmodel.llm.TongYiViewModel;
import com.bralarix.bigmouth.viewmodel.web.RecommendViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AiChatFragment extends Fragment {


    public static AiChatFragment newInstance() {
        return new AiChatFragment();
    }


    FragmentAiChatBinding binding;

    /**
     * 用户发送或者接收的消息
     */
    private List<BaseMessage>     chatMessages;
    private AiChatAdapter         chatAdapter;
    RecommendViewModel            recommendViewModel;
    /**
     * 通义千问接口返回结果
     */
    TongYiViewModel tongYiViewModel;
    /**
     * 语音合成接口返回结果
     */
    TTSViewModel    ttsViewModel;

    MediaPlayer   mediaPlayer;
    LocalViewModel localViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);

        recommendViewModel = new ViewModelProvider(this).get(RecommendViewModel.class);
        // Each recommendation starts a new group and immediately opens its first sentence; an
        // empty sentence list gives a null session, so nothing is said and typed or spoken input
        // has no session to go to.
        recommendViewModel.getSentenceLearningRecommendDto().observe(this, sentenceLearningRecommendDtoEvent -> {
            SentenceLearningRecommendDto content = sentenceLearningRecommendDtoEvent.getContentIfNotHandled();
            if (null != content) {
                trainGroup = new TrainGroup(content);
                trainSession = trainGroup.nextSession();
                if (null != trainSession) {
                    trainSession.systemSaySentence();
                }
            }
        });

        tongYiViewModel = new ViewModelProvider(this).get(TongYiViewModel.class);
        // Replies go to whichever session is current, so trainSession must be set when a model
        // call returns; the recommend observer assigns it before systemSaySentence issues the
        // first call.
        tongYiViewModel.getTongYiEvent().observe(this, stringEvent -> {
            String content = stringEvent.getContentIfNotHandled();
            if (null != content) {
                trainSession.aiResponse(content);
            }
        });

        ttsViewModel = new ViewModelProvider(this).get(TTSViewModel.class);
        ttsViewModel.getTtsUrlEvent().observe(this, new Observer<Event<String>>() {
            @Override
            public void onChanged(Event<String> stringEvent) {
                String url = stringEvent.getContentIfNotHandled();
            }
        });

        // A fresh instance, or one whose stored values are gone, builds empty state. A recreated
        // one reads back the five keys written in onSaveInstanceState, so every key must have
        // been stored or the typed reads and the int unboxing fail.
        if (null == savedInstanceState || null == localViewModel.get("chatMessages")) {
            chatMessages = new ArrayList<>();
            chatAdapter = new AiChatAdapter(chatMessages);
            mediaPlayer = new MediaPlayer();
        } else {
            this.trainGroup = localViewModel.get("trainGroup");
            this.trainSession = localViewModel.get("trainSession");
            this.chatMessages = localViewModel.get("chatMessages");
            this.mediaPlayer = localViewModel.get("mediaPlayer");
            this.sendButtonStatus = localViewModel.get("sendButtonStatus");
            chatAdapter = new AiChatAdapter(chatMessages);
        }


        // Recognition start runs on this thread's looper instead of the main thread; onDestroy
        // quits the looper, and each onCreate creates a new thread.
        HandlerThread loopThread = new HandlerThread("process_thread");
        loopThread.start();
        mHandler = new Handler(loopThread.getLooper());

        // Recognition results come back through Worker, which forwards non-blank sentences to the
        // current session as user turns.
        myAsr.setCallback(new Worker());
    }





    @Override
    public void onStart() {
        Log.i(TAG, "onStart");
        super.onStart();
        // init and release are paired with onStart and onStop, so the recognizer is set up again
        // each time the fragment becomes visible.
        myAsr.init();

    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop");
        super.onStop();
        myAsr.release();
    }


    private static final String TAG = "AiChatFragment";
    /**
     * 20 × 2 × 1 × 16000 / 1000 = 640 bytes, which at 2 bytes per mono sample and 16000 samples
     * per second is 20 ms of audio; startDialog sizes the recorder buffer at four of these, 2560
     * bytes.
     */
    private static final int WAVE_FRAM_SIZE = 20 * 2 * 1 * 16000 / 1000;
    private static final int SAMPLE_RATE = 16000;
    private AudioRecord mAudioRecorder = null;
    private final String[] permissions = {android.Manifest.permission.RECORD_AUDIO};
    private Handler mHandler;

    ASR myAsr = new SaucAsr();


    /**
     * Returns false when audio permission is missing. The permission request is asynchronous, so
     * on the first press the check below still sees it denied and returns false, and a later press
     * after granting proceeds. The AudioRecord is created once, handed to the recognizer and
     * reused on later presses.
     */
    private boolean startDialog() {
        if (ContextCompat.checkSelfPermission(
                getContext(), permissions[0]) !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, 321);
        }

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            if (mAudioRecorder == null) {
                mAudioRecorder = new AudioRecord(0, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, WAVE_FRAM_SIZE * 4);
                myAsr.setAudioRecorder(mAudioRecorder);
                Log.d(TAG, "AudioRecorder new ...");
            } else {
                Log.w(TAG, "AudioRecord has been new ...");
            }


            // Posting to the background handler lets the long-press runnable on the main thread
            // return at once while the recognizer starts.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    int ret = myAsr.startDialog();
                    Log.i(TAG, "start done with " + ret);
                }
            });
        } else {
            Log.e(TAG, "donnot get RECORD_AUDIO permission!");
            return false;
        }
        return true;
    }


    int sendButtonStatus = 0;//0显示发送类型按钮（1） 1显示发送类型按钮（0） 2显示发送按钮

    public void showMessage(String msg_text) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), msg_text, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Each call releases any previous player before creating a new one, and playback starts only
     * in onPrepared because prepareAsync returns before the source is ready.
     */
    private void playAudioFromUrl(String url) {
        // 如果 MediaPlayer 已经初始化，先释放资源
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // 初始化 MediaPlayer
        mediaPlayer = new MediaPlayer();

        try {
            // 设置数据源为 URL
            mediaPlayer.setDataSource(url);

            // 设置 OnPreparedListener 来启动播放
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 当媒体文件准备好后，开始播放
                    mediaPlayer.start();
                }
            });
            // 设置错误监听器
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    return false;
                }
            });

            // 异步准备
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAiChatBinding.inflate(inflater, container, false);
        // A first creation loads a recommendation for the current book, which starts the first
        // session; a recreated view instead redraws the input bar from the sendButtonStatus read
        // back in onCreate.
        if (savedInstanceState == null) {
            recommendViewModel.querySentenceLearningRecommend(BigmouthApplication.getInstance().getCurrBookCo().getBookId());
        } else {
            showByButtonStatus();
        }
        setupRecyclerView();
        setupListeners();


        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State goes into the fragment-scoped LocalViewModel under the same five keys onCreate
        // reads back, not into outState; sendButtonStatus is boxed here and unboxed on restore.
        localViewModel.put("trainGroup", trainGroup);
        localViewModel.put("trainSession", trainSession);
        localViewModel.put("chatMessages", chatMessages);
        localViewModel.put("mediaPlayer", mediaPlayer);
        localViewModel.put("sendButtonStatus", sendButtonStatus);

    }

    private void setupRecyclerView() {
        binding.recyclerViewChat.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerViewChat.setAdapter(chatAdapter);
    }

    public void restoreDefaultButtonBackground(Button button) {
        button.setBackgroundColor(ThemeUtils.getThemeAttrColor(getContext(), R.attr.colorAccentCustom));
    }

    private void setupListeners() {
        binding.buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        // Press-and-hold to talk: a long press starts recognition, and releasing or cancelling
        // stops it. Returning true consumes every event, so this listener alone decides what the
        // button does.
        binding.buttonMessage.setOnTouchListener(new View.OnTouchListener() {
            private float  startX, startY;
            private boolean isLongPress = false;
            private boolean isMoved     = false;
            private Handler handler     = new Handler(Looper.getMainLooper());

            private Runnable longPressRunnable = new Runnable() {
                @Override
                public void run() {
                    isLongPress = true;
                    // 长按时修改背景
                    binding.buttonMessage.setText("松开结束");
                    binding.buttonMessage.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.info));
                    Log.d("ai chat", "长按开始逻辑");
                    startDialog();
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isLongPress = false;
                        isMoved = false;
                        startX = event.getX();
                        startY = event.getY();
                        // 延迟触发长按回调
                        handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float dx = Math.abs(event.getX() - startX);
                        float dy = Math.abs(event.getY() - startY);
                        Log.d("ACTION_MOVE", "x:" + dx + " y:" + dy);
                        // Movement over 20 pixels on either axis counts only after the long press
                        // has fired; isMoved only selects which log line the release writes, and
                        // both release paths stop the recognizer.
                        if ((dx > 20 || dy > 20) && isLongPress) {
                            // 用户滑动了，标记为已移动
                            isMoved = true;
                            Log.d("ai chat", "长按后开始滑动");
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        handler.removeCallbacks(longPressRunnable);
                        if (isLongPress) {
                            if (isMoved) {
                                Log.d("ai chat", "长按滑动后释放");
                                myAsr.stopDialog();
                            } else {
                                Log.d("ai chat", "长按但未滑动，直接释放");
                                myAsr.stopDialog();
                            }
                            // 恢复按钮状态
                            binding.buttonMessage.setText("按住说话");
                            // Label and colour are restored only when the long press had fired,
                            // since only then were they changed.
                            restoreDefaultButtonBackground(binding.buttonMessage);
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(longPressRunnable);
                        if (isLongPress) {
                            Log.d(TAG, "长按过程中被取消");
                            myAsr.stopDialog();
                            // 恢复按钮状态
                            binding.buttonMessage.setText("按住说话");
                            restoreDefaultButtonBackground(binding.buttonMessage);
                        }
                        break;
                }
                return true; // 表示事件已处理
            }
        });

        binding.buttonSendType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between hold-to-talk (0) and text entry (1); in mode 2 this button is
                // hidden, so only 0 and 1 reach here.
                if (sendButtonStatus == 0) {
                    sendButtonStatus = 1;
                    showByButtonStatus();
                } else {
                    sendButtonStatus = 0;
                    showByButtonStatus();
                }
            }
        });
        binding.editTextMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, s.toString());
                // Typing switches to the send-button layout (2) and clearing the box returns to
                // text entry (1); the inequality checks skip redrawing when the mode is unchanged.
                // Because this runs on every change, sendMessage's setText("") already moves the
                // mode to 1.
                if (binding.editTextMessage.getText().length() == 0) {
                    if (sendButtonStatus != 1) {
                        sendButtonStatus = 1;
                        showByButtonStatus();
                    }
                } else {
                    if (sendButtonStatus != 2) {
                        sendButtonStatus = 2;
                        showByButtonStatus();
                    }
                }
            }
        });

    }

    TrainGroup   trainGroup;
    TrainSession trainSession;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player, stops TTS playback and quits the recognition looper; quitSafely
        // still handles messages already due before stopping.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ttsViewModel.stopRealPlay();
        mHandler.getLooper().quitSafely();
    }

    /**
     * One practice sentence and its running conversation: chats holds every user and assistant
     * turn in order and is sent in full on each model call, together with the sentence's dialogue.
     */
    class TrainSession {
        SentenceLearningCo sentenceLearningCo;
        List<AiMessage>    chats;

        public TrainSession(SentenceLearningCo sentenceLearningCo) {
            this.chats = new ArrayList<>();
            this.sentenceLearningCo = sentenceLearningCo;
        }

        public void addUserMessage(String message) {
            chats.add(new AiMessage("user", message));
        }

        public void addAssistantMessage(String message) {
            chats.add(new AiMessage("assistant", message));
        }

        /**
         * The sentence is sent as a user turn with a fixed prefix, so it appears in the chat list
         * and in the history just like typed input.
         */
        public void systemSaySentence() {
            String systemMessage = "[系统提供句子]：" + sentenceLearningCo.getDialogue();
            userTalk(systemMessage);
        }

        /**
         * The turn is recorded in the history and the visible list before the request is built, so
         * the request already includes this message.
         */
        public void userTalk(String message) {
            addUserMessage(message);
            addMessage(new UserMessage(message));
            AiRequest request = TalkMessageBuilder.build(sentenceLearningCo.getDialogue(), this.chats);
            String req = JSON.toJSONString(request);
            tongYiViewModel.callLLM(req);
        }

        /**
         * The marker is removed before the text is spoken, stored and shown, so it never reaches
         * the listener or the history; a reply ending in the marker is shown without it, and only
         * then does nextSentence run, so the next sentence appears after this reply.
         */
        public void aiResponse(String message) {
            boolean nextSentence = message.contains("===NEXT_SENTENCE===");
            if (nextSentence) {
                message = message.replace("===NEXT_SENTENCE===", "");
            }
            message = StringUtils.removeNonUtf8(message);
            Log.i(TAG, message);
            ttsViewModel.realPlay(message);
            addAssistantMessage(message);
            addMessage(new TextMessage(message));
            if (nextSentence) {
                nextSentence();
            }
        }
    }

    private void sendMessage() {
        String messageText = binding.editTextMessage.getText().toString().trim();
        // Blank input, or no active session, leaves the text box as it is.
        if (!messageText.isEmpty() && null != trainSession) {
            trainSession.userTalk(messageText);
            binding.editTextMessage.setText("");
            sendButtonStatus = 1;
            showByButtonStatus();
        }
    }

    /**
     * Every branch sets the visibility of all four views, so any call fully redraws the input bar
     * whatever the previous mode was; the hold-to-talk button and the text box are never visible
     * together.
     */
    private void showByButtonStatus() {
        if (sendButtonStatus == 0) {
            binding.buttonSend.setVisibility(View.GONE);
            binding.buttonSendType.setVisibility(View.VISIBLE);
            binding.buttonSendType.setText("1");
            binding.buttonMessage.setVisibility(View.VISIBLE);
            binding.editTextMessage.setVisibility(View.GONE);
        } else if (sendButtonStatus == 1) {
            binding.buttonSend.setVisibility(View.GONE);
            binding.buttonSendType.setVisibility(View.VISIBLE);
            binding.buttonSendType.setText("0");
            binding.buttonMessage.setVisibility(View.GONE);
            binding.editTextMessage.setVisibility(View.VISIBLE);
        } else {
            binding.buttonSend.setVisibility(View.VISIBLE);
            binding.buttonSendType.setVisibility(View.GONE);
            binding.buttonMessage.setVisibility(View.GONE);
            binding.editTextMessage.setVisibility(View.VISIBLE);
        }
    }

    private void addMessage(BaseMessage message) {
        chatAdapter.addMessage(message);
        // Scrolls to the last position so the newest bubble is visible after each add.
        binding.recyclerViewChat.scrollToPosition(chatAdapter.getItemCount() - 1); // 滚动到最后一条
    }

    /**
     * Walks the recommended sentences in order. index starts at -1 so the first nextSession call
     * returns entry 0; with three sentences the calls return entries 0, 1, 2 and then null,
     * because index 2 >= 3 - 1. An empty list gives null on the first call.
     */
    class TrainGroup {
        SentenceLearningRecommendDto recommendDto;
        int                          index;

        public TrainGroup(SentenceLearningRecommendDto recommendDto) {
            this.index = -1;
            this.recommendDto = recommendDto;
        }

        public TrainSession nextSession() {
            if (index >= recommendDto.getSentenceLearningCos().size() - 1) {
                return null;
            }
            index++;
            return new TrainSession(recommendDto.getSentenceLearningCos().get(index));
        }
    }

    /**
     * When the group is exhausted it is cleared and a new recommendation is requested; the
     * recommend observer in onCreate then builds the next group and its first session. Until that
     * result arrives trainSession is null, so sendMessage and Worker ignore input.
     */
    private void nextSentence() {
        trainSession = trainGroup.nextSession();
        if (null == trainSession) {
            trainGroup = null;
            recommendViewModel.querySentenceLearningRecommend(BigmouthApplication.getInstance().getCurrBookCo().getBookId());
        } else {
            trainSession.systemSaySentence();
        }
    }

    /**
     * Recognition results are posted to the UI thread before they touch the session, so session
     * and chat-list changes happen on the same thread as the view-model observers.
     */
    class Worker implements AsrCallback {

        @Override
        public void sentenceCallback(String sentence) {
            String sentenceTrim = sentence.trim();
            // Whitespace-only results are dropped; the session is checked again inside the posted
            // task because nextSentence may have cleared it before the task runs.
            if (sentenceTrim.length() > 0) {
                getActivity().runOnUiThread(() -> {
                    if (null != trainSession) {
                        trainSession.userTalk(sentenceTrim);
                    }
                });
            }
        }

        @Override
        public void wordCallback(String word) {
        }
    }


}
