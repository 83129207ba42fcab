/*
 * Holds the settings of a funnel chart: one FunnelSeries, category labels, and shape ratios such
 * as neck height, minimum width and padding. The label layout is stored on the series, and this
 * model reads and writes it through the series. For BI XML it writes the base model's data, then a
 * SeriesList element holding one Series element, and loadBIXml reads that element back into the
 * existing series. clone builds a new model, copies the arrays into new ones and clones the
 * series.
 */
package com.cyvonia.chart.model.funnel;

import com.cyvonia.chart.model.BaseChartModel;

import org.jdom.Element;

public class FunnelChartModel extends BaseChartModel {
	private static final long serialVersionUID = 1L;
	private FunnelSeries series=new FunnelSeries();
	private int expendDistance = 0;
	private int[] expendIndexs = new int[0];

	public FunnelChartModel(int width, int height) {
		super(width, height);
	}
	
	/**
	 * The default size is 300 by 300.
	 */
	public FunnelChartModel() {
		this(300, 300);
	}
	
	public FunnelSeries getSeries() {
		return series;
	}

	/**
	 * Null labels are replaced with a one-element array holding an empty string, so this never
	 * returns null.
	 */
	public String[] getLabels() {
		if (labels == null) {
			this.labels = new String[] {""};
		}
		return labels;
	}

	public void setLabels(String[] labels) {
		this.labels = labels;
	}

	public LabelLayoutType getLabelLayout() {
		return this.series.getLabelLayout();
	}

	public void setLabelLayout(LabelLayoutType labelLayout) {
		this.series.setLabelLayout(labelLayout);
	}

	
	@Override
	public String getType() {
		return "Funnel";
	}

	@Override
	public void saveBIXml(Element element) {
		super.saveBIXml(element);
		// 保存序列
		Element e = new Element("Series");
		// The series is nested as SeriesList/Series, the path that loadBIXml looks up.
		element.addContent(new Element("SeriesList").addContent(e));
		this.series.save(e);
	}

	@Override
	public void loadBIXml(Element element) {
		super.loadBIXml(element);
		Element e = element.getChild("SeriesList");
		// Without a SeriesList element the series keeps its current values.
		if (e != null)
			this.series.load(e.getChild("Series"));
	}
	
	public FunnelChartModel clone() {
		FunnelChartModel result = new FunnelChartModel();
		super.clone(result);
		result.expendDistance = this.expendDistance;
		// New arrays are allocated, so later changes to the copy's arrays do not reach this
		// model's arrays.
		result.expendIndexs = new int[this.expendIndexs.length];
		System.arraycopy(this.expendIndexs, 0, result.expendIndexs, 0, this.expendIndexs.length);
		result.labels = new String[this.labels.length];
		System.arraycopy(this.labels, 0, result.labels, 0, this.labels.length);
		result.series=this.series.clone();
		result.neckHeight = this.neckHeight;
		result.minWidth = this.minWidth;
		result.padding = this.padding;
		result.minPointSize = this.minPointSize;
		result.fitAspect = this.fitAspect;
		result.inverted = this.inverted;
		result.showConnectors = this.showConnectors;
		return result;
	}
	
	private String[] labels = { "" };

	private double neckHeight = 0.0;

	private double minWidth = 0.2;

	private double padding = 0.04;

	private double minPointSize = 0.04;

	private double fitAspect = 0.8;

	private boolean inverted = false;

	private boolean showConnectors = true;

	public final double getNeckHeight() {
		return neckHeight;
	}

	public final void setNeckHeight(double value) {
		// The accepted range is 0 inclusive to 1 exclusive: 0 and 0.99 are stored, while 1.0 or
		// -0.1 throw IllegalArgumentException and keep the old value.
		if (value >= 1.0d || value < 0d) {
			throw new IllegalArgumentException("转折点高度必须大于等于0，小于1");
		}
		this.neckHeight = value;
	}

	public final double getMinWidth() {
		return minWidth;
	}

	public final void setMinWidth(double value) {
		this.minWidth = value;
	}

	public final double getPadding() {
		return padding;
	}

	public final void setPadding(double value) {
		this.padding = value;
	}

	public final double getMinPointSize() {
		return minPointSize;
	}

	public final void setMinPointSize(double value) {
		this.minPointSize = value;
	}

	public final double getFitAspect() {
		return fitAspect;
	}

	public final void setFitAspect(double value) {
		this.fitAspect = value;
	}

	public final boolean isInverted() {
		return inverted;
	}

	public final void setInverted(boolean value) {
		this.inverted = value;
	}

	public final boolean isShowConnectors() {
		return showConnectors;
	}

	public final void setShowConnectors(boolean value) {
		this.showConnectors = value;
	}
}
