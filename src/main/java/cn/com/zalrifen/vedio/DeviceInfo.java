package cn.com.zalrifen.vedio;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One device from the login reply: where its stream server is (ip, port), its verify codes, its
 * position, its talk-back server (ASip, ASport) and its channels.
 */
public class DeviceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String groupID;
	public String id;
	public String name;
	public String bandwidth;
	public boolean store;
	/**
	 * ip and port address both the stream and the PTZ requests. The code is also part of the PTZ
	 * and talk-back paths, and acode of the talk-back path.
	 */
	public String ip;
	public String port;
	public String code;
	public String acode;
	public String cx;
	public String cy;
	public float px;
	public float py;
	public boolean cantalk;
	public int deciveType;
	/**
	 * Used only for talk-back, never for the stream.
	 */
	public String ASip;
	public String ASport;
	public String LanIP;
	public boolean hasAlarm;
	public Date expirationTime;
	public String RSIP;
	public String RSPort;
	public String[] MemberGroupIDs;
	public List<ChannelInfo> channels = new ArrayList<ChannelInfo>();
	/**
	 * Folder of the channel thumbnails.
	 */
	public static File imagePath;
}
