package com.cyvonia.xlib;

/**
 * 替身：xlib 的入口类，调试开关取自系统属性“id.debug”。
 */
public final class XLib {

	private XLib() {
	}

	public static boolean isDebug(String id) {
		return Boolean.getBoolean(id + ".debug");
	}
}
