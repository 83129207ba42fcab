/*
 * Static helpers for chart colours and number formats. A colour is an int with RGB in its low six
 * hex digits, to which createTransColor adds an alpha byte. chartFormat builds a template string,
 * numberFormat formats a number at once from the same ChartFormatType templates, and
 * adjustRoundPercent rescales values to percentages.
 */
package com.cyvonia.chart.common;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.UUID;

public class ChartUtil {

    //随机生成对象Id
    public static String requestId(){
        UUID uuid= UUID.randomUUID();
        return uuid.toString();
    }
    
    //将颜色值：整数转为：字符串
    public static String colorValueIntToString(int intValue){
        // Pads to six hex digits and, past six, drops the first two, so 0xff gives "0000ff" and
        // 0x80ff0000 gives "ff0000".
        String value = Integer.toHexString(intValue);
        
        while(value.length()<6){
            value="0"+value;
        }
        if(value.length()>6){
            value=value.substring(2, value.length());
        }	
        return value;
    }
    
    //将颜色值：字符串转为：整数
    public static int colorValueStringToInt(String stringValue){
        // Non-hex text, or eight digits above 7fffffff, throws NumberFormatException.
        return Integer.parseInt(stringValue, 16);
    }
    
    /**
     * 创建透明色
     * @param trans  透明度
     * @param c 颜色
     * @return 透明色
     */
    public static int createTransColor(int trans, int c){
	    // Negative colours and a transparency of 0 or less are returned unchanged.
	    if (c < 0) {
	        return c;
	    }
	    int result = 0xfbfbfb;
	    if (trans <= 0) {
	        return c;
	    }
	    String cvalue = colorValueIntToString(c);
	    // Transparency of 100 or more counts as 99; 50 gives 50*255/100 = 127 = "7f", and
	    // "7f"+"ff0000" parses to 0x7fff0000, with intValue turning an alpha of 0x80 and up into a
	    // negative int.
	    trans = trans >= 100 ? 99 : trans;
	    String transvalue = Integer.toHexString(trans * 255 / 100);
	    String hexvalue = transvalue + cvalue;
	    BigInteger big = new BigInteger(hexvalue, 16);
	    result = big.intValue();
	    return result;
    }
    
	/**
	 * 图表格式化
	 * @param formatType 格式化类型
	 * @param scale 缩放系数（小于等于0时不缩放）
	 * @param decimals 小数位数（-1：默认2位）
	 */
	public static String chartFormat(ChartFormatType formatType,double scale,int decimals) {
		return chartFormat("={value}", formatType, scale, decimals);
	}	
	
	/**
	 * 图表格式化
	 * @param expression 表达式，如：={salesA}*10
	 * @param formatType 格式化类型
	 * @param scale 缩放系数（小于等于0时不缩放）
	 * @param decimals 小数位数（-1：默认2位）
	 */
	public static String chartFormat(String expression,ChartFormatType formatType,double scale,int decimals) {
	    // Normalises inputs: scale 0 or below becomes 1.0, a null type becomes format_0, and
	    // decimals -1 becomes 2.
	    if (scale <= 0) {
	    	scale = 1.0;
	    }
	    if(formatType==null){
	    	formatType = ChartFormatType.format_0;
	    }
	    if(decimals==-1){
	    	decimals = 2;
	    }
		expression = expression+"*"+scale;
		//按格式类型的模板（如 ￥{value|,.}、{={value}*100|,.}%）加货币符号、百分比乘100与百分号、千分位写法
		String type = formatType.getValue();
		if(type.contains("*100")){
			expression = expression+"*100";
		}
		String prefix = type.substring(0, type.indexOf('{'));
		String suffix = type.substring(type.lastIndexOf('}') + 1);
		// Keeps the template's text before the first '{' and after the last '}' and its marker
		// after '|'; format_6 with scale 10 and decimals 1 gives "{={value}*10.0*100|1,.}%".
		return prefix + "{" + expression + "|"+decimals+type.charAt(type.indexOf('|') + 1)+".}" + suffix;
	}
    
	/**
	 * 数字格式化
	 * @param number 待格式化数据
	 * @param formatType 格式化类型
	 * @param scale 缩放系数
	 * @param decimals 小数位数
	 */
    public static String numberFormat(double number,ChartFormatType formatType,double scale,int decimals){
        number *= scale;
        //按格式类型加货币符号，或乘100并加百分号
        String type = formatType==null ? ChartFormatType.format_0.getValue() : formatType.getValue();
        // Percent templates multiply by 100 first, so 0.1234 with format_6, scale 1 and decimals 1
        // prints "12.3%".
        if(type.contains("*100")){
            number *= 100;
        }
        String pattern = "";
        //添加小数点
        if(decimals>0){
            pattern = pattern+".";
        }
        //组装小数位数
        for(int i=0;i<decimals;i++){
            pattern = pattern+"0"; 
        }
        //添加整数部分格式化
        pattern = "#,##0"+pattern;
        
        //格式
        DecimalFormat df = new DecimalFormat(pattern);
        //执行格式化
        return type.substring(0, type.indexOf('{')) + df.format(number) + type.substring(type.lastIndexOf('}') + 1);
    }

    /**
     * 将前台的十六进制颜色值和透明度合成颜色
     * @param colorStr  十六进制颜色值
     * @param transStr  透明度字符串
     * @return 十进制颜色
     */
    public static int convertStringToColor(String colorStr,String transStr) {
		int color = 0;
		if(colorStr!=null) {
			// substring(1) drops the leading character such as '#'; a null colour string returns 0
			// and a null transparency leaves the colour unchanged, so "#FF0000" with "50" gives
			// 0x7fff0000.
			int colorvalue = ChartUtil.colorValueStringToInt(colorStr.substring(1));		
			int trans = 0;
			if(transStr!=null)
			{
				trans = Integer.parseInt(transStr);
			}		
			color = ChartUtil.createTransColor(trans,colorvalue);
		}
		return color;
	}

	/**
	 * 将各值就地换算为占总和的百分比，保留 decimals 位小数，
	 * 并按最大余数法修正，使舍入后的百分比之和恰为 100；总和为 0 时不变
	 * @param values 数值（被改写）
	 * @param decimals 小数位数
	 */
	public static void adjustRoundPercent(double[] values, int decimals) {
		double total = 0;
		for (double v : values) {
			total += v;
		}
		if (total == 0) {
			return;
		}
		double scale = Math.pow(10, decimals);
		double[] remainders = new double[values.length];
		double sum = 0;
		for (int i = 0; i < values.length; i++) {
			double raw = values[i] / total * 100 * scale;
			values[i] = Math.floor(raw);
			remainders[i] = raw - values[i];
			sum += values[i];
		}
		//差额按余数从大到小逐个补 1
		long rest = Math.round(100 * scale - sum);
		for (long k = 0; k < rest; k++) {
			int max = 0;
			// Ties go to the lowest index: {1,1,1} with decimals 0 floors to 33 each, sums to 99,
			// and the one missing unit makes {34,33,33}.
			for (int i = 1; i < values.length; i++) {
				if (remainders[i] > remainders[max]) {
					max = i;
				}
			}
			values[max] += 1;
			remainders[max] = -1;
		}
		for (int i = 0; i < values.length; i++) {
			values[i] = values[i] / scale;
		}
	}
}
