package cn.com.zalrifen.vedio;

import java.io.Serializable;

/**
 * One camera channel of a device from the login reply.
 */
public class ChannelInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	/**
	 * The stream port. MyRelativeLayout uses the device's port when this is not a number.
	 */
	public String channelport;
	public String name;
	public boolean hasaudio;
	public boolean hasptz;
	public int PTZParams;
	public String result;
	/**
	 * File name of the channel's thumbnail: "<device id>-<channel id>.jpg".
	 */
	public String thumbsName;
}
