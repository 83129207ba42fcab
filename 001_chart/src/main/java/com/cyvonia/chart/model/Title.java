/*
 * A chart title built on Label: it sets font size 18 and a custom background with transparency
 * 100, and keeps its own alignment, which defaults to Top. On top of what Label loads and saves,
 * it adds a BgColor child element and an align attribute.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.BGColor;
import com.cyvonia.chart.common.BgColorType;

import org.jdom.Element;

/**
 * 标题对象
 */
public class Title extends Label {

	private static final long serialVersionUID = -7334906012308253896L;

	/**
	 * 构造方法
	 */
	public Title() {
		// Delegates to Title(String) for the styling and then disables the title; clone relies on
		// this constructor.
		this("");
		this.setEnabled(false);
	}

	/**
	 * 构造方法
	 * @param text 标题内容
	 */
	public Title(String text) {
		super(text);
		this.setFontSize(18);
		this.getBgColor().setBgColorType(BgColorType.Custom);
		this.getBgColor().setColorTsp(100);
	}
	
	/**
	 * 对齐方式
	 */
	private Alignment align = Alignment.Top;
	
	/**
	 * 获取对齐方式
	 * @return 对齐方式
	 */
	public Alignment getAlign() {
		return align;
	}

	/**
	 * 设置对齐方式
	 * @param align 对齐方式
	 */
	public void setAlign(Alignment align) {
		this.align = align;
	}

	/**
	 * 获取背景色
	 * @return 背景色
	 */
	public BGColor getBgColor() {
		return bgColor;
	}
	
	/**
	 * 初始化属性
	 * @param element 属性参数Element
	 */
	public void load(Element element) {
		if (element == null)
			return;
		// The align attribute is read after Label's fields, as an integer value, and is stored in
		// this class's align field.
		super.load(element);
		Element e = element.getChild("BgColor");
		bgColor.load(e);
		String s = element.getAttributeValue("align");
		if (s != null)
			align = Alignment.getAlignment(Integer.parseInt(s));
	}
	
	/**
	 * 导出属性
	 * @param element 属性参数Element
	 */
	public void save(Element element) {
		super.save(element);
		Element e = new Element("BgColor");
		element.addContent(e);
		bgColor.save(e);
		element.setAttribute("align", String.valueOf(align.getValue()));
	}
	
	/**
	 * clone对象
	 */
	public Title clone() {
		// The inherited clone(title) copies the Label state; align lives in this class, so it is
		// copied separately.
		Title title = new Title();
		clone(title);
		title.align = this.align;
		return title;
	}
}
