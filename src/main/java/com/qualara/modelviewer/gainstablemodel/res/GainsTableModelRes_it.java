/*
 * Supplies the Italian strings for the gains table module, using the keys of the English base
 * bundle. The _it suffix makes ResourceBundle choose it for Italian locales, and keys not listed
 * here resolve through the base bundle.
 */
package com.qualara.modelviewer.gainstablemodel.res;

import java.util.ListResourceBundle;

/**
 * This class is the resource file containing strings in Italian.
 *
 */
public class GainsTableModelRes_it extends ListResourceBundle {
    
    /**
     * Keys must stay identical to the English bundle so lookups succeed. The {0} placeholder in
     * ERR_RBS_GT_CREATION_FAILED must remain for the status of the failed gains table build.
     */
    static final Object[][] contents = { 
    	// gains table column headings
        {"NODES", "Nodi"},
        {"NODE_N", "Nodo: n"},
        {"NODE_PERCENT", "Nodo (%)"},
        {"PERCENTILE", "Percentile"},
        {"PERCENTILE_N", "Percentile: n"},
        {"GAIN_N", "Guadagno: n"},
        {"GAIN_PERCENT", "Guadagno (%)"},        
        {"RESPONSE_PERCENT", "Risposta (%)"},
        {"PROFIT", "Profitto"},
        {"MEAN", "Media"},
        {"INDEX", "Indice (%)"},
        {"LIFT", "Lift"},
        {"ROI", "ROI"},
        {"EXPENSE", "Spesa"},
        
        // RuleBasedSelection error messages
        {"ERR_RBS_PERCENTILE_NOT_SUPPORTED", "'GainsType.PERCENTILE' non supportato in 'SelectionRule.setType()'."},
        {"ERR_RBS_INVALID_COLID", "ID colonna non valido in SelectionRule."},
        {"ERR_RBS_INVALID_SELTYPE", "SelectionType non valido in SelectionRule."},
        {"ERR_RBS_INVALID_RELTYPE", "RelationType non valido in SelectionRule."},
        {"ERR_RBS_INVALID_STATCUTOFF", "StatisticalCutoff non valido in SelectionRule."},
        {"ERR_RBS_INVALID_TREEMODEL", "RuleBasedSelection: TreeModel non valido."},
        {"ERR_RBS_NULL_VALUE", "RuleBasedSelection: Valore cella nullo trovato in GainsTable. Impossibile effettuare le selezioni in base alla regola data."},    	
        {"ERR_RBS_COL_MISSING", "RuleBasedSelection: La colonna dei guadagni richiesta risulta mancante."},
        {"ERR_RBS_INVALID_NUMNODES", "Numero di nodi non valido in SelectionRule."},
        {"ERR_RBS_INVALID_NUMCASES", "Numero di casi non valido in SelectionRule."},
        {"ERR_RBS_INVALID_PEROFTRAINING", "Limite percentuale non valido in SelectionRule."},    	
        {"ERR_RBS_GT_CREATION_FAILED", "Creazione di GainsTable non riuscita con errore: \"{0}\"."}
    };

    /**
     * The public no-argument constructor lets ResourceBundle.getBundle create the Italian bundle.
     */
    public GainsTableModelRes_it() {
    }
    
    /**
     * ListResourceBundle reads this static array to resolve keys to their Italian texts.
     */
    public Object[][] getContents() {
        return this.contents;
    }

}
