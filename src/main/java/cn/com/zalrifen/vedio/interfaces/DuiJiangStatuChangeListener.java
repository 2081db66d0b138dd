/*
 * DuiJiang status codes: -1 disabled, 0 connecting, 1 connected, 2 error, 3 closed, 5 enabled. No
 * constant uses 4.
 */
package cn.com.zalrifen.vedio.interfaces;

/**
 * 自定义回调函数，获取当前对讲状态变换
 *
 */
public interface DuiJiangStatuChangeListener {

	int DUIJIANG_DISABLE =-1;

	int DUIJING_CONNECTING=0;

	int DUIJING_SUCCESS=1;

	int DUIJING_ERROR=2;

	int DUIJING_CLOSE=3;

    int DUIJING_ENABLE=5;
	/**
	 * 获取当前对讲的状态
	 * @param statu  对讲的状态
	 * 默认-1为禁用状态
	 */
	void getCurDuiJiangStatu(int statu);
}
