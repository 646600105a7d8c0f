// Stand-in for the host game SDK's logout notifier, which the game sets on QuickSDK.
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onSuccess();
}
