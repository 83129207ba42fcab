/*
 * Corner shape of a box: a type string and four corner sizes. Every size starts at DOUBLE_DEFAULT
 * and the type starts as Rounded. setType accepts any string, not only the four TYPE_ constants.
 * setAll writes one value to all four corners; for example setAll(5) makes every getter return
 * 5.0. No load, save or public clone is defined here.
 */
package com.cyvonia.chart.model;

import java.io.Serializable;

/**
 * <p>
 * 边角的样式及四个角的大小
 */
public class Corner implements Serializable, Cloneable {

  private static final long serialVersionUID = 3592560224556178603L;
  /**
   * -1 is the starting size of every corner until it is set.
   */
  public static final double DOUBLE_DEFAULT = -1d;// 默认值
  public static final String TYPE_SQUARE = "Square";
  public static final String TYPE_CUT = "Cut";
  public static final String TYPE_ROUNDED = "Rounded";
  public static final String TYPE_ROUNDEDINNER = "RoundedInner";

  /**
   * 边角类型
   */
  private String type;

  /**
   * 四个角的大小
   */
  private double left_top;
  private double right_top;
  private double right_bottom;
  private double left_bottom;

  public Corner() {
    this.left_top = DOUBLE_DEFAULT;
    this.right_top = DOUBLE_DEFAULT;
    this.right_bottom = DOUBLE_DEFAULT;
    this.left_bottom = DOUBLE_DEFAULT;
    this.type = TYPE_ROUNDED;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public double getLeft_top() {
    return left_top;
  }

  public void setLeft_top(double left_top) {
    this.left_top = left_top;
  }

  public double getRight_top() {
    return right_top;
  }

  public void setRight_top(double right_top) {
    this.right_top = right_top;
  }

  public double getRight_bottom() {
    return right_bottom;
  }

  public void setRight_bottom(double right_bottom) {
    this.right_bottom = right_bottom;
  }

  public double getLeft_bottom() {
    return left_bottom;
  }

  public void setLeft_bottom(double left_bottom) {
    this.left_bottom = left_bottom;
  }

  public void setAll(double f) {
    this.setLeft_top(f);
    this.setLeft_bottom(f);
    this.setRight_top(f);
    this.setRight_bottom(f);
  }

}
