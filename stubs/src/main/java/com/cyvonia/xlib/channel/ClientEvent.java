package com.cyvonia.xlib.channel;

/**
 * 替身：xlib 的客户端事件。
 */
public class ClientEvent<T> {

	private final T data;

	public ClientEvent(Object source, String kind, T data) {
		this.data = data;
	}

	public T getData() {
		return data;
	}
}
