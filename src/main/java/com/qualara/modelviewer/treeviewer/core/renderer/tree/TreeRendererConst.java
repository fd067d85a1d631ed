/*
 * Holds one shared integer constant for the tree renderer package.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

public class TreeRendererConst
{
	public static final int TV_DP_PERCENT = 2;
}
