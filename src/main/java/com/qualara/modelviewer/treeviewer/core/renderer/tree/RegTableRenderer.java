/*
 * Renders a node's statistics as a table of label and value rows, with each value split at its
 * decimal separator so the columns line up. The constructor loads the localized labels and builds
 * one DecimalFormat per statistic from the root node's values. getSize reads the display toggles
 * into fields and measures the widest label and the widest parts before and from the decimal. It
 * stores these widths in the RegTableInfo and returns the table size. redraw reuses those widths
 * and toggle fields, so getSize must have run for the same table info first.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.common.util.ViewerUtil;
import com.qualara.modelviewer.treeviewer.core.common.LabelFormatter;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeCustomSettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.IRegInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.vis.processors.GraphicsProcessor;
import com.qualara.vis.util.DoubleDimension2D;
import com.qualara.vis.util.TextContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.text.DecimalFormat;

class RegTableRenderer extends ATableRenderer{
	

	/**
	 * The labels are loaded once from the resource bundle.
	 */
	private String mNLabel;
	private String mPercentageLabel;
	private String mPredictedLabel;	
	private String mMeanLabel;
	private String mStdDevLabel;
	private String mEffectLabel;

	/**
	 * The toggles are refreshed from the custom settings on each getSize and
	 * isAnyInfiniteOrNaNValue call. redraw reads them without refreshing, so it shows the rows
	 * chosen at the most recent of those calls.
	 */
	private boolean mShowMean;
	private boolean mShowStdDev;
	private boolean mShowEffect;
	
	/**
	 * A default-constructed format is kept when the root lacks the matching value.
	 */
	private DecimalFormat mDecimalFormatPredicted = new DecimalFormat();
	private DecimalFormat mDecimalFormatMean = new DecimalFormat();
	private DecimalFormat mDecimalFormatStdDev = new DecimalFormat();
	private DecimalFormat mDecimalFormatEffect = new DecimalFormat();

	/**
	 * Built from the display font and locale and used for most measuring, although getSize
	 * measures the two numeric column widths with its frc argument.
	 */
	private FontRenderContext mFrc;
	
	RegTableRenderer(ITreeModel treeModel, TreeDisplaySettings treeDisplaySettings){
		super(treeModel, treeDisplaySettings);
		
		mNLabel = TVUtil.getString(mResourceBundle, "IDS_N");
		mPercentageLabel = TVUtil.getString(mResourceBundle, "IDS_PERCENT");
		mPredictedLabel = TVUtil.getString(mResourceBundle, "IDS_REG_PREDICTED");
		mMeanLabel = TVUtil.getString(mResourceBundle, "IDS_REG_MEAN");
		mStdDevLabel = TVUtil.getString(mResourceBundle, "IDS_REG_STDDEV");
		mEffectLabel = TVUtil.getString(mResourceBundle, "IDS_REG_EFFECT");
		
		// The formats come from the root's values once and are shared by every node. The root's
		// RegInfo is read without a null check, so the root must carry one.
		ITreeNode rootNode = treeModel.getRoot();
		IRegInfo regInfo = rootNode.getRegInfo(); 
		if(rootNode.getPredicted() != null)
		    mDecimalFormatPredicted = ViewerUtil.getDecimalFormat(mTreeDisplaySettings.getPrecisionPredicted(), rootNode.getPredicted(), treeDisplaySettings.getNumericLocale());
		
		if(regInfo.getMean() != null)
		    mDecimalFormatMean = ViewerUtil.getDecimalFormat(mTreeDisplaySettings.getPrecisionMean(), regInfo.getMean(), treeDisplaySettings.getNumericLocale());
		
		if(regInfo.getStdDev()!=null)
		    mDecimalFormatStdDev = ViewerUtil.getDecimalFormat(mTreeDisplaySettings.getPrecisionStdDev(), regInfo.getStdDev(), treeDisplaySettings.getNumericLocale());
		
		// check if root has children
		ITreeNode childNode = rootNode.getChild(0);
		// The effect format is taken from the first child's effect. A root without a child uses
		// its mean instead, which matches getSize using the mean for a missing effect.
		if(childNode != null){
			IRegInfo childRegInfo = childNode.getRegInfo();
			if(childRegInfo != null){
				if(childRegInfo.getEffect()!=null)
				    mDecimalFormatEffect = ViewerUtil.getDecimalFormat(mTreeDisplaySettings.getPrecisionEffect(), childRegInfo.getEffect(), treeDisplaySettings.getNumericLocale());
			}
		}else {
			if(regInfo.getMean()!=null)
			    mDecimalFormatEffect = ViewerUtil.getDecimalFormat(mTreeDisplaySettings.getPrecisionEffect(), regInfo.getMean(), treeDisplaySettings.getNumericLocale());
		}

		mFrc = new TextContext(treeDisplaySettings.getFont(), treeDisplaySettings.getLocale()).getFontRenderContext();

	}

	@Override
	public Dimension getSize(ITreeNode node, ATableInfo tableInfo, Font font, FontRenderContext frc) {
		
		if(node == null || tableInfo == null || font == null)
			throw new TreeRendererException("getSize()",null);

		DoubleDimension2D graphSize = new DoubleDimension2D(0, 0);
		
		// A table info of another type fails in this cast with ClassCastException.
		RegTableInfo regTableInfo = (RegTableInfo)tableInfo;
		if(regTableInfo == null)
			throw new TreeRendererException("getSize()",null);
		
		TreeCustomSettings customSettings = (TreeCustomSettings)mTreeDisplaySettings.getCustomSettings();
		// The toggles are stored in fields because redraw relies on them later.
		mShowMean = customSettings.getMeanDisplayState();
		mShowStdDev = customSettings.getStdDevDisplayState();
		mShowEffect = customSettings.getEffectDisplayState();
		// The row height is the line height of the margin string, and the margin width is twice
		// that string's width.
		regTableInfo.mRowHeight = font.getLineMetrics(mMargin, mFrc).getHeight();
		double marginWidth = 2*TVUtil.stringWidth(font, mMargin, mFrc);
		regTableInfo.mMarginWidth = (float)marginWidth;
		
		//get label (N, %, Predicted, Mean, StdDev, Effect) max width
		String labelWidest = new String();
		// Starting from an empty string, each call keeps the wider candidate, and optional labels
		// only compete when their row is shown.
		labelWidest = TVUtil.findWiderString(labelWidest, mNLabel, font, mFrc);
		labelWidest = TVUtil.findWiderString(labelWidest, mPercentageLabel, font, mFrc);
		labelWidest = TVUtil.findWiderString(labelWidest, mPredictedLabel, font, mFrc);

		if(mShowMean)
			labelWidest = TVUtil.findWiderString(labelWidest, mMeanLabel, font, mFrc);
		if(mShowStdDev)
			labelWidest = TVUtil.findWiderString(labelWidest, mStdDevLabel, font, mFrc);
		if(mShowEffect)
			labelWidest = TVUtil.findWiderString(labelWidest, mEffectLabel, font, mFrc);
		if(labelWidest == null)
			throw new TreeRendererException("getSize()", null);
		
		regTableInfo.mLabelWidth = TVUtil.stringWidth(font, labelWidest, mFrc);
		
		//get the widest value parts before and from the decimal separator
		String beforeDecimalWidest = "";
		String fromDecimalWidest = "";
		
		// N is measured whether or not its row is shown, so it can still widen the numeric
		// columns.
		Double node_size = node.getNodeSize();
		String node_size_string = null;

		if(node_size != null){
			if(node_size.isInfinite())
				node_size_string = formatInfinite(node_size);				
			else
				node_size_string = ViewerUtil.getFormattedString(node_size, mTreeDisplaySettings.getPrecisionCount(),mTreeDisplaySettings.getNumericLocale());
			
			beforeDecimalWidest = TVUtil.findWiderString(beforeDecimalWidest,
														 TVUtil.getBeforeDecimal(node_size_string,mTreeDisplaySettings.getNumericLocale()), font, mFrc);
			fromDecimalWidest = TVUtil.findWiderString(fromDecimalWidest,
													   TVUtil.getFromDecimal(node_size_string,mTreeDisplaySettings.getNumericLocale()), font, mFrc);
		}
		
		Double percentage_node_size = node.getPercentageNodeSize();
		String percentage_node_size_string = null;
		
		if(percentage_node_size != null)
		{
		    if(percentage_node_size.isInfinite())
		    	percentage_node_size_string = formatInfinite(percentage_node_size);

		    else if(percentage_node_size.isNaN())
			    percentage_node_size_string = mNaNLabel;
		    else
			percentage_node_size_string = ViewerUtil.getFormattedString(percentage_node_size, mTreeDisplaySettings.getPrecisionPercent(),mTreeDisplaySettings.getNumericLocale());
			
		    beforeDecimalWidest = TVUtil.findWiderString(beforeDecimalWidest, 
		    		                                 TVUtil.getBeforeDecimal(percentage_node_size_string,mTreeDisplaySettings.getNumericLocale()), font, mFrc);
		    fromDecimalWidest = TVUtil.findWiderString(fromDecimalWidest, 
		    		                                   TVUtil.getFromDecimal(percentage_node_size_string,mTreeDisplaySettings.getNumericLocale()), font, mFrc);
		}
		
		IRegInfo regInfo = node.getRegInfo();
		Double predicted_node_size = node.getPredicted();

		if(predicted_node_size != null)
		{
			 String predicted_node_size_string = null; 
			 // formatStatistics may return a currency-formatted string, and that text is what gets
			 // measured.
			 predicted_node_size_string = formatStatistics(predicted_node_size, mDecimalFormatPredicted);

			 beforeDecimalWidest = TVUtil.findWiderString(beforeDecimalWidest, 
					                                      TVUtil.getBeforeDecimal(predicted_node_size_string,mTreeDisplaySettings.getNumericLocale()), font, mFrc);
			 fromDecimalWidest = TVUtil.findWiderString(fromDecimalWidest, 
					                                    TVUtil.getFromDecimal(predicted_node_size_string,mTreeDisplaySettings.getNumericLocale()), font, mFrc);
		}
				
		if(regInfo != null)
		{
			Double mean = regInfo.getMean();
			if(mShowMean && mean != null)
			{
				String mean_string = null;
			    mean_string = formatStatistics(mean, mDecimalFormatMean);

			    beforeDecimalWidest = TVUtil.findWiderString(beforeDecimalWidest, 
					                                         TVUtil.getBeforeDecimal(mean_string,mTreeDisplaySettings.getNumericLocale()), font, mFrc);
			    fromDecimalWidest = TVUtil.findWiderString(fromDecimalWidest, 
					                                       TVUtil.getFromDecimal(mean_string,mTreeDisplaySettings.getNumericLocale()), font, mFrc);
			}
			
			Double stdDev = regInfo.getStdDev();
			if(mShowStdDev && stdDev != null)
			{
				String stdDev_string = null;
			    stdDev_string = formatStatistics(stdDev, mDecimalFormatStdDev);

			    beforeDecimalWidest = TVUtil.findWiderString(beforeDecimalWidest, 
					                                         TVUtil.getBeforeDecimal(stdDev_string,mTreeDisplaySettings.getNumericLocale()), font, mFrc);
			    fromDecimalWidest = TVUtil.findWiderString(fromDecimalWidest, 
					                                       TVUtil.getFromDecimal(stdDev_string,mTreeDisplaySettings.getNumericLocale()), font, mFrc);
			}
			
			Double effect = regInfo.getEffect();
			// A missing effect is measured using the mean's text in its place.
			if(mShowEffect && (effect != null || mean != null))
			{
				if(effect == null) effect = mean;
				
				String effect_string = null;
				effect_string = formatStatistics(effect, mDecimalFormatEffect);
				
				beforeDecimalWidest = TVUtil.findWiderString(beforeDecimalWidest, 
						                                     TVUtil.getBeforeDecimal(effect_string,mTreeDisplaySettings.getNumericLocale()), font, mFrc);
				fromDecimalWidest = TVUtil.findWiderString(fromDecimalWidest, 
						                                   TVUtil.getFromDecimal(effect_string,mTreeDisplaySettings.getNumericLocale()), font, mFrc);
			}	
		}
		
		regTableInfo.mBeforeDecimalWidth = TVUtil.stringWidth(font, beforeDecimalWidest, frc);
		regTableInfo.mFromDecimalWidth = TVUtil.stringWidth(font, fromDecimalWidest, frc);

		// The layout is left margin, margin, label, margin, integer column, fraction column,
		// margin, right margin. For example, margins of 2, a marginWidth of 6, a label of 40, a
		// before-width of 20 and a from-width of 15 give 97.
		double width = getLeftMargin() + regTableInfo.mMarginWidth +
						   regTableInfo.mLabelWidth + regTableInfo.mMarginWidth +
						   regTableInfo.mBeforeDecimalWidth + 
						   regTableInfo.mFromDecimalWidth +
						   regTableInfo.mMarginWidth + getRightMargin();
		
		// Height = Top margin + every statistics heights (default: Predicted, %) + Bottom margin
		float height = getTopMargin();
		boolean bShowRecordCount = customSettings.getNodeDisplayItems().getRecordCountDisplayState();
		// The N row only adds height when the record count is shown.
		if(bShowRecordCount) 
		    height += regTableInfo.mRowHeight;

		height += (2 * regTableInfo.mRowHeight);  // heights (%, Predicted)

		if(mShowMean) 
			height += regTableInfo.mRowHeight;
		if(mShowStdDev) 
			height += regTableInfo.mRowHeight;
		if(mShowEffect) 
			height += regTableInfo.mRowHeight;
		
		// Adding the descent of sample text leaves room below the last row's baseline.
		height += font.getLineMetrics("ABC", mFrc).getDescent();
		height += getBottomMargin();

		graphSize.setSize(width, height);
		
		// Both dimensions are truncated to whole pixels.
		return new Dimension((int)graphSize.getWidth(), (int)graphSize.getHeight());
	}

	@Override
	public void redraw(ITreeNode node, ATableInfo tableInfo, Point point,
					   GraphicsProcessor gp) {
		
		if(node == null || tableInfo == null || point == null || gp == null)
			throw new TreeRendererException("redraw()",null);
		
		RegTableInfo regTableInfo = (RegTableInfo)tableInfo;
		
		// The current font is used for measuring, and the current colour is saved so it can be
		// restored at the end.
		Font original_font = gp.getFont();
		Color original_paint = gp.getColor();		
		gp.setPaint(mTreeDisplaySettings.getInteriorNodeTextColor(node.getId()));	

		// x starts the label column, x2 starts the integer column, and x3 is the decimal point
		// where fractional halves begin.
		float x = (float)point.x + getLeftMargin() + regTableInfo.mMarginWidth;
		float x2 = x + regTableInfo.mLabelWidth + regTableInfo.mMarginWidth;
		float x3 = x2 + regTableInfo.mBeforeDecimalWidth;
		float label_x = x;

		LineMetrics lineMetrics = original_font.getLineMetrics("ABC", mFrc);
		// The first baseline sits one font ascent below the top margin.
		float y = (float)point.y + getTopMargin() + lineMetrics.getAscent();

		IRegInfo regInfo = node.getRegInfo();
		
		// Rows go in the order mean, std dev, effect, N, percent, predicted. A shown row always
		// draws its label and advances y, even when its value is missing.
		if(mShowMean) {
			gp.drawString(mMeanLabel, label_x, y);
			Double mean = null;
			if(regInfo != null)
				mean = regInfo.getMean();
			if(mean != null){
				String mean_string = formatStatistics(mean, mDecimalFormatMean);
				String beforeDecimal = TVUtil.getBeforeDecimal(mean_string,mTreeDisplaySettings.getNumericLocale());
				// The integer half ends at x3. For example, with x3 at 100 and "123" 18 wide,
				// drawing starts at 82.
				gp.drawString(beforeDecimal, x2+regTableInfo.mBeforeDecimalWidth-TVUtil.stringWidth(original_font, beforeDecimal, mFrc), y);
				gp.drawString(TVUtil.getFromDecimal(mean_string,mTreeDisplaySettings.getNumericLocale()), x3, y);					
			}
			y += regTableInfo.mRowHeight;
		}		
		if(mShowStdDev){
			gp.drawString(mStdDevLabel, label_x, y);
			Double stdDev = null;
			if(regInfo != null)
				stdDev = regInfo.getStdDev();
			if(stdDev != null){
				String stdDev_string = formatStatistics(stdDev, mDecimalFormatStdDev);
				String beforeDecimal = TVUtil.getBeforeDecimal(stdDev_string,mTreeDisplaySettings.getNumericLocale());
				gp.drawString(beforeDecimal, x2+regTableInfo.mBeforeDecimalWidth-TVUtil.stringWidth(original_font, beforeDecimal, mFrc), y);
				gp.drawString(TVUtil.getFromDecimal(stdDev_string,mTreeDisplaySettings.getNumericLocale()), x3, y);
			}
			y += regTableInfo.mRowHeight;
		}		
		if(mShowEffect){
			gp.drawString(mEffectLabel, label_x, y);
			Double effect = null;
			if(regInfo != null)
				effect = regInfo.getEffect();
			// Here a missing effect leaves the value blank; the mean is not used in its place.
			if(effect != null){
				String effect_string = formatStatistics(effect, mDecimalFormatEffect);
				String beforeDecimal = TVUtil.getBeforeDecimal(effect_string,mTreeDisplaySettings.getNumericLocale());
				gp.drawString(beforeDecimal, x2+regTableInfo.mBeforeDecimalWidth-TVUtil.stringWidth(original_font, beforeDecimal, mFrc), y);
				gp.drawString(TVUtil.getFromDecimal(effect_string,mTreeDisplaySettings.getNumericLocale()), x3, y);
			}
			y += regTableInfo.mRowHeight;
		}
		
		boolean bShowRecordCount = mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems().getRecordCountDisplayState();
		if(bShowRecordCount)
		{
		    gp.drawString(mNLabel, label_x, y);
		    Double node_size = node.getNodeSize();
		    String node_size_string = null;
		    if(node_size != null){
		    	if(node_size.isInfinite())
		    		node_size_string = formatInfinite(node_size);		    		
		    	else
		    		node_size_string = ViewerUtil.getFormattedString(node_size, mTreeDisplaySettings.getPrecisionCount(), mTreeDisplaySettings.getNumericLocale());
		    	String beforeDecimal = TVUtil.getBeforeDecimal(node_size_string,mTreeDisplaySettings.getNumericLocale());
		    	gp.drawString(beforeDecimal, x2+regTableInfo.mBeforeDecimalWidth-TVUtil.stringWidth(original_font, beforeDecimal, mFrc), y);
		    	gp.drawString(TVUtil.getFromDecimal(node_size_string,mTreeDisplaySettings.getNumericLocale()), x3, y);
		    }
		    y += regTableInfo.mRowHeight;
		}
		// The percent and predicted rows are always drawn.
		gp.drawString(mPercentageLabel, label_x, y);
		Double percentage_node_size = node.getPercentageNodeSize();
		String percentage_node_size_string = null;
		if(percentage_node_size != null){
			if(percentage_node_size.isInfinite()){
				percentage_node_size_string = formatInfinite(percentage_node_size);
			}else if(percentage_node_size.isNaN()){
				percentage_node_size_string = mNaNLabel;
			}else{
				percentage_node_size_string = ViewerUtil.getFormattedString(percentage_node_size, mTreeDisplaySettings.getPrecisionPercent(),mTreeDisplaySettings.getNumericLocale());
			}
			String beforeDecimal = TVUtil.getBeforeDecimal(percentage_node_size_string,mTreeDisplaySettings.getNumericLocale());
			gp.drawString(beforeDecimal, x2+regTableInfo.mBeforeDecimalWidth-TVUtil.stringWidth(original_font, beforeDecimal, mFrc), y);
    		gp.drawString(TVUtil.getFromDecimal(percentage_node_size_string,mTreeDisplaySettings.getNumericLocale()), x3, y);
		}

		y = y + regTableInfo.mRowHeight;
		gp.drawString(mPredictedLabel, label_x, y);
		Double predicted_node_size = node.getPredicted();

		if(predicted_node_size != null)
		{
			String predicted_node_size_string = formatStatistics(predicted_node_size, mDecimalFormatPredicted);
			String beforeDecimal = TVUtil.getBeforeDecimal(predicted_node_size_string,mTreeDisplaySettings.getNumericLocale());
			gp.drawString(beforeDecimal, x2+regTableInfo.mBeforeDecimalWidth-TVUtil.stringWidth(original_font, beforeDecimal, mFrc), y);
    		gp.drawString(TVUtil.getFromDecimal(predicted_node_size_string,mTreeDisplaySettings.getNumericLocale()), x3, y);
		}

		// Only the colour is restored, since the font is never changed.
		gp.setPaint(original_paint);
	}

	/**
	 * Returns true as soon as a checked value is infinite or NaN. N, percent and predicted are
	 * always checked, mean and std dev only when shown, and effect never. As a side effect it
	 * refreshes the toggle fields that redraw reads.
	 */
	@Override
	public boolean isAnyInfiniteOrNaNValue(ITreeNode intNode)
	{
	    if(intNode == null)
	    	throw new TreeRendererException("isAnyInfiniteValue()", null);
	    
	    TreeCustomSettings customSettings = (TreeCustomSettings)mTreeDisplaySettings.getCustomSettings();
	    IRegInfo intNodeRegInfo = intNode.getRegInfo();

	    mShowMean = customSettings.getMeanDisplayState();
	    mShowStdDev = customSettings.getStdDevDisplayState();
	    mShowEffect = customSettings.getEffectDisplayState();
	
	    // N
	    Double intNodeSize = intNode.getNodeSize();
	    if(intNodeSize != null)
	    {
	    	if(intNodeSize.isInfinite() || intNodeSize.isNaN())
	    		return true;
	    }
	    // Percentage: is always displayed
	    Double intNodePercentageSize = intNode.getPercentageNodeSize();
	    if(intNodePercentageSize != null)
	    {
	    	if(intNodePercentageSize.isInfinite() || intNodePercentageSize.isNaN())
	    		return true;
	    }
	    // Predicted: is always displayed
	    Double intNodePredicted = intNode.getPredicted();
	    if(intNodePredicted != null)
	    {
	    	if(intNodePredicted.isInfinite() || intNodePredicted.isNaN())
	    		return true;
	    }
	    // Mean: displayed only if mShowMean is true
	    Double intNodeMean = (intNodeRegInfo != null) ? intNodeRegInfo.getMean() : null; 
	    if(mShowMean && intNodeMean != null)
	    {
	    	if(intNodeMean.isInfinite() || intNodeMean.isNaN())
	    		return true;
	    }
	    // Std.Dev: displayed only if mShowStdDev is true
	    Double intNodeStdDev = (intNodeRegInfo != null) ? intNodeRegInfo.getStdDev() : null;
	    if(mShowStdDev && intNodeStdDev != null)
	    {
	    	if(intNodeStdDev.isInfinite()  || intNodeStdDev.isNaN() )
	    		return true;
	    }
	    return false;
	}

	/**
	 * An infinite value uses formatInfinite and NaN uses the NaN label. Any other value first
	 * tries the currency formatting for the model target's name and falls back to the
	 * DecimalFormat when that returns null. A null value gives an empty string.
	 */
	private String formatStatistics(Double value,
			DecimalFormat decimalFormat) {
		String result = new String();
		if (value != null) {
			if (value.isInfinite()) {
				result = formatInfinite(value);
			} else if (value.isNaN()) {
				result = mNaNLabel;
			} else {
				String target_name = mTreeModel.getMetadata().getTarget().getName();
				String formattedStr = LabelFormatter.formatCurrency(value, mTreeDisplaySettings, target_name);
				if(formattedStr == null)
					result = ViewerUtil.getFormattedStringWithDecimalFormat(value, decimalFormat);
				else
					result = formattedStr;
			}
		} else {
			result = new String();
		}
		return result;
	}
}
