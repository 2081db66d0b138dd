/*
 * Wraps Handler messaging. Every overload funnels into the five-argument obtain. That method sends
 * a message built from what, arg1, arg2 and obj, and returns false only when the handler is null.
 */
package cn.com.zalrifen.vedio;

import android.os.Handler;
import android.os.Message;

/** 
 * @ClassName: EMessage 
 * @Description: 通过Handler发送消息，arg1、arg2为int类型的2个参数
 */
public class EMessage {
	/**
	 * Both int arguments default to -1 here and in the two-argument form.
	 */
	public static boolean obtain(Handler mHandler,int what,Object obj){
		return obtain(mHandler, what, -1, -1, obj);
	}
	
	public static boolean obtain(Handler mHandler,int what){
		return obtain(mHandler, what, -1, -1, null);
	}
	
	/** 
	* @Description 发送消息
	* @param mHandler
	* @param what
	* @param arg1
	* @param arg2
	* @param obj
	* @return      成功与否
	*/
	public static boolean obtain(Handler mHandler,int what,int arg1,int arg2,Object obj){
		boolean success = false;
		if (null != mHandler){
			Message.obtain(mHandler, what, arg1, arg2, obj).sendToTarget();
			success = true;
		}
		return success;
	}
	
	public static boolean obtain(Handler mHandler,int what,int arg1,int arg2){
		return obtain(mHandler, what, arg1, arg2, null);
	}
	
	public static boolean obtain(Handler mHandler,int what,int arg1){
		// The single int is sent as both arg1 and arg2.
		return obtain(mHandler, what, arg1, arg1, null);
	}
	
	public static boolean obtain(Handler mHandler,int what,int arg1,Object object){
		// arg2 is set to 0 here, not -1.
		return obtain(mHandler, what, arg1, 0, object);
	}
}
