/*
 * Plain holder of the appearance settings for a hint: colour, format text, font, position,
 * optional border, fills, corner and effects, plus a link to a parent of the same type. Getters
 * return and setters store the object references as given, with no copying, so a caller who
 * changes a returned font or border changes this style too.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.common.ChartFont;
import com.cyvonia.chart.common.HatchFill;
import com.cyvonia.chart.model.setting.Fill;

public class HintStyle extends BaseStyle{
	private static final long serialVersionUID = -514551820235554867L;
    /**
     * Initial value of color, -1; nothing in this class treats it specially.
     */
    public final static int COLOR_DEFAULT = -1;	
    
    /**
     * Only stored and returned here; no method of this class reads values through it.
     */
    private HintStyle parent;
    private int color = COLOR_DEFAULT;
    private String formatHint;
    /**
     * The only object field created up front; formatHint, border, fills, corner and every effect
     * start as null until a setter runs.
     */
    private ChartFont font = new ChartFont();
    /**
     * Defaults to the text "Float"; setPosition accepts any string.
     */
    private String position = "Float";
    
    private Border border;
    private Fill fill;
    private HatchFill hatchFill;
    
    
    private Corner corner;
    private BlurEffect blur;
    private ShadowEffect drop_shadow;
    private ShadowEffect inner_shadow;
    private ShadowEffect glow;
    private ShadowEffect inner_glow;
    private BevelEffect bevel;
    
    public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public HintStyle getParent() {
		return parent;
	}

	public void setParent(HintStyle parent) {
		this.parent = parent;
	}

	public String getFormatHint() {
		return formatHint;
	}


	public void setFormatHint(String formatHint) {
		this.formatHint = formatHint;
	}

	public ChartFont getFont() {
		return font;
	}

	public void setFont(ChartFont font) {
		this.font = font;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

   
	public Border getBorder() {
		return border;
	}

	public void setBorder(Border border) {
		this.border = border;
	}

	public Fill getFill() {
		return fill;
	}

	public void setFill(Fill fill) {
		this.fill = fill;
	}

	public HatchFill getHatchFill() {
		return hatchFill;
	}

	public void setHatchFill(HatchFill hatchFill) {
		this.hatchFill = hatchFill;
	}

	public Corner getCorner() {
		return corner;
	}

	public void setCorner(Corner corner) {
		this.corner = corner;
	}

	public BlurEffect getBlur() {
		return blur;
	}

	public void setBlur(BlurEffect blur) {
		this.blur = blur;
	}

	public ShadowEffect getDrop_shadow() {
		return drop_shadow;
	}

	public void setDrop_shadow(ShadowEffect drop_shadow) {
		this.drop_shadow = drop_shadow;
	}

	public ShadowEffect getInner_shadow() {
		return inner_shadow;
	}

	public void setInner_shadow(ShadowEffect inner_shadow) {
		this.inner_shadow = inner_shadow;
	}

	public ShadowEffect getGlow() {
		return glow;
	}

	public void setGlow(ShadowEffect glow) {
		this.glow = glow;
	}

	public ShadowEffect getInner_glow() {
		return inner_glow;
	}

	public void setInner_glow(ShadowEffect inner_glow) {
		this.inner_glow = inner_glow;
	}

	public BevelEffect getBevel() {
		return bevel;
	}

	public void setBevel(BevelEffect bevel) {
		this.bevel = bevel;
	}

}
