/*
 * Numeric axis that extends BaseAxis with its own string id, title direction, alignment, scale,
 * label format, decimal count, zoom size and date-time flag. getID and setID use this id field,
 * not BaseAxis.ID, and equals compares ids ignoring case. load and save handle their attributes
 * and a Scale child after BaseAxis has processed the same element. clone builds a new axis, lets
 * BaseAxis copy its part, and then copies the fields declared here.
 */
package com.cyvonia.chart.model.axes;

import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.ChartUtil;
import com.cyvonia.chart.common.Direction;
import com.cyvonia.chart.model.Scale;

import org.jdom.Element;

public class ValueAxis extends BaseAxis {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Backs getID and setID in this class. BaseAxis keeps its own ID, which BaseAxis.clone copies
	 * but these overrides do not expose.
	 */
	private String id;

	private Direction titleDirection;
	
	private Alignment align;
	
	private boolean autoMoveOrigin;
	
	private Scale scale;
	
	private boolean customScale;
	
	/**
	 * 坐标轴上刻度值的格式化信息
	 */
	private String labelFormat;
	
	/**
	 * 坐标轴上刻度值的精度
	 */
	private int decimal;
	
	private double zoomSize;

	private boolean isDateTime;
	
	/**
	 * 构造函数，默认ID
	 */
	public ValueAxis(){
		// The no-argument form draws a fresh id from ChartUtil.requestId().
		this(ChartUtil.requestId());
	}
	
	/**
	 * 构造函数
	 * @param id
	 */
	public ValueAxis(String id){
		super();
		zoomSize = 1;
		this.id = ChartUtil.requestId();
		this.id = id; 
		init();
	}
	
	private void init(){
		titleDirection = Direction.Horizontal;
		align = Alignment.Left;
		scale = new Scale();
		decimal = 0;
		labelFormat = "";
		// The label border gets the same transparency setting that BaseAxis gives the title
		// border.
		getLabel().getBorder().setTransparent(100);
	}

	public String getID() {
		return id;
	}
	
	public void setID(String id) {
		this.id = id;
	}

	public double getZoomSize() {
		return zoomSize;
	}
	
	public void setZoomSize(double zoomSize) {
		this.zoomSize = zoomSize;
	}
	
	public String getLabelFormat() {
		return labelFormat;
	}

	public final void setLabelFormat(String labelFormat) {
		this.labelFormat = labelFormat;
	}

	public Scale getScale() {
		return scale;
	}

	public void setScale(Scale scale) {
		this.scale = scale;
	}

	public boolean isCustomScale() {
		return customScale;
	}

	public void setCustomScale(boolean customScale) {
		this.customScale = customScale;
	}

	public Alignment getAlign(){
		return this.align;
	}
	
	public void setAlign(Alignment align) {
		this.align = align;
	}

	public Direction getTitleDirection() {
		return titleDirection;
	}

	public void setTitleDirection(Direction titleDirection) {
		this.titleDirection = titleDirection;
	}
	
	public boolean equals(Object obj) {
		// Equality depends on the id alone, ignoring case, so ids "Y1" and "y1" match.
		ValueAxis axis = (ValueAxis) obj;
		return this.getID().equalsIgnoreCase(axis.getID());
	}
	
	public void load(Element element) {
		if(element == null){
			return;
		}
		super.load(element);
		String value = element.getAttributeValue("autoMoveOrigin");
		if(value != null){
			autoMoveOrigin = value.toLowerCase().equals("true");
		}

		// titleAlign stores the Direction value, which Direction.getDirection converts back.
		value = element.getAttributeValue("titleAlign");
		if(value != null){
			titleDirection = Direction.getDirection(Integer.parseInt(value));
		}

		value = element.getAttributeValue("align");
		if(value != null){
			align = Alignment.getAlignment(Integer.parseInt(value));
		}
		Element scaleElement = element.getChild("Scale");
		scale.load(scaleElement);

		value = element.getAttributeValue("customScale");
		if(value != null){
			customScale = value.toLowerCase().equals("true");
		}
		
		// A stored id replaces the one drawn at construction.
		value = element.getAttributeValue("id");
		if(value != null){
			id = value;
		}
		
		value = element.getAttributeValue("decimal");
		if(value != null){
			decimal = Integer.valueOf(value);
		}
		
		value = element.getAttributeValue("labelFormat");
		if(value != null){
			labelFormat = value;
		}
		
		value = element.getAttributeValue("zoomSize");
		if(value != null){
			// Parsed as a double, so both "1.5" and the "1.0" that save writes will load.
			zoomSize = Double.valueOf(value);
		}
	}
	
	public void save(Element element) {
		super.save(element);
		// isDateTime is not written, so after a save and load it keeps its default of false; clone
		// does copy it.
		element.setAttribute("autoMoveOrigin", autoMoveOrigin ? "true" : "false");
		element.setAttribute("titleAlign", String.valueOf(titleDirection.value()));
		element.setAttribute("align", String.valueOf(align.getValue()));
		element.setAttribute("customScale", customScale ? "true" : "false");
		element.setAttribute("id", id);
		element.setAttribute("decimal", decimal + "");
		element.setAttribute("labelFormat", labelFormat);
		// zoomSize is written through string concatenation, so the default 1 is saved as "1.0".
		element.setAttribute("zoomSize", zoomSize + "");

		Element scaleElement = new Element("Scale");
		element.addContent(scaleElement);
		scale.save(scaleElement);
	}
	
	public ValueAxis clone() {
		// The new axis draws an id at construction. setID below replaces it with this axis's id,
		// so the clone equals the source.
		ValueAxis valueAsix = new ValueAxis();
		super.clone(valueAsix);
		valueAsix.setLabelFormat(labelFormat);
		valueAsix.setTitleDirection(titleDirection);
		valueAsix.setAlign(align);
		valueAsix.setCustomScale(customScale);
		valueAsix.setDecimal(decimal);
		valueAsix.setZoomSize(zoomSize);
		valueAsix.setID(id);
		// Scale is cloned so the two axes do not share one Scale object.
		valueAsix.setScale(scale.clone());
		valueAsix.autoMoveOrigin = autoMoveOrigin;
		valueAsix.setDateTime(isDateTime);
		return valueAsix;
	}

	public int getDecimal() {
		return decimal;
	}

	public void setDecimal(int decimal) {
		this.decimal = decimal;
	}
	
	public final boolean isDateTime() {
		return isDateTime;
	}

	public final void setDateTime(boolean isDateTime) {
		this.isDateTime = isDateTime;
	}
	
}
