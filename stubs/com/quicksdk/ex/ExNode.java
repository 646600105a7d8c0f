// Stand-in for the host game SDK's error-report nodes: where in the adapter an error was caught.
package com.quicksdk.ex;

public enum ExNode {
	INIT, PAY, EXIT
}
