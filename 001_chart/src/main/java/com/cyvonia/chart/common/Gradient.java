/*
 * Keeps key colours without duplicates in insertion order; protected clone(Gradient) fills a given
 * instance with a copy of the list so the public clone can reuse it.
 */
package com.cyvonia.chart.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class Gradient implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	
	private List<Integer> keyColors;

	public Gradient() {
		keyColors = new ArrayList<Integer>();
	}

	public List<Integer> getKeyColors() {
		return keyColors;
	}

	public void addKeyColor(int keyColor) {
		// Boxed Integer equality makes the check by value; getKeyColors hands out the live list,
		// so adds through it skip this check.
		if(keyColors.contains(keyColor)) {
			return;
		}
		keyColors.add(keyColor);
	}
	
    public void load(Element e) {
    	if(e==null){
    		return;
    	}
    }
    
    public void save(Element e) {
    	if(e==null){
    		return;
    	}
    }

    protected void clone(Gradient gradient) {
    	gradient.keyColors = new ArrayList<Integer>(this.keyColors);
    }
    
    public Gradient clone() {
		Gradient gradient = new Gradient();
		clone(gradient);
		return gradient;
	}
}
