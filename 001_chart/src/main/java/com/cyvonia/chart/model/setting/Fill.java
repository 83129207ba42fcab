/*
 * Abstract base for fill settings: each subclass fixes a type string through the constructor,
 * which has no setter, and every fill starts enabled.
 */
package com.cyvonia.chart.model.setting;

import java.io.Serializable;

/**
 * 填充设置基类
 */
public abstract class Fill implements Serializable {
	private static final long serialVersionUID = 1L;
	private String type;
	private boolean enable = true;

	protected Fill(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}
}
