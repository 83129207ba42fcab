/*
 * Plain holder of the appearance settings for a data label: colour, format text, font, position,
 * optional border, fills, corner and effects, and a link to a parent of the same type. Every
 * accessor stores or returns the reference as given, with no copying or validation, so changing a
 * returned font or border changes this style.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.common.ChartFont;
import com.cyvonia.chart.common.HatchFill;
import com.cyvonia.chart.model.setting.Fill;


public class LabelStyle  extends BaseStyle {
	private static final long serialVersionUID = 7190458377833692549L;
	/**
	 * Value the constructor gives color, -1; nothing else in this class reads it.
	 */
	public final static int COLOR_DEFAULT = -1;	
    private int color;
    private String formatLabel;
    /**
     * Kept only for callers; no method here resolves settings through the parent.
     */
    private LabelStyle parent;
    /**
     * Starts as a fresh font, while formatLabel, border, fills, corner and the effect fields start
     * null until set.
     */
    private ChartFont font = new ChartFont();
    /**
     * Defaults to the text "Center", where HintStyle starts at "Float".
     */
    private String position = "Center";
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
    
    /**
     * The explicit assignment matters because color has no initialiser and would otherwise start
     * at 0.
     */
    public LabelStyle(){
    	super();
    	this.color = COLOR_DEFAULT;
    }


	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getFormatLabel() {
		return formatLabel;
	}

	public void setFormatLabel(String formatLabel) {
		this.formatLabel = formatLabel;
	}

	public LabelStyle getParent() {
		return parent;
	}

	public void setParent(LabelStyle parent) {
		this.parent = parent;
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
