/*
 * Turns an XYChartModel into a JDOM element tree for a two-dimensional chart. Where output
 * differs, it casts the inherited model to the bar/line, area, bubble, marker and stack variants.
 * buildChart fixes the order of work: palettes, styles, chart settings (title, axes, background,
 * legend), data, then data plot settings. Two pieces of state carry across these steps. The axes
 * map is filled while value axes are written and is read later when a stack series marks its axis.
 * The enable3D flag is set while series are written and read when data_plot_settings is emitted.
 * Styles and palettes are emitted under names that series and points refer to.
 */
package com.cyvonia.chart.builder;

import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.ChartFont;
import com.cyvonia.chart.common.HatchFill;
import com.cyvonia.chart.common.HatchPalette;
import com.cyvonia.chart.common.LineStyle;
import com.cyvonia.chart.common.LineType;
import com.cyvonia.chart.common.Marker;
import com.cyvonia.chart.common.Palette;
import com.cyvonia.chart.common.StackType;
import com.cyvonia.chart.common.Zoom;
import com.cyvonia.chart.model.BaseStyle;
import com.cyvonia.chart.model.Label;
import com.cyvonia.chart.model.Line;
import com.cyvonia.chart.model.MajorGrid;
import com.cyvonia.chart.model.MajorTickMark;
import com.cyvonia.chart.model.MarkLine;
import com.cyvonia.chart.model.MarkRange;
import com.cyvonia.chart.model.MinorGrid;
import com.cyvonia.chart.model.MinorTickMark;
import com.cyvonia.chart.model.XYChartModel;
import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.XYStyle;
import com.cyvonia.chart.model.area.AreaChartModel;
import com.cyvonia.chart.model.area.AreaSeries;
import com.cyvonia.chart.model.area.AreaStyle;
import com.cyvonia.chart.model.area.AreaType;
import com.cyvonia.chart.model.axes.BaseAxis;
import com.cyvonia.chart.model.axes.CategoryAxis;
import com.cyvonia.chart.model.axes.ValueAxis;
import com.cyvonia.chart.model.bubble.BubbleChartModel;
import com.cyvonia.chart.model.bubble.BubbleStyle;
import com.cyvonia.chart.model.linebox.BarCustomStyle;
import com.cyvonia.chart.model.linebox.BarSeries;
import com.cyvonia.chart.model.linebox.BarStyle;
import com.cyvonia.chart.model.linebox.BarType;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;
import com.cyvonia.chart.model.linebox.LineCustomStyle;
import com.cyvonia.chart.model.linebox.LineSeries;
import com.cyvonia.chart.model.marker.MarkerChartModel;
import com.cyvonia.chart.model.marker.MarkerStyle;
import com.cyvonia.chart.model.scatter.ScatterSeries;
import com.cyvonia.chart.model.setting.Fill;
import com.cyvonia.chart.model.stack.StackChartModel;
import com.cyvonia.chart.model.stack.StackSeries;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * 2维图表构建器基类
 * 
 */
public class XYChartBuilder extends ChartBuilder {
    /**
     * 2.5D开关
     */
	protected boolean enable3D = false;
    /**
     * 输出过程中被动态引用的axis
     */
	protected Map<String,Element> axes = new Hashtable<String,Element>();
    /**
     * anychart中添加子节点charts
     */
	@Override
    protected Element buildCharts(Element anychart) {
		// The charts wrapper holds a single chart that buildChart fills in; the wrapper, not the
		// chart, is returned to the caller.
		Element charts = this.addChildElement("charts", anychart);
		this.buildChart(charts);
		return charts;
	}
	
    /**
     * charts中添加chart，包括属性name，plot_type
     */
	@Override
	protected Element buildChart(Element charts) {
		Element chart = this.addChildElement("chart", charts);
		chart.setAttribute("name", String.valueOf(this.model.getName()));
		// Grouped series switch the plot to a series-categorized vertical layout and force value
		// labels on in the model, which buildBarSeries reads when deciding whether to emit
		// label_settings.
		if(((XYChartModel)this.model).isGroupSeries()) {
			chart.setAttribute("plot_type", "CategorizedBySeriesVertical");
			this.model.setShowValueLabel(true);
		}
		// Order matters here: buildChartSettings creates the y-axis elements and stores them in
		// the axes map before buildData looks them up for stack series, and buildData sets
		// enable3D before buildDataPlotSettings reads it.
		this.buildPalettes(chart);
		this.buildStyles(chart);
		this.buildChartSettings(chart);
		this.buildData(chart);
		this.buildDataPlotSettings(chart);
		return chart;
	}
	
    /**
     * chart中添加styles
     */
	protected Element buildStyles(Element chart) {
		// Marker styles come first, then series styles, then label and hint styles; each is
		// emitted by name so that series, points, tooltips and labels in the data section can
		// refer to it through a style attribute.
		Element styles = this.addChildElement("styles", chart);
		XYChartModel model = (XYChartModel)this.model;
		Marker[] markers = model.getMarkerlist();
		for(int i=0;i<markers.length;i++){
			this.buildMarker(styles,markers[i]);
		}
		XYStyle[] xystyle=model.getStyles();  
		for(int i=0;i<xystyle.length;i++){
			this.buildStyle(styles,xystyle[i]);
		}
		BaseStyle[] labelAndHintStyle = model.getLabelAndHintStyles();
		for(int i=0;i<labelAndHintStyle.length;i++){
			this.buildStyle(styles,labelAndHintStyle[i]);
		}
		return styles;
	}
		
    /**
     * chart中添加palettes
     */
	protected Element buildPalettes(Element chart) {
		// Regular and hatch palettes are declared here by name; buildData later selects them
		// through palette and hatch_palette attributes on the data element and on each series.
		Element palettes = this.addChildElement("palettes", chart);
		XYChartModel model = (XYChartModel)this.model;
		Palette[] palette=model.getPalettes();
		for(int i=0;i<palette.length;i++){
			this.buildPalette(palettes,palette[i]);
		}
		HatchPalette[] hatchpalette=model.getHatchpalettes();
		for(int i=0;i<hatchpalette.length;i++){
			this.buildHatchPalette(palettes,hatchpalette[i]);
		}
		return palettes;
	}

    /**
     * chart中添加chart_settings，包括title，axes，背景，legend，data_plot_background
     */
	protected Element buildChartSettings(Element chart) {
		Element chartSettings = this.addChildElement("chart_settings", chart);
		// The title is written first, then the axes, whose y-axis elements are also recorded in
		// the axes map for later lookup by stack series.
		this.buildTitle(chartSettings,this.model.getTitle(),this.model.isShowTitle());
		this.buildAxes(chartSettings);
		this.buildChartBackground(chartSettings);
		this.buildLegend(chartSettings);
		// The plot area always gets a faint black border at 0.3 opacity and a disabled fill,
		// whatever the model holds.
		Element dataPlotBackground = this.addChildElement("data_plot_background", chartSettings);
		Element fill = this.addChildElement("fill", dataPlotBackground);
		Element border =this.addChildElement("border", dataPlotBackground);
		this.setAttribute(border, "opacity", 0.3);
		this.setAttribute(border, "color", "black");
		this.disable(fill);
		return chartSettings;
	}
	
    /**
     * 构建默认的网格线性
     */
	protected Element buildGrids(Element parent){
		// Neither default grid is interlaced, and the black grid lines differ only in opacity: 0.2
		// for major lines and 0.05 for minor ones, the same values used as fallbacks in
		// buildMajorGrid and buildMinorGrid.
		Element major_grid = this.addChildElement("major_grid", parent);  
		Element line1 = this.addChildElement("line", major_grid);
		Element minor_grid = this.addChildElement("minor_grid", parent);  
		Element line2 = this.addChildElement("line", minor_grid);
		this.setAttribute(major_grid, "interlaced", false);
		this.setAttribute(minor_grid, "interlaced", false);
		this.setAttribute(line1, "color", "black");
		this.setAttribute(line2, "color", "black");
		this.setAttribute(line1, "opacity", "0.2");
		this.setAttribute(line2, "opacity", "0.05");
		// The elements are attached to the parent as they are created, so the null return value
		// carries nothing.
		return null;
	}
	
    /**
     * 构建主要网格线性
     */
	protected Element buildMajorGrid(Element axis, MajorGrid grid) {
		Element major_grid = this.addChildElement("major_grid", axis);  
		// The enabled and interlaced flags are always written from the model, even when the grid
		// is disabled.
		major_grid.setAttribute("enabled",String.valueOf(grid.isEnabled()));
		major_grid.setAttribute("interlaced",String.valueOf(grid.isInterlaced()));
		// A line from the model is converted by buildGridLine; without one, a default black line
		// at 0.2 opacity is written.
		if(grid.getLine()!=null){
			this.buildGridLine(major_grid, grid.getLine());
		}else{
			Element line = this.addChildElement("line", major_grid); 
			this.setAttribute(line, "color", "black");
			this.setAttribute(line, "opacity", "0.2");
		}
		// Interlaced fills are optional, and the even and odd bands are each emitted only when
		// present; within a band, both a plain fill and a hatch fill may be written.
		if(grid.getInterlacedfill()!=null){
			Element interlaced_fills = this.addChildElement("interlaced_fills", major_grid);  
			if(grid.getInterlacedfill().getEven()!=null){
				Element even = this.addChildElement("even", interlaced_fills); 
				if(grid.getInterlacedfill().getEven().getFill()!=null){
					this.buildFill(even, grid.getInterlacedfill().getEven().getFill());
				}
				if(grid.getInterlacedfill().getEven().getHatchfill()!=null){
					this.buildHatchFill(even, grid.getInterlacedfill().getEven().getHatchfill());
				}
			}
			if(grid.getInterlacedfill().getOdd()!=null){
				Element odd = this.addChildElement("odd", interlaced_fills); 
				if(grid.getInterlacedfill().getOdd().getFill()!=null){
					this.buildFill(odd, grid.getInterlacedfill().getOdd().getFill());
				}
				if(grid.getInterlacedfill().getOdd().getHatchfill()!=null){
					this.buildHatchFill(odd, grid.getInterlacedfill().getOdd().getHatchfill());
				}
			}
		}	
		return major_grid;
	}
	
    /**
     * 构建次要网格线性
     */
	protected Element buildMinorGrid(Element axis, MinorGrid grid) {
		// Mirrors buildMajorGrid; the output differs only in the element name and in the fallback
		// line opacity of 0.05.
		Element minor_grid = this.addChildElement("minor_grid", axis);  
		minor_grid.setAttribute("enabled",String.valueOf(grid.isEnabled()));
		minor_grid.setAttribute("interlaced",String.valueOf(grid.isInterlaced()));
		if(grid.getLine()!=null){
			this.buildGridLine(minor_grid, grid.getLine());
		}else{
			Element line = this.addChildElement("line", minor_grid); 
			this.setAttribute(line, "color", "black");
			this.setAttribute(line, "opacity", "0.05");
		}
		if(grid.getInterlacedfill()!=null){
			Element interlaced_fills = this.addChildElement("interlaced_fills", minor_grid);  
			if(grid.getInterlacedfill().getEven()!=null){
				Element even = this.addChildElement("even", interlaced_fills); 
				if(grid.getInterlacedfill().getEven().getFill()!=null){
					this.buildFill(even, grid.getInterlacedfill().getEven().getFill());
				}
				if(grid.getInterlacedfill().getEven().getHatchfill()!=null){
					this.buildHatchFill(even, grid.getInterlacedfill().getEven().getHatchfill());
				}
			}
			if(grid.getInterlacedfill().getOdd()!=null){
				Element odd = this.addChildElement("odd", interlaced_fills); 
				if(grid.getInterlacedfill().getOdd().getFill()!=null){
					this.buildFill(odd, grid.getInterlacedfill().getOdd().getFill());
				}
				if(grid.getInterlacedfill().getOdd().getHatchfill()!=null){
					this.buildHatchFill(odd, grid.getInterlacedfill().getOdd().getHatchfill());
				}
			}
		}	
		return minor_grid;
	}
	
    /**
     *为网格线构建线属性
     */
	protected Element buildGridLine(Element parent,Line line) {
		Element e = this.addChildElement("line", parent); 
		// A color of -1 means no color was chosen, so the attribute is left out and the renderer
		// default applies.
		if(line.getColor()!=-1){
			this.setAttribute(e, "color", this.getColor(line.getColor()));
		}
		// Transparency is stored on a 0–255 scale and converted to opacity: a value of 51 gives 1
		// - 51/255 = 0.8, 0 gives a fully opaque 1.0, and 255 gives 0.
		this.setAttribute(e, "opacity", (float)(1-line.getTransparent()/255.0));
		// Only the dash line style sets dashed; every other style leaves the attribute absent.
		if(line.getStyle()==LineStyle.DashLine){
			this.setAttribute(e, "dashed", true);
		}
		return null;
	}

    /**
     * 构建position属性
     */
	protected Element buildPosition(Element parent) {
		Element position = null;
		// Only stack charts get an explicit centered anchor for their labels; for other models no
		// element is added and null is returned, so callers must not assume a position node
		// exists.
		if(this.model instanceof StackChartModel) {
			position = this.addChildElement("position", parent);
			this.setAttribute(position, "anchor", "Center");
			this.setAttribute(position, "valign", "Center");
		}
		return position;
	}

	/**
     * 构建axes
     */
	protected Element buildAxes(Element chartSettings){
		Element axes = this.addChildElement("axes", chartSettings);
		//构建category轴
		Element x_axis = this.addChildElement("x_axis", axes);
		XYChartModel model = (XYChartModel)this.model;
		// The category axis becomes x_axis; its position is written only when set, otherwise the
		// renderer's default side is used.
		if(model.getCategoryAxis().getPosition()!=null){
			this.setAttribute(x_axis, "position", model.getCategoryAxis().getPosition().toString());
		}
		// Each axis is explicitly enabled or disabled, so the output never relies on the
		// renderer's default for this flag.
		if(model.getCategoryAxis().isEnabled()){
			this.enable(x_axis);
		}else{
			this.disable(x_axis);
		}
		Element x_labels = this.buildAxixsLabels(x_axis,model.getCategoryAxis().isShowLabel());
		// The rotation of the x labels comes from the label font angle; the category axis never
		// gets a label format element.
		this.buildLabelRotation(x_labels, model.getCategoryAxis().getLabelFont().getAngle());
		this.buildAxisLabelFont(x_labels, model.getCategoryAxis().getLabelFont());
		this.buildTitle(x_axis, model.getCategoryAxis().getTitle(), model.getCategoryAxis().isShowTitle());
		this.buildZoom(x_axis, model.getCategoryAxis());
		this.buildMajorTickMark(x_axis, model.getCategoryAxis().getMajorTickMark());
		this.buildMinorTickMark(x_axis, model.getCategoryAxis().getMinorTickMark());
		this.buildLine(x_axis, model.getCategoryAxis().getLine());
		this.buildZeroLine(x_axis, model.getCategoryAxis().getZeroline());
		this.buildMajorGrid(x_axis, model.getCategoryAxis().getMajorGrid());
		this.buildMinorGrid(x_axis, model.getCategoryAxis().getMinorGrid());
		
		//构建scale
		this.buildScale(x_axis, model.getCategoryAxis(), model.getOffsetX());
		
		//构建数值轴
		ValueAxis[] vas=model.getValueAxes();
		// The first value axis is the primary y axis, so the model must hold at least one; any
		// further axes are written under extra, named by their IDs.
		ValueAxis left=vas[0];
		Element y_axis = this.addChildElement("y_axis", axes);  
		Element y_labels = this.buildAxixsLabels(y_axis,left.isShowLabel());
		if(left.getPosition()!=null){
			this.setAttribute(y_axis, "position", left.getPosition().toString());
		}	
		if(left.isEnabled()){
			this.enable(y_axis);
		}else{
			this.disable(y_axis);
		}
		this.buildTitle(y_axis, left.getTitle(), left.isShowTitle());
		this.buildScale(y_axis, left, model.getOffsetY());
		this.buildZoom(y_axis, left);
		// Mark lines and color ranges are filtered per axis inside buildAxisMarkers, so each y
		// axis receives only the markers addressed to it.
		this.buildAxisMarkers(y_axis, left);
		
		// The subclass hook runs after the primary axis's title, scale, zoom and markers are
		// added, but before its label format, tick marks, line and grids.
		this.buildAfterYAxes(y_axis);

		//百分比轴添加后百分比应该在y轴上显示
	    if(model instanceof StackChartModel && ((StackChartModel)model).getStackType()==StackType.Percentage && ((StackChartModel)model).isAddAxisPercent()
	    		|| model instanceof AreaChartModel && ((AreaChartModel)model).getAreaType()==AreaType.Percentage && ((AreaChartModel)model).isAddAxisPercent()){
	    	// For percentage stacks or percentage areas with the percent-axis option on, labels
	    	// show the value followed by a percent sign in place of the axis's own format; a tick
	    	// at 40 reads 40%.
	    	this.buildLabelFormat(y_labels, "{%Value}%", left.getLabelFont().getAngle());
	    } else {
	    	this.buildLabelFormat(y_labels, left.getLabelFormat(), left.getLabelFont().getAngle());
	    }
		this.buildAxisLabelFont(y_labels, left.getLabelFont());
		this.buildMajorTickMark(y_axis, left.getMajorTickMark());
		this.buildMinorTickMark(y_axis, left.getMinorTickMark());
		this.buildLine(y_axis, left.getLine());
		this.buildZeroLine(y_axis, left.getZeroline());
		this.buildMajorGrid(y_axis, left.getMajorGrid());
		this.buildMinorGrid(y_axis, left.getMinorGrid());		
		// Storing the element under the axis ID lets buildData find it when a stack series refers
		// to this axis and set its mode.
		this.axes.put(left.getID(), y_axis);
		
		if(model.getValueAxes().length>1){
			// All secondary axes share one extra element, which is created only when there is more
			// than one value axis.
			Element extra = this.addChildElement("extra", axes);//第二坐标轴extra
			for(int i=1;i<model.getValueAxes().length;i++){
				ValueAxis valueAxis=vas[i];
				Element y_axis2 = this.addChildElement("y_axis", extra);//第二坐标轴的y轴
				Element y_labels2 = this.buildAxixsLabels(y_axis2,valueAxis.isShowLabel());
				if(valueAxis.getPosition() != null){
					this.setAttribute(y_axis2, "position", valueAxis.getPosition().toString());
				}
				if(valueAxis.isEnabled()){
					this.enable(y_axis2);
				}else{
					this.disable(y_axis2);
				}
				// The name attribute holds the ID that series refer to through their y_axis
				// attribute in buildData.
				y_axis2.setAttribute("name", valueAxis.getID());
				this.buildTitle(y_axis2, valueAxis.getTitle(), valueAxis.isShowTitle());
				this.buildScale(y_axis2, valueAxis, model.getOffsetY());
				this.buildZoom(y_axis2,valueAxis);
				this.buildAxisMarkers(y_axis2, valueAxis);
				
				this.buildAfterYAxes(y_axis2);
				
				//百分比轴添加后百分比应该在y轴上显示
			    if(model instanceof StackChartModel && ((StackChartModel)model).isAddAxisPercent()
			    		|| model instanceof AreaChartModel && ((AreaChartModel)model).isAddAxisPercent()){
			    	// Unlike the primary axis, secondary axes switch to the percent format
			    	// whenever the model's percent-axis option is on, without checking the stack
			    	// or area type.
			    	this.buildLabelFormat(y_labels2, "{%Value}%", valueAxis.getLabelFont().getAngle());
			    } else {
			    	this.buildLabelFormat(y_labels2, valueAxis.getLabelFormat(), valueAxis.getLabelFont().getAngle());
			    }
				//第二坐标轴数值显示格式
				this.buildAxisLabelFont(y_labels2, valueAxis.getLabelFont());
				this.buildMajorTickMark(y_axis2, valueAxis.getMajorTickMark());
				this.buildMinorTickMark(y_axis2, valueAxis.getMinorTickMark());
				this.buildLine(y_axis2, valueAxis.getLine());
				this.buildZeroLine(y_axis2, valueAxis.getZeroline());
				// Each secondary axis is also recorded by ID, so a stack series referring to it
				// can set its mode.
				this.axes.put(valueAxis.getID(), y_axis2);
			}
		}
		return axes;
	}

	/**
     * 构建y轴之后的操作（可以派生的扩展点）
     */
	protected Element buildAfterYAxes(Element yAxis) {
		// The base implementation adds nothing and returns the axis unchanged.
		return yAxis;
	}
	
	/**
     * 构建scale
     */
	protected Element buildScale(Element axis, CategoryAxis ca, double crossing) {
		Element scale = this.addChildElement("scale", axis);
		// A crossing of 0 is treated as unset and omitted; any other offset is written as the
		// scale's crossing value.
		if(crossing!=0){
			this.setAttribute(scale, "crossing", crossing);
		}
		return scale;
	}
	
	/**
     * 构建label的format属性
     */
	protected Element buildLabelFormat(Element labels, String format,double angle) {
		if(format!=""){
			// When a format is accepted, the rotation from the font angle is written too and the
			// format text becomes the content of a new format child; otherwise neither is added
			// and null is returned.
			this.setAttribute(labels, "rotation", angle);
			Element f = this.addChildElement("format", labels);
			f.addContent(format);
			return f;
		}
		return null;
	}
	
	/**
     * 构建轴的字体属性
     */
	protected Element buildAxisLabelFont(Element labels, ChartFont font) {
		// Writes the font onto the labels element itself and returns that same element, so callers
		// can keep working on the labels.
		this.buildFont(labels, font);
		return labels;
	}

    /**
     * 构建轴label属性
     */
	protected Element buildAxixsLabels(Element parent,boolean enabled) {
		Element labels = this.addChildElement("labels", parent);
		// The labels element is always present; the enabled flag alone decides whether the
		// renderer shows the labels.
		labels.setAttribute("enabled",String.valueOf(enabled));
		return labels;
	}
	
    /**
     * 构建轴label的旋转角度属性
     */
	protected Element buildLabelRotation(Element labels, double angle) {
		this.setAttribute(labels, "rotation", angle);
		return labels;
	}
	
    /**
     * 构建mark,包括colorrange和markline
     */

	protected Element buildAxisMarkers(Element axis, ValueAxis va) {
		XYChartModel model = (XYChartModel)this.model;
		Element markers = this.addChildElement("axis_markers", axis);
        MarkLine[] mls = model.getMarkLines();
        // Mark lines need both the model's show flag and a non-empty array, while color ranges
        // need only a non-empty array; the axis_markers element is created even when both are
        // skipped.
        if(model.isShowMarkLine() && mls != null && mls.length != 0) {
        	this.buildMarkline(markers, va, mls);
        }
        MarkRange[] mrs = model.getMarkRanges();
        if(mrs != null && mrs.length != 0) {
        	this.buildColorRanges(markers, va, mrs);
        }
		return markers;
	}
	
    /**
     * 构建轴的major_tickmark属性
     */
	protected Element buildMajorTickMark(Element axis,MajorTickMark majorTickMark) {
		Element tickMark = this.addChildElement("major_tickmark", axis);
		// Thickness and enabled are always written; a color of -1 and a size of -1.0 mean unset
		// and leave those attributes to the renderer.
		tickMark.setAttribute("thickness",String.valueOf(majorTickMark.getWidth()));
		if(majorTickMark.getColor() != -1) {
			tickMark.setAttribute("color",this.getColor(majorTickMark.getColor()));
		}
		tickMark.setAttribute("enabled",String.valueOf(majorTickMark.isEnabled()));
		if(majorTickMark.getSize()!=-1.0){
			tickMark.setAttribute("size", String.valueOf(majorTickMark.getSize()));
		}
		return tickMark;
	}
	
    /**
     * 构建轴的minor_tickmark属性
     */
	protected Element buildMinorTickMark(Element axis,MinorTickMark minorTickMark) {
		Element tickMark = this.addChildElement("minor_tickmark", axis);
		// Follows the same rules as the major tick mark: a color of -1 and a size of -1.0 are not
		// written.
		tickMark.setAttribute("thickness",String.valueOf(minorTickMark.getWidth()));
		if(minorTickMark.getColor() != -1) {
			tickMark.setAttribute("color",this.getColor(minorTickMark.getColor()));
		}
		tickMark.setAttribute("enabled",String.valueOf(minorTickMark.isEnabled()));
		if(minorTickMark.getSize()!=-1.0){
			tickMark.setAttribute("size", String.valueOf(minorTickMark.getSize()));
		}
		return tickMark;
	}

    /**
     * 构建轴的zero_line属性
     */
	protected Element buildZeroLine(Element axis, Line zeroline) {
		Element zero_line = this.addChildElement("zero_line", axis);
		// A color of -1 leaves the zero line's color to the renderer; opacity is derived from the
		// 0–255 transparency, so 0 gives 1.0 and 255 gives 0.0.
		if(zeroline.getColor()!=-1){
			zero_line.setAttribute("color",this.getColor(zeroline.getColor()));
		}
		zero_line.setAttribute("thickness",String.valueOf(zeroline.getWidth()));
		zero_line.setAttribute("opacity", String.valueOf((float)(1-zeroline.getTransparent()/255.0)));
		return zero_line;
	}
	
    /**
     * 构建ColorRanges,axis_markers的子节点
     */
	protected Element buildColorRanges(Element markers,ValueAxis va,MarkRange[] markRanges) {
		// All matching ranges for this axis go into a single ranges element under the axis
		// markers.
		Element am = this.addChildElement("ranges", markers);
        for(int i = 0; i < markRanges.length; i++) {
        	MarkRange markRange = markRanges[i];
        	// A range applies to this axis when its axis ID matches, or when the ID is empty, in
        	// which case the range is repeated on every value axis.
        	if(markRange.getAxisID().equals(va.getID()) || markRange.getAxisID().length() == 0) {
        		Element range = this.addChildElement("range", am);
        		// Each of the six bounds is written only when non-null; absent bounds are left to
        		// the renderer.
        		if(markRange.getMaximum() != null) {
        			range.setAttribute("maximum", String.valueOf(markRange.getMaximum()));
        		}
        		if(markRange.getMinimum() != null) {
        			range.setAttribute("minimum", String.valueOf(markRange.getMinimum()));
        		}
        		if(markRange.getMaximumStart() != null) {
        			range.setAttribute("maximum_start", String.valueOf(markRange.getMaximumStart()));
        		}
        		if(markRange.getMaximumEnd() != null) {
        			range.setAttribute("maximum_end", String.valueOf(markRange.getMaximumEnd()));
        		}
        		if(markRange.getMinimumStart() != null) {
        			range.setAttribute("minimum_start", String.valueOf(markRange.getMinimumStart()));
        		}
        		if(markRange.getMinimumEnd() != null) {
        			range.setAttribute("minimum_end", String.valueOf(markRange.getMinimumEnd()));
        		}
        		Fill fill = markRange.getFill();
    			// The fill is emitted only when it is present and enabled, so a disabled fill
    			// yields a range with bounds but no fill element.
    			if(fill != null && fill.isEnable()) {
    				this.buildFill(range, fill);
    			}
        	}
        }
        
		return null;
	}

    /**
     * 构建MarkLines,axis_markers的子节点
     */
	protected Element buildMarkline(Element markers,ValueAxis va, MarkLine[] markLines) {
		Element am = this.addChildElement("lines", markers);
        for(int i = 0; i < markLines.length; i++) {
        	MarkLine markLine = markLines[i];
        	// Unlike color ranges, a mark line with an empty axis ID matches no axis and is
        	// dropped; it must name the exact ID of an axis.
        	if(markLine.getAxisID().equals(va.getID()) && markLine.getAxisID().length() != 0) {
        		Element line = this.addChildElement("line", am);
        		line.setAttribute("value", String.valueOf(markLine.getData()));
        		// The dashed attribute is always written as true or false, and display_under_data
        		// is always false, so the line is not drawn beneath the data.
        		line.setAttribute("dashed", String.valueOf(markLine.getLineStyle() == LineStyle.DashLine));
        		line.setAttribute("display_under_data", "false");
        		if(markLine.getLineColor() != -1){
        			line.setAttribute("color", this.getColor(markLine.getLineColor()));
        		}
        		line.setAttribute("thickness", String.valueOf(markLine.getLineWidth()));
        		Element label = this.addChildElement("label", line);
        		this.enable(label);
        		// Each line carries an enabled label whose position comes from labelPosition and
        		// whose text is the mark line's name.
        		label.setAttribute("position", this.labelPosition(markLine.getLabelAlign()));
        		this.addChildElement("format",label).addContent(markLine.getName());
        	}
        }
		return null;
	}
	
    /**
     * markline的标签位置
     */
	protected String labelPosition(Alignment a) {
		// Only the horizontal part of the alignment decides the result: left variants map to Near,
		// centered ones to Center and right ones to far; any other value, including null, falls
		// through to axis.
		if(a == Alignment.Left || a == Alignment.TopLeft || a == Alignment.BottomLeft) {
			return "Near";
		} else if(a == Alignment.Center || a == Alignment.Top || a == Alignment.Bottom) {
			return "Center";
		} else if(a == Alignment.Right || a == Alignment.TopRight || a == Alignment.BottomRight) {
			return "far";
		}
		return "axis";
	}
	
    /**
     * 构建轴的zoom属性
     */
	protected Element buildZoom(Element axis, BaseAxis a) {
		Zoom z = a.getZoom();
		// Zoom output exists only when zoom is enabled, and is then always placed inside the axis
		// with start, end and visible range; when disabled, nothing is added and null is returned.
		if(z.isEnabled()) {
			Element zoom = this.addChildElement("zoom", axis);
			this.enable(zoom);
			this.setAttribute(zoom, "inside", true);
			this.setAttribute(zoom, "start", z.getStart());
			this.setAttribute(zoom, "end", z.getEnd());
			
			this.setAttribute(zoom, "visible_range", z.getVisibleRange());
			// The unit is optional; without it, the visible range is written bare.
			if(z.getVisibleRangeUnit()!=null) {
				this.setAttribute(zoom, "visible_range_unit", z.getVisibleRangeUnit());
			}
			return zoom;
		}
		return null;
	}

	
    /**
     * 构建轴的scale属性
     */
	protected Element buildScale(Element axis, ValueAxis va, double crossing) {
		Element scale = this.addChildElement("scale", axis);
		// Without a custom scale, the axis is pinned to start at 0 and no interval or maximum is
		// written.
		if(va.isCustomScale()) {
			// A tick interval of 0 means automatic, so the attribute is omitted.
			if(va.getScale().getMajorTick() != 0) {
				scale.setAttribute("major_interval", String.valueOf(va.getScale().getMajorTick()));
			}
			if(va.getScale().getMinorTick() != 0) {
				scale.setAttribute("minor_interval", String.valueOf(va.getScale().getMinorTick()));	
			}
			// NaN marks an unset limit; when either limit is NaN, only the set one is written, so
			// an upper limit of 100 with a NaN lower limit gives just maximum=100.
			if((new Double(va.getScale().getUpperLimit())).isNaN() || (new Double(va.getScale().getLowerLimit())).isNaN()) {
				if(!(new Double(va.getScale().getUpperLimit())).isNaN()) scale.setAttribute("maximum", 
						String.valueOf(va.getScale().getUpperLimit()));
				if(!(new Double(va.getScale().getLowerLimit())).isNaN()) scale.setAttribute("minimum", 
						String.valueOf(va.getScale().getLowerLimit()));
			} else if(va.getScale().getUpperLimit() > va.getScale().getLowerLimit()) {
				if(va.getScale().getLowerLimit() != va.getScale().getUpperLimit()){
					scale.setAttribute("minimum", String.valueOf(va.getScale().getLowerLimit()));
					scale.setAttribute("maximum", String.valueOf(va.getScale().getUpperLimit()));
				}
			} else {
				// Here the upper limit is at or below the lower one. Equal limits write nothing,
				// while, for example, a lower limit of 100 and an upper limit of 0 produce an
				// inverted scale with maximum 100 and minimum 0.
				if(va.getScale().getLowerLimit()!=va.getScale().getUpperLimit()){
					this.setAttribute(scale, "inverted", "true");
					scale.setAttribute("maximum", String.valueOf(va.getScale().getLowerLimit()));
					scale.setAttribute("minimum", String.valueOf(va.getScale().getUpperLimit()));
				}
			}
		}else {
			scale.setAttribute("minimum", "0");
		}
		// The crossing follows the same rule as on the category scale: 0 is treated as unset.
		if(crossing!=0){
			this.setAttribute(scale, "crossing", crossing);
		}
		// Overlay mode does not depend on the custom-scale flag and is applied in either case.
		if(va.getScale().isOverlay())this.setAttribute(scale, "mode", "overlay");
		return scale;
	}
	
    /**
     * 构建data_plot_settings，包括bar_series和area_series属性
     */
	@Override
	protected Element buildDataPlotSettings(Element chart){
		Element e=this.addChildElement("data_plot_settings", chart);
		// enable3D is set by buildData when any series has a positive 3D depth, so this works only
		// because buildChart runs buildData first; the z aspect and padding are fixed values.
		if(this.enable3D){
			e.setAttribute("enable_3d_mode", "true");
			this.setAttribute(e, "z_aspect",0.8);
			this.setAttribute(e, "z_padding",0.2);
		}
		// Despite its name, buildBarSeries writes the series settings element for every model kind
		// it handles.
		this.buildBarSeries(e);
		return e;
	}
	
    /**
     * 构建bar_series,line_series，area_series,marker_series,bubble_series属性
     */
	protected Element buildBarSeries(Element parent){
		Element e = null;
		// Bar/line models may mix series types, so the array is scanned once to learn which of
		// bar_series and line_series are needed.
		if(this.model instanceof LineBoxChartModel){
			boolean flagBar=false,flagLine=false;
			XYSeries[] xys = ((LineBoxChartModel)model).getSeries();
			for(int i=0;i<xys.length;i++) {
				if(xys[i] instanceof BarSeries) {
					flagBar = true;
				} else if(xys[i] instanceof LineSeries) {
					flagLine = true;
				}
			}
			// Each of the two settings elements gets its own optional series style, a tooltip
			// built from the model hint, and value label settings.
			if(flagBar) {
				e = this.addChildElement("bar_series", parent);
				if(((LineBoxChartModel)model).getBarseriesstyle() != null) {
					this.buildSeriesStyle(e, ((LineBoxChartModel)model).getBarseriesstyle());
				}
				if(this.model.getHint().length()>0){
					Element tooltip = this.addChildElement("tooltip_settings", e);
					this.enable(tooltip);
					Element format = this.addChildElement("format", tooltip);
					format.addContent(this.model.getHint());
				}
				if(((XYChartModel)this.model).isShowValueLabel()){
					this.buildLabelSettings(e, ((XYChartModel)this.model).getLabel(),((XYChartModel)this.model).getLabelFormat());
				}
			}
			if(flagLine){
				e = this.addChildElement("line_series", parent);
				if(((LineBoxChartModel)model).getLineseriesstyle() != null) {
					this.buildSeriesStyle(e, ((LineBoxChartModel)model).getLineseriesstyle());
				}
				if(this.model.getHint().length()>0){
					Element tooltip = this.addChildElement("tooltip_settings", e);
					this.enable(tooltip);
					Element format = this.addChildElement("format", tooltip);
					format.addContent(this.model.getHint());
				}
				if(((XYChartModel)this.model).isShowValueLabel()){
					this.buildLabelSettings(e, ((XYChartModel)this.model).getLabel(),((XYChartModel)this.model).getLabelFormat());
				}
			}	
			// Returning here skips the shared tail below, so the model-wide series style and hint
			// are not applied again to bar/line output; when both kinds are present, the
			// line_series element is the one returned.
			return e;
		} else if(this.model instanceof AreaChartModel){
			e = this.addChildElement("area_series", parent);
			if(((XYChartModel)this.model).isShowValueLabel()){
				this.buildLabelSettings(e, ((XYChartModel)this.model).getLabel(),((XYChartModel)this.model).getLabelFormat());
			}
		} else if(this.model instanceof BubbleChartModel) {
			e = this.addChildElement("bubble_series", parent);
			BubbleChartModel bubbleModel = (BubbleChartModel)this.model;
			// Bubble sizes are percentages, with the minimum set to half the maximum, so a zoom
			// size of 80 gives a minimum of 40.0%.
			String size = bubbleModel.getZoomSize() + "%";
			String minSize = bubbleModel.getZoomSize() / 2.0 + "%";
			e.setAttribute("maximum_bubble_size", size);
			e.setAttribute("minimum_bubble_size", minSize);
			if(((XYChartModel)this.model).isShowValueLabel()){
				this.buildLabelSettings(e, ((XYChartModel)this.model).getLabel(),((XYChartModel)this.model).getLabelFormat());
			}
		} else if(this.model instanceof MarkerChartModel) {
			e = this.addChildElement("marker_series", parent);
			if(((XYChartModel)this.model).isShowValueLabel()){
				this.buildLabelSettings(e, ((XYChartModel)this.model).getLabel(),((XYChartModel)this.model).getLabelFormat());				
			}
			// Marker charts always get a default marker size of 10 in their settings.
			Element marker_style = this.addChildElement("marker_style", e);
			Element marker = this.addChildElement("marker", marker_style);
			marker.setAttribute("size", "10");
		}
		// For area, bubble and marker models, the model-wide series style and the tooltip are
		// attached to the single settings element created above.
		if(((XYChartModel)this.model).getSeriesStyle()!=null){
			this.buildSeriesStyle(e, ((XYChartModel)this.model).getSeriesStyle());
		}
		if(this.model.getHint().length()>0){
			Element tooltip = this.addChildElement("tooltip_settings", e);
			this.enable(tooltip);
			Element format = this.addChildElement("format", tooltip);
			format.addContent(this.model.getHint());
		}
		return e;
	}
	
    /**
     * 构建label_settings，包括format属性
     */
	protected Element buildLabelSettings(Element parent,String format){
		// An empty format yields no label_settings at all, and null is returned.
		if("".equals(format)){
			return null;
		}else{
			Element e = this.addChildElement("label_settings", parent);
			this.enable(e);
			// Grouped-series charts ignore the given format: labels show the category name and are
			// anchored to the x axis, matching the plot type set in buildChart.
			if(((XYChartModel)this.model).isGroupSeries()) {
				Element f = this.addChildElement("format", e);
				format = "{%CategoryName}";
				f.addContent(format);
				Element position = this.addChildElement("position", e);
				this.setAttribute(position, "anchor", "XAxis");
				return e;
			} else {
				Element f = this.addChildElement("format", e);
				f.addContent(format);
				// Otherwise only stack charts get a centered position; other models rely on the
				// renderer's default label placement.
				buildPosition(e);
				return e;
			}
		}
	}
	
    /**
     * 构建label_settings，包括label的属性
     */
	protected Element buildLabelSettings(Element parent,Label l,String format){
		// A non-empty label text takes precedence, otherwise the format is used; for example, a
		// label with empty text and a format of {%Value} yields {%Value}.
		String text = "";
		if(l == null) {
			text = format;
		} else if(l.getText().equals("")) {
			text = format;
		} else {
			text = l.getText();
		}
		// When both sources are empty, no label_settings element is produced and null is returned.
		if("".equals(text)){
			return null;
		}else{
			Element e = this.addChildElement("label_settings", parent);
			this.enable(e);
			// Position and font come only from a Label object; with a null label, the settings
			// hold just the format.
			if(l != null) {
				Element position = this.addChildElement("position", e);
				this.buildPosition(position, l.getPosition());
				if(l.getFont()!=null){
					this.buildFont(e, l.getFont());
				}
			}
			Element f = this.addChildElement("format", e);
			f.addContent(text);
			
			return e;
		}
	}
	
    /**
     * 构建data_plot_settings里bar_series和area_series，line_series的style
     */
	protected Element buildSeriesStyle(Element styles,XYStyle style){
		// The concrete style class picks the element name and the parts that apply. Area styles
		// take fill, line and hatch fill; bar and bubble styles take fill and hatch fill; line
		// styles take only a line; marker styles take fill, marker and hatch fill. Any other style
		// adds nothing, and null is always returned.
		if(style instanceof AreaStyle){
			Element areastyle = this.addChildElement("area_style",styles);
			if(style.getFill()!=null){
				this.buildFill(areastyle, style.getFill());
			}
			if(style.getLine()!=null){
				this.buildLine(areastyle, style.getLine());
			}
			if(style.getHatchfill()!=null){
				this.buildHatchFill(areastyle, style.getHatchfill());
			}
		} else if(style instanceof BarCustomStyle){
			Element barstyle = this.addChildElement("bar_style",styles);
			if(style.getFill()!=null){
				this.buildFill(barstyle, style.getFill());
			}
			if(style.getHatchfill()!=null){
				this.buildHatchFill(barstyle, style.getHatchfill());
			}
		} else if(style instanceof LineCustomStyle) {
			Element linestyle = this.addChildElement("line_style",styles);
			if(style.getLine()!=null){
				this.buildLine(linestyle, style.getLine());
			}
		} else if(style instanceof BubbleStyle) {
			Element bubblestyle = this.addChildElement("bubble_style",styles);
			if(style.getFill()!=null){
				this.buildFill(bubblestyle, style.getFill());
			}
			if(style.getHatchfill()!=null){
				this.buildHatchFill(bubblestyle, style.getHatchfill());
			}
		} else if(style instanceof MarkerStyle) {
			Element markerstyle = this.addChildElement("marker_style",styles);
			if(style.getFill()!=null){
				this.buildFill(markerstyle, style.getFill());
			}
			MarkerStyle stylemark = (MarkerStyle)style;
			if(stylemark.getMarker()!=null){
				this.buildStyleMarker(markerstyle, stylemark.getMarker());
			}
			if(style.getHatchfill()!=null){
				this.buildHatchFill(markerstyle, style.getHatchfill());
			}
		} 
		return null;
	}
	
    /**
     * 构建HatchPalette,palettes子节点
     */
	protected Element buildHatchPalette(Element palettes,HatchPalette hatchpalette){
		// Each hatch palette is named so that the data element can select it through its
		// hatch_palette attribute.
		Element p = this.addChildElement("hatch_palette", palettes);
		p.setAttribute("name", String.valueOf(hatchpalette.getName()));
		List<HatchFill> list = hatchpalette.getItemList();
		for(int i=0;i<list.size();i++) {
			HatchFill hatchfill = list.get(i);
			Element item = this.addChildElement("item", p);
			if(hatchfill.getColor() != -1) {
				item.setAttribute("color", this.getColor(hatchfill.getColor()));
			}
			item.setAttribute("thickness", String.valueOf(hatchfill.getThickness()));
			// The stored opacity is inverted into a fraction over 256: a value of 64 gives 1 -
			// 64/256 = 0.75, and 0 gives 1.0.
			double opacity = 1 - (double)hatchfill.getOpacity() / 256; 
			item.setAttribute("opacity", String.valueOf(opacity));
			// A range-typed hatch is always written as BackwardDiagonal; other hatch fills use
			// their own type name.
			if(hatchfill.isTypeRange()) {
				item.setAttribute("type", "BackwardDiagonal");
			} else {
				item.setAttribute("type", String.valueOf(hatchfill.toTypeString()));
			}
			item.setAttribute("pattern_size", String.valueOf(hatchfill.getPatternSize()));
		}
		return p;
	}

	/**
     * 构建data数据包括series
     */
	protected Element buildData(Element chart) {
		Element data = this.addChildElement("data", chart);
		XYChartModel model = (XYChartModel)this.model;
		// The model-level palette is written on the data element; a series can set its own palette
		// below.
		if(model.getPalette() != null){
			data.setAttribute("palette", String.valueOf(model.getPalette().getName()));
		}
		if(model.getHatchpalette() != null){
			data.setAttribute("hatch_palette", String.valueOf(model.getHatchpalette().getName()));
		}
		// The subclass hook runs after the data-level palette attributes are set but before any
		// series is written.
		this.buildBeforeData(data);
		XYSeries[] series = model.getSeries();
		// Category labels supply point names by index; points beyond the label count get no name.
		String[] labels = model.getCategoryAxis().getLabels();
		for(int i=0;i<series.length;i++){
			Element s = this.addChildElement("series", data);
			double[] datas = series[i].getData();
			XYSeries xys = series[i];
			int[] colors = xys.getColors();
			// A color of -1 means unset here, as elsewhere.
			if(xys.getColor() != -1) {
				s.setAttribute("color", this.getColor(xys.getColor()));
			}
			this.buildAttributes(s, xys.getSeriesAttribute());
			if(xys.getStyle() != null){
				// Later writes of the style attribute replace earlier ones, so for bars the bar
				// style branch below decides the final value.
				s.setAttribute("style",xys.getStyle().getName());
			}
			if(xys.getPalette() != null){
				s.setAttribute("palette", String.valueOf(xys.getPalette().getName()));
			}
			// Series opacity is written as stored, without the 0–255 conversion used for lines.
			s.setAttribute("opacity", String.valueOf(xys.getTransparent()));
			this.buildAnimation(s,xys.getAnimation());			
			if(xys.getHint().length() > 0){
				Element tooltip = this.buildTooltip(s, xys.getHint());
				if(xys.getHintStyle() != null){
					tooltip.setAttribute("style", String.valueOf(xys.getHintStyle().getName()));
				}
			}
			// Choosing the value label: a label with empty text is combined with the series
			// format, a label with text is used alone, and with no label the format alone is used.
			if(xys.isShowValueLabel()){
				if(xys.getLabel() != null){
					if(xys.getLabel().getText().equals("")){
						this.buildDataLabel(s,xys.getLabel(),xys.getLabelFormat());
					}else{
						this.buildDataLabel(s,xys.getLabel());
					}
				}else{
					this.buildDataLabel(s,xys.getLabelFormat());
				}
			}
			s.setAttribute("name",xys.getName());
			// A non-empty refer-axis ID binds the series to the secondary axis named by that ID in
			// buildAxes; the primary axis carries no name.
			if(xys.getReferAxis().length() > 0) {
				s.setAttribute("y_axis", xys.getReferAxis());
			}
			
			// A single series with positive depth is enough to turn on 3D mode for the whole
			// chart.
			if(xys.get3DDepth() > 0){
				this.enable3D = true;
			}
			if(xys.getMarkerStyle()!=null){
				Element mark = this.addChildElement("marker", s);
				mark.setAttribute("style", String.valueOf(xys.getMarkerStyle().getName()));
				mark.setAttribute("enabled", String.valueOf(true));
			}
			if(xys instanceof BarSeries){
				s.setAttribute("type", "Bar");
				if(xys.getHatchpalette() != null){
					s.setAttribute("hatch_palette", String.valueOf(xys.getHatchpalette().getName()));
				}
				if(xys.getHatchtype() != null){
					s.setAttribute("hatch_type", String.valueOf(xys.getHatchtype().toString()));
				}
				// Multi-color bars switch to the Default palette, replacing any series palette
				// written above.
				if(((BarSeries)xys).isMultiColor()){
					s.setAttribute("palette", "Default");
				}
				BarStyle barStyle = ((BarSeries)xys).getBarStyle();
				// The four named bar styles write fixed style names. Any other value falls back to
				// AquaDark when the model has no bar series style, and a series style, if present,
				// overrides that again. The model is cast to a bar/line model here.
				if(barStyle == BarStyle.Normal){
					s.setAttribute("style", "Normal");
				}else if(barStyle == BarStyle.AquaLight){
					s.setAttribute("style", "AquaLight");
				}else if(barStyle == BarStyle.Silver){
					s.setAttribute("style", "Silver");
				}else if(barStyle == BarStyle.AquaDark){
					s.setAttribute("style", "AquaDark");
				}else {
					if(((LineBoxChartModel)model).getBarseriesstyle() == null) {
						s.setAttribute("style", "AquaDark");
					}
					if(xys.getStyle() != null){
						s.setAttribute("style",xys.getStyle().getName());
					}
				}
				// A shape type is written only for the four listed bar types; others leave it to
				// the renderer.
				BarType barType = ((BarSeries)xys).getBarType();
				if(barType == BarType.Box){
					s.setAttribute("shape_type", "Box");
				}else if(barType == BarType.Cone){
					s.setAttribute("shape_type", "Cone");
				}else if(barType == BarType.Cylinder){
					s.setAttribute("shape_type", "Cylinder");
				}else if(barType == BarType.Pyramid){
					s.setAttribute("shape_type", "Pyramid");
				}
			}else if(xys instanceof LineSeries){
				// The line type maps Curve to Spline and Step to StepLineForward; anything else is
				// written as plain Line.
				if(((LineSeries)xys).getLineType() == LineType.Curve){
					s.setAttribute("type", "Spline");
				}else if(((LineSeries)xys).getLineType() == LineType.Step){
					s.setAttribute("type", "StepLineForward");
				}else {
					s.setAttribute("type", "Line");
				}
				// A scatter series reaching this branch is emitted as Bubble, overriding the line
				// type just written.
				if(series[i] instanceof ScatterSeries){
					s.setAttribute("type", "Bubble");
				}
			}else if(xys instanceof AreaSeries) {
				s.setAttribute("type", "Area");
			}else if(xys instanceof StackSeries){
				// A stack series sets the mode of the axis element that buildAxes stored under its
				// refer-axis ID; if no axis is stored under that ID, nothing changes.
				if(axes.containsKey(xys.getReferAxis())){
					this.setAttribute(axes.get(xys.getReferAxis()), "mode", "Stacked");
				}
			}
			// One point is written per data value; the per-point overrides below are looked up by
			// the same index j, and a null lookup means no override.
			for(int j=0;j<datas.length;j++){
				Element point = this.addChildElement("point",s);
				point.setAttribute("y", String.valueOf(datas[j]));
				if(j < labels.length){
					point.setAttribute("name", labels[j]);
				}
				// The series color array colors points by index; a per-point color, written later,
				// replaces it.
				if(colors!=null&&j<colors.length){
					point.setAttribute("color", this.getColor(colors[j]));
				}
				if(xys.getMapStyle().get(j) != null){
					point.setAttribute("style",xys.getMapStyle().get(j).getName());
				}
				if(xys.getColorPoint().get(j) != null){
					point.setAttribute("color", this.getColor(xys.getColorPoint().get(j)));
				}
				if(xys.getLabelFormatPoint().get(j) != null){
					// A per-point label format creates a data label with an optional style;
					// per-point hints below likewise become tooltips with an optional style.
					Element dataLabel = this.buildDataLabel(point, String.valueOf(xys.getLabelFormatPoint().get(j)));
					if(xys.getLabelStyles().get(j) != null) {
						dataLabel.setAttribute("style", String.valueOf(xys.getLabelStyles().get(j).getName()));
					}
				}
				if(xys.getHintPoint().get(j) != null){
					Element tip = this.buildTooltip(point, String.valueOf(xys.getHintPoint().get(j)));
					if(xys.getHintStyles().get(j) != null) {
						tip.setAttribute("style", String.valueOf(xys.getHintStyles().get(j).getName()));
					}
				}
				// Extra per-point attributes are copied onto the point element by buildAttributes.
				if(xys.getPointAttribute().get(j) != null) {
					Map<String,String> pointMap = xys.getPointAttribute().get(j);
					this.buildAttributes(point, pointMap);
				}
				if(xys.getHatchtypePoint().get(j) != null){
					point.setAttribute("hatch_type", String.valueOf(xys.getHatchtypePoint().get(j).toString()));
				}
				// Series other than line and scatter get explicit per-point markers from the
				// marker map; line and scatter series instead get a default marker on every point
				// when the series has no marker style.
				if(!(xys instanceof LineSeries || xys instanceof ScatterSeries)){  
					if(xys.getMapMarker().get(j) != null){
						Marker marker = xys.getMapMarker().get(j);
						Element mark = this.addChildElement("marker", point);
						mark.setAttribute("enabled", "true");
						mark.setAttribute("style", marker.getName());
					}
					if(xys.getHatchtypePoint().get(j) != null){
						point.setAttribute("hatch_type", String.valueOf(xys.getHatchtypePoint().get(j).toString()));
					}
				}else{       
					if(xys.getMarkerStyle()==null){
						Element marker = this.addChildElement("marker", point);
						marker.setAttribute("enabled", "true");
						// 数据点符号类型：矩形、五角星、圆形、无，其余按圆形处理
						int symbolType = ((LineSeries)xys).getDataSymbolType();
						// Symbol codes: 1 gives Square, two other fixed codes give Star5 and
						// Circle, -1 disables the marker, and any other code falls back to Circle.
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
						// The size is written even when the marker has just been disabled.
						marker.setAttribute("size", String.valueOf(((LineSeries)xys).getDataSymbolSize()));
					}
				}
				// Event parameters for the point carry its indexes, x label, series name, value
				// and series ID; Hashtable rejects null keys and values, so the series name and ID
				// and any category label used here must be non-null.
				Map<String,Object> params = new Hashtable<String,Object>();
				params.put("labelIndex",j);
				params.put("seriesIndex",i);
				if(j < labels.length){
					params.put("xLabel",model.getCategoryAxis().getLabels()[j]);
				}
				params.put("seriesName", xys.getName());
				params.put("value", xys.getData()[j]);
				params.put("seriesID", xys.getID());
				Map<String,String[]> cf=model.getCustomFields();
				// putAll first stores each custom field's whole array, then the loop replaces
				// every entry with the element at index j, so a field with values 'a','b' gives
				// 'b' for the second point; each array must have at least as many entries as the
				// series has points.
				params.putAll(cf);
				Object[] names=cf.keySet().toArray();
				for(int k=0;k<names.length;k++){
					String n=(String)names[k];
					params.put(n,cf.get(n)[j]);
				}
				// The finished parameter map is attached to the point by addEventParams.
				this.addEventParams(point, params);
			}
		}
		return data;
	}
	
	/**
     * 构建数据之前的操作（可以派生的扩展点）
     */
	protected Element buildBeforeData(Element data) {
		// The base implementation adds nothing and returns the data element unchanged.
		return data;
	}
}
