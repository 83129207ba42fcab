/*
 * Two milestone layout modes whose toString yields the declaration index as text: "0" for
 * BothSides and "1" for Annular.
 */
package com.cyvonia.chart.common;

/**
 * 里程碑逻辑排列方式
 *
 */
public enum ArranageType
{
	
	BothSides,	
	Annular;	

    private int value;    
    
    // 代码取声明顺序
    static {
        for (ArranageType type : values())
            type.value = type.ordinal();
    }
    
    public String toString()
    {
        return String.valueOf(value);
    }
    
	/* BothSides 两边排列
	 * Annular 环状排列
	 */
    
}
