package com.cyvonia.chart.model.linebox;

import com.cyvonia.chart.model.Border;
import com.cyvonia.chart.model.XYStyle;

/**
 * <p>描述: 条形图个性化样式</p>
 */
public class BarCustomStyle extends XYStyle{
  
	/**
	 * 序列化版本id
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 边框
	 */
	private Border border = new Border();


	/**
	 * <p>Getter for the field <code>border</code>.</p>
	 *
	 * @return a {@link com.cyvonia.chart.model.Border} object.
	 */
	public Border getBorder() {
		return border;
	}

	/**
	 * <p>Setter for the field <code>border</code>.</p>
	 *
	 * @param border a {@link com.cyvonia.chart.model.Border} object.
	 */
	public void setBorder(Border border) {
		this.border = border;
	}
	
	/**
	 * 将当前样式复制到目标对象
	 *
	 * @param style 目标对象
	 */
	protected void clone(BarCustomStyle style) {
		super.clone(style);
		// The border is cloned so that border edits on the copy leave this style unchanged.
		style.border = this.border.clone();
	}
	
	/**
	 * 描述：clone
	 * 
	 * @return 克隆出的对象
	 */
	@Override
	public BarCustomStyle clone() {
		BarCustomStyle style = new BarCustomStyle();
		clone(style);
		return style;
	}
}
