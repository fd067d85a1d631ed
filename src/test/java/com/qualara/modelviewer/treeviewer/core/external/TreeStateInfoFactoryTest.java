/*
 * Checks the tree state kept for the STATE model: selection, collapsing, the depth of visible
 * levels and the order of siblings after moves, and captures the console output of the main
 * methods of TreeStateInfo and TreeDateSettings. JUnit builds a new instance for each test, so
 * every test starts from a freshly read model and an unmodified state.
 */
package com.qualara.modelviewer.treeviewer.core.external;

import static com.qualara.modelviewer.treeviewer.core.external.RenderTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDateSettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

/**
 * Tree state on the qa model with nodes 1 (2 (4 6 5) 3 (8 (9 10) 26)): selection, collapsing,
 * visible depth, moving nodes; and the mains of TreeStateInfo and TreeDateSettings.
 */
public class TreeStateInfoFactoryTest {
    private final ITreeModel mModel = read(STATE);
    private final ITreeStateInfo mState = ATreeStateInfoFactory.createTreeStateInfo(mModel, null);

    /**
     * Sorting makes the comparisons independent of the order in which the state returns visible
     * ids.
     */
    private int[] sortedVisible() {
        int[] ids = mState.getVisibleNodeIds();
        Arrays.sort(ids);
        return ids;
    }

    @Test
    public void selectAndUnselect() {
        mState.setNodeListSelected(new int[] {4, 26}, true);
        // Selecting node 4 a second time leaves it once in the selection.
        mState.setNodeSelected(4, true);
        assertArrayEquals(new int[] {4, 26}, mState.getSelectedNodeIds());
        mState.setNodeSelected(4, false);
        assertFalse(mState.isNodeSelected(4));
        assertTrue(mState.isNodeSelected(26));
        mState.unselectAllNodes();
        assertEquals(0, mState.getSelectedNodeIds().length);
    }

    @Test
    public void collapsedNodeHidesItsDescendants() {
        // Four levels: 1; 2 and 3; 4, 6, 5, 8 and 26; 9 and 10. Collapsing 3 hides 8, 26, 9 and
        // 10, leaving six nodes in three levels.
        assertEquals(4, mState.getVisibleTreeDepth());
        mState.setNodeCollapsed(3, true);
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6}, sortedVisible());
        assertEquals(3, mState.getVisibleTreeDepth());
        mState.setNodeCollapsed(3, false);
        assertEquals(10, mState.getVisibleNodeIds().length);
    }

    @Test
    public void visibleDepthCollapsesItsLevelAndExpandsTheLevelsAbove() {
        // Depth 2 collapses the level-2 nodes that have children, 2 and 3; depth 3 then expands
        // them and collapses node 8, which hides 9 and 10, leaving 8 nodes.
        mState.setVisibleTreeDepth(2);
        assertArrayEquals(new int[] {2, 3}, mState.getCollapsedNodeIds());
        assertArrayEquals(new int[] {1, 2, 3}, sortedVisible());
        mState.setVisibleTreeDepth(3);
        assertArrayEquals(new int[] {8}, mState.getCollapsedNodeIds());
        assertEquals(8, mState.getVisibleNodeIds().length);
        // no node of level 4 has children: only the expanding is left to do
        mState.setNodeCollapsed(1, true);
        assertArrayEquals(new int[] {1}, mState.getVisibleNodeIds());
        // Setting depth 4 also expands the collapsed root, so all 10 nodes are visible again.
        mState.setVisibleTreeDepth(4);
        assertEquals(10, mState.getVisibleNodeIds().length);
        assertEquals(4, mState.getVisibleTreeDepth());
    }

    @Test
    public void moveNodeSwapsNeighboursAndStopsAtTheEnds() {
        // Node 3 starts with children 8, 26; moving 26 left swaps them, after which 26 cannot move
        // further left nor 8 further right.
        assertTrue(mState.moveNode(mModel.getTreeNode(26), ITreeStateInfo.TV_MOVE_LEFT));
        assertEquals(26, mState.getChild(mModel.getTreeNode(3), 0).getId());
        assertEquals(8, mState.getChild(mModel.getTreeNode(3), 1).getId());
        assertFalse(mState.moveNode(mModel.getTreeNode(26), ITreeStateInfo.TV_MOVE_LEFT));
        assertFalse(mState.moveNode(mModel.getTreeNode(8), ITreeStateInfo.TV_MOVE_RIGHT));
        // Node 2 starts with children 4, 6, 5; moving 4 right swaps it with 6. The root has no
        // siblings, so it cannot move.
        assertTrue(mState.moveNode(mModel.getTreeNode(4), ITreeStateInfo.TV_MOVE_RIGHT));
        assertEquals(6, mState.getChild(mModel.getTreeNode(2), 0).getId());
        assertEquals(4, mState.getChild(mModel.getTreeNode(2), 1).getId());
        assertFalse(mState.moveNode(mModel.getRoot(), ITreeStateInfo.TV_MOVE_RIGHT));
    }

    /**
     * Redirects System.out into a buffer while the main runs and restores it in finally, even when
     * the main throws; carriage returns are removed so the text compares the same on every
     * platform.
     */
    private static String run(Runnable pMain) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            pMain.run();
        } finally {
            System.setOut(old);
        }
        return out.toString().replace("\r", "");
    }

    @Test
    public void mainsRunOnAModelFile() {
        String state = run(() -> TreeStateInfo.main(new String[] {STATE}));
        assertTrue(state.startsWith("=======>  true\n"));
        assertTrue(state.contains("\n26, 8\n"));
        assertTrue(state.endsWith("\n1, 2, 3, 4, 6, 5, 8, 26\n"
            + "----------------------------------------------\n"));
        String dates = run(() -> TreeDateSettings.main(new String[] {STATE}));
        // default formats for all, then new formats for each of the three variables
        assertTrue(dates.startsWith("12/31/08\n22:32:56\n12/31/08\n"));
        assertTrue(dates.endsWith("10****32****56\n10****32****56\n10****32****56\n"));
    }
}
