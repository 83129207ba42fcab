/*
 * Lists the grid template styles: six numbered ones plus None.
 */
package com.cyvonia.chart.common;

/**
 * 网格模版类型
 *
 */
public enum GridTemplateType {
	Grid_Style_No0,
	Grid_Style_No1,
	Grid_Style_No2,
	Grid_Style_No3,
	Grid_Style_No4,
	Grid_Style_No5,
	None;
	
   public static GridTemplateType getGridTemplateType(int type){
	   return null;
   }
}
