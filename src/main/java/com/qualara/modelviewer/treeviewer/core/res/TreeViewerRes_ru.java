/*
 * Supplies the Russian translations and locale-neutral symbols that a tree-view display looks up
 * by key. These include node and total labels, regression and branch-statistics column headers,
 * comparison operators and interval brackets, range phrases with {0} and {1} placeholders, chart
 * titles and axis labels, accessibility phrases under the ACC_ keys, and one error message. The
 * whole table is the static contents array. getContents hands it to ListResourceBundle, which
 * builds its key lookup from it on first use. ResourceBundle.getBundle picks this class for a
 * Russian locale by the _ru suffix of its name, and keys absent here are sought in a parent bundle
 * if one is linked.
 */
package com.qualara.modelviewer.treeviewer.core.res;

import java.util.ListResourceBundle;

/**
 * Entries such as "+Inf", "-Inf", "=", "(" and "%" hold the same symbols as in the zh_CN table, so
 * only the worded labels differ between the two locales. IDS_NAN and IDS_BRANCH_EXPANDED both map
 * to "-", and IDS_BRANCH_COLLAPSED maps to "+"; repeated values are allowed because only keys must
 * be distinct. The range entries wrap their placeholders in double quotes. The target labels and
 * the chart-error label end in a colon and a space, so text placed straight after them is already
 * separated.
 */
public class TreeViewerRes_ru  extends ListResourceBundle {

    /** The resources for this bundle */
    static final Object[][] contents = new String[][]
    {
        {"IDS_NODE", "\u0423\u0437\u0435\u043b"},
        {"IDS_SINGLE_BLANK", " "},
        {"IDS_FONT_NAME", "Lucida Sans"},
        {"IDS_LR_MARGIN", " "},

        {"IDS_CLS_CATEGORY", "\u041a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u044f"},
        {"IDS_CLS_TOTAL", "\u0412\u0441\u0435\u0433\u043e"},

        {"IDS_N", "n"},

        {"IDS_OPENPARENTHESIS", "("},
        {"IDS_CLOSEPARENTHESIS", ")"},

        {"IDS_PERCENT", "%"},

        {"IDS_REG_PREDICTED", "\u041f\u0440\u0435\u0434\u0441\u043a\u0430\u0437\u0430\u043d\u043d\u0430\u044f"},
        {"IDS_POSITIVE_INFINITY", "+Inf"},
        {"IDS_NEGATIVE_INFINITY", "-Inf"},
        {"IDS_NAN", "-"},

        {"IDS_BRANCH_COLLAPSED", "+"},
    	{"IDS_BRANCH_EXPANDED", "-"},

        {"IDS_REG_MEAN", "\u0421\u0440\u0435\u0434\u043d\u0435\u0435"},
        {"IDS_REG_STDDEV", "\u0421\u0442\u0434. \u041e\u0442\u043a\u043b."},
        {"IDS_REG_EFFECT", "\u042d\u0444\u0444\u0435\u043a\u0442"},

        {"IDS_BR_STATS_IMPROVEMENT", "\u0423\u043b\u0443\u0447\u0448\u0435\u043d\u0438\u0435"},
        {"IDS_BR_STATS_PVALUE", "P-\u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435"},
        {"IDS_BR_STATS_ADJPVALUE", "\u0421\u043a\u043e\u0440\u0440. P-\u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435"},
        {"IDS_BR_STATS_FSTATS", "F"},
        {"IDS_BR_STATS_CHISQUARE", "\u0425\u0438-\u043a\u0432\u0430\u0434\u0440\u0430\u0442"},
        {"IDS_BR_STATS_DF", "\u0441\u0442.\u0441\u0432."},
        {"IDS_BR_STATS_DF1", "\u0441\u0442.\u0441\u0432.1"},
        {"IDS_BR_STATS_DF2", "\u0441\u0442.\u0441\u0432.2"},
        {"IDS_BR_STATS_LEVENESF", "F \u041b\u0438\u0432\u0438\u043d\u044f"},

        {"MISSING_VALUE_LABEL", "<\u043f\u0440\u043e\u043f\u0443\u0449\u0435\u043d\u043e>"},
        {"SYSTEM_MISSING_VALUE_LABEL", "."},
        {"BLANK_LABEL", "<\u043f\u0443\u0441\u0442\u043e>"},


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

        {"PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2", "\u0411\u043e\u043b\u0435\u0435 \"{0}\" \u0438 \u0434\u043e \"{1}\""},
        {"PREDICATE_RANGE_VAR1_THROUGH_VAR2", "\u041e\u0442 \"{0}\" \u0434\u043e \"{1}\""},
        {"PREDICATE_RANGE_HIGHER_THAN_VAR1_THROUGH_VAR2", "\u0411\u043e\u043b\u0435\u0435 \"{0}\" \u0438 \u0434\u043e \"{1}\""},
        {"PREDICATE_RANGE_VAR1_UP_TO_VAR2", "\u041e\u0442 \"{0}\" \u0434\u043e \"{1}\""},

        {"PREDICATE_RANGE_VAR_OR_LESS", "\"{0}\" \u0438 \u043c\u0435\u043d\u0435\u0435"},
        {"PREDICATE_RANGE_VAR_OR_HIGHER", "\"{0}\" \u0438 \u0431\u043e\u043b\u0435\u0435"},
        {"PREDICATE_RANGE_LESS_THAN_VAR", "\u041c\u0435\u043d\u0435\u0435 \"{0}\""},
        {"PREDICATE_RANGE_HIGHER_THAN_VAR", "\u0411\u043e\u043b\u0435\u0435 \"{0}\""},

        {"IDS_TARGET_VAR", "\u0426\u0435\u043b\u0435\u0432\u0430\u044f \u043f\u0435\u0440\u0435\u043c\u0435\u043d\u043d\u0430\u044f: "},
        {"IDS_TARGET_CATEGORY", "\u0426\u0435\u043b\u0435\u0432\u0430\u044f \u043a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u044f: "},

        {"IDS_INDEXCHART", "\u0418\u043d\u0434\u0435\u043a\u0441\u043d\u0430\u044f \u0434\u0438\u0430\u0433\u0440\u0430\u043c\u043c\u0430"},
        {"IDS_LIFTCHART", "\u0414\u0438\u0430\u0433\u0440\u0430\u043c\u043c\u0430 \u0440\u043e\u0441\u0442\u0430"},
        {"IDS_GAINSCHART", "\u0414\u0438\u0430\u0433\u0440\u0430\u043c\u043c\u0430 \u0432\u044b\u0438\u0433\u0440\u044b\u0448\u0430 (%)"},
        {"IDS_RESPONSECHART", "\u0414\u0438\u0430\u0433\u0440\u0430\u043c\u043c\u0430 \u043e\u0442\u043a\u043b\u0438\u043a\u0430"},
        {"IDS_PROFITSCHART", "\u0414\u0438\u0430\u0433\u0440\u0430\u043c\u043c\u0430 \u043f\u0440\u0438\u0431\u044b\u043b\u0438"},
        {"IDS_MEANCHART", "\u0414\u0438\u0430\u0433\u0440\u0430\u043c\u043c\u0430 \u0441\u0440\u0435\u0434\u043d\u0438\u0445"},
        {"IDS_ROICHART", "\u0414\u0438\u0430\u0433\u0440\u0430\u043c\u043c\u0430 ROI"},
        {"IDS_PRED_IMPORTANCE_CHART", "\u0412\u0430\u0436\u043d\u043e\u0441\u0442\u044c \u043f\u0440\u0435\u0434\u0438\u043a\u0442\u043e\u0440\u0430"},

        {"IDS_TICKLABELPOSTFIX", "%"},

        {"IDS_PERCENTILE", "\u041f\u0440\u043e\u0446\u0435\u043d\u0442\u0438\u043b\u044c"},
        {"IDS_RESP_PER", "\u041e\u0442\u0432\u0435\u0442\u044b: %"},
        {"IDS_GAIN_PER", "\u0412\u044b\u0438\u0433\u0440\u044b\u0448 (%)"},
        {"IDS_INDEX_PER", "\u0418\u043d\u0434\u0435\u043a\u0441 (%)"},
        {"IDS_LIFT", "\u0420\u043e\u0441\u0442"},
        {"IDS_PROFIT", "\u041f\u0440\u0438\u0431\u044b\u043b\u044c"},
        {"IDS_MEAN", "\u0421\u0440\u0435\u0434\u043d\u0435\u0435"},
        {"IDS_ROI", "ROI"},
        {"IDS_PREDICTORS", "\u041f\u0440\u0435\u0434\u0438\u043a\u0442\u043e\u0440\u044b"},
        {"IDS_IMPORTANCE", "\u0412\u0430\u0436\u043d\u043e\u0441\u0442\u044c"},

        {"IDS_CHART_ERR", "\u0412\u0430\u043b\u0438\u0434\u043d\u044b\u0435 \u0437\u043d\u0430\u0447\u0435\u043d\u0438\u044f \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u044b \u0434\u043b\u044f \u0441\u0442\u043e\u043b\u0431\u0446\u0430 : "},
        {"IDS_RESP_PER_COL", "\u041e\u0442\u0432\u0435\u0442\u044b: %"},
        {"IDS_GAIN_PER_COL", "\u0412\u044b\u0438\u0433\u0440\u044b\u0448 (%)"},
        {"IDS_INDEX_PER_COL", "\u0418\u043d\u0434\u0435\u043a\u0441 (%)"},
        {"IDS_LIFT_PER_COL", "\u0420\u043e\u0441\u0442"},
        {"IDS_PROFIT_COL", "\u041f\u0440\u0438\u0431\u044b\u043b\u044c"},
        {"IDS_ROI_COL", "ROI"},

        {"IDS_PRINT_PREVIEW_TITLE", "\u041f\u0440\u0435\u0434\u0432\u0430\u0440\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0439 \u043f\u0440\u043e\u0441\u043c\u043e\u0442\u0440"},

        {"ACC_ROOT_NODE", "\u041a\u043e\u0440\u043d\u0435\u0432\u043e\u0439 \u0443\u0437\u0435\u043b"},
        {"ACC_NODE", "\u0423\u0437\u0435\u043b"},
        {"ACC_HAS", "\u0438\u043c\u0435\u0435\u0442"},

        {"ACC_CHILD_NODES", "\u0443\u0437\u043b\u044b-\u0441\u044b\u043d\u043e\u0432\u044c\u044f"},
        {"ACC_CHILD_OF_NODE", "\u0443\u0437\u0435\u043b-\u0441\u044b\u043d \u0443\u0437\u043b\u0430"},
        {"ACC_TERMINAL_NODE", "\u0442\u0435\u0440\u043c\u0438\u043d\u0430\u043b\u044c\u043d\u044b\u0439 \u0443\u0437\u0435\u043b"},
        {"ACC_PREDICTOR", "\u043f\u0440\u0435\u0434\u0438\u043a\u0442\u043e\u0440"},
        {"ACC_PREDICTOR_STATS",   "\u0441\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043a\u0438 \u043f\u0440\u0435\u0434\u0438\u043a\u0442\u043e\u0440\u0430"},
        {"ACC_RANGE", "\u0434\u0438\u0430\u043f\u0430\u0437\u043e\u043d"},
        {"ACC_NO_CATEGORY_NAMES", "\u043d\u0435 \u043e\u0431\u043d\u0430\u0440\u0443\u0436\u0435\u043d\u043e \u043a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u0430\u043b\u044c\u043d\u044b\u0445 \u0434\u0430\u043d\u043d\u044b\u0445"},
        {"ACC_TOOLTIP_NODE", "\u0423\u0437\u0435\u043b"},
        {"ACC_FREQUENCY_GRAPH", "\u0414\u0438\u0430\u0433\u0440\u0430\u043c\u043c\u0430 \u0447\u0430\u0441\u0442\u043e\u0442"},
        {"ACC_BINID", "\u043d\u043e\u043c\u0435\u0440 \u0438\u043d\u0442\u0435\u0440\u0432\u0430\u043b\u0430"},
        {"ACC_SIZE", "\u0440\u0430\u0437\u043c\u0435\u0440"},
        {"ACC_CUSTOM_SPLIT", "\u0437\u0430\u0434\u0430\u0432\u0430\u0435\u043c\u043e\u0435 \u0440\u0430\u0437\u0431\u0438\u0435\u043d\u0438\u0435"},
        {"ACC_NODE_COLLAPSED", "\u0443\u0437\u0435\u043b \u0441\u0432\u0435\u0440\u043d\u0443\u0442"},

       {"ERR_INVALID_SPLIT", "\u041d\u0435\u0434\u043e\u043f\u0443\u0441\u0442\u0438\u043c\u043e\u0435 \u0440\u0430\u0437\u0431\u0438\u0435\u043d\u0438\u0435 \u0443\u0437\u043b\u0430 \"{0}\". \u041f\u0440\u0435\u0434\u0438\u043a\u0442\u043e\u0440 \u043d\u0435 \u0437\u0430\u0434\u0430\u043d."}

    };

    /**
     * Each row of contents must hold exactly two elements: the key at index 0 and the value at
     * index 1, the only positions ListResourceBundle reads. A null key or value makes it throw
     * NullPointerException while it builds the lookup. The array is created as String[][] though
     * typed Object[][], so storing a non-String value into a row would fail with
     * ArrayStoreException; every value here is text. Keys match as exact, case-sensitive strings.
     * A key found in no bundle of the chain makes getString throw MissingResourceException.
     */
    @Override
    public Object[][] getContents() {
        // Returns the one static array on every call rather than a copy, so all instances of this
        // bundle read the same table. ListResourceBundle takes the key and value pairs from it
        // when it first needs a value. Row order does not matter for lookup, because each value is
        // found by its key and never by its position.
        return contents;
    }

}
