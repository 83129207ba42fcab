/*
 * Describes a drawn line by style, colour, width and enabled flag, and reads or writes width,
 * colour and type as attributes of the element it is given, sharing that element with whatever
 * owns the line. Colour calls pass through to a ChartColor, which handles its own attributes.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.common.ChartColor;
import com.cyvonia.chart.common.LineStyle;

import java.io.Serializable;

import org.jdom.Element;

public class Line implements Serializable,Cloneable {
	private static final long serialVersionUID = 1L;
	
    /**
     * Defaults: RealLine style, black 0x000000, width 1, enabled.
     */
    public Line() {
        this.style = LineStyle.RealLine;
        this.color = new ChartColor(0x000000);
        this.width = 1;
        this.enabled = true ;
    }

    public Line(int width) {
    	this.style = LineStyle.RealLine;
        this.color = new ChartColor(0x000000);
        this.width = width;
        this.enabled = true ;
    }

    public Line(LineStyle type, int width, int color) {
    	this(type, width, new ChartColor(color));
    }

    /**
     * Keeps the given ChartColor itself, so later setColor or setTransparent calls change the
     * caller's object too.
     */
    public Line(LineStyle type, int width, ChartColor color) {
        this.style = type;
        this.width = width;
        this.color = color;
        this.enabled = true ;
    }

    private LineStyle style;

    public LineStyle getStyle() {
        return style;
    }

    public void setStyle(LineStyle value) {
        style = value;
    }
    
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    private ChartColor color;

    public int getColor() {
        return color.getValue();
    }

    public int getTransparent(){
    	return color.getTransparent();
    }
    
    public void setTransparent(int transparent){
    	this.color.setTransparent(transparent);
    }
    /**
     * Calls only setValue; setColor(int, int) also sets the transparency.
     */
    public void setColor(int value) {
        this.color.setValue(value);
    }

    public void setColor(int value, int alpha) {
        this.color.setValue(value);
        this.color.setTransparent(alpha);
    }

    private int width;

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public void load(Element element) {
		if (element == null) {
			return;
		}

		String s = null;

		s = element.getAttributeValue("width");
		if (s != null) {
			this.width = Integer.parseInt(s);
		}
		
		this.color.load(element);
		
		// type holds the LineStyle integer value that save writes, turned back by getLineStyle; a
		// non-numeric width or type throws NumberFormatException.
		s = element.getAttributeValue("type");
		if (s != null){
			this.style = LineStyle.getLineStyle(Integer.parseInt(s));
		}
	}


    public void save(Element element) {
		if (element == null) {
			return;
		}

		element.setAttribute("width", String.valueOf(this.width));
		
		this.color.save(element);
		element.setAttribute("type", String.valueOf(this.style.getValue()));
	}
    
    /**
     * Starts from the default line and replaces its colour with a clone, so the copy never shares
     * a ChartColor with this line.
     */
    public Line clone()
    {
        Line result = new Line();

        result.color = this.color.clone();
        result.setStyle(this.style);
        result.setWidth(this.width);
        result.setEnabled(this.enabled);
 
        return result;
    }
}
