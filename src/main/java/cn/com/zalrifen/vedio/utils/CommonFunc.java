/*
 * Turns the login reply into a LoginInfo of devices and channels, then rewrites each device's
 * px/py with coordinates returned by a remote conversion service. getLoginInfo parses the JSON and
 * nudges each position by a fixed offset. convert sends all positions in one GET through Response.
 * parser writes the decoded results back by array index. It also holds small helpers:
 * little-endian int decoding, dip-to-pixel scaling and a date difference in seconds.
 */
package cn.com.zalrifen.vedio.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.com.zalrifen.vedio.ChannelInfo;
import cn.com.zalrifen.vedio.DeviceInfo;
import cn.com.zalrifen.vedio.LoginInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonFunc {
	
	/**
	 * Reads four bytes at offset as a little-endian int; each byte is masked so sign extension
	 * cannot spill into higher bits, e.g. {0x10,0x00,0x00,0x00} gives 16.
	 */
	public static int bytesToInt(byte[] bytes, int offset) { 
		int addr = bytes[offset + 0] & 0xFF; 
		addr |= ((bytes[offset + 1] << 8) & 0xFF00); 
		addr |= ((bytes[offset + 2] << 16) & 0xFF0000); 
		addr |= ((bytes[offset + 3] << 24) & 0xFF000000); 
		return addr; 
	}
	/**
	 * 单位转换 dip转换成px
	 */
	public static int dip2px(Context context, int dipValue){
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dip at density 1.5
		// gives 4.5 + 0.5 = 5.
		return (int) (dipValue * scale + 0.5f);
	}

	
	/**
	 * 获取登录信息
	 */
	@SuppressLint("SimpleDateFormat")
	public static LoginInfo getLoginInfo(Object res){
		LoginInfo tempInfo = new LoginInfo();//返回值
		String reqString = null;//待解析字符串
		if(res instanceof Response){
			reqString = ((Response) res).getString();
		}
		else if(res instanceof String){
			reqString = (String) res;
		}
		else{
			new IllegalArgumentException();
		}
		// The trailing newline matters because Response.request appends "\n" after every line it
		// reads.
		if(null!=reqString && !reqString.equalsIgnoreCase("[\"FALSE\"]\n")){//验证用户名密码成功
			try {
				JSONObject jsonRoot = new JSONObject(reqString);
				// Devices are read only when the result is "200"; any other result returns a
				// LoginInfo with an empty device list.
				tempInfo.result = jsonRoot.getString(Const.LOGIN_RSP_RESULT);
				if(tempInfo.result.equals("200")){
					JSONArray jsonDevices = jsonRoot.getJSONArray(Const.LOGIN_RSP_DEV);
					for(int i=0;i<jsonDevices.length();i++){
						JSONObject subObject = jsonDevices.getJSONObject(i);
						DeviceInfo deviceInfo = new DeviceInfo();
						deviceInfo.groupID = subObject.getString("DeviceGroupID");
						deviceInfo.id = subObject.getString(Const.LOGIN_RSP_DEV_ID);
						deviceInfo.name = subObject.getString(Const.LOGIN_RSP_DEV_NAME);
						deviceInfo.bandwidth = subObject.getString(Const.LOGIN_RSP_DEV_BANDWIDTH);
						deviceInfo.store = Boolean.parseBoolean(subObject.getString(Const.LOGIN_RSP_DEV_STORE));
						deviceInfo.ip = subObject.getString(Const.LOGIN_RSP_SRV_IP);
						deviceInfo.port = subObject.getString(Const.LOGIN_RSP_SRV_PORT);
						deviceInfo.code = subObject.getString(Const.LOGIN_RSP_DEV_CODE);
						deviceInfo.acode = subObject.getString(Const.LOGIN_RSP_DEV_ACODE);
						deviceInfo.cx = subObject.getString(Const.LOGIN_RSP_DEV_CX);
						deviceInfo.cy = subObject.getString(Const.LOGIN_RSP_DEV_CY);
						// The fixed offset is applied here first, and convert may then overwrite
						// px/py with the service's values.
						deviceInfo.px = convertLongitudeFromGGtoBaidu(Float.parseFloat(subObject.getString(Const.LOGIN_RSP_DEV_PX)));
						deviceInfo.py = convertLatitudeFromGGtoBaidu(Float.parseFloat(subObject.getString(Const.LOGIN_RSP_DEV_PY)));
						deviceInfo.cantalk = Boolean.parseBoolean(subObject.getString(Const.LOGIN_RSP_DEV_CANTALK));
						deviceInfo.deciveType = subObject.getInt("DeviceType");
						deviceInfo.ASip = subObject.getString("ASIP");
						deviceInfo.ASport = subObject.getString("ASPort");
						deviceInfo.LanIP = subObject.getString("LanIP");
						deviceInfo.hasAlarm = subObject.getBoolean("HasAlarm");
						String timeString;
						// Only ParseException is caught here, so a bad time string leaves
						// expirationTime unset; a missing key still raises JSONException and
						// aborts the whole parse.
						try {
						    timeString = subObject.getString(Const.LOGIN_RSP_DEV_TIME);
						    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							deviceInfo.expirationTime = sdf.parse(timeString);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						JSONArray jsonChannels = subObject.getJSONArray(Const.LOGIN_RSP_CHANNELS);
						for(int j=0;j<jsonChannels.length();j++){
							JSONObject channelObject = jsonChannels.getJSONObject(j);
							ChannelInfo channelInfo = new ChannelInfo();
							channelInfo.id = channelObject.getString(Const.LOGIN_RSP_CNL_ID);
							channelInfo.channelport = channelObject.getString(Const.LOGIN_RSP_CNL_PORT);
							channelInfo.name = channelObject.getString(Const.LOGIN_RSP_CNL_NAME);
							channelInfo.hasaudio = Boolean.parseBoolean(channelObject.getString(Const.LOGIN_RSP_CNL_AUDIO));
							channelInfo.hasptz = Boolean.parseBoolean(channelObject.getString(Const.LOGIN_RSP_CNL_PTZ));
							channelInfo.PTZParams = channelObject.getInt("PTZParams");
							// Thumbnail name is "<deviceId>-<channelId>.jpg", e.g. device "7" and
							// channel "2" give "7-2.jpg".
							channelInfo.thumbsName = new StringBuilder(String.valueOf(deviceInfo.id)).append("-").append(channelInfo.id).append(".jpg").toString();
							deviceInfo.channels.add(channelInfo);
						}
						tempInfo.devices.add(deviceInfo);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A null here passes through convert unchanged, so any malformed reply yields
				// null.
				tempInfo = null;
			}
			//坐标转换
			tempInfo= convert(tempInfo);
		}
		else{
			tempInfo= null;
			if(res instanceof Response){
				((Response) res).close();
			}
		}
		return tempInfo;
	}
	
	public static LoginInfo convert(LoginInfo inputInfo){
		if(null==inputInfo){
			return null;
		}
		// outputInfo is the same object as inputInfo, so all coordinate updates change the
		// caller's LoginInfo in place.
		LoginInfo outputInfo = inputInfo;
		int i;
		/**组装正确的url请求*/
		String xString = "";
		String yString = "";
		// Builds comma-joined lists in device order, e.g. px 116.4 and 117.0 give "116.4,117.0,"
		// before the trailing comma is cut.
		for(i=0;i<inputInfo.devices.size();i++){
			xString += inputInfo.devices.get(i).px;
			xString += ",";
			yString += inputInfo.devices.get(i).py;
			yString += ",";
		}
		String baseString = "";
		baseString = "http://api.map.baidu.com/ag/coord/convert?from=2&to=4&mode=1&";
		if(xString.equals("") || yString.equals("")){
			// With no devices, no request is made.
			return outputInfo;
		}
		try {
			baseString += "x="+xString.substring(0, xString.length()-1);
			baseString += "&";
			baseString += "y="+yString.substring(0, yString.length()-1);
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		finally{
			ELog.e(CommonFunc.class.getSimpleName(), "reqString : " + baseString);
			Response response = new Response(baseString);
			response.httpRequest();
			outputInfo = parser(inputInfo, response.getString());
		}
		return outputInfo;
	}
	
	public static LoginInfo parser(LoginInfo inputInfo,String responseStr){
		if(null==responseStr){
			return inputInfo;
		}
		LoginInfo outputInfo = inputInfo;
		try {
			// The reply is expected to be a JSON array whose i-th element holds base64-encoded x
			// and y for the i-th device.
			JSONArray jsonReturn = new JSONArray(responseStr);
			for (int i=0; i<jsonReturn.length(); i++) {
				JSONObject subObject = jsonReturn.getJSONObject(i);
				String xString = subObject.getString("x");
				String yString = subObject.getString("y");
				xString = decodeString(xString);
				yString = decodeString(yString);
				if(null!=xString && null!=yString){
					outputInfo.devices.get(i).px = Float
							.parseFloat(xString);
					outputInfo.devices.get(i).py = Float
							.parseFloat(yString);
				}
			}
			return outputInfo;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// On a JSON error, entries updated before the failure stay updated, since the object is
		// shared.
		return inputInfo;
	}
	
	public static String decodeString(String inputString){
		return Base64.decode(inputString);
	}
	
	@SuppressLint("SimpleDateFormat")
	public static int compare_date(String inputEndDate, String inputStartDate) {
		int deltaTime = 0;
		// The end date is given without seconds while the start must include them, e.g. end "…
		// 10:05" and start "… 10:00:00" on the same day give 300.
		inputEndDate += ":00";
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {  
            Date endDate = df.parse(inputEndDate);  
            Date startDate = df.parse(inputStartDate);  
            deltaTime = (int)((endDate.getTime() - startDate.getTime())/1000);
        } catch (Exception exception) {  
            exception.printStackTrace();  
        }
        // Returns 0 when either string fails to parse.
        return deltaTime;
	}
	
	public static float convertLongitudeFromGGtoBaidu(float x) {
		// e.g. 116.0 becomes 116.0065.
		return (float) (x+0.0065);
	}

	public static float convertLatitudeFromGGtoBaidu(float y) {
		return (float) (y+0.0060);
	}
}
