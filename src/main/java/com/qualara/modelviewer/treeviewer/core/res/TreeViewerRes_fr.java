/*
 * Supplies the French display strings for the tree viewer as a table of key and text pairs that
 * java.util.ResourceBundle looks up. When ResourceBundle.getBundle is asked for this package's
 * TreeViewerRes base name with a French locale, it finds this class by its _fr suffix and creates
 * it. The inherited ListResourceBundle methods then call getContents and answer getString or
 * getObject by key. The pairs cover node and table labels, branch statistics, comparison operators
 * and interval brackets, range-rule templates with {0} and {1} placeholders, chart titles and axis
 * labels, accessibility phrases and an error template.
 */
package com.qualara.modelviewer.treeviewer.core.res;

import java.util.ListResourceBundle;

/**
 * Each inner array is one row: its first element is the key and its second is the text. The first
 * time a key is requested, ListResourceBundle copies the rows into its own hash table. At that
 * point a null key or value fails with NullPointerException, and if a key appeared twice, the
 * later row would win. Keys match exactly and case-sensitively. Renaming a key here without
 * changing its callers makes getString throw MissingResourceException unless a parent bundle
 * supplies the key. Values that are one character or a lone space, such as the blank and margin
 * entries, carry their meaning in that exact character and must not be trimmed.
 */
public class TreeViewerRes_fr extends ListResourceBundle {
	
	//~ Static fields/initializers -------------------------------------------------------------------------------------
	
	static final Object[][] contents = new String[][] {
		
        // Node
        { "IDS_NODE",             "Noeud" },
        
        // Format Strings
        { "IDS_SINGLE_BLANK",     " " },
        
		// Font name
		{ "IDS_FONT_NAME",        "Lucida Sans" },
	    
        // Left-right margin for the text displayed in text boxes
	    { "IDS_LR_MARGIN",        " " },
	    
		// Classification Table
		{ "IDS_CLS_CATEGORY",     "Catégorie" },
		{ "IDS_CLS_TOTAL",        "Total" },

		// Classification Risk
		{ "IDS_N",                "n" },
		{ "IDS_OPENPARENTHESIS",  "(" },
		{ "IDS_CLOSEPARENTHESIS", ")" },
		{ "IDS_PERCENT",          "%" },

        // Regression Table
	    { "IDS_REG_PREDICTED",    "Prévision" },
	    { "IDS_POSITIVE_INFINITY","+Inf" },
	    { "IDS_NEGATIVE_INFINITY","-INF" },
	    { "IDS_NAN",              "-" },
	    { "IDS_BRANCH_COLLAPSED", "+" },
	    { "IDS_BRANCH_EXPANDED",  "-" },
	    { "IDS_REG_MEAN",         "Moyenne"},
	    { "IDS_REG_STDDEV",       "Std. Ecart"},
	    // regression Risk/Effect
	    { "IDS_REG_EFFECT",       "Effet"},
	    
	    // Branch statistics
	    { "IDS_BR_STATS_IMPROVEMENT",	"Amélioration" },
	    { "IDS_BR_STATS_PVALUE",		"Valeur P" },
	    { "IDS_BR_STATS_ADJPVALUE",		"Adj. Valeur P" },
	    { "IDS_BR_STATS_FSTATS",		"F" },
	    { "IDS_BR_STATS_CHISQUARE",		"Chi-deux" },
	    { "IDS_BR_STATS_DF",			"df" },
	    { "IDS_BR_STATS_DF1",			"df1" },
	    { "IDS_BR_STATS_DF2",			"df2" },
	    { "IDS_BR_STATS_LEVENESF",		"F de Levene" },

		{ "MISSING_VALUE_LABEL",           "<manquant>" },
        { "SYSTEM_MISSING_VALUE_LABEL",    "." },
        { "BLANK_LABEL",                   "<blanc>" },
        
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
        
        // full rule text descriptions
        { "PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2",  "Supérieur à \"{0}\" jusqu''à \"{1}\"" },
        { "PREDICATE_RANGE_VAR1_THROUGH_VAR2",  "De \"{0}\" à \"{1}\"" },
        { "PREDICATE_RANGE_HIGHER_THAN_VAR1_THROUGH_VAR2",  "Supérieur à \"{0}\" jusqu''à \"{1}\"" },
        { "PREDICATE_RANGE_VAR1_UP_TO_VAR2",                "\"{0}\" jusqu''à \"{1}\"" },
        { "PREDICATE_RANGE_VAR_OR_LESS",                    "\"{0}\" ou moins" },
        { "PREDICATE_RANGE_VAR_OR_HIGHER",                  "\"{0}\" ou plus" },
        { "PREDICATE_RANGE_LESS_THAN_VAR",                  "Inférieur à \"{0}\"" },
        { "PREDICATE_RANGE_HIGHER_THAN_VAR",                "Supérieur à \"{0}\"" },

        // Chart subTitle
        { "IDS_TARGET_VAR",					"Champ cible : " },
        { "IDS_TARGET_CATEGORY",				"Catégorie cible : " },
        
		// Chart title
 		{ "IDS_INDEXCHART",             "Graphique Index" },
        { "IDS_LIFTCHART",              "Graphique Lift" },
        { "IDS_GAINSCHART",             "Graphique de gains (%)" },
        { "IDS_RESPONSECHART",          "Graphique de réponses" },
        { "IDS_PROFITSCHART",			"Graphique Profits" },
        { "IDS_MEANCHART",				"Graphique Moyenne" },
        { "IDS_ROICHART",				"Graphique de retour sur investissement" },
        { "IDS_PRED_IMPORTANCE_CHART",	"Importance des valeurs prédites" },
        
        // Chart xaxis
        { "IDS_TICKLABELPOSTFIX",       "%" },
        { "IDS_PERCENTILE",             "Centile" },
        
        // Chart yaxis
        { "IDS_RESP_PER",               "Rép : %" },
        { "IDS_GAIN_PER",               "Gain (%)" },
        { "IDS_INDEX_PER",              "Index (%)"  },
        { "IDS_LIFT",                   "Lift" },
        { "IDS_PROFIT",                 "Profit" },
        { "IDS_MEAN",					"Moyenne" },
        { "IDS_ROI",					"Retour sur investissement" },

        // Predictor importance chart
        { "IDS_PREDICTORS",             "Valeurs prédites" },
        { "IDS_IMPORTANCE",             "Importance" },

        // Series names
        { "IDS_CHART_ERR",              "Aucune valeur valide disponible pour la colonne : " },
        { "IDS_RESP_PER_COL",               "Rép : %" },
        { "IDS_GAIN_PER_COL",               "Gain (%)" },
        { "IDS_INDEX_PER_COL",              "Index (%)"  },
        { "IDS_LIFT_PER_COL",                   "Lift" },
        { "IDS_PROFIT_COL",                 "Profit" },
        { "IDS_ROI_COL",                   "Retour sur investissement" },
        
        // Misc
        { "IDS_PRINT_PREVIEW_TITLE",           "Aperçu avant impression" },
        
        // Accessibility
        { "ACC_ROOT_NODE",           "Noeud racine" },
        { "ACC_NODE",                "Noeud" },
        { "ACC_HAS",                 "a" },
        { "ACC_CHILD_NODES",         "noeuds enfants" },
        { "ACC_CHILD_OF_NODE",       "enfant de noeud" },
        { "ACC_TERMINAL_NODE",       "nœud terminal" },
        { "ACC_PREDICTOR",           "valeur prédite" },
        { "ACC_PREDICTOR_STATS",     "Statistiques des valeurs prédites" },
        { "ACC_RANGE",               "intervalle" },
        { "ACC_NO_CATEGORY_NAMES",   "aucune catégorie trouvée" },
        { "ACC_TOOLTIP_NODE",        "Noeud" },
        { "ACC_FREQUENCY_GRAPH",     "Graphqique de fréquence" },
        { "ACC_BINID",               "ID d'intervalle" },
        { "ACC_SIZE",                "taille" },
        { "ACC_CUSTOM_SPLIT",        "division personnalisée" },
        { "ACC_NODE_COLLAPSED",      "le noeud est réduit" },
        
        // Error
        { "ERR_INVALID_SPLIT",  "Division non valide du noeud \"{0}\". Aucune valeur prédite spécifiée." },
	};
	
	//~ Methods --------------------------------------------------------------------------------------------------------

	@Override
	public Object[][] getContents() {
		// Returns the same static array on every call, not a copy. The array is declared as
		// Object[][] but created as String[][], so storing anything other than a String into it
		// throws ArrayStoreException. When a range template goes through java.text.MessageFormat,
		// formatting PREDICATE_RANGE_VAR1_THROUGH_VAR2 with "5" and "10" yields De "5" à "10", and
		// the doubled quote in jusqu''à collapses to one apostrophe, giving jusqu'à. Fetched with
		// getString alone, the text keeps its braces and the doubled quote. Texts ending in ": ",
		// such as the target-field subtitle and the chart error, leave a space for a value
		// appended after them.
		return contents;
	}
	
}
