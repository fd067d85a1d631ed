/*
 * Turns a SelectionRule into an array of tree node ids. getRuleBasedSelection validates the rule
 * first. For every selection type except ALL, it then builds a gains table from a copy of the
 * settings adjusted for that type, and getTable may swap in the caller's training table instead.
 * One selector per type then does the work: ALL reads the tree model, and the others walk the
 * table rows in order. Each table selector collects the node id from column 0, either for the rows
 * that meet the rule or, when getMatchingNodes is false, for the other rows.
 */
package com.qualara.modelviewer.gainstablemodel.imp;

import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.tree.gains.DataSample;
import com.qualara.tree.gains.GainsSettings;
import com.qualara.tree.gains.GainsStatus;
import com.qualara.tree.gains.GainsTable;
import com.qualara.tree.gains.GainsType;
import com.qualara.tree.gains.RelationType;
import com.qualara.tree.gains.SelectionRule;
import com.qualara.tree.gains.SelectionType;
import com.qualara.tree.gains.SortOrder;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class to make selection based on some predefined rule
 */
public class RuleBasedSelection {
	
	/**
     * Get Rule Based Selection
     * @return Array of node ids selected based on the rule.
     */	
    public static int[] getRuleBasedSelection(SelectionRule rule, ITreeModel treeModel, GainsSettings gainsSettings, GainsTable trainingTable, int significantDigits, ResourceBundle resBundle) {    	
    	// If none of the selection-type branches below matches, this stays null and getIds then
    	// returns null instead of an empty array.
    	ArrayList<Integer> selection = null;    	
    	
    	// Validate rule
    	validateRule(rule, treeModel, resBundle);
    	
    	// Build gains settings specific to the given rule; selecting all terminal nodes needs no gains table.
    	
    	GainsSettings ruleSettings = null;    	
    	// The setters below act on the clone, not on the gainsSettings passed in, so the caller's
    	// table settings are left as they were.
    	if (rule.getSelectionType() != SelectionType.ALL) {
            ruleSettings = (GainsSettings) gainsSettings.clone();
                    	
        	// When the settings work on the test sample, the rows are also keyed on the test
        	// sample, so row order follows the same data the table shows.
        	if (ruleSettings.getDataSample() == DataSample.TEST) {
        		ruleSettings.setSortKey(DataSample.TEST);
        	}        	
        	
        	// Statistical cut off uses the rule's gains type; case and percent limits use the cumulative gains table
        	if (rule.getSelectionType() == SelectionType.STAT_CUTOFF) {
        		// validateRule has already limited this to NODE_BY_NODE or CUMULATIVE, so the
        		// cutoff is compared against one of those two table forms.
        		ruleSettings.setType(rule.getType());
        	} else if (rule.getSelectionType() == SelectionType.CASE_LIMIT || rule.getSelectionType() == SelectionType.PERCENT_LIMIT) {
        		// Both limit selectors stop at the first row over the limit, so they read columns
        		// 1 and 2 from this cumulative form of the table.
        		ruleSettings.setType(GainsType.CUMULATIVE);
            }
        }
        	
    	GainsTable ruleTable = null;
    	// The table is built even when getTable later replaces it with the training table. A
    	// failed build is reported with the status as message argument {0} of
    	// ERR_RBS_GT_CREATION_FAILED.
    	if (rule.getSelectionType() != SelectionType.ALL) {
    		GainsTable gTable = new GainsTable();
        	GainsStatus status = gTable.create(ruleSettings, treeModel);
        	if (status.isError()) {
        		GainsTableModel.throwException("ERR_RBS_GT_CREATION_FAILED", new Object[] {status}, resBundle);
        	}
        	
        	ruleTable = getTable(rule, gTable, trainingTable, gainsSettings);
    	}
    	    	    	
    	// The dispatch mirrors the branches in validateRule, so a selection type accepted there
    	// has exactly one selector here.
    	if (rule.getSelectionType() == SelectionType.ALL) {
    		selection = doSelectAllTerminalNodes(rule, treeModel);    		
    	} else if (rule.getSelectionType() == SelectionType.STAT_CUTOFF) {    		    			
    		selection = doSelectionOnStatCutoff (rule, ruleTable, significantDigits, resBundle);
        } else if (rule.getSelectionType() == SelectionType.TOP_NODES) {
        	selection = doSelectTopNodes(rule, ruleTable, ruleSettings);
        } else if (rule.getSelectionType() == SelectionType.CASE_LIMIT) {
        	selection = doSelectRuleCaseLimit(rule, ruleTable, resBundle);
        } else if (rule.getSelectionType() == SelectionType.PERCENT_LIMIT) {
        	selection = doSelectRulePercentLimit(rule, ruleTable, resBundle);
        }    	
    	    	      
        return getIds(selection);
    }
    
    /*
     * Returns the array of integers representing ids of nodes.
     */
    private static int[] getIds(ArrayList<Integer> selection) {
    	// A null list gives a null array; an empty list gives an array of length zero.
    	int[] selectedIds = null;    	
        if (selection != null) { 
        	selectedIds = new int[selection.size()];
        	for (int i = 0; i < selection.size(); ++i) {
        		selectedIds[i] = selection.get(i).intValue();
        	}
        }
        
        return selectedIds;
    }
    
    /*
     * Validates a given rule. Rule's validation depends on its selection type.
     */
    private static void validateRule(SelectionRule rule, ITreeModel treeModel, ResourceBundle resBundle) {
    	// For a statistical cutoff, the gains type, column id, relation and cutoff value must all
    	// be usable before any table is built.
    	if (rule.getSelectionType() == SelectionType.STAT_CUTOFF) {
    		if (rule.getType() != GainsType.NODE_BY_NODE && rule.getType() != GainsType.CUMULATIVE) {
    			GainsTableModel.throwException ("ERR_RBS_PERCENTILE_NOT_SUPPORTED", resBundle);
    		}
    		
    		// Column ids 0 to 12 inclusive pass here; doSelectionOnStatCutoff still checks that
    		// the built table really has the column.
    		if (rule.getColumnId() < 0 || rule.getColumnId() > 12) {
    			GainsTableModel.throwException ("ERR_RBS_INVALID_COLID", resBundle);
    		}
    		
    		if (rule.getRelationType() == null) {
    			GainsTableModel.throwException ("ERR_RBS_INVALID_RELTYPE", resBundle);   			
    		}
    		
    		if (rule.getStatisticalCutOff() == null) {
    			GainsTableModel.throwException ("ERR_RBS_INVALID_STATCUTOFF", resBundle);   			
    		}   		
    	} else if (rule.getSelectionType() == SelectionType.ALL) {
    		// Selecting every terminal node needs no gains table, only the tree model that
    		// doSelectAllTerminalNodes iterates.
    		if (treeModel == null) {
    			GainsTableModel.throwException ("ERR_RBS_INVALID_TREEMODEL", resBundle);
    		}
    	} else if (rule.getSelectionType() == SelectionType.TOP_NODES) {    		
    		// Zero is accepted and selects no rows in matching mode; only null or negative counts
    		// are rejected.
    		if (rule.getNumNodes() == null || rule.getNumNodes().doubleValue() < 0) { 
    			GainsTableModel.throwException ("ERR_RBS_INVALID_NUMNODES", resBundle);
    		}
    	} else if (rule.getSelectionType() == SelectionType.CASE_LIMIT) { 
    		if (rule.getNumCases() == null || rule.getNumCases().doubleValue() < 0) {
    			GainsTableModel.throwException ("ERR_RBS_INVALID_NUMCASES", resBundle);
    		}
    	} else if (rule.getSelectionType() == SelectionType.PERCENT_LIMIT) {
    		if (rule.getPercentageOfTraining() == null || rule.getPercentageOfTraining() < 0) {
    			GainsTableModel.throwException ("ERR_RBS_INVALID_PEROFTRAINING", resBundle);
    		}   		
    	} else {
    		// A null selection type also ends here, because it equals none of the constants above.
    		GainsTableModel.throwException ("ERR_RBS_INVALID_SELTYPE", resBundle);
    	}
    }
    
    /*
     * Based on given rule, nodes (from given gains table) are selected  
     */
    private static ArrayList<Integer> doSelectRulePercentLimit(SelectionRule rule, GainsTable cGainsTable, ResourceBundle resBundle) {
    	// Column 2 of the cumulative table holds the value compared against the percent limit.
    	if (!cGainsTable.hasColumn(2)) {
    		GainsTableModel.throwException ("ERR_RBS_COL_MISSING", resBundle);
    	}
    	
    	ArrayList<Integer> selection = new ArrayList<Integer>();
    	int maxRows = cGainsTable.getNumRows();
    	// stMatch is the index just past the leading run of rows within the limit. Example: column
    	// values 10, 25, 40 with limit 30 give rows 0 and 1 in matching mode, or stMatch = 2 and
    	// only row 2 otherwise.
    	int stMatch = 0;
		for(int row = 0; row < maxRows; ++row) {
			double value = cGainsTable.getValue(row, 2).doubleValue();
						
			if (value  <= rule.getPercentageOfTraining()) {
				if (rule.getMatchingNodes()) {
					selection.add(new Integer(cGainsTable.getNode(row, 0).getId()));
				} else {
					stMatch = row + 1;
				}
			} else {
				// Scanning stops at the first row over the limit, so later rows are never tested
				// even if their values are lower.
				break;
			}
		}
		
    	// The getMatchingNodes test sits in the loop condition, so this loop adds nothing in
    	// matching mode.
    	for(int row1 = stMatch; !rule.getMatchingNodes() && row1 < maxRows; ++row1) {
    		selection.add(new Integer(cGainsTable.getNode(row1, 0).getId()));
    	}
    	
    	return selection;
    }
    
    /*
     * Based on given rule, nodes (from given gains table) are selected  
     */
    private static ArrayList<Integer> doSelectRuleCaseLimit(SelectionRule rule, GainsTable cGainsTable, ResourceBundle resBundle) {
    	// Column 1 of the cumulative table holds the value compared against the case limit.
    	if (!cGainsTable.hasColumn(1)) {
    		GainsTableModel.throwException ("ERR_RBS_COL_MISSING", resBundle);
    	}
    	
    	ArrayList<Integer> selection = new ArrayList<Integer>();
    	int maxRows = cGainsTable.getNumRows();
    	int stMatch = 0;
		for(int row = 0; row < maxRows; ++row) {
			double value = cGainsTable.getValue(row, 1).doubleValue();
						
			// intValue drops any fraction of the limit, so a limit of 99.7 compares as 99.
			if (value <= rule.getNumCases().intValue()) {
				if (rule.getMatchingNodes()) {
					selection.add(new Integer(cGainsTable.getNode(row, 0).getId()));
				} else {
					stMatch = row + 1;
				}
			} else {
				break;
			}
		}
		
    	// This adds, in non-matching mode, every row from the first one over the limit to the end
    	// of the table.
    	for(int row1 = stMatch; !rule.getMatchingNodes() && row1 < maxRows; ++row1) {
    		selection.add(new Integer(cGainsTable.getNode(row1, 0).getId()));
    	}
    	
    	return selection;
    }
    
    /*
     * Based on given rule, nodes (from given gains table) are selected  
     */
    private static ArrayList<Integer> doSelectTopNodes(SelectionRule rule, GainsTable cGainsTable, GainsSettings gainsSettings) {
    	ArrayList<Integer> selection = new ArrayList<Integer>();
    	   	
    	// validateRule guarantees this is non-null and not negative.
    	int numNodes = rule.getNumNodes();
    	int maxRows = cGainsTable.getNumRows();
    	// Rows st up to but not including ed are selected; with any other sort order the whole
    	// table is selected.
    	int st = 0, ed = maxRows;
		// When sorted descending, the top nodes are the first rows; when ascending, they are the
		// last. Example: 5 rows with numNodes 2 and ascending order select rows 3 and 4 in
		// matching mode, or rows 0 to 2 otherwise. With numNodes of 5 or more, descending
		// non-matching selection sets st past the end, so the loop adds nothing.
		if (gainsSettings.getSortOrder() == SortOrder.DESCENDING) {
			if (rule.getMatchingNodes()) {
				ed = maxRows < numNodes ? maxRows : numNodes; 
			} else {
				st = numNodes;
			}
		} else if (gainsSettings.getSortOrder() == SortOrder.ASCENDING) {
			if (rule.getMatchingNodes()) {
				st = maxRows < numNodes ? 0 : maxRows - numNodes;
			} else {
				ed = maxRows < numNodes ? 0 : maxRows - numNodes;
			}
		}
    	
    	for (int row = st; row < ed; ++row) {
    		selection.add(new Integer(cGainsTable.getNode(row, 0).getId()));
    	}    	
    	
    	return selection;
    }
	
    /*
     * Based on given rule, nodes (from given Tree Model) are selected  
     */
    private static ArrayList<Integer> doSelectAllTerminalNodes(SelectionRule rule, ITreeModel treeModel) { 
    	ArrayList<Integer> selection = new ArrayList<Integer>(); 	
    	
    	// In non-matching mode the list stays empty. Otherwise every node without children is
    	// collected, in the iterator's order.
    	if (rule.getMatchingNodes()) {
    		Iterator<?> iter = treeModel.getNodeIterator();
    		do {
            	ITreeNode node = (ITreeNode) iter.next();            	            	
            	
            	if (node.getNumChildren() == 0) {
            		selection.add(new Integer(node.getId()));    	            		
            	}
            } while (iter.hasNext());
    	}
    	
    	return selection;
    }
    
    /*
     * Based on given rule, nodes (from given gains table) are selected
     */
    private static ArrayList<Integer> doSelectionOnStatCutoff (SelectionRule rule, GainsTable gainsTable, int significantDigits, ResourceBundle resBundle) { 
    	if (!gainsTable.hasColumn(rule.getColumnId())) {
    		GainsTableModel.throwException ("ERR_RBS_COL_MISSING", resBundle);
    	}
    	
    	ArrayList<Integer> selection = new ArrayList<Integer>();
    	
    	int numRows = gainsTable.getNumRows();
    	// The cutoff and every cell are rounded to the same number of digits, so comparisons are
    	// made on the rounded values rather than on the raw doubles.
    	double statCutOff =  formatToPrecision(rule.getStatisticalCutOff(), significantDigits);        	      
    	for (int row = 0; row < numRows; ++row) {
    		// matched records whether this row met the relation; in non-matching mode only the
    		// rows left unmatched are added.
    		boolean matched = false;
    		Double value = gainsTable.getValue(row, rule.getColumnId());
    		if (value != null) {
    			double fValue = formatToPrecision(value, significantDigits);
    			// A relation type other than these four never matches, so every row is then
    			// selected in non-matching mode and none in matching mode.
    			if (rule.getRelationType() == RelationType.OPERATOR_RELATIONAL_GE && fValue >= statCutOff 
    					|| rule.getRelationType() == RelationType.OPERATOR_RELATIONAL_GT && fValue > statCutOff 
    					|| rule.getRelationType() == RelationType.OPERATOR_RELATIONAL_LE && fValue <= statCutOff 
    					|| rule.getRelationType() == RelationType.OPERATOR_RELATIONAL_LT && fValue < statCutOff) {
    				if (rule.getMatchingNodes()) {
    					selection.add(new Integer(gainsTable.getNode(row, 0).getId()));
    				}
    				
    				matched = true;
    			}
    			
    			if (!rule.getMatchingNodes() && matched == false) {
        			selection.add(new Integer(gainsTable.getNode(row, 0).getId()));
        		}    			
    		} else {
    			// A null cell stops the whole selection instead of skipping that row.
    			GainsTableModel.throwException ("ERR_RBS_NULL_VALUE", resBundle);
    		}
    	}

    	return selection;
    }
    
	
	/**
	 * Selects the table to use: the given training table when the settings use the test sample, the rule asks for
	 * the training sample and that table is available; otherwise the newly created table.
	 */	
	private static GainsTable getTable(SelectionRule rule, GainsTable gTable, GainsTable trainingTable, GainsSettings gainsSettings) {
		GainsTable gainsTable = gTable;		
		
		// The swap needs all three conditions; in any other case the table built from the rule's
		// own settings is used.
		if (gainsSettings.getDataSample() == DataSample.TEST && trainingTable != null && rule.getSelectionSample() == DataSample.TRAINING) {
    		gainsTable = trainingTable; 
    	}
		
		return gainsTable;
	}	
	
    /*
     * Rounds the value to the given number of digits
     */
    private static double formatToPrecision(double value, int significantDigits) {       
        // The value goes through a formatted string and back. Locale.ENGLISH gives a decimal
        // point, which Double.parseDouble accepts; a comma separator would make the parse fail.
        return Double.parseDouble(TVUtil.getFormattedString(value, significantDigits, Locale.ENGLISH));
    } 
}
