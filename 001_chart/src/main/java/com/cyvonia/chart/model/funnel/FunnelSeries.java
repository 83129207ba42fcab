/*
 * A funnel-chart data series that adds border width, connecting-line colour, label layout, label
 * background colour, label effect and funnel style to BaseSeries. The constructor fills these
 * defaults and sets the label format, decimal count and label font. save writes the base data,
 * then borderWidth, joinLineColor and the style code as a pieStyle attribute, and puts the label
 * settings in a PieLabel child. load reads the same names back and keeps the current value of any
 * attribute that is missing.
 */
package com.cyvonia.chart.model.funnel;

import com.cyvonia.chart.common.ChartColor;
import com.cyvonia.chart.common.Effect;
import com.cyvonia.chart.common.SeriesType;
import com.cyvonia.chart.model.BaseSeries;

import org.jdom.Element;

public class FunnelSeries extends BaseSeries{
	private static final long serialVersionUID = 1L;
	private int borderWidth;
	private ChartColor joinLineColor;
	private LabelLayoutType labelLayout;
	private ChartColor labelBgColor;
	private Effect labelEffect;
	private FunnelStyle style=FunnelStyle.Funnel;

	public FunnelSeries() {
		this("FunnelSeries");
	}

	public FunnelSeries(String seriesName) {
		super(seriesName);
		borderWidth=-1;
		joinLineColor=new ChartColor(-65529);
		labelLayout=LabelLayoutType.OutsideRight;
		labelBgColor=new ChartColor(-65529);
		
		labelEffect=Effect.Noeffect;
		// labelFormat is inherited from BaseSeries; init then sets 2 decimals and a label font of
		// size 9.
		labelFormat="{%YPercentOfSeries}{numDecimals:1}%";
		init();
	}

	private void init() {
		setDecimal(2);
		setLabelStyle("宋体", 9);
	}

	
	public final FunnelStyle getStyle() {
		return this.style;
	}

	public final void setStyle(FunnelStyle style) {
		this.style=style;
	}
	
	public LabelLayoutType getLabelLayout() {
		return this.labelLayout;
	}

	public void setLabelLayout(LabelLayoutType labelLayout) {
		this.labelLayout = labelLayout;
	}

	@Override
	public int getType() {
		return SeriesType.Funnel.getValue();
	}

	@Override
	protected FunnelSeries clone() {
		// The colours are cloned so the copy does not share mutable ChartColor objects; the enum
		// values can be shared as they are.
		FunnelSeries series = new FunnelSeries();
		super.clone(series);
		series.borderWidth = this.borderWidth;
		series.joinLineColor = this.joinLineColor.clone();
		series.labelBgColor = this.labelBgColor.clone();
		series.labelEffect = this.labelEffect;
		series.labelLayout = this.labelLayout;
		series.style = this.style;
		return series;
	}

	public void save(Element element) {
		super.save(element);
		element.setAttribute("borderWidth", this.borderWidth + "");
		this.joinLineColor.save(element, "joinLineColor");
		// The style's numeric code is stored under pieStyle, and FunnelStyle.getStyle turns it
		// back into a style in load.
		element.setAttribute("pieStyle", this.style.getValue() + "");
		Element pieLabel = new Element("PieLabel");
		this.labelBgColor.save(pieLabel, "labelBgColor");
		pieLabel.setAttribute("labelEffect", this.labelEffect.getValue() + "");
		pieLabel.setAttribute("labelLayout", this.labelLayout.getValue() + "");
		element.addContent(pieLabel);
	}

	public void load(Element element) {
		super.load(element);
		// When readNext reports false, only the base-class fields are loaded.
		if(!readNext(element)){
			return;
		}
		String value = element.getAttributeValue("borderWidth");
		if (value != null) {
			// Integer.valueOf throws NumberFormatException on a non-numeric attribute.
			this.borderWidth=(Integer.valueOf(value));
		}
		
		value = element.getAttributeValue("pieEffect");
		this.joinLineColor.load(element,"joinLineColor");
		value = element.getAttributeValue("pieStyle");
		if (value != null) {
			// An unknown code falls back to Funnel.
			this.style = FunnelStyle.getStyle(Integer.valueOf(value));
		}
		Element pieLabel=element.getChild("PieLabel");
		// Without a PieLabel child, the label colour, effect and layout keep their current values.
		if(pieLabel==null){
			return;
		}
		this.labelBgColor.load(pieLabel,"labelBgColor");
		value = pieLabel.getAttributeValue("labelContent");
		value = pieLabel.getAttributeValue("labelEffect");
		if(value!=null){
			this.labelEffect=(Effect.getEffect(Integer.valueOf(value)));
		}
		value = pieLabel.getAttributeValue("labelLayout");
		if(value!=null){
			// An unknown code falls back to OutsideRightInColumn.
			this.labelLayout=(LabelLayoutType.getLayoutType(Integer.valueOf(value)));
		}
	}

	public int getLabelBgColor() {
		return this.labelBgColor.getValue();
	}

	public void setLabelBgColor( int value) {
		this.labelBgColor.setValue(value);
	}

	/**
	 * Sets both the colour and its transparency on the same ChartColor object.
	 */
	public void setLabelBgColor( int value,int transparent) {
		this.labelBgColor.setValue(value);
		this.labelBgColor.setTransparent(transparent);
	}


	public Effect getLabelEffect() {
		return this.labelEffect;
	}
	
	public void setLabelEffect(Effect labelEffect) {
		this.labelEffect = labelEffect;
	}
}
