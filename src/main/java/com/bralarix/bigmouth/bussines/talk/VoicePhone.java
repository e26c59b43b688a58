/*
 * Singleton walkie-talkie that records microphone PCM, splits it into numbered chunks sent through
 * the talking Session, and plays received chunks in sequence-number order. beginChat starts a
 * playback thread and then a recording thread, and both loop while the volatile isRunning flag is
 * true. stopChat clears the flag and interrupts the playback thread, and each thread releases its
 * own audio objects when its loop ends. receiveChat fills a priority queue that the playback
 * thread drains. All public methods except getInstance share the instance lock, and beginChat
 * joins the old threads before starting new ones.
 */
package com.bralarix.bigmouth.bussines.talk;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.util.Log;

import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.Chat;
import com.bralarix.bigmouth.client.bigmouth.protocol.tools.ByteTools;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * 对讲机,收到的语音包按序列号顺序播放
 * 至于是否会出现同时多人同时开口的情况，暂时不处理
 */
public class VoicePhone implements Phone{
	private static final int SAMPLE_RATE = 8000;
	private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
	private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
	/**
	 * Minimum recorder buffer for 8 kHz mono 16-bit audio; it also sizes the read buffer and the
	 * player buffer.
	 */
	private static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
	private AudioRecord audioRecord;
	private AudioTrack audioTrack;
	
	/**
	 * Cap on audio bytes per packet; the 4-byte sequence number is added on top, so a body holds
	 * at most 324 bytes.
	 */
	private static final int UDP_BUFFER_SIZE = 4 + 316;//数据包上限
	
	private volatile boolean isRunning=false;
	
	private static VoicePhone instance=new VoicePhone();
	private VoicePhone(){}
	
	private void startRecordingAndSending() {
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, BUFFER_SIZE);
		// On failure, stopChat clears isRunning, and the playback thread that is already running
		// then leaves its loop.
		if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
	        Log.e("AudioRecord", "初始化失败");
	        audioRecord.release();
	        audioRecord = null;
	        stopChat();
	        return;
	    }

	    // 启用消噪
	    if (NoiseSuppressor.isAvailable()) {
	        noiseSuppressor = NoiseSuppressor.create(audioRecord.getAudioSessionId());
	        if (noiseSuppressor != null) {
	            noiseSuppressor.setEnabled(true);
	        }
	    }

	    // 启用回声消除
	    if (AcousticEchoCanceler.isAvailable()) {
	        echoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
	        if (echoCanceler != null) {
	            echoCanceler.setEnabled(true);
	        }
	    }

		audioRecord.startRecording();

		recordThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Looked up once, using the sessionId that beginChat set before starting this
				// thread.
				Session session = SessionUtils.getTalking(sessionId);
	            byte[] buffer = new byte[BUFFER_SIZE];
	            // Numbers start at 1 for each chat and keep rising across reads, so the receiver
	            // can order chunks from different reads.
	            int num=1;
	            while (isRunning) {
	                int readSize = audioRecord.read(buffer, 0, buffer.length);
	                if (readSize > 0) {
	                	 int offset=0;
	                	 while(offset < readSize){	                		 
		                	 // Example: a read of 700 bytes is sent as chunks of 320, 320 and 60
		                	 // bytes, each with the next number.
		                	 int available = Math.min(UDP_BUFFER_SIZE, readSize-offset);
		                	 byte[] data = new byte[available + 4];
		                	 // Audio goes after a 4-byte gap that intToBytes then fills with the
		                	 // sequence number.
		                	 System.arraycopy(buffer, offset, data,4, available);//前4个字节是序列号
		                	 ByteTools.intToBytes(num, data, 0);
		                	 session.sendChat(data);
		                	 
		                	 offset+=UDP_BUFFER_SIZE;
		                	 num++;
	                	 }
	                }
	            }
	            // The recorder is stopped and released on this thread, only after isRunning turns
	            // false.
	            audioRecord.stop();
	            audioRecord.release();
	            audioRecord = null;
						
			}
		});
		recordThread.start();
	}
	
	/**
	 * Ordered by VoiceDataWrap id; 20 is only the initial capacity, because the queue grows
	 * without bound.
	 */
	PriorityBlockingQueue<VoiceDataWrap> priorityQueueReceive=new PriorityBlockingQueue<>(20);
	private volatile Thread playThread=null;
	private volatile Thread recordThread=null;
	//存储降噪和回声消除对象
    NoiseSuppressor noiseSuppressor;
    AcousticEchoCanceler echoCanceler;
	
	private void startPlayThread() {
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AUDIO_FORMAT, BUFFER_SIZE, AudioTrack.MODE_STREAM);
		if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
	        Log.e("AudioTrack", "初始化失败");
	        audioTrack.release();
	        audioTrack=null;
	        stopChat();
	        return;
	    }
        
        playThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// take blocks until a packet arrives; stopChat's interrupt wakes it so the loop
				// can see that isRunning is false.
				audioTrack.play();
				while (isRunning) {
					try {
						VoiceDataWrap take = priorityQueueReceive.take();
            			byte[] data = take.getData();
            			// Skips the 4-byte sequence number and writes only the PCM.
            			audioTrack.write(data, 4, data.length-4);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}							
				}
				// Leftover packets are dropped so a later chat does not play them.
				priorityQueueReceive.clear();
				audioTrack.stop();
				audioTrack.release();
				audioTrack=null;
				playThread=null;
				
				// 释放 NoiseSuppressor
		        if (noiseSuppressor != null) {
		            noiseSuppressor.setEnabled(false);
		            noiseSuppressor.release();
		            noiseSuppressor = null;
		        }

		        // 释放 AcousticEchoCanceler
		        if (echoCanceler != null) {
		            echoCanceler.setEnabled(false);
		            echoCanceler.release();
		            echoCanceler = null;
		        }
			}
		});
		playThread.start();
	}
	
	long sessionId;
	
	@Override
	public synchronized void beginChat(long sessionId) {
		// The same session again is a no-op; a different session stops the current chat first.
		if(isRunning){
			if(this.sessionId==sessionId)
				return;
			else
				stopChat();
		}
		// Waits until both old threads have released their audio objects; the instance lock is
		// held meanwhile, so receiveChat and stopChat wait too.
		joinThread(playThread);
		joinThread(recordThread);
		this.sessionId=sessionId;
		isRunning=true;
		
		//先开启播放线程，再开启录音发送线程
		startPlayThread();
		// startPlayThread calls stopChat when the player fails to initialize, which leaves
		// isRunning false.
		if(isRunning)
			startRecordingAndSending();
	}
	
	/**
	 * A null thread means none was started; if the wait is interrupted, the caller's interrupt
	 * flag is set again rather than lost.
	 */
	private static void joinThread(Thread t){
		if(t==null)
			return;
		try{
			t.join();
		}catch(InterruptedException e){
			Thread.currentThread().interrupt();
		}
	}
	

	@Override
	public synchronized void receiveChat(byte[] bytes) {
		if(!isRunning)
			return;
		
		Chat chat = Chat.unPark(bytes);

		//只接收发给当前userId的数据
		if(chat.getHeader().getReceive()!=UdpUtils.getUserId())
			return;
		
		// Only packets for a session that SessionUtils reports as talking are queued.
		Session session = SessionUtils.getTalking(chat.getHeader().getSession());
		if(session!=null){
			byte[] body = chat.getBody();
			//前4个字节是序列号，不足4个字节的数据包不处理
			if(body==null || body.length<4)
				return;

			//获取到数据包的序列号
			int index = ByteTools.bytesToInt(body, 0);
			VoiceDataWrap wrap=VoiceDataWrap.build(index, body);
			priorityQueueReceive.put(wrap);
			
			//计速
			NetSpeedMonitor.notifyReceiveDataPackets(session.getSessionId());
		}

	}


	@Override
	public synchronized void stopChat() {
		if(!isRunning)
			return;
		isRunning=false;
		// Zero tells getSessionId callers that no chat is running.
		sessionId=0;
		
		// The recording thread is not interrupted; it ends after its current read.
		if(playThread!=null){
			//唤醒take阻塞，让它能够有个判断逻辑,会对会话取出抛出InterruptException异常
			playThread.interrupt();
		}
		//audioRecord由录音线程在结束时关闭
	}

	
	@Override
	public synchronized long getSessionId() {
		return sessionId;
	}
	
	public static VoicePhone getInstance(){
		return instance;
	}
	
	
	
}
