/*
 * Solid fill whose type is always "Solid" and whose int color is set only at construction.
 */
package com.cyvonia.chart.model.setting;

/**
 * 纯色填充设置
 */
public class SolidFill extends Fill {
	private static final long serialVersionUID = 1L;
	private int color;

	public SolidFill(int color) {
		super("Solid");
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
