/*
 * A reference line drawn at a fixed value on one axis. It keeps the value and the axis id itself,
 * and hands its caption to a Label and its stroke to a Line, so most accessors here just forward
 * to those two objects. save writes data and axisId as attributes plus Label and Line child
 * elements, and load reads the same names back. clone builds a fresh instance and clones both
 * helpers, so the copy shares no mutable state with this one.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.ChartFont;
import com.cyvonia.chart.common.LineStyle;

import java.io.Serializable;

import org.jdom.Element;

public class MarkLine implements Cloneable, Serializable{
	private static final long serialVersionUID = -5688482114961947536L;
	public String getAxisID() {
		return axisID;
	}

	public void setAxisID(String axisID) {
		this.axisID = axisID;
	}

	/**
	 * The name is not a separate field; it is the label's text, so setName changes what the label
	 * shows.
	 */
	public String getName() {
		return label.getText();
	}

	public void setName(String name) {
		this.label.setText(name);
	}

	/**
	 * Defaults to 0.0 until setData or load assigns it.
	 */
	private double data; // 参考线的值

	public int getLabelBackground() {
		return label.getBackground();
	}

	public void setLabelBackground(int background) {
		this.label.setBackground(background);
	}

	public void setLabelAling(Alignment labelAling) {
		this.label.setAlign(labelAling);
	}

	public Alignment getLabelAlign() {
		return this.label.getAlign();
	}

	public ChartFont getLabelFont() {
		return this.label.getFont();
	}

	public LineStyle getLineStyle() {
		return this.lineStyle.getStyle();
	}

	public void setLineStyle(LineStyle lineStyle) {
		this.lineStyle.setStyle(lineStyle);
	}

	public double getData() {
		return data;
	}

	public void setData(double data) {
		this.data = data;
	}

	private Label label;
	private String axisID;
	public int getLineWidth() {
		return this.lineStyle.getWidth();
	}

	public void setLineWidth(int lineWidth) {
		this.lineStyle.setWidth(lineWidth);
	}

	public int getLineColor() {
		return this.lineStyle.getColor();
	}

	public int getLineTransparent() {
		return this.lineStyle.getTransparent();
	}

	public void setLineTransparent(int lineTransparent) {
		this.lineStyle.setTransparent(lineTransparent);
	}

	public void setLineColor(int lineColor) {
		this.lineStyle.setColor(lineColor);
	}


	private Line lineStyle;
	
	/**
	 * Both helpers are created here, so the forwarding accessors never meet a null label or line
	 * style; axisID starts as an empty string.
	 */
	public MarkLine(){
		this.label = new Label();
		this.axisID = "";
		this.lineStyle = new Line();
	}

	public void save(Element element) {
		element.setAttribute("data", String.valueOf(this.data));
		element.setAttribute("axisId", this.axisID);
		Element e = new Element("Label");
		element.addContent(e);
		this.label.save(e);
		e = new Element("Line");
		element.addContent(e);
		this.lineStyle.save(e);

	}
	public void load(Element element) {
		if (element == null)
			return;
		// Each attribute is optional and a missing one keeps the current value, while malformed
		// text makes Double.parseDouble throw NumberFormatException.
		String tmp = element.getAttributeValue("data");
		if (tmp != null) {
			this.data = Double.parseDouble(tmp);
		}
		tmp = element.getAttributeValue("axisId");
		if (tmp != null)
			this.axisID = tmp;
		Element e = element.getChild("Label");
		this.label.load(e);
		e = element.getChild("Line");
		this.lineStyle.load(e);
	}
	
	public MarkLine clone() {
		MarkLine markLine = new MarkLine();
		markLine.setData(this.data);
		markLine.label = this.label.clone();
		markLine.setAxisID(this.axisID);
		markLine.lineStyle = this.lineStyle.clone();
		return markLine;
	}
}
