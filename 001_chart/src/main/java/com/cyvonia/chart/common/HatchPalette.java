/*
 * A named list of pattern fills, named "HatchPalette" by default; clone gives the copy its own
 * list of cloned fills.
 */
package com.cyvonia.chart.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HatchPalette implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private List<HatchFill> itemList;//图案填充列表

	public HatchPalette() {
		this.name = "HatchPalette";
		this.itemList = new ArrayList<HatchFill>();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<HatchFill> getItemList() {
		return itemList;
	}

	public void addItem(HatchFill item) {
		// contains uses equals, which HatchFill here does not override, so only the very same
		// object is skipped and an equal-valued copy is still added.
		if(itemList.contains(item)) {
			return;
		}
		itemList.add(item);
	}

	protected void clone(HatchPalette palette) {
		palette.name = this.name;
		palette.itemList = new ArrayList<HatchFill>();
		for (HatchFill item : this.itemList) {
			palette.itemList.add(item.clone());
		}
	}
	
	public HatchPalette clone() {
		HatchPalette palette = new HatchPalette();
		clone(palette);
		return palette;
	}
}
