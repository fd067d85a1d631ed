/*
 * Supplies the Italian display strings for the tree viewer as key and text pairs that
 * java.util.ResourceBundle looks up. ResourceBundle.getBundle selects this class by its _it suffix
 * for an Italian locale. For a locale such as it_IT, it first tries a class with the _it_IT suffix
 * and then falls back to this one. Once created, the bundle is normally cached by getBundle, and
 * the inherited ListResourceBundle lookups read the rows returned by getContents. The rows hold
 * labels for nodes, tables, statistics, operators, interval brackets, range-rule templates,
 * charts, accessibility text and an error message.
 */
package com.qualara.modelviewer.treeviewer.core.res;

import java.util.ListResourceBundle;

/**
 * Lookups resolve a key to the second element of its row. A key absent here is searched for in the
 * parent bundle chain that getBundle builds, and only after that fails does getString throw
 * MissingResourceException. The operator, bracket, parenthesis and percent rows hold the bare
 * symbols. Text built from them therefore depends on the caller joining the pieces in the right
 * order, for example a left bracket, two bounds and a right bracket. IDS_NAN and
 * IDS_BRANCH_EXPANDED both map to "-", so code that reads the text back cannot tell which one
 * produced it.
 */
public class TreeViewerRes_it extends ListResourceBundle {
	
	//~ Static fields/initializers -------------------------------------------------------------------------------------
	
	static final Object[][] contents = new String[][] {
		
        // Node
        { "IDS_NODE",             "Nodo" },
        
        // Format Strings
        { "IDS_SINGLE_BLANK",     " " },
        
		// Font name
		{ "IDS_FONT_NAME",        "Lucida Sans" },
	    
        // Left-right margin for the text displayed in text boxes
	    { "IDS_LR_MARGIN",        " " },
	    
		// Classification Table
		{ "IDS_CLS_CATEGORY",     "Categoria" },
		{ "IDS_CLS_TOTAL",        "Totale" },

		// Classification Risk
		{ "IDS_N",                "n" },
		{ "IDS_OPENPARENTHESIS",  "(" },
		{ "IDS_CLOSEPARENTHESIS", ")" },
		{ "IDS_PERCENT",          "%" },

        // Regression Table
	    { "IDS_REG_PREDICTED",    "Previsti" },
	    { "IDS_POSITIVE_INFINITY","+Inf" },
	    { "IDS_NEGATIVE_INFINITY","-Inf" },
	    { "IDS_NAN",              "-" },
	    { "IDS_BRANCH_COLLAPSED", "+" },
	    { "IDS_BRANCH_EXPANDED",  "-" },
	    { "IDS_REG_MEAN",         "Media"},
	    { "IDS_REG_STDDEV",       "Dev. std."},
	    // regression Risk/Effect
	    { "IDS_REG_EFFECT",       "Effetto"},
	    
	    // Branch statistics
	    { "IDS_BR_STATS_IMPROVEMENT",	"Miglioramento" },
	    { "IDS_BR_STATS_PVALUE",		"Valore P" },
	    { "IDS_BR_STATS_ADJPVALUE",		"Valore P agg." },
	    { "IDS_BR_STATS_FSTATS",		"F" },
	    { "IDS_BR_STATS_CHISQUARE",		"Chi-quadrato" },
	    { "IDS_BR_STATS_DF",			"df" },
	    { "IDS_BR_STATS_DF1",			"df1" },
	    { "IDS_BR_STATS_DF2",			"df2" },
	    { "IDS_BR_STATS_LEVENESF",		"F di Levene" },

		{ "MISSING_VALUE_LABEL",           "<mancante>" },
        { "SYSTEM_MISSING_VALUE_LABEL",    "." },
        { "BLANK_LABEL",                   "<vuoto>" },
        
        // Operators
        { "OPER_EQUAL",                    "=" },
        { "OPER_LESSTHAN",                 "<" },
        { "OPER_NOTEQUAL",                 "!=" },
        { "OPER_LESSOREQUAL",              "<=" },
        { "OPER_GREATERTHAN",              ">" },
        { "OPER_GREATEROREQUAL",           ">=" },
        
        // Intervals
        { "LEFT_OPEN",                     "(" },
        { "LEFT_CLOSED",                   "[" },
        { "RIGHT_OPEN",                    ")" },
        { "RIGHT_CLOSED",                  "]" },
        
        // full text descriptions
        { "PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2",  "Maggiore di \"{0}\" fino a \"{1}\"" },
        { "PREDICATE_RANGE_VAR1_THROUGH_VAR2",            "Da \"{0}\" a \"{1}\"" },
        { "PREDICATE_RANGE_HIGHER_THAN_VAR1_THROUGH_VAR2",  "Da maggiore di \"{0}\" a \"{1}\"" },
        { "PREDICATE_RANGE_VAR1_UP_TO_VAR2",                "\"{0}\" fino a \"{1}\"" },
        { "PREDICATE_RANGE_VAR_OR_LESS",                    "\"{0}\" o minore" },
        { "PREDICATE_RANGE_VAR_OR_HIGHER",                  "\"{0}\" o maggiore"},
        { "PREDICATE_RANGE_LESS_THAN_VAR",                  "Minore di \"{0}\""},
        { "PREDICATE_RANGE_HIGHER_THAN_VAR",                "Maggiore di \"{0}\""},

        // Chart subTitle
        { "IDS_TARGET_VAR",					"Campo obiettivo: " },
        { "IDS_TARGET_CATEGORY",				"Categoria obiettivo: " },
        
		// Chart title
 		{ "IDS_INDEXCHART",             "Grafico indice" },
        { "IDS_LIFTCHART",              "Grafico lift" },
        { "IDS_GAINSCHART",             "Grafico dei guadagni (%)" },
        { "IDS_RESPONSECHART",          "Grafico delle risposte" },
        { "IDS_PROFITSCHART",			"Grafico dei profitti" },
        { "IDS_MEANCHART",				"Grafico media" },
        { "IDS_ROICHART",				"Grafico ROI" },
        { "IDS_PRED_IMPORTANCE_CHART",	"Importanza predittore" },
        
        // Chart xaxis
        { "IDS_TICKLABELPOSTFIX",       "%" },
        { "IDS_PERCENTILE",             "Percentile" }, 
        
        // Chart yaxis
        { "IDS_RESP_PER",               "Risp.: %" },
        { "IDS_GAIN_PER",               "Guadagno (%)" },
        { "IDS_INDEX_PER",              "Indice (%)" },
        { "IDS_LIFT",                   "Lift" },
        { "IDS_PROFIT",                 "Profitto" },
        { "IDS_MEAN",					"Media" },
        { "IDS_ROI",					"ROI" },

        // Predictor importance chart
        { "IDS_PREDICTORS",             "Predittori" },
        { "IDS_IMPORTANCE",             "Importanza" },

        // Series names
        { "IDS_CHART_ERR",              "Non sono disponibili valori validi per la colonna: " },
        { "IDS_RESP_PER_COL",               "Risp.: %" },
        { "IDS_GAIN_PER_COL",               "Guadagno (%)" },
        { "IDS_INDEX_PER_COL",              "Indice (%)" },
        { "IDS_LIFT_PER_COL",                   "Lift" },
        { "IDS_PROFIT_COL",                 "Profitto" },
        { "IDS_ROI_COL",                   "ROI" },
        
        // Misc
        { "IDS_PRINT_PREVIEW_TITLE",           "Anteprima di stampa" },
        
        // Accessibility
        { "ACC_ROOT_NODE",           "Nodo radice" },
        { "ACC_NODE",                "Nodo" },
        { "ACC_HAS",                 "include" },
        { "ACC_CHILD_NODES",         "nodi figlio" },
        { "ACC_CHILD_OF_NODE",       "figlio del nodo" },
        { "ACC_TERMINAL_NODE",       "nodo finale" },
        { "ACC_PREDICTOR",           "predittore" },
        { "ACC_PREDICTOR_STATS",     "statistiche predittore" },
        { "ACC_RANGE",               "intervallo" },
        { "ACC_NO_CATEGORY_NAMES",   "nessun dato di categoria trovato" },
        { "ACC_TOOLTIP_NODE",        "Nodo" },
        { "ACC_FREQUENCY_GRAPH",     "Grafico di frequenza" },
        { "ACC_BINID",               "ID bin" },
        { "ACC_SIZE",                "dimensione" },
        { "ACC_CUSTOM_SPLIT",        "suddivisione personalizzata" },
        { "ACC_NODE_COLLAPSED",      "nodo compresso" },
        
        // Error
        { "ERR_INVALID_SPLIT",  "Suddivisione del nodo non valida \"{0}\" Nessun predittore specificato." },
	};
	
	//~ Methods --------------------------------------------------------------------------------------------------------

	@Override
	public Object[][] getContents() {
		// Hands back the shared static array itself. ListResourceBundle reads it into a lookup
		// table on first use, so later edits to the array need not show up in lookups. None of the
		// Italian range templates contain an apostrophe, so java.text.MessageFormat only
		// substitutes their placeholders. Formatting PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2
		// with "1" and "3" yields Maggiore di "1" fino a "3". In ERR_INVALID_SPLIT, {0} receives
		// the node identifier and stays inside the literal double quotes. Adding an apostrophe to
		// any template later would require doubling it, because MessageFormat treats a single
		// quote as the start of quoted text.
		return contents;
	}
	
}
