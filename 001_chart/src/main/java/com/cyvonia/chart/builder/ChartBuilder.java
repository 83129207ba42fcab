/*
 * Turns a chart model into AnyChart XML. buildXML also supplies shared helpers that ECharts
 * subclasses use to record click-event parameters. buildXML stores the model and chart in fields
 * and resets the event counter, so every helper that reads model, chart or eventIDCount relies on
 * running inside that build. The method is synchronized so two builds on one instance cannot
 * interleave that state. Subclasses override buildChart to fill the chart element using the
 * protected helpers, each of which appends one element and returns it so calls can be chained. The
 * border, font, line, fill, hatch, marker and bevel helpers treat a colour of -1 as unset and
 * write no color attribute.
 */
package com.cyvonia.chart.builder;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.XChart;
import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.Animation;
import com.cyvonia.chart.common.BGColor;
import com.cyvonia.chart.common.BgColorType;
import com.cyvonia.chart.common.ChartFont;
import com.cyvonia.chart.common.ChartFontStyle;
import com.cyvonia.chart.common.GradientStyle;
import com.cyvonia.chart.common.HatchFill;
import com.cyvonia.chart.common.LineStyle;
import com.cyvonia.chart.common.Marker;
import com.cyvonia.chart.common.Palette;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.BaseEffect;
import com.cyvonia.chart.model.BaseStyle;
import com.cyvonia.chart.model.BevelEffect;
import com.cyvonia.chart.model.Border;
import com.cyvonia.chart.model.Corner;
import com.cyvonia.chart.model.HintStyle;
import com.cyvonia.chart.model.Label;
import com.cyvonia.chart.model.LabelStyle;
import com.cyvonia.chart.model.Legend;
import com.cyvonia.chart.model.LegendItem;
import com.cyvonia.chart.model.Line;
import com.cyvonia.chart.model.Title;
import com.cyvonia.chart.model.XYChartModel;
import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.XYStyle;
import com.cyvonia.chart.model.area.AreaStyle;
import com.cyvonia.chart.model.bubble.BubbleStyle;
import com.cyvonia.chart.model.linebox.BarCustomStyle;
import com.cyvonia.chart.model.map.MapRegionStyle;
import com.cyvonia.chart.model.marker.MarkerStyle;
import com.cyvonia.chart.model.pie.PieCustomStyle;
import com.cyvonia.chart.model.setting.Fill;
import com.cyvonia.chart.model.setting.GradientFill;
import com.cyvonia.chart.model.setting.ImageFill;
import com.cyvonia.chart.model.setting.SolidFill;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.utils.ExceptionUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * AnyChart图表构建器基类，输出anychart XML
 */
public abstract class ChartBuilder extends AbstractBaseChartBuilder {
	/**
	 * 渐变对齐对应的角度，下标为GradientAlign的序号
	 */
	private static final int[] ALIGN_ANGLES = {90, 0, 135, 45};

	/**
	 * 渐变方向附加的角度，下标为GradientStyle的序号
	 */
	private static final int[] STYLE_ANGLES = {0, 180, 0, 180, 45, -135, 135, -45, 0, 0};

	/**
	 * 转角元素的属性名，顺序同Corner的四个角
	 */
	private static final String[] CORNER_NAMES = {"left_top", "right_top", "right_bottom", "left_bottom"};

	/**
	 * 效果元素名，顺序同buildTextStyle的effects参数
	 */
	private static final String[] EFFECT_NAMES = {"blur", "drop_shadow", "inner_shadow", "glow", "inner_glow", "bevel"};

	protected BaseChartModel model;
	protected Chart chart;
	/**
	 * Last event id handed out. It starts at -1 so the first pre-increment in addEventParams
	 * yields 0, and buildXML resets it so ids restart at 0 for each build.
	 */
	private int eventIDCount = -1;

	/**
	 * 构建anychart XML：先settings，后charts；每次构建事件ID从0重新编号
	 */
	@Override
	public synchronized String buildXML(BaseChartModel model, Chart chart) {
		// Model and chart are kept in fields because the helper methods read them instead of
		// taking them as parameters, so both must be set before buildSettings runs.
		this.model = model;
		this.chart = chart;
		// The counter is reset and the chart's event map cleared together, so the ids written into
		// this XML's actions match the map keys, starting at 0.
		eventIDCount = -1;
		chart.getEventParams().clear();
		Element anychart = new Element("anychart");
		Document doc = new Document(anychart);
		// settings is added before charts, so it is the first child of anychart.
		this.buildSettings(anychart);
		this.buildCharts(anychart);
		Format format;
		if (XChart.DEBUG) {// 调试时输出格式化的XML
			format = Format.getPrettyFormat();
		} else {
			format = Format.getRawFormat();
		}
		String xml = new XMLOutputter(format).outputString(doc);
		if (XChart.DEBUG_DETAIL) {
			XSeriesMessageMonitor.getMonitor().message(xml, this);
		}
		return xml;
	}

	/**
	 * 返回{"xml": anychart XML}
	 */
	@Override
	public String build(BaseChartModel model, Chart chart) {
		JSONObject result = new JSONObject();
		try {
			// The XML is stored as a JSON string value, so JSONObject escapes its quotes and line
			// breaks.
			result.put("xml", this.buildXML(model, chart));
			if (XChart.DEBUG) {
				// toString(4) indents by four spaces; in debug mode this indented form is also
				// what the caller receives.
				String result2 = result.toString(4);
				XSeriesMessageMonitor.getMonitor().message(result2, this);
				return result2;
			}
			return result.toString();
		} catch (JSONException ex) {
			if (XChart.DEBUG) {
				XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(ex, null), this);
			}
		}
		// Reached only after a JSONException, so the caller gets an empty JSON object rather than
		// an exception.
		return "{}";
	}

	/**
	 * anychart中添加settings
	 */
	protected Element buildSettings(Element anychart) {
		Element settings = this.addChildElement("settings", anychart);
		// The animation flag is written as the text true or false through the boolean setAttribute
		// overload.
		this.setAttribute(this.addChildElement("animation", settings), "enabled", model.isEnableAnimation());
		return settings;
	}

	/**
	 * anychart中添加charts
	 */
	protected Element buildCharts(Element anychart) {
		Element charts = this.addChildElement("charts", anychart);
		// The default buildChart only appends an empty chart element; subclasses override it to
		// fill the chart's contents.
		this.buildChart(charts);
		return charts;
	}

	/**
	 * charts中添加chart
	 */
	protected Element buildChart(Element charts) {
		return this.addChildElement("chart", charts);
	}

	/**
	 * chart中添加data_plot_settings
	 */
	protected Element buildDataPlotSettings(Element chart) {
		return this.addChildElement("data_plot_settings", chart);
	}

	/**
	 * chart_settings中添加legend，模型中定义了图例项时输出这些项
	 */
	protected Element buildLegend(Element chartSettings) {
		Legend legend = model.getLegend();
		// enabled comes from model.isShowLegend, but the rest of the legend is still written when
		// it is false.
		Element e = this.setAttribute(this.addChildElement("legend", chartSettings), "enabled", model.isShowLegend());
		Alignment a = legend.getPosition();
		// A floating legend ignores the alignment, and Top and Bottom are written via toString.
		// Every other alignment is split into a side and an align. TopLeft gives position Left and
		// align Near, and BottomRight gives Right and Far. Any alignment not on the left, Center
		// included, goes to the Right side with align Center.
		if (legend.isFloat()) {
			e.setAttribute("position", "Float");
		} else if (a == Alignment.Top || a == Alignment.Bottom) {
			e.setAttribute("position", a.toString());
		} else {
			e.setAttribute("position", a == Alignment.Left || a == Alignment.TopLeft || a == Alignment.BottomLeft ? "Left" : "Right");
			e.setAttribute("align", a == Alignment.TopLeft || a == Alignment.TopRight ? "Near"
					: a == Alignment.BottomLeft || a == Alignment.BottomRight ? "Far" : "Center");
		}
		this.setAttribute(e, "columns", String.valueOf(legend.getColumns()));
		// Width and height are written only when they differ from Legend.DEFAULT_SIZE, so an
		// unchanged size writes no attribute.
		if (legend.getWidth() != Legend.DEFAULT_SIZE) {
			this.setAttribute(e, "width", legend.getWidth());
		}
		if (legend.getHeight() != Legend.DEFAULT_SIZE) {
			this.setAttribute(e, "height", legend.getHeight());
		}
		this.buildTitle(e, legend.getTitle(), legend.getTitle().isEnabled());
		this.buildFont(e, legend.getFont());
		// Fill and border share one background element; buildBackground adds nothing to it for the
		// default background type.
		Element background = this.addChildElement("background", e);
		this.buildBackground(background, legend.getBackground());
		this.buildBorder(background, legend.getBorder());
		// Custom items are written only when the model defines some, and only then is
		// ignore_auto_item set to true.
		if (legend.getItems().size() > 0) {
			Element items = this.addChildElement("items", e);
			for (LegendItem li : legend.getItems()) {
				Element item = this.addChildElement("item", items);
				this.setAttribute(item, "source", li.getSources());
				this.setAttribute(item, "series", li.getSeriesName());
				// A null or empty text format writes no text element for that item.
				if (li.getTextFormat() != null && li.getTextFormat().length() > 0) {
					this.addChildElement("text", item).addContent(li.getTextFormat());
				}
			}
			this.setAttribute(e, "ignore_auto_item", true);
		}
		return e;
	}

	/**
	 * chart_settings中添加chart_background：模型的背景和边框
	 */
	protected Element buildChartBackground(Element chartSettings) {
		Element e = this.addChildElement("chart_background", chartSettings);
		this.buildBackground(e, model.getBackground());
		this.buildBorder(e, model.getBorder());
		// Corners are added only for a positive radius, and that one radius is applied to all
		// corners through the all attribute.
		if (model.getBorder().getCornerRadius() > 0) {
			Element corners = this.addChildElement("corners", e);
			corners.setAttribute("type", "Rounded");
			corners.setAttribute("all", String.valueOf(model.getBorder().getCornerRadius()));
		}
		return e;
	}

	/**
	 * chart_settings中添加data_plot_background，不填充，淡边框
	 */
	protected Element buildDataPlotBackground(Element chartSettings) {
		Element e = this.addChildElement("data_plot_background", chartSettings);
		// The plot area is written unfilled with a black border at 0.3 opacity, whatever the model
		// holds.
		this.disable(this.addChildElement("fill", e));
		Element border = this.addChildElement("border", e);
		this.setAttribute(border, "opacity", 0.3);
		this.setAttribute(border, "color", "black");
		return e;
	}

	/**
	 * 按背景色设置在parent中添加fill，默认背景不输出
	 */
	protected Element buildBackground(Element parent, BGColor bg) {
		BgColorType type = bg.getBgColorType();
		// The Default type returns null without adding a fill, so callers must not assume a fill
		// element exists.
		if (type == BgColorType.Default) {
			return null;
		}
		Element fill = this.enable(this.addChildElement("fill", parent));
		// Custom is one solid colour, with its transparency converted by opacity().
		if (type == BgColorType.Custom) {
			fill.setAttribute("type", "Solid");
			fill.setAttribute("color", this.getColor(bg.getColor()));
			this.setAttribute(fill, "opacity", this.opacity(bg.getColorTsp()));
			return fill;
		}
		// The preset types start from white at both ends, full opacity and a 90 degree angle; each
		// case then overrides one of the two colours.
		int startColor = 0xFFFFFF;
		int endColor = 0xFFFFFF;
		int startTsp = 0;
		int endTsp = 0;
		int angle = 90;
		switch (type) {
		case SilverGray:
			endColor = 0xE0E0E0;
			break;
		case Gold:
			startColor = 0xFBF0C7;
			break;
		case Emerald:
			startColor = 0xCCF4C4;
			break;
		case Shamrock:
			startColor = 0xBEDDFC;
			break;
		case Rosiness:
			startColor = 0xDF7CBC;
			break;
		// Every other type, Gradient included, takes its colours and transparencies from the
		// model. The angle adds the ALIGN_ANGLES entry for the alignment's ordinal to the
		// STYLE_ANGLES entry for the style's ordinal. For example, alignment ordinal 1 (0) with
		// style ordinal 4 (45) gives 45.
		default:// 渐变
			startColor = bg.getGradStartColor();
			endColor = bg.getGradEndColor();
			startTsp = bg.getGradStartColorTsp();
			endTsp = bg.getGradEndColorTsp();
			angle = ALIGN_ANGLES[bg.getGradAlign().ordinal()] + STYLE_ANGLES[bg.getGradStyle().ordinal()];
			// Center2Side swaps both colours and both transparencies, so the key at position 0
			// holds what the model calls the end.
			if (bg.getGradStyle() == GradientStyle.Center2Side) {
				int temp = startColor;
				startColor = endColor;
				endColor = temp;
				temp = startTsp;
				startTsp = endTsp;
				endTsp = temp;
			}
		}
		fill.setAttribute("type", "Gradient");
		Element gradient = this.addChildElement("gradient", fill);
		// The gradient is radial only for type Gradient with the Side2Center or Center2Side style;
		// preset types are written as linear even when the model carries one of those styles.
		boolean radial = bg.getGradStyle() == GradientStyle.Side2Center || bg.getGradStyle() == GradientStyle.Center2Side;
		gradient.setAttribute("type", type == BgColorType.Gradient && radial ? "Radial" : "Linear");
		gradient.setAttribute("angle", String.valueOf(angle));
		// Two keys, at positions 0 and 1, describe the whole gradient.
		this.buildKey(gradient, 0, startColor, this.opacity(startTsp));
		this.buildKey(gradient, 1, endColor, this.opacity(endTsp));
		return fill;
	}

	/**
	 * Adds one gradient key. The position goes through the double overload, so 0 is written as
	 * 0.0, and the colour is formatted by getColor.
	 */
	private Element buildKey(Element gradient, double position, int color, double opacity) {
		Element key = this.addChildElement("key", gradient);
		this.setAttribute(key, "position", position);
		key.setAttribute("color", this.getColor(color));
		return this.setAttribute(key, "opacity", opacity);
	}

	/**
	 * 透明度（0~255）转为不透明度（1~0）
	 */
	private double opacity(int transparent) {
		// Maps 0 to 1.0 and 255 to 0.0; a transparency of 51 gives 1 - 0.2 = 0.8. Values outside 0
		// to 255 give results outside 0 to 1.
		return 1 - transparent / 255.0;
	}

	/**
	 * 添加border
	 */
	private Element buildBorder(Element parent, Border border) {
		// enabled is written even for a disabled border, and thickness and opacity follow in both
		// cases.
		Element e = this.setAttribute(this.addChildElement("border", parent), "enabled", border.isEnabled());
		if (border.getColor() != -1) {
			e.setAttribute("color", this.getColor(border.getColor()));
		}
		this.setAttribute(e, "thickness", border.getWidth());
		return this.setAttribute(e, "opacity", this.opacity(border.getTransparent()));
	}

	/**
	 * 添加title，包括文字、对齐和字体
	 */
	protected Element buildTitle(Element parent, Title title, boolean enabled) {
		Element e = this.setAttribute(this.addChildElement("title", parent), "enabled", enabled);
		Alignment a = title.getAlign();
		// Left-side alignments map to Near and right-side ones to Far; Top, Bottom and Center map
		// to Center.
		e.setAttribute("align", a == Alignment.Left || a == Alignment.TopLeft || a == Alignment.BottomLeft ? "Near"
				: a == Alignment.Right || a == Alignment.TopRight || a == Alignment.BottomRight ? "Far" : "Center");
		// addContent with a String adds a text node, so JDOM escapes any markup characters in the
		// title on output.
		this.addChildElement("text", e).addContent(title.getText());
		this.buildFont(e, title.getFont());
		return e;
	}

	/**
	 * 添加font：字体、大小、颜色、粗体、斜体
	 */
	protected Element buildFont(Element parent, ChartFont font) {
		Element e = this.addChildElement("font", parent);
		// family uses the null-checked overload, so a font with no name writes no family
		// attribute, while size is always written.
		this.setAttribute(e, "family", font.getName());
		e.setAttribute("size", String.valueOf(font.getSize()));
		if (font.getColor() != -1) {
			e.setAttribute("color", this.getColor(font.getColor()));
		}
		ChartFontStyle style = font.getStyle();
		// BoldAndItalic sets both bold and italic to true.
		this.setAttribute(e, "bold", style == ChartFontStyle.Bold || style == ChartFontStyle.BoldAndItalic);
		return this.setAttribute(e, "italic", style == ChartFontStyle.Italic || style == ChartFontStyle.BoldAndItalic);
	}

	/**
	 * 添加line：颜色、粗细、不透明度、虚线
	 */
	protected Element buildLine(Element parent, Line line) {
		Element e = this.addChildElement("line", parent);
		// A line with LineStyle.None is written as disabled even when its own enabled flag is
		// true.
		this.setAttribute(e, "enabled", line.isEnabled() && line.getStyle() != LineStyle.None);
		if (line.getColor() != -1) {
			e.setAttribute("color", this.getColor(line.getColor()));
		}
		e.setAttribute("thickness", String.valueOf(line.getWidth()));
		this.setAttribute(e, "opacity", this.opacity(line.getTransparent()));
		// Only DashLine writes dashed true; every other style writes false.
		return this.setAttribute(e, "dashed", line.getStyle() == LineStyle.DashLine);
	}

	/**
	 * 添加fill：纯色、渐变或图片填充
	 */
	protected Element buildFill(Element parent, Fill fill) {
		Element e = this.setAttribute(this.addChildElement("fill", parent), "enabled", fill.isEnable());
		e.setAttribute("type", fill.getType());
		// A SolidFill whose colour is -1 fails this test and gets no color attribute.
		if (fill instanceof SolidFill && ((SolidFill) fill).getColor() != -1) {
			e.setAttribute("color", this.getColor(((SolidFill) fill).getColor()));
		} else if (fill instanceof GradientFill) {
			GradientFill gf = (GradientFill) fill;
			Element gradient = this.addChildElement("gradient", e);
			this.setAttribute(gradient, "type", gf.getGradientType());
			gradient.setAttribute("angle", String.valueOf(gf.getAngle()));
			// Each key keeps its own position, colour and opacity, in the order the fill lists
			// them.
			for (GradientFill.Key key : gf.getKeys()) {
				this.buildKey(gradient, key.getPosition(), key.getColor(), key.getOpacity());
			}
		} else if (fill instanceof ImageFill) {
			this.setAttribute(e, "image_url", ((ImageFill) fill).getImageUrl());
			this.setAttribute(e, "image_mode", ((ImageFill) fill).getImageMode());
		}
		return e;
	}

	/**
	 * 添加hatch_fill，与hatch_palette的item相同
	 */
	protected Element buildHatchFill(Element parent, HatchFill hatchFill) {
		Element e = this.setAttribute(this.addChildElement("hatch_fill", parent), "enabled", hatchFill.isEnabled());
		// When the type is a range, a fixed BackwardDiagonal pattern is written instead of the
		// type string.
		e.setAttribute("type", hatchFill.isTypeRange() ? "BackwardDiagonal" : hatchFill.toTypeString());
		this.setAttribute(e, "pattern_size", hatchFill.getPatternSize());
		this.setAttribute(e, "thickness", hatchFill.getThickness());
		if (hatchFill.getColor() != -1) {
			e.setAttribute("color", this.getColor(hatchFill.getColor()));
		}
		// The model value is inverted into an opacity over 256: 0 gives 1.0 and 128 gives 0.5.
		return this.setAttribute(e, "opacity", 1 - hatchFill.getOpacity() / 256.0);
	}

	/**
	 * 添加animation，无动画时不输出
	 */
	protected Element buildAnimation(Element parent, Animation animation) {
		// A null animation adds nothing and returns null.
		if (animation == null) {
			return null;
		}
		Element e = this.enable(this.addChildElement("animation", parent));
		this.setAttribute(e, "type", animation.getType());
		this.setAttribute(e, "start_time", animation.getStartTime());
		this.setAttribute(e, "duration", animation.getDuration());
		this.setAttribute(e, "interpolation_type", animation.getInterpolationType());
		this.setAttribute(e, "show_mode", animation.getShowMode());
		this.setAttribute(e, "smoothed_delay", animation.getSmoothedDelay());
		return this.setAttribute(e, "animate_opacity", animation.isAnimateOpacity());
	}

	/**
	 * 添加自定义属性attributes，格式中以{%名称}引用
	 */
	protected Element buildAttributes(Element parent, Map<String, String> attributes) {
		// A null or empty map adds no attributes element and returns null.
		if (attributes == null || attributes.isEmpty()) {
			return null;
		}
		Element e = this.addChildElement("attributes", parent);
		for (Map.Entry<String, String> entry : attributes.entrySet()) {
			// Each entry becomes an attribute element, with the key as its name and the value as
			// its text, in the map's iteration order.
			this.addChildElement("attribute", e).setAttribute("name", entry.getKey()).addContent(entry.getValue());
		}
		return e;
	}

	/**
	 * 添加tooltip
	 */
	protected Element buildTooltip(Element parent, String format) {
		Element e = this.enable(this.addChildElement("tooltip", parent));
		this.addChildElement("format", e).addContent(format);
		return e;
	}

	/**
	 * 添加数据标签label
	 */
	protected Element buildDataLabel(Element parent, String format) {
		Element e = this.enable(this.addChildElement("label", parent));
		this.addChildElement("format", e).addContent(format);
		return e;
	}

	/**
	 * 添加数据标签label：按标签设置的样式、位置和字体，显示format
	 */
	protected Element buildDataLabel(Element parent, Label label, String format) {
		// The two-argument overload has already written enabled true. Setting enabled again
		// replaces it with the label's own flag, so a disabled label still carries its format,
		// position and font.
		Element e = this.setAttribute(this.buildDataLabel(parent, format), "enabled", label.isEnabled());
		if (label.getStyle() != null) {
			e.setAttribute("style", label.getStyle().getName());
		}
		this.buildPosition(this.addChildElement("position", e), label.getPosition());
		this.buildFont(e, label.getFont());
		return e;
	}

	/**
	 * 添加数据标签label，显示标签自身的文字
	 */
	protected Element buildDataLabel(Element parent, Label label) {
		return this.buildDataLabel(parent, label, label.getText());
	}

	/**
	 * 设置position的锚点及水平、垂直对齐，positionName见LabelPositionConstants
	 */
	protected Element buildPosition(Element position, String positionName) {
		this.setAttribute(position, "anchor", positionName);
		// Alignments come from substrings of the name. TopLeft gives halign Left and valign Top,
		// while a name containing none of Left, Right, Top or Bottom gives Center for both.
		// positionName must not be null, since contains is called on it.
		this.setAttribute(position, "halign", positionName.contains("Left") ? "Left" : positionName.contains("Right") ? "Right" : "Center");
		return this.setAttribute(position, "valign", positionName.contains("Top") ? "Top" : positionName.contains("Bottom") ? "Bottom" : "Center");
	}

	/**
	 * palettes中添加palette
	 */
	protected Element buildPalette(Element palettes, Palette palette) {
		Element e = this.addChildElement("palette", palettes);
		this.setAttribute(e, "name", palette.getName());
		// The palette type is written via String.valueOf, and each colour becomes one item element
		// in array order.
		this.setAttribute(e, "type", String.valueOf(palette.getType()));
		for (int color : palette.getItemColors()) {
			this.addChildElement("item", e).setAttribute("color", this.getColor(color));
		}
		return e;
	}

	/**
	 * styles中添加按名称引用的marker_style
	 */
	protected Element buildMarker(Element styles, Marker marker) {
		Element e = this.addChildElement("marker_style", styles);
		e.setAttribute("name", marker.getName());
		this.buildStyleMarker(e, marker);
		return e;
	}

	/**
	 * marker_style中添加marker：类型、大小，有颜色时加fill
	 */
	protected Element buildStyleMarker(Element style, Marker marker) {
		Element e = this.enable(this.addChildElement("marker", style));
		this.setAttribute(e, "type", marker.getType());
		this.setAttribute(e, "size", marker.getSize());
		if (marker.getColor() != -1) {
			// The fill is added to the style element beside the marker, not inside it, and only
			// when the marker has a colour.
			this.addChildElement("fill", style).setAttribute("color", this.getColor(marker.getColor()));
		}
		return e;
	}

	/**
	 * styles中添加按名称引用的样式，元素名随样式类型
	 */
	protected Element buildStyle(Element styles, BaseStyle style) {
		// Label and tooltip styles take the text-style path and return early; the code below
		// handles shape styles.
		if (style instanceof LabelStyle) {
			LabelStyle s = (LabelStyle) style;
			return this.buildTextStyle(this.addChildElement("label_style", styles), s, s.getParent(), s.getFormatLabel(),
					s.getFont(), s.getPosition(), s.getFill(), s.getHatchFill(), s.getBorder(), s.getCorner(),
					s.getBlur(), s.getDrop_shadow(), s.getInner_shadow(), s.getGlow(), s.getInner_glow(), s.getBevel());
		} else if (style instanceof HintStyle) {
			HintStyle s = (HintStyle) style;
			return this.buildTextStyle(this.addChildElement("tooltip_style", styles), s, s.getParent(), s.getFormatHint(),
					s.getFont(), s.getPosition(), s.getFill(), s.getHatchFill(), s.getBorder(), s.getCorner(),
					s.getBlur(), s.getDrop_shadow(), s.getInner_shadow(), s.getGlow(), s.getInner_glow(), s.getBevel());
		}
		Element e;
		BaseStyle parent;
		Fill fill;
		HatchFill hatchFill;
		Line line = null;
		Border border = null;
		if (style instanceof XYStyle) {
			XYStyle s = (XYStyle) style;
			// The element name follows the first subclass test that matches, checked in the order
			// AreaStyle, BarCustomStyle, BubbleStyle, MarkerStyle; any other XYStyle is written as
			// line_style.
			e = this.addChildElement(s instanceof AreaStyle ? "area_style" : s instanceof BarCustomStyle ? "bar_style"
					: s instanceof BubbleStyle ? "bubble_style" : s instanceof MarkerStyle ? "marker_style" : "line_style", styles);
			parent = s.getParentStyle();
			fill = s.getFill();
			hatchFill = s.getHatchfill();
			line = s.getLine();
			// Only bar, bubble and marker styles carry a border, so area and line styles leave it
			// null and get no border element.
			if (s instanceof BarCustomStyle) {
				border = ((BarCustomStyle) s).getBorder();
			} else if (s instanceof BubbleStyle) {
				border = ((BubbleStyle) s).getBorder();
			} else if (s instanceof MarkerStyle) {
				border = ((MarkerStyle) s).getBorder();
				if (((MarkerStyle) s).getMarker() != null) {
					// A marker style's marker is appended here, so it comes before fill,
					// hatch_fill, line and border in the element.
					this.buildStyleMarker(e, ((MarkerStyle) s).getMarker());
				}
			}
		} else if (style instanceof PieCustomStyle) {
			PieCustomStyle s = (PieCustomStyle) style;
			e = this.addChildElement("pie_style", styles);
			parent = s.getParentStyle();
			fill = s.getFill();
			hatchFill = s.getHatchfill();
			border = s.getBorder();
		} else {
			// Any style that is not an XYStyle or PieCustomStyle is cast to MapRegionStyle, so
			// another type throws ClassCastException. Map region styles get no line or border.
			MapRegionStyle s = (MapRegionStyle) style;
			e = this.addChildElement("map_region_style", styles);
			parent = s.getParentStyle();
			fill = s.getFill();
			hatchFill = s.getHatchfill();
		}
		this.setAttribute(e, "name", style.getName());
		if (parent != null) {
			e.setAttribute("parent", parent.getName());
		}
		// Each part is added only when present, always in the order fill, hatch_fill, line,
		// border.
		if (fill != null) {
			this.buildFill(e, fill);
		}
		if (hatchFill != null) {
			this.buildHatchFill(e, hatchFill);
		}
		if (line != null) {
			this.buildLine(e, line);
		}
		if (border != null) {
			this.buildBorder(e, border);
		}
		return e;
	}

	/**
	 * 标签和提示样式：字体、位置、格式，背景（填充、边框、转角、效果）
	 */
	private Element buildTextStyle(Element e, BaseStyle style, BaseStyle parent, String format, ChartFont font,
			String position, Fill fill, HatchFill hatchFill, Border border, Corner corner, BaseEffect... effects) {
		this.setAttribute(e, "name", style.getName());
		if (parent != null) {
			e.setAttribute("parent", parent.getName());
		}
		this.buildFont(e, font);
		if (position != null) {
			this.buildPosition(this.addChildElement("position", e), position);
		}
		// A null or empty format writes no format element.
		if (format != null && format.length() > 0) {
			this.addChildElement("format", e).addContent(format);
		}
		// The background is always written as enabled, even when no fill, hatch or border is
		// given.
		Element background = this.enable(this.addChildElement("background", e));
		if (fill != null) {
			this.buildFill(background, fill);
		}
		if (hatchFill != null) {
			this.buildHatchFill(background, hatchFill);
		}
		if (border != null) {
			this.buildBorder(background, border);
		}
		if (corner != null) {
			Element corners = this.addChildElement("corners", background);
			this.setAttribute(corners, "type", corner.getType());
			// Radii follow the CORNER_NAMES order, and any radius equal to Corner.DOUBLE_DEFAULT
			// is left out.
			double[] radius = {corner.getLeft_top(), corner.getRight_top(), corner.getRight_bottom(), corner.getLeft_bottom()};
			for (int i = 0; i < radius.length; i++) {
				if (radius[i] != Corner.DOUBLE_DEFAULT) {
					this.setAttribute(corners, CORNER_NAMES[i], radius[i]);
				}
			}
		}
		// The effects element is enabled even when every effect slot is null.
		Element effectsElement = this.enable(this.addChildElement("effects", background));
		// Effects are matched to EFFECT_NAMES by position, so callers pass them as blur, drop
		// shadow, inner shadow, glow, inner glow, bevel; a null slot is skipped.
		for (int i = 0; i < effects.length; i++) {
			if (effects[i] != null) {
				Element effect = this.setAttribute(this.addChildElement(EFFECT_NAMES[i], effectsElement), "enabled", effects[i].isEnabled());
				this.setAttribute(effect, "blur_x", effects[i].getBlur_x());
				this.setAttribute(effect, "blur_y", effects[i].getBlur_y());
				// Only a bevel adds distance and angle. Its shadow and highlight colours are added
				// when not -1, and strength when not BaseEffect.DOUBLE_DEFAULT.
				if (effects[i] instanceof BevelEffect) {
					BevelEffect bevel = (BevelEffect) effects[i];
					this.setAttribute(effect, "distance", bevel.getDistance());
					this.setAttribute(effect, "angle", bevel.getAngle());
					if (bevel.getShadow_color() != -1) {
						effect.setAttribute("shadow_color", this.getColor(bevel.getShadow_color()));
					}
					if (bevel.getHighlight_color() != -1) {
						effect.setAttribute("highlight_color", this.getColor(bevel.getHighlight_color()));
					}
					if (bevel.getStrength() != BaseEffect.DOUBLE_DEFAULT) {
						this.setAttribute(effect, "strength", bevel.getStrength());
					}
				}
			}
		}
		return e;
	}

	/**
	 * 登记数据点的事件参数，并为数据点添加点击时调用客户端事件处理函数的action
	 */
	protected void addEventParams(Element point, Map<String, Object> params) {
		// Pre-increment hands out 0, 1, 2 in call order within one build. The same id is both the
		// map key and the second argument of the call, so the handler receives the key under which
		// the parameters were stored.
		int id = ++eventIDCount;
		chart.getEventParams().put(id, params);
		Element action = this.addChildElement("action", this.addChildElement("actions", point));
		action.setAttribute("type", "call");
		action.setAttribute("function", chart.getJsHandlerName());
		// The handler gets two text arguments: the chart id first, then the event id.
		this.addChildElement("arg", action).addContent(chart.getId());
		this.addChildElement("arg", action).addContent(String.valueOf(id));
	}

	/**
	 * 只登记事件参数（ECharts客户端按同样顺序计数）
	 */
	protected void addEventParams(Map<String, Object> params) {
		// Shares the counter with the action-writing variant but adds no XML; ids still follow
		// call order.
		chart.getEventParams().put(++eventIDCount, params);
	}

	/**
	 * 按系列、类别逐点登记XY图的事件参数（ECharts生成器使用）
	 */
	protected void buildXYData(XYChartModel xyModel) {
		XYSeries[] series = xyModel.getSeries();
		// Ids run series by series, then by category. From a fresh counter, with 2 series of 3
		// values each, the first value of series 1 gets id 3.
		for (int i = 0; i < series.length; i++) {
			double[] datas = series[i].getData();
			for (int j = 0; j < datas.length; j++) {
				// Hashtable rejects null values, so a series whose name or ID is null throws
				// NullPointerException at its put.
				Map<String, Object> params = new Hashtable<String, Object>();
				params.put("labelIndex", j);
				params.put("seriesIndex", i);
				// label is included only when the category axis has a label at that index; points
				// beyond the labels still register, but without label.
				if (j < xyModel.getCategoryAxis().getLabels().length) {
					params.put("label", xyModel.getCategoryAxis().getLabels()[j]);
				}
				params.put("seriesName", series[i].getName());
				params.put("value", datas[j]);
				params.put("seriesID", series[i].getID());
				addEventParams(params);
			}
		}
	}

	/**
	 * 图例数据：各序列的名称
	 */
	protected String[] seriesNames(XYChartModel xyModel) {
		XYSeries[] series = xyModel.getSeries();
		String[] names = new String[series.length];
		for (int i = 0; i < series.length; i++) {
			// Names are returned in series order, nulls included.
			names[i] = series[i].getName();
		}
		return names;
	}

	/**
	 * 在parent中添加名为childName的子元素并返回它
	 */
	protected Element addChildElement(String childName, Element parent) {
		Element child = new Element(childName);
		parent.addContent(child);
		return child;
	}

	/**
	 * 设置属性，值为null时不设置；返回e
	 */
	protected Element setAttribute(Element e, String name, String value) {
		// Null values are skipped, so optional model values can be passed without checks;
		// returning e lets calls be chained.
		if (value != null) {
			e.setAttribute(name, value);
		}
		return e;
	}

	/**
	 * Doubles go through String.valueOf, so 2 is written as 2.0.
	 */
	protected Element setAttribute(Element e, String name, double value) {
		return this.setAttribute(e, name, String.valueOf(value));
	}

	protected Element setAttribute(Element e, String name, boolean value) {
		return this.setAttribute(e, name, String.valueOf(value));
	}

	/**
	 * enabled="true"
	 */
	protected Element enable(Element e) {
		return this.setAttribute(e, "enabled", true);
	}

	/**
	 * enabled="false"
	 */
	protected Element disable(Element e) {
		return this.setAttribute(e, "enabled", false);
	}

	/**
	 * 颜色值转为#RRGGBB
	 */
	protected String getColor(int color) {
		// Pads with six zeros and keeps the last six hex digits. For 0xFF, the padded text
		// 000000ff is cut to 0000ff, giving #0000ff. Bits above the low 24, such as an alpha byte
		// or the sign bits of a negative int, are dropped.
		String colorStr = "000000" + Integer.toHexString(color);
		return "#" + colorStr.substring(colorStr.length() - 6);
	}

	/**
	 * 日期时间轴的x值：按毫秒数转为AnyChart默认的输入格式
	 */
	protected String getDateTime(double value) {
		// The double is truncated to whole milliseconds since the epoch and formatted in the JVM's
		// default time zone. A new SimpleDateFormat per call avoids sharing that class, which is
		// not thread-safe.
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date((long) value));
	}
}
