/*
 * Base type for websocket messages: it holds the message id strings, and each subclass reports its
 * id and overrides parsing or serialization as needed.
 */
package com.jalnolin.common.app.service.core.message.backups;

import com.google.gson.JsonObject;

/**
 * request and response messages from websocket
 */
public abstract class WSMessage {
	public static String MSG_PING = "ping";
	public static String MSG_PONG = "pong";
	public static String MSG_RES_ON_OPEN = "resOnOpen";
	public static String MSG_RES_RESUME_PUSH_EVENT = "resResumePushEvent";
	public static String MSG_REQ_RESUME_PUSH_EVENT = "reqResumePushEvent";
	public static String MSG_RES_RESUME_PUSH_DEFECT = "resResumePushDefect";
	public static String MSG_REQ_RESUME_PUSH_DEFECT = "reqResumePushDefect";
	public static String MSG_EVT = "evt";
	public static String MSG_DEFECT = "defect";

	public abstract String getId();

	/**
	 * Empty here; parsing subclasses call it first and then read their own fields.
	 */
	public void fromJSON(final JsonObject jsonObject) {

	}

	public String toJSON() {
		// An empty JsonObject prints as {}, the default body for messages that add no fields.
		return (new JsonObject()).toString();
	}

}
