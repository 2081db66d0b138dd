/*
 * Download status codes: -1 disabled, 0 ready, 1 in progress, 3 finished, 4 error. No constant
 * uses 2.
 */
package cn.com.zalrifen.vedio.interfaces;

/**
 * 自定义回调函数，获取当前下载状态变换
 *
 */
public interface DownLoadStatuChangeListener {

	int DOWNLOAD_DOING=1;

	int DOWNLOAD_READY=0;

	int DOWNLOAD_OVER=3;

    int DOWNLOAD_ERROR=4;

	int DOWNLOAD_DISABLE=-1;

	/**
	 * 获取当前下载的状态
	 * @param statu  下载的状态
	 * 默认-1为禁用状态
	 */
	void getCurDownLoadStatu(int statu);
}
