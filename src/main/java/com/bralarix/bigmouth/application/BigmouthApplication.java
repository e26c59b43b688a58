/*
 * Holds the process-wide state for the app: it keeps the font scale at 1.0 unless the
 * "cb_font_follow_system" preference is set, records uncaught exceptions to crash.log, and tracks
 * the most recently resumed Activity through a weak reference. It also passes objects between
 * screens through a UUID-keyed cache whose entries expire after ten minutes, and lazily loads the
 * current book from preferences. Data-change events go out as broadcasts on one action, told apart
 * by a "changeType" extra, and the matching isXxx/getXxx methods decode them on the receiving
 * side. attachBaseContext runs before onCreate, and getInstance returns null until onCreate has
 * finished.
 */
package com.bralarix.bigmouth.application;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.config.UserSetup;
import com.bralarix.bigmouth.client.bigmouth.protocol.User;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.BookCo;
import com.bralarix.bigmouth.infrastructure.preferences.PreferencesHelper;
import com.bralarix.bigmouth.utils.FileUtil;
import com.bralarix.bigmouth.utils.PreferencesHelperUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class BigmouthApplication extends Application {
	private static final String TAG = "BigmouthApplication";

	/**
	 * In-memory copy of the book stored in preferences; null means it has not been loaded yet, or
	 * there is no current book.
	 */
	private BookCo currBookCo = null;
	
	/**
	 * Held only in memory, unlike the current book, so it starts as null in each new process until
	 * setCurrUser is called.
	 */
	private User currUser;

	// 静态弱引用，防止 Activity 被 Application 持有导致内存泄漏
	private static WeakReference<Activity> currentActivityRef;

	private UserSetup userSetup = new UserSetup();
	
	/**
	 * Assigned as the last step of onCreate.
	 */
	private static BigmouthApplication application;

	// Activity 缓存，存储结构为 <key, CacheObject>
	private static final Map<String, CacheObject> activityCache = new ConcurrentHashMap<String, CacheObject>();
	/**
	 * Starts at construction time; AtomicLong lets any thread update or read it without locking.
	 */
	private AtomicLong lastGlobalInteractionTime = new AtomicLong(System.currentTimeMillis());

	public void onCreate() {
		super.onCreate();

		// 1. 应用启动时，立即读设置并强制修正
		boolean followSystem = PreferencesHelperUtils.buildShowSetupConfigPreferences(this)
				.getBoolean("cb_font_follow_system", false);
		android.content.res.Configuration config = getResources().getConfiguration();

		// 如果不需要跟随系统，且当前字体缩放不是标准值(1.0f)，则强制拉回
		if (!followSystem && config.fontScale != 1.0f) {
			config.fontScale = 1.0f;
			// 更新配置，注意：这里修改 fontScale 必须重新 update 才能生效
			getResources().updateConfiguration(config, getResources().getDisplayMetrics());
		}

		// 全局捕获异常
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				// The whole handler body is wrapped so that a failure while logging or posting
				// only prints a trace instead of throwing out of the crash handler.
				try {
					File logFile = new File(getExternalFilesDir(null), "crash.log");

					// 简单的日志轮转逻辑：如果日志文件大于 100KB，备份旧的并创建新的
					if (logFile.exists() && logFile.length() > 100 * 1024) {
						File backupFile = new File(getExternalFilesDir(null), "crash_old.log");
						if (backupFile.exists()) {
							backupFile.delete();
						}
						logFile.renameTo(backupFile);
					}

					// Opens in append mode, so each crash adds a Time/Thread header followed by
					// its stack trace.
					PrintWriter writer = new PrintWriter(new FileWriter(logFile, true));
					writer.println("Time: " + new java.util.Date());
					writer.println("Thread: " + thread.getName());
					ex.printStackTrace(writer);
					writer.close();

					// 主线程已崩溃时消息循环不再运行，无法弹窗，直接结束进程
					if (Looper.myLooper() == Looper.getMainLooper()) {
						android.os.Process.killProcess(android.os.Process.myPid());
					}

					// UI显示异常信息
					new Handler(Looper.getMainLooper()).post(() -> {
						Activity currentActivity = getCurrentActivity();

						// Without a visible, non-finishing Activity the dialog cannot be shown, so
						// the process is killed at once instead.
						if (currentActivity != null && !currentActivity.isFinishing()) {
							new AlertDialog.Builder(currentActivity)
									.setTitle("应用错误")
									.setMessage(
											"应用发生异常，请重启后把异常日志发送给开发者（菜单-我的-报告异常）")
									.setPositiveButton("确定", (dialog, which) -> {
										dialog.dismiss();
										android.os.Process.killProcess(android.os.Process.myPid());
									})
									.setCancelable(false)
									.show();

						} else {
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					});
					// 等待 UI 线程执行完
					try {
						// Holds the crashing thread for 2000 ms while the main thread shows the
						// dialog; the process then stays up until the dialog's button is pressed.
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		registLifecycle();
		application = this;
	}

	@Override
	protected void attachBaseContext(android.content.Context base) {
		// Same font-scale fix as in onCreate, applied to the base context before it is attached,
		// so resources built from it already use a scale of 1.0.
		boolean followSystem = PreferencesHelperUtils.buildShowSetupConfigPreferences(base)
				.getBoolean("cb_font_follow_system", false);
		android.content.res.Configuration config = base.getResources().getConfiguration();

		if (!followSystem && config.fontScale != 1.0f) {
			config.fontScale = 1.0f;
			base.getResources().updateConfiguration(config, base.getResources().getDisplayMetrics());
		}
		super.attachBaseContext(base);
	}

	public void updateLastInteractionTime() {
		lastGlobalInteractionTime.set(System.currentTimeMillis());
	}

	public long getLastGlobalInteractionTime() {
		return lastGlobalInteractionTime.get();
	}

	/**
	 * Reads only the current crash.log, not crash_old.log; returns "" when no crash has been
	 * logged.
	 */
	public String readLogFile() {
		File logFile = new File(getExternalFilesDir(null), "crash.log");
		if (!logFile.exists()) return "";
		return FileUtil.readFileContent(logFile);
	}

	// --- 全局 Activity 获取与缓存 ---

	public static Activity getCurrentActivity() {
		// Null when no Activity has been resumed yet, when the tracked one was destroyed, or when
		// it was garbage-collected.
		return currentActivityRef != null ? currentActivityRef.get() : null;
	}

	public void clearCurrBook() {
		setCurrBookCo(null);
	}

	/**
	 * Persists to preferences before updating the field, so a later lazy load in a new process
	 * sees the same book; passing null clears both.
	 */
	public void setCurrBookCo(BookCo currBookCo) {
		PreferencesHelper ph = new PreferencesHelper(getApplicationContext());
		ph.setCurrentBook(currBookCo);
		this.currBookCo = currBookCo;
	}

	public BookCo getCurrBookCo() {
		// If preferences also hold no book, the field stays null and preferences are read again on
		// every call.
		if(currBookCo == null) {
			PreferencesHelper ph = new PreferencesHelper(getApplicationContext());
			currBookCo = ph.getCurrentBook();
		}
		return currBookCo;
	}

	public void setCurrLevel(int level) {
		PreferencesHelper ph = new PreferencesHelper(getApplicationContext());
		ph.setCurrentLevel(level);
	}

	/**
	 * Not cached, so every call reads preferences.
	 */
	public int getCurrLevel() {
		PreferencesHelper ph = new PreferencesHelper(getApplicationContext());
		return ph.getCurrentLevel();
	}

	// --- 轻量级对象缓存 ---

	static class CacheObject {
		/**
		 * Value handed over between screens; putTime is its creation time in milliseconds and is
		 * used for expiry.
		 */
		Object obj;
		long putTime;

		public CacheObject(Object obj) {
			super();
			this.obj = obj;
			this.putTime = System.currentTimeMillis();
		}

		/**
		 * Starts a new thread on each call, which removes entries older than 10 * 60 * 1000 =
		 * 600000 ms, for example an entry put at t=0 is removed by a scan at t=600001.
		 */
		public static void cacheCheck() {
			Thread cacheCheckThread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					// 清理 10 分钟前的缓存
					long timeEdge = System.currentTimeMillis() - 10 * 60 * 1000;
					// Removing while iterating is allowed because ConcurrentHashMap iterators are
					// weakly consistent and do not throw ConcurrentModificationException.
					for (String key : activityCache.keySet()) {
						CacheObject co = activityCache.get(key);
						if (co != null && co.getPutTime() < timeEdge) {
							activityCache.remove(key);
						}
					}
				}
				
			});
			cacheCheckThread.start();
		}

		public Object getObj() {
			return obj;
		}

		public long getPutTime() {
			return putTime;
		}

		public void setObj(Object obj) {
			this.obj = obj;
		}

		public void setPutTime(long putTime) {
			this.putTime = putTime;
		}
	}

	/**
	 * A random UUID key keeps concurrent callers from colliding; the caller passes the key on, for
	 * example in an Intent, and the receiver redeems it once with getCacheObject.
	 */
	public String putCacheObject(Object obj) {
		String key = UUID.randomUUID().toString();
		CacheObject co = new CacheObject(obj);
		BigmouthApplication.activityCache.put(key, co);
		return key;
	}

	public Object getCacheObject(String key) {
		// Remove rather than get, so each key can be redeemed once; a second call with the same
		// key returns null, as does a key that has already expired.
		CacheObject co = BigmouthApplication.activityCache.remove(key);
		CacheObject.cacheCheck();
		return co == null ? null : co.getObj();
	}

	// --- 全局广播机制 ---

	private void sendBroadDataChange(String changeType) {
		// All change types share one action taken from resources, so receivers filter on that
		// action and then branch on "changeType".
		Intent intent = new Intent(getApplicationContext().getString(R.string.intent_filter_data_change));
		intent.putExtra("changeType", changeType);
		getApplicationContext().sendBroadcast(intent);
	}

	private void sendBroadDataChangeExtra(String changeType, String extra) {
		Intent intent = new Intent(getApplicationContext().getString(R.string.intent_filter_data_change));
		intent.putExtra("changeType", changeType);
		intent.putExtra("extra", extra);
		getApplicationContext().sendBroadcast(intent);
	}

	public void sendBroadBookChange() { sendBroadDataChange("book"); }
	public void sendBroadSentenceChange() { sendBroadDataChange("sentence"); }
	public void sendBroadNextRecommend() { sendBroadDataChange("nextRecommend"); }
	public void sendBroadRetrain() { sendBroadDataChange("reTrain"); }
	public void sendBroadNextSentence() { sendBroadDataChange("nextSentence"); }

	public void sendBroadUserSelect(boolean success) { sendBroadUserSelect(success, ""); }
	/**
	 * Here "extra" holds a boolean, while queryWord puts a String under the same key, so receivers
	 * must check changeType before reading it.
	 */
	public void sendBroadUserSelect(boolean success, String failReason) {
		Intent intent = new Intent(getApplicationContext().getString(R.string.intent_filter_data_change));
		intent.putExtra("changeType", "userSelect");
		intent.putExtra("extra", success);
		intent.putExtra("failReason", failReason);
		getApplicationContext().sendBroadcast(intent);
	}

	public void sendBroadUserSelect(boolean success, int times) { sendBroadUserSelect(success, times, ""); }
	/**
	 * Adds "times" to the plain userSelect broadcast; receivers of the shorter overload get the
	 * default 0 from getUserSelectTimes.
	 */
	public void sendBroadUserSelect(boolean success, int times, String failReason) {
		Intent intent = new Intent(getApplicationContext().getString(R.string.intent_filter_data_change));
		intent.putExtra("changeType", "userSelect");
		intent.putExtra("extra", success);
		intent.putExtra("times", times);
		intent.putExtra("failReason", failReason);
		getApplicationContext().sendBroadcast(intent);
	}

	public void sendBroadQueryWord(String word) { sendBroadDataChangeExtra("queryWord", word); }
	public void sendBroadSingleTapUp() { sendBroadDataChange("singleTapUp"); }

	// --- 广播意图拦截判定 ---

	public boolean isBookChanged(Intent intent) {
		// The null check means an intent without a "changeType" extra matches no type.
		String changeType = intent.getStringExtra("changeType");
		return changeType != null && changeType.equals("book");
	}

	public boolean isNextRecommend(Intent intent) {
		String changeType = intent.getStringExtra("changeType");
		return changeType != null && changeType.equals("nextRecommend");
	}

	public boolean isReTrain(Intent intent) {
		String changeType = intent.getStringExtra("changeType");
		return changeType != null && changeType.equals("reTrain");
	}

	public boolean isNextSentence(Intent intent) {
		String changeType = intent.getStringExtra("changeType");
		return changeType != null && changeType.equals("nextSentence");
	}

	public boolean isUserSelect(Intent intent) {
		String changeType = intent.getStringExtra("changeType");
		return changeType != null && changeType.equals("userSelect");
	}

	/**
	 * Each default applies when the extra is absent: false, 0, or null for the fail reason; the
	 * overloads above send "" as the fail reason when none is given.
	 */
	public boolean getUserSelectSuccess(Intent intent) { return intent.getBooleanExtra("extra", false); }
	public int getUserSelectTimes(Intent intent) { return intent.getIntExtra("times", 0); }
	public String getUserSelectFailReason(Intent intent) { return intent.getStringExtra("failReason"); }

	public boolean isQueryWord(Intent intent) {
		String changeType = intent.getStringExtra("changeType");
		return changeType != null && changeType.equals("queryWord");
	}

	/**
	 * Meant for queryWord intents only; for userSelect the "extra" value is a boolean, not a
	 * String.
	 */
	public String getQueryWord(Intent intent) { return intent.getStringExtra("extra"); }

	public boolean isSingleTapUp(Intent intent) {
		String changeType = intent.getStringExtra("changeType");
		return changeType != null && changeType.equals("singleTapUp");
	}



	private void registLifecycle() {
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

			@Override
			public void onActivityDestroyed(Activity activity) {
				// Clears the reference only if the destroyed Activity is the tracked one, so a
				// newer resumed Activity is not lost when an older one is destroyed.
				if (currentActivityRef != null && currentActivityRef.get() == activity) {
					currentActivityRef.clear(); // 清理
					currentActivityRef = null;
				}
			}

			@Override
			public void onActivityPaused(Activity activity) {}

			@Override
			public void onActivityResumed(Activity activity) {
				// Pausing does not clear the reference, so the tracked Activity may be paused or
				// stopped until another Activity resumes or this one is destroyed.
				currentActivityRef = new WeakReference<>(activity);
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

			@Override
			public void onActivityStarted(Activity activity) {}

			@Override
			public void onActivityStopped(Activity activity) {}
		});
	}
	
	public static BigmouthApplication getInstance() {
		return application;
	}

	public User getCurrUser() {
		return currUser;
	}
	
	/**
	 * Starts as a default UserSetup and can be replaced wholesale through setUserSetup.
	 */
	public UserSetup getUserSetup() {
		return userSetup;
	}

	public void setCurrUser(User currUser) {
		this.currUser = currUser;
	}

	public void setUserSetup(UserSetup userSetup) {
		this.userSetup = userSetup;
	}
}
