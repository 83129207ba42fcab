/*
 * Holds the shared state of charts drawn against a category axis and one or more value axes: the
 * series list, plot area, reference lines and ranges, offsets and the swap flag, plus the markers,
 * styles, palettes and hatch palettes used to draw them. Subclasses add series through the
 * protected addSeries, which gives each series an id and skips duplicates. loadBIXml reads the
 * axis, plot area and reference data from a JDOM element after the base class has read its part.
 * saveBIXml writes the same data and every series. clone copies all of this into a model the
 * subclass supplies, cloning objects whose types offer clone and sharing the rest by reference.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.common.ChartUtil;
import com.cyvonia.chart.common.HatchPalette;
import com.cyvonia.chart.common.Marker;
import com.cyvonia.chart.common.Palette;
import com.cyvonia.chart.common.PaletteType;
import com.cyvonia.chart.model.axes.CategoryAxis;
import com.cyvonia.chart.model.axes.ValueAxis;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public abstract class XYChartModel extends BaseChartModel
{
    private static final long serialVersionUID = 1L;

    /**
     * Four coordinates, each 55 by default; clone copies them, but loadBIXml and saveBIXml in this
     * class neither read nor write them.
     */
    private double x = 55;

    private double y = 55;

    private double x2 = 55;

    private double y2 = 55;

    private CategoryAxis categoryAxis;

    /**
     * Several value axes may exist at once; getValueAxis resolves an id to one of them, and
     * getValueAxes adds a default axis when the list is empty.
     */
    private List<ValueAxis> valueAxes;

    private List<XYSeries> series;

    private PlotArea plotArea;

    private boolean showTable;

    private double offsetX;
    
    private double offsetY;

    private boolean swapXY;

    /**
     * 参考线！！！
     */
    private boolean showMarkLine;

    /**
     * Reference lines and ranges keep insertion order; loadBIXml replaces a list only when its
     * container element is present.
     */
    private java.util.List<MarkLine> markLineLst;

    private java.util.List<MarkRange> markRangeLst;

    public XYChartModel(int width, int height)
    {
        super(width, height);
        // Every collection is created here, so the add, remove and get methods can be called
        // straight after construction; the current palette, hatch palette and series style start
        // null until set.
        this.categoryAxis = new CategoryAxis();
        this.valueAxes = new ArrayList<ValueAxis>();
        this.series = new ArrayList<XYSeries>();
        this.plotArea = new PlotArea();
        this.showTable = false;

        this.offsetX = 0;
        this.offsetY = 0;
        this.swapXY = false;
        this.showMarkLine = true;
        this.markLineLst = new ArrayList<MarkLine>();
        this.markRangeLst = new ArrayList<MarkRange>();

        this.markerlist = new ArrayList<Marker>();
        this.styles = new ArrayList<XYStyle>();
        this.isGroupSeries = false;
        this.palettes = new ArrayList<Palette>();
        this.palette = null;
        this.seriesStyle = null;
        this.hatchpalettes = new ArrayList<HatchPalette>();
        this.hatchpalette = null;
    }

    public XYChartModel()
    {
        this(300, 200);
    }

    public MarkLine[] getMarkLines()
    {
        // Returns a new array on each call; its MarkLine objects are the model's own, so editing
        // one changes the chart, but reordering or replacing array slots does not.
        return this.markLineLst.toArray(new MarkLine[0]);
    }

    public void addMarkLine(MarkLine markline)
    {
        markLineLst.add(markline);
    }

    public void clearMarkLine()
    {
        markLineLst.clear();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to size minus one, unlike
     * removeSeries(int), which returns null.
     */
    public MarkLine removeMarkLine(int index)
    {
        return markLineLst.remove(index);
    }

    /**
     * Matches by equals and removes only the first equal entry, returning false when there is
     * none.
     */
    public boolean removeMarkLine(MarkLine markline)
    {
        return markLineLst.remove(markline);
    }

    public boolean isShowMarkLine()
    {
        return showMarkLine;
    }

    public void setShowMarkLine(boolean showMarkLine)
    {
        this.showMarkLine = showMarkLine;
    }

    /**
     * 增加一根参考区域
     * 
     * @param markrange 要增加的参考区域
     */
    public void addMarkRange(MarkRange markrange)
    {
        markRangeLst.add(markrange);
    }

    /**
     * 获取所有的参考区域
     * 
     * @return MarkRange[] 所有参考区域的数组
     */
    public MarkRange[] getMarkRanges()
    {
        // As with getMarkLines, a fresh array holding the model's own MarkRange objects.
        return this.markRangeLst.toArray(new MarkRange[markRangeLst.size()]);
    }

    /**
     * 删除所有的参考区域
     */
    public void clearMarkRange()
    {
        markRangeLst.clear();
    }

    public double getX()
    {
        return x;
    }

    public void setX(double x)
    {
        this.x = x;
    }

    public double getY()
    {
        return y;
    }

    public void setY(double y)
    {
        this.y = y;
    }

    public double getX2()
    {
        return x2;
    }

    public void setX2(double x2)
    {
        this.x2 = x2;
    }

    public double getY2()
    {
        return y2;
    }

    public void setY2(double y2)
    {
        this.y2 = y2;
    }

    public CategoryAxis getCategoryAxis()
    {
        return categoryAxis;
    }

    public void setCategoryAxis(CategoryAxis categoryAxis)
    {
        this.categoryAxis = categoryAxis;
    }

    public ValueAxis[] getValueAxes()
    {
        // The result is never empty: an empty list gets a new default ValueAxis added to the model
        // itself, so this getter changes state. After removeAllValueAxis, for example, this
        // returns one axis and the list then has size 1.
        if (valueAxes.isEmpty())
        {
            valueAxes.add(new ValueAxis());
        }
        return valueAxes.toArray(new ValueAxis[0]);
    }

    public void addValueAxis(ValueAxis valueAxis)
    {
        this.valueAxes.add(valueAxis);
    }

    public ValueAxis removeValueAxis(String id)
    {
        ValueAxis removeValueAxis = null;
        // Walks the whole list and removes every axis whose id equals the argument, using the
        // iterator so the list can shrink during the walk; returns the last axis removed, or null
        // when none matched.
        Iterator<ValueAxis> valueAxisIter = valueAxes.iterator();
        while (valueAxisIter.hasNext())
        {
            ValueAxis valueAxis = valueAxisIter.next();
            if (valueAxis.getID().equals(id))
            {
                valueAxisIter.remove();
                removeValueAxis = valueAxis;
            }
        }
        return removeValueAxis;
    }

    public boolean removeValueAxis(ValueAxis valueAxis)
    {
        // Matches by id rather than identity, so a different ValueAxis object with the same id is
        // removed as well.
        if (removeValueAxis(valueAxis.getID()) != null)
            return true;

        return false;
    }

    public void removeAllValueAxis()
    {
        this.valueAxes.clear();
    }

    public ValueAxis getValueAxis(String id)
    {
        // Returns the first non-null axis whose id equals the argument. When none matches, the
        // first axis in the list is the fallback, so an unknown or empty id still yields an axis;
        // with no axes at all, get(0) throws IndexOutOfBoundsException, since this method, unlike
        // getValueAxes, adds no default.
        Iterator<ValueAxis> valueAxisIter = valueAxes.iterator();
        while (valueAxisIter.hasNext())
        {
            ValueAxis valueAxis = valueAxisIter.next();
            if (valueAxis != null && id.equals(valueAxis.getID()))
            {
                return valueAxis;
            }
        }

        return valueAxes.get(0);
    }

    public void setValueAxes(List<ValueAxis> valueAxes)
    {
        // Keeps the caller's list itself, so later changes made through this model show up in that
        // list, and the reverse.
        this.valueAxes = valueAxes;
    }

    public XYSeries[] getSeries()
    {
        return series.toArray(new XYSeries[0]);
    }

    public XYSeries getSeries(String aliasId)
    {
        XYSeries retSeries = null;
        // A null alias returns null at once; otherwise the first series whose id equals it is
        // returned, or null if none does, searching a copied array rather than the live list.
        if (aliasId == null)
        {
            return null;
        }

        for (XYSeries chartSeries : getSeries())
        {
            if (!aliasId.equals(chartSeries.getID()))
            {
                continue;
            }
            retSeries = chartSeries;
            break;
        }
        return retSeries;
    }

    public XYSeries removeSeries(String id)
    {
        XYSeries removeSeries = null;
        // Stops at the first series whose id matches. The list is changed through series.remove,
        // and the break right after it ends the walk, because calling next on an ArrayList changed
        // outside its iterator throws ConcurrentModificationException.
        Iterator<XYSeries> seriesIter = series.iterator();
        while (seriesIter.hasNext())
        {
            XYSeries chartSeries = seriesIter.next();
            if (chartSeries.getID().equals(id))
            {
                series.remove(chartSeries);
                removeSeries = chartSeries;
                break;
            }
        }
        return removeSeries;
    }
    
    public XYSeries removeSeries(int index)
    {
        XYSeries removeSeries = null;
        // Out-of-range indices give null instead of an exception: with three series, index 3 or -1
        // returns null and leaves the list unchanged.
        if(index >=0 && series.size() > index)
        {
            removeSeries = series.remove(index); 
        }
        return removeSeries;
    }

    public boolean removeSeries(XYSeries series)
    {
        // Removes the first entry equal to the argument, returning false when there is none.
        boolean isRemove = this.series.remove(series);
        return isRemove;
    }

    public void removeAllSeries()
    {
        this.series.clear();
    }

    public void setSeries(int index, XYSeries series)
    {
        // Replaces the entry through List.set, which throws IndexOutOfBoundsException when the
        // index is not below the size; unlike addSeries, it neither assigns an id nor checks for
        // duplicates.
        this.series.set(index, series);
    }

    public PlotArea getPlotArea()
    {
        return plotArea;
    }

    public void setPlotArea(PlotArea plotArea)
    {
        this.plotArea = plotArea;
    }

    public double getOffsetX()
    {
        return offsetX;
    }

    public void setOffsetX(double offsetX)
    {
        this.offsetX = offsetX;
    }
    
    public double getOffsetY()
    {
        return offsetY;
    }

    public void setOffsetY(double offsetY)
    {
        this.offsetY = offsetY;
    }

    public boolean isSwapXY()
    {
        return swapXY;
    }

    public void setSwapXY(boolean swapXY)
    {
        this.swapXY = swapXY;
    }

    public boolean isSupportShowTable()
    {
        // The answer here is false, and subclasses may override it; isSupportSwap works the same
        // way.
        return false;
    }

    public boolean isSupportSwap()
    {
        return false;
    }

    protected void addSeries(XYSeries series)
    {
        // A series without an id gets one from ChartUtil.requestId before the duplicate check, so
        // each series stored through this method has the id that getSeries(String) and
        // removeSeries(String) match on.
        if (series.getID() == null)
        {
            series.setID(ChartUtil.requestId());
        }
        // contains uses equals, so adding the same series twice leaves one entry.
        if (!this.series.contains(series))
        {
            this.series.add(series);
        }
    }

    /**
     * Declared here but created in the constructor. clone shares markerlist and styles by
     * reference and copies the palette lists item by item.
     */
    private List<Marker> markerlist;

    private boolean isGroupSeries;

    private List<XYStyle> styles;

    private List<Palette> palettes;

    private Palette palette;

    private XYStyle seriesStyle;

    private HatchPalette hatchpalette;

    private List<HatchPalette> hatchpalettes;

    public Marker[] getMarkerlist()
    {
        return markerlist.toArray(new Marker[0]);
    }

    public void addMarker(Marker marker)
    {
        // Skips a marker already present by equals, so the list holds no duplicates; addStyle,
        // addPalette and addHatchpalette follow the same rule.
        if (!this.markerlist.contains(marker))
        {
            this.markerlist.add(marker);
        }
    }

    public XYStyle[] getStyles()
    {
        return styles.toArray(new XYStyle[0]);
    }

    public void addStyle(XYStyle style)
    {
        if (!this.styles.contains(style))
        {
            this.styles.add(style);
        }
    }

    public Palette[] getPalettes()
    {
        return palettes.toArray(new Palette[0]);
    }

    /**
     * 订制调色板
     * @param palette
     */
    public void addPalette(Palette palette)
    {
        if (!this.palettes.contains(palette))
        {
            this.palettes.add(palette);
        }
    }

    public Palette getPalette()
    {
        return palette;
    }

    public void setPalette(Palette palette)
    {
        // Stores a clone, so later edits to the caller's palette do not reach the model; a null
        // argument throws NullPointerException.
        this.palette = palette.clone();
    }

    public void setPattle(int[] pattle, String pattlename)
    {
        // Builds a DistinctColors palette from the colour ints in order and hands the same ints to
        // the base class. The palette is registered in the list unless an equal one is already
        // there, and a clone of it becomes the current palette, so the registered and current
        // palettes are separate objects.
        Palette palette = new Palette();
        palette.setName(pattlename);
        for(int i=0;i< pattle.length;i++)
            palette.addItemColor(pattle[i]);
        palette.setType(PaletteType.DistinctColors);
        super.setPaletteColors(pattle);
        this.addPalette(palette);
        this.palette = palette.clone();
    }
    
    public void setPaletteDefault()
    {
        // A fresh palette named Default with no colours added becomes current; it is not added to
        // the palette list.
        Palette palette = new Palette();
        palette.setName("Default");
        this.palette = palette.clone();
    }

    public HatchPalette getHatchpalette()
    {
        return hatchpalette;
    }

    public void setHatchpalette(HatchPalette hatchpalette)
    {
        // Unlike setPalette, the argument is stored as is, not cloned.
        this.hatchpalette = hatchpalette;
    }

    public HatchPalette[] getHatchpalettes()
    {
        return hatchpalettes.toArray(new HatchPalette[0]);
    }

    /**
     * 订制调色板
     * @param hatchpalette
     */
    public void addHatchpalette(HatchPalette hatchpalette)
    {
        if (!this.hatchpalettes.contains(hatchpalette))
        {
            this.hatchpalettes.add(hatchpalette);
        }
    }

    public void setHatchPaletteDefault()
    {
        HatchPalette palette = new HatchPalette();
        palette.setName("Default");
        this.hatchpalette = palette.clone();
    }

    public boolean isGroupSeries()
    {
        return isGroupSeries;
    }

    public void setGroupSeries(boolean isGroupSeries)
    {
        this.isGroupSeries = isGroupSeries;
    }

    public XYStyle getSeriesStyle()
    {
        return seriesStyle;
    }

    protected void setSeriesStyle(XYStyle seriesStyle)
    {
        this.seriesStyle = seriesStyle;
    }

    public void loadBIXml(Element root)
    {
        super.loadBIXml(root);

        // Each attribute is optional, and an absent one leaves the current value. Boolean
        // attributes are compared with true ignoring case, so "TRUE" gives true and "yes" gives
        // false.
        String showTableStr = root.getAttributeValue("showTable");
        if (showTableStr != null)
        {
            showTable = showTableStr.toLowerCase().equals("true") ? true : false;
        }

        showTableStr = root.getAttributeValue("offsetX");
        if (showTableStr != null)
        {
            // Double.parseDouble throws NumberFormatException on a non-numeric value such as
            // "abc", which stops the load at this point.
            offsetX = Double.parseDouble(showTableStr);
        }
        
        showTableStr = root.getAttributeValue("offsetY");
        if (showTableStr != null)
        {
            offsetY = Double.parseDouble(showTableStr);
        }

        showTableStr = root.getAttributeValue("swapXY");
        if (showTableStr != null)
        {
            swapXY = showTableStr.toLowerCase().equals("true") ? true : false;
        }

        Element elementCategory = root.getChild("CategoryAxis");
        // The existing category axis loads itself from the child element; no new axis object is
        // created, and the same holds for the plot area below.
        categoryAxis.load(elementCategory);

        Element elementValueAxes = root.getChild("ValueAxes");
        if (elementValueAxes != null)
        {
            // A present ValueAxes element replaces the current axes, in document order, with its
            // ValueAxis children; if it has none, the list ends up empty and getValueAxes will
            // later add a default axis.
            List<?> valueAxisLst = elementValueAxes.getChildren("ValueAxis");
            if (valueAxisLst != null)
            {
                valueAxes.clear();
                for (int i = 0; i < valueAxisLst.size(); i++)
                {
                    Element elementValue = (Element) valueAxisLst.get(i);
                    ValueAxis value = new ValueAxis();
                    value.load(elementValue);
                    valueAxes.add(value);
                }
            }
        }
        Element elementPlotArea = root.getChild("PlotArea");
        plotArea.load(elementPlotArea);

        showTableStr = root.getAttributeValue("showMarkLine");
        if (showTableStr != null)
        {
            showMarkLine = Boolean.valueOf(showTableStr.toLowerCase());
        }

        Element eleMarkRanges = root.getChild("MarkRanges");
        if (eleMarkRanges != null)
        {
            List<?> ranges = eleMarkRanges.getChildren("MarkRange");
            // A present MarkRanges element clears the old ranges even when it has no children;
            // each new range joins the list first and then loads its values.
            markRangeLst.clear();
            for (int i = 0; i < ranges.size(); i++)
            {
                MarkRange markrange = new MarkRange("");
                markRangeLst.add(markrange);
                markrange.load((Element) ranges.get(i));
            }
        }

        Element eleMarkLines = root.getChild("MarkLines");
        // MarkLines is read last, so returning early here skips nothing else; without the element
        // the current mark lines are kept.
        if (eleMarkLines == null)
            return;
        List<?> eles = eleMarkLines.getChildren("MarkLine");
        if (eles == null)
            return;
        markLineLst.clear();

        for (int i = 0; i < eles.size(); i++)
        {
            Element e = (Element) eles.get(i);
            MarkLine markline = new MarkLine();
            markLineLst.add(markline);
            markline.load(e);
        }

    }

    public void saveBIXml(Element root)
    {
        // The base class writes its part first. Then come the attributes here and the child
        // elements in a fixed order: CategoryAxis, ValueAxes, PlotArea, SeriesList, MarkLines,
        // MarkRanges and an empty ChartTable.
        super.saveBIXml(root);
        root.setAttribute("showTable", showTable ? "true" : "false");
        root.setAttribute("offsetX", String.valueOf(offsetX));
        root.setAttribute("offsetY", String.valueOf(offsetY));
        root.setAttribute("swapXY", swapXY ? "true" : "false");

        Element elementCategory = new Element("CategoryAxis");
        root.addContent(elementCategory);
        categoryAxis.save(elementCategory);

        Element elementValueAxes = new Element("ValueAxes");
        root.addContent(elementValueAxes);
        // Writes only the stored axes; unlike getValueAxes, this adds no default, so an empty
        // model writes an empty ValueAxes element.
        for (int i = 0; i < valueAxes.size(); i++)
        {
            Element elementValue = new Element("ValueAxis");
            elementValueAxes.addContent(elementValue);
        	ValueAxis valueAxis = valueAxes.get(i);
            valueAxis.save(elementValue);
        }

        Element elementPlotArea = new Element("PlotArea");
        root.addContent(elementPlotArea);
        plotArea.save(elementPlotArea);
        
        Element eleSeries = new Element("SeriesList");
        root.addContent(eleSeries);
        for(int i=0;i<series.size();i++)
        {
            // Each series writes itself into its own Series element, in list order.
            Element e = new Element("Series");
            eleSeries.addContent(e);
            
            BaseSeries cserie = series.get(i);
            cserie.save(e);
        }
        
        // Concatenation yields "true" or "false", which loadBIXml reads back with Boolean.valueOf.
        root.setAttribute("showMarkLine", showMarkLine + "");
        Element smarkline = new Element("MarkLines");
        root.addContent(smarkline);

        for (int i = 0; i < markLineLst.size(); i++)
        {

            Element symarkline = new Element("MarkLine");
            MarkLine markline = markLineLst.get(i);

            markline.save(symarkline);

            smarkline.addContent(symarkline);
        }

        Element smarkrange = new Element("MarkRanges");
        root.addContent(smarkrange);
        for (int i = 0; i < markRangeLst.size(); i++)
        {
            Element symarkrange = new Element("MarkRange");
            markRangeLst.get(i).save(symarkrange);
            smarkrange.addContent(symarkrange);
        }

        Element chartTable = new Element("ChartTable");
        root.addContent(chartTable);
    }

    protected void clone(XYChartModel model)
    {
        // Fills the given model with this model's state. Markers, styles, palettes, hatch
        // palettes, mark lines and mark ranges are appended to the target's own lists, so a target
        // that already holds entries ends up with both; value axes are replaced and series are
        // cleared first.
        super.clone(model);

        model.setX(x);
        model.setY(y);
        model.setX2(x2);
        model.setY2(y2);
        model.showTable = showTable;
        model.setGroupSeries(isGroupSeries);
        // Markers, styles and seriesStyle are shared with the copy, so a change to one of those
        // objects shows in both models.
        model.markerlist.addAll(markerlist);
        model.styles.addAll(styles);
        model.seriesStyle = seriesStyle;
        // Palettes, axes, the plot area, mark lines, ranges and series each get their own object
        // from that type's clone.
        for (int i = 0; i < palettes.size(); i++)
        {
            model.palettes.add(palettes.get(i).clone());
        }
        model.palette = palette == null ? null : palette.clone();
        for (int i = 0; i < hatchpalettes.size(); i++)
        {
            model.hatchpalettes.add(hatchpalettes.get(i).clone());
        }
        model.hatchpalette = hatchpalette == null ? null : hatchpalette.clone();
        model.setOffsetX(offsetX);
        model.setOffsetY(offsetY);
        model.setSwapXY(swapXY);

        model.setCategoryAxis(categoryAxis.clone());

        ArrayList<ValueAxis> valueAxisLst = new ArrayList<ValueAxis>();

        for (int i = 0; i < valueAxes.size(); i++)
        {

            valueAxisLst.add(valueAxes.get(i).clone());
        }
        model.setValueAxes(valueAxisLst);

        model.setPlotArea(plotArea.clone());

        model.setShowMarkLine(showMarkLine);

        for (int i = 0; i < markLineLst.size(); i++)
        {
            model.markLineLst.add(markLineLst.get(i).clone());
        }

        for (int i = 0; i < markRangeLst.size(); i++)
        {
            model.markRangeLst.add(markRangeLst.get(i).clone());
        }

        // Clearing first drops any series the target already held; each entry is then copied by
        // its subclass's own XYSeries.clone.
        model.series.clear();

        // 复制自身的数据
        Iterator<XYSeries> iter = series.iterator();
        while (iter.hasNext())
        {
            XYSeries next = iter.next();

            // 调用各子类自己的克隆方法
            model.series.add(next.clone());
        }
        
    }

}
