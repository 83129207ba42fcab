package com.cyvonia.chart.model.linebox;

/**
 * <p>描述: 条形图类型</p>
 */
public enum BarType {
	/**
	 * 箱状
	 */
	Box(0),

	/**
	 * 柱状
	 */
	Cylinder(1),

	/**
	 * 塔状
	 */
	Pyramid(2),
	
	/**
	 * 椎状
	 */
	Cone(3);
	
	/**
	 * 构造
	 * @param value 值
	 */
	private BarType(int value) {
		this.value = value;
	}

	/**
	 * the int value of style
	 */
	private int value;
	
	/**
	 * Method getValue.
	 * 
	 * @return int
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Method getStyle.
	 * 
	 * @param temp the style of the diagram
	 * 
	 * @return BarType
	 */
	public static BarType getStyle(int temp) {
		// This maps the number stored in the barType attribute back to a type. Any unmatched
		// number returns Box, so bad input still yields a usable type.
		for (BarType bf : BarType.values()) {
			if (bf.getValue() == temp)
				return bf;
		}
		return BarType.Box;
	}
}
