package com.qualara.modelviewer.treeviewer.core.renderer.chart;

import com.qualara.modelviewer.common.chartutil.BarChartRenderer;
import com.qualara.modelviewer.common.chartutil.BarInfo;
import com.qualara.modelviewer.common.chartutil.DrawSettings;
import com.qualara.modelviewer.common.chartutil.LabelSettings;
import com.qualara.modelviewer.common.chartutil.LineChartRenderer;
import com.qualara.modelviewer.common.chartutil.LineInfo;
import com.qualara.modelviewer.common.chartutil.TickLabelSettings;
import com.qualara.modelviewer.common.chartutil.chartsettings.AChartSettingsFactory;
import com.qualara.modelviewer.common.chartutil.chartsettings.ChartDisplaySettings;
import com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings;
import com.qualara.modelviewer.common.imageexport.ImageExporter;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.ChartRendererException;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.IChartRenderer;
import com.qualara.modelviewer.treeviewer.core.external.TVDebug;
import com.qualara.tree.gains.GainsSettings;
import com.qualara.tree.gains.GainsStatus;
import com.qualara.tree.gains.GainsTable;
import com.qualara.tree.gains.SortOrder;
import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeStatistics;
import com.qualara.tree.treemodel.IVariable;
import com.qualara.vis.processors.Graphics2DProcessor;
import com.qualara.vis.processors.GraphicsProcessor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * 
 * This is the implementation of the Chart renderer. It implements the methods
 * in the IChartRenderer interface.
 * 
 *
 */
public class ChartRenderer implements IChartRenderer
{
   /** 
    * Handler for the tree model which holds chart information
    */
   private ITreeModel mTreeModel = null;

   /**
    * Handler for the chart settings
    */
   private ChartDisplaySettings mChartDisplaySettings;

   /**
    * GainsSettings used to calculate the gains table
    */
   private GainsSettings mGainsSettings;

   /**
    * String resources for this locale
    */
   private ResourceBundle mResourceBundle;
   
   /**
    * The locale to use for formatting numeric values
    */
   private Locale mNumericLocale;

   /**
    * The contructor for the class
    * 
    * @param pBaseName
    *           The name of the plugin
    */
   public ChartRenderer(String pBaseName, Locale pLocale, Locale pNumericLocale)
   {
      // Until setGainsSettings is called, charts use default gains settings.
      mGainsSettings = new GainsSettings();

      mResourceBundle = TVUtil.getBundle(pBaseName, pLocale);
      mChartDisplaySettings = (ChartDisplaySettings) 
            AChartSettingsFactory.createChartDisplaySettings(
                  pBaseName, pLocale);
      
      // A null numeric locale falls back to the locale of the bundle that was actually loaded, not
      // necessarily pLocale.
      if (pNumericLocale == null) {
         mNumericLocale = mResourceBundle.getLocale();
      } else {
         mNumericLocale = pNumericLocale;
      }
   }

   /**
    * Method to get a reference to the Tree model which is used to hold chart
    * information
    */
   public ITreeModel getTreeModel()
   {
      return mTreeModel;
   }

   /**
    * Method to set the tree model to be used in the chart
    * 
    * @param pTreeModel
    *           The tree model object to be used in the chart
    */
   public void setTreeModel(ITreeModel pTreeModel)
   {
      // A null model is rejected here; redraw relies on this and returns early only while no model
      // has been set.
      if (null == pTreeModel)
      {
         throw new ChartRendererException("setTreeModel()", null);//$NON-NLS-1$
      }
      mTreeModel = pTreeModel;
   }

   /**
    * Method to redraw the chart
    * 
    * @param pGraphicsProcessor
    *           The graphics processor on which the chart is to be drawn
    */
   public void redraw(GraphicsProcessor pGraphicsProcessor)
   {
      boolean lDebug = (TVDebug.DEBUG || TVDebug.DEBUG_CHART);
      
      // These guards return silently; nothing is drawn and no error is raised.
      if (null == mTreeModel)
      {
         if (lDebug) System.out.println("mTreeModel is NULL.");
         return;
      }
      byte chartType = mChartDisplaySettings.getChartType();
      // The availability check builds a gains table, and setChartData builds it again, so each
      // line chart redraw computes the table twice. A gains error surfaces here first.
      if (false == isChartAvailable(chartType)) {
         if (lDebug) System.out.println("Requested chart not available.");
         return;
      }
      if (null == pGraphicsProcessor)
      {
         if (lDebug) System.out.println("Graphics object is NULL.");
         return;
      }

      ((Graphics2DProcessor) pGraphicsProcessor).getGraphics();
      Rectangle lChartBoundary = mChartDisplaySettings.getChartBoundary();
      int lWidth = (int) lChartBoundary.getWidth();
      int lHeight = (int) lChartBoundary.getHeight();

      Color lSaveColor = pGraphicsProcessor.getColor();
      // The background fills from the origin at the boundary's size; the boundary's x and y
      // offsets are ignored.
      pGraphicsProcessor.setPaint(mChartDisplaySettings.getChartBkndPaint());
      pGraphicsProcessor.fill(new Rectangle2D.Double(0,0,lWidth,lHeight));
      pGraphicsProcessor.setPaint(lSaveColor);
      
      // Titles, labels and tick settings are written into the shared display settings before
      // rendering, because the chart renderers read them from there.
      this.setTitles();
      this.setAxesLabels();
      this.setTickLabels();
      this.setYPrecision();

      switch (chartType) {

         case IChartDisplaySettings.TV_CHART_GAINS :
         case IChartDisplaySettings.TV_CHART_RESPONSES :
         case IChartDisplaySettings.TV_CHART_INDEX :
         case IChartDisplaySettings.TV_CHART_LIFT :
         case IChartDisplaySettings.TV_CHART_PROFIT :
         case IChartDisplaySettings.TV_CHART_ROI : {
            LineChartRenderer lLineChartRenderer = 
               new LineChartRenderer(mNumericLocale);

            lLineChartRenderer.mDebugMode = lDebug;
            
            LineInfo[] lLineInfo = setChartData(lLineChartRenderer);
            // Null means some value needed for the line was missing. The message is the resource
            // text followed by the chart's name.
            if (lLineInfo == null) {
               String s = TVUtil.getString(mResourceBundle, "IDS_CHART_ERR") +
                          getChartTypeString(chartType);
               throw new ChartRendererException(s, null);
            }
            lLineChartRenderer.redraw((Graphics2DProcessor)pGraphicsProcessor,
                                       mChartDisplaySettings,
                                       lLineInfo);
            break;
         }
         case IChartDisplaySettings.TV_CHART_PRED_IMP : {
            BarChartRenderer lBarChartRenderer = 
               new BarChartRenderer(mNumericLocale);

            lBarChartRenderer.mDebugMode = lDebug;
            
            BarInfo[] lBarInfo = setChartData(lBarChartRenderer);
            // The bar version returns an array, possibly empty, so charts whose importances are
            // all zero are still drawn, just without bars.
            if (lBarInfo != null) {
               lBarChartRenderer.redraw((Graphics2DProcessor)pGraphicsProcessor,
                                        mChartDisplaySettings,
                                        lBarInfo);
            }
            break;
         }
      }
   }

   /**
    * Private method for getting the chart type string
    * 
    * @param pType
    *           chart type values
    * 
    * @return The string that corresponds to the integer type
    */
   private String getChartTypeString(byte pType)
   {
      switch (pType)
      {
         case IChartDisplaySettings.TV_CHART_GAINS :
            return TVUtil.getString(mResourceBundle, "IDS_GAIN_PER_COL"); //$NON-NLS-1$
         case IChartDisplaySettings.TV_CHART_RESPONSES :
            return TVUtil.getString(mResourceBundle, "IDS_RESP_PER_COL"); //$NON-NLS-1$
         case IChartDisplaySettings.TV_CHART_INDEX :
            return TVUtil.getString(mResourceBundle, "IDS_INDEX_PER_COL"); //$NON-NLS-1$
         case IChartDisplaySettings.TV_CHART_LIFT :
            return TVUtil.getString(mResourceBundle, "IDS_LIFT_PER_COL"); //$NON-NLS-1$
         case IChartDisplaySettings.TV_CHART_PROFIT :
            return TVUtil.getString(mResourceBundle, "IDS_PROFIT_COL"); //$NON-NLS-1$
         case IChartDisplaySettings.TV_CHART_ROI :
            return TVUtil.getString(mResourceBundle, "IDS_ROI_COL"); //$NON-NLS-1$
         case IChartDisplaySettings.TV_CHART_PRED_IMP :
            // The importance chart never reaches the error message, so it gets no name.
            return new String(""); //$NON-NLS-1$
         case IChartDisplaySettings.TV_CHART_NONE :
         default :
            return new String("None"); //$NON-NLS-1$
      }
   }

   /**
    * Private method for initializing the tick labels of the chart
    */
   private void setTickLabels()
   {
      // should we apply a %.
      String lTickLabelPostfix =
         TVUtil.getString(mResourceBundle, "IDS_TICKLABELPOSTFIX");//$NON-NLS-1$
      
      TickLabelSettings lXTickLabelSettings = mChartDisplaySettings.getXTickLabelSettings();
      // Both branches assign the postfix, because the settings object outlives a chart type
      // change. The percent postfix goes on percentile and percentage axes. It is left off both
      // lift axes, the profit y axis, and the importance chart's axis of predictor names (x when
      // vertical, y when horizontal).
      if ((mChartDisplaySettings.getChartType() == IChartDisplaySettings.TV_CHART_LIFT) ||
          (mChartDisplaySettings.getChartType() == IChartDisplaySettings.TV_CHART_PRED_IMP &&
           mChartDisplaySettings.isBarVertical())) {
         lXTickLabelSettings.setPostfix(null);
      } else {
         lXTickLabelSettings.setPostfix(lTickLabelPostfix);
      }

      TickLabelSettings lYTickLabelSettings = mChartDisplaySettings.getYTickLabelSettings();
      if ((mChartDisplaySettings.getChartType() == IChartDisplaySettings.TV_CHART_PROFIT) ||
          (mChartDisplaySettings.getChartType() == IChartDisplaySettings.TV_CHART_LIFT) ||
          (mChartDisplaySettings.getChartType() == IChartDisplaySettings.TV_CHART_PRED_IMP &&
           !mChartDisplaySettings.isBarVertical())) {
         lYTickLabelSettings.setPostfix(null);
      } else {
         lYTickLabelSettings.setPostfix(lTickLabelPostfix);
      }
   }
   
   private void setYPrecision() {
      TickLabelSettings lYTickLabelSettings = mChartDisplaySettings.getYTickLabelSettings();
      // Lift ticks are shown without decimals.
      if (mChartDisplaySettings.getChartType() == IChartDisplaySettings.TV_CHART_LIFT) {
         lYTickLabelSettings.setPrecision(0);
      }
   }

   /**
    * Private method for initializing the axes labels for the chart
    */
   private void setAxesLabels()
   {
      LabelSettings lXLabelSettings = mChartDisplaySettings.getXLabelSettings();
      String lXLabel = "";

      // For the importance chart the axis labels swap with bar orientation, matching the postfix
      // choice in setTickLabels.
      if (mChartDisplaySettings.getChartType() != IChartDisplaySettings.TV_CHART_PRED_IMP)
      {
         lXLabel = TVUtil.getString(mResourceBundle, "IDS_PERCENTILE"); //$NON-NLS-1$
      } else {
         if (mChartDisplaySettings.isBarVertical()) {
            lXLabel = TVUtil.getString(mResourceBundle, "IDS_PREDICTORS"); //$NON-NLS-1$
         }
         else {
            lXLabel = TVUtil.getString(mResourceBundle, "IDS_IMPORTANCE"); //$NON-NLS-1$
         }
      }
      lXLabelSettings.setLabel(lXLabel);

      LabelSettings lYLabelSettings = mChartDisplaySettings.getYLabelSettings();
      String lYLabel = "";
      if (mChartDisplaySettings.getChartType() != IChartDisplaySettings.TV_CHART_PRED_IMP) {
         switch (mChartDisplaySettings.getChartType())
         {
            case IChartDisplaySettings.TV_CHART_GAINS :
               lYLabel = TVUtil.getString(mResourceBundle, "IDS_GAIN_PER"); //$NON-NLS-1$
               break;
            case IChartDisplaySettings.TV_CHART_RESPONSES :
               lYLabel = TVUtil.getString(mResourceBundle, "IDS_RESP_PER"); //$NON-NLS-1$
               break;
            case IChartDisplaySettings.TV_CHART_INDEX :
               lYLabel = TVUtil.getString(mResourceBundle, "IDS_INDEX_PER"); //$NON-NLS-1$
               break;
            case IChartDisplaySettings.TV_CHART_LIFT :
               lYLabel = TVUtil.getString(mResourceBundle, "IDS_LIFT"); //$NON-NLS-1$
               break;
            case IChartDisplaySettings.TV_CHART_PROFIT :
               // For a non-classification model the profit chart shows means, so its label and
               // title change to match.
               if (mTreeModel.getStatistics().isClassification()) {
                  lYLabel = TVUtil.getString(mResourceBundle, "IDS_PROFIT"); //$NON-NLS-1$
               } 
               else {
                  lYLabel = TVUtil.getString(mResourceBundle, "IDS_MEAN"); //$NON-NLS-1$
               }
               break;
            case IChartDisplaySettings.TV_CHART_ROI :
               lYLabel = TVUtil.getString(mResourceBundle, "IDS_ROI"); //$NON-NLS-1$
               break;
         }
      } else {
         if (mChartDisplaySettings.isBarVertical()) {
            lYLabel = TVUtil.getString(mResourceBundle, "IDS_IMPORTANCE"); //$NON-NLS-1$
         }
         else {
            lYLabel = TVUtil.getString(mResourceBundle, "IDS_PREDICTORS"); //$NON-NLS-1$
         }
      }
      lYLabelSettings.setLabel(lYLabel);
   }

   /**
    * Private method for initializing the titles of the chart
    */
   private void setTitles()
   {
      LabelSettings lTitleSettings = mChartDisplaySettings.getTitleSettings();
      String lTitle = "";
      
      switch (mChartDisplaySettings.getChartType())
      {
         case IChartDisplaySettings.TV_CHART_GAINS :
            lTitle = TVUtil.getString(mResourceBundle, "IDS_GAINSCHART"); //$NON-NLS-1$
            break;
         case IChartDisplaySettings.TV_CHART_RESPONSES :
            lTitle = TVUtil.getString(mResourceBundle, "IDS_RESPONSECHART"); //$NON-NLS-1$
            break;
         case IChartDisplaySettings.TV_CHART_INDEX :
            lTitle = TVUtil.getString(mResourceBundle, "IDS_INDEXCHART"); //$NON-NLS-1$
            break;
         case IChartDisplaySettings.TV_CHART_LIFT :
            lTitle = TVUtil.getString(mResourceBundle, "IDS_LIFTCHART"); //$NON-NLS-1$
            break;
         case IChartDisplaySettings.TV_CHART_PROFIT :
            if (mTreeModel.getStatistics().isClassification()) {
               lTitle = TVUtil.getString(mResourceBundle, "IDS_PROFITSCHART"); //$NON-NLS-1$
            } else {
               lTitle = TVUtil.getString(mResourceBundle, "IDS_MEANCHART"); //$NON-NLS-1$
            }
            break;
         case IChartDisplaySettings.TV_CHART_ROI :
            lTitle = TVUtil.getString(mResourceBundle, "IDS_ROICHART"); //$NON-NLS-1$
            break;
         case IChartDisplaySettings.TV_CHART_PRED_IMP :
            lTitle = TVUtil.getString(mResourceBundle, "IDS_PRED_IMPORTANCE_CHART"); //$NON-NLS-1$
            break;
      }
      lTitleSettings.setLabel(lTitle);

      LabelSettings lSubtitleSettings = mChartDisplaySettings.getSubtitleSettings();
      String lSubtitle = "";

      String   lTargetString = TVUtil.getString(mResourceBundle, "IDS_TARGET_VAR"); //$NON-NLS-1$
      IVariable lTargetVariable = mTreeModel.getMetadata().getTarget();
      String lTargetLabel = lTargetVariable.getLabel(mChartDisplaySettings.getCustomSettings().getVariableDisplayLabels());

      lSubtitle = lTargetString + lTargetLabel;
      
      // The target category is appended only for classification models, never for the importance
      // chart, and only when the gains settings name a category.
      if (mTreeModel.getStatistics().isClassification() &&
           (mChartDisplaySettings.getChartType() != IChartDisplaySettings.TV_CHART_PRED_IMP)) {

         // Add the target category description.
         String lCategory = 
            mGainsSettings.getTargetCategory();

         if (null != lCategory) {
            String lCategoryLabel =
               lTargetVariable.getValueLabel(
                  lCategory, 
                  mChartDisplaySettings.getCustomSettings().getValueDisplayLabels());

            String lCategoryString =
               TVUtil.getString(mResourceBundle, "IDS_TARGET_CATEGORY");   //$NON-NLS-1$
      
            // The two spaces separate the category text from the target text.
            lSubtitle += "  " + lCategoryString + lCategoryLabel; //$NON-NLS-1$
         }
      }

      lSubtitleSettings.setLabel(lSubtitle);
   }

   /**
    * Private method for constructing the gains table from the current gains
    * settings and tree model
    * 
    * @return the gains table
    */
   private GainsTable createGainsTable()
   {
      GainsTable lGainsTable = new GainsTable();
      GainsStatus lGenGainsStatus = lGainsTable.create(mGainsSettings,
            mTreeModel);

      if (lGenGainsStatus.isError())
      {
         // The gains status text becomes the exception message.
         throw new ChartRendererException(lGenGainsStatus.toString(), null);
      }
      return lGainsTable;
   }

   /**
    * Private method for building the points of the plotted line from two
    * columns of the gains table.
    *  
    * @param pGainsTables
    *           Table data with info on gains data
    * @param pXIndex
    *           column holding the x values
    * @param pYIndex
    *           column holding the y values
    * 
    * @return the line points, or null if any value is missing
    */
   private Point2D.Double[] createPlotLineValues(GainsTable pGainsTables,
                                                 int pXIndex,
                                                 int pYIndex) {
      Point2D.Double[] lLineValues = null;

      int lNumRows = pGainsTables.getNumRows();
      lLineValues = new Point2D.Double[lNumRows];
      int lIndex;
      for (lIndex = 0; lIndex < lNumRows; lIndex++) {
         // check each first to see if they are null.
         Double pXValue = null;
         Double pYValue = null;
         pXValue = pGainsTables.getValue(lIndex, pXIndex);
         pYValue = pGainsTables.getValue(lIndex, pYIndex);
         // if either value is null, return null to indicate
         // we can't plot the line.
         if (pXValue == null || pYValue == null) {
            lLineValues = null;
            break;
         }
         double xval = pXValue.doubleValue();
         double yval = pYValue.doubleValue();
         lLineValues[lIndex] = new Point2D.Double(xval, yval);
      }
      return lLineValues;
   }

   private Point2D.Double [] createBaseLineValues(Point2D.Double pStart, Point2D.Double pEnd) {
      Point2D.Double [] lLineValues = new Point2D.Double[2];
      lLineValues[0] = pStart;
      lLineValues[1] = pEnd;
      return lLineValues;
   }

   private BarInfo[] setChartData(BarChartRenderer pBarChartRenderer) {

      ITreeStatistics lStatistics = mTreeModel.getStatistics();
      IMetadata lMetaData = mTreeModel.getMetadata();
      
      // We always plot down to zero.
      pBarChartRenderer.setMinXPlotValue(new Double(0));
      pBarChartRenderer.setMinYPlotValue(new Double(0));

      // The importance axis is set to 100, making
      // it a percentage.
      if (mChartDisplaySettings.isBarVertical()) {
         pBarChartRenderer.setMaxYPlotValue(new Double(100));
      } else {
         pBarChartRenderer.setMaxXPlotValue(new Double(100));
      }
      
      ArrayList lBarList = new ArrayList();

      String [] lVarNames = lStatistics.getPredictorImportanceNames();
      for (int i = 0; i < lVarNames.length; i++) {
         // only add the important variables.
         String lVarName = lVarNames[i];
         Double lValue = lStatistics.getPredictorImportance(lVarName);
         // Predictors whose importance is null or zero get no bar.
         if (lValue != null && lValue.doubleValue() != 0.0) {
            // get the display settings (color) for this variable.
            DrawSettings lDrawSettings = mChartDisplaySettings.getPredictorSettings(lVarName);
            // get the label of this variable.
            IVariable lVariable = lMetaData.getVariableByName(lVarName);
            String lVariableLabel = 
               lVariable.getLabel(mChartDisplaySettings.getCustomSettings().getVariableDisplayLabels());
            BarInfo lBarInfo = new BarInfo(lValue.doubleValue(),
                                           lVariableLabel,
                                           lDrawSettings);
            lBarList.add(lBarInfo);
         }
      }
      // sort the bar info on value, largest first.
      Collections.sort(lBarList, 
         new Comparator() {
         public int compare(Object o1,
                            Object o2) {
            double o2val = ((BarInfo) o2).getValue();
            double o1val = ((BarInfo) o1).getValue();
            if (o2val > o1val) {
               return 1;
            }
            if (o2val == o1val) {
               return 0;
            }
            return -1;
         }
         });
      // transfer the array list to the array.
      return (BarInfo []) lBarList.toArray(new BarInfo[0]);

   }
      
      
   /**
    * Private method for setting the data in each of the graph lines displayed in the chart.
    * 
    * @param pLineChartRenderer
    *           the line chart renderer whose plot range is set
    * 
    * @return arrays of the the data for each line plotted
    */
   private LineInfo[] setChartData(LineChartRenderer pLineChartRenderer) {

      LineInfo lLineInfo[] = null;
      double   lSliceSize = (double) mGainsSettings.getPercentileIncrement().toInteger();

      // set the minimum X to be the slice so that we see the curve
      // for those models that don't plot at the beginning.
      if (mChartDisplaySettings.getYAxisPosition() == IChartDisplaySettings.TV_YAXIS_POS_X_0) { 
         pLineChartRenderer.setMinXPlotValue(new Double(0));
      }
      else
      {
         pLineChartRenderer.setMinXPlotValue(new Double(lSliceSize));
      }
      
      pLineChartRenderer.setMaxXPlotValue(new Double(100.0));
      
      pLineChartRenderer.setMinYPlotValue(new Double(0));
      pLineChartRenderer.setMaxYPlotValue(new Double(100.0));

      GainsTable lGainsTable = createGainsTable();                  
      Point2D.Double lPlotPts [] = null;
      Point2D.Double lBasePts [] = null;
        
      switch (mChartDisplaySettings.getChartType()) {
         case IChartDisplaySettings.TV_CHART_GAINS: {
            // Column 3 holds the x values for every line chart, and the y column matches the one
            // isChartAvailable checks for this chart type. A null in column 3 passes the
            // availability check but makes createPlotLineValues return null, and redraw then
            // throws.
            lPlotPts = createPlotLineValues(lGainsTable, 3, 6);
            if (mChartDisplaySettings.getYAxisPosition() == IChartDisplaySettings.TV_YAXIS_POS_X_0) {
               // With the y axis at x = 0, the curve is made to start at the origin: 10 table rows
               // become 11 points, the first being (0,0). The baseline is the diagonal y = x over
               // the visible range.
               if (lPlotPts != null) {
                  // add the zero data point.
                  Point2D.Double lTmpPts [] = new Point2D.Double[lPlotPts.length+1];
                  lTmpPts[0] = new Point2D.Double(0,0);
                  for (int i=0; i<lPlotPts.length; i++)
                     lTmpPts[i+1] = lPlotPts[i];
                  lPlotPts = lTmpPts;
               }
               lBasePts = createBaseLineValues(new Point2D.Double(0,0),
                                               new Point2D.Double(100,100));
            } else {            
               lBasePts = createBaseLineValues(new Point2D.Double(lSliceSize,lSliceSize),
                                               new Point2D.Double(100,100));
            }
            break;
         }
         case IChartDisplaySettings.TV_CHART_RESPONSES: {
            lPlotPts = createPlotLineValues(lGainsTable, 3, 7);
            if (lPlotPts != null) {
               // set the base line at the overall average.
               double lOverallValue = 0;     
               // A non-null plot line means every column 7 value was already read as non-null, so
               // this row cannot be null. Which row holds the overall value depends on the sort
               // order: the first row for ascending, the last otherwise.
               if (mGainsSettings.getSortOrder() == SortOrder.ASCENDING) {
                  lOverallValue = lGainsTable.getValue(0,7).doubleValue();
               } else {
                  lOverallValue = lGainsTable.getValue(lGainsTable.getNumRows() - 1,7).doubleValue();
               }
               if (mChartDisplaySettings.getYAxisPosition() == IChartDisplaySettings.TV_YAXIS_POS_X_0) {
                  lBasePts = createBaseLineValues(new Point2D.Double(0,lOverallValue),
                                                  new Point2D.Double(100,lOverallValue));                              
               } else {
                  lBasePts = createBaseLineValues(new Point2D.Double(lSliceSize,lOverallValue),
                                                  new Point2D.Double(100,lOverallValue));
               }
            }
            break;
         }
         case IChartDisplaySettings.TV_CHART_INDEX: {
            lPlotPts = createPlotLineValues(lGainsTable, 3, 9);
            if (mChartDisplaySettings.getYAxisPosition() == IChartDisplaySettings.TV_YAXIS_POS_X_0) {
               lBasePts = createBaseLineValues(new Point2D.Double(0, 100),
                                               new Point2D.Double(100, 100));    
            } else {
               lBasePts = createBaseLineValues(new Point2D.Double(lSliceSize, 100),
                                               new Point2D.Double(100, 100));                                 
            }
            break;
         }
         case IChartDisplaySettings.TV_CHART_LIFT: {
            lPlotPts = createPlotLineValues(lGainsTable, 3, 10);
            if (mChartDisplaySettings.getYAxisPosition() == IChartDisplaySettings.TV_YAXIS_POS_X_0) {
               lBasePts = createBaseLineValues(new Point2D.Double(0,1),
                                               new Point2D.Double(100,1));    
            } else {
               lBasePts = createBaseLineValues(new Point2D.Double(lSliceSize,1),
                                               new Point2D.Double(100,1));    
            }
            // Lift is not bounded by 100, so the fixed upper bound set above is removed; the lower
            // bound stays at 0, and the baseline sits at a lift of 1.
            pLineChartRenderer.setMaxYPlotValue(null);
            break;
         }
         case IChartDisplaySettings.TV_CHART_PROFIT: {
            lPlotPts = createPlotLineValues(lGainsTable, 3, 8);
            // Profit and ROI remove both fixed y bounds and get no baseline, so the result holds a
            // single line.
            pLineChartRenderer.setMinYPlotValue(null);
            pLineChartRenderer.setMaxYPlotValue(null);
            break;
         }
         case IChartDisplaySettings.TV_CHART_ROI: {
            lPlotPts = createPlotLineValues(lGainsTable, 3, 11);
            pLineChartRenderer.setMinYPlotValue(null);
            pLineChartRenderer.setMaxYPlotValue(null);
            break;
         }
      }
      // The plot line is always at index 0, with the baseline at index 1 when present. The result
      // is null when there are no plot points or the chart type is not a line chart, and redraw
      // treats that as an error.
      if (lPlotPts != null) {
         int lPlotPtsIndex = -1;
         int lBasePtsIndex = -1;
         int lIndex = 0;
         LineInfo lLinePlotInfo = null;
         LineInfo lLineBaseInfo = null;
         
         // fill in the line data.
         lPlotPtsIndex = lIndex++;
         lLinePlotInfo = new LineInfo(lPlotPts, mChartDisplaySettings.getPlotLineSettings());

         if (lBasePts != null) {
            lBasePtsIndex = lIndex++;
            lLineBaseInfo = new LineInfo(lBasePts, mChartDisplaySettings.getBaseLineSettings());
         }
         lLineInfo = new LineInfo[lIndex];
         if (lLinePlotInfo != null) {
            lLineInfo[lPlotPtsIndex] = lLinePlotInfo;
         }
         if (lLineBaseInfo != null) {
            lLineInfo[lBasePtsIndex] = lLineBaseInfo;
         }
      }
      
      return lLineInfo;
   }

   /**
    * Method to export the chart to an image file
    * 
    * @param pFormatName
    *           Name of the image file format
    * @param pOutputStream
    *           The output stream to which the data is to be written
    */
   public void export(String pFormatName, OutputStream pOutputStream)
   {
      // A null stream throws TreeRendererException, unlike the ChartRendererException used
      // elsewhere in this class.
      if (null == pOutputStream)
      {
         throw new TreeRendererException("export() - pOutputStream is null",//$NON-NLS-1$
               null);
      }
      
      try
      {
         ImageExporter.export(pFormatName, getImage(), pOutputStream);
      }
      catch (OutOfMemoryError oue)
      {
         oue.printStackTrace();
         System.err.println("Memory error on export buffered image: "//$NON-NLS-1$
               + oue.toString());
         throw new TreeRendererException(oue.toString(), oue);
      }
   }

   /**
    * Method that returns a buffered image object of the chart.
    * 
    * @return A buffered image object of the chart
    */
   public BufferedImage getImage()
   {
      Rectangle lChartBoundary = mChartDisplaySettings.getChartBoundary();
      int lWidth = (int)lChartBoundary.getWidth();
      int lHeight = (int)lChartBoundary.getHeight();
      
      // The image is sized to the chart boundary, and BufferedImage rejects a zero width or
      // height. TYPE_INT_RGB has no alpha channel.
      BufferedImage lBufferedImage = new BufferedImage(
          lWidth, 
          lHeight,
          BufferedImage.TYPE_INT_RGB);
      
      Graphics2D lGraphic2D = lBufferedImage.createGraphics();

      lGraphic2D.setColor(Color.white);
      lGraphic2D.fillRect(0, 0, lWidth, lHeight);
      lGraphic2D.setColor(Color.black);

      // If redraw returns early, the image stays white.
      redraw(new Graphics2DProcessor(lGraphic2D));

      lBufferedImage.flush();
      
      return lBufferedImage;
   }

   /**
    * Method to get the chart display settings
    * 
    * @return The ChartDisplaySettings object for this chart renderer
    */
   public IChartDisplaySettings getChartDisplaySettings()
   {
      return mChartDisplaySettings;
   }

   /**
    * Method to set the chart display settings
    * 
    * @param pChartDisplaySettings
    *           The ChartDisplaySettings object that is to be assigned for this
    *           chart renderer
    */
   public void setChartDisplaySettings(
         IChartDisplaySettings pChartDisplaySettings)
   {
      // Any implementation other than ChartDisplaySettings fails with a ClassCastException.
      mChartDisplaySettings = (ChartDisplaySettings)pChartDisplaySettings;
   }
   /**
    * Method to get the gains settings for the chart
    * 
    * @return The gains settings used for the chart
    */
   public GainsSettings getGainsSettings()
   {
      return mGainsSettings;
   }

   /**
    * Method to set the gains settings for the chart
    */
   public void setGainsSettings(GainsSettings pGainsSettings)
   {
      mGainsSettings = pGainsSettings;
   }

   /**
    * Method to return all the chart types
    * 
    * @return A byte array of all the chart types
    */
   public byte [] getAllCharts() {
      // This order sets the order of getAvailableCharts.
      return new byte[] { 
         IChartDisplaySettings.TV_CHART_GAINS, 
         IChartDisplaySettings.TV_CHART_RESPONSES,
         IChartDisplaySettings.TV_CHART_INDEX, 
         IChartDisplaySettings.TV_CHART_LIFT,
         IChartDisplaySettings.TV_CHART_PROFIT, 
         IChartDisplaySettings.TV_CHART_ROI,
         IChartDisplaySettings.TV_CHART_PRED_IMP };
   }

   /**
    * Method to return the available chart types that can be drawn for the
    * current tree model
    * 
    * @return A byte array of only the valid chart types
    */
   public byte [] getAvailableCharts() {
      // This needs a tree model and may build up to six gains tables, any of which can throw.
      byte lCharts[] = getAllCharts();
      ArrayList lAvailableChartList = new ArrayList();
      for (int indx = 0; indx < lCharts.length; indx++) {
         if (isChartAvailable(lCharts[indx])) {
            lAvailableChartList.add(new Byte(lCharts[indx]));
         }
      }
      byte lAvailableCharts[] = new byte [lAvailableChartList.size()];
      for (int indx = 0; indx < lAvailableChartList.size(); indx++) {
         lAvailableCharts[indx] = ((Byte) lAvailableChartList.get(indx)).byteValue();
      }
      return lAvailableCharts;
   }

   /**
    * Private method for checking if the chart is available.
    * 
    * @param pGainsTable the gains table
    * @param pPlotColumn the column holding the values to plot
    * 
    * @return Return true if available. False otherwise.
    */
   private boolean isChartAvailable(GainsTable pGainsTable, 
                                    int pPlotColumn) {
      boolean lResult = false;     
      // Column 3 is the x column shared by every line chart. Only the plot column is checked for
      // nulls, and only leading rows are counted, so the chart is available only when every row
      // has a plot value. A table with zero rows counts as available.
      if (pGainsTable.hasColumn(3) && pGainsTable.hasColumn(pPlotColumn)) {
         // Compare the number of rows of the table with how many
         // leading rows contain non-null values in the plot column.
         // If they are different, don't plot the chart.
         int lNumRows = pGainsTable.getNumRows();
         Double lPlotValue;
         int lNumValidRows = 0;
         for (int i = 0; i < lNumRows; i++) {
            // Get the value from the desired plot column.
            lPlotValue = pGainsTable.getValue(i,pPlotColumn);
            if (lPlotValue != null) {
               lNumValidRows++;
            }
            else {
               break;
            }
         }
         if (lNumValidRows == lNumRows) {
            lResult = true;
         }
      }
      return lResult;
   }
   /**
    * Method for checking if the chart that has given chart type is available.
    * 
    * @param pChartType
    *           chart type
    * 
    * @return Returns true if given chart type is available for the current tree
    *         model
    */
   public boolean isChartAvailable(byte pChartType)
   {
      // The gains table is built only for line charts; a gains error throws ChartRendererException
      // here instead of returning false, so availability checks and getAvailableCharts can throw.
      // Any chart type not listed below reports false.
      GainsTable lTable = (pChartType == IChartDisplaySettings.TV_CHART_PRED_IMP) ? null : createGainsTable();

      boolean lAvailable = false;
      switch (pChartType)
      {
         case IChartDisplaySettings.TV_CHART_GAINS:      {
            lAvailable = isChartAvailable(lTable, 6);
            break;
         }
         case IChartDisplaySettings.TV_CHART_RESPONSES:   {
            lAvailable = isChartAvailable(lTable, 7);
            break;
         }
         case IChartDisplaySettings.TV_CHART_INDEX:      {
            lAvailable = isChartAvailable(lTable, 9);
            break;
         }
         case IChartDisplaySettings.TV_CHART_LIFT:       {
            lAvailable = isChartAvailable(lTable, 10);
            break;
         }
         case IChartDisplaySettings.TV_CHART_PROFIT:     {
            lAvailable = isChartAvailable(lTable, 8);
            break;
         }
         case IChartDisplaySettings.TV_CHART_ROI:        {
            lAvailable = isChartAvailable(lTable, 11);
            break;
         }
         case IChartDisplaySettings.TV_CHART_PRED_IMP: {
            String []lPredImportanceNames = mTreeModel.getStatistics().getPredictorImportanceNames();
            if ((null != lPredImportanceNames) && lPredImportanceNames.length > 0) {
               lAvailable = true;
            }
            break;
         }
      }
      return lAvailable;
   }
}
