/*
 * Names the four font styles and finds one by its saved name or its numeric code, with Plain as
 * the answer for anything that matches none.
 */
package com.cyvonia.chart.common;

/**
 * 字体风格
 *
 */
public enum ChartFontStyle {
	Plain,   //普通常规
	Bold,    //加粗
	Italic,  //斜体
	BoldAndItalic;  //加粗和斜体
	
	private int code;
	private String name;

	// 代码取其声明顺序，名称取 save 写入的 toString()
	static {
		for (ChartFontStyle style : values()) {
			style.code = style.ordinal();
			style.name = style.toString();
		}
	}
	
	public String getName(){
		return name;
	}
	
	public int getValue(){
		return code;
	}
	
	/**
	 * 根据字体名称返回字风格
	 * @param styleName
	 * @return
	 */
	public static ChartFontStyle getStlyeByName(String styleName){
		// Exact, case-sensitive match; a null or unknown name gives Plain rather than null.
		ChartFontStyle[] styles = ChartFontStyle.values();
		for(ChartFontStyle style : styles){
			if(style.getName().equals(styleName)){
				return style;
			}
		}
		return ChartFontStyle.Plain;
	}
	
	/**
	 * 根据字体码值返回字体风格
	 * @param typeCode
	 * @return
	 */
	public static ChartFontStyle getStyleByCode(int typeCode){
		// Codes run 0 to 3 in declaration order, so 2 gives Italic and any other number gives
		// Plain.
		ChartFontStyle[] styles = ChartFontStyle.values();
		for(ChartFontStyle style : styles){
			if(style.getValue() == typeCode){
				return style;
			}
		}
		return ChartFontStyle.Plain;
	}
}
