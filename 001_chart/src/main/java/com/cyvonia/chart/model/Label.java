/*
 * Holds a text label's content, font, background, border, alignment, position and size, and moves
 * part of that state to and from a JDOM element. load reads alignment, icon, enabled, background
 * and the Text, Font and Border children; save writes background, alignment, enabled, icon and the
 * same three children, always storing the text as CDATA. x, y, width, height, position and style
 * are not part of load or save but are carried over by clone.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.BGColor;
import com.cyvonia.chart.common.BgColorType;
import com.cyvonia.chart.common.BorderStyle;
import com.cyvonia.chart.common.ChartFont;
import com.cyvonia.chart.common.ChartFontStyle;
import com.cyvonia.chart.common.ChartUtil;

import java.io.Serializable;
import java.util.List;

import org.jdom.CDATA;
import org.jdom.Element;
import org.jdom.filter.ContentFilter;

public class Label implements Serializable,Cloneable {
	private static final long serialVersionUID = 1L;
	public static final int DEFAULT_SIZE = -1;
	/**
	 * Defaults set here add to the field initialisers: x 50, y 35, no border line, position
	 * "CenterTop", enabled; Label(String) runs this first and then sets the text.
	 */
	public Label() {
		this.x = 50;
		this.y = 35;
		this.border.setStyle(BorderStyle.None);
		position = "CenterTop";
		this.enabled = true;
	}

	public Label(String text) {
		this();
		this.text = text;
	}

	private String text = "";
	/**
	 * getBackground reads this object's colour, and each setBackground overload switches its type
	 * to Custom before storing the colour.
	 */
	protected BGColor bgColor = new BGColor();
	private ChartFont font = new ChartFont();
	private Border border = new Border();
	private Alignment align = Alignment.Center;
	private int x;
	private int y;
	private int width = DEFAULT_SIZE;
	private int height = DEFAULT_SIZE;
	private String icon;
	private String position;
	private boolean enabled;
	private LabelStyle style;

	public LabelStyle getStyle() {
		return style;
	}

	public void setStyle(LabelStyle style) {
		this.style = style;
	}

	public String getFontStyle() {
		return font.getFontStyle();
	}

	public void setFontSize(int fontSize) {
		font.setSize(fontSize);
	}

	public int getFontSize() {
		return font.getSize();
	}

	public void setFontColor(int fontColor) {
		font.setColor(fontColor);
	}

	public int getFontColor() {
		return font.getColor();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getBackground() {
		return this.bgColor.getColor();
	}

	public void setBackground(int color) {
		this.bgColor.setBgColorType(BgColorType.Custom);
		this.bgColor.setColor(color);
	}

	public void setBackground(int color, int alpha) {
		this.bgColor.setBgColorType(BgColorType.Custom);
		this.bgColor.setColor(color);
		this.bgColor.setColorTsp(alpha);
	}

	public Border getBorder() {
		return border;
	}

	public void setBorder(Border border) {
		this.border = border;
	}

	/**
	 * Returns the font colour, not the background; the same value as getFontColor.
	 */
	public int getColor() {
		return font.getColor();
	}

	public Alignment getAlign() {
		return align;
	}

	public void setAlign(Alignment align) {
		this.align = align;
	}

	public void setFont(String name, int size, ChartFontStyle fontStyle) {
		this.font.setName(name);
		this.font.setSize(size);
		this.font.setStyle(fontStyle);
	}

	/**
	 * Stores the given font object itself, so later changes to it show in this label.
	 */
	public void setFont(ChartFont font) {
		this.font = font;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String url) {
		this.icon = url;
	}
    
    public ChartFont getFont(){
    	return this.font;
    }
	public void load(Element element) {
		if (element == null) {
			return;
		}

		String s = null;

		s = element.getAttributeValue("alignment");
		if (s != null) {
			// The attribute holds the alignment's integer value as written by save; a non-numeric
			// value throws NumberFormatException.
			this.align = Alignment.getAlignment(Integer.parseInt(s));
		}
		s = element.getAttributeValue("icon");
		if (s != null) {
			this.icon = s;
		}
		s = element.getAttributeValue("enabled");
		if (s != null) {
			this.enabled = Boolean.parseBoolean(s);
		}

		s = element.getAttributeValue("hint");
		
		// substring(1) drops the leading character, matching the "#" that save puts before the
		// colour string; an empty attribute leaves the background unchanged.
		s = element.getAttributeValue("background");
		if (s != null && !s.equals("")){
			int value = ChartUtil.colorValueStringToInt(s.substring(1));
			this.setBackground(value);
		}
		
		
		// Without a Text child the current text is kept; an empty Text child leaves the text as
		// its empty getText result.
		Element child = element.getChild("Text");
		if (child != null)
			this.text = child.getText();
		if (child != null) {
		    	ContentFilter filter = new ContentFilter(ContentFilter.CDATA | ContentFilter.TEXT);
			List cdatas = child.getContent(filter);
			// Only the first CDATA or text node picks the branch: CDATA is taken as is, otherwise
			// the whole element text loses line breaks and tabs, so "\n  Sales\n" becomes "
			// Sales" with its spaces kept.
			if (cdatas != null && cdatas.size() != 0){
				Object next = cdatas.get(0);   
				if ( next instanceof CDATA ) {   
					this.text = ((CDATA)next).getText(); 
				} else {
					this.text = child.getText();
					this.text = this.text.replace("\r","").replace("\n","").replace("\t", "");
				}
			}			
		}
		this.font.load(element.getChild("Font"));
		this.border.load(element.getChild("Border"));
	}

	public void save(Element element) {
		// The background colour is always written; load reapplies it through setBackground, which
		// marks the type Custom.
		element.setAttribute("background", "#" +ChartUtil.colorValueIntToString( this.getBackground()));
		element.setAttribute("alignment", String.valueOf(this.align.getValue()));
		element.setAttribute("enabled", String.valueOf(this.enabled));
		if (icon != null && !icon.equals("")) {
			element.setAttribute("icon", icon);
		}
		Element child = new Element("Border");
		element.addContent(child);		
		this.border.save(child);
		child = new Element("Font");
		element.addContent(child);
		this.font.save(child);
		child = new Element("Text");
		element.addContent(child);
		
			// The text is always wrapped in CDATA, so on a round trip load takes its CDATA branch
			// and keeps line breaks and tabs.
			CDATA cdata = new CDATA("Text");
			cdata.setText(this.text);
		    child.addContent(cdata);
	}

	/**
	 * bgColor, border and font are cloned, while style is copied as a reference and shared with
	 * the copy.
	 */
	protected void clone(Label p_label) {
		p_label.setAlign(this.align);
		p_label.bgColor = this.bgColor.clone();
		p_label.border = this.border.clone();
		p_label.font = this.font.clone();
		p_label.setHeight(this.height);
		p_label.setIcon(this.icon);
		p_label.setText(this.text);
		p_label.setWidth(this.width);
		p_label.setX(this.x);
		p_label.setY(this.y);
		p_label.setPosition(this.position);
		p_label.setEnabled(this.enabled);
		p_label.setStyle(this.style);
	}

	/**
	 * Starts from a default-constructed label and overwrites every field through clone(Label).
	 */
	public Label clone() {
		Label result = new Label();

		clone(result);

		return result;
	}
}
