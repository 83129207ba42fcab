/*
 * A Title that keeps a reference to the node it belongs to and starts with font size 9 and the
 * same vertical gradient defaults that Node gives its background.
 */
package com.cyvonia.chart.model.dupont;

import com.cyvonia.chart.common.BGColor;
import com.cyvonia.chart.common.BgColorType;
import com.cyvonia.chart.common.GradientAlign;
import com.cyvonia.chart.model.Title;

public class NodeTitle extends Title{
	private Node node;
	private static final long serialVersionUID = 1L;
	public NodeTitle (Node node){
		this.node=node;
		this.setFontSize(9);
		BGColor bgColor=this.getBgColor();
		bgColor.setBgColorType(BgColorType.Gradient);
		bgColor.setGradStartColor(0xB6E5FF);
		bgColor.setGradStartColorTsp(0);
		bgColor.setGradEndColor(0x82c8fb);
		bgColor.setGradEndColorTsp(0);
		bgColor.setGradAlign(GradientAlign.Vertial);
	}
	@Override
	public NodeTitle clone(){
		// The copy is built for the same owning node as this title, and the copy is then passed to
		// Title's clone(Title).
		NodeTitle c=new NodeTitle(node);
		super.clone(c);
		return c;
	}

}
