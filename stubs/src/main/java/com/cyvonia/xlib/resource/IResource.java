package com.cyvonia.xlib.resource;

/**
 * 替身：xlib 的资源接口。
 */
public interface IResource {

	String getURL();

	byte[] getBytes();
}
