/*
 * Border settings for a chart element: line style, corner radius, colour with transparency, raised
 * effect, width and an enabled flag, which is off by default. load and save keep every value in
 * attributes of the given element, and ChartColor writes the colour's own attributes to that same
 * element. clone makes an independent copy of the colour.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.common.BorderStyle;
import com.cyvonia.chart.common.ChartColor;

import java.io.Serializable;

import org.jdom.Element;

/**
 * The Class Border.
 * 
 */
public class Border implements Serializable, Cloneable {

  private static final long serialVersionUID = 1L;

  /** 边框线型式. */
  private BorderStyle style;

  /** 边框转角半径. */
  private int cornerRadius;

  /** 边框颜色. */
  private ChartColor color;

  /** 是否突出显示. */
  private int raisedEffect;

  /** 是否显示边框. */
  private boolean enabled;

  private double width;

  /**
   * 
   * <p>
   * 构造函数
   */
  public Border() {
    this.style = BorderStyle.None;
    this.cornerRadius = 0;
    this.color = new ChartColor();
    this.raisedEffect = 0;
    this.enabled = false;
    this.width = 1;
  }

  public int getRaisedEffect() {
    return raisedEffect;
  }

  public void setRaisedEffect(int raisedEffect) {
    this.raisedEffect = raisedEffect;
  }

  public int getTransparent() {
    return color.getTransparent();
  }

  public void setTransparent(int transparent) {
    color.setTransparent(transparent);
  }

  public int getCornerRadius() {
    return this.cornerRadius;
  }

  public void setCornerRadius(int cornerRadius) {
    this.cornerRadius = cornerRadius;
  }

  public int getColor() {
    return color.getValue();
  }

  public void setColor(int color) {
    this.color.setValue(color);
  }

  /**
   * Unlike BaseSeries.setColor(int, int), both values are always applied here; -1 has no special
   * meaning.
   */
  public void setColor(int color, int transparent) {
    this.color.setValue(color);
    this.color.setTransparent(transparent);
  }

  public double getWidth() {
    return width;
  }

  public void setWidth(double width) {
    this.width = width;
  }

  public BorderStyle getStyle() {
    return this.style;
  }

  public void setStyle(BorderStyle style) {
    this.style = style;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void load(Element element) {

    // A null element is ignored, and every absent attribute keeps its current value, so load can
    // be applied on top of the defaults.
    if (element == null)
      return;

    this.color.load(element);
    String val = element.getAttributeValue("cornerRadius");
    if (val != null) {
      this.cornerRadius = Integer.parseInt(val);
    }
    val = element.getAttributeValue("raisedEffect");
    if (val != null) {
      this.raisedEffect = Integer.valueOf(val);
    }
    val = element.getAttributeValue("style");
    if (val != null) {
      // The style is saved as the numeric code from getCode() and turned back into a style by
      // BorderStyle.getLabelStyle on load.
      this.style = BorderStyle.getLabelStyle(Integer.parseInt(val));
    }
    val = element.getAttributeValue("width");
    if (val != null) {
      this.width = Double.parseDouble(val);
    }
    val = element.getAttributeValue("enabled");
    if (val != null) {
      // Boolean.parseBoolean accepts "true" in any letter case; any other value disables the
      // border.
      this.enabled = Boolean.parseBoolean(val);
    }
  }

  public void save(Element element) {

    this.color.save(element);
    element.setAttribute("cornerRadius", String.valueOf(this.cornerRadius));
    element.setAttribute("raisedEffect", String.valueOf(this.raisedEffect));
    // Every attribute is written unconditionally. style must be non-null because getCode() is
    // called on it.
    element.setAttribute("style", this.style.getCode() + "");
    element.setAttribute("width", String.valueOf(this.width));
    element.setAttribute("enabled", String.valueOf(this.enabled));
  }

  /**
   * <p>
   * 克隆
   */
  @Override
  public Border clone() {

    // Starts from a new Border and overwrites every field. The colour is cloned, so changing the
    // copy's colour leaves this one alone, while the style reference is shared.
    Border border = new Border();
    border.color = this.color.clone(); // 边框颜色.
    border.cornerRadius = this.cornerRadius; // 边框转角半径.
    border.raisedEffect = this.raisedEffect; // 是否突出显示.
    border.style = this.style; // 边框线型式.
    border.enabled = this.enabled; // 是否显示边框.
    border.width = this.width; // 边框宽度.
    return border;

  }

}
