/*
 * Abstract base that gives each style a name, taken from ChartUtil.requestId at construction and
 * replaceable by setName.
 */
package com.cyvonia.chart.model;

import java.io.Serializable;

import com.cyvonia.chart.common.ChartUtil;

/**
 * 样式基类，按名称被图表元素引用
 */
public abstract class BaseStyle implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	private String name;

	public BaseStyle() {
		this.name = ChartUtil.requestId();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Subclasses call this to copy the name into a new instance.
	 */
	protected void clone(BaseStyle target) {
		target.name = this.name;
	}
}
