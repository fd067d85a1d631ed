package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

/**
 * ALabelRenderer is an abstract base class for drawing a label in the
 * tree nodes. The constructor of this class only checks that its
 * arguments are not null.
 *
 */
public abstract class ALabelRenderer {

  /**
   * Constructor
   */
  public ALabelRenderer(ITreeModel treeModel, ITreeNode aNode) {
    // This only validates the arguments; neither one is stored, so subclasses must keep their own
    // references.
    if ((treeModel == null) || (aNode == null)) {
      throw new TVInvalidInputException("ALabelRenderer()", null);
    }
  }
}
