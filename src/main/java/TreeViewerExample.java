/*
 * Loads a tree model from the file named by the first argument, then builds a window on the Swing
 * event thread whose content is a grid of viewer parts. The tree panel renderer is set up first,
 * because the tree map and the accessible tree map take its coordinate map, state info and display
 * settings. Whether the model is a classification tree decides whether the gains settings get a
 * target category and whether a risk table is added.
 */
import com.qualara.modelviewer.common.accessibletable.accessibility.AccessibleScrollPane;
import com.qualara.modelviewer.common.accessibletable.accessibility.AccessibleTable;
import com.qualara.modelviewer.gainstablemodel.external.AGainsTableModelFactory;
import com.qualara.modelviewer.risktablemodel.external.ARiskTableModel;
import com.qualara.modelviewer.risktablemodel.external.ARiskTableModelFactory;
import com.qualara.modelviewer.treeviewer.panel.external.AAccessibleTreeMapPanelFactory;
import com.qualara.modelviewer.treeviewer.panel.external.AChartPanelRenderer;
import com.qualara.modelviewer.treeviewer.panel.external.AChartPanelRendererFactory;
import com.qualara.modelviewer.treeviewer.panel.external.ALegendPanelRendererFactory;
import com.qualara.modelviewer.treeviewer.panel.external.ATreeMapPanelRenderer;
import com.qualara.modelviewer.treeviewer.panel.external.ATreeMapPanelRendererFactory;
import com.qualara.modelviewer.treeviewer.panel.external.ATreePanelRenderer;
import com.qualara.modelviewer.treeviewer.panel.external.ATreePanelRendererFactory;
import com.qualara.tree.gains.GainsSettings;
import com.qualara.tree.gains.GainsType;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Example host of the tree viewer library: reads a PMML tree model and shows, in one window, the
 * tree, tree map, legend, gains chart and accessible tree map panels, the gains table and, for a
 * classification tree, the risk table.
 * <p>
 * mvn -q compile exec:java -Dexec.mainClass=TreeViewerExample -Dexec.args=&lt;PMML file&gt;
 */
public class TreeViewerExample {

    /**
     * @param pArgs The PMML file
     */
    public static void main(String[] pArgs) {
        // The model is read before any Swing work starts; with no argument, pArgs[0] throws
        // ArrayIndexOutOfBoundsException.
        ITreeModel lModel = ATreeModelFactory.createTreeModel(pArgs[0], 0, null, Locale.getDefault());
        // Swing components are created and shown on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            JFrame lFrame = new JFrame(lModel.getTreeModelName());
            lFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            lFrame.add(createParts(lModel));
            lFrame.setSize(1400, 800);
            lFrame.setVisible(true);
        });
    }

    /**
     * @param pModel The tree model
     * @return A panel holding the parts, in the order of the class comment
     */
    public static JPanel createParts(ITreeModel pModel) {
        // This one flag governs two later steps: the gains target category and the risk table.
        boolean lClassification = pModel.getStatistics().isClassification();

        ATreePanelRenderer lTree = ATreePanelRendererFactory.createTreePanelRenderer();
        lTree.setTreeModel(pModel);
        // The tree is redrawn before its coordinate map and state info are passed on to the map
        // panels below.
        lTree.redraw();

        // The same size object is given to both the tree map and the accessible tree map.
        Dimension lMapSize = new Dimension(300, 250);
        ATreeMapPanelRenderer lMap = ATreeMapPanelRendererFactory.createTreePanelRenderer(lMapSize);
        lMap.updateTree(lTree.getCoordinateMap(), pModel, lTree.getTreeStateInfo());

        GainsSettings lGains = new GainsSettings();
        lGains.setType(GainsType.PERCENTILE);
        if (lClassification) {
            // The target's valid values set the category order, and the first becomes the gains
            // target; an empty array makes lCategories[0] throw.
            String[] lCategories = pModel.getMetadata().getTarget().getValidValueNames();
            lGains.setCategoriesOrder(lCategories);
            lGains.setTargetCategory(lCategories[0]);
        }
        AChartPanelRenderer lChart = AChartPanelRendererFactory.createChartPanelRenderer();
        lChart.setGainsSettings(lGains);
        lChart.setTreeModel(pModel);
        // The chart type is the first one the renderer offers.
        lChart.getChartDisplaySettings().setChartType(lChart.getAvailableCharts()[0]);

        // Zero rows lets GridLayout add rows as needed: seven parts for a classification tree fill
        // rows of 4 and 3, and six parts fill rows of 4 and 2.
        JPanel lParts = new JPanel(new GridLayout(0, 4));
        lParts.add(lTree);
        lParts.add(lMap);
        lParts.add(ALegendPanelRendererFactory.createLegendPanelRenderer(pModel, lTree.getTreeDisplaySettings()));
        lParts.add(lChart);
        lParts.add(AAccessibleTreeMapPanelFactory.create(lMapSize, lTree.getCoordinateMap(), pModel,
                lTree.getTreeStateInfo(), lTree.getTreeDisplaySettings()));
        lParts.add(new AccessibleScrollPane(new AccessibleTable(
                AGainsTableModelFactory.createGainsTableModel(pModel, null), "Gains")));
        if (lClassification) {
            ARiskTableModel lRisk = ARiskTableModelFactory.createRiskTableModel(pModel, null);
            // The risk model is updated before the table that shows it is built.
            lRisk.update();
            lParts.add(new AccessibleScrollPane(new AccessibleTable(lRisk, "Risk")));
        }
        return lParts;
    }
}
