/*
 * Stacking modes for area charts, each tied to a stored int: 0, 1 or 4.
 */
package com.cyvonia.chart.model.area;

public enum AreaType {
	
	/**
	 * 没有堆积
	 */
	None(0),
	
	/**
	 * 堆积
	 */
	Stack(1),
	
	/**
	 * 百分比
	 */
	Percentage(4);

	private int value;
	
	private AreaType(int value){
		this.value = value;
	}
	
	@Override
	public String toString() {
		// Returns the stored number rather than the constant name, so Percentage prints as "4".
		return String.valueOf(value);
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
	public static AreaType getAreaType(int value){
		AreaType[] types = values();
		for (AreaType type : types) {
			if(type.getValue() == value){
				return type;
			}
		}
		// Values with no match, such as 2 or 3, fall back to None.
		return None;
	}
}
