/*
 * Holds a chart grid's on/off switch, interlace flag, optional interlace fill and optional line
 * style, and copies them to and from attributes of one XML element. The line's attributes sit on
 * the grid's own element rather than in a child, so load and save hand that same element to Line.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.common.InterlacedFill;

import java.io.Serializable;

import org.jdom.Element;

public class Grid implements Cloneable,Serializable {
	  
	private static final long serialVersionUID = 1L;
	 
       public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

    private boolean enabled = true;
    
    public Line getLine() {
		return line;
	}

	/**
	 * Stores a copy, so later changes to the caller's Line do not reach this grid; a null argument
	 * throws NullPointerException from the clone call.
	 */
	public void setLine(Line line) {
		this.line = line.clone();
	}

    private Line line = null;
    
    private boolean interlaced = false;
    private InterlacedFill interlacedfill = null;
    

    
    public boolean isInterlaced() {
		return interlaced;
	}

	public void setInterlaced(boolean interlaced) {
		this.interlaced = interlaced;
	}

	public InterlacedFill getInterlacedfill() {
		return interlacedfill;
	}

	public void setInterlacedfill(InterlacedFill interlacedfill) {
		this.interlacedfill = interlacedfill;
	}

    /**
     * Deep-copies the line and interlace fill so the copy shares no mutable parts with this grid.
     */
    protected void clone(Grid p_grid) {
        p_grid.enabled = this.enabled;
        p_grid.interlaced = this.interlaced;
        p_grid.interlacedfill = this.interlacedfill == null ? null : this.interlacedfill.clone();
        p_grid.line = this.line == null ? null : this.line.clone();
    }
	
    @Override
    public Grid clone()
    {
        Grid result = new Grid();

        clone(result);
 
        return result;
    }

	public void load(Element element) {
		if (element == null) {
			return;
		}

		String s = null;

		s = element.getAttributeValue("enabled");
		if (s != null) {
			this.enabled = Boolean.parseBoolean(s);
		}
		
		s = element.getAttributeValue("interlaced");
		if (s != null) {
			this.interlaced = Boolean.parseBoolean(s);
		}
		
		// A line is created only when the element carries a width attribute; a grid with no line
		// and no width attribute stays without one.
		if (this.line == null && element.getAttributeValue("width") != null) {
			this.line = new Line();
		}
		if (this.line != null) {
			this.line.load(element);
		}
	}

	public void save(Element element) {
		if (element == null) {
			return;
		}

		element.setAttribute("enabled", String.valueOf(this.enabled));
		element.setAttribute("interlaced", String.valueOf(this.interlaced));
		if (this.line != null) {
			this.line.save(element);
		}
	}
    
}
