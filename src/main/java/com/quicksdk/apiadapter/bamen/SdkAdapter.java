/*
 * Initializes the channel SDK and reports init and exit results through the QuickSDK notifiers.
 * init parses the app id from configuration and creates the BMApi instance kept in the public
 * bmApi field, which ActivityAdapter.onDestroy later releases. It then optionally registers an
 * account-switch handler and reports success; any exception reports failure instead. exit has no
 * channel step and reports success straight away. Each notifier helper logs and skips the call
 * when no notifier is registered.
 */
package com.quicksdk.apiadapter.bamen;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.joke.bamenshenqi.hostandpluginnews.BMSwitchAccountCallBackListener;
import com.joke.bamenshenqi.hostandpluginnews.BMSwitchResultListener;
import com.joke.sdk.BMApi;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {
	/**
	 * Static, so it takes ActivityAdapter.TAG's value when this class is first initialized and
	 * does not follow later changes.
	 */
	private static String tag = ActivityAdapter.TAG;

	@Override
	public void init(Activity activity) {
		Log.d(tag, "init.");
		try {
			// 初始化SDK
			int appID = Integer.valueOf(AppConfig.getInstance().getConfigValue("appID"));
			String close_change_user = AppConfig.getInstance().getConfigValue("close_change_user");
			Log.d(tag, "getConfigValue close_change_user====" + close_change_user);
			boolean change_user_closed;
			try {
				// parseBoolean yields true only for "true" in any letter case; any other value,
				// including null, leaves account switching enabled.
				change_user_closed = Boolean.parseBoolean(AppConfig.getInstance().getConfigValue("close_change_user"));
			} catch (Exception e) {
				change_user_closed = false;
			}
			bmApi = BMApi.newInstance(activity, appID, activity.getPackageName());
			// close_change_user set to true leaves the channel's account switch unregistered.
			if (!change_user_closed) {
				BMApi.bmAccountSwitch280(new BMSwitchAccountCallBackListener() {
					@Override
					public void onBmSwitchAccount(BMSwitchResultListener switchResultListener) {
						Log.d(tag, "onBmSwitchAccount()====listener:" + switchResultListener);
						if (switchResultListener != null) {
							// Confirms the switch to the channel first, then reports a logout
							// through UserAdapter.
							switchResultListener.onSwitchSuccess();
							UserAdapter.getInstance().logoutSuccessed();
						}
					}

				});
			}

			// Reached only after the API object exists and, when enabled, the switch handler is
			// registered.
			initSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
	}

	@Override
	public void checkUpdate(Activity activity) {
	}

	@Override
	public void exit(Activity activity) {
		Log.d(tag, "exit");

		try {

			// The channel has no exit step here (isShowExitDialog returns false), so exit reports
			// success directly.
			exitSuccessed();

		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e);
		}

	}

	/**
	 * 获取app名称
	 */
	public String getApplicationName(Activity activity) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = activity.getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		// Reads the display label from the app's own package info.
		return (String) packageManager.getApplicationLabel(applicationInfo);
	}

	/**
	 * Stays false; nothing in this class sets it.
	 */
	private boolean channelHasExitDialog = false;

	@Override
	public boolean isShowExitDialog() {
		return channelHasExitDialog;
	}

	@Override
	public String getChannelSdkVersion() {
		return "2.9.9";
	}

	@Override
	public String getSdkSubVersion() {
		return "42";
	}

	/**
	 * Set by init, and set to null by ActivityAdapter.onDestroy after calling onDestroy on it.
	 */
	public BMApi bmApi;

	public void initSuccessed() {
		Log.d(tag, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	public void initFailed(Throwable t) {
		Log.e(tag, "init failed");
		printThrowableInfo(t);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			// The throwable's message may be null and is passed on as is, unlike the String
			// overload, which turns null into an empty string.
			QuickSDK.getInstance().getInitNotifier().onFailed(t.getMessage(), "");
		}
	}

	public void initFailed(String message) {
		Log.e(tag, "init failed:" + message);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onFailed(message == null ? "" : message, "");
		}
	}

	public void exitSuccessed() {
		Log.d(tag, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	public void exitFailed(Throwable t) {
		Log.e(tag, "exit failed");
		printThrowableInfo(t);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onFailed(t.getMessage(), "");
		}
	}

	public void exitFailed(String message) {
		Log.e(tag, "exit failed :" + message);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onFailed(message == null ? "" : message, "");
		}
	}

	/**
	 * Writes the full stack trace into one string and logs it between begin and end markers, so it
	 * appears as one block under the adapter's tag.
	 */
	public static void printThrowableInfo(Throwable t) {
		Log.e(tag, "====printThrowableInfo begin====");
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		t.printStackTrace(printWriter);
		Log.e(tag, writer.toString());
		Log.e(tag, "====printThrowableInfo end====");
	}

	/**
	 * Lazy singleton through a holder class; every caller shares the instance, and so the same
	 * bmApi.
	 */
	private static class AdapterHolder {
		private static SdkAdapter adapter = new SdkAdapter();
	}

	public static SdkAdapter getInstance() {
		return AdapterHolder.adapter;
	}
}
