/*
 * Base class for every chart series: it holds a series' name, values, colours, label and hint
 * settings, per-point overrides and free-form attributes, and moves them to and from a JDOM
 * element. load always reads the data and name attributes, then reads the rest only when the
 * element's type attribute matches getType(). save writes that type attribute first, so a saved
 * element reloads into the same kind of series. Subclasses supply getType() and make copies by
 * passing a fresh instance to the protected clone(BaseSeries). Label settings are created on
 * demand by the label setters, and equality rests on the ID alone.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.common.Animation;
import com.cyvonia.chart.common.ChartColor;
import com.cyvonia.chart.common.ChartFont;
import com.cyvonia.chart.common.ChartFontStyle;
import com.cyvonia.chart.common.ChartUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * 图形元素的基类。包含了图形元素的公用属性。
 * 
 */
public abstract class BaseSeries implements Serializable, Cloneable {
  private static final long serialVersionUID = 1L;

  /**
   * 图形序列的名称
   */
  private String name;

  /**
   * 3D效果的偏移量。该值为 0 时，表示非 3D 效果图形；该值为非 0 值时，表示 3D 效果图形，并且该值为其偏移量。
   */
  private int _3DDepth;

  /**
   * 图形每项所采用的颜色
   */
  private List<ChartColor> colors;

  /*
   * 图形元素的ID号
   */
  private String ID;

  /**
   * 是否对图形的值进行显示设置
   */
  private boolean showValueLabel;

  /**
   * 对值标签信息进行选择显示
   */
  private Label label;

  /**
   * 单个元素数据的集合
   */
  private double[] data;

  /**
   * 宽度
   */
  private int width;

  /**
   * 设置数值后的小数位数
   */
  private int decimal;

  /**
   * 设置缩放系数
   */
  private double zoomSize;

  /**
   * 设置系列背景颜色
   */
  private ChartColor color;

  /**
   * 浮动提示内容
   */
  private String hint;

  /**
   * 浮动数字字体
   */
  private ChartFont hintFont;

  /**
   * 图形元素的边框颜色
   */
  private int borderColor;

  /**
   * Free-form key/value pairs. save writes them as comma-separated key=value text in the
   * customFields attribute and load splits them back, so keys and values must not contain ',' or
   * '=' if they are to read back unchanged.
   */
  private Map<String, String> customFields;

  /**
   * Each series starts with its own Animation. save, load and clone(BaseSeries) never touch it, so
   * a copy keeps the one its own constructor made.
   */
  private Animation animation;

  /**
   * 自定义的获取到指定索引上的label数据格式
   * 
   */
  private Map<Integer, String> labelFormatPoint;

  /**
   * 图形标签信息的格式化公式，默认为{%Value}
   */
  protected String labelFormat;

  /**
   * 自定义的获取到指定索引上的浮动提示内容
   */
  private Map<Integer, String> hintPoint;

  /**
   * 自定义的获取到指定索引上的提示样式集合
   * 
   */
  private Map<Integer, HintStyle> hintSyles;

  /**
   * 自定义的获取到指定索引上的label样式集合
   * 
   */
  private Map<Integer, LabelStyle> labelSyles;

  /**
   * 系列自定义属性 key, value
   */
  private Map<String, String> seriesAttribute;

  /**
   * 点的自定义属性 key, value
   */
  private Map<Integer, Map<String, String>> pointAttribute;

  /**
   * 系列浮动提示的样式
   */
  private HintStyle hint_style;

  /**
   * 系列的堆叠标记
   */
  private String stack;

  /**
   * <p>
   * 构造函数
   */
  public BaseSeries() {
    // Delegates to the named constructor with a fixed default name, so both constructors set up
    // the same defaults.
    this("序列名称");
  }

  /**
   * <p>
   * 构造函数
   * 
   * @param seriesName
   *          序列名称
   * 
   */
  public BaseSeries(String seriesName) {
    // The maps are created here so the per-point setters and clone(BaseSeries) can put into them
    // without null checks. colors, label, data and hintFont stay null until they are set or
    // loaded.
    this.name = seriesName;
    _3DDepth = 0;
    colors = null;
    // Each instance asks ChartUtil for an id. equals compares only this value and
    // clone(BaseSeries) copies it, so a clone equals its source.
    ID = ChartUtil.requestId();
    showValueLabel = false;
    label = null;
    data = null;
    width = 1;
    decimal = 2;
    zoomSize = 1d;
    color = new ChartColor();
    hint = "";
    hintFont = null;
    borderColor = 0xFF000000;
    customFields = new HashMap<String, String>();
    animation = new Animation();
    labelFormat = "{%Value}";
    labelFormatPoint = new HashMap<Integer, String>();
    hintPoint = new HashMap<Integer, String>();
    seriesAttribute = new HashMap<String, String>();
    pointAttribute = new HashMap<Integer, Map<String, String>>();
    hintSyles = new HashMap<Integer, HintStyle>();
    labelSyles = new HashMap<Integer, LabelStyle>();
  }

  /**
   * 添加一个用户自定义属性
   * 
   * @param key
   * @param value
   */
  public void addCustomField(String key, String value) {
    this.customFields.put(key, value);
  }

  /**
   * 设置标签的显示位置。
   * 
   * @param labelPosition
   */
  public void setLabelPosition(String labelPosition) {
    // The label is created on first use, so getLabel() stays null until a label setter or load
    // supplies one.
    if (null == this.label) {
      this.label = new Label();
    }
    this.label.setPosition(labelPosition);
  }

  /**
   * <p>
   * 设置值标签的样式。样式包含：字体、类型、大小和颜色
   * 
   * @param fontName
   *          字体名称
   * @param fontSize
   *          字体大小
   * @param fontStyle
   *          字体样式
   * @param fontColor
   *          字体颜色
   * @param angle
   *          字体旋转角度
   * @return 值标签字体
   */
  public ChartFont setLabelStyle(String fontName, int fontSize,
      ChartFontStyle fontStyle, int fontColor, double angle) {
    if (null == this.label) {
      this.label = new Label();
    }
    // The font is taken from the label, changed in place and set back. The same object is returned
    // so a caller can adjust it further.
    ChartFont labelFont = this.label.getFont();
    labelFont.setName(fontName);
    labelFont.setSize(fontSize);
    labelFont.setStyle(fontStyle);
    labelFont.setColor(fontColor);
    labelFont.setAngle(angle);
    this.label.setFont(labelFont);
    return labelFont;
  }

  /**
   * 设置值标签的字体，字体大小为12
   * 
   * @param labelStyle
   *          字体名称
   */
  public void setLabelStyle(String labelStyle) {
    // Chain of shorter overloads: each one fills in a default (size 12, Plain style, colour 0,
    // angle 0.0) and passes on until the five-argument form is reached.
    setLabelStyle(labelStyle, 12);
  }

  /**
   * 设置值标签的字体和大小，字体样式为普通
   * 
   * @param labelStyle
   *          字体名称
   * @param size
   *          字体大小
   */
  public void setLabelStyle(String labelStyle, int size) {
    setLabelStyle(labelStyle, size, ChartFontStyle.Plain);
  }

  /**
   * <p>
   * 设置值标签的样式。样式包含：字体、类型和大小
   * 
   * @param fontName
   *          字体名称
   * @param fontSize
   *          字体大小
   * @param fontStyle
   *          字体样式
   */
  public void setLabelStyle(String fontName, int fontSize,
      ChartFontStyle fontStyle) {
    setLabelStyle(fontName, fontSize, fontStyle, 0);
  }

  /**
   * <p>
   * 设置值标签的样式。样式包含：字体、类型、大小和颜色
   * 
   * @param fontName
   *          字体名称
   * @param fontSize
   *          字体大小
   * @param fontStyle
   *          字体样式
   * @param fontColor
   *          字体颜色
   */
  public void setLabelStyle(String fontName, int fontSize,
      ChartFontStyle fontStyle, int fontColor) {
    setLabelStyle(fontName, fontSize, fontStyle, fontColor, 0.0);
  }

  /**
   * <p>
   * 返回浮动提示内容。静态值。
   * 
   * @return
   */
  public String getHint() {
    return this.hint;
  }

  /**
   * <p>
   * 设置浮动提示内容。
   * 
   * @param helpFormat
   */
  public void setHint(String helpFormat) {
    this.hint = helpFormat;
  }

  public int get3DDepth() {
    return this._3DDepth;
  }

  public void set3DDepth(int _3DDepth) {
    this._3DDepth = _3DDepth;
  }

  /**
   * <p>
   * 获取图形元素颜色数组
   * 
   * @return 颜色数组
   */
  public int[] getColors() {
    // Unwraps each ChartColor into its int value. It returns null, not an empty array, when no
    // list has been set or loaded.
    int[] values = null;
    if (colors != null) {
      values = new int[colors.size()];
      for (int i = 0; i < colors.size(); i++) {
        ChartColor cc = colors.get(i);
        values[i] = cc.getValue();
      }
      return values;
    }
    return values;
  }

  /**
   * <p>
   * 设置图形元素颜色数组。
   * 
   * @param values
   *          颜色数组
   */
  public void setColors(int[] values) {
    // A null argument leaves the current list as it is rather than clearing it.
    if (values != null) {
      this.colors = new ArrayList<ChartColor>();
      for (int value : values) {
        ChartColor color = new ChartColor();
        color.setValue(value);
        this.colors.add(color);
      }
    }
  }

  /**
   * <p>
   * 返回序列的名称。
   * 
   * @return 序列名称
   */
  public String getName() {
    return this.name;
  }

  /**
   * <p>
   * 设置序列的名称。
   * 
   * @param name
   *          序列名称
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * <p>
   * 获取透明度。
   * 
   * @return 透明度值
   */
  public int getTransparent() {
    return color.getTransparent();
  }

  /**
   * <p>
   * 设置透明度。
   * 
   * @param transparent
   *          透明度值
   */
  public void setTransparent(int transparent) {
    color.setTransparent(transparent);
  }

  /**
   * <p>
   * 返回缺省的值列表。根据此定义系列元素的数量
   * 
   * @return 值数组
   */
  public double[] getData() {
    // A null array is replaced with an empty one, so callers never see null. The stored array
    // itself is returned, so writes into it change the series.
    if (this.data == null) {
      this.data = new double[0];
    }
    return this.data;
  }

  /**
   * <p>
   * 设置缺省的值列表。根据此定义系列元素的数量
   * 
   * @param data
   *          值数组
   */
  public void setData(double[] data) {
    this.data = data;
  }

  /**
   * <p>
   * 设置缺省的值列表。根据此定义系列元素的数量，空值记为{@link Consts#NO_VALUE}
   * 
   * @param data
   *          值数组
   */
  public void setData(Double[] data) {
    // Null entries become Consts.NO_VALUE; for example {1.0, null, 3.0} is stored as [1.0,
    // 1.7E308, 3.0].
    this.data = new double[data.length];
    for (int i = 0; i < data.length; i++) {
      if (data[i] == null) {
        this.data[i] = Consts.NO_VALUE;
      } else {
        this.data[i] = data[i];
      }
    }
  }

  public Map<Integer, String> getLabelFormatPoint() {
    return labelFormatPoint;
  }

  public void setLabelFormatPointByNo(int Num, String labelFormat) {
    labelFormatPoint.put(Num, labelFormat);
  }

  public void setHintStylePointByNo(int Num, HintStyle hintStyle) {
    hintSyles.put(Num, hintStyle);
  }

  public Map<Integer, HintStyle> getHintStyles() {
    return hintSyles;
  }

  public Map<Integer, LabelStyle> getLabelStyles() {
    return labelSyles;
  }

  public void setLabelStylePointByNo(int Num, LabelStyle labelStyle) {
    labelSyles.put(Num, labelStyle);
  }

  public Map<Integer, String> getHintPoint() {
    return hintPoint;
  }

  public void setHintPointByNo(int Num, String hint) {
    hintPoint.put(Num, hint);
  }

  public void setLabelFormat(String labelFormat) {
    this.labelFormat = labelFormat;
  }

  /**
   * <p>
   * 获取宽度。
   * 
   * @return 宽度值
   */
  public int getWidth() {
    return this.width;
  }

  /**
   * <p>
   * 设置宽度
   * 
   * @param width
   */
  public void setWidth(int width) {
    this.width = width;
  }

  public int getDecimal() {
    // -1 is mapped to 2 decimal places, the constructor default. Any other value, including other
    // negatives, is returned as stored.
    if (this.decimal == -1) {
      return 2;
    } else
      return this.decimal;
  }

  public void setDecimal(int decimal) {
    this.decimal = decimal;
  }

  /**
   * <p>
   * 获取图形元素的颜色
   * 
   * @return 图形元素颜色
   */
  public int getColor() {
    return color.getValue();
  }

  /**
   * <p>
   * 设置图形元素的颜色
   * 
   * @param color
   */
  public void setColor(int color) {
    this.color.setValue(color);
  }

  /**
   * <p>
   * 设置图形元素的颜色和透明度，颜色为-1时只设置透明度
   * 
   * @param color
   * @param transparent
   */
  public void setColor(int color, int transparent) {
    // A colour of -1 means keep the current colour value and change only the transparency.
    if (color != -1)
      this.color.setValue(color);
    this.color.setTransparent(transparent);
  }

  /**
   * <p>
   * 是否对图形的值进行显示设置
   * 
   * @return 是否对图形的值进行显示
   */
  public boolean isShowValueLabel() {
    return this.showValueLabel;
  }

  /**
   * <p>
   * 设置是否对图形的值进行显示
   */
  public void setShowValueLabel(boolean b) {
    this.showValueLabel = b;
  }

  /**
   * <p>
   * 标签设置
   * 
   * @return 标签设置对象
   */
  public Label getLabel() {
    return this.label;
  }

  /**
   * <p>
   * 设置标签
   * 
   * @param label
   *          标签对象
   */
  public void setLabel(Label label) {
    this.label = label;
  }

  /**
   * <p>
   * 返回标签信息格式化公式。对于一些标签的位置显示格式进行定义。
   * 
   * @return 格式化公式
   */
  public String getLabelFormat() {
    return this.labelFormat;
  }

  public Map<String, String> getCustomFields() {
    return customFields;
  }

  /**
   * 获取当前元素的id号
   * 
   * @return
   */
  public String getID() {
    return ID;
  }

  /**
   * 设置当前元素的id
   * 
   * @param id
   */
  public void setID(String id) {
    this.ID = id;
  }

  public abstract int getType();

  protected boolean readNext(Element element) {
    // Returns false when the type attribute is missing or names another series type, which makes
    // load stop after data and name. A non-numeric value throws NumberFormatException.
    String t = element.getAttributeValue("type");
    if (t == null)
      return false;

    if (Integer.parseInt(t) == this.getType())
      return true;
    else
      return false;
  }

  @Override
  public boolean equals(Object obj) {
    // Equality rests on the ID only, not on data or name. A null argument gives false.
    boolean result = false;
    if (obj != null) {
      BaseSeries series = (BaseSeries) obj;
      result = series.getID().equals(this.getID());
    }
    return result;
  }

  public void load(Element element) {
    // Data is read before the type check, so it loads even from an element of another type. An
    // empty attribute gives an empty array and empty items stay 0.0; for example "1,,3" gives
    // [1.0, 0.0, 3.0]. String.split drops trailing empty items, so "1,2," gives [1.0, 2.0].
    String val = element.getAttributeValue("data");
    if (val != null) {
      String[] datastr = val.length() == 0 ? new String[0] : val.split(",");
      data = new double[datastr.length];
      for (int i = 0; i < datastr.length; i++) {
        if (null != datastr[i] && datastr[i].length() != 0)
          data[i] = Double.valueOf(datastr[i]);
      }
    }

    val = element.getAttributeValue("name");
    if (val != null) {
      name = val;
    }

    if (!this.readNext(element))
      return;
    val = element.getAttributeValue("_3DDepth");
    if (val != null) {
      this._3DDepth = Integer.parseInt(val);
    }
    val = element.getAttributeValue("ID");
    if (val != null) {
      this.ID = val;
    }

    // ChartColor reads its attributes straight from this series element, not from a child element.
    color.load(element);

    Element childElement = element.getChild("ValueLabel");
    // An existing label is reused and overwritten from the ValueLabel child. A new one is made
    // only when no label is set.
    if (childElement != null && null == this.label)
      this.label = new Label();
    if (childElement != null)
      this.label.load(childElement);

    // A Colors child replaces the whole list, and each of its child elements is loaded as a
    // ChartColor whatever its name. An empty Colors child leaves an empty, non-null list.
    childElement = element.getChild("Colors");
    if (childElement != null) {
      List<?> eles = childElement.getChildren();
      if (eles != null) {
        this.colors = new ArrayList<ChartColor>();
        for (int i = 0; i < eles.size(); i++) {
          childElement = (Element) eles.get(i);
          ChartColor color = new ChartColor();
          color.load(childElement);
          this.colors.add(color);
        }
      }
    }
    val = element.getAttributeValue("showLabel");
    if (val != null) {
      // Any value other than true, in any letter case, turns the value label off.
      this.showValueLabel = val.toLowerCase().equals("true");
    }

    val = element.getAttributeValue("labelStyle");

    val = element.getAttributeValue("zoomSize");
    if (val != null) {
      this.zoomSize = Double.valueOf(val);
    }
    val = element.getAttributeValue("decimal");
    if (val != null) {
      this.decimal = Integer.valueOf(val);
    }
    val = element.getAttributeValue("labelFormatType");

    val = element.getAttributeValue("width");
    if (val != null) {
      this.width = Integer.parseInt(val);
    }

    // Unlike the guarded attributes above, hint is always assigned, so a missing attribute sets it
    // to null.
    this.hint = element.getAttributeValue("hint");

    val = element.getAttributeValue("customFields");
    // An empty or absent attribute leaves the map untouched. Otherwise each comma-separated item
    // is split at '=' into a key and a value, which are added to any entries already present.
    if (val != null && !"".equals(val)) {
      String[] fields = val.split(",");
      if (fields != null && fields.length > 0) {
        for (String field : fields) {
          String key = field.split("=")[0];
          String value = field.split("=")[1];
          this.customFields.put(key, value);
        }
      }
    }
  }

  public void save(Element element) {
    // type is written first so that readNext accepts this element when it is loaded into the same
    // kind of series.
    element.setAttribute("type", this.getType() + "");
    element.setAttribute("_3DDepth", String.valueOf(this._3DDepth));
    element.setAttribute("name", this.name);
    element.setAttribute("ID", this.ID);
    color.save(element);
    // The ValueLabel child is added only when a label exists, so a series without a label reloads
    // without one.
    Element childElement = new Element("ValueLabel");
    if (this.label != null) {
      this.label.save(childElement);
      element.addContent(childElement);
    }
    element.setAttribute("showLabel", this.showValueLabel ? "true" : "false");
    element.setAttribute("zoomSize", this.zoomSize + "");
    element.setAttribute("decimal", this.decimal + "");
    element.setAttribute("width", String.valueOf(this.width));
    element.setAttribute("decimal", String.valueOf(this.decimal));
    element.setAttribute("hint", this.hint == null ? "" : this.hint);
    // The Colors element is always written, even when there are no colours, so reloading turns a
    // null list into an empty one.
    Element ele = new Element("Colors");
    if (colors != null) {
      for (ChartColor cc : colors) {
        childElement = new Element("Color");
        cc.save(childElement);
        ele.addContent(childElement);
      }
    }
    element.addContent(ele);
    // Values are joined with commas using Double's text form; for example [1, 2.5] becomes
    // "1.0,2.5". Null data is written as an empty string, which load reads back as an empty array.
    StringBuilder sb = new StringBuilder();
    if (null != this.data) {
      for (int i = 0; i < data.length; i++) {
        sb.append(data[i]);
        if (i != data.length - 1)
          sb.append(",");
      }
    }
    element.setAttribute("data", sb.toString());

    // Builds ",k1=v1,k2=v2" in the map's iteration order, then drops the leading comma. An empty
    // map gives an empty attribute, which load skips.
    String customFiled = "";
    Iterator<String> customFiledKeyIt = customFields.keySet().iterator();
    while (customFiledKeyIt.hasNext()) {
      String key = customFiledKeyIt.next();
      customFiled += "," + key + "=" + customFields.get(key);
    }
    element.setAttribute("customFields", customFiled.replaceFirst(",", ""));
  }

  /**
   * Copies this series into a target that a subclass has already constructed, so the target's maps
   * already exist. color, colors, data, label, hintFont and the inner point-attribute maps are
   * copied. HintStyle and LabelStyle objects, including hint_style, are shared between the source
   * and the copy.
   */
  protected void clone(BaseSeries chartSeries) {
    chartSeries.set3DDepth(this._3DDepth);
    chartSeries.color = this.color.clone();

    if (this.colors != null) {
      chartSeries.colors = new ArrayList<ChartColor>();
      for (ChartColor color : this.colors) {
        chartSeries.colors.add(color.clone());
      }
    }

    if (null != this.data) {
      double[] copyData = new double[this.data.length];
      System.arraycopy(this.data, 0, copyData, 0, this.data.length);
      chartSeries.data = copyData;
    }

    chartSeries.setDecimal(this.decimal);
    chartSeries.setHint(this.hint);
    chartSeries.setName(this.name);
    chartSeries.setShowValueLabel(this.showValueLabel);
    chartSeries.setID(this.ID);
    chartSeries.label = this.label == null ? null : this.label.clone();
    chartSeries.setWidth(this.width);
    chartSeries.setBorderColor(this.borderColor);
    // Entries are merged into the target's existing maps, so anything already in them is kept.
    Iterator<String> keys = this.customFields.keySet().iterator();
    while (keys.hasNext()) {
      String key = keys.next();
      chartSeries.addCustomField(key, customFields.get(key));
    }
    chartSeries.labelFormat = this.labelFormat;
    chartSeries.zoomSize = this.zoomSize;
    chartSeries.stack = this.stack;
    chartSeries.hintFont = this.hintFont == null ? null : this.hintFont.clone();
    chartSeries.hint_style = this.hint_style;
    chartSeries.labelFormatPoint.putAll(this.labelFormatPoint);
    chartSeries.hintPoint.putAll(this.hintPoint);
    chartSeries.hintSyles.putAll(this.hintSyles);
    chartSeries.labelSyles.putAll(this.labelSyles);
    chartSeries.seriesAttribute.putAll(this.seriesAttribute);
    // Each inner attribute map gets its own copy, so editing one point's attributes on the copy
    // leaves the source alone. A null inner map stays null.
    for (Integer no : this.pointAttribute.keySet()) {
      Map<String, String> attr = this.pointAttribute.get(no);
      chartSeries.pointAttribute.put(no, attr == null ? null : new HashMap<String, String>(attr));
    }
  }

  public int getBorderColor() {
    return borderColor;
  }

  public void setBorderColor(int borderColor) {
    this.borderColor = borderColor;
  }

  /**
   * Returns the live map. seriesAttribute and pointAttribute are copied by clone(BaseSeries) but
   * are not written by save.
   */
  public Map<String, String> getSeriesAttribute() {
    return seriesAttribute;
  }

  public void addSeriesAttribute(String key, String value) {
    this.seriesAttribute.put(key, value);
  }

  public Map<Integer, Map<String, String>> getPointAttribute() {
    return pointAttribute;
  }

  public void setPointAttributeByNo(int Num, Map<String, String> attr) {
    pointAttribute.put(Num, attr);
  }

  public final Animation getAnimation() {
    return animation;
  }

  public final void setAnimation(Animation animation) {
    this.animation = animation;
  }

  public String getStack() {
    return stack;
  }

  public void setStack(String stack) {
    this.stack = stack;
  }

  public HintStyle getHintStyle() {
    return hint_style;
  }

  public void setHintStyle(HintStyle hint_style) {
    this.hint_style = hint_style;
  }

  public void setHintFont(ChartFont hintFont) {
    this.hintFont = hintFont;
  }

  public ChartFont getHintFont() {
    return hintFont;
  }

}
