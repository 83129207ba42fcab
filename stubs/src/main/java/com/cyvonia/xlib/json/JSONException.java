package com.cyvonia.xlib.json;

/**
 * 替身：xlib 的 JSON 异常（非受检），包装 org.json 的异常。
 */
public class JSONException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public JSONException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
