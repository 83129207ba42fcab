/*
 * Shadow or glow effect that adds no members of its own to BaseEffect.
 */
package com.cyvonia.chart.model;

/**
 * 阴影/发光效果
 */
public class ShadowEffect extends BaseEffect {

	private static final long serialVersionUID = 1L;

}
