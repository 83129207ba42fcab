/*
 * Holds a marker style with a name, a type string, a size and an int color. A new marker is a
 * Circle of size 10 with color -1.
 */
package com.cyvonia.chart.common;

import java.io.Serializable;

/**
 * 标记样式（按名称被数据点和序列引用）
 */
public class Marker implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String type;//AnyChart 标记类型
	private double size;
	private int color;//-1：不设置

	public Marker() {
		// The default name comes from ChartUtil.requestId, and setName can replace it.
		this.name = ChartUtil.requestId();
		this.type = "Circle";
		this.size = 10;
		this.color = -1;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getSize() {
		return size;
	}

	public void setSize(double size) {
		this.size = size;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
