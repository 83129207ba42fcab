/*
 * Turns a chart model into chart XML and wraps that XML in a JSON object under the key "xml".
 * build calls buildXML, which stores the model and chart in fields, rebuilds the root "chart"
 * element on the shared document and serializes it either indented or raw. The protected helpers
 * set color, legend, canvas, border and background attributes on an element from model settings.
 * The document and the JSON object are reused on every call, so each build replaces the root
 * element and the "xml" entry.
 */
package com.cyvonia.chart.builder.fusionchart;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.XChart;
import com.cyvonia.chart.builder.AbstractBaseChartBuilder;
import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.BGColor;
import com.cyvonia.chart.common.BgColorType;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.Border;
import com.cyvonia.chart.model.Legend;
import com.cyvonia.chart.model.PlotArea;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.utils.ExceptionUtils;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class FusionChartBuilder  extends AbstractBaseChartBuilder{
	/**
	 * Reused for every build; initTree swaps its root element rather than creating a new document.
	 */
	protected Document document;
    /**
     * Set by buildXML before the tree is built; buildFusionChart and setID read it, so they depend
     * on buildXML having run first.
     */
    protected BaseChartModel model;
    /**
     * When true, output is indented even when debug mode is off.
     */
    private boolean xmlIsPretty;
    // 监听客户端事件的固定写法
    public final static String CLIENT_LISTENER = "onClickChart";
    
    /**
     * Reused across build calls; each call overwrites its "xml" key.
     */
    private JSONObject result;
    private int eventIDCount=-1;
    private Chart chart;
    public FusionChartBuilder(){
    	result = new JSONObject();
    	document=  new Document();
    }
	
	@Override
    public synchronized String buildXML(BaseChartModel model,Chart chart) {
        this.model = model;
        this.chart = chart;
        Document doc = document;
        // Must come after the fields are assigned, since buildFusionChart reads this.model.
        initTree(doc);
        Format format;
        if (xmlIsPretty || XChart.DEBUG) {// 调试XML或XML调整格式时
            format =Format.getPrettyFormat();
        } else {
            format =Format.getRawFormat();
        }
        String xml = new XMLOutputter(format).outputString(doc);
        // In detail debug mode the raw XML string is also sent to the message monitor.
        if(XChart.DEBUG_DETAIL){
        	XSeriesMessageMonitor.getMonitor().message(xml, this);
        }
        return xml;
    }

    @Override
	public String build(BaseChartModel model, Chart chart) {
		
		try {
			result.put("xml", this.buildXML(model,chart));
			if(XChart.DEBUG)
				{
				    String result2=this.result.toString(4);
				    XSeriesMessageMonitor.getMonitor().message(result2, this);
					return result2;
				}
			else
				{
					return this.result.toString();
				}
		}catch(JSONException ex) {
			if(XChart.DEBUG){
				XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(ex,null), this);
			}
		}
		
		// Reached only after a JSONException.
		return "{}";
	}
	
	public boolean isXmlIsPretty() {
        return xmlIsPretty;
    }

    public void setXmlIsPretty(boolean xmlIsPretty) {
        this.xmlIsPretty = xmlIsPretty;
    }
    
    /**
     * Replaces the document root, so only the freshly built chart element, with its id set, is
     * serialized.
     */
    private void initTree(Document doc) {
        Element fusionChart =buildFusionChart();
        setID(fusionChart);
        doc.setRootElement(fusionChart);
    }

    /**
     * XML Document 的最上一级元素
     */
	protected Element buildFusionChart(){
		Element fusionChart = new Element("chart");
		String title = model.getTitle().getText();
		// The caption is written only for a non-null title.
		if(title != null) fusionChart.setAttribute("caption", title);
		int bgColor = model.getBackground().getColor();
		// -1 means no background color, so the attribute is left out; for example, 0xFF0000 gives
		// bgColor "ff0000".
		if(bgColor!=-1) fusionChart.setAttribute("bgColor", this.getColor(bgColor));
		
		return fusionChart;
		
	}

	/**
	 * Pads the hex digits with six zeros and keeps the last six, giving a lowercase RRGGBB string.
	 * For example, 0xE0 gives "0000e0". Bits above the low 24 are dropped, so -1 gives "ffffff".
	 */
	protected final String getColor(int color) {
        String colorStr = "000000" + Integer.toHexString(color);
        return colorStr.substring(colorStr.length() - 6);
    }
	
	/**
	 * Returns the new child so callers can add attributes or content to it.
	 */
	protected Element addChildElement(String childName, Element parent) {
        Element child = new Element(childName);
        parent.addContent(child);
        return child;
    }
	
	/**
	 * The id attribute is written only when the model has one.
	 */
	protected void setID(Element fusionChart){
    	if (model.getId() != null){
            fusionChart.setAttribute("id", model.getId());
    	}
    }
	
	protected void buildLegend(Element fusionChart,Legend legend){
        // Only Alignment.Bottom maps to BOTTOM; every other position is written as RIGHT.
        if (legend.getPosition() == Alignment.Bottom) {
            fusionChart.setAttribute("legendPosition", "BOTTOM");
        } else {
            fusionChart.setAttribute("legendPosition", "RIGHT");
        }
        
        BGColor bg = legend.getBackground();
        // With the Default type, no legend background attributes are written.
        if (bg.getBgColorType() != BgColorType.Default) {
			// Both ends start as white, and each preset changes one end; for example, SilverGray
			// gives "ffffff,e0e0e0" and Gold gives "fbf0c7,ffffff".
			int startColor = 0x00FFFFFF;
			int endColor = 0x00FFFFFF;
			int startTrans = 0;
			int endTrans = 0;
			int angle =0;
			if (bg.getBgColorType() == BgColorType.Custom) {}

			switch (bg.getBgColorType()) {
			case Default:
				break;
			case SilverGray:
				endColor = 0x00E0E0E0;
				angle = 90;
				break;
			case Gold:
				startColor = 0x00FBF0C7;
				angle = 90;
				break;
			case Emerald:
				startColor = 0x00CCF4C4;
				angle = 90;
				break;
			case Shamrock:
				startColor = 0x00BEDDFC;
				angle = 90;
				break;
			case Rosiness:
				startColor = 0x00DF7CBC;
				angle = 90;
				break;
			case Gradient:
				startColor = bg.getGradStartColor();
				endColor = bg.getGradEndColor();
				startTrans = bg.getGradStartColorTsp();
				endTrans = bg.getGradEndColorTsp();
				// The angle is the alignment's base plus the direction's offset; for example,
				// Horizontal with Bottom2Top gives 90 + 180 = 270.
				switch(bg.getGradAlign())
				{
				case Horizontal:
					angle += 90;
					break;
				case Vertial:
					angle += 0;
					break;
				case LeftItalic:
					angle += 135;
					break;
				case RightItalic:
					angle += 45;
					break;
				}
				switch(bg.getGradStyle())
				{
				case Bottom2Top:
					angle += 180;
					break;
				case Right2Left:
					angle += 180;
					break;
				case LeftTop2RightBottom:
					angle += 45;
					break;
				case RightBottom2LeftTop:
					angle -= 135;
					break;
				case RightTop2LeftBottom:
					angle += 135;
					break;
				case LeftBottom2RightTop:
					angle -= 45;
					break;
				case Center2Side:
					// Center2Side swaps the two colors and their transparencies, so the end color
					// is written first.
					int temp=startColor; startColor=endColor; endColor=temp;
					int tempTrans = startTrans;startTrans=endTrans;endTrans=tempTrans;
					break;
				}
				break;
			case Custom:
				// Custom sets only the start color, and the end stays white; for example, 0x336699
				// gives "336699,ffffff".
				startColor = bg.getColor();
				startTrans = bg.getColorTsp();
				break;
			}
        fusionChart.setAttribute("legendBgColor",this.getColor(startColor)+","+this.getColor(endColor));
		// Alpha is written as the fixed pair 50,60.
		fusionChart.setAttribute("legendBgAlpha","50,60");
        }

    }
	
	/**
	 * Uses the same color choice as buildLegend but writes canvasBgColor and canvasBgAlpha; the
	 * Default type writes nothing.
	 */
	protected void buildCanvas(Element fusionChart,PlotArea plotArea){
		BGColor bg = plotArea.getBackground();
        if (bg.getBgColorType() != BgColorType.Default) {
			int startColor = 0x00FFFFFF;
			int endColor = 0x00FFFFFF;
			int startTrans = 0;
			int endTrans = 0;
			int angle =0;
			if (bg.getBgColorType() == BgColorType.Custom) {}

			switch (bg.getBgColorType()) {
			case Default:
				break;
			case SilverGray:
				endColor = 0x00E0E0E0;
				angle = 90;
				break;
			case Gold:
				startColor = 0x00FBF0C7;
				angle = 90;
				break;
			case Emerald:
				startColor = 0x00CCF4C4;
				angle = 90;
				break;
			case Shamrock:
				startColor = 0x00BEDDFC;
				angle = 90;
				break;
			case Rosiness:
				startColor = 0x00DF7CBC;
				angle = 90;
				break;
			case Gradient:
				startColor = bg.getGradStartColor();
				endColor = bg.getGradEndColor();
				startTrans = bg.getGradStartColorTsp();
				endTrans = bg.getGradEndColorTsp();
				switch(bg.getGradAlign())
				{
				case Horizontal:
					angle += 90;
					break;
				case Vertial:
					angle += 0;
					break;
				case LeftItalic:
					angle += 135;
					break;
				case RightItalic:
					angle += 45;
					break;
				}
				switch(bg.getGradStyle())
				{
				case Bottom2Top:
					angle += 180;
					break;
				case Right2Left:
					angle += 180;
					break;
				case LeftTop2RightBottom:
					angle += 45;
					break;
				case RightBottom2LeftTop:
					angle -= 135;
					break;
				case RightTop2LeftBottom:
					angle += 135;
					break;
				case LeftBottom2RightTop:
					angle -= 45;
					break;
				case Center2Side:
					int temp=startColor; startColor=endColor; endColor=temp;
					int tempTrans = startTrans;startTrans=endTrans;endTrans=tempTrans;
					break;
				}
				break;
			case Custom:
				startColor = bg.getColor();
				startTrans = bg.getColorTsp();
				break;
			}
        fusionChart.setAttribute("canvasBgColor",this.getColor(startColor)+","+this.getColor(endColor));
		fusionChart.setAttribute("canvasBgAlpha","50,60");
        }
	}
	
	/**
	 * showBorder is written as either 1 or 0, and borderColor is written only when the color is
	 * not -1. Alpha is fixed at 60, and the thickness is the border width as text.
	 */
	protected void buildBorder(Element parent, Border border) {
        if (border.isEnabled()) {
            parent.setAttribute("showBorder", "1");
        }
        else{
        	parent.setAttribute("showBorder", "0");
        }
		if (border.getColor() != -1) {
			parent.setAttribute("borderColor", this.getColor(border.getColor()));
		}
		parent.setAttribute("borderAlpha","60");
		parent.setAttribute("borderThickness", String.valueOf(border.getWidth()));
		
	}

	/**
	 * Uses the same color choice as buildLegend, but the alpha pair is derived from the start and
	 * end transparencies instead of being fixed.
	 */
	protected void buildBackGround(Element parent, BGColor bg) {
		if (bg.getBgColorType() != BgColorType.Default) {
			int startColor = 0x00FFFFFF;
			int endColor = 0x00FFFFFF;
			int startTrans = 0;
			int endTrans = 0;
			int angle =0;
			if (bg.getBgColorType() == BgColorType.Custom) {}

			switch (bg.getBgColorType()) {
			case Default:
				break;
			case SilverGray:
				endColor = 0x00E0E0E0;
				angle = 90;
				break;
			case Gold:
				startColor = 0x00FBF0C7;
				angle = 90;
				break;
			case Emerald:
				startColor = 0x00CCF4C4;
				angle = 90;
				break;
			case Shamrock:
				startColor = 0x00BEDDFC;
				angle = 90;
				break;
			case Rosiness:
				startColor = 0x00DF7CBC;
				angle = 90;
				break;
			case Gradient:
				startColor = bg.getGradStartColor();
				endColor = bg.getGradEndColor();
				startTrans = bg.getGradStartColorTsp();
				endTrans = bg.getGradEndColorTsp();
				switch(bg.getGradAlign())
				{
				case Horizontal:
					angle += 90;
					break;
				case Vertial:
					angle += 0;
					break;
				case LeftItalic:
					angle += 135;
					break;
				case RightItalic:
					angle += 45;
					break;
				}
				switch(bg.getGradStyle())
				{
				case Bottom2Top:
					angle += 180;
					break;
				case Right2Left:
					angle += 180;
					break;
				case LeftTop2RightBottom:
					angle += 45;
					break;
				case RightBottom2LeftTop:
					angle -= 135;
					break;
				case RightTop2LeftBottom:
					angle += 135;
					break;
				case LeftBottom2RightTop:
					angle -= 45;
					break;
				case Center2Side:
					int temp=startColor; startColor=endColor; endColor=temp;
					int tempTrans = startTrans;startTrans=endTrans;endTrans=tempTrans;
					break;
				}
				
				break;
			case Custom:
				startColor = bg.getColor();
				startTrans = bg.getColorTsp();
				break;
			}
			parent.setAttribute("bgColor", this.getColor(startColor)+","+this.getColor(endColor));
			// Each 0-255 transparency is scaled to a percentage in integer math and subtracted
			// from 100: 0 gives 100, 128 gives 100 - 12800/255 = 100 - 50 = 50, and 255 gives 0.
			// Presets leave both at 0, giving "100,100".
			parent.setAttribute("bgAlpha", (100 - startTrans * 100 / 255) + "," + (100 - endTrans * 100 / 255));
		}
	}
}
