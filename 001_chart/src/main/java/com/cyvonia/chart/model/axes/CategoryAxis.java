/*
 * Category axis that adds a label span, its own showLabel flag and a list of category label
 * strings, stored as one comma-joined attribute.
 */
package com.cyvonia.chart.model.axes;

import org.jdom.Element;

public class CategoryAxis extends BaseAxis {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 坐标值相间跨度
	 */
	private int span;
	
	/**
	 * 是否显示坐标值
	 */
	private boolean showLabel;
	
	/**
	 * 标签名称
	 */
	private String[] labels;
	
	public CategoryAxis() {
		span = 0;
		// This showLabel is a separate field from the one behind BaseAxis.isShowLabel and
		// setShowLabel. Only this one is loaded, saved and cloned here; BaseAxis.clone copies the
		// base one.
		showLabel = true;
	}

	public String[] getLabels() {
		// Replaces null with an empty array, so after this call save writes an empty label
		// attribute instead of none.
		if(labels == null) {
			labels = new String[0];
		}
		return labels;
	}

	public void setLabels(String[] labels) {
		this.labels = labels;
	}

	public void load(Element element){
		super.load(element);
		String value = element.getAttributeValue("showLabel");
		if(value != null) {
			showLabel = value.toLowerCase().equals("true");
		}
		value = element.getAttributeValue("span");
		if(value != null) {
			span = Integer.parseInt(value);
		}
		value = element.getAttributeValue("label");
		if(value != null) {
			// An empty string loads as no labels. Otherwise the text is split on commas, so "A,B,"
			// gives A and B because trailing empties are dropped, and a label that contains a
			// comma comes back as two.
			labels = value.length() == 0 ? new String[0] : value.split(",");
		}
	}
	
	public void save(Element element){
		super.save(element);
		
		element.setAttribute("showLabel", showLabel ? "true" : "false");
		element.setAttribute("span", String.valueOf(span));
		if(labels != null){
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < labels.length; i++) {
				builder.append(labels[i]);
				if(i != labels.length - 1){
					builder.append(",");
				}
			}
			element.setAttribute("label", builder.toString());
		}
	}
	
	public CategoryAxis clone() {
		CategoryAxis catergoryAxis = new CategoryAxis();
		clone(catergoryAxis);
		return catergoryAxis;
	}
	
	protected void clone(CategoryAxis catergoryAxis) {
		super.clone(catergoryAxis);
		catergoryAxis.span = span;
		catergoryAxis.showLabel = showLabel;
		if(labels != null) {
			// The array is copied, so changing an element in one axis does not affect the other; a
			// null array stays null.
			String[] temp = new String[labels.length];
			System.arraycopy(labels, 0, temp, 0, labels.length);
			catergoryAxis.setLabels(temp);
		}
	}
}
