package com.cyvonia.chart.common;

/**
 * 散点图类型
 */
public enum ScatterType {

	/**
	 * 标记点
	 */
	Marker(0),

	/**
	 * 折线
	 */
	Line(1),

	/**
	 * 曲线
	 */
	Curve(2),

	/**
	 * 面积
	 */
	Area(3);

	private int value;

	private ScatterType(int value){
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
	public static ScatterType getScatterType(int value){
		for (ScatterType type : values()) {
			if(type.getValue() == value){
				return type;
			}
		}
		return Marker;
	}
}
