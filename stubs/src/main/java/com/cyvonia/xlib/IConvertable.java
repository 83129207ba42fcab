package com.cyvonia.xlib;

/**
 * 替身：xlib 的可转换接口。
 */
public interface IConvertable<T> {

	T convert(int type);
}
