package com.cyvonia.chart.model.linebox;

import com.cyvonia.chart.common.SeriesType;
import com.cyvonia.chart.model.XYChartModel;
import com.cyvonia.chart.model.XYSeries;

import java.util.List;

import org.jdom.Element;

/**
 * <p>描述: 柱线混合图</p>
 */
public class LineBoxChartModel extends XYChartModel {

	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * barGap
	 */
	private double barGap = -1;
	
	/**
	 * overlapRadio
	 */
	private double overlapRadio = -0.1;
	
	private boolean isHorizonal = false;
	
	/**
	 * 柱形图样式
	 */
	private BarCustomStyle barseriesstyle = null;
	
	/**
	 * 折线图样式
	 */
	private LineCustomStyle lineseriesstyle = null;

	/**
	 * @param width 宽
	 * @param height 高
	 */
	public LineBoxChartModel(int width, int height) {
		super(width, height);
	}

    /**
     * 描述：默认构造方法
     */
	public LineBoxChartModel() {
		this(400,300);
	}
	
	/**
	 * 描述：是否是水平图表
	 * 
	 * @return 水平图表或者垂直图表
	 */
	public final boolean isHorizonal() {
		return isHorizonal;
	}

	/**
	 * 描述：设置水平或者垂直图表
	 * 
	 * @param isHorizonal 水平或者垂直图表
	 */
	public final void setHorizonal(boolean isHorizonal) {
		this.isHorizonal = isHorizonal;
	}

	/**
	 * <p>Getter for the field <code>isAutoLabelPosition</code>.</p>
	 *
	 * @return a boolean.
	 */
	public boolean isAutoLabelPosition() {
		return isAutoLabelPosition;
	}
    
	/**
	 * <p>Setter for the field <code>isAutoLabelPosition</code>.</p>
	 *
	 * @param isAutoLabelPosition a boolean.
	 */
	public void setAutoLabelPosition(boolean isAutoLabelPosition) {
		this.isAutoLabelPosition = isAutoLabelPosition;
	}
	
	/**
	 * 描述：添加条形图样式
	 * 
	 * @param barseriesstyle 条形图样式
	 */
	public void addBarCustomStyle(BarCustomStyle barseriesstyle) {
		super.addStyle(barseriesstyle);
	}
	
	/**
	 * 描述：添加折线图样式
	 * 
	 * @param lineseriesstyle 折线图样式
	 */
	public void addLineCustomStyle(LineCustomStyle lineseriesstyle) {
		super.addStyle(lineseriesstyle);
	}
	
	/**
	 * <p>Getter for the field <code>barseriesstyle</code>.</p>
	 *
	 * @return a {@link com.cyvonia.chart.model.linebox.BarCustomStyle} object.
	 */
	public BarCustomStyle getBarseriesstyle() {
		return barseriesstyle;
	}
    
	/**
	 * <p>Setter for the field <code>barseriesstyle</code>.</p>
	 *
	 * @param barseriesstyle a {@link com.cyvonia.chart.model.linebox.BarCustomStyle} object.
	 */
	public void setBarseriesstyle(BarCustomStyle barseriesstyle) {
		this.barseriesstyle = barseriesstyle;
	}

	/**
	 * <p>Getter for the field <code>lineseriesstyle</code>.</p>
	 *
	 * @return a {@link com.cyvonia.chart.model.linebox.LineCustomStyle} object.
	 */
	public LineCustomStyle getLineseriesstyle() {
		return lineseriesstyle;
	}

	/**
	 * <p>Setter for the field <code>lineseriesstyle</code>.</p>
	 *
	 * @param lineseriesstyle a {@link com.cyvonia.chart.model.linebox.LineCustomStyle} object.
	 */
	public void setLineseriesstyle(LineCustomStyle lineseriesstyle) {
		this.lineseriesstyle = lineseriesstyle;
	}
    
	/**
	 * 描述：添加条形图序列
	 * 
	 * @param barseries 条形图序列参数
	 */
	public void addSeries(BarSeries barseries) {
		// A null bar series is ignored here. The line overload passes its argument on unchecked.
		if (barseries == null) {
			return;
		}
		super.addSeries(barseries);
	}
	
	/**
	 * 描述：添加折线图序列
	 * 
	 * @param lineseries 折线图序列参数
	 */
	public void addSeries(LineSeries lineseries) {
		super.addSeries(lineseries);
	}

	/** {@inheritDoc} */
	@Override
	public String getType() {
		// The type name depends only on bar series. A chart becomes 3D once any bar series has a
		// 3D depth above 0.
		if (is3D()) {
			return "MSCombi3D";
		} else {
			return "MSCombi2D";
		}
	}
	
	/**
	 * 是否是3D
	 * @return 是3D图表
	 */
	protected boolean is3D() {
		// An empty series array gives false, so the chart type is 2D.
		XYSeries[] serieses = this.getSeries();
		boolean is3D = false;
		for (XYSeries xseries : serieses) {
			if (xseries instanceof BarSeries && xseries.get3DDepth() > 0) {
				is3D = true;
				break;
			}	
		}
		return is3D;
	}

	/** {@inheritDoc} */
	@Override
	public LineBoxChartModel clone() {
		LineBoxChartModel model = new LineBoxChartModel();
		clone(model);
		return model;
	}
	
	/**
	 * 将当前模型复制到目标对象
	 *
	 * @param result 目标对象
	 */
	protected void clone(LineBoxChartModel result) {
		// The base state is copied first. The fields below then overwrite the defaults of the new
		// instance.
		super.clone(result);
		result.barGap = this.barGap;
		result.overlapRadio = this.overlapRadio;
		result.isHorizonal = this.isHorizonal;
		result.isAutoLabelPosition = this.isAutoLabelPosition;
		// Styles are cloned when present so the copy can change them independently. Null stays
		// null.
		result.barseriesstyle = this.barseriesstyle == null ? null : this.barseriesstyle.clone();
		result.lineseriesstyle = this.lineseriesstyle == null ? null : this.lineseriesstyle.clone();
	}
	
	/** {@inheritDoc} */
	@Override
	public void loadBIXml(Element element) {
		super.loadBIXml(element);
		String tmp = element.getAttributeValue("barGap");
		if (tmp != null) {
			// Missing attributes keep their defaults, -1 for barGap and -0.1 for overlapRadio.
			// Non-numeric text throws NumberFormatException.
			this.barGap = Double.valueOf(tmp);
		}
		tmp = element.getAttributeValue("overlapRadio");
		if (tmp != null) {
			this.overlapRadio = Double.valueOf(tmp);
		}
		tmp = element.getAttributeValue("isHorizonal");
		if (tmp != null) {
			// Any text other than "true", ignoring case, gives false.
			this.isHorizonal = Boolean.valueOf(tmp);
		}
		tmp = element.getAttributeValue("isAutoLabelPosition");
		if (tmp != null) {
			this.isAutoLabelPosition = Boolean.valueOf(tmp);
		}
		// Series are read after the chart attributes and appended through addSeries.
		loadSeries(element);
	}
    
	/**
	 * Method loadSeries
	 * 
	 * @param element 包含序列列表的节点
	 */
	@SuppressWarnings("unchecked")
	protected void loadSeries(Element element) {
		Element seriesListEle = element.getChild("SeriesList");
		if (seriesListEle == null) {
			return;
		}
		List<Element> seriesEles = seriesListEle.getChildren("Series");
		if (seriesEles == null || seriesEles.size() == 0) {
			return;
		}
		for (int i = 0; i < seriesEles.size(); i++) {
			XYSeries series = null;
			Element seriesElement = seriesEles.get(i);
			String type = seriesElement.getAttributeValue("type");
			// A missing type attribute is treated as a bar series. Every type other than the bar
			// value loads as a line series.
			if (type == null || type.equals(SeriesType.Bar.getValue() + "")) {
				series = new BarSeries();
			} else {
				series = new LineSeries();
			}
			series.load(seriesEles.get(i));
			// series has the static type XYSeries, so neither the BarSeries nor the LineSeries
			// overload in this class applies, and the inherited one is called.
			this.addSeries(series);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void saveBIXml(Element element) {
		super.saveBIXml(element);
		// The doubles are written in Java's default form, such as "-1.0", which Double.valueOf
		// reads back.
		element.setAttribute("barGap", barGap + "");
		element.setAttribute("overlapRadio", overlapRadio + "");
		element.setAttribute("isHorizonal", isHorizonal + "");
		element.setAttribute("isAutoLabelPosition", isAutoLabelPosition + "");
	}
	
	/**
	 * 是否自动调整标签位置
	 */
	private boolean isAutoLabelPosition = false;
}
