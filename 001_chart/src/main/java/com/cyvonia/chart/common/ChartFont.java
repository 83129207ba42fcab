/*
 * Holds a chart font's name, size, style, colour with transparency and angle, and moves it to and
 * from a JDOM element. Colour and transparency live in one ChartColor object that the colour
 * accessors pass through to. Only name, style, size and that colour go through load and save,
 * while clone copies all five values.
 */
package com.cyvonia.chart.common;

import java.io.Serializable;

import org.jdom.Element;

public class ChartFont implements Serializable, Cloneable{

	private static final long serialVersionUID = 1L;
	private String name="宋体";//字体名称,比如"宋体"
	private int size=12;//大小，比如14
	private ChartFontStyle style = ChartFontStyle.Plain; //样式，比如粗体
	
	/**
	 * Shared by getColor, setColor and both transparency accessors, so each of them reads or
	 * writes this one object.
	 */
	private ChartColor color = new ChartColor(0);//颜色+透明度
	
	private double angle=0;//角度
	
	public ChartFont() {
	}

	public ChartFont(String fontname,int fontsize,ChartFontStyle chartfontstyle){
		this.name = fontname;
		this.size = fontsize;
		this.style = chartfontstyle;
	}
	
	public ChartFont(String fontname,int fontsize,ChartFontStyle chartfontstyle,int fontcolor) {
		this(fontname,fontsize,chartfontstyle);
		
		this.color.setValue(fontcolor);
	}

	public ChartFont(String fontname,int fontsize,ChartFontStyle chartfontstyle,int fontcolor,int fontangle) {
		this(fontname,fontsize,chartfontstyle,fontcolor);
		this.angle = fontangle;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String fontname) {
		this.name = fontname;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int fontsize) {
		this.size = fontsize;
	}

	public ChartFontStyle getStyle() {
		return style;
	}

	public void setStyle(ChartFontStyle chartfontstyle) {
		this.style = chartfontstyle;
	}

	/**
	 * 返回字体颜色
	 */
	public int getColor() {
		return color.getValue();
	}

	public void setColor(int fontcolor) {
		color.setValue(fontcolor);
	}
	
	/**
	 * 返回字体颜色透明度
	 */
	public int getTransparent() {
		return color.getTransparent();
	}
	
	/**
	 * 设置透明度
	 * @param transparent
	 */
	public void setTransparent(int transparent) {
		color.setTransparent(transparent);
	}
	
	/**
	 * 设置字体颜色和透明度
	 * @param fontcolor
	 * @param transparent
	 */
	public void setColor(int fontcolor,int transparent) {
		color.setValue(fontcolor);
		color.setTransparent(transparent);
	}
	
	public double getAngle() {
		return angle;
	}

	public void setAngle(double angle) {
		this.angle = angle;
	}
	
	/**
	 * 返回字体名称和样式名称，以空格分隔
	 */
	public String getFontStyle(){
		return name + " " + style.getName();
	}

	public void load(Element element) {
		if(element==null) {
			return;
		}
		// A missing name attribute leaves name null, while a missing size keeps the current size;
		// a non-numeric size throws NumberFormatException from parseInt.
		name = element.getAttributeValue("name");
		String styleStr = element.getAttributeValue("style");
		// An absent or unknown style string becomes Plain.
		style = ChartFontStyle.getStlyeByName(styleStr);
		String sizeStr = element.getAttributeValue("size");
		if(sizeStr!=null) {
			size = Integer.parseInt(sizeStr);
		}
		
		color.load(element);
	}

	public Element save(Element element) {
		element.setAttribute("name",name);
		// toString() writes the constant name, which is the same string getStlyeByName matches in
		// load, so a saved style reads back unchanged.
		element.setAttribute("style", style.toString());
		element.setAttribute("size",String.valueOf(size));
		
		color.save(element);
		
		return element;
	}

	@Override
    public ChartFont clone() {
		ChartFont font = new ChartFont();
		font.setAngle(this.angle);
		// The copy gets color.clone() instead of sharing this font's ChartColor field.
		font.color = this.color.clone();
		font.setName(this.name);
		font.setSize(this.size);
		font.setStyle(this.style);
		return font;
	}
}
