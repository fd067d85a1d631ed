package com.qualara.modelviewer.treeviewer.core.res;

import java.util.ListResourceBundle;

/**Spanish strings*/
public class TreeViewerRes_es extends ListResourceBundle 
{
	/**
	 * Each row pairs a key, which must match the base bundle's spelling exactly, with its Spanish
	 * text. A row whose key differs is never reached by lookups for the intended key, which then
	 * fall back to English. Values with {0} or {1} are MessageFormat patterns. For example,
	 * PREDICATE_RANGE_HIGHER_THAN_VAR with the argument 10 yields Mayor que "10", and
	 * PREDICATE_RANGE_VAR1_UP_TO_VAR2 with 1 and 5 yields "1" hasta "5". IDS_NAN and
	 * IDS_BRANCH_EXPANDED both hold "-" but stay separate keys, so either can change without
	 * affecting the other. The array is a String[][], so only String values can be stored in it.
	 */
	static final Object[][] contents = new String[][] {
		{"IDS_NODE"							, "Nodo"},
	    {"IDS_SINGLE_BLANK"					, " "},
	    {"IDS_FONT_NAME"					, "Lucida Sans"},
	    {"IDS_LR_MARGIN"					, " "},				//LR_Margin when the direction is left-to-right (space height)
	    {"IDS_CLS_CATEGORY"					,"Categoría" },
		{"IDS_CLS_TOTAL"					,"Total" },
	    {"IDS_N"							, "n"},
	    {"IDS_OPENPARENTHESIS"				, "("},
	    {"IDS_CLOSEPARENTHESIS"				, ")"},
	    {"IDS_PERCENT"						, "%"},   
	    {"IDS_REG_PREDICTED"				, "Pronosticado"},
	    {"IDS_POSITIVE_INFINITY"			, "+Inf"},
	    {"IDS_NEGATIVE_INFINITY"			, "-Inf"},
	    {"IDS_NAN"							, "-"},			//representation for Not a Number
	    {"IDS_BRANCH_COLLAPSED"				, "+"},
	    {"IDS_BRANCH_EXPANDED"				, "-"},
	  	{"IDS_REG_MEAN"						,"Media"},
	    {"IDS_REG_STDDEV"					,"Desv. típica"},
	    {"IDS_REG_EFFECT"					, "Efecto"},
	    {"IDS_BR_STATS_IMPROVEMENT"			,"Mejora"},
	    {"IDS_BR_STATS_PVALUE"				,"Valor P"},
	    {"IDS_BR_STATS_ADJPVALUE"			,"Valor P corregido"},
	    {"IDS_BR_STATS_FSTATS"				,"F"},
	    {"IDS_BR_STATS_CHISQUARE"			,"Chi-cuadrado"},
	    {"IDS_BR_STATS_DF"					,"df"},
	    {"IDS_BR_STATS_DF1"					,"df1"},
	    {"IDS_BR_STATS_DF2"					,"df2"},
	    {"IDS_BR_STATS_LEVENESF"			,"F de Levene"},
	    	    
//   Predicate value constants
	   	{"MISSING_VALUE_LABEL"				, "<perdidos>"},
    	{"SYSTEM_MISSING_VALUE_LABEL"		, "."},
    	{"BLANK_LABEL"						, "<vacío>"},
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
    	
    	{"PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2"		, "Mayor que \"{0}\" hasta \"{1}\""},
    	{"PREDICATE_RANGE_VAR1_THROUGH_VAR2" 		, "\"{0}\" por \"{1}\""},
    	{"PREDICATE_RANGE_HIGHER_THAN_VAR1_THROUGH_VAR2"		, "Mayor que \"{0}\" por \"{1}\""},
    	{"PREDICATE_RANGE_VAR1_UP_TO_VAR2"  		, "\"{0}\" hasta \"{1}\""},
    	{"PREDICATE_RANGE_VAR_OR_LESS" 	, "\"{0}\" o menos"},
    	{"PREDICATE_RANGE_VAR_OR_HIGHER" 	, "\"{0}\" o más"},
    	{"PREDICATE_RANGE_LESS_THAN_VAR"	, "Menos que \"{0}\""},
    	{"PREDICATE_RANGE_HIGHER_THAN_VAR"	, "Mayor que \"{0}\""},
    	
    	{"IDS_TARGET_VAR"					, "Variable objetivo: "},
    	{"IDS_TARGET_CATEGORY"				, "Categoría objetivo: "},
    		    	
    	{"IDS_INDEXCHART"					,"Gráfico de índice"},
    	{"IDS_LIFTCHART"					,"Gráfico de elevación (índice)"},
    	{"IDS_GAINSCHART"					,"Gráfico de ganancias (%)"},
    	{"IDS_RESPONSECHART"				,"Gráfico de respuestas"},
    	{"IDS_PROFITSCHART"					,"Gráfico de beneficios"},
    	{"IDS_MEANCHART"					,"Gráfico de medias"},
    	{"IDS_ROICHART"						,"Gráfico de rentabilidad de la inversión"},
		{"IDS_PRED_IMPORTANCE_CHART"		, "Importancia del predictor"},
		{"IDS_TICKLABELPOSTFIX"				,"%"},
		{"IDS_PERCENTILE"					,"Percentil"},
		{"IDS_RESP_PER"						,"Resp: %"},
		{"IDS_GAIN_PER"						,"Ganancia (%)"},
		{"IDS_INDEX_PER"					,"Índice (%)"},
		{"IDS_LIFT" 						, "Elevación"},
		{"IDS_PROFIT"						,"Beneficio"},
		{"IDS_MEAN"							,"Media"},
		{"IDS_ROI"							,"ROI"},
		{"IDS_PREDICTORS"					,"Predictores"},
		{"IDS_IMPORTANCE"					,"Importancia"},
		{"IDS_CHART_ERR"					, "No hay valores válidos disponibles para la columna: "},   
		
		{"IDS_RESP_PER_COL"					,"Resp: %"},
		{"IDS_GAIN_PER_COL"					,"Ganancia (%)"},
		{"IDS_INDEX_PER_COL"				,"Índice (%)"},
		{"IDS_LIFT_PER_COL" 				, "Elevación"},
		{"IDS_PROFIT_COL"					,"Beneficio"},
		{"IDS_ROI_COL"						,"ROI"},
		
		{"IDS_PRINT_PREVIEW_TITLE"			, "Presentación preliminar"},
		
	    {"ACC_ROOT_NODE"					, "Nodo Raíz"},
    	{"ACC_NODE"							, "Nodo"},
    	{"ACC_HAS"							, "tiene"},
    	{"ACC_CHILD_NODES"					, "nodos filiales"},
    	{"ACC_CHILD_OF_NODE"				, "filial de nodo"},
    	{"ACC_TERMINAL_NODE"				, "nodo terminal"},
    	{"ACC_PREDICTOR"					, "predictor"},
    	{"ACC_PREDICTOR_STATS"				, "estadísticos del predictor"},
    	{"ACC_RANGE"						, "rango"},
    	{"ACC_NO_CATEGORY_NAMES"			, "no se han encontrado datos de categoría"},
    	{"ACC_TOOLTIP_NODE"					, "Nodo"},
    	{"ACC_FREQUENCY_GRAPH"				, "Gráfico de frecuencias"},
    	{"ACC_BINID"						, "id. de intervalo"},
    	{"ACC_SIZE"							, "tamaño"},    	
	    
		{"ACC_CUSTOM_SPLIT"					, "división personalizada"},
		
		{"ACC_NODE_COLLAPSED"				, "nodo contraído"},
		
		{"ERR_INVALID_SPLIT"				, "La división del nodo \"{0}\" no es válida. No se ha especificado ningún predictor."}
	    	    
	};
	
    /**
     * ListResourceBundle invokes this on the first lookup and copies the pairs into its own map.
     * That copy throws NullPointerException if any key or value is null, so every row needs a
     * non-null key and text.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so every instance of this
        // bundle reads the same rows.
        return contents;
    }
}
