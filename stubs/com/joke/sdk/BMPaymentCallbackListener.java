// Stand-in for the channel SDK's payment callback.
package com.joke.sdk;

public interface BMPaymentCallbackListener {
	void onPaymentSuccess(int code, String content, String bmOrderNo);

	void onPaymentError(int code, String msg, String bmOrderNo);

	void onPayCancel(String orderNum);
}
