package com.cyvonia.xlib;

/**
 * 替身：xlib 的工厂接口，T 为产物，P 为参数。
 */
public interface IFactory<T, P> {

	T create(P param);
}
