// Stand-in for the channel SDK's switch result, which the game side tells how the switch went.
package com.joke.bamenshenqi.hostandpluginnews;

public interface BMSwitchResultListener {
	void onSwitchSuccess();
}
