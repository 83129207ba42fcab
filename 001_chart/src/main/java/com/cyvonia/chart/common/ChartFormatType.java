/*
 * Lists eight number-format templates, a plain, ￥, $ and percent form each with ',' or '~' after
 * the '|', and finds the constant whose template equals a given string.
 */
package com.cyvonia.chart.common;

/**
 * 数字格式
 */
public enum ChartFormatType {
	format_0,  //{value|,.}
	format_1,  //{value|~.}
	format_2,  //￥{value|,.}
	format_3,  //￥{value|~.}
	format_4,  //${value|,.}
	format_5,  //${value|~.}
	format_6,  //{={value}*100|,.}%
	format_7;  //{={value}*100|~.}%
	
	static {
		format_0.value ="{value|,.}";
		format_1.value ="{value|~.}";
		format_2.value ="￥{value|,.}";
		format_3.value ="￥{value|~.}";
		format_4.value ="${value|,.}";
		format_5.value ="${value|~.}";
		format_6.value ="{={value}*100|,.}%";
		format_7.value ="{={value}*100|~.}%";
	}
	
	String value;
	
	public String getValue() {
		return value;
	}

	/**
	 * Compares the whole template string; null or any text that is not one of the eight gives
	 * format_0.
	 */
	public static ChartFormatType getChartFormatType(String formatType){
		ChartFormatType[] types = ChartFormatType.values();
		for(ChartFormatType type : types){
			if(type.getValue().equals(formatType)){
				return type;
			}
		}
		return format_0;
	}
}
