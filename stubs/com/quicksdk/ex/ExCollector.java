// Stand-in for the host game SDK's error collector: logs each report instead of sending it.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
	public static void reportError(Throwable t, ExNode node) {
		Log.e("ExCollector", "reportError " + node + ": " + t);
	}
}
