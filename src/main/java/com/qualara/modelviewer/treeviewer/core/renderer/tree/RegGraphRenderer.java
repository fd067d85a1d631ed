/*
 * Draws a node's bin distribution as a bar chart. getSize derives a minimum graph size from the
 * number of bin ids in the model statistics and the margins. redraw uses that height but takes its
 * width from the node's display settings. It turns each bin size into a share of the total and
 * draws bars scaled against the largest share, then draws two axes and restores the colour it
 * started with.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.IRegInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.vis.processors.GraphicsProcessor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

public class RegGraphRenderer extends AGraphRenderer {

	public RegGraphRenderer(ITreeModel treeModel,
							TreeDisplaySettings treeDisplaySettings,
							CoordinateMap coordinateMap) {
		super(treeModel, treeDisplaySettings, coordinateMap);
	}

	@Override
	public Dimension getSize() {
		// Stays 0 when the statistics have no bin ids, and then getSize returns null instead of a
		// size.
		int nBins = 0;
		
		String []binIds = mTreeModel.getStatistics().getBinIds();
		if (binIds != null)
		{
		    nBins = binIds.length;
		}

		if(nBins > 0){
			// Each bin adds MIN_BAR_WIDTH to the width, while the height is fixed. For example, 4
			// bins give left + 4*MIN_BAR_WIDTH + right.
			float width = getLeftMargin() + MIN_BAR_WIDTH * nBins + getRightMargin();			
			float height = getTopMargin() + MIN_BAR_HEIGHT  + getBottomMargin() - 1;
				
			return new Dimension((int)width, (int)height);
		}
		return null;
	}

	@Override
	public void redraw(ITreeNode node, Point point, GraphicsProcessor gp) {
		
		if(node == null || point == null || gp == null)
			throw new TreeRendererException("redraw()",null);
		
		IRegInfo regInfo = node.getRegInfo();
		
		String []binIds = mTreeModel.getStatistics().getBinIds();
		
		// Nothing is drawn when there are no bins or the node has no RegInfo.
		if(binIds == null|| binIds.length == 0 || regInfo == null)
			return;
		
		int nBin = binIds.length;

		Dimension graphSize = getSize();
		float graphHeight = (float) graphSize.getHeight();
		
		float graphWidth = mCoordinateMap.getNodeDisplaySettings(node).getWidth();
		
		// The plot area lies inside the margins, and its extra -1 matches the -1 in getSize.
		Rectangle2D.Double rect = new Rectangle2D.Double(point.x + getLeftMargin(), point.y + getTopMargin(),
														graphWidth - getLeftMargin() - getRightMargin(), graphHeight - getTopMargin() - getBottomMargin() - 1);

		// One pixel per bin is kept as a gap before each bar. For example, a width of 44 with 4
		// bins gives bars 10 wide.
		double barWidth = (rect.getWidth() - nBin*1)/nBin;
		Rectangle2D.Double bar = new Rectangle2D.Double(rect.getX() + 1, rect.getY(),
														barWidth, rect.getHeight());

		double barHeightLimit = rect.getHeight();
		double barHeight = barHeightLimit;
		double maxBinPercentage = 0;
		double [] binPercents = new double[nBin];
		double nInBinTotal = 0;
		for(int i = 0; i < nBin; i++)
		{
			Double binSize = regInfo.getBinSize(binIds[i]);
			// A missing bin size counts as 0, so it adds nothing to the total.
			binPercents[i] = binSize != null ? binSize : 0.0;
			nInBinTotal += binPercents[i];
		}
		
		// Sizes 2, 6, 2 become 0.2, 0.6, 0.2, with a maximum of 0.6.
		for(int i = 0; i < nBin; i++)
		{
			binPercents[i] /= nInBinTotal;   
			if (maxBinPercentage < binPercents[i])
			{
				maxBinPercentage = binPercents[i];
			}
		}	
		
		Color curPaint = gp.getColor();
		
		gp.setPaint(mTreeDisplaySettings.getGraphPaint());
		for(int i = 0; i < nBin; i++){
			Double binSize = regInfo.getBinSize(binIds[i]);
			if (binSize != null)
			{
			    // The largest share fills the full height, so 0.2/0.6 of a 30-high plot gives a
			    // bar 10 high. Subtracting barHeight from the bottom edge keeps bars
			    // bottom-aligned.
			    barHeight = (barHeightLimit*binPercents[i])/maxBinPercentage;
				gp.fill(new Rectangle2D.Double(bar.getX(), 
								               bar.getY() + bar.getHeight() - barHeight,												
								               bar.getWidth(), barHeight));
			} 
			// The position advances even for a bin with no size, so each bin keeps its own slot.
			bar.setRect(bar.getX() + barWidth + 1, bar.getY(), barWidth, barHeightLimit);
		}
		gp.setPaint(mTreeDisplaySettings.getInteriorNodeTextColor());
		// The vertical axis runs from one pixel below the plot's bottom up to its top, and the
		// horizontal axis runs along that same lower line.
		gp.draw(new Line2D.Double(rect.getX(), rect.getY() + rect.getHeight() + 1,
				rect.getX(), rect.getY()));
		gp.draw(new Line2D.Double(rect.getX(), rect.getY() + rect.getHeight() + 1,
				rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight() + 1));
		gp.setPaint(curPaint);
	}
	
}
