/*
 * Holds the width, height, on/off flag, side position and background colour of a map's zoom panel,
 * and reads and writes them on a JDOM element. save puts width, height, enabled and position on
 * the element and the colour in a new Background child, and load expects the same names. Its clone
 * owns a separate BGColor, so the copy's colour can change without affecting the original.
 */
package com.cyvonia.chart.model.map;

import com.cyvonia.chart.common.BGColor;
import com.cyvonia.chart.common.BgColorType;

import java.io.Serializable;

import org.jdom.Element;

public class ZoomPanel implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    /**
     * 初始化缩放面板宽高
     */
    private double width = 1;
    private double height = 1;
    /**
     * 初始化缩放面板是否启用
     */
    private boolean enabled = false;
    /**
     * 初始化缩放面板位置，默认显示在左方。
     */
    private String position = "Left";
    /**
     * 缩放面板背景颜色
     */
    private BGColor background;

    public ZoomPanel() {
        background = new BGColor();
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public BGColor getBackground() {
        return background;
    }

    /**
     * Setting a colour also forces the type to Custom, so the int is what gets used.
     */
    public void setBackground(int color) {
        background.setBgColorType(BgColorType.Custom);
        background.setColor(color);
    }

    /**
     * Used by clone to fill a new object; only background needs its own copy, since the other
     * fields are numbers, a boolean and an immutable string.
     */
    protected void clone(ZoomPanel zoomPanel) {
        zoomPanel.width = this.width;
        zoomPanel.height = this.height;
        zoomPanel.enabled = this.enabled;
        zoomPanel.position = this.position;
        zoomPanel.background = this.background.clone();
    }

    public ZoomPanel clone() {
        ZoomPanel zoomPanel = new ZoomPanel();
        clone(zoomPanel);
        return zoomPanel;
    }

    /**
     * Absent attributes keep current values, so an element with only enabled="TRUE" turns the
     * panel on and leaves the size at 1 by 1. A width that is not a number throws from
     * Double.parseDouble.
     */
    public void load(Element element) {
        if (element == null) {
            return;
        }
        String str;
        str = element.getAttributeValue("width");
        if (str != null) {
            this.width = Double.parseDouble(str);
        }
        str = element.getAttributeValue("height");
        if (str != null) {
            this.height = Double.parseDouble(str);
        }
        str = element.getAttributeValue("enabled");
        if (str != null) {
            this.enabled = Boolean.parseBoolean(str);
        }
        str = element.getAttributeValue("position");
        if (str != null) {
            this.position = String.valueOf(str);
        }
        // With no Background child, getChild returns null and the outcome depends on BGColor.load.
        background.load(element.getChild("Background"));

    }

    public void save(Element element) {
        if (element == null) {
            return;
        }
        element.setAttribute("width", String.valueOf(this.width));
        element.setAttribute("height", String.valueOf(this.height));
        element.setAttribute("enabled", String.valueOf(this.enabled));
        element.setAttribute("position", String.valueOf(this.position));
        // Each call adds a new Background child, so saving twice into the same element leaves two
        // of them.
        Element e = new Element("Background");
        element.addContent(e);
        background.save(e);
    }

}
