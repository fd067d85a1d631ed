package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.common.LabelFormatter;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems;
import com.qualara.modelviewer.treeviewer.core.external.IRenderer;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.util.StringWrapperHelper;
import com.qualara.vis.processors.GraphicsProcessor;
import com.qualara.vis.util.TextContext;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.ResourceBundle;

public class LegendTableRenderer extends ANodeElementRenderer implements IRenderer  {
	//////////////////////////////////////////////////////////////////////////////////
	//	Data Members
	//////////////////////////////////////////////////////////////////////////////////
	float       mRowHeight;
	int         mMarginWidth; // margin to left of category label and right of cat. label
	float       mSwatchWidth;
	float       mCategoryWidth;	  // If wrapping on category labels then set to widest line. 
	String      mMargin;
	Dimension   mSize;
	private final double MULTIPLICATION_FACTOR = 1.5; // amount to multiply left and right margins by

	boolean mLegendWrappingFromTreeRenderer = false;  // Check to see if wrapping is from tree renderer (new way),
													  // otherwise (stand-alone legend table) use old way.

	private HashMap mCategoryLabelsWrapped = new HashMap();

	/**
	 * These labels are static, so each instance built with the first constructor overwrites them
	 * for every instance; the constructor taking a map leaves them as they were.
	 */
	public  static String mCategoryLabel;
	public  static String mCategoryCountLabel;
	public  static String mTotalLabel;
	public  static String mPercentageLabel;
	protected String mInfiniteLabel;
	protected String mNegativeInfiniteLabel;
	protected String mNaNLabel;
    //////////////////////////////////////////////////////////////////////////////////
    //	Constructor
	//////////////////////////////////////////////////////////////////////////////////
	public LegendTableRenderer( ITreeModel treeModel, TreeDisplaySettings properties ) {
		super( treeModel, properties );
		
        // Top and bottom margins are half a unit high; left and right are a full unit wide.
        super.setTopMargin( properties.getUnitHeight() / 2.0f );
        super.setBottomMargin( properties.getUnitHeight() / 2.0f );
        super.setLeftMargin( properties.getUnitWidth() );
        super.setRightMargin( properties.getUnitWidth() );

		// Used only to measure margin width and row height. The first constructor replaces it with
		// the bundle value, the other keeps a single space.
		mMargin = " ";
		ResourceBundle bundle  = mTreeDisplaySettings.getBundle();
		mCategoryLabel      = TVUtil.getString( bundle, "IDS_CLS_CATEGORY" );
		mCategoryCountLabel = TVUtil.getString( bundle, "IDS_N" );
		mTotalLabel         = TVUtil.getString( bundle, "IDS_CLS_TOTAL" );
		mPercentageLabel    = TVUtil.getString( bundle, "IDS_PERCENT" );
		mInfiniteLabel = TVUtil.getString( bundle, "IDS_POSITIVE_INFINITY" );
		mNegativeInfiniteLabel = TVUtil.getString( bundle, "IDS_NEGATIVE_INFINITY" );
		mMargin = TVUtil.getString( bundle, "IDS_LR_MARGIN" );
		mNaNLabel = TVUtil.getString( bundle, "IDS_NAN" );
		mLegendWrappingFromTreeRenderer = false; // Assume this legend table is not being drawn in
												 // conjunction with a decision tree (in which case it uses
												 // the wrapping that was calculated for the largest cat.
												 // (The "old" way and how stand alone (non decision tree)
												 // legend tables calculate wrapping).
	}

	/**
	 * Stores the caller's map itself, not a copy, so wrapped labels computed later in
	 * calculateLegendSize are written into the caller's map. The infinity and NaN labels are not
	 * loaded here, so formatInfinite returns null on instances built this way.
	 */
	public LegendTableRenderer( ITreeModel treeModel, TreeDisplaySettings properties, HashMap hMap ) {
		super( treeModel, properties );
		this.mCategoryLabelsWrapped = hMap;
        super.setTopMargin( properties.getUnitHeight() / 2.0f );
        super.setBottomMargin( properties.getUnitHeight() / 2.0f );
        super.setLeftMargin( properties.getUnitWidth() );
        super.setRightMargin( properties.getUnitWidth() );

		mMargin = " ";
		mLegendWrappingFromTreeRenderer = true; // This legend table is drawn in conjunction with a
												 // decision tree and uses the wrapped category labels
												 // calculated by the tree renderer.
	}

    //////////////////////////////////////////////////////////////////////////////////
    //	Public functions
	//////////////////////////////////////////////////////////////////////////////////
	/**
	 * Calculate the necessary information to render the legend table.
	 * @param defaultFont
	 * @return Dimension
	 */
	public Dimension calculateLegendSize( Font defaultFont ) {

		FontRenderContext frc = new TextContext( defaultFont, mTreeDisplaySettings.getLocale() ).getFontRenderContext( );

       // Initialize the Dimension
       mSize = new Dimension( );

		INodeDisplayItems nodeSettings = mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems();

       // If classification and showing legend (display state 3 means no legend),
		if( mTreeModel.getStatistics().isClassification() &&
            nodeSettings.getNodeIdDisplayState() != INodeDisplayItems.TV_NODEID_ONLY )
		{
			// Set up the margin, row height and width of the color swatch
			mMarginWidth = (int)( defaultFont.getStringBounds( mMargin, frc ).getWidth() * MULTIPLICATION_FACTOR);
			// Every row, wrapped line or not, is one line of the margin string high.
			mRowHeight   = defaultFont.getLineMetrics( mMargin, frc ).getHeight();
			// Half the row height. The fill below uses this for height and mRowHeight / 2 for
			// width, so the swatch is square.
			mSwatchWidth = mRowHeight / 2;

			// Find the category set
			String[] categorySet = mTreeModel.getMetadata().getTarget().getValidValueNames(
                    mTreeDisplaySettings.getCustomSettings().getSortOrderTargetCategories() );

			// Get the widest category label
			if( mTreeDisplaySettings.getCustomSettings().getCategoryLabelWrapping() ) {
				// Wrapping
				// Get wrapped labels if legend not being called from tree renderer.
				if (!(mLegendWrappingFromTreeRenderer) || (mTreeDisplaySettings.getViewType() == ITreeDisplaySettings.TV_GRAPH)){
					for(int i=0; i< categorySet.length; i++) {
						String [] categoryLabelWrapped = StringWrapperHelper.textToWrappedLines( LabelFormatter.getValueLabel( mTreeDisplaySettings, mTreeModel.getMetadata().getTarget(), categorySet[i] ),
								                                                             mTreeDisplaySettings.getLegendFont(),
								                                                             mTreeDisplaySettings.getCustomSettings().getCategoryLabelWrappingMaxWidth(),
								                                                             mTreeDisplaySettings.getLocale(),
								                                                             frc );
						// Entries are keyed by the raw category name, which is what redraw looks
						// up. Entries for other names stay in the map and still count toward width
						// and line totals.
						mCategoryLabelsWrapped.put(categorySet[i], categoryLabelWrapped);
					}
				}

				// Calculate the category width and category label width (stand alone legend).
				mCategoryWidth =  calculateCategoryWidth(defaultFont, frc);

				//[optional left margin][color swatch][margin][cat. label][optional right margin]
				mSize.width = (int) ( getLeftMargin() + mMarginWidth + mSwatchWidth + mMarginWidth + mCategoryWidth + mMarginWidth + getRightMargin() );
			}else {
				// No wrapping
                String result = TVUtil.findWiderString("", findBiggestCatLbl( mTreeModel.getMetadata().getTarget().getValidValueNames(
                        mTreeDisplaySettings.getCustomSettings().getSortOrderTargetCategories() ), defaultFont, frc ), defaultFont, frc );
				// Without a widest label the width cannot be computed, so sizing fails.
				if (!(result == null)){
					mCategoryWidth = TVUtil.stringWidth(defaultFont, result, frc);
					//[optional left margin][color swatch][margin][cat. label][optional right margin]
					mSize.width = (int) ( getLeftMargin() + mMarginWidth + mSwatchWidth + mMarginWidth + mCategoryWidth + mMarginWidth + getRightMargin() );
				}else
					throw new TreeRendererException( "getSize()", null );
			}

			// Calculate height
			if( mTreeDisplaySettings.getCustomSettings().getCategoryLabelWrapping() ) {
				// Height uses the total wrapped line count, not the category count. Example: three
				// categories wrapping to 1, 2 and 1 lines give 4 rows.
				int numberCategoryLines = calculateCategoryNumberLines();

				//[optional top margin][category rows][optional bottom margin]
				mSize.height = (int) ( getTopMargin() + mRowHeight * (numberCategoryLines ) + getBottomMargin() );
			}else {
				//[optional top margin][category rows][optional bottom margin]
				mSize.height = (int) ( getTopMargin() + mRowHeight * (categorySet.length) + getBottomMargin() );
			}
		}

		// Stays 0 by 0 when the model is not a classification or the legend is hidden.
		return( mSize );
	}

	/**
	 *  Calculate the width of the widest category label(s) line.
	 *
	 * @param defaultFont
	 * @param frc
	 * @return int  width of widest category label(s) line.
	 */
	private int calculateCategoryWidth(Font defaultFont, FontRenderContext frc){
		int width = 0;
		int biggestWidth = 0;
		String [] categoryWrappedLabels;

		// Walks every stored entry, not only the current categories, and measures in the font
		// passed in, which may differ from the legend font used for wrapping.
		Object categoryLabels[] =   mCategoryLabelsWrapped.values().toArray();
		for(int i=0; i<categoryLabels.length; i++){
			categoryWrappedLabels = (String []) categoryLabels[i];
			for(int j=0; j<categoryWrappedLabels.length; j++){
				width = (int) ( TVUtil.stringWidth(defaultFont, categoryWrappedLabels[j], frc));
				if (width > biggestWidth)
					biggestWidth = width;
			}
		}
		return biggestWidth;
	}

	/**
	 *  Counts the total number of wrapped category label lines.
	 *
	 * @return int
	 */
	public int calculateCategoryNumberLines(){
		int numberLines = 0;
		String [] categoryWrappedLabels;
		Object categoryLabels[] =   mCategoryLabelsWrapped.values().toArray();
		for(int i=0; i<categoryLabels.length; i++){
			categoryWrappedLabels = (String []) categoryLabels[i];
			for(int j=0; j<categoryWrappedLabels.length; j++){
				numberLines++;
			}
		}
		return numberLines;
	}

	/**
	 *  Returns the size of the displayed legend.
	 *
	 * @return Dimension
	 */
	public Dimension getLegendSize( ) {
		// If something was rendered return the size else null
		return( mSize );
	}

	/**
	 * Draws the legend table onto the specified GraphicsProcessor.
	 */
	public void redraw( GraphicsProcessor graphicsProcessor ) {
		if( graphicsProcessor != null ) {
			// Init the start point to the top left corner of the panel
			Point startPoint = new Point( 0, 0 );

			// Redraw at the correct location on the panel
			redraw( startPoint, graphicsProcessor );
		}
		else
			throw new TreeRendererException( "redraw()", null );
	}

	/**
	 * Draws the legend table onto the specified GraphicsProcessor offset for the top left corner of the the starting location.
	 */
	public void redraw( Point startPoint, GraphicsProcessor graphicsProcessor ) {
        // Nothing to draw if the legend display is set to none (display state 3).
       INodeDisplayItems nodeSettings = mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems();
       // Returns before the null checks, so null arguments are accepted when the legend is hidden.
       if( nodeSettings.getNodeIdDisplayState() == INodeDisplayItems.TV_NODEID_ONLY )
           return;

		// Make sure origin point and graphicsProcessor is non null else throw excpetion.
		if( startPoint == null || graphicsProcessor == null )
			throw new TreeRendererException( "redraw()", null );

		// Init local varibales
		Font   defaultFont = graphicsProcessor.getFont( );
		Font legendFont = mTreeDisplaySettings.getLegendFont();
		int startX;

		graphicsProcessor.setFont( legendFont );
		// Must follow setFont so margins, row height and widths are measured in the legend font.
		// It also rebuilds mSize, which the border below uses.
		calculateLegendSize(graphicsProcessor.getFont( ) );

		IMetadata metaData        = mTreeModel.getMetadata();

		// Update the X offset for the left margin spacing for the color block
		startX = (int) ( startPoint.x + getLeftMargin( ) );
 
		// Position the color swatch
		int colSwatchX = startX + mMarginWidth;

		// Position the category labels
		int colLabelX = (int)( colSwatchX + mMarginWidth + mSwatchWidth );

		// Positions Y at the midpoint of the first row's label.  This is used for both
		// label and field values.
		int  startY = (int) ( startPoint.y + getTopMargin() + legendFont.getSize() );

       	// Save the current drawing color
		Color  previousGraphicsColor = graphicsProcessor.getColor();

		// Draw border if propery set.  This means draw background color, draw dashed border.
		int rootId = mTreeModel.getRoot().getId();
		if( mTreeDisplaySettings.getDrawLegendBorder()) {
			// Draw the background rect using the Node Background color...
			graphicsProcessor.setPaint( mTreeDisplaySettings.getNodeBkndPaint(rootId) );
			// mSize comes from the calculateLegendSize call above, so the background covers the
			// whole computed area including margins.
			graphicsProcessor.fill( new Rectangle2D.Double( startPoint.x , startPoint.y , mSize.width, mSize.height ));

			// Draw the dashed border
			// Create a dashed stroke using the same line width as the border...
			float dash[] = { 5.0f };
			BasicStroke basicStroke = mTreeDisplaySettings.getBasicStroke(rootId);
			BasicStroke pathStroke = new BasicStroke( basicStroke.getLineWidth(),
                                                      BasicStroke.CAP_SQUARE,
                                                      BasicStroke.JOIN_MITER, 10.0f,
                                                      dash,//dash array
                                                      0.0f);//dash start point

			// Set to new stroke
			graphicsProcessor.setStroke( pathStroke );

			// Draw the dashed border...
			graphicsProcessor.setPaint( mTreeDisplaySettings.getNodeBorderColor(rootId) );
			graphicsProcessor.draw( new Rectangle2D.Double(startPoint.x , startPoint.y , mSize.width, mSize.height) );

			// Reset to the saved stroke
			BasicStroke stroke = new BasicStroke(1);
			// Leaves a plain width-1 stroke, whatever stroke was set before the border.
			graphicsProcessor.setStroke( stroke );
		}

		// Interior text color used for the category labels
		Color interiorNodeTextColor = mTreeDisplaySettings.getInteriorNodeTextColor(rootId);

		// Find the category set
        String[] categorySet = metaData.getTarget().getValidValueNames( mTreeDisplaySettings.getCustomSettings().getSortOrderTargetCategories() );

        int colorSwatchX = colSwatchX;
        int colorLabelX =  colLabelX;

		// If need be, then wrap the category label
		if( mTreeDisplaySettings.getCustomSettings().getCategoryLabelWrapping() ) {
			if( categorySet != null ){
				for( int i = 0; i < categorySet.length; i++ ) {
					// Draw the color swatch
					String [] categoryWrappedLabel = (String[]) mCategoryLabelsWrapped.get(categorySet[i]);
					// startY is the text baseline. With mRowHeight 16 the swatch top sits 8 + 2 =
					// 10 above the baseline and it is 8 high, so it ends 2 above the baseline. The
					// divisions are integer, so 17 behaves like 16.
					int swatchY = startY - (int) (mRowHeight / 2) - ((int)(mRowHeight / 2) / 4);
					Paint catPaint = mTreeDisplaySettings.getCatPaint(categorySet[i]);
					
					// A category with no paint gets the color that was current on entry.
					if ( catPaint != null )
						graphicsProcessor.setPaint( catPaint );
					else
						graphicsProcessor.setPaint( previousGraphicsColor );
					
					graphicsProcessor.fill( new Rectangle2D.Double( colorSwatchX, swatchY, (int) (mRowHeight / 2), (int) mSwatchWidth ) );
					//reset back to interior text color
					graphicsProcessor.setPaint( interiorNodeTextColor );

					// Write the category values wrapped.
					for(int j=0; j<categoryWrappedLabel.length; j++){
						graphicsProcessor.drawString( categoryWrappedLabel[j], colorLabelX, startY );
						// The compound add truncates to int on every line. Example: 10 + 14.6
						// gives 24, so fractional row heights drift upward over many lines.
						startY += mRowHeight;
					}
				}
			}
		}else{
			if( categorySet != null ){
				for( int i = 0; i < categorySet.length; i++ ) {
						// Draw the color swatch
						int swatchY = startY - (int) (mRowHeight / 2) - ((int)(mRowHeight / 2) / 4);

						Paint catPaint = mTreeDisplaySettings.getCatPaint(categorySet[i]);
						if ( catPaint != null )
							graphicsProcessor.setPaint( catPaint );
						else
							graphicsProcessor.setPaint( previousGraphicsColor );
	
						graphicsProcessor.fill( new Rectangle2D.Double( colorSwatchX, swatchY, (int) (mRowHeight / 2), (int) mSwatchWidth ) );
						//reset back to interior text color
						graphicsProcessor.setPaint( interiorNodeTextColor );
						// Write the category values
						graphicsProcessor.drawString( LabelFormatter.getValueLabel( mTreeDisplaySettings, mTreeModel.getMetadata().getTarget(), categorySet[i]), colorLabelX, startY );
						startY += mRowHeight;
				}
			}
		}

		// Restore the previous font
		graphicsProcessor.setFont( defaultFont );
	}
	private String findBiggestCatLbl( String[] categorySet, Font defaultFont, FontRenderContext frc ) {
		String biggestCatLabel = null;

		if( categorySet != null && defaultFont != null ) {
			// Init the blank string with the first category
			biggestCatLabel = LabelFormatter.getValueLabel( mTreeDisplaySettings, mTreeModel.getMetadata().getTarget(), categorySet[0] );
			for( int i = 1; i < categorySet.length; i++ ) {
				// Update the string to the widest in the set.
				String newblankString = LabelFormatter.getValueLabel( mTreeDisplaySettings, mTreeModel.getMetadata().getTarget(), categorySet[i] );
				if ( newblankString != null )
					biggestCatLabel = TVUtil.findWiderString( biggestCatLabel, newblankString, defaultFont, frc );
				else
					biggestCatLabel = TVUtil.findWiderString( biggestCatLabel, categorySet[i], defaultFont, frc );
			}

			return biggestCatLabel;
		}
		else
			return null;
	}

	//////////////////////////////////////////////////////////////////////////////////
	//  Accessors
	//////////////////////////////////////////////////////////////////////////////////
	/**
	 * Gets the tree model associated with the legend
	 *
	 * @return ITreeModel
	 */
	public ITreeModel getTreeModel() {
		return( mTreeModel );
	}

	/**
	 * Sets the tree model associated with the legend
	 *
	 * @param newTreeModel
	 */
	public void setTreeModel( ITreeModel newTreeModel ) {
		// Rejects null so later calls on the model do not fail.
		if( newTreeModel != null )
			mTreeModel = newTreeModel;
		else
			throw new TreeRendererException( "setTreeModel()", null );
	}
    
    public String formatInfinite(Double d)
    {
        // Anything other than negative infinity, including NaN and finite values, gets the
        // positive label. A null argument throws.
        if (d.doubleValue() == Double.NEGATIVE_INFINITY)
            return mNegativeInfiniteLabel;
        else
            return mInfiniteLabel;
	} // formatInfinite
}
