package com.cyvonia.xlib.channel;

/**
 * 替身：xlib 的客户端通讯通道接口。
 */
public interface IClientChannel {

	void addChannelListener(IClientChannelListener listener);

	void addRequestListener(IRequestListener listener);

	void open();

	int getStatus();

	Object invoke(String method, Object[] args);
}
