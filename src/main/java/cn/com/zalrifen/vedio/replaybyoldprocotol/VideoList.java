/*
 * Mutable holder with the same header fields as VideoDate, plus one date string and a vector of
 * VideoInfo entries, each a set of time strings.
 */
package cn.com.zalrifen.vedio.replaybyoldprocotol;

import java.util.Vector;

public class VideoList {
	public int packetHeader; // 包头
	public int commandLength; // 命令字节数
	public int command; // 命令代码
	public int deviceID; // 32位的设备号
	public int result; // 根据请求指令返回的结果码。
	public byte channelPort;
	public String videodate;
	public Vector<VideoInfo> videolist = new Vector<VideoInfo>();

	/**
	 * Non-static inner class, so each instance needs an enclosing VideoList, e.g. list.new
	 * VideoInfo().
	 */
	public class VideoInfo {
		public String id;
		public String begindatetime;
		public String enddatetime;
		public String begintime;
		public String endtime;
		public String tottime;

		@Override
		public String toString() {
			return "id=" + id + ",begindatetime=" + begindatetime
					+ ",enddatetime=" + enddatetime + ",begintime=" + begintime
					+ ",endtime=" + endtime + ",tottime=" + tottime;
		}

	}
}
