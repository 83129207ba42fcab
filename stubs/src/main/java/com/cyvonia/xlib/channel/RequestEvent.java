package com.cyvonia.xlib.channel;

import java.util.Map;

/**
 * 替身：xlib 的请求事件，数据中“primary”为客户端消息。
 */
public class RequestEvent {

	private final Map<String, Object> data;

	public RequestEvent(Map<String, Object> data) {
		this.data = data;
	}

	public Map<String, Object> getData() {
		return data;
	}
}
