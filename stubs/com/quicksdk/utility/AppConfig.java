// Stand-in for the host game SDK's settings: the host gives them with setConfigValue.
package com.quicksdk.utility;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
	private static final AppConfig instance = new AppConfig();

	private final Map<String, String> values = new HashMap<String, String>();

	public static AppConfig getInstance() {
		return instance;
	}

	public void setConfigValue(String name, String value) {
		values.put(name, value);
	}

	/** Null when the setting is not given. */
	public String getConfigValue(String name) {
		return values.get(name);
	}

	public String getChannelType() {
		return getConfigValue("channel_type");
	}

	public String getProductCode() {
		return getConfigValue("product_code");
	}
}
