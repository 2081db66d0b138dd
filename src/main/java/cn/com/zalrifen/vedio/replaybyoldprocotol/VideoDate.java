/*
 * Mutable holder pairing a packet's header fields and result code with a vector of date strings
 * for one channel port.
 */
package cn.com.zalrifen.vedio.replaybyoldprocotol;

import java.util.Vector;

public class VideoDate {
	public int packetHeader; // 包头
	public int commandLength; // 命令字节数
	public int command; // 命令代码
	public int deviceID; // 32位的设备号
	public int result; // 根据请求指令返回的结果码。
	public byte channelPort;
	public Vector<String> dateList = new Vector<String>();
}
