/*
 * Holds the tooltip display type for a chart element, which starts as ToolTipType.item;
 * DEFAULT_SIZE is a public constant with the value -1.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.common.ToolTipType;

import java.io.Serializable;

public class ToolTip implements Serializable, Cloneable {
	private static final long serialVersionUID = 1;
	public final static double DEFAULT_SIZE = -1;
	/**
	 * 提示信息类型 
	 */
	private ToolTipType toolTipType ;
	public ToolTip() {
		this.toolTipType = ToolTipType.item;
	}
	
	public ToolTipType getToolTipType() {
		return this.toolTipType;
	}

	/**
	 * 设置提示信息的类型
	 * @param toolTipType 显示信息的类型
	 */
	public void setToolTipType(ToolTipType toolTipType) {
		this.toolTipType = toolTipType;
	}
}
