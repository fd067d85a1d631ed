package com.qualara.tree.treemodel;

/**
 * Settings for ATreeModelFactory.createTreeModel; the reading needs none yet.
 */
public interface ITreeModelFactorySettings {
}
