/*
 * Gauge shape, circular or semicircular, each with a fixed number used when saving and loading.
 */
package com.cyvonia.chart.model.meter;

/**
 * <code>MeterType</code>仪表盘类型
 * 
 *
 */
public enum MeterType {
	/**
	 * MeterType:Circular圆形
	 */
	Circular,
	/**
	 * MeterType:Semicircular半圆形
	 */
	Semicircular;

	private int value;

	static {
		// The numbers are set explicitly, not from declaration order.
		Circular.value = 0;
		Semicircular.value = 1;
	}

	/**
	 * 返回枚举的值
	 * 
	 * @return int
	 */
	public int getValue() {
		return value;
	}

	/**
	 * 根据枚举值返回枚举
	 * @param value int
	 * @return MeterType
	 */
	public static MeterType getMeterType(int value) {
		MeterType[] types = MeterType.values();
		int length = types.length;
		for (int i = 0; i < length; i++) {
			if (types[i].getValue() == value) {
				return types[i];
			}
		}
		// Any unknown number, such as 5, falls back to Circular.
		return Circular;
	}

}
