/*
 * Supplies the Spanish strings for the gains table module, under the same keys as the English base
 * bundle. The _es suffix makes ResourceBundle choose this class for Spanish locales, and keys
 * missing here fall back to the base bundle.
 */
package com.qualara.modelviewer.gainstablemodel.res;

import java.util.ListResourceBundle;

/**
 * This class is the resource file containing strings in Spanish.
 *
 */
public class GainsTableModelRes_es extends ListResourceBundle {
    
    /**
     * Only the second element of each pair is translated. The keys, and the {0} placeholder in
     * ERR_RBS_GT_CREATION_FAILED, must stay as they are in the English bundle for lookups and
     * status insertion to work.
     */
    static final Object[][] contents = { 
    	// gains table column headings
        {"NODES", "Nodos"},
        {"NODE_N", "Nodo: n"},
        {"NODE_PERCENT", "Nodo (%)"},
        {"PERCENTILE", "Percentil"},
        {"PERCENTILE_N", "Percentil: n"},
        {"GAIN_N", "Ganancia: n"},
        {"GAIN_PERCENT", "Ganancia (%)"},        
        {"RESPONSE_PERCENT", "Respuesta (%)"},
        {"PROFIT", "Beneficio"},
        {"MEAN", "Media"},
        {"INDEX", "Índice (%)"},
        {"LIFT", "Elevación"},
        {"ROI", "ROI"},
        {"EXPENSE", "Gasto"},
        
        // RuleBasedSelection error messages
        {"ERR_RBS_PERCENTILE_NOT_SUPPORTED", "No se admite 'GainsType.PERCENTILE' en 'SelectionRule.setType()'."},
        {"ERR_RBS_INVALID_COLID", "Id de columna no válido en SelectionRule."},
        {"ERR_RBS_INVALID_SELTYPE", "SelectionType no válido en SelectionRule."},
        {"ERR_RBS_INVALID_RELTYPE", "RelationType no válido en SelectionRule."},
        {"ERR_RBS_INVALID_STATCUTOFF", "StatisticalCutoff no válido en SelectionRule."},
        {"ERR_RBS_INVALID_TREEMODEL", "RuleBasedSelection: TreeModel no válido."},
        {"ERR_RBS_NULL_VALUE", "RuleBasedSelection: Se encontró un valor de casilla nulo en GainsTable. No se pudieron realizar las selecciones tomando como base la regla definida."},    	
        {"ERR_RBS_COL_MISSING", "RuleBasedSelection: No se encuentra la columna de ganancias obligatoria."},
        {"ERR_RBS_INVALID_NUMNODES", "Número de nodos no válido en SelectionRule."},
        {"ERR_RBS_INVALID_NUMCASES", "Número de casos no válido en SelectionRule."},
        {"ERR_RBS_INVALID_PEROFTRAINING", "Límite porcentual no válido en SelectionRule."},    	
        {"ERR_RBS_GT_CREATION_FAILED", "Falló la creación de GainsTable con el error: \"{0}\"."}
    };

    /**
     * A public no-argument constructor is required so ResourceBundle.getBundle can create the
     * Spanish bundle.
     */
    public GainsTableModelRes_es() {
    }
    
    /**
     * ListResourceBundle reads this static array to map each key to its Spanish text.
     */
    public Object[][] getContents() {
        return this.contents;
    }

}
