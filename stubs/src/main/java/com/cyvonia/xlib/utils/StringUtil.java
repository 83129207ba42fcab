package com.cyvonia.xlib.utils;

/**
 * 替身：xlib 的字符串工具。
 */
public final class StringUtil {

	private StringUtil() {
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
