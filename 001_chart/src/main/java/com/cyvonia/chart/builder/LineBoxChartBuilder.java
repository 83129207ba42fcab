/*
 * Turns a LineBoxChartModel into a JDOM element tree for a combined bar-and-line chart. buildChart
 * picks the plot_type from the model's horizontal and group-series flags. buildData either hands
 * off to the parent or, when the model asks for automatic label position, runs buildLineBoxData.
 * That method sorts the line series into the lists field through compareSeriesValue and
 * insertSort. It then writes every non-line series in model order, followed by the sorted line
 * series, giving each line series a data-label anchor that cycles through nine positions. The
 * lists field is the state shared between the sort and the second writing pass.
 */
package com.cyvonia.chart.builder;

import com.cyvonia.chart.common.LineType;
import com.cyvonia.chart.common.Marker;
import com.cyvonia.chart.model.Label;
import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.area.AreaSeries;
import com.cyvonia.chart.model.linebox.BarSeries;
import com.cyvonia.chart.model.linebox.BarStyle;
import com.cyvonia.chart.model.linebox.BarType;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;
import com.cyvonia.chart.model.linebox.LineSeries;
import com.cyvonia.chart.model.scatter.ScatterSeries;
import com.cyvonia.chart.model.stack.StackSeries;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * 
 * 折柱混合图表Builder
 * 
 */
public class LineBoxChartBuilder extends XYChartBuilder
{
	/**
	 * Line series in the order built by insertSort; buildLineBoxData reads it for its second pass.
	 * This class only ever adds to it, so each run of compareSeriesValue appends to whatever it
	 * already holds.
	 */
	private List<LineSeries> lists = new ArrayList<LineSeries>();
	/**
	 * 建立chart节点
	 * @param charts
	 * @return
	 */
	protected Element buildChart(org.jdom.Element charts)
	{
		// The parent builds the chart element; the lines below only decide its plot_type.
		Element chart = super.buildChart(charts);
		// Horizontal models get CategorizedHorizontal, others CategorizedVertical. When
		// group-series is also set, the direct setAttribute call replaces that with the matching
		// CategorizedBySeries value, so horizontal plus grouped gives
		// CategorizedBySeriesHorizontal.
		if(((LineBoxChartModel)model).isHorizonal()){
			this.setAttribute(chart, "plot_type", "CategorizedHorizontal");
			if(((LineBoxChartModel)model).isGroupSeries()){
				chart.setAttribute("plot_type","CategorizedBySeriesHorizontal");
			}
		}
		else{
			this.setAttribute(chart, "plot_type", "CategorizedVertical");
			if(((LineBoxChartModel)model).isGroupSeries()){
				chart.setAttribute("plot_type", "CategorizedBySeriesVertical");
			}
		}
		return chart;
	}
	/**
	 * 建立数据源节点
	 * @param chart
	 * @return
	 */
	protected Element buildData(Element chart)
	{
		LineBoxChartModel model = (LineBoxChartModel) this.model;
		// Only the auto-label-position mode uses the sorted line-series layout; otherwise the
		// parent's data builder handles all series.
		if(model.isAutoLabelPosition()){
			return this.buildLineBoxData(chart);
		}
		return super.buildData(chart);
	}
	/**
	 * 比较系列数据大小
	 */
	protected void compareSeriesValue()
	{
		LineBoxChartModel model = (LineBoxChartModel) this.model;
		// Series of any other type are skipped here and are written by the first pass of
		// buildLineBoxData.
		for(XYSeries series : model.getSeries()){
			if(series instanceof LineSeries){
				insertSort((LineSeries) series);
			}
		}
	}
	/**
	 * list排序
	 * @param series
	 */
	protected void insertSort(LineSeries series)
	{
		// index stops at the first entry that is larger than the new series at some position, so
		// the new series goes after every leading entry it matches or exceeds point by point.
		// Example: with lists [1,2], [3,4] and new series [2,3], the first entry passes (1<=2,
		// 2<=3) and index becomes 1. The second fails at 3>2, so the series is inserted at 1.
		int index = 0;
		for(LineSeries ls : lists){
			double[] lsData = ls.getData();
			double[] sData = series.getData();
			boolean big = true;
			// The comparison runs over the listed series' length, so the new series needs at least
			// that many points; a listed entry with no points never counts as larger and is passed
			// over.
			for(int i = 0; i < lsData.length; i++){
				if(lsData[i] <= sData[i]){
					big = true;
				}
				else{
					big = false;
					break;
				}
			}
			// A series that is smaller than an entry at even one point is placed before that
			// entry, even if it is larger everywhere else.
			if(!big){
				break;
			}
			index ++;
		}
		lists.add(index, series);
	}
	/**
	 * 建立折柱混合图数据节点
	 * @param chart
	 * @return
	 */
	protected Element buildLineBoxData(Element chart)
	{
		// All series, bars first and line series after, are appended as series children of this
		// single data element.
		Element data = this.addChildElement("data", chart);
		LineBoxChartModel model = (LineBoxChartModel) this.model;

		if(model.getPalette()!=null)
			data.setAttribute("palette", String.valueOf(model.getPalette().getName()));
		if(model.getHatchpalette() != null){
			data.setAttribute("hatch_palette",String.valueOf(model.getHatchpalette().getName()));
		}
		this.buildBeforeData(data);
		
		XYSeries[] series = model.getSeries();
		String[] labels = model.getCategoryAxis().getLabels();
		
		//对所有的折线系列从小到大排序
		this.compareSeriesValue();
		//构建非折线系列
		for(int i = 0; i < series.length; i++){
			double[] datas = series[i].getData();
			XYSeries xys = series[i];
			// This pass writes only non-line series; line series are emitted later in sorted
			// order.
			if(!(xys instanceof LineSeries)){
				Element s = this.addChildElement("series", data);
				int[] colors = xys.getColors();
				// A color of -1 means no series color attribute is written.
				if(xys.getColor() != -1) s.setAttribute("color", getColor(xys.getColor()));
				this.buildAttributes(s, xys.getSeriesAttribute());
				if(xys.getStyle()!=null){
					s.setAttribute("style", xys.getStyle().getName());
				}
				if(xys.getPalette() != null) s.setAttribute("palette", String.valueOf(xys.getPalette().getName()));
				s.setAttribute("opacity", String.valueOf(xys.getTransparent()));
				
				buildAnimation(s,xys.getAnimation());
				
				// An empty hint produces no tooltip element.
				if(xys.getHint().length() > 0)
				{
					Element tooltip = this.buildTooltip(s, xys.getHint());
					if(xys.getHintStyle()!=null)
						tooltip.setAttribute("style", String.valueOf(xys.getHintStyle().getName()));
				}
				
				if (xys.isShowValueLabel())
				{
					if(xys.getLabel()!=null){
						// A label with empty text is built together with the series label format,
						// a label with text is used on its own, and with no label object only the
						// format is used.
						if(xys.getLabel().getText().equals(""))
							this.buildDataLabel(s, xys.getLabel(),xys.getLabelFormat());
						else
							this.buildDataLabel(s, xys.getLabel());
					}	
					else
						this.buildDataLabel(s, xys.getLabelFormat());
				}
				
				s.setAttribute("name", xys.getName());
				
				if (xys.getReferAxis().length() > 0)
				{
					s.setAttribute("y_axis", xys.getReferAxis());
				}
				// Any series with a positive depth turns on the inherited 3D flag for the whole
				// chart.
				if(xys.get3DDepth() > 0){
					this.enable3D = true;
				}
				if(xys.getMarkerStyle() != null){
					Element mark = this.addChildElement("marker", s);
					mark.setAttribute("style", String.valueOf(xys.getMarkerStyle().getName()));
					mark.setAttribute("enabled", String.valueOf(true));
				}
				//类型
				if(xys instanceof BarSeries){
					s.setAttribute("type", "Bar");
					if(xys.getHatchpalette() != null) s.setAttribute("hatch_palette",String.valueOf(xys.getHatchpalette().getName()));
					if(xys.getHatchtype() != null) s.setAttribute("hatch_type", String.valueOf(xys.getHatchtype().toString()));
					if(((BarSeries) xys).isMultiColor()){
						// Multi-color bars replace any palette written above with Default.
						s.setAttribute("palette", "Default");
					}
					BarStyle barStyle = ((BarSeries) xys).getBarStyle();
					// The four known bar styles are written by name. For any other value, AquaDark
					// is written only when the model has no bar-series style, and the series' own
					// style, if present, then overrides it.
					if(barStyle == BarStyle.Normal){
						s.setAttribute("style","Normal");
					}
					else if(barStyle == BarStyle.AquaLight){
						s.setAttribute("style","AquaLight");
					}
					else if(barStyle == BarStyle.Silver){
						s.setAttribute("style", "Silver");
					}
					else if(barStyle == BarStyle.AquaDark){
						s.setAttribute("style", "AquaDark");
					}
					else{
						if(model.getBarseriesstyle()==null) s.setAttribute("style", "AquaDark"); //默认
						if(xys.getStyle()!=null){
							s.setAttribute("style", xys.getStyle().getName());
						}
					}
					// A bar type outside these four leaves shape_type unset.
					BarType barType = ((BarSeries) xys).getBarType();
					if(barType == BarType.Box){
						s.setAttribute("shape_type", "Box");
					}
					else if(barType == BarType.Cone){
						s.setAttribute("shape_type", "Cone");
					}
					else if(barType == BarType.Cylinder){
						s.setAttribute("shape_type", "Cylinder");
					}
					else if(barType == BarType.Pyramid){
						s.setAttribute("shape_type", "Pyramid");
					}
				}else if(xys instanceof LineSeries){
					if(((LineSeries) xys).getLineType() == LineType.Curve){
						s.setAttribute("type", "Spline");
					}
					else if(((LineSeries) xys).getLineType() == LineType.Step){
						s.setAttribute("type", "StepLineForward");
					}
					else{
						s.setAttribute("type", "Line");
					}
					if(series[i] instanceof ScatterSeries){
						s.setAttribute("type", "Bubble");
					}
				}else if(xys instanceof AreaSeries){
					s.setAttribute("type", "Area");
				}else if(xys instanceof StackSeries){
					// Stack series get no type attribute. Instead, the axis element they refer to,
					// looked up in the inherited axes map, is switched to Stacked mode; if that
					// axis is not in the map, nothing is changed.
					if(axes.containsKey(xys.getReferAxis()))
					this.setAttribute(axes.get(xys.getReferAxis()), "mode", "Stacked");
				}
				
				// One point is written per data value. A name is added only while j is within the
				// category labels, and a color only while j is within the colors array.
				for(int j = 0; j < datas.length; j++){
					Element point = this.addChildElement("point", s);
					point.setAttribute("y", String.valueOf(datas[j]));
					if(j < labels.length){
						point.setAttribute("name", labels[j]);
					}
					if(colors != null){
						if(j < colors.length){
							point.setAttribute("color", this.getColor(colors[j]));
						}
					}
					
					//设置某一点的风格
					if(xys.getMapStyle().get(j) != null)
					{
						point.setAttribute("style", xys.getMapStyle().get(j).getName());
					}
					//设置某一点的颜色
					if(xys.getColorPoint().get(j) != null){
						// A per-point color set here overrides the color taken from the colors
						// array just above.
						point.setAttribute("color", this.getColor(xys.getColorPoint().get(j)));
					}
					
					//设置某一点的标签
					if(xys.getLabelFormatPoint().get(j) != null){
						// The per-point label format is written as its string form, and the
						// per-point label style is applied only when such a format exists.
						Element dataLabel = this.buildDataLabel(point, String.valueOf(xys.getLabelFormatPoint().get(j)));
						if(xys.getLabelStyles().get(j)!=null)
							dataLabel.setAttribute("style", String.valueOf(xys.getLabelStyles().get(j).getName()));
					}
					
					if(xys.getHintPoint().get(j) != null){
						Element tip = this.buildTooltip(point, String.valueOf(xys.getHintPoint().get(j)));
						if(xys.getHintStyles().get(j)!=null)
							tip.setAttribute("style", String.valueOf(xys.getHintStyles().get(j).getName()));
					}
					
					//设置某一点的属性
					if(xys.getPointAttribute().get(j) != null){
						Map<String, String> pointMap = xys.getPointAttribute().get(j);
						buildAttributes(point, pointMap);
					}
					//设置某一点的填充的风格
					if(xys.getHatchtypePoint().get(j) != null){
						point.setAttribute("hatch_type", String.valueOf(xys.getHatchtypePoint().get(j).toString()));
					}
					
					// Hashtable rejects null values, so the series name, ID and any category label
					// used here must be non-null. In this pass seriesIndex is the position in the
					// model's series array.
					Map<String,Object> params = new Hashtable<String,Object>();
					params.put("labelIndex", j);
					params.put("seriesIndex", i);
					if(j < labels.length)
						params.put("xLabel", model.getCategoryAxis().getLabels()[j]);
					params.put("seriesName", xys.getName());
					params.put("value", xys.getData()[j]);
					params.put("seriesID", xys.getID());
					
					//添加自定义字段绑定事件参数
					Map<String,String[]> cf = model.getCustomFields();
					// putAll first stores each custom field's whole array, and the loop then
					// replaces each one with its j-th element. Every custom field array must
					// therefore have at least as many entries as the series has points.
					params.putAll(cf);
					Object[] names = cf.keySet().toArray();
					for(int k=0;k<names.length;k++){
						String n = (String) names[k];
						params.put(n, cf.get(n)[j]);
					}
					
					this.addEventParams(point, params);
					// Per-point markers from the series' marker map are used only for series that
					// are neither line nor scatter; the other branch builds a default marker from
					// the symbol settings.
					if(!(xys instanceof LineSeries) && !(xys instanceof ScatterSeries)){
						//设置某一点的标记
						if(xys.getMapMarker().get(j) != null)
						{		
							Marker marker = xys.getMapMarker().get(j);
							Element mark = this.addChildElement("marker", point);
							mark.setAttribute("enabled", "true");
							
							mark.setAttribute("style",marker.getName());
						}
						//设置某一点的填充的风格
						if(xys.getHatchtypePoint().get(j) != null){
							point.setAttribute("hatch_type", String.valueOf(xys.getHatchtypePoint().get(j).toString()));
						}
					}else{
						//设置散点图or 折线图的散点属性
						if(xys.getMarkerStyle() == null){
							Element marker = this.addChildElement("marker", point);
							marker.setAttribute("enabled", "true");
							//数据点符号类型
							int symbolType = ((LineSeries)xys).getDataSymbolType();
							// Symbol code 1 gives Square, and the two large codes give Star5 and
							// Circle. -1 disables the marker, and any other code falls back to
							// Circle. The size attribute is written in every case.
							if(symbolType == 1){
								marker.setAttribute("type", "Square");
							}else if(symbolType == 268435469){
								marker.setAttribute("type", "Star5");
							}else if(symbolType == 268435463){
								marker.setAttribute("type", "Circle");
							}else if(symbolType == -1){
								this.disable(marker);
							}else{
								marker.setAttribute("type", "Circle");
							}
							marker.setAttribute("size", String.valueOf(((LineSeries)xys).getDataSymbolSize()));
						}
						
					}
				}
			}
		}
		// Nine label anchors, handed out in this order by the line-series pass.
		List<Label> ls_labels = new ArrayList<Label>();
		Label lb_1 = new Label();
		lb_1.setPosition("LeftTop");
		ls_labels.add(lb_1);
		Label lb_2 = new Label();
		lb_2.setPosition("CenterLeft");
		ls_labels.add(lb_2);
		Label lb_3 = new Label();
		lb_3.setPosition("LeftBottom");
		ls_labels.add(lb_3);
		Label lb_4 = new Label();
		lb_4.setPosition("CenterTop");
		ls_labels.add(lb_4);
		Label lb_5 = new Label();
		lb_5.setPosition("Center");
		ls_labels.add(lb_5);
		Label lb_6 = new Label();
		lb_6.setPosition("CenterBottom");
		ls_labels.add(lb_6);
		Label lb_7 = new Label();
		lb_7.setPosition("RightTop");
		ls_labels.add(lb_7);
		Label lb_8 = new Label();
		lb_8.setPosition("CenterRight");
		ls_labels.add(lb_8);
		Label lb_9 = new Label();
		lb_9.setPosition("RightBottom");
		ls_labels.add(lb_9);
		
		//构建折线系列
		for(int i = 0; i < lists.size(); i++){
			LineSeries ls = lists.get(i);
			Element s = this.addChildElement("series", data);
			double[] datas = ls.getData();
			int[] colors = ls.getColors();
			if(ls.getColor() != -1) s.setAttribute("color", getColor(ls.getColor()));
			this.buildAttributes(s, ls.getSeriesAttribute());
			if(ls.getStyle()!=null){
				s.setAttribute("style", ls.getStyle().getName());
			}
			if(ls.getPalette() != null) s.setAttribute("palette", String.valueOf(ls.getPalette().getName()));
			s.setAttribute("opacity", String.valueOf(ls.getTransparent()));
			
			buildAnimation(s,ls.getAnimation());
			
			if(ls.getHint().length() > 0)
			{
				Element tooltip = this.buildTooltip(s, ls.getHint());
				if(ls.getHintStyle()!=null)
					tooltip.setAttribute("style", String.valueOf(ls.getHintStyle().getName()));
			}
			
			if (ls.isShowValueLabel())
			{
				// Each line series gets anchor i%9, so the tenth series (i=9) reuses LeftTop.
				// Unlike the first pass, the series' own Label object is not used.
				this.buildDataLabel(s, ls_labels.get(i%9), ls.getLabelFormat());
			}
			
			s.setAttribute("name", ls.getName());
			
			if (ls.getReferAxis().length() > 0)
			{
				s.setAttribute("y_axis", ls.getReferAxis());
			}
			if(ls.get3DDepth() > 0){
				this.enable3D = true;
			}
			if(ls.getMarkerStyle() != null){
				Element mark = this.addChildElement("marker", s);
				mark.setAttribute("style", String.valueOf(ls.getMarkerStyle().getName()));
				mark.setAttribute("enabled", String.valueOf(true));
			}
			// Line type maps to Spline for Curve, StepLineForward for Step and Line for everything
			// else.
			if(ls.getLineType() == LineType.Curve){
				s.setAttribute("type", "Spline");
			}
			else if(ls.getLineType() == LineType.Step){
				s.setAttribute("type", "StepLineForward");
			}
			else{
				s.setAttribute("type", "Line");
			}
			
			for(int j = 0; j < datas.length; j++){
				Element point = this.addChildElement("point", s);
				point.setAttribute("y", String.valueOf(datas[j]));
				if(j < labels.length){
					point.setAttribute("name", labels[j]);
				}
				if(colors != null){
					if(j < colors.length){
						point.setAttribute("color", this.getColor(colors[j]));
					}
				}
				
				//设置某一点的风格
				if(ls.getMapStyle().get(j) !=  null)
				{
					point.setAttribute("style", ls.getMapStyle().get(j).getName());
				}
				//设置某一点的颜色
				if(ls.getColorPoint().get(j) != null){
					point.setAttribute("color", this.getColor(ls.getColorPoint().get(j)));
				}
				//设置某一点的标签
				if(ls.getLabelFormatPoint().get(j) != null){
					// Per-point labels reuse the series' cycled anchor together with the point's
					// own format string.
					this.buildDataLabel(point,  ls_labels.get(i%9) ,String.valueOf(ls.getLabelFormatPoint().get(j)));
				}
				//提示
				if(ls.getHintPoint().get(j) != null){
					// Per-point tooltips in this pass are written without the per-point hint style
					// that the first pass applies.
					this.buildTooltip(point, String.valueOf(ls.getHintPoint().get(j)));
				}
				//设置某一点的属性
				if(ls.getPointAttribute().get(j) != null){
					Map<String, String> pointMap = ls.getPointAttribute().get(j);
					buildAttributes(point, pointMap);
				}
				//设置某一点的填充的风格
				if(ls.getHatchtypePoint().get(j) != null){
					point.setAttribute("hatch_type", String.valueOf(ls.getHatchtypePoint().get(j).toString()));
				}
				//设置散点图or 折线图的散点属性
				if(ls.getMarkerStyle() == null){
					Element marker = this.addChildElement("marker", point);
					marker.setAttribute("enabled", "true");
					//数据点符号类型
					int symbolType = ls.getDataSymbolType();
					if(symbolType == 1){
						marker.setAttribute("type", "Square");
					}else if(symbolType == 268435469){
						marker.setAttribute("type", "Star5");
					}else if(symbolType == 268435463){
						marker.setAttribute("type", "Circle");
					}else if(symbolType == -1){
						this.disable(marker);
					}else{
						marker.setAttribute("type", "Circle");
					}
					marker.setAttribute("size", String.valueOf(ls.getDataSymbolSize()));
				}
					
				Map<String,Object> params = new Hashtable<String,Object>();
				params.put("labelIndex", j);
				params.put("seriesIndex", i);
				if(j < labels.length)
					params.put("xLabel", model.getCategoryAxis().getLabels()[j]);
				params.put("seriesName", ls.getName());
				params.put("value", ls.getData()[j]);
				params.put("seriesID", ls.getID());
				//添加自定义字段绑定事件参数
				Map<String,String[]> cf = model.getCustomFields();
				// Custom fields are bound per point in the same way as in the first pass, with the
				// same length requirement.
				params.putAll(cf);
				Object[] names = cf.keySet().toArray();
				for(int k=0;k<names.length;k++){
					String n = (String) names[k];
					params.put(n, cf.get(n)[j]);
				}
				
				this.addEventParams(point, params);
			}
		}
		// The returned element holds the non-line series followed by the sorted line series.
		return data;
	}
}
