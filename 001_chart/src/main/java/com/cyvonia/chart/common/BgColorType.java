/*
 * Background color kinds, numbered by declaration order from Default as 0 to Custom as 7.
 */
package com.cyvonia.chart.common;

public enum BgColorType {

    //标准色
    Default,
    //银灰
    SilverGray,
    //金色
    Gold,
    //翡翠
    Emerald,
    //苜蓿
    Shamrock,
    //玫瑰
    Rosiness,
    //渐变
    Gradient,
    //定制
    Custom;
    
    int value;

	// 代码取其声明顺序
	static {
		for (BgColorType type : values())
			type.value = type.ordinal();
	}

	public int getValue() {
		return value;
	}
    
    public static BgColorType getBgColorType(int code)
    {
    	// Linear scan by value; any code outside 0..7, such as -1 or 8, falls back to Default.
    	for(BgColorType enumv : BgColorType.values())
    	{
    		if(enumv.getValue() == code)
    		{
    			return enumv;
    		}
    	}
    	return BgColorType.Default;
    }
}
