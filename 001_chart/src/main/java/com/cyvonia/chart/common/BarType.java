/*
 * Deprecated bar body kinds; toString prints code, which stays 0.
 */
package com.cyvonia.chart.common;

// 主体类型（方形，星形等）
@Deprecated
public enum BarType
{
	/* 主体类型：方形 */
	quadrate,
	
	/* 主体类型：星形 */
	starlike;
	
	private int code;
	
	public String toString(){
		return String.valueOf(code);
	}
}
