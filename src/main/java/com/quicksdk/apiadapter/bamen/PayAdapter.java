/*
 * Turns a payment request into a Bundle for the channel's payment screen and relays its success,
 * error or cancel result to the registered pay notifier. pay stores the order id and order info in
 * fields. The getters and notifier methods read these afterwards, so they refer to the most
 * recently stored order. atPay is true from the start of pay until a callback or an exception, and
 * ActivityAdapter.onResume also clears it.
 */
package com.quicksdk.apiadapter.bamen;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.joke.sdk.BMApi;
import com.joke.sdk.BMPaymentCallbackListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

/**
 * 支付接口
 */
public class PayAdapter implements IPayAdapter {

	/**
	 * Takes ActivityAdapter.TAG's value when the singleton is created and does not follow later
	 * changes.
	 */
	private String tag = ActivityAdapter.TAG;

	// 订单信息
	private OrderInfo orderInfo;
	// QuickSDK订单号
	private String orderID;

	/**
	 * Package-private; ActivityAdapter reads and clears it through isAtPay and setAtPay.
	 */
	boolean atPay;

	public boolean isAtPay() {
		return atPay;
	}

	public void setAtPay(boolean atPay) {
		this.atPay = atPay;
	}

	@Override
	public void pay(Activity activity, String orderID, String uid, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {

		Log.d(tag, "pay");

		// Missing order info is reported as a failure without calling the channel.
		if (orderInfo == null) {
			Log.e(tag, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			return;
		}
		this.orderID = orderID;
		this.orderInfo = orderInfo;

		try {
			atPay = true;
			Bundle bundle = new Bundle();

			bundle.putString("productName", getGoodsDes());
			// Multiplies the amount by 100 and rounds to absorb floating error: 0.1 gives
			// 10.000000000000002, rounded to 10; 6.0 gives 600.
			bundle.putLong("totalAmount", (int) Math.round(orderInfo.getAmount() * 100.0)); // 支付总金额，以分为单位
			bundle.putString("gameOrderNo", getOrderId());
			// A null gameRoleInfo throws here and is reported through the catch below.
			bundle.putString("roleName", gameRoleInfo.getGameRoleName());
			bundle.putString("serviceName", gameRoleInfo.getServerName());
			long server_id = 0L;
			try {
				// A server id that is null or not a number leaves serviceId at 0 instead of
				// failing the payment.
				server_id = Long.parseLong(gameRoleInfo.getServerID());
			} catch (Exception e) {
			}
			bundle.putLong("serviceId", server_id);
			// The same order number is sent as both gameOrderNo and remark.
			bundle.putString("remark", getOrderId());
			bundle.putString("roleId", gameRoleInfo.getGameRoleID());

			/**
			 * 开启支付界面
			 * 
			 * @param bundle
			 *            支付所需数据
			 * @param payCallBackListener
			 *            充值状态回调
			 */
			BMApi.bmPay280Activity(bundle, new BMPaymentCallbackListener() {

				@Override
				public void onPaymentSuccess(int code, String content, String bmOrderNo) {
					Log.d(tag, "onPaymentSuccess()");
					atPay = false;
					paySuccessed();
				}

				@Override
				public void onPaymentError(int code, String msg, String bmOrderNo) {
					Log.d(tag, "onPaymentError()");
					atPay = false;
					payFailed("code: " + code + "  message:" + msg + "  orderNo" + bmOrderNo);
				}

				@Override
				public void onPayCancel(String orderNum) {
					Log.d(tag, "onPayCancel()");
					atPay = false;
					payCanceled();
				}

			});

		} catch (Exception e) {
			// Any exception while building the bundle or starting payment clears the flag, is sent
			// to the error collector, and goes to payFailed(Throwable).
			atPay = false;
			ExCollector.reportError(e, ExNode.PAY);
			payFailed(e);
		}

	}

	@Override
	public String getPayParams() {
		return null;
	}

	@Override
	public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {

	}

	/**
	 * 获取商品描述(自由组合)
	 * 
	 * @return 数量+商品名称
	 */
	public String getGoodsDes() {
		// A count of 1 shows the name alone; any other count is prefixed without a separator, so
		// count 10 with name "Gold" gives "10Gold".
		String countPrefix = orderInfo.getCount() == 1 ? "" : orderInfo.getCount() + "";
		return countPrefix + orderInfo.getGoodsName();
	}

	/**
	 * 获取订单号(QuicksdkOrderID...QuickSDK订单号)
	 */
	public String getOrderId() {
		// Falls back to the CP order id when the stored order id is null or empty.
		return TextUtils.isEmpty(orderID) ? orderInfo.getCpOrderID() : orderID;
	}

	/**
	 * 获取支付回调地址
	 */
	public String getCallbackURL() {

		// Joined from a fixed host, "/callback/", the channel type, a slash and the product code.
		StringBuilder url = new StringBuilder();
		url.append("http://callback.sdk.quicksdk.net").append("/callback/").append(AppConfig.getInstance().getChannelType()).append("/").append(AppConfig.getInstance().getProductCode());
		return url.toString();

	}

	/**
	 * 支付成功回调接口
	 */
	public void paySuccessed() {
		Log.d(tag, "pay success");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			// Success passes the stored order id, the CP order id and the order's extra
			// parameters.
			QuickSDK.getInstance().getPayNotifier().onSuccess(orderID, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		}
	}

	/**
	 * 支付失败回调接口
	 */
	public void payFailed(Throwable t) {
		Log.e(tag, "pay failed");
		SdkAdapter.printThrowableInfo(t);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			// In pay this is reached only after orderInfo has been assigned, because the null case
			// returns earlier.
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), t.getMessage(), "");
		}
	}

	/**
	 * 支付失败回调接口
	 */
	public void payFailed(String message) {
		Log.e(tag, "pay failed: " + message);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			// Unlike the Throwable overload, this tolerates a null orderInfo and a null message,
			// sending empty strings instead.
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), message == null ? "" : message, "");
		}
	}

	/**
	 * 支付取消回调接口
	 */
	public void payCanceled() {
		Log.d(tag, "pay canceled");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
		}
	}

	/**
	 * The holder class creates the singleton lazily on first getInstance, so all callers share one
	 * instance and its order fields.
	 */
	private static class AdapterHolder {
		private static PayAdapter adapter = new PayAdapter();
	}

	public static PayAdapter getInstance() {
		return AdapterHolder.adapter;
	}

}
