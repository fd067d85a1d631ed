/*
 * Supplies the French strings for the gains table module, keyed the same way as the English base
 * bundle. ResourceBundle picks this class for French locales because of the _fr suffix, and any
 * key it lacks is looked up in the base bundle.
 */
package com.qualara.modelviewer.gainstablemodel.res;

import java.util.ListResourceBundle;

/**
 * This class is the resource file containing strings in French.
 *
 */
public class GainsTableModelRes_fr extends ListResourceBundle {
    
    /**
     * The keys are shared with every other bundle in the family, and only the texts differ.
     * ERR_RBS_GT_CREATION_FAILED keeps the {0} placeholder where the GainsStatus of the failed
     * build is inserted.
     */
    static final Object[][] contents = { 
    	// gains table column headings
        {"NODES", "Noeuds"},
        {"NODE_N", "Noeud : n"},
        {"NODE_PERCENT", "Noeud (%)"},
        {"PERCENTILE", "Centile"},
        {"PERCENTILE_N", "Centile : n"},
        {"GAIN_N", "Gain : n"},
        {"GAIN_PERCENT", "Gain (%)"},        
        {"RESPONSE_PERCENT", "Réponse (%)"},
        {"PROFIT", "Profit"},
        {"MEAN", "Moyenne"},
        {"INDEX", "Index (%)"},
        {"LIFT", "Lift"},
        {"ROI", "Retour sur investissement"},
        {"EXPENSE", "Coût"},
        
        // RuleBasedSelection error messages
        {"ERR_RBS_PERCENTILE_NOT_SUPPORTED", "'GainsType.PERCENTILE' non pris en charge dans 'SelectionRule.setType()'."},
        {"ERR_RBS_INVALID_COLID", "ID de colonne non valide dans SelectionRule."},
        {"ERR_RBS_INVALID_SELTYPE", "SelectionType non valide dans SelectionRule."},
        {"ERR_RBS_INVALID_RELTYPE", "RelationType non valide dans SelectionRule."},
        {"ERR_RBS_INVALID_STATCUTOFF", "StatisticalCutoff non valide dans SelectionRule."},
        {"ERR_RBS_INVALID_TREEMODEL", "RuleBasedSelection : TreeModel non valide."},
        {"ERR_RBS_NULL_VALUE", "RuleBasedSelection : Valeur de cellule null dans GainsTable. Sélections impossibles en fonction de la règle fournie."},    	
        {"ERR_RBS_COL_MISSING", "RuleBasedSelection : La colonne de gains requise manque."},
        {"ERR_RBS_INVALID_NUMNODES", "Nombre de noeuds non valide dans SelectionRule."},
        {"ERR_RBS_INVALID_NUMCASES", "Nombre d'observations non valide dans SelectionRule."},
        {"ERR_RBS_INVALID_PEROFTRAINING", "Limite de pourcentage non valide dans SelectionRule."},    	
        {"ERR_RBS_GT_CREATION_FAILED", "Echec de la création de GainsTable avec erreur : \"{0}\"."}
    };

    /**
     * ResourceBundle.getBundle instantiates the French bundle through this public no-argument
     * constructor.
     */
    public GainsTableModelRes_fr() {
    }
    
    /**
     * The static key and text pairs are returned for ListResourceBundle to build its lookup for
     * French locales.
     */
    public Object[][] getContents() {
        return this.contents;
    }

}
