// Stand-in for the channel SDK (a sign-in and billing service served by no registry). Billing answers
// unpaid through onPaymentError unless a test's own call to answerNextPay says otherwise; the account
// switch, made in the channel's own screens, is played by switchAccount in a user's place.
package com.joke.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.joke.bamenshenqi.hostandpluginnews.BMSwitchAccountCallBackListener;
import com.joke.bamenshenqi.hostandpluginnews.BMSwitchResultListener;

public class BMApi {
	public enum PayAnswer {
		UNPAID, PAID, CANCELLED
	}

	private static final String TAG = "BMApi";
	private static BMSwitchAccountCallBackListener switchListener;
	private static PayAnswer nextAnswer = PayAnswer.UNPAID;
	private static int orders;
	/** The bundle of the latest pay, as the channel received it. */
	public static Bundle lastPayBundle;

	public static BMApi newInstance(Activity activity, int appID, String packageName) {
		Log.d(TAG, "newInstance appID=" + appID + " packageName=" + packageName);
		return new BMApi();
	}

	public void onDestroy() {
		Log.d(TAG, "onDestroy");
	}

	public static void bmAccountSwitch280(BMSwitchAccountCallBackListener listener) {
		switchListener = listener;
	}

	public static void bmPay280Activity(Bundle bundle, BMPaymentCallbackListener listener) {
		Log.d(TAG, "bmPay280Activity " + bundle);
		lastPayBundle = bundle;
		String orderNo = "BM" + (++orders);
		PayAnswer answer = nextAnswer;
		nextAnswer = PayAnswer.UNPAID;
		if (answer == PayAnswer.PAID) {
			listener.onPaymentSuccess(0, "paid", orderNo);
		} else if (answer == PayAnswer.CANCELLED) {
			listener.onPayCancel(orderNo);
		} else {
			listener.onPaymentError(-1, "unpaid", orderNo);
		}
	}

	/** For a test's own call only: how the next pay is answered. */
	public static void answerNextPay(PayAnswer answer) {
		nextAnswer = answer;
	}

	/** A user switching account in the channel's screens; true when the game side told it success. */
	public static boolean switchAccount() {
		final boolean[] succeeded = { false };
		if (switchListener != null) {
			switchListener.onBmSwitchAccount(new BMSwitchResultListener() {
				@Override
				public void onSwitchSuccess() {
					Log.d(TAG, "onSwitchSuccess");
					succeeded[0] = true;
				}
			});
		}
		return succeeded[0];
	}
}
