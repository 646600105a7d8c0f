/*
 * Receives the host's lifecycle callbacks for the channel adapter; most of them only log under
 * TAG. onApplicationInit stores the application context used by getResId and builds TAG from
 * configuration. onResume clears PayAdapter's in-payment flag. onDestroy drops the context, then
 * shuts down and releases the channel API object held by SdkAdapter.
 */
package com.quicksdk.apiadapter.bamen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {

	private static Context mContext;

	public static String TAG = "";

	/**
	 * 返回指定类型的资源id(通过包名来动态获取资源id)
	 * 
	 * @param name
	 *            资源名称
	 * @param defType
	 *            定义的类型
	 * @return 给定上下文中定义的名称申请ID资源ID
	 */
	public static int getResId(String name, String defType) {
		// Looks the name up in the host package's resources. It needs mContext, which is set by
		// onApplicationInit and cleared by onDestroy.
		return mContext.getResources().getIdentifier(name, defType, mContext.getPackageName());
	}

	@Override
	public void onApplicationInit(Context application) {
		mContext = application;
		// PayAdapter and SdkAdapter copy TAG into their own fields when their instance or class is
		// first created, so they see this value only if that happens after this call.
		TAG = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		Log.d(TAG, "onApplicationInit");
	}

	@Override
	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}

	@Override
	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	@Override
	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
		// Clears the flag set in PayAdapter.pay when the activity returns to the front, whether or
		// not a payment callback has arrived.
		if (PayAdapter.getInstance().isAtPay()) {
			PayAdapter.getInstance().setAtPay(false);
		}
	}

	@Override
	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	@Override
	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d(TAG, "onRequestPermissionsResult");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d(TAG, "onConfigurationChanged");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		Log.d(TAG, "onWindowFocusChanged");
	}

	@Override
	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
		mContext = null;
		// The null check makes a second onDestroy, or one before init created the API, do nothing
		// here.
		if (SdkAdapter.getInstance().bmApi != null) {
			SdkAdapter.getInstance().bmApi.onDestroy();
			SdkAdapter.getInstance().bmApi = null;
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
	}

	/**
	 * The holder class defers creating the singleton until the first getInstance call; JVM class
	 * initialization creates it once.
	 */
	private static class AdapterHolder {
		private static ActivityAdapter adapter = new ActivityAdapter();
	}

	public static ActivityAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	@Override
	public void startActivity(Intent intent) {

	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {

	}

	@Override
	public Resources getResources() {
		return null;
	}

	@Override
	public ClassLoader getClassLoader() {
		return null;
	}
}
