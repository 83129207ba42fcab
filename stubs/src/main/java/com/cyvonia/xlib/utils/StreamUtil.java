package com.cyvonia.xlib.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * 替身：xlib 的流工具。
 */
public final class StreamUtil {

	private StreamUtil() {
	}

	public static byte[] readAll(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		try {
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
