package com.qualara.modelviewer.treeviewer.core.renderer.chart;

import com.qualara.modelviewer.treeviewer.core.external.AChartRendererFactory;
import com.qualara.modelviewer.treeviewer.core.external.IChartRenderer;

import java.util.Locale;

/**
 * This class extends the abstract factory class, and implements the 
 * createChartRenderer() method to return an IChartRenderer object. 
 * 
 *
 */
public class ChartRendererFactory extends AChartRendererFactory 
{
      /**
       * Method to create and get a reference to a Chart renderer
       * 
       * @param   pBaseName          The name of the plugin
       */
   public static IChartRenderer createChartRenderer(String pBaseName, 
                                                    Locale pLocale,
                                                    Locale pNumericLocale) 
   {
         // Every call returns a new, independent renderer; nothing is cached or shared.
         return new ChartRenderer(pBaseName, pLocale, pNumericLocale);
   }

}
