/*
 * Models a warning-band chart on top of the line/bar model. The last bar or line series added is
 * tracked as the warning series. getDatumLines adds the value axis limits to the user-added datum
 * lines and sorts them from highest to lowest. saveBIXml and loadBIXml write and read the same
 * element and attribute names, and clone deep-copies the warning-specific state.
 */
package com.cyvonia.chart.model.warnblock;

import com.cyvonia.chart.common.ChartColor;
import com.cyvonia.chart.common.ChartType;
import com.cyvonia.chart.common.ChartUtil;
import com.cyvonia.chart.model.DatumLineSeries;
import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.linebox.BarSeries;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;
import com.cyvonia.chart.model.linebox.LineSeries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * 预警区间图的模型类<br>
 * 即一个线柱图，其中线的颜色与柱的颜色根据预警的颜色设置不同的范围的预警的颜色</br>
 * 
 */

public class WarnBlockChartModel extends LineBoxChartModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as a BarSeries that is never added to the model. It is later replaced by the last
	 * added bar or line series, or by ID in loadBIXml. clone and saveBIXml dereference it, so it
	 * must never become null.
	 */
	private XYSeries warnSeries = new BarSeries();
	/**
	 * Holds only the user-added lines. The axis-limit lines are rebuilt on each getDatumLines call
	 * and are never stored or saved.
	 */
	private List<DatumLineSeries> datumLines = new ArrayList<DatumLineSeries>();
	/**
	 * Stays null until a setWarnColors overload or loadBIXml sets it; getWarnColors treats null
	 * and empty alike.
	 */
	private List<ChartColor> warnColors = null;
	private Map<Integer,Integer> areaWarnColors = new HashMap<Integer,Integer>();
	// 基准线的颜色，默认为-1
	private int colorDatumLine = -1;
	// 基准线线宽，默认为1
	private double widthDatumLine = 1;
	// 基准线的线型，默认为直线
	private WarnBlockType typeDatumLine = WarnBlockType.Line;

	/**
	 * 返回预警序列。
	 */
	public XYSeries getWarnSeries() {
		return warnSeries;
	}

	public WarnBlockChartModel(){
		super(400,400);
		init();
	}
	
	public WarnBlockChartModel(int width, int height){
		super(width,height);
		init();
	}
	
	private void init(){
		removeAllSeries();
	}
	
	@Override
	public boolean isSupportShowTable() {
		return false;
	}

	@Override
	public boolean isSupportSwap() {
		return false;
	}
	
	
	/**
	 * Dispatches on the runtime type; any other XYSeries type is silently ignored.
	 */
	public void setSeries(XYSeries series) {
		if(series instanceof BarSeries){
			setSeries((BarSeries)series);
		}
		if(series instanceof LineSeries){
			setSeries((LineSeries)series);
		}
	}

	public void setSeries(BarSeries series) {
		if(series==null)
			return;
		this.addSeries(series);
	}

	public void setSeries(LineSeries series) {
		if(series==null)
			return;
		this.addSeries(series);
	}
	
	/**
	 * 向图形添加柱形序列
	 */
	@Override
	public void addSeries(BarSeries series) {
		if(series==null)
			return;
		// This assigns before delegating, while the line overload assigns after; either way, the
		// series added last becomes the warning series.
		warnSeries = series;
		super.addSeries(series);
	}

	/**
	 * 向图形添加折线序列
	 */
	@Override
	public void addSeries(LineSeries series) {
		if(series==null)
			return;
		super.addSeries(series);
		warnSeries = series;
	}
	
	
	/**
	 * The index is not used. A bar or line series is appended through setSeries, and any other
	 * non-null type throws a RuntimeException.
	 */
	@Override
	public void setSeries(int index, XYSeries series) {
		if(series == null)
			return;
		if(series instanceof BarSeries || series instanceof LineSeries){
			setSeries(series);
		} else {
			throw new RuntimeException("\u9884\u8b66\u533a\u95f4\u56fe\u8bbe\u7f6e\u9519\u8bef\u7684\u5e8f\u5217");
		}
	}
	
	
	/**
	 * 返回基准线序列。
	 */
	public List<DatumLineSeries> getDatumLines() {
		// Only the first value axis is used. Its limits become two extra lines with one point per
		// category label.
		double lowerValue = getValueAxes()[0].getScale().getLowerLimit();
		double upperValue = getValueAxes()[0].getScale().getUpperLimit();
		int length = this.getCategoryAxis().getLabels().length;

		DatumLineSeries datumLineLower = new DatumLineSeries();
		DatumLineSeries datumLineUpper = new DatumLineSeries();
		double[] dataLower = new double[length];
		double[] dataUpper = new double[length];
		for (int i = 0; i < length; i++) {
			dataLower[i] = lowerValue;
			dataUpper[i] = upperValue;
		}

		datumLineLower.setData(dataLower);
		datumLineUpper.setData(dataUpper);

		List<DatumLineSeries> list = new ArrayList<DatumLineSeries>();
		list.add(datumLineLower);
		list.add(datumLineUpper);
		for (DatumLineSeries datumLine : datumLines) {
			list.add(datumLine);
		}
		// Example: limits 0 and 100 plus one user line starting at 50 give the order 100, 50, 0.
		List<DatumLineSeries> resultDatumLines = sort(list);
		return resultDatumLines;
	}

	/**
	 * 按首个数据值从大到小对基准线进行排序，返回排序后基准线副本的列表
	 */
	protected List<DatumLineSeries> sort(List<DatumLineSeries> list) {
		DatumLineSeries[] datumLineSeries = new DatumLineSeries[list.size()];
		Iterator<DatumLineSeries> iterator = list.iterator();

		int i = 0;
		while (iterator.hasNext()) {
			datumLineSeries[i] = iterator.next();
			i++;
		}

		// Exchange sort: slot j ends up holding the largest first value from position j onward.
		// Example: first values [0, 100, 50] become [100, 0, 50] at j=0 and [100, 50, 0] at j=1.
		// Lines with null or empty data are skipped by every comparison, so they keep their input
		// position.
		for (int j = 0; j < list.size() - 1; j++) {
			for (int k = j + 1; k < list.size(); k++) {
				double[] dataJ = datumLineSeries[j].getData();
				double[] dataK = datumLineSeries[k].getData();
				if (dataJ != null && dataJ.length > 0 && dataK != null && dataK.length > 0) {
					// The <= test also swaps equal first values, so ties may change order. Only
					// swapped entries are stored as clones; unswapped ones are the input objects.
					if (dataJ[0] <= dataK[0]) {
						DatumLineSeries datumLineSeriesTemp = datumLineSeries[j].clone();
						datumLineSeries[j] = datumLineSeries[k].clone();
						datumLineSeries[k] = datumLineSeriesTemp.clone();
					}
				}
			}
		}
		List<DatumLineSeries> listResult = new ArrayList<DatumLineSeries>();
		for (int j = 0; j < datumLineSeries.length; j++) {
			listResult.add(datumLineSeries[j]);
		}
		return listResult;
	}

	/**
	 * 清空所有基准线
	 */
	public void removeAllDatumLine() {
		datumLines.clear();
	}

	/**
	 * 添加一条基准线
	 * 
	 * @param datumLineSeries
	 */
	public void addDatumLine(DatumLineSeries datumLineSeries) {
		if (datumLineSeries == null) {
			return;
		}
		datumLines.add(datumLineSeries);
	}

	@Override
	public String getType() {
		return ChartType.WarnBlock.getValue();
	}

	/**
	 * 返回颜色列表。
	 */
	public int[] getWarnColors() {
		// An unset or empty list gives a zero-length array, never null.
		int[] colors = null;
		if (warnColors == null || warnColors.size() == 0) {
			colors = new int[0];
			return colors;
		}
		colors = new int[warnColors.size()];
		for (int i = 0; i < warnColors.size(); i++) {
			colors[i] = ChartUtil.createTransColor(warnColors.get(i).getTransparent(), warnColors.get(i).getValue());
		}
		return colors;
	}

	/**
	 * 设置预警颜色列表
	 * 
	 * @param colors
	 */
	public void setWarnColors(int[] colors) {
		// A null array leaves the current colors as they are. Any other array, even an empty one,
		// replaces the whole list.
		if (colors == null) {
			return;
		}
		warnColors = new ArrayList<ChartColor>();
		for (int color : colors) {
			warnColors.add(new ChartColor(color));
		}
	}

	/**
	 * 设置预警色
	 * @param colors
	 * @param transparent
	 */
	public void setWarnColors(int[] colors, int transparent) {
		if (colors == null) {
			return;
		}
		warnColors = new ArrayList<ChartColor>();
		for (int color : colors) {
			warnColors.add(new ChartColor(color, transparent));
		}
	}
	
	
	
	/**
	 * 设置指定区间的预警色
	 * 
	 * @param index 区间编号
	 * @param color
	 */
	public void setWarnColorsAreaByNo(int index ,int color) {
		areaWarnColors.put(index, color);
	}
	 
	/**
	 * 返回各区间的预警色。
	 */
	public Map<Integer,Integer> getWarnColorsArea() {
		 // Returns the live map, so a caller's changes alter this model and what saveBIXml writes.
		 return areaWarnColors;
	}

	/**
	 * 返回基准线颜色
	 * 
	 * @return int
	 */
	public int getColorDatumLine() {
		return colorDatumLine;
	}

	/**
	 * 设置基准线颜色
	 * 
	 * @param colorDatumLine
	 */
	public void setColorDatumLine(int colorDatumLine) {
		this.colorDatumLine = colorDatumLine;
	}

	/**
	 * 返回基准线宽度
	 */
	public double getWidthDatumLine() {
		return widthDatumLine;
	}

	/**
	 * 设置基准线宽度
	 */
	public void setWidthDatumLine(double widthDatumLine) {
		this.widthDatumLine = widthDatumLine;
	}

	/**
	 * 返回基准线类型
	 */
	public WarnBlockType getTypeDatumLine() {
		return typeDatumLine;
	}

	/**
	 * 设置基准线类型
	 */
	public void setTypeDatumLine(WarnBlockType typeDatumLine) {
		this.typeDatumLine = typeDatumLine;
	}

	/**
	 * 深度克隆。
	 */
	@Override
	public WarnBlockChartModel clone() {
		// The copy is built with the 400x400 constructor, then passed to the parent's clone(model)
		// before this class's fields are copied.
		WarnBlockChartModel model = new WarnBlockChartModel();
		super.clone(model);
		// A null color list stays null in the copy, because the new model starts with null.
		if(warnColors!=null){
			model.warnColors = new ArrayList<ChartColor>();
			Iterator<ChartColor> it = warnColors.iterator();
			while(it.hasNext()){
				ChartColor color = it.next();
				model.warnColors.add(color.clone());
			}
		}
		model.areaWarnColors = new HashMap<Integer,Integer>(this.areaWarnColors);
		model.colorDatumLine = this.colorDatumLine;
		model.widthDatumLine = this.widthDatumLine;
		model.typeDatumLine = this.typeDatumLine;
		model.warnSeries = this.warnSeries.clone();
		model.datumLines = new ArrayList<DatumLineSeries>();
		Iterator<DatumLineSeries> iterator = datumLines.iterator();
		while (iterator.hasNext()) {
			DatumLineSeries datumLine = iterator.next();
			model.datumLines.add(datumLine.clone());
		}
		return model;
	}
	
	@Override
	public void loadBIXml(Element xs) {
		super.loadBIXml(xs);
		// 加载预警序列
		String idx = xs.getAttributeValue("warnBlockSeries");
		if(idx!=null){
			XYSeries x[] = this.getSeries();
			int len = x.length;
			for(int i=0; i<len; i++){
				XYSeries xy = x[i];
				if(idx.equals(xy.getID()))
				this.warnSeries = xy;
			}
		}
		
		// 加载预警色
		Element colors = xs.getChild("WarnColors");
		// A WarnColors element replaces the whole list; with no Color children, the list becomes
		// empty.
		if(colors!=null){
			List<?> c = colors.getChildren("Color");
			if(c!=null){
				this.warnColors = new ArrayList<ChartColor>();
				for(int i=0; i<c.size(); i++){
					Element cx = (Element) c.get(i);
					ChartColor cc = new ChartColor();
					cc.load(cx);
					this.warnColors.add(cc);
				}
			}
		}
		// 加载区间预警色
		Element areaColors = xs.getChild("AreaWarnColors");
		// Area colors are merged into the existing map without clearing it. A missing or
		// non-numeric index or color attribute throws NumberFormatException.
		if(areaColors!=null){
			List<?> c = areaColors.getChildren("Color");
			for(int i=0; i<c.size(); i++){
				Element cx = (Element) c.get(i);
				areaWarnColors.put(Integer.valueOf(cx.getAttributeValue("index")), Integer.valueOf(cx.getAttributeValue("color")));
			}
		}
		// 加载基准线颜色、线宽和线型
		String s = xs.getAttributeValue("colorDatumLine");
		if(s!=null){
			colorDatumLine = Integer.parseInt(s);
		}
		s = xs.getAttributeValue("widthDatumLine");
		if(s!=null){
			widthDatumLine = Double.parseDouble(s);
		}
		s = xs.getAttributeValue("typeDatumLine");
		if(s!=null){
			typeDatumLine = WarnBlockType.getType(s);
		}
		// 加载基准线
		Element dl = xs.getChild("DatumLineSeriesList");
		// If a DatumLineSeriesList is present, the user lines are cleared first; if it is absent,
		// they are left untouched.
		if(dl!=null){
			List<?> dll = dl.getChildren("DatumLineSeries");
			if(dll!=null){
				datumLines.clear();
				for(int i=0; i<dll.size(); i++){
					Element e = (Element) dll.get(i);
					DatumLineSeries dlx = new DatumLineSeries();
					dlx.load(e);
					this.datumLines.add(dlx);
				}
			}
		}
	}
	
	@Override
	public void saveBIXml(Element xs) {
		super.saveBIXml(xs);
		xs.setAttribute("warnBlockSeries", warnSeries.getID());
		// 预警色
		Element colors = new Element("WarnColors");
		// The element is written even when the list is null, so a reload gives an empty list
		// instead; getWarnColors returns a zero-length array either way.
		if(warnColors!=null){
			Iterator<ChartColor> x = warnColors.iterator();
			while(x.hasNext()){
				ChartColor cc = x.next();
				Element cx = new Element("Color");
				cc.save(cx);
				colors.addContent(cx);
			}
		}
		xs.addContent(colors);
		// 区间预警色
		Element areaColors = new Element("AreaWarnColors");
		Iterator<Integer> keys = areaWarnColors.keySet().iterator();
		while(keys.hasNext()){
			Integer key = keys.next();
			Element cx = new Element("Color");
			// Decimal strings, which loadBIXml reads back with Integer.valueOf.
			cx.setAttribute("index", key + "");
			cx.setAttribute("color", areaWarnColors.get(key) + "");
			areaColors.addContent(cx);
		}
		xs.addContent(areaColors);
		// 基准线颜色、线宽和线型
		xs.setAttribute("colorDatumLine", colorDatumLine + "");
		xs.setAttribute("widthDatumLine", widthDatumLine + "");
		xs.setAttribute("typeDatumLine", typeDatumLine.getValue());
		// 保存基准线
		Element dl = new Element("DatumLineSeriesList");
		Iterator<DatumLineSeries> i = datumLines.iterator();
		while(i.hasNext()){
			DatumLineSeries dls = i.next();
			Element dlx = new Element("DatumLineSeries");
			dls.save(dlx);
			dl.addContent(dlx);
		}
		xs.addContent(dl);
	}
}
