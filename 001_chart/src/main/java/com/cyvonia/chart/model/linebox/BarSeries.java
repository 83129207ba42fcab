package com.cyvonia.chart.model.linebox;

import com.cyvonia.chart.common.Effect;
import com.cyvonia.chart.common.SeriesType;
import com.cyvonia.chart.model.XYSeries;

import java.io.Serializable;

import org.jdom.Element;

/**
 * <p>描述: 条形序列</p>
 */
public class BarSeries extends XYSeries implements Serializable, Cloneable {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 条形图形状
	 */
	private BarStyle barStyle;
	/**
	 * 条形图类型
	 */
	private BarType barType;
	
	/**
	 * 多色
	 */
	private boolean multiColor = false;
	
	/**
	 * 效果
	 */
	private Effect effect = Effect.Noeffect;
	
	/**
	 * 默认构造方法
	 */
	public BarSeries() {
		this("BarSeries");
	}
	
	/**
	 * 构造方法
	 *
	 * @param name 名称
	 */
	public BarSeries(String name) {
		super(name);
		// barType starts as Box. barStyle stays null until it is set or loaded.
		barType = BarType.Box;
		init();
	}

	/**
	 * Method init.
	 */
	private void init() {
		this.setWidth(0);
	}
	
	/**
	 * <p>Getter for the field <code>effect</code>.</p>
	 *
	 * @return a {@link com.cyvonia.chart.common.Effect} object.
	 */
	public Effect getEffect() {
		return effect;
	}

	/**
	 * <p>Setter for the field <code>effect</code>.</p>
	 *
	 * @param effect a {@link com.cyvonia.chart.common.Effect} object.
	 */
	public void setEffect(Effect effect) {
		this.effect = effect;
	}

	/**
	 * <p>Getter for the field <code>barStyle</code>.</p>
	 *
	 * @return a {@link com.cyvonia.chart.model.linebox.BarStyle} object.
	 */
	public BarStyle getBarStyle() {
		return barStyle;
	}

	/**
	 * <p>Setter for the field <code>barStyle</code>.</p>
	 *
	 * @param barStyle a {@link com.cyvonia.chart.model.linebox.BarStyle} object.
	 */
	public void setBarStyle(BarStyle barStyle) {
		this.barStyle = barStyle;
	}
	
	/**
	 * Method getBarType.
	 *
	 * @return a {@link com.cyvonia.chart.model.linebox.BarType} object.
	 */
	public BarType getBarType() {
		return barType;
	}
	
	/**
	 * Method setBarType.
	 *
	 * @param type a {@link com.cyvonia.chart.model.linebox.BarType} object.
	 */
	public void setBarType(BarType type) {
		this.barType = type;
	}
	
	/**
	 * 描述：深复制
	 * 
	 * @return 深复制之后的对象
	 */
	@Override
	public BarSeries clone() {
		BarSeries series = new BarSeries();
		this.clone(series);
		return series;
	}
	
	/**
	 * Method clone.
	 *
	 * @param result a {@link com.cyvonia.chart.model.linebox.BarSeries} object.
	 */
	public void clone(BarSeries result) {
		super.clone(result);
		// Enum values are shared by reference. barStyle may be null here.
		result.barStyle = this.barStyle;
		result.effect = this.effect;
		result.multiColor = this.multiColor;
		result.barType = this.barType;
	}
	
	/** {@inheritDoc} */
	@Override
	public int getType() {
		return SeriesType.Bar.getValue();
	}

	/** {@inheritDoc} */
	@Override
	public void load(Element element) {
		super.load(element);
		if (!readNext(element)) {
			return;
		}
		
		String tmp = element.getAttributeValue("shape");
		// save writes a null barStyle as the text "null", so that text is skipped here to keep
		// barStyle null. valueOf expects a constant name such as "Silver", and an unknown name
		// throws IllegalArgumentException.
		if (tmp != null && !"null".equals(tmp)) {
			this.barStyle = BarStyle.valueOf(tmp);
		}
		tmp = element.getAttributeValue("barType");
		if (tmp != null) {
			// Unknown numbers fall back to Box, but non-numeric text throws NumberFormatException.
			this.barType = BarType.getStyle(Integer.valueOf(tmp));
		}
		tmp = element.getAttributeValue("effect");
		if (tmp != null) {
			this.effect = Effect.getEffect(Integer.valueOf(tmp));
		}
		
		tmp = element.getAttributeValue("multiColor");
		if (tmp != null) {
			// Any text other than "true", ignoring case, gives false.
			this.multiColor = Boolean.valueOf(tmp);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void save(Element element) {
		super.save(element);
		// shape is stored by enum name, while barType and effect are stored by their numeric
		// values. load reads them back the same way.
		element.setAttribute("shape", barStyle + "");
		element.setAttribute("barType", barType.getValue() + "");
		element.setAttribute("effect", effect.getValue() + "");
		element.setAttribute("multiColor", multiColor + "");
	}
    
	/**
	 * <p>isMultiColor.</p>
	 *
	 * @return a boolean.
	 */
	public boolean isMultiColor() {
		return multiColor;
	}
	
	/**
	 * <p>Setter for the field <code>multiColor</code>.</p>
	 *
	 * @param isMulti a boolean.
	 */
	public void setMultiColor(boolean isMulti) {
		multiColor = isMulti;
	}
	
	/**
	 * 描述：设置图元样式
	 * 
	 * @param style 图元样式参数
	 */
	public void setBarCustomStyle(BarCustomStyle style) {
		super.setStyle(style);
	}
	
	/**
	 * 描述：设置图元样式
	 * 
	 * @param no 标识值
	 * @param style 图元样式参数
	 */
	public void setStyleByNo(int no,BarCustomStyle style) {
		super.setStyleByNo(no, style);
	}

}
