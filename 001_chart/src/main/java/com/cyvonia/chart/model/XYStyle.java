/*
 * Holds the line, fill and hatch fill of an XY chart style, plus an optional parent style that
 * load and save hand the same element on to. Only the line and the parent take part in XML here.
 * clone gives the copy its own line and hatch fill and shares the fill and parent.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.common.HatchFill;
import com.cyvonia.chart.model.setting.Fill;

import org.jdom.Element;

public abstract class XYStyle extends BaseStyle
{
    private static final long serialVersionUID = 1L;

    private Fill fill = null;
    
    private Line line = null;

    private HatchFill hatchfill = null;

    private XYStyle parentStyle = null;

    public Fill getFill()
    {
        return fill;
    }

    public void setFill(Fill fill)
    {
        this.fill = fill;
    }

    public Line getLine()
    {
        return line;
    }

    public void setLine(Line line)
    {
        this.line = line;
    }

    public XYStyle getParentStyle()
    {
        return parentStyle;
    }

    public void setParentStyle(XYStyle parentStyle)
    {
        this.parentStyle = parentStyle;
    }

    public HatchFill getHatchfill()
    {
        return hatchfill;
    }

    public void setHatchfill(HatchFill hatchfill)
    {
        this.hatchfill = hatchfill;
    }

    public void clone(XYStyle baseStyle)
    {
        super.clone(baseStyle);

        baseStyle.fill = fill;

        baseStyle.line = line == null ? null : line.clone();

        baseStyle.parentStyle = parentStyle;

        baseStyle.hatchfill = hatchfill == null ? null : hatchfill.clone();
    }

    abstract protected XYStyle clone();

    public void load(Element root)
    {

        if (root == null)
        {
            return;
        }

        // A line is created only when the element has a width attribute; an existing line loads
        // from the element either way, and the parent then reads the same element.
        if (line == null && root.getAttributeValue("width") != null)
        {
            line = new Line();
        }
        if (line != null)
        {
            line.load(root);
        }
        if (parentStyle != null)
        {
            parentStyle.load(root);
        }
    }

    public void save(Element root)
    {
        if (root == null)
        {
            return;
        }

        if (line != null)
        {
            // The parent writes after the line into the same element, so if both set an attribute
            // of the same name, the parent's value replaces the line's.
            line.save(root);
        }
        if (parentStyle != null)
        {
            parentStyle.save(root);
        }
    }

}
