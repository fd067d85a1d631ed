/*
 * Shows a legend table in a white panel inside a scroll pane. The inner panel's paint and this
 * panel's paint both have the shared LegendTableRenderer draw the legend, then set the inner
 * panel's preferred size to the legend's extent and revalidate. This keeps the scroll pane's
 * scroll range matched to the legend.
 */
package com.qualara.modelviewer.treeviewer.panel.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.tree.LegendTableRenderer;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.panel.external.ALegendPanelRenderer;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.vis.processors.Graphics2DProcessor;
import com.qualara.vis.processors.GraphicsProcessor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class LegendTablePanelRenderer extends ALegendPanelRenderer {
	private JPanel mTreeDrawingPanel;
	private JScrollPane mTreeScrollPane;
	private Dimension mDrawingAreaSize;

	private ITreeModel mTreeModel;
	private ITreeDisplaySettings mTreeDisplaySettings;
	private LegendTableRenderer mLegendTableRenderer = null;

	public LegendTablePanelRenderer(ITreeModel pTreeModel,
			ITreeDisplaySettings pTreeDisplaySettings) {

		mTreeModel = pTreeModel;
		mTreeDisplaySettings = pTreeDisplaySettings;

		// The cast means the settings passed in must be a TreeDisplaySettings instance; any other
		// ITreeDisplaySettings implementation throws ClassCastException here.
		mLegendTableRenderer = new LegendTableRenderer(mTreeModel, (TreeDisplaySettings) pTreeDisplaySettings);
		
		mTreeDrawingPanel = new JPanel() {

			protected void paintComponent(Graphics pG) {
				super.paintComponent(pG);

				Graphics2D lG2D = (Graphics2D) pG;
				GraphicsProcessor lGP = new Graphics2DProcessor(lG2D);
				mLegendTableRenderer.redraw(lGP);
				// The size comes from the renderer only after redraw, so the panel's bounds follow
				// whatever the latest drawing produced.
				mDrawingAreaSize = mLegendTableRenderer.getLegendSize();
				mTreeDrawingPanel.setSize( mDrawingAreaSize );
				mTreeDrawingPanel.setPreferredSize(mDrawingAreaSize);
				mTreeDrawingPanel.revalidate();
			}

		};
		mTreeDrawingPanel.setBackground(Color.white);
		// mDrawingAreaSize is still null at this point, so Swing computes the preferred size from
		// the layout until the first paint sets a real one.
		mTreeDrawingPanel.setPreferredSize(mDrawingAreaSize);
		this.setLayout(new BorderLayout());
		mTreeScrollPane = new JScrollPane(mTreeDrawingPanel);
		this.add( mTreeScrollPane , BorderLayout.CENTER);
	}

	public void paintComponent(Graphics pGraphics) {
		super.paintComponent(pGraphics);
		
		GraphicsProcessor lGP = new Graphics2DProcessor((Graphics2D)pGraphics);
		mLegendTableRenderer.redraw(lGP);
		
		Font lFont = mTreeDisplaySettings.getLegendFont();
		lGP.setFont(lFont);
		// The size here is measured from the legend font in the display settings, not taken from
		// getLegendSize as in the inner panel's paint.
		mDrawingAreaSize = mLegendTableRenderer.calculateLegendSize(lFont);
		mTreeDrawingPanel.setPreferredSize(mDrawingAreaSize);
		mTreeDrawingPanel.revalidate();
	}
}
