/*
 * Constants shared by the chart model. NO_VALUE is the marker that BaseSeries.setData(Double[])
 * stores for each null entry.
 */
package com.cyvonia.chart.model;

public abstract class Consts {

  public static final String SEPARATOR = "@_@";// 分隔符

  public static final String SEPARATOR_EQUAL = "=";

  /**
   * <p>
   * 输出图片格式
   */
  public static final int IMAGE_FORMAT = 0;

  public static final int GRID_STYLE_NO0 = 0;
  public static final int GRID_STYLE_NO1 = 1;
  public static final int GRID_STYLE_NO2 = 2;
  public static final int GRID_STYLE_NO3 = 3;
  public static final int GRID_STYLE_NO4 = 4;
  public static final int GRID_STYLE_NO5 = 5;

  /**
   * 默认颜色值
   */
  public static final int DEFAULT_COLOR = 0xfbfbfb;

  /**
   * 表示无值的数据
   */
  public static final double NO_VALUE = 1.7E308;

}
