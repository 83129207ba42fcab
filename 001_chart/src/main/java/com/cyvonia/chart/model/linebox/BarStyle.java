package com.cyvonia.chart.model.linebox;

/**
 * 条形图形状
 */
public enum BarStyle {
	/**
	 * 单色
	 */
	Normal(3),

	/**
	 * AquaDark
	 */
	AquaDark(0),

	/**
	 * AquaLight
	 */
	AquaLight(1),

	/**
	 * Silver
	 */
	Silver(2);
	
	/**
	 * @param value 值
	 */
	private BarStyle(int value) {
		this.value = value;
	}

	/**
	 * the int value of style
	 */
	private int value;

	public int getValue() {
		return value;
	}

	/**
	 * @param temp 值
	 * @return 对应的形状，找不到时为 Normal
	 */
	public static BarStyle getStyle(int temp) {
		// The numbers do not follow the declared order: Normal is 3 and the others are 0 to 2. Any
		// unmatched number returns Normal.
		for (BarStyle bf : BarStyle.values()) {
			if (bf.getValue() == temp)
				return bf;
		}
		return BarStyle.Normal;
	}
}
