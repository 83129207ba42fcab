/*
 * Holds one series of an XY chart: the id of the value axis it refers to, optional x values,
 * series-wide marker, style, palette and hatch settings, and per-point overrides kept in maps
 * keyed by point number. Beyond what BaseSeries handles, only the axis id goes to and from XML
 * here. Subclasses implement clone(), and clone(XYSeries) carries this class's state into the new
 * object.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.common.HatchPalette;
import com.cyvonia.chart.common.HatchType;
import com.cyvonia.chart.common.Marker;
import com.cyvonia.chart.common.Palette;
import com.cyvonia.chart.model.marker.MarkerStyle;

import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;

public abstract class XYSeries extends BaseSeries
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts as ""; the chart model's getValueAxis falls back to its first axis when no axis id
     * matches.
     */
    private String axisId;

    private double[] xData;

    /**
     * The per-point maps are returned live by their getters, so callers change the series when
     * they change a map.
     */
    private Map<Integer, Marker> mapMarker;
    private MarkerStyle markerStyle;

    private XYStyle style;

    private Map<Integer, XYStyle> mapStyle;

    private Palette palette;

    private Map<Integer, Integer> colorPoint;

    private HatchPalette hatchpalette;

    private HatchType hatchtype;

    private Map<Integer, HatchType> hatchtypePoint;

    public XYSeries()
    {
        this("XY序列");
    }

    public XYSeries(String title)
    {
        super(title);

        this.axisId = "";

        this.mapMarker = new HashMap<Integer, Marker>();
        this.markerStyle = null;

        this.style = null;

        this.mapStyle = new HashMap<Integer, XYStyle>();

        this.palette = null;

        this.colorPoint = new HashMap<Integer, Integer>();

        this.hatchpalette = null;

        this.hatchtype = null;

        this.hatchtypePoint = new HashMap<Integer, HatchType>();
    }

    public String getReferAxis()
    {
        return axisId;
    }

    public void setReferAxis(String id)
    {
        this.axisId = id;
    }

    public Boolean IsShowAllSymbol()
    {
        return isShowAllSymbol;
    }

    public void setShowAllSymbol(Boolean isShowAllSymbol)
    {
        this.isShowAllSymbol = isShowAllSymbol;
    }

    public void save(Element root)
    {

        super.save(root);

        // Only axisId is added here; x data, markers, styles and palettes are not written by this
        // method.
        root.setAttribute("axisId", axisId);

    }

    public void load(Element root)
    {

        super.load(root);

        // Stops after the base fields when readNext returns false, leaving axisId unchanged.
        if (!readNext(root))
        {
            return;
        }

        // 此属性有可能为空
        String strValue = root.getAttributeValue("axisId");
        // An absent attribute also keeps the current axisId.
        if (strValue != null)
        {
            axisId = strValue;
        }
    }

    // 其所有子类的克隆方法都应该调用该方法
    public void clone(XYSeries series)
    {
        super.clone(series);

        // xData gets its own array and the palettes are cloned. Map entries are added to the
        // target's maps with their values shared, and markerStyle, style and hatchtype are shared
        // as well.
        series.setReferAxis(axisId);
        series.xData = xData == null ? null : xData.clone();
        series.mapMarker.putAll(mapMarker);
        series.markerStyle = markerStyle;
        series.style = style;
        series.mapStyle.putAll(mapStyle);
        series.palette = palette == null ? null : palette.clone();
        series.colorPoint.putAll(colorPoint);
        series.hatchpalette = hatchpalette == null ? null : hatchpalette.clone();
        series.hatchtype = hatchtype;
        series.hatchtypePoint.putAll(hatchtypePoint);
        series.isShowAllSymbol = isShowAllSymbol;
    }

    // 该方法为抽象方法，子类应该自主实现该方法。
    abstract public XYSeries clone();

    public void setMarkerByNo(int number, Marker marker)
    {
        mapMarker.put(number, marker);
    }

    public Map<Integer, Marker> getMapMarker()
    {
        return mapMarker;
    }

    public MarkerStyle getMarkerStyle()
    {
        return this.markerStyle;
    }

    public void setMarkerStyle(MarkerStyle markerStyle)
    {
        this.markerStyle = markerStyle;
    }

    protected void setStyle(XYStyle style)
    {
        this.style = style;
    }

    protected void setStyleByNo(int number, XYStyle style)
    {
        this.mapStyle.put(number, style);
    }

    public XYStyle getStyle()
    {
        return style;
    }

    public Map<Integer, XYStyle> getMapStyle()
    {
        return mapStyle;
    }

    public Palette getPalette()
    {
        return palette;
    }

    public void setPalette(Palette palette)
    {
        // Stores a clone of the argument, while setHatchpalette and setHatchpaletteDefault keep
        // the object as given.
        this.palette = palette.clone();
    }
    
    public void setPaletteDefault()
    {
        Palette palette = new Palette();
        palette.setName("Default");
        this.palette = palette.clone();
    }

    public Map<Integer, Integer> getColorPoint()
    {
        return colorPoint;
    }

    public void setColorPointByNo(int number,int color)
    {
        colorPoint.put(number, color);
    }

    public HatchPalette getHatchpalette()
    {
        return hatchpalette;
    }

    public void setHatchpalette(HatchPalette hatchpalette)
    {
        this.hatchpalette = hatchpalette;
    }
    
    public void setHatchpaletteDefault()
    {
        HatchPalette palette = new HatchPalette();
        palette.setName("Default");
        this.hatchpalette = palette;
    }

    public HatchType getHatchtype()
    {
        return hatchtype;
    }

    public void setHatchtype(HatchType hatchtype)
    {
        this.hatchtype = hatchtype;
    }

    public Map<Integer, HatchType> getHatchtypePoint()
    {
        return hatchtypePoint;
    }

    public void setHacthtypePointByNo(int number, HatchType hatchtype)
    {
        hatchtypePoint.put(number, hatchtype);
    }

    public double[] getXData()
    {
        return xData;
    }

    public void setXData(double[] data)
    {
        // Keeps the caller's array, so later writes to it change this series' x values; clone
        // gives a copy its own array.
        this.xData = data;
    }

    /**
     * A Boolean that defaults to true; the setter also accepts null.
     */
    private Boolean isShowAllSymbol = true;
}
