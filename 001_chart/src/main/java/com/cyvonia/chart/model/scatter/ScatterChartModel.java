/*
 * Models a scatter chart on top of XYChartModel, adding its own value X axis and a quadrant colour
 * set. It takes the Y axis from the parent's first value axis and narrows the series list to
 * scatter series. Saving and loading let the parent go first and then handle the XAxis and
 * Quadrant child elements. Loading also rebuilds scatter series from SeriesList.
 */
package com.cyvonia.chart.model.scatter;

import com.cyvonia.chart.common.SeriesType;
import com.cyvonia.chart.model.XYChartModel;
import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.axes.ValueAxis;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 散点图模型
 * 
 */
public class ScatterChartModel extends XYChartModel {

	private static final long serialVersionUID = 1L;

	private ValueAxis xAxis = new ValueAxis();

	private Quadrant quadrant = new Quadrant();// 象限

	public ScatterChartModel() {
		this(400, 400);
	}

	public ScatterChartModel(int width, int height) {
		super(width, height);
	}

	/**X轴*/
	public ValueAxis getXAxis() {
		return xAxis;
	}

	@Override
	public boolean isSupportSwap() {
		return false;
	}

	/**Y轴*/
	public ValueAxis getYAxis() {
		// Takes element 0 of the parent's value axes, so at least one value axis must exist or the
		// array access throws.
		ValueAxis axis = this.getValueAxes()[0];
		return axis;
	}

	@Deprecated
	public Quadrant getQuadrant() {
		return quadrant;
	}

	/** 添加序列 */
	public void addSeries(ScatterSeries series) {
		super.addSeries(series);
	}

	/** 得到序列 */
	@Override
	public ScatterSeries[] getSeries() {
		ArrayList<ScatterSeries> list = new ArrayList<ScatterSeries>();
		XYSeries[] oss = super.getSeries();
		// 从所有序列中筛选出散点序列
		int c = oss.length;
		for (int i = 0; i < c; i++) {
			XYSeries os = oss[i];
			// Selection is by type code rather than by class; ScatterSeries reports this code, and
			// any series reporting it is cast to ScatterSeries.
			if (os.getType() == SeriesType.Scatter.getValue()) {
				list.add((ScatterSeries) os);
			}
		}
		return list.toArray(new ScatterSeries[0]);
	}

	/** 得到这个图形的类型 */
	@Override
	public String getType() {
		return "Scatter";
	}

	/** 保存模型配置 */
	@Override
	public void saveBIXml(org.jdom.Element pNode) {
		super.saveBIXml(pNode);
		org.jdom.Element xNode = new org.jdom.Element("XAxis");
		this.xAxis.save(xNode);
		pNode.addContent(xNode);

		org.jdom.Element qNode = new org.jdom.Element("Quadrant");
		this.quadrant.save(qNode);
		pNode.addContent(qNode);
	}

	@Override
	public void loadBIXml(Element pNode) {
		super.loadBIXml(pNode);

		// getChild returns null when XAxis or Quadrant is absent, and Quadrant.load returns at
		// once on a null node.
		Element xNode = pNode.getChild("XAxis");
		this.xAxis.load(xNode);

		Element qNode = pNode.getChild("Quadrant");
		this.quadrant.load(qNode);

		loadScatterSeries(pNode);
	}

	private void loadScatterSeries(Element pNode) {
		Element seriesNode = pNode.getChild("SeriesList");
		if (seriesNode == null) {
			return;
		}
		List<?> cList = seriesNode.getChildren("Series");
		if ((cList != null) && (cList.size() != 0)) {
			for (int i = 0; i < cList.size(); ++i) {
				// Each Series child becomes a new ScatterSeries whatever type attribute it
				// carries, and series are added in document order.
				ScatterSeries series = new ScatterSeries();
				series.load((Element) cList.get(i));
				addSeries(series);
			}
		}
	}

	/** 克隆一个模型 */
	@Override
	public ScatterChartModel clone() {
		ScatterChartModel my = new ScatterChartModel();
		// The copy is built at the default 400 by 400 size first; super.clone then fills the
		// parent state, and the axis and quadrant are replaced with their own clones.
		super.clone(my);
		my.xAxis = this.xAxis.clone();
		my.quadrant = this.quadrant.clone();
		return my;
	}

}
