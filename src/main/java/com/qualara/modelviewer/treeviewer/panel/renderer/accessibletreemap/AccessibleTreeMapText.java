package com.qualara.modelviewer.treeviewer.panel.renderer.accessibletreemap;

import com.qualara.modelviewer.treeviewer.core.common.LabelFormatter;
import com.qualara.modelviewer.treeviewer.core.common.LabelFormatterData;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.util.ResourceBundle;

/**
 * 
 * Builds the accessible text for the nodes of the accessible tree map.
 * 
 * 
 */
public class AccessibleTreeMapText
{
	/**
	 * Generic object to take care of accessible text of different nodes
	 * in accessible treemap.
	 */
	private AAccessibleNodeText mNodeText;
	/**
	 * Resource bundle to get text strings from UI factory settings
	 */
	protected ResourceBundle mResourceBundle;
    
    /**
     * The part that tells that this node is the ROOT node
     */
    private String mRootNode;
    
    /**
     * The part that tells that is a NODE
     */
    private String mNode;
    
    /**
     * The part that tells that the node HAS
     */
    private String mHas;
    
    /**
     * The part that tells the node has CHILD nodes.
     */
    private String mChildNodes; 
    
    /**
     * The part that tells the node that it is CHILD OF
     */
    private String mChildOfNode; 
    
    /**
     * The part that tells the node that it is the Terminal node. Usually, it will not
     * have any child under it so no explainations in return for the end user.
     */
    private String mTerminalNode;
    
    /**
     * In child nodes who uses predictor to decide the data that it likes.
     * This text tells that the node commits to the child as per the predictor given.
     */
    private String mPredictor;
    
    /**
     * Text put before the parent node's predictor statistics
     */
    private String mPredictorStats; 
    
    /**
     * Text put before the range of the node.
     */
    private String mRange;
    
    /**
     * If the split rule for the node is a custom split, then this property holds the 
     * text that represents the custom split rule
     */
    private String mCustomSplit;    
    
    /**
     * If the node is collpsed then the text to indicate so.
     */
    private String mNodeCollpsed;

	/**
	 * Stores in the UI factory settings.
	 */
	private TreeDisplaySettings mTreeDisplaySettings;

	/**
	 * Tree model to get nodes
	 */
	private ITreeModel mTreeModel;
	
	/**
	 * Stores the state information of the tree.
	 */
	private TreeStateInfo mTreeStateInfo;
	
    /**
     * This constructor loads the required strings
     * 
     * @param model
     * @param tds
     * @param treeStateInfo
     */
    public  AccessibleTreeMapText(ITreeModel model,
                                                    TreeDisplaySettings tds,
                                                    TreeStateInfo treeStateInfo){
    	mTreeDisplaySettings = tds;
    	mTreeModel = model;
		mTreeStateInfo = treeStateInfo;
    	// Classification or regression wording is chosen once, when the builder is created. A
    	// model of the other kind needs a new instance.
    	if( mTreeModel.getStatistics().isClassification())
    		mNodeText = new AccessibleClassificationNodeText(mTreeModel,tds);
    	else
    		mNodeText = new AccessibleRegressionNodeText(mTreeModel,tds);
    	mResourceBundle = mTreeDisplaySettings.getBundle();
        // All labels are read from the bundle once, here. Later changes to the bundle are not
        // picked up by this instance.
        mRootNode = TVUtil.getString(mResourceBundle,"ACC_ROOT_NODE");
        mNode = TVUtil.getString(mResourceBundle,"ACC_NODE");
        mHas = TVUtil.getString(mResourceBundle,"ACC_HAS");
        mChildNodes = TVUtil.getString(mResourceBundle, "ACC_CHILD_NODES");
        mChildOfNode = TVUtil.getString(mResourceBundle, "ACC_CHILD_OF_NODE");
        mTerminalNode = TVUtil.getString(mResourceBundle, "ACC_TERMINAL_NODE");
        mPredictor = TVUtil.getString(mResourceBundle, "ACC_PREDICTOR");
        mPredictorStats = TVUtil.getString(mResourceBundle, "ACC_PREDICTOR_STATS");
        mRange = TVUtil.getString(mResourceBundle, "ACC_RANGE");
        mCustomSplit = TVUtil.getString(mResourceBundle, "ACC_CUSTOM_SPLIT");
        mNodeCollpsed = TVUtil.getString(mResourceBundle, "ACC_NODE_COLLAPSED");
    }
    
    /**
     * Returns the accessible text for the given node
     * @param treenode
     * @return String
     */
    public String getAccessibleText(ITreeNode treenode){
    	/**This function is around the default text which tells about
		 * the orientation of the node on the TreeMap.
		 * [This part is NOT user customizable.] 
		 */
    	String strNodeTree = getNodeTreeString(treenode);
    	/**Call the classification/regression node feature sepcific text
		 */
    	String strNode = "";
		/**
		 * Unless the category display state is 3, append the node specific text;
		 * otherwise the node is represented just by its identity
		 */
		if(mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems().getCategoryDisplayState() != 3){
			// With category display state 3, only the structural text is returned. That text ends
			// in ", ".
			strNode = mNodeText.getAccessibleText(treenode);
		}
    	// There is no separator between the two parts, so this relies on getNodeTreeString always
    	// ending with ", ".
    	return strNodeTree + strNode;
    }
	
	

	/**
	 * Private helper method that returns a localised string for the node tree structure. 
	 * @param treenode A node object.
	 * @return A string already localized with the orientation of the string.
	 */
	private String getNodeTreeString(ITreeNode treenode)
	{
		StringBuffer buf = new StringBuffer();
		
		// The root is the node without a parent. A root with id 1 and 2 children gives mRootNode,
		// mNode, "1", mHas, "2" and mChildNodes, separated by spaces and followed by ", ".
		boolean isRoot = (treenode.getParent() == null);	
		
		if(isRoot)
		{
			buf.append(mRootNode+ " ");		
		}
		
		buf.append(mNode + " " + treenode.getId() + " ");
		
		if(!isRoot)
		{
			int iParentID = treenode.getParent().getId();
			buf.append(mChildOfNode + " " + iParentID + " ");
		}
		
		int iNumKids = treenode.getNumChildren();
		
		if(iNumKids == 0)
		{
			buf.append(mTerminalNode);
		}
		else
		{
			// iNumKids counts every child, whether or not the node is collapsed.
			buf.append(mHas + " " + iNumKids + " " + mChildNodes); 		
		}
		
		// If the node is collpsed
		if(mTreeStateInfo.isNodeCollapsed(treenode.getId())){
			buf.append(", "+ mNodeCollpsed);
		}
		
		// For checking if a custom split (split rule type 2) has been enabled for this node
		ISplitRule splitRule = LabelFormatter.getPredictor(treenode);
		
		if(splitRule != null){
			if(splitRule.getSplitRuleType() == 2){
				buf.append(", ");
				buf.append(mHas + " " + mCustomSplit);
			}
		}

		// The root node has no parent predictor to describe
		if (treenode.getParent() != null)
		{
			buf.append(", ");
			// The predictor label comes from the parent's lower label, while the range comes from
			// this node's own upper label.
			String strPredVal=LabelFormatter.getLowerLabel(treenode.getParent(),
															new LabelFormatterData(mTreeModel,mTreeDisplaySettings,mResourceBundle));
			buf.append(mPredictor + " " + strPredVal + " ");
					
			String strRangeVal= LabelFormatter.getUpperLabel(treenode,
					new LabelFormatterData(mTreeModel,mTreeDisplaySettings,mResourceBundle));
			buf.append(mRange + " " + strRangeVal);
			
			// Getting the parent node's predictor stats. 
			if(mTreeDisplaySettings.getCustomSettings().getShowPredictorStatistics()){
				String strPredictorStats = LabelFormatter.getPredictorStatistics(treenode.getParent(),
																					new LabelFormatterData(mTreeModel,
																							mTreeDisplaySettings,
																							mResourceBundle));
				
				buf.append(" "+ mPredictorStats +" "+strPredictorStats);
			}
		}
		// Every result ends with this separator, including the root and terminal nodes.
		buf.append(", ");		
		return buf.toString();	
	}

}
