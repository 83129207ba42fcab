/*
 * A one-value effect enum whose code is the declaration index, so Noeffect is 0; getEffect returns
 * Noeffect for any code, matched or not.
 */
package com.cyvonia.chart.common;

/**
 * 效果
 *
 */
public enum Effect {
	Noeffect; //无效果
	
	int value;
	
	//对effect赋值
	static{
		Effect[] types = Effect.values();
		for(int i = 0; i < types.length; i++){
			Effect type = types[i];
			type.value = i;
		}
	}
	
	public int getValue(){
		return value;
	}
	
	/**
	 * 根据码值获取效果
	 * @param typevalue 码值
	 * @return
	 */
	public static Effect getEffect(int typevalue){
		Effect[] types = Effect.values();
		for(Effect type : types){
			if(type.getValue() == typevalue){
				return type;
			}
		}
		return Effect.Noeffect;
	}
}
