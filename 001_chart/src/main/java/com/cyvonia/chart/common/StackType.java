package com.cyvonia.chart.common;

/**
 * 堆积类型（数值同 AreaType）
 */
public enum StackType {

	/**
	 * 堆积
	 */
	Stack(1),

	/**
	 * 百分比
	 */
	Percentage(4);

	private int value;

	private StackType(int value){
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
	public static StackType getStackType(int value){
		for (StackType type : values()) {
			if(type.getValue() == value){
				return type;
			}
		}
		return Stack;
	}
}
