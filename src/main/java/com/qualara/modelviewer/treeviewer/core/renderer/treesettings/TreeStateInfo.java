package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TreeStateInfo implements ITreeStateInfo {


    /**
     * Reference to the TreeModel.
     */
    private ITreeModel mTreeModel;

    /**
     * List of selected nodes. It is an <code>ArrayList</code> of <code>Integer</code>
     */
    private ArrayList mSelectedNodes = null;

    /**
     * List of collapsed nodes. It is an <code>ArrayList</code> of <code>Integer</code>
     */
    private ArrayList mCollapsedNodes = null;

    /**
     * ID of the node that is currently active.
     */
    private int mActiveNodeId = -1;


    /**
     * HashMap whose key is a parent <code>ITreeNode</code> and whose value is an array of
     * <code>ITreeNode</code> holding that parent's children in their swapped order.
     */
    private HashMap mSwappedChildren;

    /**
     * Currently visible nodes.
     */
    private ITreeNode[] mVisibleNodes;

    /**
     * Currently visible links.
     */
    private Link[] mLinks;

    /**
     * View depth of the tree.
     */
    private int mVisibleTreeDepth;
    
    private TreeDisplaySettings mTreeDisplaySettings;


    /**
     * Constructs a <code>TreeStateInfo</code> using the specified
     * <code>ITreeModel</code>.  
     * @param treeModel the <code>ITreeModel</code> which tree state information
     * is being saved.
     */
    public TreeStateInfo(ITreeModel treeModel, TreeDisplaySettings treeDisplaySettings) {
        mTreeModel = treeModel;
        mTreeDisplaySettings = treeDisplaySettings;
        mSwappedChildren = null;
        mVisibleNodes = null;
        mLinks = null;
        mVisibleTreeDepth = Integer.MIN_VALUE;
    }


    /**
     * 
     * @return the ITreeModel corresponds to this state information.
     */
    public ITreeModel getTreeModel() {
        return mTreeModel;
    }


    /**
     * Set the ITreeModel corresponds to this state information.
     * @param treeModel the ITreeModel corresponds to this state information.
     */
    public void setTreeModel(ITreeModel treeModel) {
        mTreeModel = treeModel;
        mVisibleNodes = null;
        mLinks = null;
        mVisibleTreeDepth = Integer.MIN_VALUE;
    }


    /**
     * @return how deep the rendered nodes should extend horizontally  
     * with respect to this state information.  It fetches the size/depth
     * associated with the current TreeModel.
     */
    public int getVisibleTreeDepth() {
        return getVisibleTreeDepth(mTreeModel);
    }


    /**
     * @return how deep the rendered nodes should extend horizontally,  
     * with respect to the specified model. 
     * @param model the specified ITreeModel.  
     */
    public int getVisibleTreeDepth(ITreeModel model) {
        // Integer.MIN_VALUE marks the depth as not yet computed. Once a value is cached, the model
        // argument is not consulted again until setTreeModel, setNodeCollapsed or
        // uncollapseAllNodes resets it.
        if (mVisibleTreeDepth == Integer.MIN_VALUE) {
            //Get the depth of the tree with only the visible nodes displayed (i.e. not collapsed)
            ArrayList visibleNodes = new ArrayList();
            ITreeNode root = model.getRoot();
            visibleNodes.add(root);
            int maxLevel = root.getLevel();
            // Breadth-first walk using the list as a queue. A collapsed node still counts toward
            // the depth, but its children are never queued.
            while (visibleNodes.size() != 0) {
                ITreeNode node = (ITreeNode)visibleNodes.get(0);
                if (node.getLevel() > maxLevel) {
                    maxLevel = node.getLevel();
                }
                if (!isNodeCollapsed(node.getId())) {
                    for (int i = 0; i < node.getNumChildren(); i++) {
                        visibleNodes.add(node.getChild(i));
                    }
                }
                // The node is always at index 0, so removing it by value takes the head of the
                // queue.
                visibleNodes.remove(node);
            }
            mVisibleTreeDepth = maxLevel;
        }
        return mVisibleTreeDepth;
    }



    /**
     * Sets how deep the rendered nodes should extend horizontally; 
     * nodes with children at the specified depth will be collapsed. 
     * This state information will be used to collapse/expand nodes.
     * @param vd how deep the rendered nodes should extend horizontally.  
     * Values of 0 or less leave the state unchanged.
     */
    public void setVisibleTreeDepth(int vd) {
        setVisibleTreeDepth(mTreeModel, vd);
    }


    /**
     * Sets how deep the rendered nodes should extend horizontally; 
     * nodes with children at the specified depth will be collapsed. 
     * This state information will be used to collapse/expand nodes.
     * @param model the ITreeModel to be set.     
     * @param vd how deep the rendered nodes should extend horizontally.  
     * Values of 0 or less leave the state unchanged.
     */
    public void setVisibleTreeDepth(ITreeModel model, int vd) {
        if (model != null && vd > 0) {
            // Expands every recorded collapsed node that sits above the new depth. Nodes at or
            // below that level, and ids the model no longer knows, stay in the list.
            for (int i = 0; 
                    mCollapsedNodes != null && i < mCollapsedNodes.size();
                    i++) {
                ITreeNode node = model.getTreeNode(
                        ((Integer)mCollapsedNodes.get(i)).intValue());
                if (node != null) {
                    if (node.getLevel() < vd) {
                        setNodeCollapsed(node.getId(), false);
                        // setNodeCollapsed(false) removed entry i and shifted later entries down
                        // one place, so the same index must be read again or an entry would be
                        // skipped.
                        i--;
                    }
                }
            }

            // Collapses every node at exactly level vd that has children. For example, vd = 2
            // expands a node collapsed at level 1 and collapses each level-2 parent, so levels
            // below 2 are hidden.
            Iterator iterator = model.getNodeIterator();
            while (iterator.hasNext()) {
                ITreeNode node = (ITreeNode)iterator.next();
                if (node.getLevel() == vd && node.getNumChildren() > 0) {
                    setNodeCollapsed(node.getId(), true);
                }
            }
        }
    }
    
    
    /**
     * @return an array of nodes that are currently visible.
     * This is not a copy, so the user should not touch the contents of this list.
     */
    public ITreeNode[] getVisibleNodes() {
        // Built only when the cache is empty. A null model yields null.
        if (mVisibleNodes == null && mTreeModel != null) {
            ArrayList visibleNodes = new ArrayList();
            ArrayList tempList = new ArrayList();
            tempList.add(mTreeModel.getRoot());
            // Breadth-first order, root first. A collapsed node is listed, its descendants are
            // not. The model's own child order is used, not any order set by moveNode.
            while (tempList.size() != 0) {
                ITreeNode node = (ITreeNode)tempList.get(0);
                visibleNodes.add(mTreeModel.getTreeNode(node.getId()));
                if (!isNodeCollapsed(node.getId())) {
                    for (int i = 0; i < node.getNumChildren(); i++) {
                        tempList.add(node.getChild(i));
                    }
                }
                tempList.remove(node);
            }
            // The cached array is returned as is to every caller until a collapse change or
            // setTreeModel clears it.
            mVisibleNodes = getNodes(visibleNodes);
        }
        return mVisibleNodes;
    }


    /**
     * @param arrayList an <code>ArrayList</code> of type ITreeNode.
     * @return a <code>ITreeNode[]</code> of the elements in the array.
     */
    private ITreeNode[] getNodes(ArrayList arrayList) {
        ITreeNode[] nodes = new ITreeNode[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            nodes[i] = (ITreeNode)arrayList.get(i);
        }
        return nodes;
    }
    
    
    /**
     * @param arrayList an <code>ArrayList</code> of type Link.
     * @return a <code>Link[]</code> of the elements in the array.
     */
    private Link[] getLinks(ArrayList arrayList) {
        Link[] links = new Link[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            links[i] = (Link)arrayList.get(i);
        }
        return links;
    }
    
    
    /**
     * @return an array of nodes ids that are currently visible.
     */
    public int[] getVisibleNodeIds() {
        return getVisibleNodeIds(mTreeModel); 
    }
   

    /**
     * The visible nodes are always taken from the current tree model.
     * @param model the ITreeModel
     * @return an array of nodes ids that are currently visible
     */
    public int[] getVisibleNodeIds(ITreeModel model) { 
        // The model argument is not used; the ids always come from the current model's cached
        // visible nodes.
        ITreeNode[] nodes = getVisibleNodes();
        int[] visibleNodeIds = new int[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            visibleNodeIds[i] = nodes[i].getId();
        }
        return visibleNodeIds;
    }

    /**
     * @return an array of links that are currently visible.
     */
    public Link[] getVisibleLinks() {
        // One Link per parent/child pair below an expanded node. A non-empty tree therefore yields
        // one link fewer than getVisibleNodes.
        if (mLinks == null && mTreeModel != null) {
            ArrayList links = new ArrayList();
            ArrayList tempList = new ArrayList();
            tempList.add(mTreeModel.getRoot());
            while (tempList.size() != 0) {
                ITreeNode node = (ITreeNode)tempList.get(0);
                if (!isNodeCollapsed(node.getId())) {
                    for (int i = 0; i < node.getNumChildren(); i++) {
                        ITreeNode child = node.getChild(i);
                        links.add(new Link(node, child));
                        tempList.add(child);
                    }
                }
                tempList.remove(node);
            }
            mLinks = getLinks(links);
        }
        return mLinks;
    }


    /**
     * Gets the list of selected nodes.
     * @return the list of currently selected nodes.
     */
    public int[] getSelectedNodeIds() {
        int[] selectedNodes;
        if (mSelectedNodes != null) {
            selectedNodes = new int[mSelectedNodes.size()];
            for (int i = 0; i < mSelectedNodes.size(); i++) {
                selectedNodes[i] = ((Integer)mSelectedNodes.get(i)).intValue();
            }
        }
        else {
            selectedNodes = new int[0];
        }
        return selectedNodes;
    }


    /**
     * Checks to see whether the specified node is selected.
     * @param nodeId the id of the specified node
     * @return true if the node is currently selected, false otherwise.
     */
    public boolean isNodeSelected(int nodeId) {
        return mSelectedNodes != null && mSelectedNodes.indexOf(new Integer(nodeId)) != -1;
    }


    /**
     * Clear the list of selected nodes 
     */
    public void unselectAllNodes() {
        // The list is left empty rather than null, so toString prints no entries instead of
        // "none".
        if (mSelectedNodes != null) { 
            mSelectedNodes.clear(); 
        }
    }


    /**
     * Sets the selection state of the specified node.
     * @param nodeId the node id
     * @param selected whether or not the specified node should be flagged as selected
     */
    public void setNodeSelected(int nodeId, boolean selected) {
        if (mSelectedNodes == null) { 
            mSelectedNodes = new ArrayList(); 
        }

        // Entries are compared by Integer value, and the list never holds the same id twice.
        Integer id =  new Integer(nodeId); 
        int i = mSelectedNodes.indexOf(id);

        // Selecting an already selected id, or unselecting one that is absent, changes nothing.
        // Selection does not affect visibility, so the visible caches are left alone.
        if (i >= 0 && !selected) {
            mSelectedNodes.remove(i);
        } else if (i < 0 && selected) {
            mSelectedNodes.add(id);
        }
    }


    /**
     * Sets the selection state of the specified nodes.
     * @param nodeIds an array of <code>int</code> specifying a list of node that should be flagged.
     * @param selected whether or not the specified nodes should be flagged as selected
     */
    public void setNodeListSelected(int[] nodeIds, boolean selected) { 
        for (int i = 0; i < nodeIds.length; i++) {
            setNodeSelected(nodeIds[i], selected); 
        }
    }

    
    /**
     * @return the list of currently collapsed nodes.
     */
    public int[] getCollapsedNodeIds() {
        int[] collapsedNodes;
        if (mCollapsedNodes != null) {
            collapsedNodes = new int[mCollapsedNodes.size()];
            for (int i = 0; i < mCollapsedNodes.size(); i++) {
                collapsedNodes[i] = ((Integer)mCollapsedNodes.get(i)).intValue();
            }
        }
        else {
            collapsedNodes = new int[0];
        }    
        return collapsedNodes;
    }


    /**
     * Check to see whether the node (specified by the id) is currently
     * collapsed or not.
     * @param nodeId the node id
     * @return whether or not the specified node is collapsed or expanded.
     */
    public boolean isNodeCollapsed(int nodeId) {
        return mCollapsedNodes != null &&
                mCollapsedNodes.indexOf(new Integer(nodeId)) != -1;
    }


    /**
     * Uncollapsed all nodes in the TreeModel.
     */
    public void uncollapseAllNodes() {
        if (mCollapsedNodes != null) {
            mCollapsedNodes.clear();
        }
        mVisibleNodes = null;
        mLinks = null;
        mVisibleTreeDepth = Integer.MIN_VALUE;
    }
    


    /**
     * Sets the collapsed state of the node (specified by the id). 
     * @param nodeId the node id.
     * @param isCollapsed the collapsed state to set the node.
     */
    public void setNodeCollapsed(int nodeId, boolean isCollapsed) {
        if (mCollapsedNodes == null) {
            mCollapsedNodes = new ArrayList();
        }
        // Same no-duplicate rule as the selection list.
        Integer id =  new Integer(nodeId);
        int i = mCollapsedNodes.indexOf(id);

        if (i >= 0 && !isCollapsed) {
            mCollapsedNodes.remove(i);
        }
        else if (i < 0 && isCollapsed) {
            mCollapsedNodes.add(id);
        }
        
        // Any collapse change alters which nodes and links are visible and the visible depth, so
        // all three caches are cleared even when the list itself did not change.
        mVisibleNodes = null;
        mLinks = null;
        mVisibleTreeDepth = Integer.MIN_VALUE;
    }


    /**
     * Sets the collapsed state of specified nodes.
     * @param nodeIds a list of node ids.
     * @param isCollapsed the collapsed state that should be set for the specified list of nodes.
     */
    public void setNodeListCollapsed(int[] nodeIds, boolean isCollapsed) {
        for (int i = 0; i < nodeIds.length; i++) {
            setNodeCollapsed(nodeIds[i], isCollapsed);
        }
    }


    /**
     * Gets the ID of the node that is currently active.
     * @return the ID of the active node if there is any, -1 otherwise.
     */
    public int getActiveNode() {
        return mActiveNodeId;
    }


    /**
     * Sets the active node.
     * @param nodeId id of the active node.
     */
    public void setActiveNode(int nodeId) {
        mActiveNodeId = nodeId;
    }
    
    
    /**
     * Get the specified node's child, with respect to any swapping order
     * transactions the <code>ITreeNode</code>'s children have undergone. 
     * @param parent the parent whose children will be retrieved 
     * @param index the child whose order will be retrieved.
     * @return the <code>ITreeNode</code> which the child order is requested for
     * and with the swapping order have been taken into account. 
     */
    public ITreeNode getChild(ITreeNode parent, int index) {
        ITreeNode child = null;
        
        // Falls back to the model's order when nothing was swapped for this parent or the index is
        // outside 0 to numChildren-1.
        if (mSwappedChildren != null && index >= 0 &&
                index < parent.getNumChildren()) { 
            Object object = mSwappedChildren.get(parent);
            if (object != null) {
                ITreeNode[] children = (ITreeNode[]) object;
                child = children[index];

            }            
        }
        if(child == null){
            child = parent.getChild(index);            
        }
        return child;
    }
       

    /**
     * mark either the node to swap with the previous (left) node or 
     * with the next (right) node.
     * @param node the <code>ITreeNode</code> to move either to the left or 
     * right of its siblings.
     * @param moveDirection the type used to indicate how to swap the nodes:
     * 1 swaps with the next (right) sibling, any other value swaps with
     * the previous (left) sibling.
     * @return a boolean value indicating whether the node has changed order 
     * with respect to its siblings.
     */
    public boolean moveNode( ITreeNode node, byte moveDirection ) {
        boolean swapped = false;
        if( node!=null ){
            ITreeNode parent = node.getParent();
            if( parent!=null ){
                int numChildren = parent.getNumChildren();            
                // A fresh array is needed because getChild keeps reading the previously stored
                // order while this one is filled. Writing into that stored array would corrupt
                // later reads.
                ITreeNode[] newOrder = new ITreeNode[ numChildren ];
            
                // Children [A, B, C] with B moved right become [A, C, B]. Only the first child
                // whose id matches the node is swapped.
                if( moveDirection==TV_MOVE_RIGHT ){
                    for( int i=0; i<numChildren; i++ ){
                        ITreeNode curChild = getChild( parent, i );
                        ITreeNode nextChild = getChild( parent, i+1 );
                        if( !swapped && 
                                (curChild.getId()==node.getId()) &&
                                nextChild!=null ){
                            newOrder[ i ] = nextChild;
                            newOrder[ i+1 ] = curChild;
                            // Slot i+1 has already been filled, so it is skipped.
                            i++;
                            swapped = true;
                        }
                        else {
                            newOrder[ i ] = curChild;
                        }                                
                    } 
                }
                else {
                    // Walks from the end so the left neighbour is read before its slot is written.
                    // Children [A, B, C] with B moved left become [B, A, C].
                    for( int i=numChildren-1; i>=0; i-- ){
                        ITreeNode curChild = getChild( parent, i );
                        ITreeNode previousChild = getChild( parent, i-1 );
                        if( !swapped && 
                                (curChild.getId()==node.getId()) &&
                                previousChild!=null ){
                            newOrder[ i ] = previousChild;
                            newOrder[ i-1 ] = curChild;
                            i--;
                            swapped = true;
                        }
                        else {
                            newOrder[ i ] = curChild;
                        }                                
                    } 
                }
                if( swapped ){
                    if( mSwappedChildren==null ){
                        mSwappedChildren = new HashMap();
                    }
                    // The whole new order replaces any earlier one for this parent. Because it was
                    // built through getChild, successive moves accumulate. The visible-node and
                    // link caches are not cleared here.
                    mSwappedChildren.put( parent, newOrder );
                    if( mTreeDisplaySettings!=null ) {
                        // Child order changed, so the display settings are told to lay the tree
                        // out again.
                        mTreeDisplaySettings.setReLayout(true);
                    }
                }
            }            
        }
        return swapped;
    }    


    /**
     * Writes out the collapsed, visible and selected nodes, the visible links,
     * the visible tree depth and the active node.
     * @return the description of this object in String.
     */
    @Override
    public String toString() {
        
        String output = "\n\n----------Tree State Info----------";
        
        /*
         * Get the size of the current TreeModel.
         */
        int numNodes = 0;
        // mTreeModel must be non-null here. The node count is taken only to tell whether anything
        // is hidden.
        Iterator iterator = mTreeModel.getNodeIterator();
        while (iterator.hasNext()) {
            iterator.next();
            numNodes++;
        }
        
        output += "\nThe following are the COLLAPSED nodes:";
        // Building this description fills the visible-node, link and depth caches as a side
        // effect.
        ITreeNode[] visibleNodes = getVisibleNodes();
        // Equal counts mean nothing is hidden. Otherwise only collapsed nodes that are themselves
        // visible are listed; one hidden under another collapsed node does not appear.
        if (visibleNodes.length == numNodes) {
            output += "\n\t----- none";
        }
        else {
            for (int i = 0; i < visibleNodes.length; i++) {
                if (isNodeCollapsed(visibleNodes[i].getId())) {
                    output += "\n\t" + visibleNodes[i].getId();
                }
            }
        }

        output += "\nThe following are the VISIBLE nodes:";
        for (int i = 0; i < visibleNodes.length; i++) {
            output += "\n\t" + visibleNodes[i].getId();
        }
        output += "\nThe following are the VISIBLE links:";
        Link[] visibleLinks = getVisibleLinks();
        for (int i = 0; i < visibleLinks.length; i++) {
            output += "\n\t" + visibleLinks[i].toString();
        }
        output += "\nVisible tree depth: " + getVisibleTreeDepth();
        
        output += "\nThe following are the SELECTED nodes:";
        if (mSelectedNodes == null) {
            output += "\n\t----- none";
        }
        else {
            for (int i = 0; i < mSelectedNodes.size(); i++) {
                output += "\n\t" + mSelectedNodes.get(i);
            }
        }
        output += "\nActive node: " + mActiveNodeId;
        
        return output;
    }
    
    

    
    public static void main(String[] args) {
        // args[0] is passed straight to the factory and must be present. The display settings are
        // null, so moveNode skips the relayout request.
        TreeStateInfo info = new TreeStateInfo(
            ATreeModelFactory.createTreeModel(args[0],0, null, null), null);
        
        ITreeNode node = null;
        boolean moved = true;
         
        node = info.getTreeModel().getTreeNode(26);
        moved = info.moveNode( node, TV_MOVE_LEFT );
        System.out.println("=======>  " + moved);
        print(node.getParent(), info);
    
        node = info.getTreeModel().getTreeNode(6);
        moved = info.moveNode( node, TV_MOVE_RIGHT );
        System.out.println("=======>  " + moved);
        print(node.getParent(), info);

        node = info.getTreeModel().getTreeNode(4);
        moved = info.moveNode( node, TV_MOVE_LEFT );
        System.out.println("=======>  " + moved);
        print(node.getParent(), info);

        // Moving the same node left a second time shows that swaps build on the order stored by
        // the previous move.
        node = info.getTreeModel().getTreeNode(4);
        moved = info.moveNode( node, TV_MOVE_LEFT );
        System.out.println("=======>  " + moved);
        print(node.getParent(), info);

        print(info.getVisibleNodeIds());
        
        // The second call returns the cached array from the first.
        print(info.getVisibleNodeIds());

        // Collapsing clears the caches, so the next list is recomputed without the node's
        // descendants.
        info.setNodeCollapsed(8, true);
        print(info.getVisibleNodeIds());
    }
    private static void print(ITreeNode node, TreeStateInfo info) {
        String output = "";
        for (int i = 0; i < node.getNumChildren(); i++) {
            // The separator is added only before the second and later entries.
            if (!output.equals("")) {
                output += ", ";
            }    
            output += info.getChild(node, i).getId();
        }
        System.out.println(
                "----------------------------------------------");
        System.out.println(
                output);    
        System.out.println(
                "----------------------------------------------");
    }    
        private static void print(int[] nodeIds) {
        String output = "";
        for (int i = 0; i < nodeIds.length; i++) {
            if (!output.equals("")) {
                output += ", ";
            }    
            output += nodeIds[i];
        }
        System.out.println(
                "----------------------------------------------");
        System.out.println(
                output);    
        System.out.println(
                "----------------------------------------------");
    }
    
    
    
}
