/*
 * Lists the visual effects a pie series can use, each coded by declaration order, from Default at
 * 0 to None at 8.
 */
package com.cyvonia.chart.model.pie;

/**
 * 饼图视觉样式
 */
public enum PieEffect {
	/**
	 * 默认
	 */
	Default,
	/**
	 * 扁平
	 */
	Flat,
	/**
	 * 局部渐变
	 */
	LocalGradient,
	/**
	 * 全局渐变
	 */
	GlobalGradient,
	/**
	 * 凹陷
	 */
	Concave,
	/**
	 * 圆边
	 */
	RoundedEdge,
	/**
	 * 放射
	 */
	Radial,
	/**
	 * 环形
	 */
	Ring,
	/**
	 * 无
	 */
	None;

	private int value;

	// 代码取其声明顺序
	static {
		for (PieEffect type : values())
			type.value = type.ordinal();
	}

	public int getValue() {
		return this.value;
	}
	
	public static PieEffect getEffect(int value) {
		PieEffect[] effects = PieEffect.values();
		for(PieEffect e : effects) {
			if(value == e.getValue()) return e;
		}
		// An unknown code such as 9 or -1 maps to None.
		return PieEffect.None;
	}
}
