/*
 * Provides Korean strings for the same 26 keys as the other tables in this package, chosen by
 * ResourceBundle.getBundle for locales whose language is ko. Lookup goes through
 * ListResourceBundle: getContents hands over the table, which is indexed into a map on first use,
 * and a missing key is resolved through the parent bundle chain.
 */
package com.qualara.modelviewer.gainstablemodel.res;

import java.util.ListResourceBundle;

/**
 * Must keep this exact name, since the _ko suffix is what getBundle matches against the requested
 * locale.
 */
public class GainsTableModelRes_ko extends ListResourceBundle {
 	static  final Object[][] contents=new String[][]{
 	    {"NODES", "\ub178\ub4dc"},
	    {"NODE_N", "\ub178\ub4dc: n"},
	    {"NODE_PERCENT", "\ub178\ub4dc(%)"},
	    {"PERCENTILE", "\ubc31\ubd84\uc704\uc218"},
	    {"PERCENTILE_N", "\ubc31\ubd84\uc704\uc218: n"},
	    {"GAIN_N", "\uc774\ub4dd: n"},
	    {"GAIN_PERCENT", "\uc774\ub4dd(%)"},
	    {"RESPONSE_PERCENT", "\uc751\ub2f5(%)"},
	    {"PROFIT", "\uc774\uc775"},
	    {"MEAN", "\ud3c9\uade0"},
	    {"INDEX", "\uc9c0\uc218(%)"},
	    {"LIFT", "\ub9ac\ud504\ud2b8"},
	    {"ROI", "ROI"},
	    {"EXPENSE", "\uc9c0\ucd9c"},
	    {"ERR_RBS_PERCENTILE_NOT_SUPPORTED", "'GainsType.PERCENTILE'\uc740 'SelectionRule.setType()'\uc5d0\uc11c \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
	    {"ERR_RBS_INVALID_COLID", "SelectionRule\uc758 \uc5f4 ID\uac00 \ubd80\uc801\ud569\ud569\ub2c8\ub2e4." },
	    {"ERR_RBS_INVALID_SELTYPE", "SelectionRule\uc758 SelectionType\uc774 \ubd80\uc801\ud569\ud569\ub2c8\ub2e4." },
	    {"ERR_RBS_INVALID_RELTYPE", "SelectionRule\uc758 RelationType\uc774 \ubd80\uc801\ud569\ud569\ub2c8\ub2e4." },
	    {"ERR_RBS_INVALID_STATCUTOFF", "SelectionRule\uc758 StatisticalCutoff\uac00 \ubd80\uc801\ud569\ud569\ub2c8\ub2e4." },
	    {"ERR_RBS_INVALID_TREEMODEL", "RuleBasedSelection: \ubd80\uc801\ud569\ud55c TreeModel." },
	    {"ERR_RBS_NULL_VALUE", "RuleBasedSelection: GainsTable\uc5d0\uc11c \ub110 \uc140 \uac12\uc744 \ucc3e\uc558\uc2b5\ub2c8\ub2e4. \uc9c0\uc815\ub41c \uaddc\uce59\uc5d0 \uae30\ubc18\ud558\uc5ec \ud56d\ubaa9\uc744 \uc120\ud0dd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
	    {"ERR_RBS_COL_MISSING", "RuleBasedSelection: \ud544\uc218 \uc774\ub4dd \uc5f4\uc774 \ub204\ub77d\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
	    {"ERR_RBS_INVALID_NUMNODES", "SelectionRule\uc758 \ub178\ub4dc \uc218\uac00 \ubd80\uc801\ud569\ud569\ub2c8\ub2e4." },
	    {"ERR_RBS_INVALID_NUMCASES", "SelectionRule\uc758 \ucf00\uc774\uc2a4 \uc218\uac00 \ubd80\uc801\ud569\ud569\ub2c8\ub2e4." },
	    {"ERR_RBS_INVALID_PEROFTRAINING", "SelectionRule\uc758 \ud37c\uc13c\ud2b8 \uc81c\ud55c\uc774 \ubd80\uc801\ud569\ud569\ub2c8\ub2e4." },
	    {"ERR_RBS_GT_CREATION_FAILED", "\uc624\ub958\ub85c \uc778\ud574 GainsTable \uc791\uc131 \uc2e4\ud328: \"{0}\"." }
	  };

      /**
       * Exposes the static table by reference, so any change made to the returned rows is seen by
       * every later caller.
       */
      public Object[][] getContents(){
    	  return contents;
      }

}
