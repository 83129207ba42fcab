/*
 * Holds the settings of a pie chart: a primary PieSeries, extra series for a multi-layer pie,
 * sector labels, expendIndexs, angles, palettes, markers and custom styles. Label layout and the
 * chart type name come from the primary series. saveBIXml writes base settings, labels, angles and
 * a SeriesList, and loadBIXml reads them back and replaces the series it finds. clone clones the
 * series, the current palette and the connector, but shares the elements of the other lists.
 */
package com.cyvonia.chart.model.pie;

import com.cyvonia.chart.common.HatchPalette;
import com.cyvonia.chart.common.Marker;
import com.cyvonia.chart.common.Palette;
import com.cyvonia.chart.common.PaletteType;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.Line;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class PieChartModel extends BaseChartModel {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Initial radius value, -1, kept until setRadius is called.
	 */
	public static final double DOUBLE_DEFAULT = -1;
	
	public static final String WRAP = "{br}";
	private List<PieSeries> listExtraPieSeries;//多层饼图的附加系列列表
	private List<Marker> markerlist;
	private List<PieCustomStyle> pieStyles;
	private List<Palette> palettes;
	private Palette palette;
	private PieCustomStyle seriesStyle;
	private HatchPalette hatchpalette;
	private List<HatchPalette> hatchpalettes;
	private PieSortType sort;
	private Line connector;
	private IResource bgRes;
	private String bgURl = null;
	private boolean isAdaptorColorOfConnector;
	/**
	 * 开始角度，0——360
	 */
	private int startAngle;
	private int lookOverAngle;
	private int expendDistance;
	/**
	 * Starts empty and goes to XML as one comma-separated attribute, e.g. {2,5} becomes "2,5".
	 */
	private int[] expendIndexs;
	/**
	 * 饼图的半径
	 */
	private double radius = DOUBLE_DEFAULT;
	/**
	 * 是否分割
	 */
	private boolean isExplode;

	public boolean isAdaptorColorOfConnector() {
		return isAdaptorColorOfConnector;
	}

	public void setAdaptorColorOfConnector(boolean isAdaptorColorOfConnector) {
		this.isAdaptorColorOfConnector = isAdaptorColorOfConnector;
	}

	/**
	 * 饼图的扇区标签
	 */
	private String[] labels = {""};

	/**
	 * 系列
	 */
	private PieSeries series;
	
	public PieSeries getSeries() {
		return series;
	}
	
	/**
	 * Returns a new array snapshot, so writing into it does not change the model; use
	 * addExtraSeries to add.
	 */
	public PieSeries[] getListExtraPieSeries() {
		return this.listExtraPieSeries.toArray(new PieSeries[0]);
	}
	
	/**
	 * Duplicates, judged by contains and so by equals, are skipped; the marker, style, palette and
	 * hatch palette lists follow the same rule.
	 */
	public void addExtraSeries(PieSeries series) {
		if(!this.listExtraPieSeries.contains(series)) {
			this.listExtraPieSeries.add(series);
		}
	}
	
	/**
	 * A null array, e.g. after setLabels(null), is replaced by a one-element array holding an
	 * empty string, so this getter never returns null.
	 */
	public String[] getLabels() {
		if (labels == null)
			this.labels = new String[] { "" };
		return labels;
	}

	public void setLabels(String[] labels) {
		this.labels = labels;
	}

	/**
	 * Delegates to the primary series, so the value follows whatever series loadBIXml installs.
	 */
	public LabelLayoutType getLabelLayout() {
		return series.getLabelLayout();
	}
	
	public void setLabelLayout(LabelLayoutType labelLayoutType) {
		series.setLabelLayout(labelLayoutType);
	}

	/**
	 * Maps the primary series' style to a type name; e.g. Donut_3D gives Doughnut3D, and Normal or
	 * any other style gives Pie2D.
	 */
	@Override
	public String getType() {
		if (this.getSeries().getStyle() == PieStyle.Donut_Normal)
			return "Doughnut2D";
		if (this.getSeries().getStyle() == PieStyle.Donut_3D)
			return "Doughnut3D";
		if (this.getSeries().getStyle() == PieStyle.Normal_3D)
			return "Pie3D";
		else
			return "Pie2D";
	}
	
	public Marker[] getMarkerlist() {
		return this.markerlist.toArray(new Marker[0]);
	}
	
	public void addMarker(Marker marker) {
		if(!this.markerlist.contains(marker)) {
			this.markerlist.add(marker);
		}
	}
	
	public PieCustomStyle[] getPieStyles() {
		return this.pieStyles.toArray(new PieCustomStyle[0]);
	}
	
	public void addPieStyle(PieCustomStyle pieStyle) {
		if(!this.pieStyles.contains(pieStyle)) {
			this.pieStyles.add(pieStyle);
		}
	}
	
	public Palette[] getPalettes() {
		return this.palettes.toArray(new Palette[0]);
	}

	public void addPalette(Palette palette) {
		if(!this.palettes.contains(palette)) {
			this.palettes.add(palette);
		}
	}
	
	public Palette getPalette() {
		return this.palette;
	}
	
	/**
	 * Stores a clone, not the argument itself; a null argument throws NullPointerException.
	 */
	public void setPalette(Palette palette) {
		this.palette = palette.clone();
	}
	
	/**
	 * Builds a DistinctColors palette from colors in order, hands the same colors to the base
	 * model, registers the palette unless an equal one is listed and makes a clone of it current.
	 */
	public void setPattle(int[] colors, String name) {
		Palette p = new Palette();
		p.setName(name);
		for (int i = 0; i < colors.length; i++) {
			p.addItemColor(colors[i]);
		}
		p.setType(PaletteType.DistinctColors);
		super.setPaletteColors(colors);
		addPalette(p);
		this.palette = p.clone();
	}
	
	/**
	 * Replaces only the current palette with a clone of a new one named Default; the palette list
	 * is left unchanged.
	 */
	public void setPaletteDefault() {
		Palette p = new Palette();
		p.setName("Default");
		this.palette = p.clone();
	}

	public HatchPalette getHatchpalette() {
		return this.hatchpalette;
	}

	public void setHatchpalette(HatchPalette hatchpalette) {
		this.hatchpalette = hatchpalette;
	}
	
	public HatchPalette[] getHatchpalettes() {
		return this.hatchpalettes.toArray(new HatchPalette[0]);
	}

	public void addHatchpalette(HatchPalette hatchpalette) {
		if(!this.hatchpalettes.contains(hatchpalette)) {
			this.hatchpalettes.add(hatchpalette);
		}
	}
	
	public void setHatchPaletteDefault() {
		HatchPalette p = new HatchPalette();
		p.setName("Default");
		this.hatchpalette = p.clone();
	}
	
	public PieCustomStyle getSeriesStyle() {
		return this.seriesStyle;
	}

	public void setSeriesStyle(PieCustomStyle seriesStyle) {
		this.seriesStyle = seriesStyle;
	}

	public PieSortType getSort() {
		return sort;
	}

	public void setSort(PieSortType sort) {
		this.sort = sort;
	}

	public double getRadius() {
		return radius;
	}

	public void setRadius(double radius) {
		this.radius = radius;
	}

	public Line getConnector() {
		return connector;
	}

	public void setConnector(Line connector) {
		this.connector = connector;
	}

	public boolean isExplode() {
		return isExplode;
	}

	public void setExplode(boolean isExplode) {
		this.isExplode = isExplode;
	}

	/**
	 * 构造函数
	 */
	public PieChartModel(int width, int height) {
		// Starts with empty lists, no palette or series style, start angle 0, lookOverAngle 45,
		// descending sort and isAdaptorColorOfConnector true; the no-argument form uses 300 by
		// 300.
		super(width, height);
		this.startAngle = 0;
		this.lookOverAngle = 45;
		this.series = new PieSeries();
		this.expendDistance = 0;
		this.expendIndexs = new int[0];
		listExtraPieSeries = new ArrayList<PieSeries>();
		markerlist = new ArrayList<Marker>();
		pieStyles = new ArrayList<PieCustomStyle>();
		palettes = new ArrayList<Palette>();
		this.palette = null;
		this.seriesStyle = null;
		this.hatchpalette = null;
		this.hatchpalettes = new ArrayList<HatchPalette>();
		this.sort = PieSortType.Desc;
		connector = new Line();
		this.isAdaptorColorOfConnector = true;
	}

	/**
	 * 构造函数
	 */
	public PieChartModel() {
		this(300, 300);
	}

	/**
	 * The result starts from the 300 by 300 constructor before super.clone(result) handles the
	 * base part; arrays and extra series are copied one by one, while marker, style, palette and
	 * hatch palette lists get new lists holding the same elements.
	 */
	@Override
	public PieChartModel clone() {
		PieChartModel result = new PieChartModel();
		super.clone(result);
		result.expendDistance = this.expendDistance;
		result.expendIndexs = new int[this.expendIndexs.length];
		System.arraycopy(this.expendIndexs, 0, result.expendIndexs, 0, this.expendIndexs.length);
		result.labels = new String[this.labels.length];
		System.arraycopy(this.labels, 0, result.labels, 0, this.labels.length);
		result.lookOverAngle = this.lookOverAngle;
		result.series = this.series.clone();
		result.startAngle = this.startAngle;
		result.sort = this.sort;
		result.listExtraPieSeries.clear();
		for(PieSeries s : this.listExtraPieSeries) {
			result.listExtraPieSeries.add(s.clone());
		}
		result.markerlist.addAll(this.markerlist);
		result.pieStyles.addAll(this.pieStyles);
		result.palettes.addAll(this.palettes);
		result.palette = this.palette == null ? null : this.palette.clone();
		result.seriesStyle = this.seriesStyle;
		result.hatchpalette = this.hatchpalette;
		result.hatchpalettes.addAll(this.hatchpalettes);
		result.connector = this.connector.clone();
		result.bgRes = this.bgRes;
		result.bgURl = this.bgURl;
		result.isAdaptorColorOfConnector = this.isAdaptorColorOfConnector;
		result.radius = this.radius;
		result.isExplode = this.isExplode;
		return result;
	}
	
	public IResource getBgImage() {
		return bgRes;
	}

	public void setBgImage(IResource res) {
		this.bgRes = res;
	}
	
	public String getBgImageUrl() {
		return bgURl;
	}

	public void setBgImageUrl(String bgURl) {
		this.bgURl = bgURl;
	}

	/**
	 * Only expendDistance, expendIndexs, labels, lookOverAngle, startAngle and the series are
	 * written here beside the base settings.
	 */
	@Override
	public void saveBIXml(Element root) {
		super.saveBIXml(root);
		root.setAttribute("expendDistance", this.expendDistance + "");
		// Joins with a leading comma, then drops it: {2,5} builds ",2,5" and stores "2,5"; an
		// empty array stores an empty string.
		String expendIndexs = "";
		for (int i : this.expendIndexs) {
			expendIndexs += "," + i;
		}
		root.setAttribute("expendIndexs", expendIndexs.replaceFirst(",", ""));
		// Labels go out twice: as a comma-joined attribute, where a null entry becomes the text
		// null, and as Label child elements, where a null entry just omits the value attribute.
		String labels = "";
		for (String s : this.labels) {
			labels += "," + s;
		}
		root.setAttribute("labels", labels.replaceFirst(",", ""));
		Element labelList = new Element("Labels");
		root.addContent(labelList);
		for (String s : this.labels) {
			Element label = new Element("Label");
			labelList.addContent(label);
			if (s != null)
				label.setAttribute("value", s);
		}
		root.setAttribute("lookOverAngle", this.lookOverAngle + "");
		root.setAttribute("startAngle", this.startAngle + "");
		// Extra series are written first as SeriesExtra, then the primary series as Series, all
		// under one SeriesList element.
		Element seriesList = new Element("SeriesList");
		root.addContent(seriesList);
		for (int i = 0; i < this.listExtraPieSeries.size(); i++) {
			Element extra = new Element("SeriesExtra");
			seriesList.addContent(extra);
			PieSeries series = this.listExtraPieSeries.get(i);
			series.save(extra);
		}
		Element ele = new Element("Series");
		seriesList.addContent(ele);
		PieSeries series = this.getSeries();
		series.save(ele);
	}

	/**
	 * A missing attribute keeps the current value; a non-numeric one makes Integer.valueOf throw
	 * NumberFormatException after earlier fields are already set.
	 */
	@Override
	public void loadBIXml(Element root) {
		super.loadBIXml(root);
		String attr = root.getAttributeValue("expendDistance");
		if (attr != null)
			this.expendDistance = Integer.valueOf(attr);
		attr = root.getAttributeValue("expendIndexs");
		if (!StringUtil.isEmpty(attr)) {
			String[] indexes = attr.split(",");
			this.expendIndexs = new int[indexes.length];
			for (int i = 0; i < indexes.length; i++) {
				this.expendIndexs[i] = Integer.valueOf(indexes[i]);
			}
		}
		attr = root.getAttributeValue("labels");
		// Limit -1 keeps trailing empty strings: "a,," gives three labels, a, empty and empty.
		if (attr != null)
			this.labels = attr.split(",", -1);
		Element labelList = root.getChild("Labels");
		// A Labels element, when present, overrides the attribute result; a Label without value
		// gives a null entry, so nulls and commas survive a save and load.
		if (labelList != null) {
			List labelEles = labelList.getChildren("Label");
			this.labels = new String[labelEles.size()];
			for (int i = 0; i < labelEles.size(); i++) {
				this.labels[i] = ((Element) labelEles.get(i)).getAttributeValue("value");
			}
		}
		attr = root.getAttributeValue("lookOverAngle");
		if (attr != null)
			this.lookOverAngle = Integer.valueOf(attr);
		attr = root.getAttributeValue("startAngle");
		if (attr != null)
			this.startAngle = new BigDecimal(attr).intValue();
		
		Element seriesList = root.getChild("SeriesList");
		// Without a SeriesList, both the extra and the primary series stay as they were.
		if(seriesList == null) {
			return;
		}
		List children = seriesList.getChildren("SeriesExtra");
        if(children!=null) {
        	// Loaded extra series replace the whole current list, in document order.
        	this.listExtraPieSeries.clear();
        	for(int i=0; i< children.size(); i++) {
        		Element cell = (Element)children.get(i);
        		PieSeries series = new PieSeries();
        		this.listExtraPieSeries.add(series);
        		series.load(cell);
        	}
        }
	
		List _children = seriesList.getChildren("Series");
		// With no Series child the primary series is kept; otherwise only the first one is loaded,
		// into a new series that replaces it.
		if(_children == null||_children.size() ==0) {
			return;
		}
		Element ele = (Element) _children.get(0);
		PieSeries s = new PieSeries();
		s.load(ele);
		this.series = s;
	}

}
