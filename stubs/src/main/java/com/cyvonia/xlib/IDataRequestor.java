package com.cyvonia.xlib;

/**
 * 替身：xlib 的数据请求者接口。
 */
public interface IDataRequestor<K, V> {

	boolean accept(K key, V value);
}
