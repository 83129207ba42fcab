package com.cyvonia.chart.model.map;

import com.cyvonia.chart.model.Line;

import java.io.Serializable;

import org.jdom.Element;

public class GraticuleLine implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;
	private Line majorgridline = null;
	private Line minorgridline = null;
	private Line zerogridline = null;
	private String order = "UnderMap";
	private boolean enabled = true;
	
	public Line getMajorgridline() {
		return majorgridline;
	}
	
	public void setMajorgridline(Line majorgridline) {
		this.majorgridline = majorgridline;
	}
	
	public Line getMinorgridline() {
		return minorgridline;
	}
	
	public void setMinorgridline(Line minorgridline) {
		this.minorgridline = minorgridline;
	}
	
	public Line getZerogridline() {
		return zerogridline;
	}
	
	public void setZerogridline(Line zerogridline) {
		this.zerogridline = zerogridline;
	}
	
	public String getOrder() {
		return order;
	}
	
	public void setOrder(String order) {
		this.order = order;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	protected void clone(GraticuleLine copy) {
		copy.majorgridline = this.majorgridline;
		copy.minorgridline = this.minorgridline;
		copy.zerogridline = this.zerogridline;
		copy.order = this.order;
		copy.enabled = this.enabled;
	}

	public GraticuleLine clone() {
		GraticuleLine copy = new GraticuleLine();
		this.clone(copy);
		return copy;
	}
	
	public void load(Element element) {
		if (element == null)
			return;
		this.majorgridline.load(element);
		this.minorgridline.load(element);
		this.zerogridline.load(element);
		String temp = element.getAttributeValue("order");
		if (temp != null) {
			this.order = String.valueOf(temp);
		}
		temp = element.getAttributeValue("enabled");
		if (temp != null) {
			this.enabled = Boolean.parseBoolean(temp);
		}
	}

	public void save(Element element) {
		if (element == null)
			return;
		this.majorgridline.save(element);
		this.minorgridline.save(element);
		this.zerogridline.save(element);
		element.setAttribute("order", String.valueOf(this.order));
		element.setAttribute("enabled", String.valueOf(this.enabled));
	}

}
