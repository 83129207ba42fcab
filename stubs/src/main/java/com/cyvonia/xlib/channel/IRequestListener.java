package com.cyvonia.xlib.channel;

/**
 * 替身：xlib 的客户端请求监听器。
 */
public interface IRequestListener {

	void requestReceived(RequestEvent event, Object context) throws Throwable;

	void requestResponding(ResponseEvent event, Object context) throws Throwable;
}
