package com.cyvonia.xlib.utils.text;

/**
 * 替身：xlib 的 Base64 工具，转交 java.util.Base64（MIME 解码）。
 */
public final class Base64 {

	private Base64() {
	}

	public static byte[] decode(String s) {
		return java.util.Base64.getMimeDecoder().decode(s);
	}
}
