/*
 * Describes the line joining nodes: its colour, line type and width. It defaults to a straight
 * line of width 1. load and save map each field to an XML attribute of the same name, and clone
 * makes a field-by-field copy.
 */
package com.cyvonia.chart.model.dupont;

import com.cyvonia.chart.common.ChartUtil;
import com.cyvonia.chart.common.LineType;

import java.io.Serializable;

import org.jdom.Element;

/**
 * 节点连接线
 */
public class ConnectLine implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private int color;//连接线颜色

	private LineType type;

	private int width;

	public ConnectLine() {
		this.type = LineType.Straight;
		this.width = 1;
	}

	public int getColor() {
		return color;
	}


	public void setColor(int color) {
		this.color = color;
	}


	public LineType getType() {
		return type;
	}


	public void setType(LineType type) {
		this.type = type;
	}


	public int getWidth() {
		return width;
	}


	public void setWidth(int width) {
		this.width = width;
	}

	public void load(Element root){
		// A null element or a missing attribute leaves the current value, so the defaults survive.
		if(root==null) return;
		String text = root.getAttributeValue("color");
		if(text!=null)
		{
			// The first '#' is removed before conversion. save writes the colour without one.
			int value = ChartUtil.colorValueStringToInt(text.replaceFirst("#", ""));
			color = value;
		}
		text = root.getAttributeValue("type");
		if(text!=null)
		{		
			// The type is read as an integer code and mapped through LineType.getLineType.
			// Non-numeric text makes parseInt throw.
			int value = Integer.parseInt(text);
			type = LineType.getLineType(value);
		}
		text = root.getAttributeValue("width");
		if(text!=null){
			int value = Integer.parseInt(text);
			width = value;
		}
	}

	public void save(Element root){
		root.setAttribute("color", ChartUtil.colorValueIntToString(this.color));
		root.setAttribute("type", this.type.toString());
		root.setAttribute("width", String.valueOf(this.width));
	}

	public ConnectLine clone(){
		ConnectLine line = new ConnectLine();
		line.setColor(this.getColor());
		line.setType(this.getType());
		line.setWidth(this.getWidth());
		return line;
	}
}
