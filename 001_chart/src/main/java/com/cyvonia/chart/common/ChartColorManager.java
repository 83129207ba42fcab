/*
 * Process-wide palette registry held entirely in static state: five built-in four-color groups,
 * any custom groups, and PALETTE, which is all groups concatenated in display order. paletteMap
 * holds each group's colors, paletteIndex holds its start offset in PALETTE, and customPalette
 * holds the custom groups alone. Registering a group prepends it, adjustPalette moves a group to
 * the front, and removal and restore rebuild the array. save and load persist the custom groups
 * and the front group name through XML.
 */
package com.cyvonia.chart.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * 
 * 颜色管理类
 *
 */
public class ChartColorManager {

	//预定义组
	public static final String PALETTE_A = "Palette-A";
	public static final String PALETTE_B = "Palette-B";
	public static final String PALETTE_C = "Palette-C";
	public static final String PALETTE_D = "Palette-D";
	public static final String PALETTE_E = "Palette-E";
	
	private ChartColorManager(){}
	
	private static void init(){
		paletteMap.clear();
		paletteIndex.clear();
		// Offsets accumulate: A starts at 0, B at 4, C at 8, D at 12 and E at 16, giving a
		// 20-entry PALETTE.
		int index = 0;		
		//组A		
		int[] paletteA = new int[]{0x7AD0FC,0x9C6CE5,0xFFDB4C,0x9AD51B};
		paletteMap.put(PALETTE_A, paletteA);
		paletteIndex.put(PALETTE_A, index);
		index += paletteA.length;
		//组B
		int[] paletteB = new int[]{0xFFA03F,0x00B9CA,0xBC68D7,0xDD6B39};
		paletteMap.put(PALETTE_B, paletteB);
		paletteIndex.put(PALETTE_B, index);
		index += paletteB.length;
		//组C
		int[] paletteC = new int[]{0x26D78A,0x9191FF,0xFF9991,0x6BB609};
		paletteMap.put(PALETTE_C, paletteC);
		paletteIndex.put(PALETTE_C, index);
		index += paletteC.length;
		//组D
		int[] paletteD = new int[]{0xF88D3E,0x28CDCF,0xF7C43B,0x51A5F9};
		paletteMap.put(PALETTE_D, paletteD);
		paletteIndex.put(PALETTE_D, index);
		index += paletteD.length;
		//组E
		int[] paletteE = new int[]{0xF692C8,0xFFF558,0x6666FF,0x95CFD1};
		paletteMap.put(PALETTE_E, paletteE);
		paletteIndex.put(PALETTE_E, index);
		index += paletteE.length;
		
		PALETTE = new int[index];
		toColor(PALETTE);
	}

	
	private static void toColor(int[] target){
		for(Iterator<String> iter = paletteMap.keySet().iterator();iter.hasNext();){
			String group = iter.next();
			int[] palette = paletteMap.get(group);
			if(palette != null){
				// Copies each group into target at its recorded offset. This relies on the offsets
				// and the target length matching paletteMap; otherwise arraycopy throws
				// IndexOutOfBoundsException.
				System.arraycopy(palette, 0, target, paletteIndex.get(group), palette.length);
			}
		}
	}
	
	/** 当前使用的调色板*/
	private static int[] PALETTE = null;
	
	/** 调色板集合*/
	private static Map<String,int[]> paletteMap = new LinkedHashMap<String,int[]>();
	
	/** 调色板起始位置 */
	private static Map<String,Integer> paletteIndex = new LinkedHashMap<String,Integer>();
	
	/** 自定义调色板*/
	private static Map<String,int[]> customPalette = new LinkedHashMap<String,int[]>();
	
	/** 当前调色板名*/
	private static String frontPalette = "";
	
	// 须在上述静态字段初始化之后执行
	static{
		init();
	}
	
	/**
	 * 获取默认的调色板
	 * @return
	 */
	public static int[] getPalette(){
		// Returns the live array, not a copy; use clonePalette when the caller may modify it.
		return PALETTE;
	}
	
	/**
	 * 根据组名获取对应调色板，如果不存在默认返回A组
	 * @param name 调色板名称
	 * @return 返回调色板颜色值
	 */
	public static int[] getPalette(String name){
		int[] palette = paletteMap.get(name);
		if(palette == null){
			palette = paletteMap.get(PALETTE_A);
		}
		return palette;
	}	
	
	/**
	 * 注册自定义调色板，若重名则忽略
	 * @param name 调色板名称
	 * @param colors 调色板颜色值数组
	 */
	public static void registerPalette(String name,int[] colors){
		if(colors == null){
			return;
		}
		if(name == null){
			name = "";
		}
		if(paletteMap.containsKey(name)){
			return;
		}
		// The caller's array is stored as is, so later edits to it show up in getPalette(name) but
		// not in PALETTE, which gets its own copy below.
		paletteMap.put(name, colors);
		customPalette.put(name, colors);
		
		//调整调色板，新组置于首位 
		int[] newPalette = new int[colors.length+PALETTE.length];
		System.arraycopy(colors, 0, newPalette, 0, colors.length);
		System.arraycopy(PALETTE, 0, newPalette, colors.length, PALETTE.length);
		
		// Each existing offset shifts by the new group's length: adding three colors moves A from
		// 0 to 3 and E from 16 to 19. Replacing the values of existing keys is not a structural
		// change, so this loop does not throw.
		for(Iterator<String> iter = paletteIndex.keySet().iterator();iter.hasNext();){
			String key = iter.next();
			paletteIndex.put(key, paletteIndex.get(key)+colors.length);
		}		
		paletteIndex.put(name, 0);//插入首位
		
		PALETTE = newPalette;
	}
	
	/**
	 * 将指定调色板置于首位显示
	 * @param name 调色板名称
	 */
	public static void adjustPalette(String name){
		if(name == null || "".equals(name)){
			return;
		}
		
		int[] palette = paletteMap.get(name);
		if(palette == null){
			return;
		}
		
		int index = paletteIndex.get(name);
		if(index == 0){
			return;
		}
		
		// The group is copied to the front, then everything that preceded it, then the unchanged
		// tail. Moving C (offset 8, length 4) puts C at 0, A at 4 and B at 8, with D and E staying
		// at 12 and 16.
		int[] newPalette = new int[PALETTE.length];
		System.arraycopy(palette, 0, newPalette, 0, palette.length);
		System.arraycopy(PALETTE, 0, newPalette, palette.length, index);
		System.arraycopy(PALETTE, index+palette.length, newPalette, index+palette.length, PALETTE.length-(index+palette.length));
		
		//调整其他组索引
		for(Iterator<String> iter = paletteIndex.keySet().iterator();iter.hasNext();){
			String group = iter.next();
			int gindex = paletteIndex.get(group);
			if(gindex < index){
				paletteIndex.put(group, gindex+palette.length);
			}
		}
		paletteIndex.put(name, 0);
		
		PALETTE = newPalette;
		frontPalette = name;
	}
	
	/**
	 * 恢复默认调色板
	 */
	public static void restorePalette(){
		paletteMap.clear();
		paletteIndex.clear();
		init();
		
		// Custom groups are re-registered in stored order, each one prepended, so the last one
		// ends up first. frontPalette is not reapplied here.
		for(Iterator<String> iter = customPalette.keySet().iterator();iter.hasNext();){
			String name = iter.next();
			registerPalette(name, customPalette.get(name));
		}
	}
	
	/**
	 * 删除调色板
	 */
	public static void removePalette(String name){
		// Only custom groups can be removed; built-in names are not in customPalette, so the
		// method returns early for them.
		int[] colors = customPalette.get(name);
		if(colors == null){
			return;
		}
		int[] newPalette = new int[PALETTE.length-colors.length];
		
		paletteMap.remove(name);
		int index = paletteIndex.remove(name);
		//调整其他组索引
		for(Iterator<String> iter = paletteIndex.keySet().iterator();iter.hasNext();){
			String group = iter.next();
			int gindex = paletteIndex.get(group);
			if(gindex > index){
				// Groups after the removed one move down by its length: removing a three-color
				// group at 0 puts A back at 0. toColor then refills the shorter array from
				// paletteMap at the new offsets.
				paletteIndex.put(group, gindex-colors.length);
			}
		}
		
		toColor(newPalette);
		PALETTE = newPalette;
		
		customPalette.remove(name);
	}
	
	/**
	 * 删除所有自定义调色板
	 */
	public static void removePalette(){
		// Iterates over a copy of the key set because removePalette(key) removes from
		// customPalette, which would otherwise throw ConcurrentModificationException.
		for(Iterator<String> iter = new ArrayList<String>(customPalette.keySet()).iterator();iter.hasNext();){
			String key = iter.next();
			removePalette(key);
		}
	}
	
	/**
	 * 获取当前调色板的副本
	 * @return 返回当前调色板颜色值的副本
	 */
	public static int[] clonePalette(){
		int[] colors = new int[PALETTE.length];
		System.arraycopy(PALETTE, 0, colors, 0, PALETTE.length);
		return colors;
	}
	
	/**
	 * 保存自定义调色板和当前调色板的信息
	 * @param xml 保存对象
	 */
	public static void save(Element xml){
		String sColor="";
		for(Iterator<String> iter = customPalette.keySet().iterator();iter.hasNext();){
			String name = iter.next();
			sColor = "";
			Element paletteNode = new Element("CustomPalette");
			paletteNode.setAttribute("paletteName", name);
			
			int[] colors = customPalette.get(name);
			
			for (int color : colors)
			{
				// Builds ",c1,c2,..." and then drops the leading comma; an empty color array gives
				// an empty attribute, which load skips.
				sColor += "," + ChartUtil.colorValueIntToString(color);
			}
			
			paletteNode.setAttribute("colors", sColor.replaceFirst(",", ""));
			xml.addContent(paletteNode);
		}
		
		if(!"".equals(frontPalette)){
			xml.setAttribute("frontPalette", frontPalette);
		}		
	}
	
	/**
	 * 读取xml中保存的自定义调色板信息和当前调色板
	 * @param xml 保存对象
	 */
	public static void load(Element xml){
		List<?> list = xml.getChildren("CustomPalette");
		if (list != null)
			for (int i = 0; i < list.size(); i++)
			{
				Element child = (Element) list.get(i);
				
				String paletteName = child.getAttributeValue("paletteName");
				String sColors = child.getAttributeValue("colors");
				
				if (sColors.length() == 0)
					continue;
				
				int[] colors = new int[sColors.split(",").length];
				int k = 0;
				for (String str : sColors.split(","))
				{
					colors[k] = ChartUtil.colorValueStringToInt(str);
					k++;
				}
				// Names that are already registered, including the built-in ones, are ignored, so
				// loading the same XML twice adds nothing.
				registerPalette(paletteName, colors);
			}
				
				
		
		String frontPalette = xml.getAttributeValue("frontPalette");
		if(frontPalette != null){
			// The name is stored even when adjustPalette returns early for an unknown group, so
			// save writes it back unchanged.
			ChartColorManager.frontPalette = frontPalette;
			adjustPalette(ChartColorManager.frontPalette);
		}
	}
	
}
