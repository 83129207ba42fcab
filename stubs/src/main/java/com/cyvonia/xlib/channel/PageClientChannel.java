package com.cyvonia.xlib.channel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身：浏览器页面中的图表客户端及其适配器，在内存中记录调用、转交客户端消息。
 */
public class PageClientChannel implements IClientChannel {

	private final Map<String, Object> arguments;

	private final List<Object[]> invocations = new ArrayList<Object[]>();

	private final List<IClientChannelListener> channelListeners = new ArrayList<IClientChannelListener>();

	private final List<IRequestListener> requestListeners = new ArrayList<IRequestListener>();

	private int status;

	public PageClientChannel(Map<String, Object> arguments) {
		this.arguments = arguments;
	}

	/**
	 * 创建通道时的参数。
	 */
	public Map<String, Object> getArguments() {
		return arguments;
	}

	/**
	 * 依次记录的调用，每项为 {方法名, 参数}。
	 */
	public List<Object[]> getInvocations() {
		return invocations;
	}

	public void addChannelListener(IClientChannelListener listener) {
		channelListeners.add(listener);
	}

	public void addRequestListener(IRequestListener listener) {
		requestListeners.add(listener);
	}

	public void open() {
		status = 3;
		for (IClientChannelListener l : channelListeners) {
			l.channelOpen(new ClientChannelEvent());
		}
	}

	public int getStatus() {
		return status;
	}

	public Object invoke(String method, Object[] args) {
		invocations.add(new Object[] { method, args });
		return null;
	}

	/**
	 * 客户端发来消息：逐个通知请求监听器（先接收，再响应）。
	 */
	public void deliver(String message) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("primary", message);
		try {
			for (IRequestListener l : requestListeners) {
				l.requestReceived(new RequestEvent(data), null);
				l.requestResponding(new ResponseEvent(), null);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException(e);
		}
	}
}
