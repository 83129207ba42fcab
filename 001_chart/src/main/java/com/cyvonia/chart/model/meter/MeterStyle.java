package com.cyvonia.chart.model.meter;

/**
 * <code>MeterStyle</code>仪表盘样式
 * 
 *
 */
public enum MeterStyle {
	/**
	 * MeterStyle:Silver
	 */
	Silver,
	/**
	 * MeterStyle:Silver_Blue
	 */
	Silver_Blue,
	/**
	 * MeterStyle:Red
	 */
	Red,
	/**
	 * MeterStyle:Yellow
	 */
	Yellow,
	/**
	 * MeterStyle:Black
	 */
	Black,
	/**
	 * MeterStyle:Seablue
	 */
	Seablue;

	private int value;

	// 每个样式的值取其声明顺序
	static {
		for (MeterStyle style : values()) {
			// Each value equals its ordinal, so saved files hold declaration positions; inserting
			// or reordering constants changes what stored numbers mean.
			style.value = style.ordinal();
		}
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
	 * @return MeterStyle
	 */
	public static MeterStyle getMeterStyle(int value) {
		MeterStyle[] styles = MeterStyle.values();
		int length = styles.length;
		for (int i = 0; i < length; i++) {
			if (styles[i].value == value) {
				return styles[i];
			}
		}
		// An unknown value falls back to Silver.
		return Silver;
	}
}
