/*
 * Wraps android.util.Log behind one static switch: when deBug is false every method returns
 * without logging. A null message is logged as the text "null" rather than passed through.
 */
package cn.com.zalrifen.vedio.utils;

import android.util.Log;

public class ELog {
	/**
	 * Package-private so MyExceptionHandler can read it; it starts true, so logging stays on until
	 * setDeBug(false) is called.
	 */
	static boolean deBug = true;

	/**

	 * 用于端口日志printLn Log开关 true开发者模式

	 */

	public static void setDeBug(boolean deBug) {

		ELog.deBug = deBug;

	}
	
	public static void i(Class c, String Msg) {

		if (deBug) {

			if (null == Msg) {

				Msg = "null";

			}

			Log.e(c.getSimpleName(), Msg);

		}

	}

	public static void i(String Tag, String Msg) {

		if (deBug) {

			if (null == Msg) {

				Msg = "null";

			}

			Log.i(Tag, Msg);

		}

	}



	public static void e(String Tag, String Msg) {

		if (deBug) {

			if (null == Msg) {

				Msg = "null";

			}

			Log.e(Tag, Msg);

		}

	}



	public static void w(String Tag, String Msg) {

		if (deBug) {

			if (null == Msg) {

				Msg = "null";

			}

			Log.w(Tag, Msg);

		}

	}



	public static void d(String Tag, String Msg) {

		if (deBug) {

			if (null == Msg) {

				Msg = "null";

			}

			Log.d(Tag, Msg);

		}

	}



	public static void e(String Tag, String Msg, Exception e) {

		if (deBug) {

			if (null == Msg) {

				Msg = "null";

			}

			Log.e(Tag, Msg, e);

		}

	} 
}
