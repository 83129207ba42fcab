/*
 * Grid subtype with no state of its own; clone returns a MajorGrid carrying the copied grid
 * settings.
 */
package com.cyvonia.chart.model;

public class MajorGrid extends Grid {

	private static final long serialVersionUID = 1L;

	protected void clone(MajorGrid p_majorgrid){
    	super.clone(p_majorgrid);
    }
    
    public MajorGrid clone()
    {
        MajorGrid result = new MajorGrid();

        clone(result);
 
        return result;
    }  
}
