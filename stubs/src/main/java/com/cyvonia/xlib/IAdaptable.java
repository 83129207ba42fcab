package com.cyvonia.xlib;

/**
 * 替身：xlib 的适配接口。
 */
public interface IAdaptable {

	<T> T getAdaptor(Class<T> adapter);
}
