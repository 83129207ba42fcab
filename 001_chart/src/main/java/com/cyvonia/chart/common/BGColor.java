/*
 * Background fill settings for a chart: a fill kind, a gradient direction and style, start and end
 * gradient colors, and a solid color, with each color paired with a transparency int. save writes
 * the same attribute names that load reads. Colors are written with a leading '#', which load
 * strips again, and enums are written as their numeric value. clone copies every field into a new
 * instance.
 */
package com.cyvonia.chart.common;

import java.io.Serializable;

import org.jdom.Element;

/**
 * 图表背景色的合集
 */
public class BGColor implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Defaults are the Default type, GradientAlign.Vertial, a Bottom2Top gradient from white to
	 * light gray, a solid white color, and transparency 0 for every color.
	 */
	private BgColorType bgColorType = BgColorType.Default;
	private GradientAlign gradAlign = GradientAlign.Vertial;
	private GradientStyle gradStyle = GradientStyle.Bottom2Top;
	private int gradStartColor = 0xFFFFFF;
	private int gradStartColorTsp = 0x00000000;
	private int gradEndColor = 0xCCCCCC;
	private int gradEndColorTsp = 0x00000000;
	private int color = 0xFFFFFF;
	private int colorTsp = 0x00000000;

	public BgColorType getBgColorType()
	{
		return bgColorType;
	}
	public void setBgColorType(BgColorType bgColorType)
	{
		this.bgColorType = bgColorType;
	}
	public GradientAlign getGradAlign()
	{
		return gradAlign;
	}
	public void setGradAlign(GradientAlign gradAlign)
	{
		this.gradAlign = gradAlign;
	}
	public int getGradEndColor()
	{
		return gradEndColor;
	}
	public void setGradEndColor(int gradEndColor)
	{
		this.gradEndColor = gradEndColor;
	}
	public int getGradEndColorTsp()
	{
		return gradEndColorTsp;
	}
	public void setGradEndColorTsp(int gradEndColorTsp)
	{
		this.gradEndColorTsp = gradEndColorTsp;
	}
	public int getGradStartColor()
	{
		return gradStartColor;
	}
	public void setGradStartColor(int gradStartColor)
	{
		this.gradStartColor = gradStartColor;
	}
	public int getGradStartColorTsp()
	{
		return gradStartColorTsp;
	}
	public void setGradStartColorTsp(int gradStartColorTsp)
	{
		this.gradStartColorTsp = gradStartColorTsp;
	}
	public GradientStyle getGradStyle()
	{
		return gradStyle;
	}
	public void setGradStyle(GradientStyle gradStyle)
	{
		this.gradStyle = gradStyle;
	}
	
	/**
	 * 读取xml中极其属性信息并恢复到对象中
	 * @param xml
	 */
	public void load(Element xml)
	{
		// A null element leaves every field unchanged. Likewise, each absent attribute keeps its
		// current value, so partial XML overrides only what it names.
		if(xml == null)
			return ;
		
		
		String s;
		s = xml.getAttributeValue("bgColorType");
		if(s != null)
			this.bgColorType = BgColorType.getBgColorType(Integer.parseInt(s));

		s = xml.getAttributeValue("gradAlign");
		if(s != null)
			this.gradAlign = GradientAlign.getGradientAlign(Integer.parseInt(s));
		
		s = xml.getAttributeValue("gradStyle");
		if(s != null)
			this.gradStyle = GradientStyle.getGradientStyle(Integer.parseInt(s));
		
		s = xml.getAttributeValue("gradStartColor");
		if(s != null)
			this.gradStartColor = ChartUtil.colorValueStringToInt(s.substring(1));
		
		s = xml.getAttributeValue("gradStartColorTsp");
		if(s != null)
			this.gradStartColorTsp = Integer.parseInt(s);
		
		s = xml.getAttributeValue("gradEndColor");
		if(s != null)
			this.gradEndColor = ChartUtil.colorValueStringToInt(s.substring(1));	
		
		s = xml.getAttributeValue("gradEndColorTsp");
		if(s != null)
			this.gradEndColorTsp = Integer.parseInt(s);
		
		s = xml.getAttributeValue("color");
		if(s != null)
			this.color = ChartUtil.colorValueStringToInt(s.substring(1));
		
		s = xml.getAttributeValue("colorTsp");
		if(s != null)
			this.colorTsp = Integer.parseInt(s);
	}
	
	/**
	 * 保存对象中极其属性信息到xml中
	 * @param xml
	 */
	public void save(Element xml)
	{
		// Writes every field unconditionally, so xml must not be null.
		xml.setAttribute("bgColorType", String.valueOf(this.bgColorType.getValue()));
		xml.setAttribute("gradAlign", String.valueOf(this.gradAlign.getValue()));
		xml.setAttribute("gradStyle", String.valueOf(this.gradStyle.getValue()));
		xml.setAttribute("gradStartColor", "#" + ChartUtil.colorValueIntToString(this.gradStartColor));
		xml.setAttribute("gradStartColorTsp", String.valueOf(this.gradStartColorTsp));
		xml.setAttribute("gradEndColor", "#" + ChartUtil.colorValueIntToString(this.gradEndColor));
		xml.setAttribute("gradEndColorTsp", String.valueOf(this.gradEndColorTsp));
		xml.setAttribute("color", "#" + ChartUtil.colorValueIntToString(this.color));
		xml.setAttribute("colorTsp", String.valueOf(this.colorTsp));
	}

	public BGColor clone()
	{
		// Builds a new instance and copies all nine fields through the setters; the enum fields
		// end up pointing at the same constants.
		BGColor newobj = new BGColor();
		newobj.setBgColorType(this.bgColorType);
		newobj.setColor(this.color);
		newobj.setColorTsp(this.colorTsp);
		newobj.setGradAlign(this.gradAlign);
		newobj.setGradEndColor(this.gradEndColor);
		newobj.setGradEndColorTsp(this.gradEndColorTsp);
		newobj.setGradStartColor(this.gradStartColor);
		newobj.setGradStartColorTsp(this.gradStartColorTsp);
		newobj.setGradStyle(this.gradStyle);
		
		return newobj;
	}
	public int getColor()
	{
		return color;
	}
	public void setColor(int color)
	{
		this.color = color;
	}
	public int getColorTsp()
	{
		return colorTsp;
	}
	public void setColorTsp(int colorTsp)
	{
		this.colorTsp = colorTsp;
	}
	
	
}
