/*
 * Static wrapper around one shared Udp socket that the talk layer uses for all outgoing traffic.
 * create opens the socket with ClientUdpReceive as its receiver, caches the current user's id and
 * starts a thread that sends a Register packet every 20 seconds. close stops that loop and drops
 * the socket, so create must run before any send or address getter. Each send is handed to a
 * thread pool and goes to one fixed host and port, so callers never block on the network.
 */
package com.bralarix.bigmouth.bussines.talk;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.Register;
import com.bralarix.bigmouth.client.bigmouth.protocol.udp.Udp;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Udp工具类
 */
public class UdpUtils {
	/**
	 * Null before create and after close.
	 */
	private static Udp udp;
	private static long userId;
	
	/**
	 * Used only through Executor.execute, so tasks run at once with no delay; a failed send is
	 * printed and dropped.
	 */
	private static final Executor executor= Executors.newScheduledThreadPool(5);
	
	//不能去掉这个volatile关键字否则会影响register方法。
	private volatile static boolean isRegistering=false;
	
	public static boolean create(){
		try {
			udp=Udp.create(ClientUdpReceive.getInstance());
			// Read once here; the register loop and VoicePhone's receive filter both rely on this
			// cached id.
			userId=BigmouthApplication.getInstance().getCurrUser().getUserId();
			
			register();
			
			return true;
		} catch (Exception e) {
			// Any failure is rethrown unchecked, so this method never returns false.
			throw new RuntimeException(e);
		}
		
	}
	
	/**
	 * 关闭udp的监听
	 */
	public static void close(){
		stopRegister();
		udp.close();
		// After this, create must run again before any send or getter.
		udp=null;
	}
	
	public static void send(String data){
		send(data.getBytes());
	}
	
	public static void send(byte[] buffer) {
		send("relay.example",9876, buffer);
	}
	
	private static void send(String DesIp, int DesPort,String data){
		send(DesIp, DesPort, data.getBytes());
	}
	
	/**
	 * udp is read when the pool thread runs the task, not when this method is called.
	 */
	private static void send(final String DesIp, final int DesPort,final byte[] buffer){
		//在线程池中异步发送
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					udp.send(DesIp, DesPort, buffer);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	/**
	 * 注册，声明自己的存在，
	 * 直到stopRegister被调用为止周期性发送注册报文
	 */
	private static void register(){
		isRegistering=true;
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				// Checked once per round; since the thread is never interrupted, stopRegister
				// takes effect only after the current 20-second sleep ends.
				while(isRegistering){
					try {
						// The address, port and user name are read again each round, so later
						// changes reach the next packet.
						byte[] data = Register.build(userId, getLocalAddress(), getLocalPort(), BigmouthApplication.getInstance().getCurrUser().getUserName()).park();
						send(data);
						
						//20s注册一次
						TimeUnit.SECONDS.sleep(20);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	public static String getLocalAddress(){
		return udp.getLocalAddress();
	}
	public static int getLocalPort(){
		return udp.getLocalPort();
	}
	
	public static String getIntentNetAddress(){
		return udp.getIntentNetAddress();
	}
	public static void setIntentNetAddress(String intentNetAddress){
		udp.setIntentNetAddress(intentNetAddress);
	}
	
	public static int getPort(){
		return udp.getPort();
	}
	public static void setPort(int port){
		udp.setPort(port);
	}
	
	public static long getUserId() {
		return userId;
	}

	private static void stopRegister(){
		isRegistering=false;
	}
	
}
