/*
 * Robolectric tests of the bamen adapters against stub versions of the channel SDK and the host
 * SDK. Each test's notifiers add a label to heard, so assertions compare the exact order of
 * callbacks. setUp rewrites the settings and notifiers on the shared singletons and stores the
 * application context, which getResId needs. Log checks go through ShadowLog by tag, and pay
 * checks read the bundle that the stub channel last received.
 */
package com.quicksdk.apiadapter.bamen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.Log;

import com.joke.sdk.BMApi;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.utility.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterTest {
	/**
	 * JUnit makes a new test instance for each method, so each test starts with an empty list.
	 */
	private final List<String> heard = new ArrayList<String>();
	private Activity activity;

	@Before
	public void setUp() {
		// AppConfig is one process-wide instance, so each test rewrites every key it depends on.
		// The channel_type 7 and product_code P1 set here show up in the callback URL.
		AppConfig config = AppConfig.getInstance();
		config.setConfigValue("quicksdk_channel_name", "bamen");
		config.setConfigValue("appID", "1234");
		config.setConfigValue("channel_type", "7");
		config.setConfigValue("product_code", "P1");
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			public void onSuccess() {
				heard.add("init ok");
			}

			public void onFailed(String message, String trace) {
				heard.add("init failed");
			}
		}).setExitNotifier(new ExitNotifier() {
			public void onSuccess() {
				heard.add("exit ok");
			}

			public void onFailed(String message, String trace) {
				heard.add("exit failed");
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() {
				heard.add("logout");
			}
		}).setPayNotifier(new PayNotifier() {
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				heard.add("paid " + sdkOrderID + " " + cpOrderID + " " + extrasParams);
			}

			public void onFailed(String cpOrderID, String message, String trace) {
				heard.add("pay failed " + cpOrderID + " " + message);
			}

			public void onCancel(String cpOrderID) {
				heard.add("cancelled " + cpOrderID);
			}
		});
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityAdapter.getInstance().onApplicationInit(activity.getApplication());
	}

	/**
	 * Only count and amount vary; the goods name "Gem", cp order "cp1" and extras "ext" recur in
	 * the assertions.
	 */
	private static OrderInfo order(int count, double amount) {
		OrderInfo order = new OrderInfo();
		order.setCount(count);
		order.setAmount(amount);
		order.setGoodsName("Gem");
		order.setCpOrderID("cp1");
		order.setExtrasParams("ext");
		return order;
	}

	/**
	 * serverID varies so that tests can check how it is parsed into the channel's serviceId.
	 */
	private static GameRoleInfo role(String serverID) {
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleName("Hero");
		role.setServerName("S1");
		role.setServerID(serverID);
		role.setGameRoleID("r9");
		return role;
	}

	/**
	 * True when any log line under the tag contains the text as a substring.
	 */
	private boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(message)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void applicationInitAndLifecycleLogUnderChannelTag() {
		assertEquals("channel.bamen", ActivityAdapter.TAG);
		ActivityAdapter adapter = ActivityAdapter.getInstance();
		adapter.onCreate(activity);
		adapter.onStart(activity);
		adapter.onPause(activity);
		adapter.onStop(activity);
		adapter.onRestart(activity);
		// The null arguments show that these hooks only log and do not use their input.
		adapter.onNewIntent(null);
		adapter.onActivityResult(activity, 1, 0, null);
		adapter.onRequestPermissionsResult(1, new String[0], new int[0]);
		adapter.onConfigurationChanged(null);
		adapter.onWindowFocusChanged(true);
		// onApplicationInit was logged by setUp; every other name must come from the calls above.
		for (String hook : new String[] { "onApplicationInit", "onCreate", "onStart", "onPause", "onStop", "onRestart",
				"onNewIntent", "onActivityResult", "onRequestPermissionsResult", "onConfigurationChanged",
				"onWindowFocusChanged" }) {
			assertTrue(hook, logged("channel.bamen", hook));
		}
	}

	@Test
	public void initReportsSuccessAndAccountSwitchReportsLogout() {
		// init registers the adapter's account-switch listener with the channel, so the later
		// switch reaches it and is reported to the game as a logout.
		SdkAdapter.getInstance().init(activity);
		assertNotNull(SdkAdapter.getInstance().bmApi);
		assertTrue(BMApi.switchAccount());
		assertEquals("[init ok, logout]", heard.toString());
	}

	@Test
	public void initWithoutNumericAppIdFails() {
		// A non-numeric appID makes init fail; the adapter tells the InitNotifier and reports to
		// ExCollector under the INIT node.
		AppConfig.getInstance().setConfigValue("appID", "abc");
		SdkAdapter.getInstance().init(activity);
		assertEquals("[init failed]", heard.toString());
		assertTrue(logged("ExCollector", "INIT"));
	}

	@Test
	public void exitSucceedsWithoutDialogAndCallbackUrlHasChannelAndProduct() {
		SdkAdapter.getInstance().exit(activity);
		assertEquals("[exit ok]", heard.toString());
		assertFalse(SdkAdapter.getInstance().isShowExitDialog());
		// The URL is the fixed base followed by channel_type and product_code, here 7 and P1.
		assertEquals("http://callback.sdk.quicksdk.net/callback/7/P1", PayAdapter.getInstance().getCallbackURL());
	}

	@Test
	public void applicationNameIsTheAppLabel() {
		// The label is the application label, so setting nonLocalizedLabel fixes what is returned.
		activity.getApplicationInfo().nonLocalizedLabel = "Game";
		assertEquals("Game", SdkAdapter.getInstance().getApplicationName(activity));
	}

	@Test
	public void payHandsTheChannelTheOrder() {
		// Trace: count 5 gives "5Gem", and 0.1 times 100 gives 10. The empty order ID falls back
		// to the cp order "cp1" as gameOrderNo, and the non-numeric server "s1" becomes serviceId
		// 0.
		PayAdapter.getInstance().pay(activity, "", "u1", order(5, 0.1), role("s1"));
		Bundle bundle = BMApi.lastPayBundle;
		assertEquals("5Gem", bundle.getString("productName"));
		assertEquals(10L, bundle.getLong("totalAmount"));
		assertEquals("cp1", bundle.getString("gameOrderNo"));
		assertEquals("cp1", bundle.getString("remark"));
		assertEquals(0L, bundle.getLong("serviceId"));
		assertEquals("Hero", bundle.getString("roleName"));
		assertEquals("S1", bundle.getString("serviceName"));
		assertEquals("r9", bundle.getString("roleId"));

		// Trace: count 1 adds no prefix, 6 becomes 600, the non-empty "Q7" is used as gameOrderNo,
		// and "12" parses to 12.
		PayAdapter.getInstance().pay(activity, "Q7", "u1", order(1, 6), role("12"));
		bundle = BMApi.lastPayBundle;
		assertEquals("Gem", bundle.getString("productName"));
		assertEquals(600L, bundle.getLong("totalAmount"));
		assertEquals("Q7", bundle.getString("gameOrderNo"));
		assertEquals(12L, bundle.getLong("serviceId"));
	}

	@Test
	public void channelAnswersReachThePayNotifier() {
		PayAdapter adapter = PayAdapter.getInstance();
		adapter.pay(activity, "Q1", "u1", order(1, 1), role("1"));
		// The stub's order counter is static and keeps rising across tests, so the BM order number
		// is matched with \d+.
		assertTrue(heard.get(0), heard.get(0).matches("pay failed cp1 code: -1  message:unpaid  orderNoBM\\d+"));
		assertFalse(adapter.isAtPay());
		// The set answer applies to one pay only; the stub goes back to unpaid after it.
		BMApi.answerNextPay(BMApi.PayAnswer.PAID);
		adapter.pay(activity, "Q2", "u1", order(1, 1), role("1"));
		BMApi.answerNextPay(BMApi.PayAnswer.CANCELLED);
		adapter.pay(activity, "Q3", "u1", order(1, 1), role("1"));
		// On success the game gets the host order ID (Q2), not the channel's order number,
		// together with cp1 and ext.
		assertEquals("[paid Q2 cp1 ext, cancelled cp1]", heard.subList(1, 3).toString());
	}

	@Test
	public void payWithoutOrderOrRoleFails() {
		PayAdapter.getInstance().pay(activity, "Q1", "u1", null, role("1"));
		PayAdapter.getInstance().pay(activity, "Q1", "u1", order(1, 1), null);
		// With no order, no cp order ID is known, so only the message ending is checked.
		assertTrue(heard.get(0), heard.get(0).endsWith(" 没有订单信息"));
		// With no role, the failure still carries the order's cp order ID; both failures clear the
		// pay flag and are reported under the PAY node.
		assertTrue(heard.get(1), heard.get(1).startsWith("pay failed cp1 "));
		assertFalse(PayAdapter.getInstance().isAtPay());
		assertTrue(logged("ExCollector", "PAY"));
	}

	@Test
	public void resumeClearsRunningPay() {
		PayAdapter.getInstance().setAtPay(true);
		ActivityAdapter.getInstance().onResume(activity);
		assertFalse(PayAdapter.getInstance().isAtPay());
	}

	@Test
	public void getResIdLooksUpTheContextPackage() {
		// The wrapper's package name "android" makes getResId look names up among the framework
		// resources.
		ActivityAdapter.getInstance().onApplicationInit(new ContextWrapper(activity) {
			@Override
			public String getPackageName() {
				return "android";
			}
		});
		assertEquals(android.R.string.ok, ActivityAdapter.getResId("ok", "string"));
		// A name that is not found gives 0, as Resources.getIdentifier does.
		assertEquals(0, ActivityAdapter.getResId("not_there", "string"));
	}

	/**
	 * The last line must throw NullPointerException because onDestroy drops the stored context;
	 * the assertions before it must pass first.
	 */
	@Test(expected = NullPointerException.class)
	public void destroyReleasesTheChannelAndTheContext() {
		SdkAdapter.getInstance().init(activity);
		ActivityAdapter.getInstance().onDestroy(activity);
		assertNull(SdkAdapter.getInstance().bmApi);
		assertTrue(logged("BMApi", "onDestroy"));
		ActivityAdapter.getResId("ok", "string");
	}
}
