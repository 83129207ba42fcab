package com.cyvonia.xlib;

/**
 * 替身：xlib 的消息监视器，消息写到标准错误输出。
 */
public class XSeriesMessageMonitor {

	private static final XSeriesMessageMonitor MONITOR = new XSeriesMessageMonitor();

	public static XSeriesMessageMonitor getMonitor() {
		return MONITOR;
	}

	public void message(String text, Object source) {
		System.err.println(text);
	}
}
