package com.qualara.modelviewer.treeviewer.panel.renderer.chart;

import com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.chart.ChartRenderer;
import com.qualara.modelviewer.treeviewer.panel.external.AChartPanelRenderer;
import com.qualara.tree.gains.GainsSettings;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.vis.processors.Graphics2DProcessor;
import com.qualara.vis.processors.GraphicsProcessor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.OutputStream;
import java.util.Locale;

import javax.swing.JPanel;

/**
 * 
 * Implementation of the Chart Panel renderer
 * 
 * <p>
 * Extends an AChartPanelRenderer 
 *
 */
public class ChartPanelRenderer extends AChartPanelRenderer
{
	/**
	 * All chart state lives in this renderer. The getters and setters below only forward to it.
	 */
	private ChartRenderer mChartRenderer;
	private JPanel mDrawingPanel;
		
	/**
	 * Package-private, so code outside this package gets instances through
	 * ChartPanelRendererFactory.
	 */
	ChartPanelRenderer(String resourceBundleName, Locale locale, Locale dataLocale )
	{
		mChartRenderer = new ChartRenderer( resourceBundleName, locale, dataLocale );
		mDrawingPanel = new JPanel() {  
		
			// Draws the chart from the renderer's current tree model and settings on every
			// repaint.
			protected void paintComponent( Graphics pG )
			{
				super.paintComponent(pG);
				Graphics2D lG2D = (Graphics2D) pG;
				mChartRenderer.redraw( new Graphics2DProcessor( lG2D ) );
				mDrawingPanel.revalidate();
			}
		
		};
		// size the drawing panel to the chart boundary
		setPanelSize();
		
		mDrawingPanel.setBackground(Color.white);
		this.setLayout(new BorderLayout());
		this.add( mDrawingPanel, BorderLayout.CENTER);
	}
	
	
	/**
	 * The preferred size follows the chart boundary in the display settings, truncated to whole
	 * pixels. A boundary 640.7 wide gives 640.
	 */
	private void setPanelSize()
	{
		final IChartDisplaySettings lDS = mChartRenderer.getChartDisplaySettings();
		Rectangle lBoundary = lDS.getChartBoundary();
		mDrawingPanel.setPreferredSize( new Dimension( (int) lBoundary.getWidth(), (int) lBoundary.getHeight() ) );
	}
	
	public ITreeModel getTreeModel()
	{
		return mChartRenderer.getTreeModel();
	}
	
	public void setTreeModel( ITreeModel pTreeModel )
	{
		mChartRenderer.setTreeModel( pTreeModel );
	}
	
	/**
	 * Re-reads the chart boundary and revalidates before repainting, so the layout uses the new
	 * preferred size. The chart itself is drawn by the panel's paintComponent.
	 */
	public void redraw( GraphicsProcessor pGP )
	{
		setPanelSize();
		mDrawingPanel.revalidate();
		this.validate();
		this.repaint();
	}
	
	public void export( String pFormat, OutputStream pOS )
	{
		mChartRenderer.export( pFormat, pOS );	 
	}
	
	/**
	 * Returns a chart display settings implementation.
	 * @return
	 */
	public IChartDisplaySettings getChartDisplaySettings()
	{
		return mChartRenderer.getChartDisplaySettings();
	}
	
	/**
	 * Sets a chart display settings implementation.
	 * @param pCDS
	 */
	public void setChartDisplaySettings( IChartDisplaySettings pCDS )
	{
		// Does not resize the panel. The new boundary takes effect on the next redraw call.
		mChartRenderer.setChartDisplaySettings( pCDS );
	}
	
	/**
	 * Returns a gains settings implementation.
	 * @return
	 */
	public GainsSettings getGainsSettings()
	{
		return mChartRenderer.getGainsSettings();
	}
	
	/**
	 * Set a gains settings implementation
	 * @param pGainsSettings
	 */
	public void setGainsSettings( GainsSettings pGainsSettings )
	{
		mChartRenderer.setGainsSettings( pGainsSettings );
	}

	/**
	 * Returns a list of all available chart types for the current tree.
	 * @return
	 */
	public byte[] getAvailableCharts()
	{
		return mChartRenderer.getAvailableCharts();
	}
	
	
	/**
	 * Determines if the user-specified chart type is available in the current tree.
	 * @param pType
	 * @return  boolean
	 */
	public boolean isChartAvailable( byte pType )
	{
		return mChartRenderer.isChartAvailable( pType );
	}
}
