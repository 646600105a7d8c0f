// Stand-in for the host game SDK's pay adapter interface.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
	void pay(Activity activity, String orderID, String uid, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

	String getPayParams();

	void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);
}
