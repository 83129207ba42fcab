/*
 * Lists the series kinds, each with a fixed integer code from 0 to 11; getSeriesType finds a kind
 * by linear search over its code and falls back to Line when no code matches.
 */
package com.cyvonia.chart.common;

/**
 * 序列类型
 */
public enum SeriesType {

	Line(0),

	Bar(1),

	Area(2),

	Bubble(3),

	Funnel(4),

	HeatMap(5),

	Marker(6),

	Meter(7),

	Pie(8),

	Scatter(9),

	Stack(10),

	map(11);

	private int value;

	private SeriesType(int value){
		this.value = value;
	}

	/**
	 * 返回数值。
	 * @return
	 */
	public int getValue() {
		return value;
	}

	/**
	 * 通过一个int类型的值得到对应的枚举类型值
	 * @param value
	 * @return
	 */
	public static SeriesType getSeriesType(int value){
		for (SeriesType type : values()) {
			if(type.getValue() == value){
				return type;
			}
		}
		return Line;
	}
}
