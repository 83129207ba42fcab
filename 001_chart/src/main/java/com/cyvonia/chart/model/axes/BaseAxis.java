/*
 * Shared state of a chart axis: colour, tick colour, title, label, tick marks, axis line, a second
 * line, grids, zoom, position, visibility flags and a generated ID. Subclasses extend load, save
 * and clone and call these versions first. load and save move a subset of fields through
 * attributes and through Title, Label, MajorTickMark, MinorTickMark and Line child elements of one
 * JDOM element. clone copies into an axis the subclass has already built. setTickColor and
 * setTransparent push one value into several sub-objects, so setting those sub-objects directly
 * can leave them out of step.
 */
package com.cyvonia.chart.model.axes;

import com.cyvonia.chart.common.ChartColor;
import com.cyvonia.chart.common.ChartFont;
import com.cyvonia.chart.common.ChartFontStyle;
import com.cyvonia.chart.common.ChartUtil;
import com.cyvonia.chart.common.Zoom;
import com.cyvonia.chart.model.Label;
import com.cyvonia.chart.model.Line;
import com.cyvonia.chart.model.MajorGrid;
import com.cyvonia.chart.model.MajorTickMark;
import com.cyvonia.chart.model.MinorGrid;
import com.cyvonia.chart.model.MinorTickMark;
import com.cyvonia.chart.model.Title;

import java.io.Serializable;

import org.jdom.Element;

public abstract class BaseAxis implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * 坐标轴的颜色
	 */
	private ChartColor color;
	
	/**
	 * 坐标轴上填肉啊样式的颜色。轴的刻度索引所使用的颜色
	 */
	private int tickColor;
	
	/**
	 * 坐标轴的名称
	 */
	private String name;
	
	/**
	 * 坐标轴的ID
	 */
	private String ID;
	
	/**
	 * 名称的区域
	 */
	private Label label;
	
	/**
	 * Title对象，坐标轴的标题
	 */
	private Title title;
	
	/**
	 * 设置的轴是否自适应
	 */
	private boolean labelAutoGradient;
	
	/**
	 * 坐标值的显示频率
	 */
	private int labelGradient;
	
	/**
	 * 坐标轴的宽度
	 */
	private int width;
	
	/**
	 * 是否显示坐标的标题
	 */
	private boolean showTitle;
	
	/**
	 * 坐标的无限放大或缩小
	 */
	private Zoom zoom;
	
	/**
	 * 选择是否需要显示坐标轴上的坐标的MajorTickMark
	 */
	private MajorTickMark majorTickMark;
	
	/**
	 * 选择是否需要显示坐标轴上的坐标的MinorTickMark
	 */
	private MinorTickMark minorTickMark;
	
	/**
	 * 表示是否需要显示Y轴的直线
	 */
	private Line line;
	
	/**
	 * A second Line, separate from line. The constructor creates it and clone copies it, but load
	 * and save do not touch it.
	 */
	private Line zeroline;
	
	/**
	 * 坐标显示大背景
	 */
	private MajorGrid majorGrid;
	
	/**
	 * 坐标显示小背景
	 */
	private MinorGrid minorGrid;
	
	/**
	 * 枚举 AxisPosition，决定坐标轴是否正行显示
	 */
	private AxisPosition position;
	
	/**
	 * 是否显示坐标轴的值
	 */
	private boolean showLabel;
	
	/**
	 * 是否显示坐标轴
	 */
	private boolean enabled;
	
	/**
	 * Every sub-object is created here, so the getters return non-null objects unless a setter
	 * stores null. ID comes from ChartUtil.requestId(), so each new axis gets its own ID until
	 * setID or clone replaces it.
	 */
	public BaseAxis(){
		color = new ChartColor(0);
		label = new Label();
		title = new Title();
		showTitle = true;
		labelAutoGradient = true;
		labelGradient = 0;
		width = 1;
		
		title.getBorder().setTransparent(100);
		title.setFontSize(12);
		label.getFont().setSize(12);
		zoom = new Zoom();
		
		majorTickMark = new MajorTickMark();
		minorTickMark = new MinorTickMark();
		
		majorGrid = new MajorGrid();
		minorGrid = new MinorGrid();
		
		line = new Line();
		zeroline = new Line();
		
		position = AxisPosition.Normal;
		
		showLabel = true;
		
		name = "";
		ID = ChartUtil.requestId();
		enabled = true;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getID() {
		return ID;
	}
	
	public void setID(String id) {
		ID = id;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getColor() {
		return color.getValue();
	}
	
	public void setColor(int value) {
		color.setValue(value);
	}
	
	public void setColor(int value, int transparent) {
		color.setValue(value);
		color.setTransparent(transparent);
	}
	
	public Title getTitle() {
		return title;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public boolean isShowTitle() {
		return showTitle;
	}
	
	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	public String getLabelFontStyle() {
		return label.getFontStyle();
	}
	
	public Label getLabel() {
		return label;
	}
	
	public ChartFont getLabelFont(){
		return label.getFont();
	}
	
	public void setLabelFont(ChartFont font){
		label.setFont(font);
	}
	
	public void setLabelFont(String fontName, int fontSize, ChartFontStyle fontStyle){
		label.setFont(fontName, fontSize, fontStyle);
	}
	
	public int getLabelFontSize() {
		return label.getFontSize();
	}

	public String getTitleFontStyle() {
		return title.getFontStyle();
	}

	public int getTitleFontSize() {
		return title.getFontSize();
	}
	
	public void setTransparent(int transparent){
		// One transparency value is applied to the axis colour and the axis line together; tick
		// marks and grids keep theirs.
		color.setTransparent(transparent);
		line.setTransparent(transparent);
	}
	
	public MajorTickMark getMajorTickMark() {
		return majorTickMark;
	}

	public void setMajorTickMark(MajorTickMark majorTickMark) {
		// The given tick mark is cloned, so later changes to the caller's object do not reach this
		// axis. The grid and line setters store the reference instead, so those objects stay
		// shared with the caller.
		this.majorTickMark = majorTickMark.clone();
	}
	
	public void setMajorTickMarkColor(int majorTickColor){
		majorTickMark.setColor(majorTickColor);
	}

	public MinorTickMark getMinorTickMark() {
		return minorTickMark;
	}

	public void setMinorTickMark(MinorTickMark minorTickMark) {
		this.minorTickMark = minorTickMark.clone();
	}
	
	public void setMinorTickMarkColor(int minorTickMarkColor){
		minorTickMark.setColor(minorTickMarkColor);
	}
	
	public MajorGrid getMajorGrid() {
		return majorGrid;
	}

	public void setMajorGrid(MajorGrid majorGrid) {
		this.majorGrid = majorGrid;
	}

	public MinorGrid getMinorGrid() {
		return minorGrid;
	}

	public void setMinorGrid(MinorGrid minorGrid) {
		this.minorGrid = minorGrid;
	}

	public Line getLine() {
		return line;
	}

	public void setLine(Line line) {
		this.line = line;
	}

	public void setLineColor(int lineColor){
		line.setColor(lineColor);
	}
	
	public void setLineWidth(int width){
		line.setWidth(width);
	}
	
	public Line getZeroline() {
		return zeroline;
	}

	public void setZeroline(Line zeroline) {
		this.zeroline = zeroline;
	}

	public int getTickColor() {
		return tickColor;
	}
	
	public void setTickColor(int color) {
		// Stores the value and copies it to both tick marks. load, by contrast, sets only this
		// field and leaves tick-mark colours to their own child elements.
		tickColor = color;
		setMajorTickMarkColor(tickColor);
		setMinorTickMarkColor(tickColor);
	}
	
	public Title setTitle(String text){
		getTitle().setText(text);
		return getTitle();
	}
	
	public Zoom getZoom() {
		return zoom;
	}
	
	public void setZoom(Zoom zoom) {
		this.zoom = zoom;
	}
	
	public int getLabelFontColor() {
		return label.getFontColor();
	}
	
	public AxisPosition getPosition() {
		return position;
	}
	
	public void setPosition(AxisPosition position) {
		this.position = position;
	}

	public boolean isShowLabel() {
		return showLabel;
	}

	public void setShowLabel(boolean showLabel) {
		this.showLabel = showLabel;
	}

	public void load(Element element){
		// A null element leaves every field unchanged. Missing attributes also keep their current
		// values, and numeric attributes that are not integers throw NumberFormatException.
		if(element == null) {
			return;
		}
		// The axis colour reads its attributes from this same element, not from a child element.
		color.load(element);
		String value = element.getAttributeValue("tickColor");
		if(value != null) {
			// The stored form is "#" followed by the colour string that save writes, so the first
			// character is dropped before conversion. An empty attribute makes substring(1) throw
			// StringIndexOutOfBoundsException.
			tickColor = ChartUtil.colorValueStringToInt(value.substring(1));
		}
		value = element.getAttributeValue("labelAutoGradient");
		if(value != null) {
			labelAutoGradient = value.toLowerCase().equals("true");
		}
		value = element.getAttributeValue("labelGradient");
		if(value != null) {
			labelGradient = Integer.parseInt(value);
		}
		value = element.getAttributeValue("width");
		if(value != null) {
			width = Integer.parseInt(value);
		}
		value = element.getAttributeValue("showTitle");
		if(value != null) {
			showTitle = value.toLowerCase().equals("true");
		}
		
		// Child elements are looked up by name. If one is absent, getChild returns null and that
		// null is passed to the sub-object's load.
		Element titleElement = element.getChild("Title");
		title.load(titleElement);
		
		Element labelElement = element.getChild("Label");
		label.load(labelElement);
		
		Element majorTickMarkElement = element.getChild("MajorTickMark");
		majorTickMark.load(majorTickMarkElement);
		
		Element minorTickMarkElement = element.getChild("MinorTickMark");
		minorTickMark.load(minorTickMarkElement);
		
		Element lineElement = element.getChild("Line");
		line.load(lineElement);
	}
	
	public void save(Element element){
		if(element == null) {
			return;
		}
		// The fields not written here are name, ID, position, showLabel, enabled, zoom, zeroline
		// and the grids; load does not restore them either.
		color.save(element);
		element.setAttribute("tickColor", "#" + ChartUtil.colorValueIntToString(tickColor));
		element.setAttribute("labelGradient", String.valueOf(labelGradient));
		element.setAttribute("labelAutoGradient", labelAutoGradient ? "true" : "false");
		element.setAttribute("width", String.valueOf(width));
		element.setAttribute("showTitle", showTitle ? "true" : "false");
		
		// Each call appends new child elements. Saving twice into the same element therefore
		// leaves duplicate Title, Label, tick-mark and Line children, so pass a new element each
		// time.
		Element titleElement = new Element("Title");
		element.addContent(titleElement);
		title.save(titleElement);
		
		Element labelElement = new Element("Label");
		element.addContent(labelElement);
		label.save(labelElement);
		
		Element majorTickMarkElement = new Element("MajorTickMark");
		element.addContent(majorTickMarkElement);
		majorTickMark.save(majorTickMarkElement);
		
		Element minorTickMarkElement = new Element("MinorTickMark");
		element.addContent(minorTickMarkElement);
		minorTickMark.save(minorTickMarkElement);
		
		Element lineElement = new Element("Line");
		element.addContent(lineElement);
		line.save(lineElement);
	}
	
	/**
	 * Copies this axis into a target that is already built, replacing each sub-object except zoom
	 * with a clone of this axis's; the target keeps its own zoom. setTickColor runs before the
	 * tick marks are replaced, so the copy ends with clones of this axis's tick marks and their
	 * own colours. For example, if tickColor is red and the major mark was later set to blue, the
	 * copy gets a blue major mark.
	 */
	protected void clone(BaseAxis baseAxis){
		// 坐标轴的颜色
		baseAxis.color = color.clone();
		// Label对象
		baseAxis.label = label.clone();
		// 显示轴名称
		baseAxis.setShowTitle(showTitle);
		// 轴上填肉样式的颜色
		baseAxis.setTickColor(tickColor);
		// Title对象
		baseAxis.title = this.title.clone();
		// 轴线宽度
		baseAxis.setWidth(this.width);
		// MajorTickMark对象
		baseAxis.majorTickMark = majorTickMark.clone();
		// MinorTickMark对象
		baseAxis.minorTickMark = minorTickMark.clone();
		// Line对象
		baseAxis.line = line.clone();
		// Zeroline对象
		baseAxis.zeroline = zeroline.clone();
		// MajorGrid对象
		baseAxis.majorGrid = majorGrid.clone();
		// MinorGrid对象
		baseAxis.minorGrid = minorGrid.clone();
		// 是否显示坐标值
		baseAxis.showLabel = showLabel;
		// 名称、ID、标签间隔、位置和是否显示坐标轴
		baseAxis.name = name;
		// Because ID is copied, the source and the clone report the same ID, so ID alone cannot
		// tell them apart.
		baseAxis.ID = ID;
		baseAxis.labelAutoGradient = labelAutoGradient;
		baseAxis.labelGradient = labelGradient;
		baseAxis.position = position;
		baseAxis.enabled = enabled;
	}
}
