/*
 * Serializable record of one terminal's ids, server addresses and ports, channel counts, position,
 * selection and alarm flags, and group membership. Every field is public and set directly by
 * callers. toString returns name, which is null until assigned.
 */
package cn.com.zalrifen.vedio;

import java.io.Serializable;
import java.util.Date;

/**
 * 终端信息
 *
 */
public class TerminalInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String id;
	public String groupID;
	public String Code;
	public String RSIP;
	public String RSPort;
	public String ASip;
	public String ASport;
	public String ACode;
	public String name;
	public String result;
	public boolean isSelect = false;
	public float px;
	public float py;
	public String num;
	public int channelID;
	public int channalNum;
	public int ringNum;
	public Integer deviceType;
	public boolean disableAudio;
	public String deviceName;
	public String ip;
	public String port;
	public String thumbName;
	public Date expirationTime;

	/**
	 * 报警信息的标记
	 */
	public boolean hasAlarm;
	public String LanIP;

	public String[] memberGroupsID;


	@Override
	public String toString() {
		return this.name;
	}

}
