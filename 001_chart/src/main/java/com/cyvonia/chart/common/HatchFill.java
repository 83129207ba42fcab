/*
 * Settings for a pattern fill: whether it is on, cell size, line width, colour, opacity, pattern
 * type and a typeRange flag. A new fill is enabled with cell size 10, width 1, colour 0, opacity 0
 * and BackwardDiagonal. toTypeString gives the type's text name, and clone copies every field into
 * a fresh instance.
 */
package com.cyvonia.chart.common;

import java.io.Serializable;

/**
 * 图案填充
 *
 */
public class HatchFill implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	private boolean enabled;
	private double patternSize;//单元方格尺寸

	private double thickness;//线宽
	private int color;//图案颜色
	private int opacity;//透明度
	private HatchType type;//样式
	private boolean typeRange = false;
	
	/**
	 * Sets every field but typeRange, which keeps its field initialiser false.
	 */
	public HatchFill() {
		enabled = true;
		patternSize = 10;
		thickness = 1;
		color = 0;
		opacity = 0;
		type = HatchType.BackwardDiagonal;
	}

	/**
	 * Each of the 32 HatchType constants has a branch returning its own name, so for any non-null
	 * type the result equals type.name(); a null type falls through to null.
	 */
	public String toTypeString() {
		String hatchfill = null;
		// Adding a HatchType constant without a branch here makes this return null for it.
		if(type == HatchType.BackwardDiagonal) {
			hatchfill = "BackwardDiagonal";
		}
		else if(type == HatchType.ForwardDiagonal) {
			hatchfill = "ForwardDiagonal";
		}
		else if(type == HatchType.Horizontal) {
			hatchfill = "Horizontal";
		}
		else if(type == HatchType.Vertical) {
			hatchfill = "Vertical";
		}
		else if(type == HatchType.DashedBackwardDiagonal) {
			hatchfill = "DashedBackwardDiagonal";
		}
		else if(type == HatchType.Grid) {
			hatchfill = "Grid";
		}
		else if(type == HatchType.DashedForwardDiagonal) {
			hatchfill = "DashedForwardDiagonal";
		}
		else if(type == HatchType.DashedHorizontal) {
			hatchfill = "DashedHorizontal";
		}
		else if(type == HatchType.DashedVertical) {
			hatchfill = "DashedVertical";
		}
		else if(type == HatchType.DiagonalCross) {
			hatchfill = "DiagonalCross";
		}
		else if(type == HatchType.DiagonalBrick) {
			hatchfill = "DiagonalBrick";
		}
		else if(type == HatchType.Divot) {
			hatchfill = "Divot";
		}
		else if(type == HatchType.HorizontalBrick) {
			hatchfill = "HorizontalBrick";
		}
		else if(type == HatchType.VerticalBrick) {
			hatchfill = "VerticalBrick";
		}
		else if(type == HatchType.Checkerboard) {
			hatchfill = "Checkerboard";
		}
		else if(type == HatchType.Confetti) {
			hatchfill = "Confetti";
		}
		else if(type == HatchType.Plaid) {
			hatchfill = "Plaid";
		}
		else if(type == HatchType.SolidDiamond) {
			hatchfill = "SolidDiamond";
		}
		else if(type == HatchType.ZigZag) {
			hatchfill = "ZigZag";
		}
		else if(type == HatchType.Weave) {
			hatchfill = "Weave";
		}
		else if(type == HatchType.Percent05) {
			hatchfill = "Percent05";
		}
		else if(type == HatchType.Percent10) {
			hatchfill = "Percent10";
		}
		else if(type == HatchType.Percent20) {
			hatchfill = "Percent20";
		}
		else if(type == HatchType.Percent25) {
			hatchfill = "Percent25";
		}
		else if(type == HatchType.Percent30) {
			hatchfill = "Percent30";
		}
		else if(type == HatchType.Percent40) {
			hatchfill = "Percent40";
		}
		else if(type == HatchType.Percent50) {
			hatchfill = "Percent50";
		}
		else if(type == HatchType.Percent60) {
			hatchfill = "Percent60";
		}
		else if(type == HatchType.Percent70) {
			hatchfill = "Percent70";
		}
		else if(type == HatchType.Percent75) {
			hatchfill = "Percent75";
		}
		else if(type == HatchType.Percent80) {
			hatchfill = "Percent80";
		}
		else if(type == HatchType.Percent90) {
			hatchfill = "Percent90";
		}
		return hatchfill;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public double getPatternSize() {
		return patternSize;
	}

	/**
	 * Setters store values as given, so ranges such as a negative size or thickness are left to
	 * callers.
	 */
	public void setPatternSize(double patternSize) {
		this.patternSize = patternSize;
	}

	public double getThickness() {
		return thickness;
	}

	public void setThickness(double thickness) {
		this.thickness = thickness;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public HatchType getType() {
		return type;
	}

	public void setType(HatchType type) {
		this.type = type;
	}

	/**
	 * Copies into an existing instance so a subclass clone can fill its own object; typeRange goes
	 * through its setter, the rest by field.
	 */
	protected void clone(HatchFill hatchfill) {
		hatchfill.color = this.color;
		hatchfill.enabled = this.enabled;
		hatchfill.opacity = this.opacity;
		hatchfill.patternSize = this.patternSize;
		hatchfill.thickness = this.thickness;
		hatchfill.type = this.type;
		hatchfill.setTypeRange(this.typeRange);
	}
	
	/**
	 * All fields are primitives or an enum, so the copy shares no mutable state with this fill.
	 */
	public HatchFill clone() {
		HatchFill hatchfill = new HatchFill();
		clone(hatchfill);
		return hatchfill;
	}

	public boolean isTypeRange() {
		return typeRange;
	}

	public void setTypeRange(boolean typeRange) {
		this.typeRange = typeRange;
	}
}
