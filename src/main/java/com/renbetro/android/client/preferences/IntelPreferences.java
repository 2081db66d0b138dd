/*
 * Gives the app one shared string store on top of SharedPreferencesUtils, keyed by the constants
 * below, with defaults for missing entries. Values go through the base class's serialized object
 * path. So saveValue pairs with getValue and getBooleanValue here, not with the base class's typed
 * getValue.
 */
package com.renbetro.android.client.preferences;

import android.content.Context;

public class IntelPreferences extends SharedPreferencesUtils{

	private static IntelPreferences preference = null;

	public static final String GRID_MODE = "gridMode";
	public static final String LOGIN_NAME ="loginName";
	public static final String IS_SAVE_PWD ="isSavePwd";
	public static final String PASSWORD ="password";
	public static final String EVENT_SCREEN = "event_screen";
	public static final String SUBSTATION_INFO_ID = "subStationInfoId";
	public static final String USER_STATIONS = "userStations";
	public static final String LAST_RECEIVE_EVENT_TIME = "lastReceiveEventTime";
	public static final String AUTO_START_EVENT_NOTIFY_SERVICE = "autoStartEventNotifyService";
	public IntelPreferences(Context context, String name) {
		super(context, name);
	}

	/**
	 * The first call fixes the context and file name; later calls return that same instance and
	 * ignore their arguments.
	 */
	public static synchronized IntelPreferences getInstance(Context context,
			String name) {
		if (preference == null) {
			preference = new IntelPreferences(context, name);
		}
		return preference;
	}

	public String getValue(String key) {
		String str = super.getObject(key, String.class);
		return (str == null) ? "" : str;
	}
	/**
	 * Returns a String, not a boolean: "0" when the key is absent or its value is empty, otherwise
	 * the stored text.
	 */
	public String getBooleanValue(String key) {
		String str = super.getObject(key, String.class);
		return (str == null||str.equals("")) ? "0" : str;
	}
	public void saveValue(String key, String value) {
		super.setObject(key, value);
	}
	
}
