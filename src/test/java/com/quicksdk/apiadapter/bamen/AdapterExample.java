/*
 * Scripted run of the bamen channel adapters in the order a host SDK and a game call them, with
 * every callback printed. It first registers the game's notifiers on QuickSDK and writes the
 * channel settings into AppConfig, because the adapters read both while they run. It then drives
 * the activity lifecycle, init, one pay, an account switch and exit against the stub channel.
 * onStop and onDestroy come last, since destroy releases the channel instance and the stored
 * context.
 */
package com.quicksdk.apiadapter.bamen;

import android.app.Activity;

import com.joke.sdk.BMApi;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.utility.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Start of the channel adapter: does what the host game SDK and a game do, in their order.
 * Run with: mvn test -Dtest=AdapterExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {

	@Test
	public void run() {
		// Sends android.util.Log output, including the adapters' log lines, to standard output.
		ShadowLog.stream = System.out;
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			public void onSuccess() {
				System.out.println("game: init succeeded");
			}

			public void onFailed(String message, String trace) {
				System.out.println("game: init failed: " + message);
			}
		}).setPayNotifier(new PayNotifier() {
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				System.out.println("game: paid " + sdkOrderID + " / " + cpOrderID + " / " + extrasParams);
			}

			public void onFailed(String cpOrderID, String message, String trace) {
				System.out.println("game: pay failed " + cpOrderID + ": " + message);
			}

			public void onCancel(String cpOrderID) {
				System.out.println("game: pay cancelled " + cpOrderID);
			}
		}).setExitNotifier(new ExitNotifier() {
			public void onSuccess() {
				System.out.println("game: exit succeeded");
			}

			public void onFailed(String message, String trace) {
				System.out.println("game: exit failed: " + message);
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() {
				System.out.println("game: logged out");
			}
		});
		AppConfig config = AppConfig.getInstance();
		config.setConfigValue("quicksdk_channel_name", "bamen");
		// appID must be numeric; with a value such as "abc", init reports failure through the
		// InitNotifier.
		config.setConfigValue("appID", "10086");
		config.setConfigValue("close_change_user", "false");
		// channel_type and product_code together form the callback URL printed near the end.
		config.setConfigValue("channel_type", "90");
		config.setConfigValue("product_code", "demo-product");

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityAdapter activityAdapter = ActivityAdapter.getInstance();
		// onApplicationInit comes before every other hook because it stores the context the
		// adapter uses to look up resources.
		activityAdapter.onApplicationInit(activity.getApplication());
		activityAdapter.onCreate(activity);
		activityAdapter.onStart(activity);
		SdkAdapter.getInstance().init(activity);

		OrderInfo order = new OrderInfo();
		order.setGoodsName("钻石");
		// With a count above 1, the count is put in front of the goods name, so the channel is
		// sent 60 followed by the goods name.
		order.setCount(60);
		// The channel is sent 100 times the amount, so 6.0 goes out as 600.
		order.setAmount(6.0);
		order.setCpOrderID("cp-0001");
		order.setExtrasParams("extras");
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleName("勇者");
		role.setGameRoleID("role-7");
		role.setServerName("一区");
		role.setServerID("1");
		// The non-empty "qk-0001" becomes the channel's order number, and server ID "1" is parsed
		// to 1. The stub channel answers unpaid unless told otherwise, so this pay ends in the
		// PayNotifier's onFailed.
		PayAdapter.getInstance().pay(activity, "qk-0001", "uid-1", order, role);
		activityAdapter.onPause(activity);
		// onResume clears the adapter's pay-in-progress flag.
		activityAdapter.onResume(activity);

		// The stub acts out a user's switch; it returns true only when the adapter reports
		// success, and the adapter then also reports a logout to the game.
		System.out.println("user switches account: " + BMApi.switchAccount());
		// No exit dialog is shown, so the ExitNotifier's onSuccess is called directly.
		SdkAdapter.getInstance().exit(activity);
		System.out.println("callback URL: " + PayAdapter.getInstance().getCallbackURL());
		System.out.println("application name: " + SdkAdapter.getInstance().getApplicationName(activity));
		System.out.println("channel SDK version: " + SdkAdapter.getInstance().getChannelSdkVersion()
				+ ", sub version: " + SdkAdapter.getInstance().getSdkSubVersion());
		activityAdapter.onStop(activity);
		activityAdapter.onDestroy(activity);
	}
}
