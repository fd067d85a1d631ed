/*
 * Supplies the tree viewer's display strings for the zh_TW locale as key/value pairs in a
 * ListResourceBundle. ResourceBundle.getBundle picks this class by the _zh_TW suffix on its name,
 * and the bundle reads getContents on its first lookup to build its key table. Entries cover node
 * and category labels, statistics names, comparison operators and interval brackets,
 * range-predicate patterns with {0} and {1} slots, gains chart titles and axis labels,
 * accessibility text and one split error message. Keys not listed here are looked up in the parent
 * bundles that share the same base name.
 */
package com.qualara.modelviewer.treeviewer.core.res;

import java.util.ListResourceBundle;

/**
 * Holds no state beyond the static table, so every instance serves exactly the same entries.
 */
public class TreeViewerRes_zh_TW extends ListResourceBundle {

    /**
     * Called by ListResourceBundle itself rather than by viewer code; a lookup such as
     * getString("IDS_NODE") goes through the key table built from this result.
     */
    @Override
    public Object[][] getContents() {
        // Returns the one shared static array on every call rather than a fresh copy, so all
        // instances read the same rows.
        return contents;
    }

    /**
     * Each row is {key, value}, and the keys are what viewer code passes to getString or
     * getObject. The array is created as String[][], so although the field is typed Object[][],
     * storing a non-String element into it would throw ArrayStoreException. Values holding {0} or
     * {1} use MessageFormat's numbered placeholder syntax; for example,
     * PREDICATE_RANGE_VAR1_THROUGH_VAR2 formatted with 10 and 20 puts each number inside the
     * quotes around the middle text. Several values are plain symbols such as "(", "<=" or "%",
     * which are the same in any locale.
     */
    static final Object[][] contents = new String[][] {
            { "IDS_NODE", "\u7bc0\u9ede"  },
            { "IDS_SINGLE_BLANK", " " },

            {"IDS_FONT_NAME",    "Lucida Sans"},

            {"IDS_LR_MARGIN",    " "},

//Category columns

            { "IDS_CLS_CATEGORY", "\u985e\u5225"  },
            { "IDS_CLS_TOTAL", "\u7e3d\u6578"  },

//Node Descriptives

            { "IDS_N",                  "n" },
            { "IDS_OPENPARENTHESIS",    "(" },
            { "IDS_CLOSEPARENTHESIS",   ")" },
            { "IDS_PERCENT",            "%" },
            { "IDS_REG_PREDICTED",      "\u9810\u6e2c"  },
            { "IDS_POSITIVE_INFINITY",  "+Inf " },
            { "IDS_NEGATIVE_INFINITY",  "-Inf" },
            { "IDS_NAN",                "-" },

//Tree control constants

            {"IDS_BRANCH_COLLAPSED",   "+" },
            {"IDS_BRANCH_EXPANDED",    "-" },

//Regression displays

            { "IDS_REG_MEAN",    "\u5e73\u5747\u503c" },
            { "IDS_REG_STDDEV",  "\u6a19\u6e96\u5dee"},
            { "IDS_REG_EFFECT",  "\u6548\u679c" },

//Browser statistics names

            { "IDS_BR_STATS_IMPROVEMENT",   "\u6539\u5584" },
            { "IDS_BR_STATS_PVALUE",        "P \u503c" },
            { "IDS_BR_STATS_ADJPVALUE",     "Adj. P \u503c"},
            { "IDS_BR_STATS_FSTATS",        "F" },
            { "IDS_BR_STATS_CHISQUARE",     "Chi-square" },
            { "IDS_BR_STATS_DF",            "df" },
            { "IDS_BR_STATS_DF1",           "df1 "},
            { "IDS_BR_STATS_DF2",           "df2"},
            { "IDS_BR_STATS_LEVENESF",      "Levene's F"},


            { "MISSING_VALUE_LABEL", "<\u907a\u5931>" },
            { "SYSTEM_MISSING_VALUE_LABEL", "." },
            { "BLANK_LABEL", "<\u7a7a\u767d>" },

            { "OPER_EQUAL", "=" },
            { "OPER_LESSTHAN", "<" },
            { "OPER_NOTEQUAL", "!=" },
            { "OPER_LESSOREQUAL", "<=" },
            { "OPER_GREATERTHAN", ">" },
            { "OPER_GREATEROREQUAL", ">=" },

            { "LEFT_OPEN", "(" },
            { "LEFT_CLOSED", "[" },
            { "RIGHT_OPEN", ")" },
            { "RIGHT_CLOSED", "]" },

            { "PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2", "\u9ad8\u65bc \"{0}\" \u6700\u591a \"{1}\"" },
            { "PREDICATE_RANGE_VAR1_THROUGH_VAR2", "\"{0}\" \u81f3 \"{1}\"" },
            { "PREDICATE_RANGE_HIGHER_THAN_VAR1_THROUGH_VAR2", "\u9ad8\u65bc \"{0}\" \u81f3 \"{1}\"" },
            { "PREDICATE_RANGE_VAR1_UP_TO_VAR2", "\"{0}\" \u6700\u591a \"{1}\"" },
            { "PREDICATE_RANGE_VAR_OR_LESS", "\"{0}\" \u6216\u5c11\u65bc" },
            { "PREDICATE_RANGE_VAR_OR_HIGHER", "\"{0}\" \u6216\u9ad8\u65bc" },
            { "PREDICATE_RANGE_LESS_THAN_VAR", "\u5c11\u65bc \"{0}\"" },
            { "PREDICATE_RANGE_HIGHER_THAN_VAR", "\u9ad8\u65bc \"{0}\"" },


//
//  Gains Related
//
            { "IDS_TARGET_VAR", "\u76ee\u6a19\u8b8a\u6578: "  },
            { "IDS_TARGET_CATEGORY", "\u76ee\u6a19\u985e\u5225: " },
            { "IDS_INDEXCHART", "\u7d22\u5f15\u8868"  },
            { "IDS_LIFTCHART", "\u511f\u9084 (\u7d22\u5f15) \u5716\u8868"  },
            { "IDS_GAINSCHART", "\u6536\u76ca (%) \u5716\u8868"  },
            { "IDS_RESPONSECHART", "\u56de\u61c9\u5716\u8868"  },
            { "IDS_PROFITSCHART", "\u7372\u5229\u5716\u8868"  },
            { "IDS_MEANCHART", "\u5e73\u5747\u5716\u8868"  },
            { "IDS_ROICHART", "\u6295\u8cc7\u5831\u916c\u7387\u5716\u8868"  },
            { "IDS_PRED_IMPORTANCE_CHART", "\u9810\u6e2c\u5668\u91cd\u8981\u6027"  },
            { "IDS_TICKLABELPOSTFIX", "%" },
            { "IDS_PERCENTILE", "\u767e\u5206\u4f4d\u6578" },
            { "IDS_RESP_PER", "\u56de\u61c9: %" },
            { "IDS_GAIN_PER", "\u6536\u76ca (%)" },
            { "IDS_INDEX_PER", "\u7d22\u5f15 (%)" },
            { "IDS_LIFT", "\u511f\u9084" },
            { "IDS_PROFIT", "\u7372\u5229" },
            { "IDS_MEAN", "\u5e73\u5747\u503c" },
            { "IDS_ROI", "\u6295\u8cc7\u5831\u916c\u7387" },
            { "IDS_PREDICTORS", "\u9810\u6e2c\u5668" },
            { "IDS_IMPORTANCE", "\u91cd\u8981\u6027" },
            { "IDS_CHART_ERR", "\u8a72\u6b04\u6c92\u6709\u53ef\u7528\u7684\u6709\u6548\u503c: " },
            { "IDS_RESP_PER_COL", "\u56de\u61c9: %" },
            { "IDS_GAIN_PER_COL", "\u6536\u76ca (%)" },
            { "IDS_INDEX_PER_COL", "\u7d22\u5f15 (%)" },
            { "IDS_LIFT_PER_COL", "\u511f\u9084" },
            { "IDS_PROFIT_COL", "\u7372\u5229" },
            { "IDS_ROI_COL", "\u6295\u8cc7\u5831\u916c\u7387" },
            { "IDS_PRINT_PREVIEW_TITLE", "\u9810\u89bd\u5217\u5370" },

//accessibility text
            {"ACC_ROOT_NODE", "\u6839\u7bc0\u9ede"},
            {"ACC_NODE", "\u7bc0\u9ede"},
            {"ACC_HAS", "\u5177\u6709"},
            {"ACC_CHILD_NODES", "\u5b50\u7bc0\u9ede"},
            {"ACC_CHILD_OF_NODE", "\u5b50\u7bc0\u9ede"},
            {"ACC_TERMINAL_NODE", "\u7d42\u7aef\u7bc0\u9ede"},
            {"ACC_PREDICTOR", "\u9810\u6e2c\u8b8a\u6578"},
            {"ACC_PREDICTOR_STATS", "\u9810\u6e2c\u8b8a\u6578\u7d71\u8a08\u5b78"},
            {"ACC_RANGE", "\u7bc4\u570d"},
            {"ACC_NO_CATEGORY_NAMES", "\u627e\u4e0d\u5230\u985e\u5225\u8cc7\u6599"},
            {"ACC_TOOLTIP_NODE", "\u7bc0\u9ede"},
            {"ACC_FREQUENCY_GRAPH", "\u983b\u7387\u5716"},
            {"ACC_BINID", "bin id"},
            {"ACC_SIZE", "\u5927\u5c0f"},
            {"ACC_CUSTOM_SPLIT", "\u81ea\u8a02\u5206\u5272"},
            {"ACC_NODE_COLLAPSED", "\u7bc0\u9ede\u5df2\u6536\u5408"},
            {"ERR_INVALID_SPLIT", "\u7121\u6548\u7684\u7bc0\u9ede\u5206\u5272\u300c{0}\u300d\u3002\u672a\u6307\u5b9a\u9810\u6e2c\u5668\u3002"},
            };

}
