// Stand-in for the host game SDK's exit notifier, which the game sets on QuickSDK.
package com.quicksdk.notifier;

public interface ExitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
