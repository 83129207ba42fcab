/*
 * String codes for label placement: on the axis, floating above the graphic, at the centre, and at
 * each of eight sides and corners.
 */
package com.cyvonia.chart.common;

/**
 * 标签位置
 *
 */
public class LabelPositionConstants {
	/**
	 * Plain String values, so a stored position must match these exact texts, case included.
	 */
	public static final String XAXIS = "XAxis"; //坐标轴
	public static final String FLOAT = "Float"; //浮于图形上方
	public static final String CENTER = "Center";//中心
	public static final String CENTERLEFT = "CenterLeft";//左侧
	public static final String LEFTTOP = "LeftTop";//左上角
	public static final String CENTERTOP = "CenterTop";//上方
	public static final String RIGHTTOP = "RightTop";//右上角
	public static final String CENTERTIGHT = "CenterRight";//右侧
	public static final String RIGHTBOTTOM = "RightBottom";//右下角
	public static final String CENTREBOTTOM = "CenterBottom";//底部
	public static final String LEFTBOTTOM = "LeftBottom";//左下角
}
