/*
 * Turns a map chart model into a JDOM element tree for the charting XML: buildCharts adds a charts
 * element, and buildChart fills one chart element with palettes, styles, chart settings, data plot
 * settings and data, in that order. Most build methods append a new child to the element they are
 * given and return it, casting the shared model field to MapChartModel to read map-specific parts.
 * Map geometry (source, grid, projection, region defaults) goes under map_series, while series and
 * points go under data. Each point there carries drill-down event parameters built from the
 * model's custom fields. A color of -1 and empty hint or format strings count as unset and produce
 * no attribute or element.
 */
package com.cyvonia.chart.builder;

import com.cyvonia.chart.common.Palette;
import com.cyvonia.chart.model.BaseStyle;
import com.cyvonia.chart.model.Line;
import com.cyvonia.chart.model.map.CoordinateGrid;
import com.cyvonia.chart.model.map.DefinedMapRegion;
import com.cyvonia.chart.model.map.GraticuleLine;
import com.cyvonia.chart.model.map.MapChartModel;
import com.cyvonia.chart.model.map.MapDisplayData;
import com.cyvonia.chart.model.map.MapDrillAction;
import com.cyvonia.chart.model.map.MapFrame;
import com.cyvonia.chart.model.map.MapRegion;
import com.cyvonia.chart.model.map.Meridian;
import com.cyvonia.chart.model.map.NavigationPanel;
import com.cyvonia.chart.model.map.Parallel;
import com.cyvonia.chart.model.map.Point;
import com.cyvonia.chart.model.map.Projection;
import com.cyvonia.chart.model.map.UndefinedMapRegion;
import com.cyvonia.chart.model.map.ZoomPanel;
import com.cyvonia.xlib.resource.IResource;

import java.util.Hashtable;
import java.util.Map;

import org.jdom.Element;

public class MapChartBuilder extends ChartBuilder {
	// <charts>元素
	private Element charts = null;

	/**
	 * Keeps the created charts element in the charts field and builds exactly one chart inside it.
	 */
	@Override
	protected Element buildCharts(Element anychart) {
		this.charts = this.addChildElement("charts", anychart);
		this.buildChart(this.charts);
		return this.charts;
	}

	/**
	 * Extends the superclass settings with a maps element whose path is declared relative to the
	 * HTML page; returns the settings element, not maps.
	 */
	protected Element buildSettings(Element anychart) {
		Element e = super.buildSettings(anychart);
		Element maps = this.addChildElement("maps", e);
		maps.setAttribute("path_type", "RelativeToHTML");
		maps.setAttribute("path", "");
		return e;
	}

	/**
	 * Children are appended in the order called here, so palettes and styles come before the
	 * settings and data that refer to them by name.
	 */
	protected Element buildChart(Element charts) {
		Element chart = this.addChildElement("chart", charts);
		chart.setAttribute("plot_type", "Map");
		chart.setAttribute("name", String.valueOf(this.model.getName()));
		this.buildPalettes(chart);
		this.buildStyles(chart);
		this.buildChartSettings(chart);
		this.buildDataPlotSettings(chart);
		this.buildData(chart);
		return chart;
	}

	protected Element buildDataPlotSettings(Element chart) {
		Element e = this.addChildElement("data_plot_settings", chart);
		//map_series
		buildMapSeries(e);
		// A bubble_series block is always written, even when no series is of type Bubble.
		buildBubbleSeries(e);
		return e;
	}

	/**
	 * Reads the map frame from the data plot; the frame and its source must be non-null, since
	 * their getters are called without checks. Optional parts (grid, projection, defined and
	 * undefined region defaults) are emitted only when present, in that order.
	 */
	protected Element buildMapSeries(Element data_plot_settings) {
		MapChartModel mapmodel = (MapChartModel)this.model;
		MapFrame mapframe = mapmodel.getDataplot().getMapframe();
		
		IResource source = mapframe.getSource();
		CoordinateGrid grid = mapframe.getCoordinategrid();
		Projection projection = mapframe.getProjection();
		DefinedMapRegion definedregion = mapframe.getDefinedmapregion();
		UndefinedMapRegion undefinedregion = mapframe.getUndefinedmapregion(); 
		
		Element map_series = this.addChildElement("map_series", data_plot_settings);
		map_series.setAttribute("source", String.valueOf(source.getURL()));
		map_series.setAttribute("id_column", String.valueOf(mapframe.getIdColumn()));
		if(grid != null){
			this.buildGrid(map_series, grid);
		}
		if(projection != null){
			this.buildProjection(map_series, projection);
		}
		if(definedregion != null){
			this.buildMapRegion(map_series, definedregion);
		}
		if(undefinedregion != null){
			this.buildMapRegion(map_series, undefinedregion);
		}
		return map_series;
	}
	
	/**
	 * Writes fixed bubble size bounds as percentage strings; no model values are read.
	 */
	protected Element buildBubbleSeries(Element data_plot_settings) {
		Element bubbleseries = this.addChildElement("bubble_series", data_plot_settings);
		bubbleseries.setAttribute("maximum_bubble_size", "4%");
		bubbleseries.setAttribute("minimum_bubble_size", "2%");
		return bubbleseries;
	}

	/**
	 * Both region kinds share the same style, color, tooltip and label handling; only the
	 * undefined kind adds a palette. Any other MapRegion subtype gets no element, and null is
	 * returned. Hint and label format must be non-null because equals is called on them.
	 */
	protected Element buildMapRegion(Element mapseries, MapRegion mapregion) {
		Element e = null;
		if(mapregion instanceof DefinedMapRegion){
			e = this.addChildElement("defined_map_region", mapseries);
			if(mapregion.getStyle()!=null){
				e.setAttribute("style", String.valueOf(mapregion.getStyle().getName()));
			}
			if(mapregion.getColor() != -1){
				e.setAttribute("color", this.getColor(mapregion.getColor()));
			}
			if(!mapregion.getHint().equals("")){
				this.buildTooltipSetting(e, String.valueOf(mapregion.getHint()));
			}
			if(!mapregion.getLableFormat().equals("")){
				this.buildLabelFormat(e, String.valueOf(mapregion.getLableFormat()));
			}
		}else if(mapregion instanceof UndefinedMapRegion){
			e = this.addChildElement("undefined_map_region", mapseries);
			if(mapregion.getStyle()!=null){
				e.setAttribute("style", String.valueOf(mapregion.getStyle().getName()));
			}
			if(mapregion.getColor() != -1){
				e.setAttribute("color", this.getColor(mapregion.getColor()));
			}
			if(!mapregion.getHint().equals("")){
				this.buildTooltipSetting(e, String.valueOf(mapregion.getHint()));
			}
			if(!mapregion.getLableFormat().equals("")){
				this.buildLabelFormat(e, String.valueOf(mapregion.getLableFormat()));
			}
			// The cast relies on the instanceof branch above; the palette is the one setting that
			// only undefined regions carry.
			UndefinedMapRegion undefinedregion = (UndefinedMapRegion)mapregion;
			if(undefinedregion.getPalette()!=null){
				e.setAttribute("palette", String.valueOf(undefinedregion.getPalette().getName()));
			}
		}
		return e;
	}

	/**
	 * Emits one palette element per entry of the model's palette array; an empty array yields an
	 * empty palettes element.
	 */
	protected Element buildPalettes(Element chart) {
		Element palettes = this.addChildElement("palettes", chart);
		MapChartModel mapchartmodel = (MapChartModel) this.model;
		Palette[] palette = mapchartmodel.getPalettes();
		for (int i = 0; i < palette.length; i++) {
			this.buildPalette(palettes, palette[i]);
		}
		return palettes;
	}
	
	/**
	 * Map-specific styles are written first, followed by the label and hint styles from the base
	 * model, all under the same styles element.
	 */
	protected Element buildStyles(Element chart) {
		Element styles = this.addChildElement("styles", chart);
		MapChartModel mapchartmodel = (MapChartModel) this.model;
		BaseStyle[] baseStyle = mapchartmodel.getStyles();
		for (int i = 0; i < baseStyle.length; i++) {
			this.buildStyle(styles, baseStyle[i]);
		}
		BaseStyle[] labelAndHintStyle = this.model.getLabelAndHintStyles();
		for (int i = 0; i < labelAndHintStyle.length; i++) {
			this.buildStyle(styles, labelAndHintStyle[i]);
		}
		return styles;
	}
	
	/**
	 * Parallels are written before meridians when both exist; the background element is always
	 * added and filled from the grid's background.
	 */
	protected Element buildGrid(Element mapseries, CoordinateGrid coordinategrid) {
		Element grid = this.addChildElement("grid", mapseries);
		if(coordinategrid.getParallel() != null){
			buildGraticuleLine(grid, coordinategrid.getParallel());
		}
		if(coordinategrid.getMeridian() != null){
			buildGraticuleLine(grid, coordinategrid.getMeridian());
		}
		Element background = this.addChildElement("background", grid);
		this.buildBackground(background, coordinategrid.getBackground());
		return grid;
	}

	/**
	 * The element name depends on the subtype: meridians for Meridian, parallels for Parallel.
	 * Each of the major, minor and zero lines is optional and is written with color, thickness and
	 * opacity.
	 */
	protected Element buildGraticuleLine(Element grid, GraticuleLine graticule) {
		Element e = null;
		if(graticule instanceof Meridian ){
			e = this.addChildElement("meridians", grid);
		}else if(graticule instanceof Parallel){
			e = this.addChildElement("parallels", grid);
		}
		e.setAttribute("order", String.valueOf(graticule.getOrder()));
		e.setAttribute("enabled", String.valueOf(graticule.isEnabled()));
		Line majorline = graticule.getMajorgridline();
		Line minorLine = graticule.getMinorgridline();
		Line zeroLine = graticule.getZerogridline();
		if(majorline != null){
			Element major_grid_line = this.addChildElement("major_grid_line", e);
			major_grid_line.setAttribute("color", this.getColor(majorline.getColor()));
			major_grid_line.setAttribute("thickness", String.valueOf(majorline.getWidth()));
			// Transparency is on a 0 to 255 scale and is inverted to an opacity fraction:
			// transparent 51 gives 1 - 51/255.0 = 0.8. The float cast keeps the string short, so
			// transparent 100 prints 0.6078431 rather than the full double.
			major_grid_line.setAttribute("opacity", String.valueOf((float)(1-majorline.getTransparent()/255.0)));
		}
		if(minorLine != null){
			Element minor_grid_line = this.addChildElement("minor_grid_line", e);
			minor_grid_line.setAttribute("color", this.getColor(minorLine.getColor()));
			minor_grid_line.setAttribute("thickness", String.valueOf(minorLine.getWidth()));
			minor_grid_line.setAttribute("opacity", String.valueOf((float)(1-minorLine.getTransparent()/255.0)));
		}
		if(zeroLine != null){
			Element zero_grid_line = this.addChildElement("zero_grid_line", e);
			zero_grid_line.setAttribute("color", this.getColor(zeroLine.getColor()));
			zero_grid_line.setAttribute("thickness", String.valueOf(zeroLine.getWidth()));
			zero_grid_line.setAttribute("opacity", String.valueOf((float)(1-zeroLine.getTransparent()/255.0)));
		}
		return e;
	}

	/**
	 * The projection type is always written. Centroid coordinates are written only inside
	 * longitude -180..180 and latitude -90..90, so a centroid_x of 200 is left out.
	 */
	protected Element buildProjection(Element mapseries, Projection projection) {
		Element e = this.addChildElement("projection", mapseries);
		e.setAttribute("type", projection.getType());
		double centroidX = projection.getCentroidX();
		double centroidY = projection.getCentroidY();
		if(centroidX>=-180 && centroidX<=180){
			e.setAttribute("centroid_x", String.valueOf(centroidX));
		}
		if(centroidY>=-90 && centroidY<=90){
			e.setAttribute("centroid_y", String.valueOf(centroidY));
		}
		return e;
	}
	
	/**
	 * Builds one series element per MapDisplayData. Series of type MapRegions identify points by
	 * name only, while every other type places points by longitude (x) and latitude (y). Each
	 * point also gets drill-down event parameters.
	 */
	protected Element buildData(Element chart) {
		Element data = this.addChildElement("data", chart);
		MapChartModel mapchartmodel = (MapChartModel) this.model;
		if (mapchartmodel.getPalette() != null){
			data.setAttribute("palette",String.valueOf(mapchartmodel.getPalette().getName()));
		}
		MapDisplayData[] mapdisplaydatas = mapchartmodel.getMapDisplayData();
		for (int i = 0; i < mapdisplaydatas.length; i++) {
			Element series = this.addChildElement("series", data);
			MapDisplayData mapdisplaydata = mapdisplaydatas[i];
			if (!mapdisplaydata.getLabelfomat().equals("")) {
				this.buildDataLabel(series, String.valueOf(mapdisplaydata.getLabelfomat()));
			}
			if (!mapdisplaydata.getHint().equals("")) {
				this.buildTooltip(series, String.valueOf(mapdisplaydata.getHint()));
			}
			if (mapdisplaydata.getColor() != -1){
				series.setAttribute("color", this.getColor(mapdisplaydata.getColor()));
			}
			if(mapdisplaydata.getPalette()!=null){
				series.setAttribute("palette", String.valueOf(mapdisplaydata.getPalette().getName()));
			}
			if(mapdisplaydata.getStyle()!=null){
				series.setAttribute("style", String.valueOf(mapdisplaydata.getStyle().getName()));
			}
			series.setAttribute("name", String.valueOf(mapdisplaydata.getName()));
			series.setAttribute("type", String.valueOf(mapdisplaydata.getType()));
			Point[] points = mapdisplaydata.getPoints();
			// The type string is compared exactly, so only the literal MapRegions selects the
			// name-only branch.
			if(mapdisplaydata.getType().equals("MapRegions")){
				for (int j = 0; j < points.length; j++) {
					Element point = this.addChildElement("point", series);
					point.setAttribute("name", String.valueOf(points[j].getName()));
					if(!points[j].getLink().equals("")){
						point.setAttribute("link", String.valueOf(points[j].getLink()));
					}
					this.buildAttributes(point, points[j].getPointAttribute());
					//如果设置钻取参数，先从模型获取参数Map集合
					Map<String, Object> params = new Hashtable<String, Object>();
					// Each point receives the full custom-field arrays, not a per-point element.
					Map<String, String[]> cf = this.model.getCustomFields();
					params.putAll(cf);
					MapDrillAction action = points[j].getAction();
					// The action itself must be non-null; only a non-null source is added, under
					// the key baseChartModel.
					if(action.getSource()!=null){
						params.put("baseChartModel", action.getSource());
					}
					//设置事件属性
					this.addEventParams(point, params);
				}
			}else{
				for (int j = 0; j < points.length; j++) {
					Element point = this.addChildElement("point", series);
					point.setAttribute("name", String.valueOf(points[j].getName()));
					point.setAttribute("x", String.valueOf(points[j].getLongitudeValue()));
					point.setAttribute("y", String.valueOf(points[j].getLatitudeValue()));
					if(!points[j].getLink().equals("")){
						point.setAttribute("link", String.valueOf(points[j].getLink()));
					}
					// Size is written only for Bubble series and only when non-zero; a size of 0.0
					// leaves the attribute out.
					if(mapdisplaydata.getType().equals("Bubble") && points[j].getSize() != 0.0){
						point.setAttribute("size", String.valueOf(points[j].getSize()));
					}
					this.buildAttributes(point, points[j].getPointAttribute());
					//如果设置钻取参数，先从模型获取参数Map集合
					Map<String, Object> params = new Hashtable<String, Object>();
					Map<String, String[]> cf = this.model.getCustomFields();
					params.putAll(cf);
					MapDrillAction action = points[j].getAction();
					if(action.getSource()!=null){
						params.put("baseChartModel", action.getSource());
					}
					//设置事件属性
					this.addEventParams(point, params);
				}
			}
		}
		return data;
	}
	
	/**
	 * Title, backgrounds, legend and map controls are appended under chart_settings in this order.
	 */
	protected Element buildChartSettings(Element chart) {
		Element chartSettings = this.addChildElement("chart_settings", chart);
		this.buildTitle(chartSettings, this.model.getTitle(), this.model.isShowTitle());
		this.buildChartBackground(chartSettings);
		this.buildDataPlotBackground(chartSettings);
		this.buildLegend(chartSettings);
		this.buildControls(chartSettings);
		return chartSettings;
	}
	
	/**
	 * When the model legend has no explicit items, one item per display series is added with
	 * source points, and automatic items are switched off. With zero series the items element
	 * stays empty and ignore_auto_item is not set.
	 */
	protected Element buildLegend(Element chartSettings) {
		Element legend = super.buildLegend(chartSettings);
		MapChartModel mapchartmodel = (MapChartModel) this.model;
		if(mapchartmodel.getLegend().getItems().size()==0){
			Element items = this.addChildElement("items", legend);
			MapDisplayData[] mapdisplaydata = mapchartmodel.getMapDisplayData();
			for (int i = 0; i < mapdisplaydata.length; i++) {
				legend.setAttribute("ignore_auto_item", "true");
				Element item = this.addChildElement("item", items);
				setAttribute(item, "source", "points");
				setAttribute(item, "series", String.valueOf(mapdisplaydata[i].getName()));
			}
			return legend;
		}
		return legend;
	}
	
	/**
	 * Zoom and navigation panels are each optional; an absent panel just leaves controls without
	 * that child.
	 */
	protected Element buildControls(Element chartSettings) {
		Element controls = this.addChildElement("controls", chartSettings);
		MapChartModel mapchartmodel = (MapChartModel) this.model;
		ZoomPanel zoompanel = mapchartmodel.getZoompanel();
		NavigationPanel navigationpanel = mapchartmodel.getNavigationpanel();
		if(zoompanel!=null){
			this.buildZoompanel(controls, zoompanel);
		}
		if(navigationpanel!=null){
			this.buildNavigationPanel(controls, navigationpanel);
		}
		return controls;
	}
	
	/**
	 * Position must be non-null because toString is called on it; the background child is always
	 * added.
	 */
	protected Element buildZoompanel(Element controls, ZoomPanel zoompanel) {
		Element zoom_panel = this.addChildElement("zoom_panel", controls);
		zoom_panel.setAttribute("enabled", String.valueOf(zoompanel.isEnabled()));
		zoom_panel.setAttribute("width", String.valueOf(zoompanel.getWidth()));
		zoom_panel.setAttribute("height", String.valueOf(zoompanel.getHeight()));
		zoom_panel.setAttribute("position", String.valueOf(zoompanel.getPosition().toString()));
		Element background = this.addChildElement("background", zoom_panel);
		this.buildBackground(background, zoompanel.getBackground());
		return zoom_panel;
	}
	
	protected Element buildNavigationPanel(Element controls,NavigationPanel navigationpanel) {
		Element navigation_panel = this.addChildElement("navigation_panel", controls);
		navigation_panel.setAttribute("enabled", String.valueOf(navigationpanel.isEnabled()));
		navigation_panel.setAttribute("width", String.valueOf(navigationpanel.getWidth()));
		navigation_panel.setAttribute("height", String.valueOf(navigationpanel.getHeight()));
		navigation_panel.setAttribute("position", String.valueOf(navigationpanel.getPosition().toString()));
		Element background = this.addChildElement("background", navigation_panel);
		this.buildBackground(background, navigationpanel.getBackground());
		return navigation_panel;
	}
	
	/**
	 * Returns the inner format element rather than label_settings, or null when no element was
	 * made.
	 */
	protected Element buildLabelFormat(Element parent,String format){
		if(format!=""){
			Element labels = this.addChildElement("label_settings", parent);
			enable(labels);
			Element f = this.addChildElement("format", labels);
			f.addContent(format);
			return f;
		}
		return null;
	}
	
	/**
	 * Unlike buildLabelFormat, this always creates its elements and returns the tooltip_settings
	 * element rather than its format child.
	 */
	protected Element buildTooltipSetting(Element parent,String hint){
		Element tooltip = this.addChildElement("tooltip_settings", parent);
		enable(tooltip);
		Element format = this.addChildElement("format", tooltip);
		format.addContent(hint);
		return tooltip;
	}
}
