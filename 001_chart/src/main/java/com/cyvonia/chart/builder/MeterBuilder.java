/*
 * Turns the inherited chart model, cast to MeterChartModel, into a JDOM element tree that
 * describes a circular gauge. buildCharts creates a "gauges" container and hands it to buildChart.
 * buildChart adds one "gauge" element with a "circular" child, puts chart settings on the gauge,
 * and then adds pointers, data plot settings, styles and the axis under the circular element, in
 * that order. The axis holds the scale, the colour zones, the tick labels and an optional scale
 * bar. The pointers hold one child per data value, each with its own label, tooltip, type,
 * animation and event parameters.
 */
package com.cyvonia.chart.builder;

import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.model.BaseStyle;
import com.cyvonia.chart.model.Consts;
import com.cyvonia.chart.model.Label;
import com.cyvonia.chart.model.meter.MeterChartModel;
import com.cyvonia.chart.model.meter.MeterScale;
import com.cyvonia.chart.model.meter.MeterSeries;
import com.cyvonia.chart.model.meter.MeterType;
import com.cyvonia.chart.model.meter.MeterZone;
import com.cyvonia.chart.model.meter.PointerStyle;

import java.awt.Color;
import java.util.Hashtable;
import java.util.Map;

import org.jdom.Element;

public class MeterBuilder extends ChartBuilder {
  /**
   * Only one gauge is ever built under the container, and the container is returned rather than
   * the gauge.
   */
  protected Element buildCharts(Element anychart) {
    Element charts = addChildElement("gauges",anychart);
    this.buildChart(charts);
    return charts;
  }

  /**
   * Title, legend and background go on the gauge itself, while everything drawn inside the dial
   * goes under the "circular" child.
   */
  protected Element buildChart(Element charts) {
    Element chart = addChildElement("gauge", charts);
    Element c = addChildElement("circular", chart);
    buildChartSettings(chart);
    buildData(c);
    buildDataPlotSettings(c);
    buildStyles(c);
    buildAxis(c);
    return chart;
  }

  /**
   * Adds one style entry per label and hint style, in array order; labels and tooltips later refer
   * to these entries by name through their "style" attribute.
   */
  protected Element buildStyles(Element circular) {
    Element styles = addChildElement("styles", circular);
    MeterChartModel model = (MeterChartModel)this.model;
    BaseStyle[] labelAndHintStyle = model.getLabelAndHintStyles();
    for (int i = 0; i < labelAndHintStyle.length; i++) {
      this.buildStyle(styles, labelAndHintStyle[i]);
    }
    return styles;
  }

  protected Element buildChartSettings(Element chart) {
    Element chartSettings = this.addChildElement("chart_settings", chart);
    buildTitle(chartSettings, model.getTitle(), model.isShowTitle());
    buildLegend(chartSettings);
    buildChartBackground(chartSettings);
    Element dataPlotBackground =
      this.addChildElement("data_plot_background", chartSettings);
    Element fill = this.addChildElement("fill", dataPlotBackground);
    // The plot background fill is added only so it can be switched off, so no fill is drawn behind
    // the dial.
    this.disable(fill);
    return chartSettings;
  }

  /**
   * The parameter is the circular element despite its name, and it is returned unchanged; the new
   * axis element is not returned.
   */
  protected Element buildAxis(Element chartSettings) {
    Element x_axis = this.addChildElement("axis", chartSettings);
    MeterChartModel model = (MeterChartModel)this.model;
    // A semicircular meter sweeps 180 degrees from a start angle of 90; any other meter type keeps
    // the renderer's default angles.
    if (model.getMeterType() == MeterType.Semicircular) {
      this.setAttribute(x_axis, "sweep_angle", 180.0);
      this.setAttribute(x_axis, "start_angle", 90.0);
    }
    this.buildScale(x_axis, model.getScale(), model.getMeterZones());
    this.buildColorRanges(x_axis, model.getMeterZones());
    this.buildDataLabel(x_axis, model.getScale().getLabelFormat(),
      model.getScale().isShowLabelValue());
    // A radius of -1.0 means no scale bar is emitted.
    if (model.getRadius() != -1.0) {
      this.buildScaleBar(x_axis, model.getRadius());
    }
    return chartSettings;
  }

  protected Element buildScaleBar(Element x_axis, double radius) {
    Element element = this.addChildElement("scale_bar", x_axis);
    this.enable(element);
    element.setAttribute("size", String.valueOf(radius));
    return element;
  }

  /**
   * Builds the axis tick labels; the format text is written even when the labels are disabled, so
   * turning them on later needs no other change.
   */
  protected Element buildDataLabel(Element parent, String labelFormat, boolean showLabel) {
    Element labels =
      this.addChildElement("labels", parent);
    if (showLabel) {
      this.enable(labels);
    } else {
      this.disable(labels);
    }
    Element f = this.addChildElement("format", labels);
    f.addContent(labelFormat);
    return labels;
  }

  /**
   * Used for per-point formats, and as the series label when the series has no Label object; the
   * label is always enabled and placed by point.
   */
  protected Element buildDataLabel(Element parent, String format) {
    Element label = this.addChildElement("label", parent);
    this.enable(label);
    Element f = this.addChildElement("format", label);
    Element position = this.addChildElement("position", label);
    position.setAttribute("placement_mode", "ByPoint");
    f.addContent(format);
    return label;
  }

  /**
   * Used when the Label has empty text, so its content comes from the format string instead. X, y,
   * width and height of -1 mean unset, and those attributes are left out.
   */
  protected Element buildDataLabel(Element parent, Label labelInfo, String format) {
    Element label = addChildElement("label", parent);
    if(labelInfo.isEnabled()) this.enable(label);
    else this.disable(label);
    if(labelInfo.getStyle() != null){
    	label.setAttribute("style", String.valueOf(
    			labelInfo.getStyle().getName()));
    }
    Element f = this.addChildElement("format", label);
    Element position = addChildElement("position", label);
    buildPosition(position, labelInfo.getPosition());
    // JDOM's setAttribute replaces any attribute of the same name, so ByPoint overrides any
    // placement mode written by buildPosition.
    position.setAttribute("placement_mode", "ByPoint");
    if(labelInfo.getX() != -1) position.setAttribute("x", String.valueOf(labelInfo.getX()));
	if(labelInfo.getY() != -1) position.setAttribute("y", String.valueOf(labelInfo.getY()));
	if(labelInfo.getWidth() != -1) position.setAttribute("width", String.valueOf(labelInfo.getWidth()));
	if(labelInfo.getHeight() != -1) position.setAttribute("height", String.valueOf(labelInfo.getHeight()));
    f.addContent(format);
    if(labelInfo.getFont() != null)
    buildFont(label,labelInfo.getFont());
    return label;
  }

  /**
   * Same as the overload above, except that the content is the label's own text and no placement
   * mode is forced.
   */
  protected Element buildDataLabel(Element parent, Label labelInfo) {
    Element label = this.addChildElement("label", parent);
    if(labelInfo.isEnabled()) this.enable(label);
    else this.disable(label);
    if(labelInfo.getStyle() != null){
    	label.setAttribute("style", String.valueOf(
    			labelInfo.getStyle().getName()));
    }
    Element f = this.addChildElement("format", label);
    Element position = this.addChildElement("position", label);
    this.buildPosition(position, labelInfo.getPosition());
    if(labelInfo.getX() != -1) position.setAttribute("x", String.valueOf(labelInfo.getX()));
	if(labelInfo.getY() != -1) position.setAttribute("y", String.valueOf(labelInfo.getY()));
	if(labelInfo.getWidth() != -1) position.setAttribute("width", String.valueOf(labelInfo.getWidth()));
	if(labelInfo.getHeight() != -1) position.setAttribute("height", String.valueOf(labelInfo.getHeight()));
    f.addContent(labelInfo.getText());
    if(labelInfo.getFont() != null)
    buildFont(label,labelInfo.getFont());
    return label;
  }

  protected Element buildScale(Element axis, MeterScale scale,
      MeterZone[] zones) {
    Element ss = this.addChildElement("scale", axis);
    if(scale.getType() != null) ss.setAttribute("type",
        String.valueOf(scale.getType()));
    if(scale.getLogBase()!=-1) ss.setAttribute("log_base",
        String.valueOf(scale.getLogBase()));
    // no upper limit set: take the maximum from the data and the zone ends
    if(scale.getUpperLimit() == Consts.NO_VALUE){
      double[] datas = ((MeterChartModel)(this.model)).getSeries().getData();
      double max = 0;
      for (int i = 0; i < datas.length; i++) {
        double d = datas[i];
        if(d>max) max = d;
      }
      for (int i = 0; i < zones.length; i++) {
        MeterZone meterZone = zones[i];
        double end = meterZone.getEndValue();
        if(end>max) max = end;
      }
      ss.setAttribute("maximum", String.valueOf(max));
    }
    // 1.7E308 means not set: leave it out, and keep the maximum taken above
    if (scale.getLowerLimit() != scale.getUpperLimit()) {
      // If the upper limit is set it is written here, because the block above was skipped. If only
      // the lower limit is set, the computed maximum stays and the minimum is added.
      if(scale.getLowerLimit() != Consts.NO_VALUE) ss.setAttribute("minimum", String.valueOf(scale.getLowerLimit()));
      if(scale.getUpperLimit() != Consts.NO_VALUE) ss.setAttribute("maximum", String.valueOf(scale.getUpperLimit()));
    }
    // A tick interval of 0 or NO_VALUE is omitted and left to the renderer.
    if(scale.getMajorTick()!=0 && scale.getMajorTick()!=Consts.NO_VALUE) ss.setAttribute("major_interval",
        String.valueOf(scale.getMajorTick()));
    if(scale.getMinorTick()!=0 && scale.getMinorTick()!=Consts.NO_VALUE) ss.setAttribute("minor_interval",
        String.valueOf(scale.getMinorTick()));
    return ss;
  }

  /**
   * Maps an alignment to a placement keyword by its horizontal part. For example, TopLeft gives
   * "Near" and Bottom gives "Center"; any alignment outside the nine listed, null included, falls
   * through to "axis".
   */
  protected String labelPosition(Alignment alignment) {
    if (alignment == Alignment.Left || alignment == Alignment.TopLeft
        || alignment == Alignment.BottomLeft) {
      return "Near";
    } else if (alignment == Alignment.Center || alignment == Alignment.Top
        || alignment == Alignment.Bottom) {
      return "Center";
    } else if (alignment == Alignment.Right || alignment == Alignment.TopRight
        || alignment == Alignment.BottomRight) {
      return "far";
    } else
      return "axis";
  }

  protected Element buildData(Element chart) {
    MeterChartModel model = (MeterChartModel)this.model;
    MeterSeries xys = model.getSeries();
    Element s = this.addChildElement("pointers", chart);
    double[] datas = xys.getData();
    // A tooltip for the whole series is built only when the hint has text, and it gets a style
    // name only if a hint style is set.
    if (xys.getHint().length() > 0) {
      Element tip = this.buildTooltip(s, xys.getHint());
      if(xys.getHintStyle() != null){
    	  tip.setAttribute("style", String.valueOf(
    			  xys.getHintStyle().getName()));
      }
    }
    // With a Label object, empty text selects the format-driven overload and any other text
    // selects the text-driven one. Without a Label, the plain format label is used.
    if (xys.isShowValueLabel()) {
    	if(xys.getLabel()!=null){
    		if(xys.getLabel().getText().equals("")){
    			this.buildDataLabel(s, xys.getLabel(),xys.getLabelFormat());
    		}else{
    			this.buildDataLabel(s, xys.getLabel());
    		}
    	}else{
    		this.buildDataLabel(s, xys.getLabelFormat());
    	}
    }
    s.setAttribute("name",xys.getName());
    // One pointer is emitted per data value; index j also indexes every per-point lookup below.
    for (int j = 0; j < datas.length; j++) {
      Element point = this.addChildElement("pointer", s);
      point.setAttribute("value", String.valueOf(datas[j]));
      // A pointer colour of -1 leaves the colour to the renderer.
      if(model.getPointerColor() != -1){
          this.setAttribute(point, "color", this.getColor(model.getPointerColor()));
      }
      // A null entry for index j means this point gets no label of its own. A style is applied
      // only when the matching entry in the style lookup is also present.
      if (xys.getLabelFormatPoint().get(j) != null) {
          Element dataLabel = this.buildDataLabel(point, String.valueOf(xys.getLabelFormatPoint().get(j)));
          if(xys.getLabelStyles().get(j) != null){
        	  dataLabel.setAttribute("style", String.valueOf(
        			  xys.getLabelStyles().get(j).getName()));
          }
      }
      if (xys.getHintPoint().get(j) != null) {
          Element tip = this.buildTooltip(point, String.valueOf(xys.getHintPoint().get(j)));
          if(xys.getHintStyles().get(j) != null){
        	  tip.setAttribute("style", String.valueOf(
        			  xys.getHintStyles().get(j).getName()));
          }
      }
      // The pointer style is model-wide, so every pointer gets the same type; a style outside the
      // five listed leaves "type" unset.
      PointerStyle style = model.getPointerStyle();
      if(style == PointerStyle.Pointer_Bar){
    	  point.setAttribute("type", "bar");
      }else if(style == PointerStyle.Pointer_Knob){
    	  point.setAttribute("type", "knob");
      }else if(style == PointerStyle.Pointer_Marker){
    	  point.setAttribute("type", "marker");
      }else if(style == PointerStyle.Pointer_Needle){
    	  point.setAttribute("type", "needle");
      }else if(style == PointerStyle.Pointer_RangeBar){
    	  point.setAttribute("type", "rangeBar");
      }
      buildAnimation(point, xys.getAnimation());
      // Hashtable rejects null values, so a null series name or ID throws NullPointerException
      // here.
      Map<String, Object> params = new Hashtable<String, Object>();
      params.put("labelIndex",j);
      params.put("seriesIndex",0);
      params.put("seriesName",xys.getName());
      params.put("value",xys.getData()[j]);
      params.put("seriesID",xys.getID());
      Map<String,String[]> cf = model.getCustomFields();
      // putAll first adds each custom field as its whole array; the loop below then replaces each
      // one with its j-th element. Every custom field array must therefore have at least as many
      // entries as there are data values.
      params.putAll(cf);
      Object[] names = cf.keySet().toArray();
      for (int k = 0; k < names.length; k++) {
    	  String n = (String)names[k];
          params.put(n, (cf.get(n))[j]);
      }
      addEventParams(point, params);
    }
    return s;
  }

  protected Element buildColorRanges(Element parent, MeterZone[] zones) {
    Element color_ranges = this.addChildElement("color_ranges", parent);
    // Automatic colours are used only when every zone's colour is -1; a single zone with a set
    // colour switches all zones to their own colour values.
    boolean genColor = true;
    for (int i = 0; i < zones.length; i++) {
      MeterZone meterZone = zones[i];
      if(meterZone.getColor()!=-1) genColor = false;
    }
    MeterChartModel meterModel = (MeterChartModel)model;
    // Each zone becomes one colour range with its start and end values written as given; zone
    // order decides the automatic hue.
    for (int i = 0; i < zones.length; i++) {
      MeterZone meterZone = zones[i];
      Element color_range = this.addChildElement("color_range", color_ranges);
      this.setAttribute(color_range, "start", meterZone.getStartValue());
      this.setAttribute(color_range, "end", meterZone.getEndValue());
      if(genColor)
        this.setAttribute(color_range, "color",
                this.getColor(this.getAutoColor(i, zones.length)));
      else
        this.setAttribute(color_range, "color",
            this.getColor(meterZone.getColor()));
      // A zone size of -1 falls back to the model's zone size; if both are -1, the size attribute
      // is omitted. The same rule applies to the end size below.
      if(meterZone.getStartZoneSize() == -1){
    	  if(meterModel.getZoneSize() != -1){
    		  this.setAttribute(color_range, "start_size", String.valueOf(
	  					meterModel.getZoneSize()));
    	  }
      }else{
    	  this.setAttribute(color_range, "start_size", String.valueOf(
					meterZone.getStartZoneSize()));
      }
      if(meterZone.getEndZoneSize() == -1){
    	  if(meterModel.getZoneSize() != -1){
    		  this.setAttribute(color_range, "end_size", String.valueOf(
	  					meterModel.getZoneSize()));
    	  }
      }else{
    	  this.setAttribute(color_range, "end_size", String.valueOf(
					meterZone.getEndZoneSize()));
      }
    }
    return color_ranges;
  }

  /**
   * Hue is 1 - value/max, with saturation 0.8 and full brightness, and the result is a packed ARGB
   * int with full alpha. With 4 zones, indexes 0 to 3 give hues 1.0, 0.75, 0.5 and 0.25; hue 1.0
   * wraps to the same colour as 0.
   */
  protected int getAutoColor(double value, double max) {
    return Color.HSBtoRGB((float) (1 - value / (1 * max)), (float) 0.8, (float) 1);
  }
}
