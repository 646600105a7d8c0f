// Stand-in for the channel SDK's account-switch callback.
package com.joke.bamenshenqi.hostandpluginnews;

public interface BMSwitchAccountCallBackListener {
	void onBmSwitchAccount(BMSwitchResultListener switchResultListener);
}
