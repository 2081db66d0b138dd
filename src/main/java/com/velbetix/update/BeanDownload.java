package com.velbetix.update;

/**
 * size <= 0 means a fresh download. Otherwise loadedSize is the byte offset where a resume
 * continues.
 */
public class BeanDownload {
	/**资源存放路劲和名称*/
	public  String name;
	/**资源地址*/
	public String url;
	/**总长度*/
	public long size; 
	/**已经下载的程度*/
	public long loadedSize;
}
