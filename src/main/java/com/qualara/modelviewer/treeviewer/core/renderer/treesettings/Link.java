package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.exceptions.TMInvalidInputException;

/**
 * A link between two tree nodes in the tree.
 */
public class Link
{
	private ITreeNode mFrom;
	private ITreeNode mTo;

	public Link(ITreeNode pFrom, ITreeNode pTo)
	{
		// Both ends are required; toString reads the id of each without a null check.
		if (pFrom == null || pTo == null)
		{
			throw new TMInvalidInputException("Link()", null);
		}
		mFrom = pFrom;
		mTo = pTo;
	}

	/**
	 * @return The start node of the link.
	 */
	public ITreeNode getFrom()
	{
		return mFrom;
	}

	/**
	 * @return The end node of the link.
	 */
	public ITreeNode getTo()
	{
		return mTo;
	}

	public String toString()
	{
		return "Link: " + mFrom.getId() + " - " + mTo.getId();
	}
}
