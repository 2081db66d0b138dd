/*
 * Holds the server base address and the key names used to build the sign-in request and read
 * fields from its response.
 */
package cn.com.zalrifen.vedio.utils;

public class Const {

	/**
	 * Unlike every other field it is not final, so it can be reassigned at run time and later
	 * reads see the new value.
	 */
	public static String HOST_NAME = "http://203.0.113.10/";// config.json (host, video_port) can point it elsewhere
	public static final String HOST_UNICOM_NAME = "http://host-unicom.example/";//联通环境
	/**
	 * Has no leading slash, matching the trailing slash on HOST_NAME and HOST_UNICOM_NAME.
	 */
	public static final String LOGIN_URL = "ClientSignin";
	public static final String LOGIN_RSP_RESULT = "ResultCode";
	public static final String LOGIN_RSP_MESSAGE = "Message";
	public static final String LOGIN_RSP_DEV = "Devices";
	/**
	 * Same key text as LOGIN_RSP_CNL_ID, and the NAME pair also match, so these constants alone do
	 * not tell device entries from channel entries.
	 */
	public static final String LOGIN_RSP_DEV_ID = "ID";
	public static final String LOGIN_RSP_DEV_NAME = "Name";
	public static final String LOGIN_RSP_DEV_CODE = "Code";
	public static final String LOGIN_RSP_DEV_ACODE = "ACode";
	public static final String LOGIN_RSP_DEV_CX = "Px";
	public static final String LOGIN_RSP_DEV_CY = "Py";
	public static final String LOGIN_RSP_DEV_Z = "";
	public static final String LOGIN_RSP_DEV_PX = "BPx";
	public static final String LOGIN_RSP_DEV_PY = "BPy";
	public static final String LOGIN_RSP_DEV_TIME = "ExpirationTime";
	public static final String LOGIN_RSP_SRV_IP = "ServerIP";
	public static final String LOGIN_RSP_SRV_PORT = "ServerPort";
	public static final String LOGIN_RSP_DEV_BANDWIDTH = "BandWidth";
	public static final String LOGIN_RSP_DEV_STORE = "Store";
	public static final String LOGIN_RSP_CHANNELS = "Channels";
	public static final String LOGIN_RSP_CNL_PORT = "ChannelPort";
	public static final String LOGIN_RSP_CNL_ID = "ID";
	public static final String LOGIN_RSP_CNL_NAME = "Name";
	public static final String LOGIN_RSP_CNL_AUDIO = "HasAudio";
	public static final String LOGIN_RSP_CNL_PTZ = "HasPTZ";
	public static final String LOGIN_RSP_DEV_CANTALK = "CanTalk";
	
	/**
	 * Use with String.format, member name first and password second, e.g. String.format(LOGIN_REQ,
	 * "a", "b") gives MemberName=a&MemberPassword=b, with the values inserted as-is and not
	 * URL-encoded.
	 */
	public static final String LOGIN_REQ = "MemberName=%1$s&MemberPassword=%2$s";
}
