/*
 * Supplies the Simplified Chinese translations for the same keys as the Russian table. These cover
 * tree-view labels, statistics headers, operators, interval brackets, range phrases, chart titles,
 * accessibility phrases and one error message. ResourceBundle.getBundle chooses this class for the
 * zh_CN locale by its name suffix. getContents hands the static contents array to
 * ListResourceBundle, which builds its key lookup from it on first use.
 */
package com.qualara.modelviewer.treeviewer.core.res;

import java.util.ListResourceBundle;

/**
 * Some entries keep Latin text, for example the df, df1 and df2 headers, "F", "Adj.P", the Levene
 * label and "+Inf", beside the translated words. Whatever a value holds, its placeholders must
 * match what callers supply: {0} and {1} in the two-bound range phrases, and {0} in the one-bound
 * phrases and ERR_INVALID_SPLIT.
 */
public class TreeViewerRes_zh_CN  extends ListResourceBundle {


    /** The resources for this bundle */
    static final Object[][] contents = new String[][]
    {
        {"IDS_NODE", "\u8282\u70B9"},
        {"IDS_SINGLE_BLANK", " "},
        {"IDS_FONT_NAME", "Lucida Sans"},
        {"IDS_LR_MARGIN", " "},

        {"IDS_CLS_CATEGORY",  "\u7C7B\u522B"},
        {"IDS_CLS_TOTAL",  "\u603B\u8BA1"},

        {"IDS_N", "n"},

        {"IDS_OPENPARENTHESIS", "("},
        {"IDS_CLOSEPARENTHESIS", ")"},

        {"IDS_PERCENT", "%"},

        {"IDS_REG_PREDICTED",  "\u9884\u6D4B"},
        {"IDS_POSITIVE_INFINITY", "+Inf"},
        {"IDS_NEGATIVE_INFINITY", "-Inf"},
        {"IDS_NAN", "-"},

        {"IDS_BRANCH_COLLAPSED", "+"},
    	{"IDS_BRANCH_EXPANDED", "-"},

        {"IDS_REG_MEAN",  "\u5E73\u5747\u503C"},
        {"IDS_REG_STDDEV", "\u6807\u51C6\u5DEE\u4F18\u5316"},
        {"IDS_REG_EFFECT", "\u6548\u5E94"},

        {"IDS_BR_STATS_IMPROVEMENT", "\u6539\u8FDB"},
        {"IDS_BR_STATS_PVALUE", "P \u503C"},
        {"IDS_BR_STATS_ADJPVALUE", "Adj.P \u503C"},
        {"IDS_BR_STATS_FSTATS", "F"},
        {"IDS_BR_STATS_CHISQUARE", "\u5361\u65B9"},
        {"IDS_BR_STATS_DF", "df"},
        {"IDS_BR_STATS_DF1", "df1"},
        {"IDS_BR_STATS_DF2", "df2"},
        {"IDS_BR_STATS_LEVENESF", "Levene \u7684 F"},

        {"MISSING_VALUE_LABEL", "<\u7F3A\u5931>"},
        {"SYSTEM_MISSING_VALUE_LABEL", "."},
        {"BLANK_LABEL", "<\u7A7A\u503C>"},

        {"OPER_EQUAL", "="},
        {"OPER_LESSTHAN", "<"},
        {"OPER_NOTEQUAL", "!="},
        {"OPER_LESSOREQUAL", "<="},
        {"OPER_GREATERTHAN", ">"},
        {"OPER_GREATEROREQUAL", ">="},

        {"LEFT_OPEN", "("},
        {"LEFT_CLOSED", "["},
        {"RIGHT_OPEN", ")"},
        {"RIGHT_CLOSED", "]"},

        {"PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2",   "\u5927\u4E8E \"{0}\"\uFF0C\u5C0F\u4E8E\u7B49\u4E8E \"{1}\""},
        {"PREDICATE_RANGE_VAR1_THROUGH_VAR2", "\u4ECE \"{0}\" \u5230 \"{1}\""},
        {"PREDICATE_RANGE_HIGHER_THAN_VAR1_THROUGH_VAR2", "\u5927\u4E8E \"{0}\"\uFF0C \"{1}\""},
        {"PREDICATE_RANGE_VAR1_UP_TO_VAR2", "\"{0}\"\uFF0C\u5C0F\u4E8E\u7B49\u4E8E\"{1}\""},

        {"PREDICATE_RANGE_VAR_OR_LESS", "\"{0}\" \u6216\u66F4\u5C0F"},
        {"PREDICATE_RANGE_VAR_OR_HIGHER", "\"{0}\" \u6216\u66F4\u5927"},
        {"PREDICATE_RANGE_LESS_THAN_VAR", "\u5C0F\u4E8E \"{0}\""},
        {"PREDICATE_RANGE_HIGHER_THAN_VAR", "\u5927\u4E8E \"{0}\""},

        {"IDS_TARGET_VAR", "\u76EE\u6807\u5B57\u6BB5: "},
        {"IDS_TARGET_CATEGORY", "\u76EE\u6807\u7C7B\u522B: "},

        {"IDS_INDEXCHART", "\u6307\u6570\u56FE\u8868"},
        {"IDS_LIFTCHART", "\u63D0\u5347\u56FE\u8868"},
        {"IDS_GAINSCHART", "\u6536\u76CA (%) \u56FE\u8868"},
        {"IDS_RESPONSECHART", "\u54CD\u5E94\u56FE\u8868"},
        {"IDS_PROFITSCHART", "\u5229\u6DA6\u56FE"},
        {"IDS_MEANCHART", "\u5E73\u5747\u503C\u56FE\u8868"},
        {"IDS_ROICHART", "\u6295\u8D44\u56DE\u62A5\u56FE"},
        {"IDS_PRED_IMPORTANCE_CHART", "\u9884\u6D4B\u53D8\u91CF\u91CD\u8981\u6027"},

        {"IDS_TICKLABELPOSTFIX", "%"},

        {"IDS_PERCENTILE", "\u767E\u5206\u4F4D\u6570"},
        {"IDS_RESP_PER",  "\u54CD\u5E94: %"},
        {"IDS_GAIN_PER",  "\u6536\u76CA (%)"},
        {"IDS_INDEX_PER",  "\u7D22\u5F15 (%)"},
        {"IDS_LIFT",  "\u63D0\u5347"},
        {"IDS_PROFIT",  "\u5229\u6DA6"},
        {"IDS_MEAN", "\u5E73\u5747\u503C"},
        {"IDS_ROI", "\u6295\u8D44\u56DE\u62A5\u7387"},
        {"IDS_PREDICTORS", "\u9884\u6D4B\u53D8\u91CF"},
        {"IDS_IMPORTANCE", "\u91CD\u8981\u6027"},

        {"IDS_CHART_ERR", "\u6709\u6548\u503C\u4E0D\u9002\u7528\u4E8E\u8BE5\u5217: "},
        {"IDS_RESP_PER_COL",  "\u54CD\u5E94: %"},
        {"IDS_GAIN_PER_COL",  "\u6536\u76CA (%)"},
        {"IDS_INDEX_PER_COL",  "\u7D22\u5F15 (%)"},
        {"IDS_LIFT_PER_COL",  "\u63D0\u5347"},
        {"IDS_PROFIT_COL",  "\u5229\u6DA6"},
        {"IDS_ROI_COL",  "\u6295\u8D44\u56DE\u62A5\u7387"},

        {"IDS_PRINT_PREVIEW_TITLE", "\u6253\u5370\u9884\u89C8"},

        {"ACC_ROOT_NODE", "\u6839\u8282\u70B9"},
        {"ACC_NODE", "\u8282\u70B9"},
        {"ACC_HAS", "\u5177\u6709"},

        {"ACC_CHILD_NODES", "\u5B50\u8282\u70B9"},
        {"ACC_CHILD_OF_NODE", "\u8282\u70B9\u7684\u5B50\u8282\u70B9"},
        {"ACC_TERMINAL_NODE", "\u7EC8\u7AEF\u8282\u70B9"},
        {"ACC_PREDICTOR", "\u9884\u6D4B\u53D8\u91CF"},
        {"ACC_PREDICTOR_STATS",   "\u9884\u6D4B\u53D8\u91CF\u7EDF\u8BA1\u91CF"},
        {"ACC_RANGE", "\u8303\u56F4"},
        {"ACC_NO_CATEGORY_NAMES", "\u672A\u627E\u5230\u7C7B\u522B\u6570\u636E"},
        {"ACC_TOOLTIP_NODE", "\u8282\u70B9"},
        {"ACC_FREQUENCY_GRAPH", "\u9891\u6570\u56FE\u5F62"},
        {"ACC_BINID", "\u5206\u7EA7 id"},
        {"ACC_SIZE", "\u5927\u5C0F"},
        {"ACC_CUSTOM_SPLIT", "\u5B9A\u5236\u5206\u5272"},
        {"ACC_NODE_COLLAPSED", "\u8282\u70B9\u5DF2\u6298\u53E0"},

        {"ERR_INVALID_SPLIT", "\u8282\u70B9 \"{0}\" \u7684\u5206\u5272\u65E0\u6548\u3002\u672A\u6307\u5B9A\u9884\u6D4B\u53D8\u91CF\u3002"},

    };

    /**
     * The same two-element row rule holds here, as does the ArrayStoreException on any non-String
     * value. The comma after the last row is legal in a Java array initializer and adds no empty
     * row.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, and ListResourceBundle reads
        // its key and value pairs when it first needs a value from this bundle.
        return contents;
    }


}
