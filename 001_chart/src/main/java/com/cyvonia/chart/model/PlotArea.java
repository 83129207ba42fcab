/*
 * Holds the plot area's styling: background, horizontal and vertical grid lines, and the direction
 * and color of alternating bands, plus a template style id and a hint text. load and save map
 * these to attributes on the given element (templateStyleId, alternateColor, alternateType,
 * plotHint) and to Background, HorizontalLine and VerticalLine child elements. clone copies each
 * part into a new instance, and getTempletPlotArea overwrites the styling in place from one of
 * several built-in presets.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.common.BGColor;
import com.cyvonia.chart.common.BgColorType;
import com.cyvonia.chart.common.ChartColor;
import com.cyvonia.chart.common.Direction;
import com.cyvonia.chart.common.GradientAlign;
import com.cyvonia.chart.common.GradientStyle;
import com.cyvonia.chart.common.LineStyle;

import java.io.Serializable;

import org.jdom.Element;

/**
 * 绘图区
 */
public class PlotArea implements Serializable, Cloneable {

	private static final long serialVersionUID = 1;

	/**
	 * Starts at -1 until setTemplateStyleId or load changes it; getTempletPlotArea does not touch
	 * it.
	 */
	private int templateStyleId = -1;
	private BGColor background = new BGColor();
	private Line horizontalLine = new Line();
	private Line verticalLine = new Line();
	private Direction alternateType = Direction.Horizontal;
	private ChartColor alternateColor = new ChartColor();
	
	private String hint="";

	/**
	 * 获取提示信息
	 * @return 提示信息
	 */
	public String getHint() {
		return this.hint;
	}

	/**
	 * 设置提示信息
	 * @param hint 提示信息
	 */
	public void setHint(String hint) {
		this.hint = hint;
	}

	/**
	 * A new plot area starts with no vertical line and a dashed horizontal line in a fixed color.
	 */
	public PlotArea() {
		this.verticalLine.setStyle(LineStyle.None);
		this.horizontalLine.setStyle(LineStyle.DashLine);
		this.horizontalLine.setColor(12632256);
	}
	
	/**
	 * 获取模板样式标识
	 * @return 样式标识
	 */
	public int getTemplateStyleId() {
		return this.templateStyleId;
	}

	/**
	 * 设置模板样式标识
	 * @param templateStyleId 样式标识
	 */
	public void setTemplateStyleId(int templateStyleId) {
		this.templateStyleId = templateStyleId;
	}
	/**
	 * 获取绘图区背景色
	 */
	public BGColor getBackground() {
		return this.background;
	}
	
	/**
	 * Replaces the object, so a BGColor obtained earlier through getBackground is no longer
	 * attached to this plot area.
	 */
	public void setBackground(BGColor bg) {
		this.background = bg;
	}
	
	/**
	 * 获取水平线
	 */
	public Line getHorizontalLine() {
		// Returns the live Line, so callers style the grid by mutating it; there is no setter.
		return this.horizontalLine;
	}
	
	/**
	 * 获取垂直线
	 */
	public Line getVerticalLine() {
		return this.verticalLine;
	}
	
	/**
	 * 获取填充区间
	 */
	public Direction getAlternateType() {
		return this.alternateType;
	}
	
	public void setAlternateType(Direction alternateType) {
		this.alternateType = alternateType;
	}
	
	/**
	 * 获取填充区间色
	 */
	public int getAlternateColor() {
		return this.alternateColor.getValue();
	}
	
	public int getAlternateTransparent() {
		return this.alternateColor.getTransparent();
	}
	
	public void setAlternateTransparent(int transparent) {
		this.alternateColor.setTransparent(transparent);
	}
	
	public void setAlternateColor(int alternateColor) {
		this.alternateColor.setValue(alternateColor);
	}
	
	public void setAlternateColor(int alternateColor, int transparent) {
		this.alternateColor.setValue(alternateColor);
		this.alternateColor.setTransparent(transparent);;
	}
	
	/**
	 * Child elements are looked up by name, so their order in the XML does not matter. Missing
	 * attributes keep the current values, and templateStyleId and alternateType go through
	 * Integer.parseInt, which throws on malformed text.
	 */
	public void load(Element element) {
		if (element == null)
			return;
		Element e = element.getChild("Background");
		this.background.load(e);
		// The alternating color is read from attributes of this element rather than from a child
		// element, matching save.
		this.alternateColor.load(element, "alternateColor");
		String tmp = element.getAttributeValue("templateStyleId");
		if (tmp != null)
			this.templateStyleId = Integer.parseInt(tmp);
		tmp = element.getAttributeValue("alternateType");
		if (tmp != null)
			this.alternateType =Direction.getDirection(Integer.parseInt(tmp));
		this.horizontalLine.load(element.getChild("HorizontalLine"));
		this.verticalLine.load(element.getChild("VerticalLine"));
		tmp = element.getAttributeValue("plotHint");
		if (tmp != null)
			this.hint = tmp;
	}

	public void save(Element element) {
		if (element == null)
			return;
		element.setAttribute("templateStyleId", this.templateStyleId + "");
		this.alternateColor.save(element, "alternateColor");
		// Stored as the direction's integer value, which load turns back into a Direction with
		// Direction.getDirection.
		element.setAttribute("alternateType", String.valueOf(this.alternateType.value()));
		Element e = new Element("Background");
		element.addContent(e);
		this.background.save(e);
		e = new Element("HorizontalLine");
		element.addContent(e);
		this.horizontalLine.save(e);
		e = new Element("VerticalLine");
		element.addContent(e);
		this.verticalLine.save(e);
		element.setAttribute("plotHint", this.hint);
	}
	
	/**
	 * Each nested object is cloned, so the copy can be restyled without affecting this one.
	 */
	public PlotArea clone() {
		PlotArea plotarea = new PlotArea();
		plotarea.hint = hint;
		plotarea.alternateColor = alternateColor.clone();
		plotarea.setAlternateType(this.alternateType);
		plotarea.setBackground(this.background.clone());
		plotarea.setTemplateStyleId(this.templateStyleId);
		plotarea.horizontalLine = this.horizontalLine.clone();
		plotarea.setTemplateStyleId(this.templateStyleId);
		plotarea.verticalLine = this.verticalLine.clone();
		return plotarea;
	}

	/**
	 * Although it returns a PlotArea, this mutates and returns this instance. It starts from
	 * defaults (white Default background, alternate color 0xF8F8F8 with transparency 0, both lines
	 * LineStyle.None in 0xCCCCCC, horizontal bands), and ids 0 to 5 override some of them; any
	 * other id applies the defaults unchanged.
	 */
	public PlotArea getTempletPlotArea(int templetId) {
		Direction alter_direction = Direction.Horizontal;
		BGColor bg = new BGColor();
		bg.setBgColorType(BgColorType.Default);
		bg.setColor(0xFFFFFF);
		int alternateColor = 0xF8F8F8;
		int alternateTransparent = 0;
		int horizontalColor = 0xCCCCCC;
		LineStyle horizontalStyle =LineStyle.None;
		int verticalLineColor = 0xCCCCCC;
		LineStyle verticalLineStyle = LineStyle.None;

		if (templetId == 0) {
			bg.setColor(0xFFFFFF);
			alternateColor = -1;
			horizontalColor = 0xCCCCCC;
			horizontalStyle = LineStyle.RealLine;
			verticalLineColor = 0xFF000000;
		} else if (templetId == 1) {
			bg.setColor(0xFFFFFF);
			alternateColor = 0xE7E8E8;
			horizontalColor = 0xA4A4A4;
			horizontalStyle = LineStyle.getLineStyle(0x505);
			verticalLineColor = 0xFF000000;
			verticalLineStyle = LineStyle.getLineStyle(0xFF000000);
		} else if (templetId == 2) {
			bg.setColor(0xFFFFFF);
			alternateColor = 0xFAF4CB;
			horizontalColor = 0xCCCCCC;
			horizontalStyle=LineStyle.getLineStyle(4);
			verticalLineColor = 0xCCCCCC;
			verticalLineStyle=LineStyle.getLineStyle(4);
		} else if (templetId == 3) {
			bg.setColor(0xFFFFFF);
			alternateColor = 0xE7F7DF;
			horizontalColor = 0xA4A4A4;
			horizontalStyle=LineStyle.getLineStyle(0x505);
			verticalLineColor = 0xA4A4A4;
			verticalLineStyle=LineStyle.getLineStyle(0x505);
		} else if (templetId == 4) {
			bg.setColor(0xFFFFFF);
			alternateColor = 0xE7F7DF;
			horizontalColor = 0xCCCCCC;
			verticalLineColor = 0xCCCCCC;
			// Template 4 is the only case that switches the bands to vertical.
			alter_direction = Direction.Vertical;
			horizontalStyle=LineStyle.getLineStyle(4);
			verticalLineStyle=LineStyle.getLineStyle(4);
		}  else if (templetId == 5) {
				// Template 5 replaces the flat background with a bottom-to-top vertical gradient,
				// turns bands off with Direction.None and sets the alternate transparency to 100.
				bg.setGradStartColor(0xFFFFFF);
			bg.setGradEndColor(0x98DCFF);
			bg.setBgColorType(BgColorType.Gradient);
			bg.setGradAlign(GradientAlign.Vertial);
			bg.setGradStyle(GradientStyle.Bottom2Top);
			horizontalStyle=LineStyle.getLineStyle(0x505);
			alter_direction = Direction.None;
			alternateColor =0xFF000000;
			alternateTransparent=100;
			horizontalColor = 0xA4A4A4;
			verticalLineColor = 0xFF000000;
		}  
		// The values are applied only after the branch, so each template lists just what differs
		// from the defaults; the background object itself is replaced by bg.
		this.alternateColor.setValue(alternateColor);
		this.alternateColor.setTransparent(alternateTransparent);
		this.setBackground(bg);
		this.getHorizontalLine().setColor(horizontalColor);
		this.getHorizontalLine().setStyle(horizontalStyle);
		this.getVerticalLine().setColor(verticalLineColor);
		this.getVerticalLine().setStyle(verticalLineStyle);
		this.alternateType = alter_direction;
		return this;
	}
}
