package com.cyvonia.xlib.channel;

/**
 * 替身：xlib 的客户端事件处理器。
 */
public interface IClientEventHandler<T> {

	void handle(String kind, ClientEvent<T> event);
}
