// Stand-in for the host game SDK's init notifier, which the game sets on QuickSDK.
package com.quicksdk.notifier;

public interface InitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
