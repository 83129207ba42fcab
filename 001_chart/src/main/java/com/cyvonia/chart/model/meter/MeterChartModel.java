/*
 * Holds the configuration and data of a dial gauge: one scale, an ordered list of zones, one
 * series carrying the value, and appearance settings such as styles, angles, radius and the
 * pointer shadow color. Callers fill it through the setters and zone methods. saveBIXml then
 * writes it as attributes plus MeterScale, MeterZoneList and SeriesList child elements, and
 * loadBIXml reads back the same layout. The model creates its own scale, series and pointer color,
 * and the getters return those live objects, so edits made through them appear in later saves and
 * clones. clone makes its own copies of those parts and of every zone.
 */
package com.cyvonia.chart.model.meter;

import com.cyvonia.chart.common.ChartColor;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.Consts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * <code>MeterChartModel</code> 作为仪表盘的数据模型
 * 
 *
 */
public class MeterChartModel extends BaseChartModel {

	/**
	 * 默认值 {@value}值,有数值相关的字段需要判断是否合法时使用
	 */
	public final static double DEFAULT = -1.0;
	private static final long serialVersionUID = 1L;
	private MeterScale scale;//仪表盘的刻度
	private List<MeterZone> zones;//仪表盘区间的集合
	private MeterStyle meterStyle;//仪表盘样式
	private PointerStyle pointerStyle;//指针样式
	private MeterSeries series;//数值
	private MeterType meterType;//仪表盘类型(圆形或半圆形)
	private ChartColor pointerColor;//指针暗影颜色
	private String formatter; // 格式化函数字符串
	/**
	 * With the defaults the arc runs from 225 down to -45, a difference of 270.
	 */
	private double startAngle = 225;
	private double endAngle = -45;
	/**
	 * radius and zoneSize start at DEFAULT (-1.0), which marks them as not yet set; the setters
	 * replace this without any range check.
	 */
	private double radius = DEFAULT;
	private double zoneSize = DEFAULT;

	/**
	 * <code>MeterChartModel</code> 构造函数
	 */
	public MeterChartModel() {
		// Delegates to the sized constructor with a 300 by 300 size; clone also starts from this
		// default model before overwriting its fields.
		this(300, 300);
	}

	/**
	 * Each owned part is created fresh here, so no two models share a scale, series, zone list or
	 * pointer color; init must run after scale exists.
	 */
	public MeterChartModel(int width, int height) {
		super(width, height);
		scale = new MeterScale();
		zones = new ArrayList<MeterZone>();
		meterStyle = MeterStyle.Silver;
		pointerStyle = PointerStyle.Pointer_Needle;
		series = new MeterSeries();
		meterType = MeterType.Circular;
		pointerColor = new ChartColor();
		init();
	}

	/**
	 * Marks the scale bounds and tick steps with Consts.NO_VALUE, so they read as unset until the
	 * caller supplies them.
	 */
	private void init(){
		scale.setLowerLimit(Consts.NO_VALUE);
		scale.setUpperLimit(Consts.NO_VALUE);
		scale.setMajorTick(Consts.NO_VALUE);
		scale.setMinorTick(Consts.NO_VALUE);
	}

	/**
	 * 获得仪表盘的标度
	 * 
	 * @return MeterScale
	 */
	public MeterScale getScale() {
		// Returns the live scale, so edits made through it change this model directly.
		return scale;
	}

	/**
	 * 为仪表盘的数值模型添加数据
	 * 
	 * @param data
	 *            double
	 */
	public void setData(double data) {
		// Passes the value to the series, which stores it as a one-element array and replaces any
		// previous value.
		series.setData(data);
	}

	/**
	 * 为仪表盘的数值模型添加数据
	 * 
	 * @param data
	 *            Double
	 */
	public void setData(Double data) {
		series.setData(data);
	}

	/**
	 * 获取仪表盘的区间
	 * 
	 * @return MeterZone[]
	 */
	public MeterZone[] getMeterZones() {
		// Copies the list into a new array, so changing the array leaves the model's list
		// unchanged, although the zone objects themselves are shared.
		return zones.toArray(new MeterZone[0]);
	}
	
	/**
	 * 获得仪表盘区间的尺寸
	 * @return double
	 */
	public double getZoneSize() {
		return zoneSize;
	}

	/**
	 * 设置仪表盘区间的尺寸
	 * @param zoneSize double
	 */
	public void setZoneSize(double zoneSize) {
		this.zoneSize = zoneSize;
	}

	/**
	 * 添加一个区间
	 * 
	 * @param meterZone
	 *            MeterZone
	 */
	public void addMeterZone(MeterZone meterZone) {
		// Appends without checking for null or for an ID already present; zones keep insertion
		// order, which saveBIXml preserves.
		zones.add(meterZone);
	}

	/**
	 * 根据<code>MeterZone</code>的ID号删除区间
	 * 
	 * @param id
	 *            String
	 * @return MeterZone
	 */
	public MeterZone removeMeterZone(String id) {
		// Returns null when id is null or when no zone matches.
		MeterZone mz = null;
		if (id == null) {
			return mz;
		}
		MeterZone zone;
		Iterator<MeterZone> it = this.zones.iterator();
		while (it.hasNext()) {
			zone = it.next();
			// Only the first zone whose ID equals id is taken; later zones with the same ID stay
			// in the list.
			if (id.equals(zone.getID())) {
				mz = zone;
				// Removing through the list during iteration works here only because the loop
				// breaks at once; continuing would make the iterator throw
				// ConcurrentModificationException. list.remove matches with MeterZone.equals,
				// which compares IDs, so it removes this same first match.
				zones.remove(zone);
				break;
			}
		}
		return mz;
	}

	/**
	 * 删除MeterZone
	 * 
	 * @param meterZone MeterZone
	 * @return true:删除成功 false:删除失败
	 */
	public boolean removeMeterZone(MeterZone meterZone) {
		boolean b = false;
		if (meterZone == null) {
			return b;
		}
		// Matching is by ID only, so a different object that carries a stored zone's ID removes
		// that stored zone and returns true.
		MeterZone mz = removeMeterZone(meterZone.getID());
		b = (mz != null);
		return b;
	}

	/**
	 * 删除所有的区间
	 * 
	 */
	public void removeAllMeterZone() {
		zones.clear();
	}

	/**
	 * 获取仪表盘的样式
	 * 
	 * @return MeterStyle
	 */
	public MeterStyle getMeterStyle() {
		return meterStyle;
	}

	/**
	 * 设置仪表盘的外观样式
	 * 
	 * @param meterStyle
	 *            MeterStyle
	 */
	public void setMeterStyle(MeterStyle meterStyle) {
		this.meterStyle = meterStyle;
	}

	/**
	 * 返回仪表盘的数据模型
	 * 
	 * @return MeterSeries
	 */
	public MeterSeries getSeries() {
		return series;
	}

	/**
	 * 返回仪表盘指针的样式
	 * 
	 * @return PointerStyle
	 */
	public PointerStyle getPointerStyle() {
		return pointerStyle;
	}

	/**
	 * 设置仪表盘指针的样式
	 * 
	 * @param pointerStyle
	 *            PointerStyle
	 */
	public void setPointerStyle(PointerStyle pointerStyle) {
		this.pointerStyle = pointerStyle;
	}

	/**
	 * Fixed type identifier; it is the same whether meterType is Circular or Semicircular.
	 */
	public String getType() {
		return "AngularGauge";
	}
	/**
	 * 获得仪表盘半径
	 * @return double
	 */
	public double getRadius() {
		return radius;
	}
	/**
	 * 设置仪表盘半径
	 * @param radius double
	 */
	public void setRadius(double radius) {
		this.radius = radius;
	}
	/**
	 * 获得仪表盘类型
	 * @return MeterType
	 */
	public MeterType getMeterType() {
		return meterType;
	}
	/**
	 * 设置仪表盘类型
	 * @param meterType MeterType
	 */
	public void setMeterType(MeterType meterType) {
		this.meterType = meterType;
	}
	
	/**
	 * Color and transparency both live in the single pointerColor object, read here as ints.
	 */
	public int getPointerColor() {
		return pointerColor.getValue();
	}
	public int getPointerTransparent() {
		return pointerColor.getTransparent();
	}
	
	/**
	 * 设置指针暗影透明度
	 * @param transparent 透明度0-255
	 */
	public void setPointerTransparent(int transparent) {
		pointerColor.setTransparent(transparent);
	}

	/**
	 * 设置指针暗影颜色
	 * @param color
	 */
	public void setPointerColor(int color) {
		pointerColor.setValue(color);
	}

	/**
	 * 获取格式化函数字符串
	 * @return formatter
	 */
	public String getFormatter() {
		return formatter;
	}

	/**
	 * 设置格式化函数字符串
	 * @param formatter
	 */
	public void setFormatter(String formatter) {
		this.formatter = formatter;
	}

	/**
	 * 获取仪表盘开始位置角度
	 * @return startAngle
	 */
	public double getStartAngle() {
		return startAngle;
	}

	/**
	 * 设置仪表盘开始角度
	 * @param startAngle
	 */
	public void setStartAngle(double startAngle) {
		this.startAngle = startAngle;
	}
	
	/**
	 * 获取仪表盘结束位置角度
	 * @return endAngle
	 */
	public double getEndAngle() {
		return endAngle;
	}

	/**
	 * 设置仪表盘结束角度
	 * @param endAngle
	 */
	public void setEndAngle(double endAngle) {
		this.endAngle = endAngle;
	}
	
	/**
	 * 设置指针暗影颜色 
	 * @param color RGB色
	 * @param transparent 透明度0-255
	 */
	public void setPointerColor(int color, int transparent) {
		pointerColor.setValue(color);
		pointerColor.setTransparent(transparent);
	}

	/**
	 * 通过Jdom构造xml对象
	 * 
	 * @param element
	 *            Element
	 */
	public void saveBIXml(Element element) {
		// Base-class attributes are written first, and the attributes below go on the same
		// element.
		super.saveBIXml(element);
		// Enums are stored by getValue(), so loadBIXml can map the number back through the
		// matching lookup method.
		element.setAttribute("pointerStyle", this.pointerStyle.getValue() + "");
		element.setAttribute("meterType", this.meterType.getValue() + "");
		pointerColor.save(element, "pointerColor");
		element.setAttribute("meterStyle", this.meterStyle.getValue() + "");
		// Numbers are written by string concatenation, for example startAngle 225 becomes "225.0",
		// which loadBIXml parses back with Double.valueOf.
		element.setAttribute("startAngle", this.startAngle + "");
		element.setAttribute("endAngle", this.endAngle + "");
		element.setAttribute("radius", this.radius + "");
		element.setAttribute("zoneSize", this.zoneSize + "");
		// formatter is omitted when null; loadBIXml then leaves that field as it was.
		if (this.formatter != null) {
			element.setAttribute("formatter", this.formatter);
		}

		/*
		 * MeterScale
		 */
		Element meterScaleElement = new Element("MeterScale");
		element.addContent(meterScaleElement);
		scale.save(meterScaleElement);

		/*
		 * MeterZoneList
		 */
		Element zoneListElement = new Element("MeterZoneList");
		element.addContent(zoneListElement);
		// Each zone goes into its own MeterZone element inside the list, in list order.
		for (int i = 0; i < zones.size(); i++) {
			MeterZone zone = zones.get(i);
			Element zoneElement = new Element("MeterZone");
			zone.save(zoneElement);
			zoneListElement.addContent(zoneElement);
		}

		/*
		 * SeriesList
		 */
		Element seriesListElement = new Element("SeriesList");
		element.addContent(seriesListElement);
		// Only one Series element is written, matching the single series the model holds.
		Element seriesElement = new Element("Series");
		series.save(seriesElement);
		seriesListElement.addContent(seriesElement);

	}

	/**
	 * 通过Jdom构造的xml对象创建一个MeterChartModel
	 * 
	 * @param element
	 *            Element
	 */
	public void loadBIXml(Element element) {
		// Attributes missing from the element leave the current field values untouched, so loading
		// into a fresh model keeps the constructor defaults.
		super.loadBIXml(element);

		String s = element.getAttributeValue("pointerStyle");
		if (s != null) {
			// getPointerStyle maps an unknown number to Pointer_Needle, while a non-numeric string
			// makes Integer.parseInt throw NumberFormatException.
			this.pointerStyle = PointerStyle
					.getPointerStyle(Integer.parseInt(s));
		}
		s = element.getAttributeValue("meterType");
		if (s != null) {
			this.meterType = MeterType.getMeterType(Integer.parseInt(s));
		}
		pointerColor.load(element, "pointerColor");
		s = element.getAttributeValue("meterStyle");
		if (s != null) {
			// getMeterStyle maps an unknown number to Silver.
			this.meterStyle = MeterStyle.getMeterStyle(Integer.valueOf(s));
		}
		s = element.getAttributeValue("startAngle");
		if (s != null) {
			this.startAngle = Double.valueOf(s);
		}
		s = element.getAttributeValue("endAngle");
		if (s != null) {
			this.endAngle = Double.valueOf(s);
		}
		s = element.getAttributeValue("radius");
		if (s != null) {
			this.radius = Double.valueOf(s);
		}
		s = element.getAttributeValue("zoneSize");
		if (s != null) {
			this.zoneSize = Double.valueOf(s);
		}
		s = element.getAttributeValue("formatter");
		if (s != null) {
			this.formatter = s;
		}

		/*
		 * MeterScale
		 */
		Element meterScaleElement = element.getChild("MeterScale");
		// getChild returns null when the element is absent; MeterScale.load returns early in that
		// case and the scale stays as it is.
		scale.load(meterScaleElement);

		/*
		 * MeterZoneList
		 */
		Element zoneListElement = element.getChild("MeterZoneList");
		// Loaded zones are appended to the existing list, which is not cleared first, so zones
		// already in the model remain alongside them.
		if (zoneListElement != null) {
			List<?> zoneList = zoneListElement.getChildren("MeterZone");
			if (zoneList != null) {
				for (int i = 0; i < zoneList.size(); i++) {
					// Each zone starts as a fresh MeterZone with a new ID, which the stored id
					// attribute replaces when present.
					MeterZone zone = new MeterZone();
					Element e = (Element) zoneList.get(i);
					zone.load(e);
					zones.add(zone);
				}
			}
		}
		Element seriesListElement = element.getChild("SeriesList");
		// Without a SeriesList element the series keeps its current value.
		if (seriesListElement == null) {
			return;
		}
		List<?> seriesList = seriesListElement.getChildren("Series");
		// Only the first Series child is read; any further ones are ignored.
		if (seriesList != null && seriesList.size() != 0) {
			series.load((Element) seriesList.get(0));
		}

	}

	/**
	 * 克隆一个MeterChartModel
	 * 
	 * @return MeterChartModel
	 */
	public MeterChartModel clone() {
		// The new model begins with fresh parts from the constructor, which are then replaced
		// field by field.
		MeterChartModel cloneModel = new MeterChartModel();
		super.clone(cloneModel);
		cloneModel.meterStyle = this.meterStyle;
		cloneModel.meterType = this.meterType;
		// pointerColor, scale and series get their own copies, so later edits to the clone do not
		// reach this model; the enum fields can be shared as they are.
		cloneModel.pointerColor = this.pointerColor.clone();
		cloneModel.pointerStyle = this.pointerStyle;
		cloneModel.scale = this.scale.clone();
		cloneModel.series = this.series.clone();
		cloneModel.formatter = this.formatter;
		cloneModel.startAngle = this.startAngle;
		cloneModel.endAngle = this.endAngle;
		cloneModel.radius = this.radius;
		cloneModel.zoneSize = this.zoneSize;
		// The constructor already yields an empty list, so clear() only guarantees the clone holds
		// just the copies added below.
		cloneModel.zones.clear();
		Iterator<MeterZone> it = this.zones.iterator();
		while (it.hasNext()) {
			MeterZone mz = it.next();
			// MeterZone.clone keeps the ID, so each copy still equals its source and
			// removeMeterZone on the clone finds it by the same ID.
			cloneModel.addMeterZone(mz.clone());
		}
		return cloneModel;
	}

}
