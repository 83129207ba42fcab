/*
 * Models a map chart on top of the base chart model, adding a MapDataPlot, display data, palettes,
 * styles, zoom and navigation panels, a series, labels, data-range settings and a lazily fetched
 * resource manager. loadBIXml and saveBIXml let the base model handle its part first, then handle
 * each panel, the palette and the series only when present. clone starts from a default instance,
 * calls the base clone step, then copies the map fields.
 */
package com.cyvonia.chart.model.map;

import com.cyvonia.chart.XChart;
import com.cyvonia.chart.common.ChartType;
import com.cyvonia.chart.common.Palette;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.BaseStyle;
import com.cyvonia.chart.model.area.AreaStyle;
import com.cyvonia.chart.model.bubble.BubbleStyle;
import com.cyvonia.chart.model.linebox.LineCustomStyle;
import com.cyvonia.chart.model.marker.MarkerStyle;
import com.cyvonia.xlib.resource.IResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class MapChartModel extends BaseChartModel {

	private boolean isShowDataRange;
	private double dataRangeMax;
	private double dataRangeMin;
	private static final long serialVersionUID = 1L;
	private List<MapDisplayData> mapdisplaydatalist = new ArrayList<MapDisplayData>();
	private List<Palette> palettes = new ArrayList<Palette>();
	private List<BaseStyle> styles = new ArrayList<BaseStyle>();
	private ZoomPanel zoompanel = null;
	private NavigationPanel navigationpanel = null;
	private Palette palette;
	private String[] labels;
	private MapSeries series;
	private IResourceManager resMgr;
	private String mapType;

	public MapChartModel() {
		this(300, 300);
	}

	public boolean isShowDataRange() {
		return isShowDataRange;
	}

	public void setShowDataRange(boolean isShowDataRange) {
		this.isShowDataRange = isShowDataRange;
	}

	public double getDataRangeMax() {
		return dataRangeMax;
	}

	public void setDataRangeMax(double dataRangeMax) {
		this.dataRangeMax = dataRangeMax;
	}

	public double getDataRangeMin() {
		return dataRangeMin;
	}

	public void setDataRangeMin(double dataRangeMin) {
		this.dataRangeMin = dataRangeMin;
	}

	public MapChartModel(int width, int height) {
		super(width, height);
		// getDataplot casts this field to MapDataPlot, so it must keep holding one; any other
		// DataPlot here makes that cast throw ClassCastException.
		this.dataplot = new MapDataPlot();
		this.palette = null;
	}

	/**
	 * Fetched from XChart on the first call while unset, then cached; setting null makes the next
	 * call fetch again.
	 */
	public IResourceManager getResourceManager() {
		if (resMgr == null)
			resMgr = XChart.getMapResourceManager();
		return resMgr;
	}

	public void setResourceManager(IResourceManager resMgr) {
		this.resMgr = resMgr;
	}

	@Override
	public String getType() {
		return ChartType.MapChart.getValue();
	}

	@Override
	public MapDataPlot getDataplot() {
		return (MapDataPlot) dataplot;
	}

	/**
	 * List.contains uses equals, so an item equal to one already held is ignored; addPalette and
	 * every addStyle overload follow the same rule, each with a linear scan.
	 */
	public void addMapDisplayData(MapDisplayData mapdisplaydata) {
		if (!this.mapdisplaydatalist.contains(mapdisplaydata))
			this.mapdisplaydatalist.add(mapdisplaydata);
	}

	public MapDisplayData[] getMapDisplayData() {
		return mapdisplaydatalist.toArray(new MapDisplayData[0]);
	}

	public void addPalette(Palette palette) {
		if (!this.palettes.contains(palette))
			this.palettes.add(palette);
	}

	public Palette[] getPalettes() {
		return palettes.toArray(new Palette[0]);
	}

	/**
	 * All five addStyle overloads feed one shared list; only these five style types can be added
	 * through them.
	 */
	public void addStyle(BubbleStyle bubbleStyle) {
		if (!this.styles.contains(bubbleStyle))
			this.styles.add(bubbleStyle);
	}

	public void addStyle(LineCustomStyle style) {
		if (!this.styles.contains(style)) {
			this.styles.add(style);
		}
	}

	public void addStyle(AreaStyle areaStyle) {
		if (!this.styles.contains(areaStyle)) {
			this.styles.add(areaStyle);
		}
	}

	public void addStyle(MarkerStyle markerStyle) {
		if (!this.styles.contains(markerStyle))
			this.styles.add(markerStyle);
	}

	public void addStyle(MapRegionStyle mapregionStyle) {
		if (!this.styles.contains(mapregionStyle)) {
			this.styles.add(mapregionStyle);
		}
	}

	public BaseStyle[] getStyles() {
		return styles.toArray(new BaseStyle[0]);
	}

	public String[] getLabels() {
		return labels;
	}

	public void setLabels(String[] labels) {
		this.labels = labels;
	}

	public MapSeries getSeries() {
		return series;
	}

	public void setSeries(MapSeries series) {
		this.series = series;
	}

	public String getMapType() {
		return mapType;
	}

	public void setMapType(String mapType) {
		this.mapType = mapType;
	}

	public ZoomPanel getZoompanel() {
		return zoompanel;
	}

	public void setZoompanel(ZoomPanel zoompanel) {
		this.zoompanel = zoompanel;
	}

	public NavigationPanel getNavigationpanel() {
		return navigationpanel;
	}

	public void setNavigationpanel(NavigationPanel navigationpanel) {
		this.navigationpanel = navigationpanel;
	}

	public Palette getPalette() {
		return palette;
	}

	public void setPalette(Palette palette) {
		this.palette = palette;
	}
	
	/**
	 * Replaces the current palette with a new one named Default; the palettes list is left as it
	 * was.
	 */
	public void setDefaultPalette() {
		Palette p = new Palette();
		p.setName("Default");
		palette = p;
	}

	/**
	 * Parts whose child element is missing keep their current value, so loading into an already
	 * filled model does not clear earlier panels, palette or series.
	 */
	public void loadBIXml(Element element) {
		if (element == null)
			return;
		super.loadBIXml(element);
		// 面板、调色板和序列只在保存过时建立
		Element e = element.getChild("ZoomPanel");
		if (e != null) {
			this.zoompanel = new ZoomPanel();
			this.zoompanel.load(e);
		}
		e = element.getChild("NavigationPanel");
		if (e != null) {
			this.navigationpanel = new NavigationPanel();
			this.navigationpanel.load(e);
		}
		// The Palette child only signals that a palette was saved; the whole chart element is
		// passed to Palette.load, matching saveBIXml, which passes the chart element to
		// Palette.save.
		if (element.getChild("Palette") != null) {
			this.palette = new Palette();
			this.palette.load(element);
		}
		e = element.getChild("SeriesList");
		if (e != null) {
			this.series = new MapSeries();
			this.series.load(e.getChild("Series"));
		}
	}

	public void saveBIXml(Element element) {
		if (element == null)
			return;
		// This method itself writes only the two panels, the palette and the series; display data,
		// the palettes list, styles, labels, map type and data-range values are not written here.
		super.saveBIXml(element);
		// 面板各存为子节点，以免覆盖图表的宽高
		if (this.zoompanel != null) {
			Element e = new Element("ZoomPanel");
			element.addContent(e);
			this.zoompanel.save(e);
		}
		if (this.navigationpanel != null) {
			Element e = new Element("NavigationPanel");
			element.addContent(e);
			this.navigationpanel.save(e);
		}
		if (this.palette != null)
			this.palette.save(element);
		if (this.series != null) {
			Element e = new Element("Series");
			// JDOM's addContent returns the element it was called on, so this appends a SeriesList
			// element that wraps the Series element, the nesting loadBIXml expects.
			element.addContent(new Element("SeriesList").addContent(e));
			this.series.save(e);
		}
	}

	/**
	 * Display data, palettes, both panels, the palette, the labels array and the series are copied
	 * deeply; the styles list is new but holds the same style objects, and the resource manager is
	 * shared.
	 */
	public MapChartModel clone() {
		MapChartModel copy = new MapChartModel();
		super.clone(copy);
		for (MapDisplayData d : this.mapdisplaydatalist)
			copy.mapdisplaydatalist.add(d.clone());
		for (Palette p : this.palettes)
			copy.palettes.add(p.clone());
		copy.styles = new ArrayList<BaseStyle>(this.styles);
		copy.zoompanel = this.zoompanel == null ? null : this.zoompanel.clone();
		copy.navigationpanel = this.navigationpanel == null ? null : this.navigationpanel.clone();
		copy.palette = this.palette == null ? null : this.palette.clone();
		copy.isShowDataRange = this.isShowDataRange;
		copy.dataRangeMax = this.dataRangeMax;
		copy.dataRangeMin = this.dataRangeMin;
		// Assigned after super.clone(copy), so this deep copy is the data plot the copy keeps.
		copy.dataplot = this.getDataplot().clone();
		copy.labels = this.labels == null ? null : this.labels.clone();
		copy.series = this.series == null ? null : this.series.clone();
		copy.resMgr = this.resMgr;
		copy.mapType = this.mapType;
		return copy;
	}

}
