/*
 * Holds the state of a heat map chart and writes it to or reads it from a JDOM element. The state
 * is made of the angles, an expansion distance and a list of expansion indexes, the row labels,
 * two category axes and one HeatMapSeries. clone makes a deep copy. saveBIXml writes the labels
 * twice: once as a comma-joined attribute and once as a Labels child list. loadBIXml reads the
 * attribute first and then replaces the result with the child list when that list exists. Grid
 * colour and grid width are not stored here; they are read from and written to the inherited
 * border.
 */
package com.cyvonia.chart.model.heatmap;

import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.axes.CategoryAxis;
import com.cyvonia.xlib.utils.StringUtil;

import java.math.BigDecimal;
import java.util.List;

import org.jdom.Element;

/**
 * 热力图模型类(统计学图)
 *
 */
public class HeatMapChartModel extends BaseChartModel {

	/**
	 * 序列化版本id
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 起始角度
	 */
	private int startAngle = 0;
	/**
	 * 俯瞰角度
	 */
	private int lookOverAngle = 45;
	/**
	 * 序列
	 */
	private HeatMapSeries series = new HeatMapSeries();
	/**
	 * 分裂性距离
	 */
	private int expendDistance = 0;
	/**
	 * 分裂Index
	 */
	private int[] expendIndexs = new int[] {};

	/**
	 * 构造方法
	 * 
	 * @param width 长
	 * @param height 高
	 */
	public HeatMapChartModel(int width, int height) {
		// The body runs after the field initializers, so these category axes, each with line width
		// 2, are the ones the model starts with.
		super(width, height);
		xAxis = new CategoryAxis();
	    xAxis.setLineWidth(2);
	    yAxis = new CategoryAxis();
	    yAxis.setLineWidth(2);
	}

	/**
	 * 构造方法
	 */
	public HeatMapChartModel() {
		// Falls back to a 300 by 300 chart.
		this(300, 300);
	}

	/**
	 * Getters and Setters
	 */
	public HeatMapSeries getSeries() {
		return series;
	}


	/**
	 * <p>
	 * Getter for the field <code>labels</code>.
	 * </p>
	 *
	 * @return an array of {@link java.lang.String} objects.
	 */
	public String[] getLabels() {
		// Replaces a null array with a single empty label, so this getter never returns null.
		if (this.labels == null) {
			this.labels = new String[] { "" };
		}
		return labels;
	}

	/**
	 * <p>
	 * Setter for the field <code>labels</code>.
	 * </p>
	 *
	 * @param labels
	 *            an array of {@link java.lang.String} objects.
	 */
	public void setLabels(String[] labels) {
		this.labels = labels;
	}

	/**
	 * <p>
	 * Getter for the field <code>xAxis</code>.
	 * </p>
	 *
	 * @return a {@link com.cyvonia.chart.model.axes.CategoryAxis} object.
	 */
	public final CategoryAxis getXAxis() {
		return xAxis;
	}
    
     /**
	  * <p>
	  * Setter for the field <code>xAxis</code>.
	  * </p>
	  *
	  * @param xAxis a {@link com.cyvonia.chart.model.axes.CategoryAxis} object.
	  */
	public final void setXAxis(CategoryAxis xAxis) {
		this.xAxis = xAxis;
	}

	
	/**
	 * <p>
	 * Getter for the field <code>yAxis</code>.
	 * </p>
	 *
	 * @return a {@link com.cyvonia.chart.model.axes.CategoryAxis} object.
	 */
	public final CategoryAxis getYAxis() {
		return yAxis;
	}
	
	 /**
	  * <p>
	  * Setter for the field <code>yAxis</code>.
	  * </p>
	  *
	  * @param yAxis a {@link com.cyvonia.chart.model.axes.CategoryAxis} object.
	  */
	public final void setYAxis(CategoryAxis yAxis) {
		this.yAxis = yAxis;
	}

	/** {@inheritDoc} */
	@Override
	public String getType() {
		return "HeatMap";
	}
	
	/** {@inheritDoc} */
	@Override
	public HeatMapChartModel clone() {
		// The fresh model's constructor axes are overwritten below by clones. The arrays are
		// copied so that edits to the copy's indexes or labels do not reach this model.
		HeatMapChartModel model = new HeatMapChartModel();
		super.clone(model);
		model.expendDistance = this.expendDistance;
		model.expendIndexs = new int[expendIndexs.length];
		System.arraycopy(this.expendIndexs, 0, model.expendIndexs, 0, this.expendIndexs.length);
		model.labels = new String[this.labels.length];
		System.arraycopy(this.labels, 0, model.labels, 0, this.labels.length);
		model.lookOverAngle = this.lookOverAngle;
		model.series = this.series.clone();
		model.startAngle = this.startAngle;
		model.xAxis = this.xAxis.clone();
		model.yAxis = this.yAxis.clone();
		return model;
	}

	/** {@inheritDoc} */
	@Override
	public void saveBIXml(Element element) {
		super.saveBIXml(element);
		element.setAttribute("expendDistance", this.expendDistance + "");
		// Joins with a leading comma that replaceFirst then strips. For example, {1,3} gives
		// ",1,3" and then "1,3", while an empty array gives "".
		String expstr = "";
		for (int va : expendIndexs) {
			expstr += "," + va;
		}
		element.setAttribute("expendIndexs", expstr.replaceFirst(",", ""));
		// String concatenation writes a null label as the text null in this attribute.
		String lle = "";
		for (String le : this.labels) {
			lle += "," + le;
		}
		element.setAttribute("labels", lle.replaceFirst(",", ""));
		Element labelList = new Element("Labels");
		element.addContent(labelList);
		// Writes one Label per entry and leaves out the value attribute for null entries, so
		// loading reads those entries back as null.
		for (String le : this.labels) {
			Element label = new Element("Label");
			labelList.addContent(label);
			if (le != null) {
				label.setAttribute("value", le);
			}
		}
		element.setAttribute("lookOverAngle", this.lookOverAngle + "");
		element.setAttribute("startAngle", this.startAngle + "");

		// 保存序列
		Element seriesList = new Element("SeriesList");
		element.addContent(seriesList);
		Element seriesEle = new Element("Series");
		seriesList.addContent(seriesEle);
		HeatMapSeries series = this.getSeries();
		series.save(seriesEle);
	}

	/** {@inheritDoc} */
	@Override
	public void loadBIXml(Element element) {
		super.loadBIXml(element);

		// A missing attribute keeps the current value, while malformed text makes Integer.valueOf
		// throw NumberFormatException.
		String tmp = element.getAttributeValue("expendDistance");
		if (tmp != null) {
			this.expendDistance = Integer.valueOf(tmp);
		}
		tmp = element.getAttributeValue("expendIndexs");
		// When the attribute is empty, the previous array is kept. Otherwise "1,3" becomes {1,3}.
		if (!StringUtil.isEmpty(tmp)) {
			String[] expendIndexStrs = tmp.split(",");
			expendIndexs = new int[expendIndexStrs.length];
			for (int i = 0; i < expendIndexStrs.length; i++) {
				expendIndexs[i] = Integer.valueOf(expendIndexStrs[i]);
			}
		}

		tmp = element.getAttributeValue("labels");
		if (tmp != null) {
			// The limit of -1 keeps trailing empty strings, so "a,," becomes {"a","",""}.
			this.labels = tmp.split(",", -1);
		}
		// When a Labels list is present, it replaces whatever the attribute produced.
		Element labelList = element.getChild("Labels");
		if (labelList != null) {
			@SuppressWarnings("unchecked")
			List<Element> labelEles = labelList.getChildren("Label");
			this.labels = new String[labelEles.size()];
			for (int i = 0; i < labelEles.size(); i++) {
				this.labels[i] = labelEles.get(i).getAttributeValue("value");
			}
		}
		tmp = element.getAttributeValue("lookOverAngle");
		if (tmp != null) {
			this.lookOverAngle = Integer.valueOf(tmp);
		}

		tmp = element.getAttributeValue("startAngle");
		if (tmp != null) {
			// 兼容性，之前有小数的情况
			this.startAngle = new BigDecimal(tmp).intValue();
		}

		// 获取序列
		Element seriesListEle = element.getChild("SeriesList");
		// If there is no SeriesList, or it holds no Series, the current series is kept.
		if (seriesListEle == null) {
			return;
		}
		@SuppressWarnings("unchecked")
		List<Element> seriesEles = seriesListEle.getChildren("Series");
		if (seriesEles == null || seriesEles.size() == 0) {
			return;
		}
		// Only the first Series element is read. The new series replaces the field only after its
		// load returns.
		Element ele = seriesEles.get(0);
		HeatMapSeries series = new HeatMapSeries();
		series.load(ele);
		this.series = series;
	}
	
	/**
	 * 获取网格颜色
	 */
	public int getGridColor() {
		// The grid colour and grid width are the colour and width of the inherited border.
		return this.getBorder().getColor();
	}
	
	/**
	 * 设置网格颜色
	 */
	public void setGridColor(int color) {
		this.getBorder().setColor(color);
	}
	
	/**
	 * 获取网格线宽
	 */
	public double getGridWidth() {
		return this.getBorder().getWidth();
	}
	
	/**
	 * 设置网格线宽
	 */
	public void setGridWidth(double width) {
		this.getBorder().setWidth(width);
	}

	/*RowLabels*/
	private String[] labels = {""};
	/*ColunmLabels*/
	private CategoryAxis xAxis;
	private CategoryAxis yAxis;
}
