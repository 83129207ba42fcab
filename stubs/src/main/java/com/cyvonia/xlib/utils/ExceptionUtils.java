package com.cyvonia.xlib.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 替身：xlib 的异常工具。
 */
public final class ExceptionUtils {

	private ExceptionUtils() {
	}

	/**
	 * 返回异常的堆栈文本；title 在调用处总为 null，未用。
	 */
	public static String getStackTrace(Throwable t, String title) {
		StringWriter w = new StringWriter();
		t.printStackTrace(new PrintWriter(w));
		return w.toString();
	}
}
