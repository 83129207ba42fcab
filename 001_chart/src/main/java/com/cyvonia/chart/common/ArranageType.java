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
    
    public String toString()
    {
        return String.valueOf(value);
    }
    
	/* BothSides 两边排列
	 * Annular 环状排列
	 */
    
}
