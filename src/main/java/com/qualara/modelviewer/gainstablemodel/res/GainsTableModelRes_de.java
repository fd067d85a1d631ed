/*
 * Supplies the German strings for the gains table module, using the same keys as the English base
 * bundle. The _de suffix on the class name lets ResourceBundle choose it for German locales, and
 * any key it lacks is looked up in the base bundle instead.
 */
package com.qualara.modelviewer.gainstablemodel.res;

import java.util.ListResourceBundle;

/**
 * This class is the resource file containing strings in German.
 *
 */
public class GainsTableModelRes_de extends ListResourceBundle {
    
    /**
     * Keys must match the English bundle exactly; only the texts are translated. The {0}
     * placeholder in ERR_RBS_GT_CREATION_FAILED must remain so the failure status can still be
     * inserted.
     */
    static final Object[][] contents = { 
    	// gains table column headings
        {"NODES", "Knoten"},
        {"NODE_N", "Knoten: n"},
        {"NODE_PERCENT", "Knoten (%)"},
        {"PERCENTILE", "Perzentil"},
        {"PERCENTILE_N", "Perzentil: n"},
        {"GAIN_N", "Gewinn: n"},
        {"GAIN_PERCENT", "Gewinn (%)"},        
        {"RESPONSE_PERCENT", "Treffer (%)"},
        {"PROFIT", "Profit"},
        {"MEAN", "Mittelwert"},
        {"INDEX", "Index (%)"},
        {"LIFT", "Lift"},
        {"ROI", "ROI"},
        {"EXPENSE", "Ausgaben"},
        
        // RuleBasedSelection error messages
        {"ERR_RBS_PERCENTILE_NOT_SUPPORTED", "'GainsType.PERCENTILE' nicht unterstützt in 'SelectionRule.setType()'."},
        {"ERR_RBS_INVALID_COLID", "Ungültige Spalten-ID in SelectionRule."},
        {"ERR_RBS_INVALID_SELTYPE", "SelectionType in SelectionRule ungültig."},
        {"ERR_RBS_INVALID_RELTYPE", "RelationType in SelectionRule ungültig."},
        {"ERR_RBS_INVALID_STATCUTOFF", "StatisticalCutoff in SelectionRule ungültig."},
        {"ERR_RBS_INVALID_TREEMODEL", "RuleBasedSelection: TreeModel ungültig."},
        {"ERR_RBS_NULL_VALUE", "RuleBasedSelection: Null-Zellenwert in GainsTable gefunden. Auf der Grundlage der angegebenen Regel kann keine Auswahl getroffen werden."},    	
        {"ERR_RBS_COL_MISSING", "RuleBasedSelection: Erforderliche Gewinnspalte fehlt."},
        {"ERR_RBS_INVALID_NUMNODES", "Ungültige Anzahl an Knoten in SelectionRule."},
        {"ERR_RBS_INVALID_NUMCASES", "Ungültige Anzahl an Fällen in SelectionRule."},
        {"ERR_RBS_INVALID_PEROFTRAINING", "Prozentgrenze in SelectionRule ungültig."},    	
        {"ERR_RBS_GT_CREATION_FAILED", "GainsTable-Erstellung fehlgeschlagen; Fehler: \"{0}\"."}
    };

    /**
     * ResourceBundle.getBundle needs this public no-argument constructor to instantiate the German
     * bundle.
     */
    public GainsTableModelRes_de() {
    }
    
    /**
     * The shared static array is handed to ListResourceBundle, which reads it to answer lookups
     * for German locales.
     */
    public Object[][] getContents() {
        return this.contents;
    }

}
