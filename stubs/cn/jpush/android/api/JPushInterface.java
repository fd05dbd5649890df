package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Stand-in for the JPush push service's JPushInterface: no service runs; it keeps the state the
 * app sets (initialised, stopped, alias and tags) for whoever plays JPush to read. A push is what
 * JPush would broadcast to receiver.MyReceiver: an Intent with one of the ACTION_* names below and
 * the JSON payload under EXTRA_EXTRA. The names are JPush's public ones.
 */
public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static boolean inited;
	private static boolean stopped;
	private static String alias;
	private static Set<String> tags;

	public static void init(Context context) {
		inited = true;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	/** Keeps alias and tags and reports success to callback on the main thread. */
	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		JPushInterface.alias = alias;
		JPushInterface.tags = tags;
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.gotResult(0, alias, tags);
				}
			});
		}
	}

	/** No notification is ever posted by the stand-in, so there is none to clear. */
	public static void clearAllNotifications(Context context) {
	}

	/** Activity resume statistics: nothing to count without the service. */
	public static void onResume(Context context) {
	}

	/** Activity pause statistics: nothing to count without the service. */
	public static void onPause(Context context) {
	}

	/** Whether init was called (stand-in state, for whoever plays JPush). */
	public static boolean isInited() {
		return inited;
	}

	/** The alias last set (stand-in state). */
	public static String getAlias() {
		return alias;
	}

	/** The tags last set (stand-in state). */
	public static Set<String> getTags() {
		return tags;
	}
}
