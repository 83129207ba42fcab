/*
 * Keeps a map projection's type name and the X and Y centre of the drawing area, with defaults
 * Bonne, 200 and 100. It copies them to and from JDOM attributes named type, centroidX and
 * centroidY. clone builds a fresh instance and copies all three fields into it.
 */
package com.cyvonia.chart.model.map;

import java.io.Serializable;

import org.jdom.Element;

public class Projection implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 默认的投影类型
     */
    private String type;
    /**
     * 默认的绘图区的中心位置X的位置
     */
    private double centroidX;
    /**
     * 默认的绘图区的中心位置Y的位置
     */
    private double centroidY;

    public Projection() {
        type = "Bonne";
        centroidX = 200;
        centroidY = 100;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getCentroidX() {
        return centroidX;
    }

    public void setCentroidX(double centroidX) {
        this.centroidX = centroidX;
    }

    public double getCentroidY() {
        return centroidY;
    }

    public void setCentroidY(double centroidY) {
        this.centroidY = centroidY;
    }

    protected void clone(Projection projection) {
        projection.type = type;
        projection.centroidX = centroidX;
        projection.centroidY = centroidY;
    }

    public Projection clone() {
        Projection projection = new Projection();
        this.clone(projection);
        return projection;
    }

    /**
     * Each attribute is optional and keeps the field's value when absent, so loading an element
     * that has only centroidX="50" into a new object gives Bonne, 50 and 100.
     */
    public void load(Element element) {
        if (element == null) {
            return;
        }
        String value = element.getAttributeValue("type");
        if (value != null) {
            type = String.valueOf(value);
        }

        value = element.getAttributeValue("centroidX");
        if (value != null) {
            centroidX = Double.parseDouble(value);
        }

        value = element.getAttributeValue("centroidY");
        if (value != null) {
            centroidY = Double.parseDouble(value);
        }

    }

    public void save(Element element) {
        if (element == null) {
            return;
        }
        // type is written as given, with no check against the names in ProjectionType.
        String value = String.valueOf(type);
        element.setAttribute("type", value);

        value = String.valueOf(centroidX);
        element.setAttribute("centroidX", value);

        value = String.valueOf(centroidY);
        element.setAttribute("centroidY", value);
    }

}
