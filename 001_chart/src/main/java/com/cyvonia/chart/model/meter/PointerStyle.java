package com.cyvonia.chart.model.meter;

/**
 * <code>PointerStyle</code>指针样式
 * 
 *
 */
public enum PointerStyle {
	/** Pointer_Marker **/
	Pointer_Marker,
	/** Pointer_Needle **/
	Pointer_Needle,
	/** Pointer_Knob **/
	Pointer_Knob,
	/** Pointer_Bar **/
	Pointer_Bar,
	/** Pointer_RangeBar **/
	Pointer_RangeBar,
	/** Pointer_0 **/
	Pointer_0,
	/** Pointer_1 **/
	Pointer_1,
	/** Pointer_2 **/
	Pointer_2,
	/** Pointer_3 **/
	Pointer_3,
	/** Pointer_4 **/
	Pointer_4,
	/** Pointer_5 **/
	Pointer_5,
	/** Pointer_6 **/
	Pointer_6,
	/** Pointer_7 **/
	Pointer_7,
	/** Pointer_8 **/
	Pointer_8,
	/** Pointer_9 **/
	Pointer_9;

	private int value;

	// 每个样式的值取其声明顺序
	static {
		for (PointerStyle style : values()) {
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
	 * @return PointerStyle
	 */
	public static PointerStyle getPointerStyle(int value) {
		PointerStyle[] styles = PointerStyle.values();
		int length = styles.length;
		for (int i = 0; i < length; i++) {
			if (styles[i].value == value) {
				return styles[i];
			}
		}
		// An unknown value falls back to Pointer_Needle, the same style MeterChartModel uses by
		// default.
		return Pointer_Needle;
	}
}
