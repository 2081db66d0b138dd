package cn.com.zalrifen.vedio;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The reply to ClientSignin: the result code ("200" is success) and the user's devices.
 */
public class LoginInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String result;
	/**
	 * Indexed by DataForSqcto's device index. chooseChannel still checks it for null.
	 */
	public List<DeviceInfo> devices = new ArrayList<DeviceInfo>();
}
