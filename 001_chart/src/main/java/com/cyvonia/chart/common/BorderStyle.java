/*
 * Border looks numbered by declaration order, from Round3D1 as 0 to None as 9, with a lookup from
 * that number back to a constant. The color, radius and raise fields are only read here, so each
 * of their getters returns 0.
 */
package com.cyvonia.chart.common;

/**
 * 边框整体样式枚举
 *
 */
public enum BorderStyle
{
	/* 3D效果1圆角 */
	Round3D1,
	
	/* 3D效果2圆角 */
	Round3D2,

	/* 平面效果1阴影圆角 */
	Round1,

	/* 平面效果2阴影矩形 */
	Blank1,

	/* 平面效果3阴影圆角 */
	Round2,
	
	/* 平面效果4阴影矩形 */
	Blank2,
	
	/* 圆柱形特效中心高光 */
	CylinderEffect,

	/* 柔光特效 */
	SoftLighting,
	
	/* 玻璃特效 */
	GlassEffect,
	
	/* 不显示 */
	None;
	
	/*边框（底部分隔线或填充边缘线）颜色*/
	private int borderColor;
	
	/*圆角的弧度*/
	private int cornerRadius;
	
	/*隆起效果隆起的强度*/
	private int raisedEffect;

	/*样式编码*/
	private int code;

	// 代码取其声明顺序
	static {
		for (BorderStyle style : values())
			style.code = style.ordinal();
	}

	public int getBorderColor()
	{
		return borderColor;
	}

	public int getCornerRadius()
	{
		return cornerRadius;
	}

	public int getRaisedEffect()
	{
		return raisedEffect;
	}

	public int getCode()
	{
		return code;
	}
	
	public static BorderStyle getLabelStyle(int code){
		for(BorderStyle enumv : BorderStyle.values())
		{
			if(enumv.code == code)
			{
				return enumv;
			}
		}
		// Unknown codes fall back to Round3D2, which has code 1, not to None.
		return BorderStyle.Round3D2;
	}

}
