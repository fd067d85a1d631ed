/*
 * Holds the label and numeric column widths that RegTableRenderer.getSize measures and its redraw
 * reads back, on top of the base table info.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

/**Custom table information class for Regression model**/ 
public class RegTableInfo extends ATableInfo{
	public float mLabelWidth;
	public float mBeforeDecimalWidth;
	public float mFromDecimalWidth;
	
	@Override
	public String toString(){
		String result = super.toString();
		result += "\nLabelWidth: " + mLabelWidth;
		result += "\nBeforeDecimalWidth: " + mBeforeDecimalWidth;
		result += "\nFromDecimalWidth: " + mFromDecimalWidth;
		return result;
	}
}
