/*
 * Supplies the English strings for the gains table module: column heading texts and the error
 * messages that RuleBasedSelection raises by key. It is the base class of its resource family, so
 * ResourceBundle falls back to it when no locale-specific class matches, and locale bundles fall
 * back to it for any key they lack.
 */
package com.qualara.modelviewer.gainstablemodel.res;

import java.util.ListResourceBundle;

/**
 * This class is the default resource file containing strings in English.
 *
 */
public class GainsTableModelRes extends ListResourceBundle {
    
    /**
     * Each pair is a key and its text. The keys must match the ones the code asks for.
     * ERR_RBS_GT_CREATION_FAILED holds a {0} placeholder that getRuleBasedSelection fills with the
     * failed GainsStatus.
     */
    static final Object[][] contents = { 
    	// gains table column headings
        {"NODES", "Nodes"},
        {"NODE_N", "Node: n"},
        {"NODE_PERCENT", "Node (%)"},
        {"PERCENTILE", "Percentile"},
        {"PERCENTILE_N", "Percentile: n"},
        {"GAIN_N", "Gain: n"},
        {"GAIN_PERCENT", "Gain (%)"},        
        {"RESPONSE_PERCENT", "Response (%)"},
        {"PROFIT", "Profit"},
        {"MEAN", "Mean"},
        {"INDEX", "Index (%)"},
        {"LIFT", "Lift"},
        {"ROI", "ROI"},
        {"EXPENSE", "Expense"},
        
        // RuleBasedSelection error messages
        {"ERR_RBS_PERCENTILE_NOT_SUPPORTED", "'GainsType.PERCENTILE' not supported in 'SelectionRule.setType()'."},
        {"ERR_RBS_INVALID_COLID", "Invalid column id in SelectionRule."},
        {"ERR_RBS_INVALID_SELTYPE", "Invalid SelectionType in SelectionRule."},
        {"ERR_RBS_INVALID_RELTYPE", "Invalid RelationType in SelectionRule."},
        {"ERR_RBS_INVALID_STATCUTOFF", "Invalid StatisticalCutoff in SelectionRule."},
        {"ERR_RBS_INVALID_TREEMODEL", "RuleBasedSelection: Invalid TreeModel."},
        {"ERR_RBS_NULL_VALUE", "RuleBasedSelection: Null cell value found in GainsTable. Unable to make selections based on given rule."},    	
        {"ERR_RBS_COL_MISSING", "RuleBasedSelection: Required gains column is missing."},
        {"ERR_RBS_INVALID_NUMNODES", "Invalid number of nodes in SelectionRule."},
        {"ERR_RBS_INVALID_NUMCASES", "Invalid number of cases in SelectionRule."},
        {"ERR_RBS_INVALID_PEROFTRAINING", "Invalid percent limit in SelectionRule."},    	
        {"ERR_RBS_GT_CREATION_FAILED", "GainsTable creation failed with error: \"{0}\"."}
    };

    /**
     * ResourceBundle.getBundle creates the bundle through a public no-argument constructor.
     */
    public GainsTableModelRes() {
    }
    
    /**
     * ListResourceBundle calls this to build its key lookup, so the static array itself is
     * returned.
     */
    public Object[][] getContents() {
        return this.contents;
    }

}
