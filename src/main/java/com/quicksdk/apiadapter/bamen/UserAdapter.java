/*
 * Single shared instance that passes a channel logout on to the game: logoutSuccessed logs under
 * ActivityAdapter's tag and calls the LogoutNotifier only when one is set.
 */
package com.quicksdk.apiadapter.bamen;

import android.util.Log;

import com.quicksdk.QuickSDK;

public class UserAdapter {

	public void logoutSuccessed() {
		Log.d(ActivityAdapter.TAG, "logout successed");
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	/**
	 * The holder class is first loaded by getInstance, so the instance is built once, on first
	 * use.
	 */
	private static class AdapterHolder {
		private static UserAdapter adapter = new UserAdapter();
	}

	public static UserAdapter getInstance() {
		return AdapterHolder.adapter;
	}
}
