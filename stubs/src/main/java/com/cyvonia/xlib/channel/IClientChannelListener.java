package com.cyvonia.xlib.channel;

/**
 * 替身：xlib 的通道开闭监听器。
 */
public interface IClientChannelListener {

	void channelOpen(ClientChannelEvent event);

	void channelClosed(ClientChannelEvent event);
}
