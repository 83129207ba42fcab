/*
 * Turns a pie model into a JDOM element tree that describes a pie or doughnut chart. buildChart
 * casts the inherited model to PieChartModel and fills the chart element in a fixed order:
 * palettes, styles, chart settings with title and legend, data, then data plot settings. buildData
 * writes one series element for the main pie series and one for each extra series, with a point
 * per value that carries overrides and event parameters. buildData also sets the shared enable3D
 * field from the main series style, and buildDataPlotSettings reads it afterwards, so the data
 * must be built first.
 */
package com.cyvonia.chart.builder;

import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.HatchFill;
import com.cyvonia.chart.common.HatchPalette;
import com.cyvonia.chart.common.LineStyle;
import com.cyvonia.chart.common.Marker;
import com.cyvonia.chart.common.Palette;
import com.cyvonia.chart.model.BaseStyle;
import com.cyvonia.chart.model.Label;
import com.cyvonia.chart.model.Line;
import com.cyvonia.chart.model.pie.LabelLayoutType;
import com.cyvonia.chart.model.pie.PieChartModel;
import com.cyvonia.chart.model.pie.PieCustomStyle;
import com.cyvonia.chart.model.pie.PieSeries;
import com.cyvonia.chart.model.pie.PieSortType;
import com.cyvonia.chart.model.pie.PieStyle;
import com.cyvonia.chart.common.ChartUtil;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class PieChartBuilder extends ChartBuilder {
	
	/**
	 * Set by buildData from the main series style and read by buildDataPlotSettings to emit
	 * enable_3d_mode; it keeps its old value if the style is none of the four handled values.
	 */
	protected boolean enable3D = false;
	@Override
	protected Element buildCharts(Element anychart) {
		Element charts = addChildElement("charts", anychart);
		buildChart(charts);
		return charts;
	}
	@Override
	protected Element buildChart(Element charts){
		Element chart = addChildElement("chart",charts);
		chart.setAttribute("name", String.valueOf(model.getName()));
		PieChartModel model = (PieChartModel)this.model;
		if(model.getSeries().getStyle()==PieStyle.Normal_3D||model.getSeries().getStyle()==PieStyle.Normal)
			chart.setAttribute("plot_type", "Pie");
		else if(model.getSeries().getStyle()==PieStyle.Donut_Normal||model.getSeries().getStyle()==PieStyle.Donut_3D)
			chart.setAttribute("plot_type", "Doughnut");
		
		
		buildPalettes(chart);
		buildStyles(chart);
		buildChartSettings(chart);
		// buildData must run before buildDataPlotSettings because it sets enable3D, which the plot
		// settings read.
		buildData(chart);
		buildDataPlotSettings(chart);
		
		return chart;
	}
	/**
	 * Collects markers, custom pie styles and label/hint styles under one styles element, in that
	 * order, so that series, points and labels can refer to them by name.
	 */
	protected Element buildStyles(Element chart){
		Element styles = addChildElement("styles", chart);
		PieChartModel model = (PieChartModel)this.model;
		Marker[] markers = model.getMarkerlist();
		for (int i = 0; i < markers.length; i++){
			buildMarker(styles, markers[i]);
		}
	   
	    PieCustomStyle[] piestyle = model.getPieStyles();
	    for (int i = 0; i < piestyle.length; i++){
			buildStyle(styles, piestyle[i]);
	    }
		
		BaseStyle[] labelAndHintStyle = model.getLabelAndHintStyles();
		for (int i = 0; i < labelAndHintStyle.length; i++){
			buildStyle(styles, labelAndHintStyle[i]);
	    }
		return styles;
	}
	/**
	 * Regular palettes come before hatch palettes, and both sit under the same palettes element
	 * that data and series name in their palette and hatch_palette attributes.
	 */
	protected Element buildPalettes(Element chart){
		Element palettes = addChildElement("palettes",chart);
		PieChartModel model = (PieChartModel)this.model;
		Palette[] palette = model.getPalettes();
		for (int i = 0; i < palette.length; i++){
		    buildPalette(palettes, palette[i]);
		}
		HatchPalette[] hatchpalette = model.getHatchpalettes();
		for (int i = 0; i < hatchpalette.length; i++){
			buildHatchPalette(palettes, hatchpalette[i]);
		}
		return palettes;
	}
	@Override
	protected Element buildLegend(Element chartSettings){
		Element legend = super.buildLegend(chartSettings);
		PieChartModel piemodel = (PieChartModel)this.model;
		if(piemodel.getLegend().getItems().size()==0&&piemodel.getListExtraPieSeries().length<1){
			Element items=addChildElement("items", legend);
			Element item=addChildElement("item",items);
			setAttribute(item,"source", "points");
			setAttribute(item,"series",((PieChartModel)this.model).getSeries().getName());
			setAttribute(legend, "ignore_auto_item", Boolean.valueOf(true));
			
		}
		
	
		return legend;
		
	}
	
	protected Element buildChartSettings(Element chart) {
		Element chartSettings = addChildElement("chart_settings", chart);
		buildTitle(chartSettings, model.getTitle(), model.isShowTitle());
		buildChartBackground(chartSettings);
		//legend
		buildLegend(chartSettings);
		return chartSettings;
	}
	
	/**
	 * Maps the left, centre and right alignment families to "Near", "Center" and "far"; any other
	 * value, including null, gives "axis". For example, BottomRight gives "far".
	 */
	protected String labelPosition(Alignment alignment){
		if(alignment==Alignment.Left||alignment==Alignment.TopLeft||alignment==Alignment.BottomLeft)
			return "Near";
		else if(alignment==Alignment.Center||alignment==Alignment.Top||alignment==Alignment.Bottom)
			return "Center";
		else if(alignment==Alignment.Right||alignment==Alignment.TopRight||alignment==Alignment.BottomRight)
			return "far";
		else
			return "axis";
	}
	@Override
	protected Element buildDataPlotSettings(Element chart)
	  {
	    // enable3D has already been set by buildData at this point; when it is false, no
	    // enable_3d_mode attribute is written.
	    Element e = addChildElement("data_plot_settings", chart);
	    if(enable3D)
	    	e.setAttribute("enable_3d_mode", "true");
	    buildPieSeries(e);
	    return e;
	  }
	protected Element buildPieSeries(Element data_plot_settings)
	  {
	    // Any sort value other than None or Asc, null included, is written as "Desc".
	    Element e = addChildElement("pie_series", data_plot_settings);
	    if(((PieChartModel)this.model).getSort()==PieSortType.None)
	    	setAttribute(e, "sort", "None");
	    else if(((PieChartModel)this.model).getSort()==PieSortType.Asc)
	    	setAttribute(e, "sort", "Asc");
	    else	
	    	setAttribute(e, "sort", "Desc");
	    if(((PieChartModel)this.model).isExplode())
	    	setAttribute(e, "explode_on_click", Boolean.valueOf(true));
	    else
	    	setAttribute(e, "explode_on_click", Boolean.valueOf(false));
	    // Effects are always written as disabled.
	    Element effect=addChildElement("effects", e);
	    effect.setAttribute("enabled", "false");
	    // An empty model hint writes no tooltip_settings. When the series fixes present counts,
	    // {%YValue} becomes {%show} so the tooltip shows the raw value and not the rounded y.
	    if (this.model.getHint().length() > 0)
	    {
	    	String hint= model.getHint();
	    	
			if(((PieChartModel)this.model).getSeries().isFixPresentCount())
				hint=hint.replace("{%YValue}", "{%show}");
	    	
			Element tooltip = addChildElement("tooltip_settings", e);
			enable(tooltip);
			Element format = addChildElement("format", tooltip);
			format.addContent(hint);
	    }
	    PieChartModel pieModel;
	    if(((PieChartModel)this.model).isShowValueLabel()){
	    	pieModel = (PieChartModel)this.model;
		    	// The label format falls back in order: the model label format, then the series
		    	// label format, then a default percent-of-series format with one decimal. For
		    	// example, if both formats are empty, labels read like "33.3%".
		    	String format;
		    	if (!(pieModel.getLabelFormat().equals("")))
		    	{
		    		format = pieModel.getLabelFormat();
		    	}else if(!(pieModel.getSeries().getLabelFormat().equals(""))) {
		    		format = pieModel.getSeries().getLabelFormat();
		    	}
		    	else
		    		format= "{%YPercentOfSeries}{numDecimals:1}%";
		    	// A label object on the model wins over one on the series; with neither, only the
		    	// format string drives the label settings.
		    	Label lb;
		    	if(pieModel.getLabel()!=null)
		    		lb=pieModel.getLabel();
		    	else if(pieModel.getSeries().getLabel()!=null)
		    		lb=pieModel.getSeries().getLabel();
		    	else 
		    		lb=null;
		    	if(pieModel.getSeries().isFixPresentCount())
					format=format.replace("{%YValue}", "{%show}");
		    	// A label with empty text uses the chosen format. Otherwise its own text is used
		    	// after the {%show} replacement, which is written back into the label object with
		    	// setText.
		    	if(lb!=null) {
		    		if(lb.getText().equals("")) {
		    			buildLabelSettings(e, lb, format);
		    		}else {
		    			String text=lb.getText();
		    			if(pieModel.getSeries().isFixPresentCount())
		    				text=text.replace("{%YValue}", "{%show}");
		    			lb.setText(text);
		    			buildLabelSettings(e, lb);
		    		}
		    	}
		    	else 
		    		buildLabelSettings(e, format);
	    }
	    
		Line connector=((PieChartModel)this.model).getConnector();
		Element line = addChildElement("connector", e);
		if (connector.isEnabled())
		    enable(line);
		else
		    disable(line);
		// "%Color" makes the connector take each slice's colour; otherwise the connector's own
		// colour is used.
		if (((PieChartModel)this.model).isAdaptorColorOfConnector())
		    line.setAttribute("color", "%Color");
		else
		    line.setAttribute("color", getColor(connector.getColor()));
		line.setAttribute("thickness", String.valueOf(connector.getWidth()));
		// Transparency runs 0 to 255 and opacity is its complement; for example, transparent 51
		// gives 1 - 51/255 = 0.8.
		line.setAttribute("opacity", String.valueOf((float)(1-(connector.getTransparent()/255.0))));
		if (connector.getStyle() == LineStyle.DashLine)
		    line.setAttribute("dash", "true");
	    // The model's series style is written as a pie_style child of pie_series.
	    if(((PieChartModel)this.model).getSeriesStyle()!=null){
	    	buildSeriesStyle(e,((PieChartModel)this.model).getSeriesStyle());
	    }
	    return e;
	  }
	
	  /**
	   * Label mode is "outside" only for OuterLayout and "Inside" for every other layout. A null
	   * or empty format adds no format child.
	   */
	  protected Element buildLabelSettings(Element parent, String format){
		    Element e = addChildElement("label_settings", parent);
		    enable(e);
		    if(((PieChartModel)this.model).getSeries().getLabelLayout()==LabelLayoutType.OuterLayout)
		    	setAttribute(e,"mode","outside");
		    else
		    	setAttribute(e,"mode","Inside");
		    if(null!=format&&!"".equals(format)){
		    	Element f = addChildElement("format",e);
			    f.addContent(format);
		    }
		    
		    return e;
	  }
	  /**
	   * Uses the label's own text as the format, then adds font and style when present and always
	   * adds a position element built from the label's position.
	   */
	  protected Element buildLabelSettings(Element parent, Label labelModel){
		    Element e = addChildElement("label_settings", parent);
		    enable(e);
		    if(((PieChartModel)this.model).getSeries().getLabelLayout()==LabelLayoutType.OuterLayout)
		    	setAttribute(e,"mode","outside");
		    else
		    	setAttribute(e,"mode","Inside");
		    if(null!=labelModel.getText()&&!"".equals(labelModel.getText())){
		    	Element f = addChildElement("format",e);
			    f.addContent(labelModel.getText());
		    }
		    if(labelModel.getFont()!=null)
		    	buildFont(e,labelModel.getFont());
		    if(labelModel.getStyle()!=null)
				e.setAttribute("style", String.valueOf(labelModel.getStyle().getName()));
		    Element position=addChildElement("position", e);
			buildPosition(position, labelModel.getPosition());
			return e;
	  }
	  /**
	   * Same as the label overload, except that the format argument replaces the label text; the
	   * label's enabled flag is not consulted and the settings are always enabled.
	   */
	  protected Element buildLabelSettings(Element parent, Label labelModel,String format){
			Element e = addChildElement("label_settings", parent);
			enable(e);
			if(((PieChartModel)this.model).getSeries().getLabelLayout()==LabelLayoutType.OuterLayout)
			    setAttribute(e,"mode","outside");
			else
			    setAttribute(e,"mode","Inside");
			if(null!=format&&!"".equals(format)){
			    Element f = addChildElement("format",e);
				f.addContent(format);
			}
			if(labelModel.getFont()!=null)
				buildFont(e,labelModel.getFont());
			if(labelModel.getStyle()!=null)
				e.setAttribute("style", String.valueOf(labelModel.getStyle().getName()));
			Element position=addChildElement("position", e);
			buildPosition(position, labelModel.getPosition());
		   return e;
	  }
	  @Override
	  protected Element buildDataLabel(Element parent, String format){
		    Element labels = addChildElement("labels", parent);
		    Element label = addChildElement("label", labels);
		    enable(label);
		    if(null!=format&&!"".equals(format)){
		    	Element f = addChildElement("format",label);
			    f.addContent(format);
		    }
		    return label;
	  }
	  @Override
	  protected	Element buildDataLabel(Element parent ,Label labelModel, String format){
			Element labels = addChildElement("labels", parent);
			Element label = addChildElement("label", labels);
			if (labelModel.isEnabled()){
			    enable(label);
			}
			else
			    disable(label);
			if(labelModel.getStyle()!=null)
				label.setAttribute("style", String.valueOf(labelModel.getStyle().getName()));
			Element position=addChildElement("position", label);
			buildPosition(position, labelModel.getPosition());
			if(null!=format&&!"".equals(format)){
			    Element f = addChildElement("format",label);
			    f.addContent(format);
			}
			if(labelModel.getFont()!=null)
				buildFont(label,labelModel.getFont());
		    return label;
	  }
	  @Override
	  protected Element buildDataLabel(Element parent,Label labelModel)	{
			Element labels = addChildElement("labels", parent);
			Element label = addChildElement("label", labels);
			if (labelModel.isEnabled()){
			    enable(label);
			}
			else
			    disable(label);
			if(labelModel.getStyle()!=null)
				label.setAttribute("style", String.valueOf(labelModel.getStyle().getName()));
			Element position=addChildElement("position", label);
			buildPosition(position, labelModel.getPosition());
			if(null!=labelModel.getText()&&!"".equals(labelModel.getText())){
			    Element f = addChildElement("format",label);
			    f.addContent(labelModel.getText());
			}
			if(labelModel.getFont()!=null)
				buildFont(label,labelModel.getFont());
		   return label;
	}
	  protected Element buildData(Element chart) {
		    Element data = addChildElement("data", chart);
		    PieChartModel model = (PieChartModel)this.model;
		    if (model.getPalette() != null)
		    	data.setAttribute("palette", String.valueOf(model.getPalette().getName()));

		    if (model.getHatchpalette() != null)
		    	data.setAttribute("hatch_palette", String.valueOf(model.getHatchpalette().getName()));
		 
		    // The labels array is shared by the main series and every extra series: point j takes
		    // labels[j] as its name, and points past the end of the array get no name.
		    String[] labels = model.getLabels();
		    PieSeries xys = model.getSeries();
		    Element s = addChildElement("series", data);
		    double[] datas = xys.getData();
		    double[] showdatas=null; 
		    int[] colors = xys.getColors();
		    // -1 means no series colour, so no color attribute is written.
		    if (xys.getColor() != -1)
		      s.setAttribute("color", getColor(xys.getColor()));
		    buildAttributes(s,xys.getSeriesAttribute());
		    String hint= xys.getHint();
		    String labelformat = xys.getLabelFormat();
		    // plot rounded values as y, while the raw value stays available as {%show}
		    if(xys.isFixPresentCount()) {
		    	// Rounding works on a copy, so datas keeps the raw values that go into each
		    	// point's "show" attribute and the event "value".
		    	showdatas=new double[datas.length];
		    	System.arraycopy(datas, 0, showdatas, 0, datas.length);
		    	ChartUtil.adjustRoundPercent(showdatas, xys.getDecimal());
				hint=hint.replace("{%YValue}", "{%show}");
				labelformat=labelformat.replace("{%YValue}", "{%show}");
		    }
		    if (xys.getPalette() != null)
		    	s.setAttribute("palette", String.valueOf(xys.getPalette().getName()));
		    if (xys.getPieCustomStyle() != null)
		    	s.setAttribute("style", xys.getPieCustomStyle().getName());
		    if (xys.getHatchpalette() != null)
		    	s.setAttribute("hatch_palette", String.valueOf(xys.getHatchpalette().getName()));
		    if (xys.getHatchtype() != null)
		    	s.setAttribute("hatch_type", String.valueOf(xys.getHatchtype().toString()));
		    // An empty series hint writes no tooltip; the hint style is applied only to the series
		    // tooltip.
		    if (hint.length() > 0){
		    	Element tip = buildTooltip(s, hint);
		    	if (xys.getHintStyle()!=null)
		    		tip.setAttribute("style", String.valueOf(xys.getHintStyle().getName()));
		    }
		    // A series label with text uses that text as its format; one without text uses
		    // labelformat, which may have been rewritten for {%show}; with no label object, only
		    // the format is used.
		    if(xys.isShowValueLabel()){
		    	if(xys.getLabel()!=null){
		    		if(xys.getLabel().getText().equals("")){
		    			buildDataLabel(s, xys.getLabel(), labelformat);
		    		}else {
		    			buildDataLabel(s,xys.getLabel());
		    		}
			    }else {
			    	buildDataLabel(s, labelformat);
		    	}
		     }
		     s.setAttribute("name", xys.getName());
		     s.setAttribute("start_angle", String.valueOf(xys.getStartAngle()));
		     // Only the main series decides enable3D; extra series never change it.
		     if(xys.getStyle()==PieStyle.Normal_3D||xys.getStyle()==PieStyle.Donut_3D)
		    	 enable3D=true;
		     else if(xys.getStyle()==PieStyle.Donut_Normal||xys.getStyle()==PieStyle.Normal)
		    	 enable3D=false;
		     for (int j = 0; j < datas.length; j++)
		    {
				    Element point = addChildElement("point", s);
				    // attrs always holds "show", so buildAttributes always runs for each point and
				    // writes the raw value for {%show}.
				    Map<String, String> attrs = new HashMap<String, String>();
				    attrs.put("show", String.valueOf(datas[j]));
				    if(showdatas!=null)
				    	point.setAttribute("y", String.valueOf(showdatas[j]));
				    else
				    	point.setAttribute("y", String.valueOf(datas[j]));
				    if (j < labels.length)
				    	point.setAttribute("name", labels[j]);
				    // The series colour array applies to the leading points only; the per-point
				    // colour set below is written later, so it replaces the array colour.
				    if ((colors != null) && (j < colors.length)) {
				      point.setAttribute("color", getColor(colors[j]));
				    }
				    
				    if (attrs.size() != 0)
				      buildAttributes(point, attrs);
				    
				    if(xys.getColorPoint().get(j)!=null){
				    	point.setAttribute("color",getColor(xys.getColorPoint().get(j)));
				    }
				    
				    if(xys.getExplodedPoint().get(j)!=null){
				    	point.setAttribute("exploded", String.valueOf(xys.getExplodedPoint().get(j)));
				    }
				    
				    // A per-point label format adds a labels element under the point, with an
				    // optional style taken from the same index.
				    if(xys.getLabelFormatPoint().get(j)!=null){
			    		Element dataLabel = buildDataLabel(point, String.valueOf(xys.getLabelFormatPoint().get(j)));
		    			if(xys.getLabelStyles().get(j)!=null)
		    				dataLabel.setAttribute("style", String.valueOf(xys.getLabelStyles().get(j).getName()));
			        }
		    		 if(xys.getHintPoint().get(j)!=null){
		    			 Element tip=buildTooltip(point, String.valueOf(xys.getHintPoint().get(j)));
					     if(xys.getHintStyles().get(j)!=null)
					    	tip.setAttribute("style", String.valueOf(xys.getHintStyles().get(j).getName()));
				     }
		    		 if(xys.getHatchtypePoint().get(j)!=null)
		    			 point.setAttribute("hatch_type", String.valueOf(xys.getHatchtypePoint().get(j).toString()));
	    			    
	    			 	// Per-point attribute maps are written after "show", so an entry with the
	    			 	// same key can replace it.
	    			 	if(xys.getPointAttribute().get(j)!=null){
	    	    			 Map<String,String> pointMap = xys.getPointAttribute().get(j);
	    	    			 buildAttributes(point, pointMap);
				    	}
 				       if(xys.getMapMarker().get(j)!=null){
 				    	  Marker marker = xys.getMapMarker().get(j);
 		        	      Element mark=addChildElement("marker", point);
 		    		      mark.setAttribute("enabled", "true");
 		    		      mark.setAttribute("style", marker.getName());
 				       }
 				       if(xys.getHatchtypePoint().get(j)!=null)
			    			 point.setAttribute("hatch_type", String.valueOf(xys.getHatchtypePoint().get(j).toString()));
			    			 
			    	   // The event parameters carry the point index, series index 0, series name
			    	   // and id, and the raw value. Hashtable rejects null keys and values, so a
			    	   // null series name, id or custom field entry throws NullPointerException.
			    	   Map<String,Object> params = new Hashtable<String,Object>();
			    		    params.put("labelIndex", j);
			    		    params.put("seriesIndex", 0);
			    		    params.put("seriesName", xys.getName());
			    		    params.put("value", xys.getData()[j]);
			    		    params.put("seriesID", xys.getID());
			    		    Map<String,String[]> cf = model.getCustomFields();
			    		    // putAll first adds each custom field's whole array, then the loop
			    		    // replaces it with the entry at index j. Each array therefore needs at
			    		    // least datas.length entries; for example, a 3-element field with 4
			    		    // data values throws at j = 3.
			    		    params.putAll(cf);
			    		    Object[] names = cf.keySet().toArray();
			    		    for (int k=0;k<names.length;k++) {
			    		    	String n = (String)names[k];
			    		    	params.put(n, cf.get(n)[j]);
			    		    }
			    		    this.addEventParams(point, params);
		    	
        } 
		// Extra series repeat the main series point logic with fewer options: their labels come
		// only from the format, their tooltips take no style, and points may name a style through
		// getMapStyle.
		PieSeries[] xysExtra = model.getListExtraPieSeries();
		for(int i=0;i<xysExtra.length;i++){
			    Element s2 = addChildElement("series", data);
			    PieSeries xys2 = xysExtra[i];
			    double[] datas2 = xys2.getData();
			    int[] colors2 = xys2.getColors();
			    if (xys2.getColor() != -1)
			    	s2.setAttribute("color", getColor(xys2.getColor()));
			    buildAttributes(s2,xys2.getSeriesAttribute());
			    if (xys2.getPalette() != null)
			    	s2.setAttribute("palette", String.valueOf(xys2.getPalette().getName()));
			    if (xys2.getPieCustomStyle() != null)
			    	s2.setAttribute("style", xys2.getPieCustomStyle().getName());
			   
			    if (xys2.getHatchpalette() != null)
			    	s2.setAttribute("hatch_palette", String.valueOf(xys2.getHatchpalette().getName()));
			    if (xys2.getHatchtype() != null)
			    	s2.setAttribute("hatch_type", String.valueOf(xys2.getHatchtype().toString()));
			    double[] showdatas2=null; 
			    String hint2= xys2.getHint();
			    String labelformat2 = xys2.getLabelFormat();
			    // Same rounding as the main series: the copy feeds y, and datas2 still supplies
			    // "show" and the event value.
			    if(xys2.isFixPresentCount()) {
			    	showdatas2=new double[datas2.length];
			    	System.arraycopy(datas2, 0, showdatas2, 0, datas2.length);
			    	ChartUtil.adjustRoundPercent(showdatas2, xys2.getDecimal());
					hint2=hint2.replace("{%YValue}", "{%show}");
					labelformat2=labelformat2.replace("{%YValue}", "{%show}");
			    }
			    if (hint2.length() > 0)
			    	buildTooltip(s2, hint2);
			    if(xys2.isShowValueLabel())
			    	buildDataLabel(s2, labelformat2);
			     s2.setAttribute("name", xys2.getName());
			     s2.setAttribute("start_angle", String.valueOf(xys2.getStartAngle()));
			    for (int j = 0; j < datas2.length; j++)
					{
					    Element point2 = addChildElement("point", s2);
					    Map<String, String> attrs2 = new HashMap<String, String>();
					    attrs2.put("show", String.valueOf(datas2[j]));
			    		if(showdatas2!=null)
			    			point2.setAttribute("y", String.valueOf(showdatas2[j]));
			    		else
			    			point2.setAttribute("y", String.valueOf(datas2[j]));
					    // Extra series reuse the main labels array, so slice names line up by
					    // index across all series.
					    if (j < labels.length)
					    	point2.setAttribute("name", labels[j]);
					    if ((colors2 != null) && (j < colors2.length)) {
					      point2.setAttribute("color", getColor(colors2[j]));
					    }
					    
					    if(xys2.getMapStyle().get(j)!=null) {
			         		point2.setAttribute("style",xys2.getMapStyle().get(j).getName());
			    		}
					    
					    if (attrs2.size() != 0)
					      buildAttributes(point2, attrs2);
					    
					    if(xys2.getColorPoint().get(j)!=null){
					    	point2.setAttribute("color",getColor(xys2.getColorPoint().get(j)));
					    }
					    
					    if(xys2.getExplodedPoint().get(j)!=null){
					    	point2.setAttribute("exploded", String.valueOf(xys2.getExplodedPoint().get(j)));
					    }
					    
					    if(xys2.getLabelFormatPoint().get(j)!=null){
				    		buildDataLabel(point2, String.valueOf(xys2.getLabelFormatPoint().get(j)));
				        }
				    	 if(xys2.getHintPoint().get(j)!=null){
					    	buildTooltip(point2, String.valueOf(xys2.getHintPoint().get(j)));
				        
				         }
				    	 if(xys2.getHatchtypePoint().get(j)!=null)
			    			 point2.setAttribute("hatch_type", String.valueOf(xys2.getHatchtypePoint().get(j).toString()));
				    	 
				          if(xys2.getPointAttribute().get(j)!=null){
             			    
             			      Map<String,String> pointMap2 = xys2.getPointAttribute().get(j);
		    	    			 buildAttributes(point2, pointMap2);
					       }
			    	     Map<String,Object> params2 = new Hashtable<String,Object>();
			    	     params2.put("labelIndex", j);
			    	     // Extra series also report seriesIndex 0, so event handlers tell them
			    	     // apart by seriesName or seriesID.
			    	     params2.put("seriesIndex", 0);
			    	     params2.put("seriesName", xys2.getName());
			    	     params2.put("value", xys2.getData()[j]);
			    	     params2.put("seriesID", xys2.getID());
			    	     // The same custom fields are indexed by the point index of this series,
			    	     // so every array must also cover datas2.length entries.
			    	     Map<String,String[]> cf2 = model.getCustomFields();
			    		 params2.putAll(cf2);
			    		 Object[] names2 = cf2.keySet().toArray();
			    		 for (int k=0;k<names2.length;k++) {
			    		    String n = (String)names2[k];
			    		    params2.put(n, cf2.get(n)[j]);
			    		 }
			    		       
			    		 if(xys2.getMapMarker().get(j)!=null){
			    			  Marker marker2 = xys2.getMapMarker().get(j);
	        	              Element mark2=addChildElement("marker", point2);
	    		        	  mark2.setAttribute("enabled", "true");
	    		        	  mark2.setAttribute("style", marker2.getName());
			    		  }
		    		      if(xys2.getHatchtypePoint().get(j)!=null)
		    			      point2.setAttribute("hatch_type", String.valueOf(xys2.getHatchtypePoint().get(j).toString()));
			    		  this.addEventParams(point2, params2);
					}
		}
	    return data;
	  }
	  /**
	   * Writes fill and hatch fill only when they are set; a style with neither gives an empty
	   * pie_style element.
	   */
	  protected Element buildSeriesStyle(Element styles,PieCustomStyle style){
	    	Element piestyle=addChildElement("pie_style", styles);
	    	if(style.getFill()!=null)
	    		buildFill(piestyle, style.getFill());
	    	if(style.getHatchfill()!=null){
	    		  buildHatchFill(piestyle, style.getHatchfill());
	    	}
	    	return piestyle;
	    }
	  /**
	   * Writes one item per hatch fill, in list order, under a palette named for lookups through
	   * hatch_palette attributes.
	   */
	  protected Element buildHatchPalette(Element palettes,HatchPalette hatchpalette) {
			Element p = addChildElement("hatch_palette", palettes);
			p.setAttribute("name", String.valueOf(hatchpalette.getName()));
			List<HatchFill> list = hatchpalette.getItemList();
			for (int i=0;i<list.size();i++){
				HatchFill hatchfill =list.get(i);
				Element item = addChildElement("item", p);
				item.setAttribute("color",  getColor(hatchfill.getColor()));		
			    item.setAttribute("thickness", String.valueOf( hatchfill.getThickness()));
			    // Opacity is the complement of the value divided by 256; for example, 64 gives 1 -
			    // 64/256 = 0.75.
			    double opacity = 1.0-(double)(hatchfill.getOpacity())/256.0;
			    item.setAttribute("opacity", String.valueOf(opacity));
			    // Range-typed fills always use BackwardDiagonal; all others write their own type
			    // string.
			    if(hatchfill.isTypeRange())
			    	item.setAttribute("type", "BackwardDiagonal");
			    else
			    	item.setAttribute("type", String.valueOf(hatchfill.toTypeString()));	
			    item.setAttribute("pattern_size", String.valueOf(hatchfill.getPatternSize()));		
			}
			return p;
		}


}
