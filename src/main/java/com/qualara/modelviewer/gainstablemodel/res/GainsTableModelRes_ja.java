/*
 * Supplies Japanese text for the gains-table model's resource keys through the standard
 * ListResourceBundle mechanism. ResourceBundle.getBundle picks this class for locales whose
 * language is ja by matching the suffix of its class name, then calls getContents for the
 * key/value table. The first lookup copies that table into the bundle's own map. After that,
 * getString and getObject are map reads that fall back to a parent bundle when a key is absent,
 * and throw MissingResourceException if no bundle in the chain has it.
 */
package com.qualara.modelviewer.gainstablemodel.res;

import java.util.ListResourceBundle;

/**
 * Stays public and relies on the implicit public no-argument constructor, because ResourceBundle
 * creates the bundle reflectively from its class name.
 */
public class GainsTableModelRes_ja extends ListResourceBundle{
 	/**
 	 * Each row is a {key, value} pair; a null key or value makes the first lookup throw
 	 * NullPointerException. The array is created as String[][], so storing a non-String into it
 	 * later throws ArrayStoreException even though the field is typed Object[][]. Lookup compares
 	 * keys by exact, case-sensitive String equality.
 	 */
 	static  final Object[][] contents=new String[][]{
 	    {"NODES", "\u30ce\u30fc\u30c9"},
	    {"NODE_N", "\u30ce\u30fc\u30c9: n"},
	    {"NODE_PERCENT", "\u30ce\u30fc\u30c9 (%)"},
	    {"PERCENTILE", "\u30d1\u30fc\u30bb\u30f3\u30bf\u30a4\u30eb"},
	    {"PERCENTILE_N", "\u30d1\u30fc\u30bb\u30f3\u30bf\u30a4\u30eb: n"},
	    {"GAIN_N", "\u30b2\u30a4\u30f3: n"},
	    {"GAIN_PERCENT", "\u30b2\u30a4\u30f3 (%)"},
	    {"RESPONSE_PERCENT", "\u30ec\u30b9\u30dd\u30f3\u30b9 (%)"},
	    {"PROFIT", "\u30d7\u30ed\u30d5\u30a3\u30c3\u30c8"},
	    {"MEAN", "\u5e73\u5747"},
	    {"INDEX", "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9 (%)"},
	    {"LIFT", "\u30ea\u30d5\u30c8"},
	    {"ROI", "ROI"},
	    {"EXPENSE", "\u7d4c\u8cbb"},
	    {"ERR_RBS_PERCENTILE_NOT_SUPPORTED", "'GainsType.PERCENTILE' \u306f 'SelectionRule.setType()' \u3067\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002"},
	    {"ERR_RBS_INVALID_COLID", "SelectionRule \u306b\u7121\u52b9\u306a\u5217 ID \u304c\u3042\u308a\u307e\u3059\u3002"},
	    {"ERR_RBS_INVALID_SELTYPE", "SelectionRule \u306b\u7121\u52b9\u306a SelectionType \u304c\u3042\u308a\u307e\u3059\u3002"},
	    {"ERR_RBS_INVALID_RELTYPE", "SelectionRule \u306b\u7121\u52b9\u306a RelationType \u304c\u3042\u308a\u307e\u3059\u3002"},
	    {"ERR_RBS_INVALID_STATCUTOFF", "SelectionRule \u306b\u7121\u52b9\u306a StatisticalCutoff \u304c\u3042\u308a\u307e\u3059\u3002"},
	    {"ERR_RBS_INVALID_TREEMODEL", "RuleBasedSelection: \u7121\u52b9\u306a TreeModel\u3002"},
	    {"ERR_RBS_NULL_VALUE", "RuleBasedSelection: GainsTable \u306b\u30cc\u30eb\u306e\u30bb\u30eb\u5024\u304c\u3042\u308a\u307e\u3059\u3002\u6307\u5b9a\u3055\u308c\u305f\u30eb\u30fc\u30eb\u306b\u57fa\u3065\u3044\u3066\u9078\u629e\u3067\u304d\u307e\u305b\u3093\u3002"},
	    {"ERR_RBS_COL_MISSING", "RuleBasedSelection: \u5fc5\u8981\u306a\u30b2\u30a4\u30f3\u5217\u304c\u3042\u308a\u307e\u305b\u3093\u3002"},
	    {"ERR_RBS_INVALID_NUMNODES", "SelectionRule \u306b\u3042\u308b\u30ce\u30fc\u30c9\u306e\u6570\u304c\u7121\u52b9\u3067\u3059\u3002"},
	    {"ERR_RBS_INVALID_NUMCASES", "SelectionRule \u306b\u3042\u308b\u30b1\u30fc\u30b9\u306e\u6570\u304c\u7121\u52b9\u3067\u3059\u3002"},
	    {"ERR_RBS_INVALID_PEROFTRAINING", "SelectionRule \u306b\u7121\u52b9\u306a\u30d1\u30fc\u30bb\u30f3\u30c8\u5236\u9650\u304c\u3042\u308a\u307e\u3059\u3002"},
	    {"ERR_RBS_GT_CREATION_FAILED", "GainsTable \u4f5c\u6210\u304c\u30a8\u30e9\u30fc \"{0}\" \u3067\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
	  };

      /**
       * Returns the shared static array itself rather than a copy; ListResourceBundle calls this
       * once per bundle instance, on its first lookup, to build its map.
       */
      public Object[][] getContents(){
    	  return contents;
      }

}
