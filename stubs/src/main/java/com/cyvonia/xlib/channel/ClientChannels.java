package com.cyvonia.xlib.channel;

import java.util.Map;

/**
 * 替身：xlib 的通道工厂，通道为内存中的页面客户端 {@link PageClientChannel}。
 */
public final class ClientChannels {

	private ClientChannels() {
	}

	/**
	 * 替身页面不提供特性覆盖，返回 null。
	 */
	public static String getFeature(String nature, String feature, Object parent, Map<String, Object> args) {
		return null;
	}

	public static IClientChannel create(String nature, Object parent, Map<String, Object> args) {
		return new PageClientChannel(args);
	}
}
