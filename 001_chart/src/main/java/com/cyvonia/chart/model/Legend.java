/*
 * Holds a chart legend's title, background, font, border, placement, layout and item list, and
 * saves and loads most of it through one JDOM element. Font, border, background and title each go
 * into their own child element, as does the hint text, while position, direction, columns, float
 * and size go into attributes. load finds children by name, so their order does not matter, and
 * each missing attribute or Hint child leaves its setting unchanged.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.Alternate;
import com.cyvonia.chart.common.BGColor;
import com.cyvonia.chart.common.BgColorType;
import com.cyvonia.chart.common.ChartFont;
import com.cyvonia.chart.common.ChartFontStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class Legend implements Serializable,Cloneable
{
	private static final long serialVersionUID = 1L;
	/**
	 * -1 is the starting width and height; save writes it with String.valueOf as "-1.0", which
	 * load parses back with Double.parseDouble.
	 */
	public final static double DEFAULT_SIZE = -1;
	
    /**
     * Gives the border a light grey 0xC0C0C0 and the position TopRight, and creates every
     * sub-object, so none of the object fields start null.
     */
    public Legend()
    {
        this.background = new BGColor();
        this.font = new ChartFont();
        this.border = new Border();
        this.position = Alignment.TopRight;
        this.direction = Alternate.Horizontal;
        this.hint = "";
        this.border.setColor(0xC0C0C0);
        this.title = new Title();
        this.items = new ArrayList<LegendItem>();
    }
    
    private Title title;

    public Title getTitle() 
    {
        return this.title;
    }

    public void setTitle(Title value) 
    {
        this.title = value;
    }
    
    private BGColor background;

    public BGColor getBackground() 
    {
        return this.background;
    }


    /**
     * Sets only the type and colour; setBackground(int, int) also sets the transparency.
     */
    public void setBackgroundColor(int value) 
    {
        this.background.setBgColorType(BgColorType.Custom);
        this.background.setColor(value);
    }
    
    public void setBackground(int value, int tsp) 
    {
        this.background.setBgColorType(BgColorType.Custom);
        this.background.setColor(value);
        this.background.setColorTsp( tsp);
    }

    /**
     * Calls only setColorTsp, so unlike the other background setters it does not switch the type
     * to Custom.
     */
    public void setTransparent(int value) 
    {
        this.background.setColorTsp(value);
    }
    
    private ChartFont font;
    
    public ChartFont getFont() 
    {
        return this.font;
    }
    
    public void setFont(ChartFont value) 
    {
        this.font = value;
    }

    public void setFont(String name, int size,ChartFontStyle style) 
    {
        this.font.setName(name);
        this.font.setSize(size);
        this.font.setStyle(style);
    }

    private Border border;

    public Border getBorder() 
    {
        return this.border;
    }
    
    private Alignment position;

    public Alignment getPosition() 
    {
        return this.position;
    }

    private boolean isFloat = false;
    
    public final boolean isFloat()
	{
		return this.isFloat;
	}
    
    public final void setFloat(boolean flag)
	{
    	this.isFloat = flag;
	}

    /**
     * Starts empty; addItem keeps out equal duplicates, but getItems returns the list itself, so
     * changes made through it skip that check.
     */
    private List<LegendItem> items;
    
    public List<LegendItem> getItems()
    {
        return this.items;
    }
    
    /**
     * Ignores an item equal to one already in the list, where LegendItem equality compares series
     * name, sources and text format; removeItem matches by the same equality.
     */
    public void addItem(LegendItem item)
    {
        if (this.items.contains(item))
        {
            return ;
        }
        this.items.add(item);
    }

    public void removeItem(LegendItem item)
    {
        this.items.remove(item);
    }

    

    private Alternate direction = Alternate.Horizontal;
    /**
     * Starts at 1; setColumns and load accept any integer.
     */
    private int columns = 1 ;
    private String hint = "";
    private double width = DEFAULT_SIZE;
    private double height = DEFAULT_SIZE;
    
    public Alternate getDirection()
    {
        return this.direction;
    }
    public void setDirection(Alternate value)
    {
        this.direction = value;
    }
    
    public int getColumns()
    {
        return this.columns;
    }
    
    public void setColumns(int value)
    {
        this.columns = value;
    }
    
 
    
    public void setPosition(Alignment value)
    {
        this.position = value;
    }
    
    public double getWidth() 
    {
        return this.width;
    }
    
    public void setWidth(double value) 
    {
        this.width = value;
    }

    public double getHeight() 
    {
        return this.height;
    }
    
    public void setHeight(double value) 
    {
        this.height = value;
    }

	public void load(Element element){
	    	 if (element == null)
                return;

           String s = null;
             
           s = element.getAttributeValue("position");
        	// position is stored as the alignment's integer value; a non-numeric value throws
        	// NumberFormatException.
        	if(s != null)
        		this.position = Alignment.getAlignment(Integer.parseInt(s));
           
           
             	this.background.load(element.getChild("Background"));
                
                
                
                this.font.load(element.getChild("Font"));
                
                this.border.load(element.getChild("Border"));
                
                // A Hint child replaces the hint text; without one the current hint is kept.
                Element hint = element.getChild("Hint");
                if (hint != null)
                {
                    this.hint = hint.getText();
                }
                
                this.title.load(element.getChild("Title"));
                s = element.getAttributeValue("direction");
                // direction holds the constant name that save writes with name(), turned back
                // through Alternate.valueOf.
                if (s != null)
                    this.direction = Alternate.valueOf(s);
                s = element.getAttributeValue("columns");
                if (s != null)
                    this.columns = Integer.parseInt(s);
                s = element.getAttributeValue("float");
                if (s != null)
                    this.isFloat = Boolean.parseBoolean(s);
                s = element.getAttributeValue("width");
                if (s != null)
                    this.width = Double.parseDouble(s);
                s = element.getAttributeValue("height");
                if (s != null)
                    this.height = Double.parseDouble(s);
	}
	  /**
	   * Writes the Hint, Font, Border, Background and Title children in that order, then the
	   * layout attributes; the element must not be null, since position is set on it first.
	   */
	  public void save(Element element){
		   element.setAttribute("position", String.valueOf(this.position.getValue()));
           Element hint = new Element("Hint");
           element.addContent(hint);
           hint.setText(this.hint);
          
           
           
           Element legendFont = new Element("Font");
           element.addContent(legendFont);
           this.font.save(legendFont);
          
           Element legendBorder = new Element("Border");
           element.addContent(legendBorder);
           this.border.save(legendBorder);

           Element legendBackground = new Element("Background");
           element.addContent(legendBackground);
           this.background.save(legendBackground);

           Element legendTitle = new Element("Title");
           element.addContent(legendTitle);
           this.title.save(legendTitle);
           element.setAttribute("direction", this.direction.name());
           element.setAttribute("columns", String.valueOf(this.columns));
           element.setAttribute("float", String.valueOf(this.isFloat));
           element.setAttribute("width", String.valueOf(this.width));
           element.setAttribute("height", String.valueOf(this.height));
           
          
   }

	  /**
	   * Clones background, font, border and title, copies the item list into a new ArrayList that
	   * still holds the same LegendItem objects, and copies the remaining values directly.
	   */
	  public Legend clone()
	    {
	        Legend result = new Legend();

	        result.background = this.background.clone();
	        result.font = this.font.clone();
	        result.border = this.border.clone();
	        result.setPosition(this.position);
	        result.setWidth(this.width);
	        result.setHeight(this.height);
	        result.title = this.title.clone();
	        result.items = new ArrayList<LegendItem>(this.items);
	        result.hint = this.hint;
	        result.setDirection(this.direction);
	        result.setColumns(this.columns);
	        result.setFloat(this.isFloat);
	 
	        return result;
	    }
}
