/*
 * A chart color: an int color value plus a transparency int, with three reserved sentinel values
 * meaning transparent, same-as-main and framework default. save writes both as prefixed XML
 * attributes, and load reads them back. DEFAULT is the initial value; setValue ignores it, and
 * save omits the value attribute while it is held.
 */
package com.cyvonia.chart.common;

import java.io.Serializable;

import org.jdom.Element;

/**
 * JAVA图表颜色属性类
 *
 */
public class ChartColor implements Serializable, Cloneable
{
	
	/*===================================
	 * Private Variable Definition
	 *==================================*/

	/**
	 * 颜色值
	 */
	private int value = DEFAULT;
	
	
	/**
	 * 透明度
	 */
	private int transparent = 0;
	
	// 版本
	private static final long serialVersionUID = 1L;
	
	/*===================================
	 * Constructor
	 *==================================*/

	public ChartColor()
	{
	
	}

	/**
	 * 
	 * @param value 颜色值
	 */
	public ChartColor(int value)
	{
		this.value = value;
	}

	/**
	 * 
	 * @param value 颜色值
	 * @param transparent 透明度
	 */
	public ChartColor(int value, int transparent)
	{
		this(value);
		this.transparent = transparent;
	}

	/*===================================
	 * Public property Definition
	 *==================================*/

	
	/**
	 * 透明度
	 */
	public int getTransparent()
	{
		return transparent;
	}

	/**
	 * 透明度
	 * @param transparent 透明度
	 */
	public void setTransparent(int transparent)
	{
		this.transparent = transparent;
	}

	/**
	 * 颜色值
	 */
	public int getValue()
	{	
		return value;
	}

	public void setValue(int value)
	{
		// Passing DEFAULT is a no-op, so setValue cannot put a color back into the default state;
		// the int constructors have no such check.
		if(value != ChartColor.DEFAULT) {
			this.value = value;
		}
	}

	/*===================================
	 * Public Method Definition
	 *==================================*/

	/**
	 * 保存信息
	 * @param ele 对象节点
	 * @param prefix 保存名称前缀
	 */
	public void save(Element ele, String prefix)
	{

		String valueStr = "";
		// The sentinels are checked first and written as fixed text: -2 for SAMEASMAIN and -1 for
		// TRANSPARENT. Every other value goes through the hex converter.
		if (this.value == ChartColor.SAMEASMAIN)
		{
			// color="-2"
			// 非继承自模板，同主题色
			valueStr = "-2";
		}		
		else if (this.value == ChartColor.TRANSPARENT)
		{
			valueStr = "-1";
		}
		else
		{
			valueStr = ChartUtil.colorValueIntToString(this.value);
		}		
		// While the value is DEFAULT, no Value attribute is written, so a later load leaves the
		// target's current value untouched. Transparency is written in every case.
		if(value != ChartColor.DEFAULT)
			ele.setAttribute(prefix + "Value", "#" + valueStr);
	
		ele.setAttribute(prefix + "Transparent", transparent + "");
	}

	public void save(Element ele)
	{
		this.save(ele, "color");
	}

	/**
	 * 从xml读取
	 * @param ele 节点
	 * @param prefix 保存名称前缀
	 */
	public void load(Element ele, String prefix)
	{
		String value = ele.getAttributeValue(prefix + "Value");
		if (value != null)
		{
			// replaceFirst strips only the first '#', so both "#-1" and a bare "-1" map to
			// TRANSPARENT.
			value = value.replaceFirst("#", "");
			if ("-1".equals(value))
			{
				this.value = ChartColor.TRANSPARENT;
			}
			else if ("-2".equals(value))
			{
				this.value = ChartColor.SAMEASMAIN;
			}
			else
			{
				this.value = ChartUtil.colorValueStringToInt(value);
			}
		}
		value = ele.getAttributeValue(prefix + "Transparent");
		if (value != null)
		{
			// Integer.valueOf throws NumberFormatException on non-numeric text; the color value
			// read just above stays applied.
			this.transparent = Integer.valueOf(value);
		}

	}
	
	public void load(Element ele){
		this.load(ele, "color");
	}

	public ChartColor clone()
	{
		ChartColor color = new ChartColor();
		color.value = this.value;
		color.transparent = this.transparent;
		return color;
	}

	
	/*===================================
	 * public 常量定义
	 *==================================*/

	//	透明色
	public static final int TRANSPARENT = 0xff000000;
	
	//	继承自模板，同主题色
	public static final int SAMEASMAIN = 0xffff0007;
	
	/*
	 * 框架默认，只有默认时，脚本生成图表框架默认，其他不生成
	 */
	public static final int DEFAULT = 0xffffffff;
	

}
