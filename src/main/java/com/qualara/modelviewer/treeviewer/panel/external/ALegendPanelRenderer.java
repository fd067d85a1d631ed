package com.qualara.modelviewer.treeviewer.panel.external;

import javax.swing.JPanel;

/**
 * Abstract class to be extended by LegendPanelRenderer.
 */
public abstract class ALegendPanelRenderer extends JPanel {
}
