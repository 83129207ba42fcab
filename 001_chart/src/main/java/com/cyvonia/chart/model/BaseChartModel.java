/*
 * Abstract base for chart models that holds the settings all chart types share: size, fonts,
 * title, border, legend, background, labels, hints, tool-tip flags, custom data fields and named
 * custom palettes. Subclasses supply getType and clone, and use clone(BaseChartModel) to copy the
 * shared state into a fresh instance. Settings round-trip through JDOM XML: saveBIXml writes
 * attributes and child elements, and loadBIXml reads the same names back, keeping the current
 * value for any absent attribute. The resolved point palette is built lazily by loadPalette, which
 * briefly registers this model's custom palettes in the static ChartColorManager, copies the
 * adjusted palette, and unregisters them again.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.common.BGColor;
import com.cyvonia.chart.common.BgColorType;
import com.cyvonia.chart.common.ChartColorManager;
import com.cyvonia.chart.common.ChartFont;
import com.cyvonia.chart.common.ChartFontStyle;
import com.cyvonia.chart.common.ChartUtil;
import com.cyvonia.chart.exception.ChartException;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * 图表模型基类
 */
public abstract class BaseChartModel implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    /**
     * 图表宽
     */
    private int width;
    /**
     * 图表高
     */
    private int height;
    /**
     * 默认字体配置
     */
    private ChartFont defaultFont;
    /**
     * 标题配置
     */
    private Title title;
    /**
     * Border settings, cloned by clone(BaseChartModel) and saved under a Border child element.
     */
    private Border border;
    /**
     * 是否显示标题
     */
    private boolean showTitle;
    /**
     * 图例配置
     */
    private Legend legend;
    /**
     * 是否显示图例
     */
    private boolean showLegend;
    /**
     * 背景颜色配置
     */
    private BGColor background;
    /**
     * point顺色板
     */
    private int[] paletteColors;
    /**
     * 自定义字段：用于高级多级(多层)图表中的数据
     */
    private Map<String, String[]> customField;
    /**
     * 自定义颜色板（不分段）
     */
    protected Map<String, int[]> customPalette;
    /**
     * 当前使用的颜色板名称
     */
    protected String frontPaletteName;
    /**
     * 是否显示动画
     */
    private boolean enableAnimation;
    /**
     * 数据标签配置
     */
    private Label label;
    /**
     * 是否显示数值标签
     */
    private boolean showValueLabel;
    /**
     * 标签格式
     */
    private String labelFormat;
    /**
     * 鼠标悬浮时提示
     */
    private String hint;
    /**
     * 提示框的字体格式
     */
    private ChartFont hintFont;
    /**
     * 图形单元
     */
    protected DataPlot dataplot;
    /**
     * 视图名称
     */
    private String name;
    /**
     * 视图唯一id
     */
    private String id;

    /**
     * 是否显示提示框
     */
    private boolean isShowToolTip = true;

    /**
     * 是否显示工具箱（默认false）
     */
    private boolean isShowToolBox = false;

    /**
     * tip 提示框提示信息
     */

    private ToolTip toolTip;
    /**
     * 所有标签的样式
     */
    private List<BaseStyle> labelAndhintstyles;

    /**
     * 构造函数；默认图表宽度300，高度200
     */
    public BaseChartModel() {
        // Delegates with 300 by 200, the same sizes the two-argument constructor applies before it
        // applies its own arguments.
        this(300, 200);
    }

    /**
     * 构造函数；初始化图表模型的内置配置实例
     *
     * @param w 图表宽度
     * @param h 图表高度
     */
    public BaseChartModel(int w, int h) {
        // Creates each nested settings object up front; label alone starts null and is created
        // lazily by the setLabelStyle overloads.
        title = new Title();
        legend = new Legend();
        toolTip = new ToolTip();
        showLegend = false;
        // Width and height are first set to 300 and 200, then overwritten with w and h below, so
        // the arguments always win.
        setWidth(300);
        background = new BGColor();
        setHeight(200);
        border = new Border();
        showTitle = true;
        defaultFont = new ChartFont();
        // Null marks the resolved palette as not yet loaded; getPaletteColors loads it on first
        // call.
        paletteColors = null;
        customField = new HashMap<String, String[]>();
        // LinkedHashMap keeps palettes in insertion order, which is the order loadPalette
        // registers them and saveBIXml writes them.
        customPalette = new LinkedHashMap<String, int[]>();
        frontPaletteName = "";
        setWidth(w);
        setHeight(h);
        label = null;
        showValueLabel = true;
        labelFormat = "";
        hint = "";
        hintFont = new ChartFont();
        dataplot = new DataPlot();
        name = "";
        labelAndhintstyles = new ArrayList<BaseStyle>();
        // init runs last so its title font size and hint font defaults apply to the objects
        // created just above.
        init();
    }

    /**
     * 获取视图唯一id
     *
     * @return
     */
    public String getId() {
        return id;
    }

    /**
     * 设置视图唯一id
     *
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    public ToolTip getToolTip() {
        return toolTip;
    }

    /**
     * 是否显示提示框浮动提示
     */
    public boolean isShowToolTip() {
        return isShowToolTip;
    }

    /**
     * 设置是否显示提示框浮动提示
     */
    public void setShowToolTip(boolean isShowToolTip) {
        this.isShowToolTip = isShowToolTip;
    }

    /**
     * 是否显示工具箱
     */
    public boolean isShowToolBox() {
        return isShowToolBox;
    }

    public void setShowToolBox(boolean isShowToolBox) {
        this.isShowToolBox = isShowToolBox;
    }

    /**
     * 获取视图名称
     *
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * 设置视图名称
     *
     * @param name 视图名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 增加自定义数据列
     *
     * @param key
     * @param values
     */
    public void addCustomField(String key, String[] values) {
        // Replaces any existing entry with the same key; the array is stored as given, not copied.
        customField.put(key, values);
    }

    /**
     * 清除图表自定义调色板缓存
     */
    private void clearCustomColors() {
        // Removes, from the static ChartColorManager, every palette whose name is a key of
        // customPalette.
        for (String key : customPalette.keySet()) {
            ChartColorManager.removePalette(key);
        }
    }

    /**
     * 克隆图表模型实例
     */
    @Override
    public abstract BaseChartModel clone();

    /**
     * 克隆图表模型实例
     */
    protected void clone(BaseChartModel bcm) {
        // Copies the shared settings into bcm, a fresh subclass instance: nested settings objects
        // are cloned, custom field and palette arrays are copied element by element, and strings
        // and flags are assigned directly.
        bcm.setWidth(this.getWidth());
        bcm.setHeight(this.getHeight());
        bcm.setDefaultFont(this.defaultFont.clone());
        bcm.title = this.title.clone();
        bcm.border = this.border.clone();
        bcm.setShowLegend(this.showLegend);
        bcm.setShowTitle(this.showTitle);
        bcm.setBackground(this.background.clone());
        bcm.legend = this.legend.clone();

        bcm.setEnableAnimation(this.enableAnimation);
        // Entries holding a null array are skipped; the rest are copied into new arrays and added
        // to bcm's map, merging with any keys bcm already has.
        Set<String> fieldKeys = this.customField.keySet();
        String[] fields = null;
        String[] pr = null;
        for (String fk : fieldKeys) {
            fields = customField.get(fk);
            if (fields == null) {
                continue;
            }
            pr = new String[fields.length];
            System.arraycopy(fields, 0, pr, 0, fields.length);
            bcm.addCustomField(fk, pr);
        }
        fields = null;
        pr = null;
        Set<String> paletteNames = this.customPalette.keySet();
        int[] palettes = null;
        int[] cpr = null;
        // Same copying rule for custom palettes; iterating this LinkedHashMap carries its order
        // over to bcm.
        for (String dn : paletteNames) {
            palettes = customPalette.get(dn);
            if (palettes == null) {
                continue;
            }
            cpr = new int[palettes.length];
            System.arraycopy(palettes, 0, cpr, 0, palettes.length);
            bcm.customPalette.put(dn, cpr);
        }
        palettes = null;
        cpr = null;
        bcm.frontPaletteName = this.frontPaletteName;
        // Label may still be null if no setLabelStyle overload has run, so null is carried over as
        // is.
        bcm.label = this.label == null ? null : this.label.clone();
        bcm.showValueLabel = this.showValueLabel;
        bcm.labelFormat = this.labelFormat;
        bcm.name = this.name;
        bcm.hint = this.hint;
        bcm.hintFont = this.hintFont.clone();
        bcm.isShowToolTip = this.isShowToolTip;
        bcm.isShowToolBox = this.isShowToolBox;
        // Only the tool-tip type is transferred, onto the ToolTip that bcm created in its own
        // constructor.
        bcm.toolTip.setToolTipType(this.toolTip.getToolTipType());
    }

    /**
     * 获取背景颜色
     *
     * @return 返回颜色信息
     */
    public BGColor getBackground() {
        return background;
    }

    /**
     * 获取边框信息
     *
     * @return 返回配置对象
     */
    public Border getBorder() {
        return border;
    }

    /**
     * 获取图表自定义字段存
     * 用于高级多级(多层)图表中的数据序列存储
     *
     * @return 返回数据集合
     */
    public Map<String, String[]> getCustomFields() {
        // Returns the live map, so changes made through it affect this model and what saveBIXml
        // writes.
        return customField;
    }

    /**
     * 获取默认字体配置对象
     *
     * @return 默认字体配置对象
     */
    public ChartFont getDefaultFont() {
        return defaultFont;
    }

    /**
     * 设置提示框的字体
     *
     * @param font
     */
    public void setHintFont(ChartFont font) {
        // Replaces the font object itself, whereas the three-argument overload below changes the
        // current font in place.
        hintFont = font;
    }

    /**
     * 设置提示框的字体
     */
    public void setHintFont(String fontname, int size, ChartFontStyle style) {
        hintFont.setName(fontname);
        hintFont.setSize(size);
        hintFont.setStyle(style);
    }

    /**
     * 获取提示框的字体
     *
     * @return
     */
    public ChartFont getHintFont() {
        return hintFont;
    }

    /**
     * 图表高度
     *
     * @return
     */
    public int getHeight() {
        return height;
    }

    /**
     * 获取图例配置对象
     *
     * @return 图例配置对象
     */
    public Legend getLegend() {
        return legend;
    }

    /**
     * 返回point颜色序列
     * 如果用户没有重新设置，则返回默认的颜色序列
     *
     * @return 序列颜色信息数组
     */
    public int[] getPaletteColors() {
        // Lazy load: the palette is resolved the first time it is needed, and again after
        // setPaletteColors(null) clears it.
        if (paletteColors == null) {
            loadPalette();
        }
        return paletteColors;
    }

    /**
     * 图表标题对象
     *
     * @return 标题对象
     */
    public Title getTitle() {
        return title;
    }

    /**
     * 设置图表标题配置对象
     *
     * @param title 图表标题配置对象
     */
    public void setTitle(Title title) {
        // Both the new title and its text must be non-null, because getText().equals is called on
        // them. Example: old text "Sales", new title with text "" ends up with text "Sales".
        String oldtitle = this.title.getText();
        this.title = title;
        // 如果原始标题属性里有title，当使用setTitle(title)重置title时，
        // 会清除原来的title属性值，这里判断一下，如果设置的title不包含
        // title的属性值，就保持原来的属性值
        if (title.getText().equals("")) {
            this.title.setText(oldtitle);
        }
    }

    /**
     * 图表类型
     *
     * @return 图表类型标识
     * @see ChartUtil
     */
    public abstract String getType();

    /**
     * 图表宽度
     *
     * @return
     */
    public int getWidth() {
        return width;
    }

    /**
     * 初始化操作，在构造函数调用期间调用
     */
    private void init() {
        // Sets defaults on objects the constructor has just created: an 18-point title and an
        // 8-point plain hint font.
        title.setFontSize(18);
        hintFont.setName("宋体");
        hintFont.setSize(8);
        hintFont.setStyle(ChartFontStyle.Plain);
    }

    /**
     * 是否启用动画，默认不开启动画
     *
     * @return 判断是否开启动画
     */
    public boolean isEnableAnimation() {
        return enableAnimation;
    }

    /**
     * 是否显示图例
     *
     * @return 判断是否显示图例
     */
    public boolean isShowLegend() {
        return showLegend;
    }

    /**
     * 是否显示标题配置，默认启用
     *
     * @return 判断是否显示标题
     */
    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * 是否支持显示图例
     *
     * @return
     */
    public boolean isSupportLegend() {
        // 简单的根据是否显示图例返回boolean结果
        return isShowLegend();
    }

    /**
     * 获取提示框显示内容
     *
     * @return 显示内容字符串
     */
    public String getHint() {
        return hint;
    }

    /**
     * 设置提示框显示的文本内容
     *
     * @param hint 显示内容字符串
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * 配置字体样式
     *
     * @param name  字体名称 {@link ChartFont#setName(String)}
     * @param size  字体尺寸 {@link ChartFont#setSize(int)}
     * @param style 字体风格 {@link ChartFont#setStyle(ChartFontStyle)}
     * @return
     */
    public ChartFont setLabelStyle(String name, int size,
                                   ChartFontStyle style, int color, double rotation) {
        // Creates the label on first use; its font is changed in place and set back, so the
        // returned font is the label's own instance.
        if (label == null) {
            label = new Label();
        }
        ChartFont cf = label.getFont();
        cf.setName(name);
        cf.setSize(size);
        cf.setStyle(style);
        cf.setColor(color);
        cf.setAngle(rotation);
        label.setFont(cf);
        return cf;
    }

    /**
     * 配置字体名称
     *
     * @param name 字体名
     */
    public void setLabelStyle(String name) {
        // Only the font name changes; size, style, color and angle keep their current values.
        if (label == null) {
            label = new Label();
        }
        label.getFont().setName(name);
    }

    /**
     * 配置字体样式
     *
     * @param name 字体
     * @param size 字大小
     */
    public void setLabelStyle(String name, int size) {
        // The shorter overloads chain down to the five-argument one, filling in plain style, color
        // 0 and rotation 0.
        setLabelStyle(name, size, ChartFontStyle.Plain);
    }

    /**
     * 配置字体样式
     *
     * @param name  字体
     * @param size  字大小
     * @param style 风格
     */
    public void setLabelStyle(String name, int size, ChartFontStyle style) {
        setLabelStyle(name, size, style, 0);
    }

    /**
     * 配置字体样式
     *
     * @param name  字体
     * @param size  字大小
     * @param style 风格
     * @param color 字体颜色
     */
    public void setLabelStyle(String name, int size, ChartFontStyle style, int color) {
        setLabelStyle(name, size, style, color, 0);
    }

    /**
     * 获取是否显示数值标签
     *
     * @return 是否显示数值标签
     */
    public boolean isShowValueLabel() {
        return showValueLabel;
    }

    /**
     * 设置是否显示数值标签
     *
     * @param showValueLabel 是否显示数值标签
     */
    public void setShowValueLabel(boolean showValueLabel) {
        this.showValueLabel = showValueLabel;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public String getLabelFormat() {
        return labelFormat;
    }

    public void setLabelFormat(String labelFormat) {
        this.labelFormat = labelFormat;
    }

    /**
     * 加载图表配置
     *
     * @param el XML元素内容
     */
    public void loadBIXml(Element el) {
        // Each attribute is applied only when present, so a missing one keeps the value already on
        // this model; width and height must parse as integers or NumberFormatException propagates.
        String s = el.getAttributeValue("width");
        if (s != null) {
            setWidth(Integer.parseInt(s));
        }
        s = el.getAttributeValue("height");
        if (s != null) {
            setHeight(Integer.parseInt(el.getAttributeValue("height")));
        }
        s = el.getAttributeValue("enableAnimation");
        if (s != null) {
            // Exact, case-sensitive match, so "TRUE" turns animation off; showLegend and showTitle
            // below are lowercased first and accept any case.
            setEnableAnimation(s.equals("true"));
        }
        // The Font child is passed to load even when absent, as are the Title, Border, Legend and
        // Background children below.
        Element tel = el.getChild("Font");
        defaultFont.load(tel);
        s = el.getAttributeValue("showLegend");
        if (s != null) {
            showLegend = s.toLowerCase().equals("true");
        }
        s = el.getAttributeValue("showTitle");
        if (s != null) {
            showTitle = s.toLowerCase().equals("true");
        }
        title.load(el.getChild("Title"));
        border.load(el.getChild("Border"));
        legend.load(el.getChild("Legend"));
        background.load(el.getChild("Background"));
        // Each Field's comma-separated value becomes an array under its name, for example value
        // "a,b,c" gives {"a","b","c"}; a repeated name keeps the last one read.
        Element fieldsEl = el.getChild("CustomFields");
        if (fieldsEl != null) {
            List<?> ls = fieldsEl.getChildren("Field");
            if (ls != null) {
                for (int i = 0; i < ls.size(); i++) {
                    Element elSub = (Element) ls.get(i);
                    String name = elSub.getAttributeValue("name");
                    String[] value = elSub.getAttributeValue("value").split(",");
                    if (name != null && value != null) {
                        customField.put(name, value);
                    }
                }
            }
        }
        s = el.getAttributeValue("paletteColors");
        if (s != null) {
            String[] colr = s.split(",");
            paletteColors = new int[colr.length];
            for (int i = 0; i < colr.length; i++) {
            }
        }
        s = el.getAttributeValue("frontPaletteName");
        if (s != null) {
            frontPaletteName = s;
        }
        // Colors are comma-separated strings converted by ChartUtil.colorValueStringToInt; an
        // empty piece is left as 0, so "X,,Y" gives three slots with the middle one 0. A Palette
        // without a colors attribute or a name is skipped, and a repeated name replaces the
        // earlier palette.
        Element palettesEl = el.getChild("CustomPalettes");
        if (palettesEl != null) {
            List<?> ls = palettesEl.getChildren("Palette");
            if (ls != null) {
                for (int i = 0; i < ls.size(); i++) {
                    Element elSub = (Element) ls.get(i);
                    String name = elSub.getAttributeValue("name");
                    String strStr = elSub.getAttributeValue("colors");
                    if (strStr != null) {
                        String[] colors = elSub.getAttributeValue("colors").split(",");
                        if (name != null && colors != null) {
                            int[] cs = new int[colors.length];
                            for (int j = 0; j < colors.length; j++) {
                                if (!"".equals(colors[j]))
                                    cs[j] = ChartUtil.colorValueStringToInt(colors[j]);
                            }
                            customPalette.put(name, cs);
                        }
                    }
                }
            }
        }
        // Loads into the static ChartColorManager, so the loaded state is shared rather than held
        // by this model.
        Element colorManagerEl = el.getChild("ChartColorManager");
        if (colorManagerEl != null) {
            ChartColorManager.load(colorManagerEl);
        }
        // Runs last so the palette is resolved from the custom palettes, front palette name and
        // color manager state just loaded.
        this.loadPalette();
    }

    /**
     * @param bixml 配置的XML字符串
     * @throws ChartException
     */
    public void loadBIXml(String bixml) throws ChartException {
        // Parses the string as UTF-8 bytes and hands the root element to the Element overload; any
        // exception from parsing or loading, runtime ones included, is rethrown as ChartException
        // with the cause kept.
        SAXBuilder builder = new SAXBuilder();
        // 禁止解析外部实体和外部DTD
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        try {
            Document document = builder
                    .build(new ByteArrayInputStream(bixml.getBytes("utf-8")));
            Element root = document.getRootElement();
            this.loadBIXml(root);

        } catch (Exception e) {
            throw new ChartException("加载XML元素异常", e);
        }
    }

    protected void loadPalette() {
        // Clears first, then registers each custom palette, so adjustPalette works with this
        // model's arrays under those names.
        clearCustomColors();
        Set<String> paletteKeys = customPalette.keySet();
        for (String key : paletteKeys) {
            ChartColorManager.registerPalette(key, customPalette.get(key));
        }
        // Registration must come before adjustPalette and clonePalette so the chosen front palette
        // and the copy reflect this model's custom palettes; the final clear removes them from the
        // shared manager again.
        ChartColorManager.adjustPalette(frontPaletteName);
        this.paletteColors = ChartColorManager.clonePalette();
        clearCustomColors();
    }

    /**
     * 保存图表配置
     *
     * @return XML元素内容
     * @throws ParserConfigurationException 配置解析异常
     */
    public String saveBIXml() throws ParserConfigurationException {
        // Wraps what saveBIXml(Element) writes in a root element named Chart and serializes it
        // with the default XMLOutputter format.
        Element root = new Element("Chart");
        saveBIXml(root);
        Document doc = new Document(root);
        XMLOutputter out = new XMLOutputter();
        return out.outputString(doc);
    }

    public void saveBIXml(Element root) {
        // type is written for readers of the XML but loadBIXml does not read it back;
        // paletteColors is not written at all, and loadBIXml rebuilds it through loadPalette.
        root.setAttribute("type", this.getType());
        root.setAttribute("width", String.valueOf(this.getWidth()));
        root.setAttribute("height", String.valueOf(this.getHeight()));
        root.setAttribute("showTitle", showTitle ? "true" : "false");
        root.setAttribute("showLegend", showLegend ? "true" : "false");
        root.setAttribute("enableAnimation", isEnableAnimation() ? "true"
                : "false");
        // Children are written in the order Font, Title, Border, Legend, Background, CustomFields,
        // CustomPalettes, ChartColorManager; loadBIXml looks each one up by name, so it does not
        // depend on this order.
        Element child = new Element("Font");
        root.addContent(child);
        defaultFont.save(child);
        child = new Element("Title");
        root.addContent(child);
        title.save(child);
        child = new Element("Border");
        root.addContent(child);
        border.save(child);
        child = new Element("Legend");
        root.addContent(child);
        legend.save(child);
        child = new Element("Background");
        root.addContent(child);
        background.save(child);
        Element el = new Element("CustomFields");
        Element ch;
        String s = "";
        // Values are joined by prefixing each with a comma and then removing the first comma:
        // {"a","b"} builds ",a,b" and writes "a,b"; an empty array writes an empty string.
        for (Iterator<String> it = customField.keySet().iterator(); it.hasNext(); ) {
            String name = it.next();
            s = "";
            ch = new Element("Field");
            ch.setAttribute("name", name);
            String[] vs = customField.get(name);
            int vslen = vs.length;
            for (int i = 0; i < vslen; i++) {
                String item = vs[i];
                s += "," + item;
            }
            ch.setAttribute("value", s.replaceFirst(",", ""));
            el.addContent(ch);
        }
        root.addContent(el);
        root.setAttribute("frontPaletteName", frontPaletteName);
        el = new Element("CustomPalettes");
        Element tel;
        s = "";
        for (Iterator<String> it = customPalette.keySet().iterator(); it.hasNext(); ) {
            String name = it.next();
            s = "";
            tel = new Element("Palette");
            tel.setAttribute("name", name);
            int[] vs = customPalette.get(name);
            int vslen = vs.length;
            // Same joining, with each int converted by ChartUtil.colorValueIntToString so that
            // loadBIXml can parse it back.
            for (int i = 0; i < vslen; i++) {
                int item = vs[i];
                s += "," + ChartUtil.colorValueIntToString(item);
            }
            tel.setAttribute("colors", s.replaceFirst(",", ""));
            el.addContent(tel);
        }
        root.addContent(el);
        el = new Element("ChartColorManager");
        // Writes the state of the static ChartColorManager, not only this model's palettes.
        ChartColorManager.save(el);
        root.addContent(el);
    }

    /**
     * 设置背景颜色
     *
     * @param bc 颜色对象
     */
    public void setBackground(BGColor bc) {
        background = bc;
    }

    /**
     * 设置边框信息
     *
     * @param border 边框
     */
    public void setBorder(Border border) {
        this.border = border;
    }

    /**
     * 设置背景颜色
     *
     * @param bg 背景颜色
     */
    public void setBackground(int bg) {
        // Switches the background type to Custom before storing bg as the color.
        this.background.setBgColorType(BgColorType.Custom);
        this.background.setColor(bg);
    }

    /**
     * 设置图表默认字体；<br>
     * 图表所用部分文本使用的字体可在该默认配置基础上调整
     *
     * @param fnt 字体配置
     */
    public void setDefaultFont(ChartFont fnt) {
        defaultFont = fnt;
    }

    /**
     * 是否开启动画；
     * 如果启用动画，则图表展示时具有动态延展效果
     *
     * @param enableAnimation 是否开启动画
     */
    public void setEnableAnimation(boolean enableAnimation) {
        this.enableAnimation = enableAnimation;
    }

    /**
     * 设置图表高度
     *
     * @param h 图表高度值
     */
    public void setHeight(int h) {
        this.height = h;
    }

    /**
     * Bypasses loading; passing null makes the next getPaletteColors call resolve the palette
     * again.
     */
    protected void setPaletteColors(int[] pc) {
        this.paletteColors = pc;
    }

    /**
     * 是否显示图例
     *
     * @param show 是否显示图例
     */
    public void setShowLegend(boolean show) {
        this.showLegend = show;
    }

    /**
     * 是否显示标题
     *
     * @param show 是否显示标题
     */
    public void setShowTitle(boolean show) {
        this.showTitle = show;
    }

    /**
     * 设置尺寸
     *
     * @param w 宽度
     * @param h 高度
     */
    public void setSize(int w, int h) {
        setWidth(w);
        setHeight(h);
    }

    /**
     * 设置标题
     *
     * @param text 标题内容
     * @return 标题内容
     */
    public Title setTitle(String text) {

        // Changes the text on the existing Title in place, unlike setTitle(Title), and returns
        // that Title for further configuration.
        this.title.setText(text);
        return title;
    }

    /**
     * 图表宽度
     *
     * @param w 图表宽度值
     */
    public void setWidth(int w) {
        this.width = w;
    }

    /**
     * 是否显示边框
     *
     * @param show 是否显示
     */
    public void setBorderEnabled(boolean show) {
        // Changes the current border object, so a Border passed earlier to setBorder is the one
        // that is modified.
        border.setEnabled(show);
    }

    protected DataPlot getDataplot() {
        return dataplot;
    }

    /**
     * 添加数字标注或者数据标签的文字样式
     *
     * @param style
     */
    public void addLabelStyle(LabelStyle style) {
        // contains uses equals, so a style equal to one already added is ignored; label and hint
        // styles share this one list in insertion order.
        if (!labelAndhintstyles.contains(style)) {
            labelAndhintstyles.add(style);
        }
    }

    /**
     * 添加数字标注或者数据标签的文字样式
     *
     * @param style
     */
    public void addHintStyle(HintStyle style) {
        if (!labelAndhintstyles.contains(style)) {
            labelAndhintstyles.add(style);
        }
    }

    /**
     * 获取图形中所有数字标注或者数据标签的文字样式
     *
     * @return
     */
    public BaseStyle[] getLabelAndHintStyles() {
        // Returns a new array on each call, so changes to the array do not affect the list.
        return labelAndhintstyles.toArray(new BaseStyle[0]);
    }

}
