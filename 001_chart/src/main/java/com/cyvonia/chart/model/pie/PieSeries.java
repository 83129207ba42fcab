/*
 * Holds one pie series: shape, effect, border width, label content, layout, background and format,
 * plus per-sector maps keyed by sector number for color, exploded flag, marker, style and hatch
 * type, and series-level palette and hatch settings. save writes border width, effect, join line
 * color and shape on the given element and the label settings on a PieLabel child; load reads the
 * same layout back, mapping codes through each enum's lookup. clone gives a copy with its own maps
 * and colors.
 */
package com.cyvonia.chart.model.pie;

import com.cyvonia.chart.common.ChartColor;
import com.cyvonia.chart.common.Effect;
import com.cyvonia.chart.common.HatchPalette;
import com.cyvonia.chart.common.HatchType;
import com.cyvonia.chart.common.Marker;
import com.cyvonia.chart.common.Palette;
import com.cyvonia.chart.common.SeriesType;
import com.cyvonia.chart.model.BaseSeries;

import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;

public class PieSeries extends BaseSeries {
	private static final long serialVersionUID = 1L;
	
	public static final double DOUBLE_DEFAULT = -1;

	private int borderWidth;
	private PieEffect effect;
	private ChartColor joinLineColor;
	private PieStyle style;
	private LabelContent labelContent;
	private LabelLayoutType labelLayout;
	private ChartColor labelBgColor;
	private Effect labelEffect;
	/**
	 * Per-sector maps, keyed by the number given to the ByNo setters; their getters return these
	 * live maps, so edits through them change the series.
	 */
	private Map<Integer,Integer> colorPoint;
	private Map<Integer,Boolean> explodedPoint;
	private Map<Integer,Marker> mapMarker;
	private PieCustomStyle piecustomstyle;
	private Map<Integer,PieCustomStyle> mapStyle;
	private Palette palette;
	private HatchPalette hatchpalette;
	private HatchType hatchtype;
	private Map<Integer,HatchType> hatchtypePoint;
	private boolean fixPresentCount;
	private double startAngle;
	
	

	/**
	 * Rebuilds the inherited labelFormat from the decimal count the base now returns; e.g. 3 gives
	 * {%YPercentOfSeries}{numDecimals:3}%.
	 */
	@Override
	public void setDecimal(int decimal)
	{
		super.setDecimal(decimal);
		this.labelFormat = "{%YPercentOfSeries}{numDecimals:"+this.getDecimal()+"}%";
	}
	
	public PieSeries()
	{
		this("PieSeries");
	}

	/**
	 * The label format is first set with one decimal place; init then calls setDecimal(2), so a
	 * new series formats percentages with two decimals.
	 */
	public PieSeries(String name)
	{
		super(name);
		this.borderWidth = -1;
		this.joinLineColor = new ChartColor(-65529);
		this.style = PieStyle.Normal;
		this.labelContent = LabelContent.Label_Percent;
		this.labelLayout = LabelLayoutType.OuterLayout;
		this.labelBgColor = new ChartColor(-65529);
		this.labelEffect = Effect.Noeffect;
		this.effect = PieEffect.None;
		this.fixPresentCount = true;
		this.labelFormat = "{%YPercentOfSeries}{numDecimals:1}%";
		this.colorPoint = new HashMap<Integer, Integer>();
		this.explodedPoint = new HashMap<Integer,Boolean>();
		this.mapMarker = new HashMap<Integer, Marker>();
		this.piecustomstyle = null;
		this.mapStyle = new HashMap<Integer, PieCustomStyle>();
		this.palette = null;
		this.hatchpalette = null;
		this.hatchtype = null;
		this.hatchtypePoint = new HashMap<Integer, HatchType>();
		startAngle = 0;
		init();
	}
	
	private void init() {
		this.setDecimal(2);
	}

	
	
	public LabelLayoutType getLabelLayout() {
		return labelLayout;
	}

	public void setLabelLayout(LabelLayoutType labelLayout) {
		this.labelLayout = labelLayout;
	}

	/**
	 * Setting a sector number again overwrites its earlier entry, as HashMap put does.
	 */
	public void setSectorColorByNo(int sectorValue ,int ccolor){
		colorPoint.put(sectorValue, ccolor);
	}
	public void setSectorExplodedByNo(int sectorValue ,boolean isExploded){
		explodedPoint.put(sectorValue, isExploded);
	}
	public Map<Integer, Integer> getColorPoint() {
		return colorPoint;
	}
	public Map<Integer, Boolean> getExplodedPoint() {
		return explodedPoint;
	}
	
	@Override
	public int getType() {
		return SeriesType.Pie.getValue();
	}

	/**
	 * Maps are copied into new HashMaps, so adding sectors to the copy leaves this series alone,
	 * but Marker and PieCustomStyle values are shared; join line and label background colors and
	 * the palette are cloned, while hatch palette and series-wide custom style are shared.
	 */
	@Override
	protected PieSeries clone()
	{
		PieSeries result = new PieSeries();
		super.clone(result);
		result.borderWidth = this.borderWidth;
		result.effect = this.effect;
		result.joinLineColor = this.joinLineColor.clone();
		result.style = this.style;
		result.labelBgColor = this.labelBgColor.clone();
		result.labelContent = this.labelContent;
		result.labelEffect = this.labelEffect;
		result.labelLayout = this.labelLayout;
		result.colorPoint = new HashMap<Integer, Integer>(this.colorPoint);
		result.explodedPoint = new HashMap<Integer, Boolean>(this.explodedPoint);
		result.mapMarker = new HashMap<Integer, Marker>(this.mapMarker);
		result.piecustomstyle = this.piecustomstyle;
		result.mapStyle = new HashMap<Integer, PieCustomStyle>(this.mapStyle);
		result.palette = this.palette == null ? null : this.palette.clone();
		result.hatchpalette =this.hatchpalette ;
		result.hatchtype = this.hatchtype;
		result.hatchtypePoint = new HashMap<Integer, HatchType>(this.hatchtypePoint);
		result.startAngle=this.startAngle;
		result.fixPresentCount = this.fixPresentCount;
		result.labelDistance = this.labelDistance;
	
		return result;
	}

	/**
	 * Enum fields are stored as their int codes from getValue; per-sector maps, palettes, start
	 * angle, fixPresentCount and label distance are not written here.
	 */
	@Override
	public void save(Element root) {
		super.save(root);
		root.setAttribute("borderWidth", this.borderWidth+"");
		root.setAttribute("pieEffect", this.effect.getValue()+"");
		this.joinLineColor.save(root, "joinLineColor");
		root.setAttribute("pieStyle", this.style.getValue() + "");
		Element ele = new Element("PieLabel");
		this.labelBgColor.save(ele,"labelBgColor");
		ele.setAttribute("labelContent", this.labelContent.getValue() + "");
		ele.setAttribute("labelEffect", this.labelEffect.getValue() + "");
		ele.setAttribute("labelLayout", this.labelLayout.getValue() + "");
		root.addContent(ele);
	}
	
	@Override
	public void load(Element root) {
		super.load(root);
		// When readNext reports false, only the base part is loaded and every pie field keeps its
		// value.
		if (!readNext(root))
			return;
		String attr = root.getAttributeValue("borderWidth");
		if (attr != null){
			this.borderWidth = Integer.valueOf(attr);
		}
		attr = root.getAttributeValue("pieEffect");
		if (attr != null){
			// Unknown codes fall back through the lookups: effect to None, style to Normal,
			// content to Label, layout to OuterLayout.
			this.effect = PieEffect.getEffect(Integer.valueOf(attr));
		}
		this.joinLineColor.load(root, "joinLineColor");
		attr = root.getAttributeValue("pieStyle");
		if (attr != null)
			this.style = PieStyle.getStyle(Integer.valueOf(attr));
		Element ele = root.getChild("PieLabel");
		// Without a PieLabel child, the label settings keep their current values.
		if (ele == null)
			return;
		this.labelBgColor.load(ele, "labelBgColor");
		attr = ele.getAttributeValue("labelContent");
		if (attr != null)
			this.labelContent = LabelContent.getContent(Integer.valueOf(attr));
		attr = ele.getAttributeValue("labelEffect");
		if (attr != null)
			this.labelEffect = Effect.getEffect(Integer.valueOf(attr));
		attr = ele.getAttributeValue("labelLayout");
		if (attr != null)
			this.labelLayout = LabelLayoutType.getLayoutType(Integer.valueOf(attr));
	}

	public PieStyle getStyle() {
		return style;
	}

	public void setStyle(PieStyle style) {
		this.style = style;
	}

	public LabelContent getLabelContent() {
		return labelContent;
	}

	public void setLabelContent(LabelContent labelContent) {
		this.labelContent = labelContent;
	}

	/**
	 * Only the int value is exposed; the setters change the existing ChartColor in place rather
	 * than replacing it.
	 */
	public int getLabelBgColor() {
		return labelBgColor.getValue();
	}

	public void setLabelBgColor(int labelBgColor) {
		this.labelBgColor.setValue(labelBgColor);
	}
	
	public void setLabelBgColor(int labelBgColor, int transparent) {
		this.labelBgColor.setValue(labelBgColor);
		this.labelBgColor.setTransparent(transparent);
	}

	public Effect getLabelEffect() {
		return labelEffect;
	}

	public void setLabelEffect(Effect labelEffect) {
		this.labelEffect = labelEffect;
	}

	public PieEffect getEffect() {
		return effect;
	}
	
	public void setEffect(PieEffect effect) {
		this.effect = effect;
	}
	
	public boolean isFixPresentCount() {
		return fixPresentCount;
	}
	public void setFixPresentCount(boolean fixPresent) {
		this.fixPresentCount = fixPresent;
	}
	
	
	public void setMarkerByNo(int sectorValue ,Marker marker){
		mapMarker.put(sectorValue, marker);
	}
	public Map<Integer, Marker> getMapMarker() {
		return mapMarker;
	}

	/**
	 * Sets the series-wide custom style; per-sector styles go through setStyleByNo.
	 */
	public void setPieCumstomStyle(PieCustomStyle piecustomstyle){
		this.piecustomstyle = piecustomstyle;
	}
	

	public void setStyleByNo(int sectorValue ,PieCustomStyle style){
		mapStyle.put(sectorValue, style);
	}
	public PieCustomStyle getPieCustomStyle() {
		return piecustomstyle;
	}
	
	public Map<Integer, PieCustomStyle> getMapStyle() {
		return mapStyle;
	}

	public Palette getPalette() {
		return this.palette;
	}
	
	/**
	 * Stores a clone; setPaletteDefault likewise installs a clone of a new palette named Default.
	 */
	public void setPalette(Palette palette) {
		this.palette = palette.clone();
	}
	
	public void setPaletteDefault() {
		Palette p = new Palette();
		p.setName("Default");
		this.palette = p.clone();
	}
	
	public HatchPalette getHatchpalette() {
		return hatchpalette;
	}

	public void setHatchpalette(HatchPalette hatchpalette) {
		this.hatchpalette = hatchpalette;
	}

	public HatchType getHatchtype() {
		return hatchtype;
	}
	 

	public void setHatchtype(HatchType hatchtype) {
		this.hatchtype = hatchtype;
	}
	
	
	public Map<Integer, HatchType> getHatchtypePoint() {
		return hatchtypePoint;
	}

	/**
	 * Same overwrite rule as the other ByNo setters.
	 */
	public void setHacthtypePointByNo(int sectorValue ,HatchType hatchtype){
		hatchtypePoint.put(sectorValue, hatchtype);
	}
	
	/**
	 * A double, separate from the int start angle of the chart model.
	 */
	public double getStartAngle() {
		return startAngle;
	}

	public void setStartAngle(double startAngle) {
		this.startAngle = startAngle;
	}
	/**
	 * Set to -1 before the constructor body runs, since field initializers run right after super;
	 * clone copies it.
	 */
	private double labelDistance=DOUBLE_DEFAULT;

	public double getLabelDistance() {
		return labelDistance;
	}

	public void setLabelDistance(double labelDistance) {
		this.labelDistance = labelDistance;
	}

}
