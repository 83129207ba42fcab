package com.cyvonia.chart.model.linebox;

import com.cyvonia.chart.model.XYStyle;

/**
 * <p>描述: 图像个性化配置类</p>
 */
public class LineCustomStyle extends XYStyle {
	
	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Clone.
	 * 
	 * @param style style of the line
	 */
	protected void clone(LineCustomStyle style) {
		// This style has no fields of its own. The clone copies only what the base style holds.
		super.clone(style);
	}

	/**
	 * clone
	 * 
	 * @return LineCustomStyle object.
	 */
	@Override
	public LineCustomStyle clone() {
		LineCustomStyle style = new LineCustomStyle();
		clone(style);
		return style;
	}
}
