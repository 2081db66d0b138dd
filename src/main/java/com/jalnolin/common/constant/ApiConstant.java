/*
 * Holds fixed values: page size 100, event limit 200, subcompany inclusion off, and two relative
 * graph page paths.
 */
package com.jalnolin.common.constant;

public class ApiConstant {
	public static final int PAGE_SIZE = 100;
	public static final int INTENT_EVENT_MAX_SIZE = 200;

	
	public static final boolean BIZ_INCLUDE_SUBCOMPANY = false;

	public static final String GraphV1 = "graph.html";
	public static final String GraphV2 = "graph-demo/index.html";
}
