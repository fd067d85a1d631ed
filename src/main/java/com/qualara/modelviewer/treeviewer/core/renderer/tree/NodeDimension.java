/*
 * Combines the measured sizes of up to four parts of a node (id, label, table and graph) into one
 * box: the width is the widest part and the height is all parts stacked, each rounded up to an
 * even number.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import java.awt.Dimension;

public class NodeDimension {
	/**
	 * Any of the four sizes may stay null; both getters skip null parts, so an empty instance
	 * measures 0 by 0.
	 */
	Dimension mNodeIdSize;
	Dimension mNodeLabelSize;
	Dimension mTableSize;
	Dimension mGraphSize;
	public Dimension getNodeIdSize() {
		return mNodeIdSize;
	}
	public Dimension getNodeLabelSize() {
		return mNodeLabelSize;
	}
	public Dimension getTableSize() {
		return mTableSize;
	}
	public Dimension getGraphSize() {
		return mGraphSize;
	}
	public void setNodeIdSize(Dimension nodeIdSize) {
		mNodeIdSize = nodeIdSize;
	}
	public void setNodeLabelSize(Dimension nodeLabelSize) {
		mNodeLabelSize = nodeLabelSize;
	}
	public void setTableSize(Dimension tableSize) {
		mTableSize = tableSize;
	}
	public void setGraphSize(Dimension graphSize) {
		mGraphSize = graphSize;
	}
	
	/**
	 * Keeps the largest width among the set parts, then rounds an odd result up; table 41 and
	 * label 30 give 42.
	 */
	public int getWidth(){
		int ret = 0;
		if (mTableSize != null && (ret < mTableSize.width)){
			ret = mTableSize.width;
		}
		if (mGraphSize != null && (ret < mGraphSize.width)){
			ret = mGraphSize.width;
		}
		if (mNodeIdSize != null && (ret < mNodeIdSize.width)){
			ret = mNodeIdSize.width;
		}
		if (mNodeLabelSize != null && (ret < mNodeLabelSize.width)){
			ret = mNodeLabelSize.width;
		}
		if (ret % 2 == 1){
			ret++;
		}
		return ret;
	}
	
	/**
	 * Adds the heights of the set parts; id 15 plus label 20 gives 35, rounded up to 36.
	 */
	public int getHeight(){
		int ret = 0;
		if (mTableSize != null){
			ret += mTableSize.height;
		}
		if (mGraphSize != null){
			ret += mGraphSize.height;
		}
		if (mNodeIdSize != null){
			ret += mNodeIdSize.height;
		}
		if (mNodeLabelSize != null){
			ret += mNodeLabelSize.height;
		}
		if (ret % 2 == 1){
			ret++;
		}
		return ret;
	}
	
	@Override
	public String toString(){
		StringBuffer buff = new StringBuffer();
		buff.append("\nNodeIdSize: ");
		buff.append(mNodeIdSize);
		buff.append("\nNodeLabelSize: ");
		buff.append(mNodeLabelSize);
		buff.append("\nTableSize: ");
		buff.append(mTableSize);
		buff.append("\nGraphSize: ");
		buff.append(mGraphSize);
		return buff.toString();
	}
}
