/*
 * Lists pie sort orders with fixed codes 0 to 2; an unknown code maps to Desc, the same default
 * the chart model uses.
 */
package com.cyvonia.chart.model.pie;

/**
 * 排序方式
 */
public enum PieSortType {
	None, Desc, Asc;

	private int value;
	
	public int getValue() {
		return value;
	}
	static{
		None.value = 0;
		Desc.value = 1;
		Asc.value = 2;
	}
	
	public static PieSortType getPieSortType(int value) {
		for(PieSortType type : PieSortType.values()) {
			if(type.getValue() == value)
				return type;
		}
		return PieSortType.Desc;
	}
}
