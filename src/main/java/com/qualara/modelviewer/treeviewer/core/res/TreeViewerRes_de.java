package com.qualara.modelviewer.treeviewer.core.res;

import java.util.ListResourceBundle;

/**German strings*/
public class TreeViewerRes_de extends ListResourceBundle 
{
	/**
	 * Keys must be spelled exactly as in the base bundle. A misspelled key is just an extra entry,
	 * and the intended lookup quietly falls back to English. Symbols such as operators, brackets,
	 * n, % and the font name are kept as in English. In the range phrases, the {0} and {1}
	 * MessageFormat slots may be moved around the German words, but each must still name the same
	 * argument. For example, PREDICATE_RANGE_VAR1_THROUGH_VAR2 with 1 and 5 gives "1" bis
	 * einschließlich "5". The array's runtime type is String[][], so only String values can be
	 * stored in it.
	 */
	static final Object[][] contents = new String[][] {
	{"IDS_NODE"							, "Knoten"},
    {"IDS_SINGLE_BLANK"					, " "},
    {"IDS_FONT_NAME"					, "Lucida Sans"},
    {"IDS_LR_MARGIN"					, " "},				//LR_Margin when the direction is left-to-right (space height)
	{"IDS_CLS_CATEGORY"					,"Kategorie" },
	{"IDS_CLS_TOTAL"					,"Gesamt" },
    {"IDS_N"							, "n"},
    {"IDS_OPENPARENTHESIS"				, "("},
    {"IDS_CLOSEPARENTHESIS"				, ")"},
    {"IDS_PERCENT"						, "%"},
    {"IDS_REG_PREDICTED"				, "Vorhergesagt"},
    {"IDS_POSITIVE_INFINITY"			, "+Unendlich"},
    {"IDS_NEGATIVE_INFINITY"			, "-Unendlich"},
    {"IDS_NAN"							, "-"},			//representation for Not a Number
    {"IDS_BRANCH_COLLAPSED"				, "+"},
    {"IDS_BRANCH_EXPANDED"				, "-"},
    {"IDS_REG_MEAN"						,"Mittelwert"},
    {"IDS_REG_STDDEV"					,"Std.Abw."},
    {"IDS_REG_EFFECT"					, "Effekt"},
    {"IDS_BR_STATS_IMPROVEMENT"			,"Verbesserung"},
    {"IDS_BR_STATS_PVALUE"				,"P-Wert"},
    {"IDS_BR_STATS_ADJPVALUE"			,"Korr. P-Wert"},
    {"IDS_BR_STATS_FSTATS"				,"F"},
    {"IDS_BR_STATS_CHISQUARE"			,"Chi-Quadrat"},
    {"IDS_BR_STATS_DF"					,"df"},
    {"IDS_BR_STATS_DF1"					,"df1"},
    {"IDS_BR_STATS_DF2"					,"df2"},
    {"IDS_BR_STATS_LEVENESF"			,"Levene-F"},

	/** Predicate value constants */
   	{"MISSING_VALUE_LABEL"				, "<fehlt>" },
   	{"SYSTEM_MISSING_VALUE_LABEL"		, "."},
   	{"BLANK_LABEL"						, "<leer>"},
    {"OPER_EQUAL"						, "="},
    {"OPER_LESSTHAN"					, "<"},
    {"OPER_NOTEQUAL"					, "!="},
    {"OPER_LESSOREQUAL"					, "<="},
    {"OPER_GREATERTHAN"					, ">"},
    {"OPER_GREATEROREQUAL"				, ">="},

	{"LEFT_OPEN"						, "("},				// range P_START >P_OP< P_END
	{"LEFT_CLOSED"						, "["},				// range P_START >P_OP< P_END
	{"RIGHT_OPEN"						, ")"},				// range P_START >P_OP< P_END
	{"RIGHT_CLOSED"						, "]"},				// range P_START >P_OP< P_END
	
	{"PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2"		, "H\u00f6her als \"{0}\" bis \"{1}\""},
	{"PREDICATE_RANGE_VAR1_THROUGH_VAR2" 		, "\"{0}\" bis einschlie\u00dflich \"{1}\""},
	{"PREDICATE_RANGE_HIGHER_THAN_VAR1_THROUGH_VAR2"		, "H\u00f6her als \"{0}\" bis einschlie\u00dflich \"{1}\""},
	{"PREDICATE_RANGE_VAR1_UP_TO_VAR2"  		, "\"{0}\" bis \"{1}\""},
	{"PREDICATE_RANGE_VAR_OR_LESS" 	, "\"{0}\" oder kleiner"},
	{"PREDICATE_RANGE_VAR_OR_HIGHER" 	, "\"{0}\" oder h\u00f6her"},
	{"PREDICATE_RANGE_LESS_THAN_VAR"	, "Kleiner als \"{0}\""},
	{"PREDICATE_RANGE_HIGHER_THAN_VAR"	, "H\u00f6her als \"{0}\""},
	
	{"IDS_TARGET_VAR"					, "Zielfeld: "},
	{"IDS_TARGET_CATEGORY"				, "Zielkategorie: "},
	
	{"IDS_INDEXCHART"					,"Index-Diagramm"},
	{"IDS_LIFTCHART"					,"Lift Chart"},
	{"IDS_GAINSCHART"					,"Diagramm 'Gewinn (%)'"},
	{"IDS_RESPONSECHART"				,"Trefferdiagramm"},
	{"IDS_PROFITSCHART"					,"Profitdiagramm"},
	{"IDS_MEANCHART"					,"Mittelwertdiagramm"},
	{"IDS_ROICHART"						,"ROI-Diagramm"},
	{"IDS_PRED_IMPORTANCE_CHART"		, "Bedeutsamkeit des Pr\u00e4diktors"},
	{"IDS_TICKLABELPOSTFIX"				,"%"},
	{"IDS_PERCENTILE"					,"Perzentil"},
	{"IDS_RESP_PER"						,"Treffer: %"},
	{"IDS_GAIN_PER"						,"Gewinn (%)"},
	{"IDS_INDEX_PER"					,"Index (%)"},
	{"IDS_LIFT" 						, "Lift"},
	{"IDS_PROFIT"						,"Profit"},
	{"IDS_MEAN"							,"Mittelwert"},
	{"IDS_ROI"							,"ROI"},
	{"IDS_PREDICTORS"					,"Pr\u00e4diktoren"},
	{"IDS_IMPORTANCE"					,"Wichtigkeit"},
	{"IDS_CHART_ERR"					, "Keine G\u00fcltigen Werte f\u00fcr die Spalte verf\u00fcgbar: "}, 
	
	{"IDS_RESP_PER_COL"					,"Treffer: %"},
	{"IDS_GAIN_PER_COL"					,"Gewinn (%)"},
	{"IDS_INDEX_PER_COL"				,"Index (%)"},
	{"IDS_LIFT_PER_COL" 				, "Lift"},
	{"IDS_PROFIT_COL"					,"Profit"},
	{"IDS_ROI_COL"						,"ROI"},
	
	{"IDS_PRINT_PREVIEW_TITLE"			, "Druckvorschau"},
	
	{"ACC_ROOT_NODE"					, "Stammknoten"},
	{"ACC_NODE"							, "Knoten"},
	{"ACC_HAS"							, "hat"},
	{"ACC_CHILD_NODES"					, "untergeordnete Knoten"},
	{"ACC_CHILD_OF_NODE"				, "untergeordneter Knoten von Knoten"},
	{"ACC_TERMINAL_NODE"				, "Endknoten"},
	{"ACC_PREDICTOR"					, "Pr\u00e4diktor"},
	{"ACC_PREDICTOR_STATS"				, "Pr\u00e4diktorstatistik"},
	{"ACC_RANGE"						, "Bereich"},
	{"ACC_NO_CATEGORY_NAMES"			, "keine Kategoriedaten gefunden"},
	{"ACC_TOOLTIP_NODE"					, "Knoten"},
	{"ACC_FREQUENCY_GRAPH"				, "H\u00e4ufigkeitsdiagramm"},
	{"ACC_BINID"						, "Klassen-ID"},
	{"ACC_SIZE"							, "Gr\u00f6\u00dfe"},	
	
	{"ACC_CUSTOM_SPLIT"					, "benutzerdefinierte Aufteilung"},
	
	{"ACC_NODE_COLLAPSED"				, "Knoten ist reduziert"},
	
	{"ERR_INVALID_SPLIT"				, "Ung\u00fcltige Aufteilung von Knoten \"{0}\". Kein Pr\u00e4diktor angegeben."}
    	
	};

    /**
     * As in the base bundle, ListResourceBundle calls this lazily on the first lookup and caches
     * the pairs in a map. The caching fails with NullPointerException if any key or value is null.
     */
    @Override
    public Object[][] getContents()
    {
        // The same static array is handed out on every call, so all instances share these rows.
        return contents;
    }
}
