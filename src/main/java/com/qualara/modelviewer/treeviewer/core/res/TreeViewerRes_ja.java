/*
 * Supplies the Japanese display strings for the tree viewer as key and text pairs that
 * java.util.ResourceBundle looks up. ResourceBundle.getBundle selects this class by its _ja suffix
 * for a Japanese locale and then answers getString through the inherited ListResourceBundle code,
 * which reads the rows from getContents. The rows hold labels for nodes, tables, branch
 * statistics, operators, interval brackets, range-rule templates, charts, accessibility text and
 * an error message. The symbol and statistic abbreviation rows keep the same Latin characters as
 * other locales.
 */
package com.qualara.modelviewer.treeviewer.core.res;

import java.util.ListResourceBundle;

/**
 * The Japanese text is written as literal characters in the source, so this file must be compiled
 * with the character encoding it was saved in. Otherwise the strings in the class turn into
 * garbled text without any compile error. Each row's first element is the lookup key and its
 * second is the text. A null in either position raises NullPointerException when
 * ListResourceBundle first builds its table. Single-space entries and one-character symbols must
 * be kept exactly, because they are used for spacing and punctuation rather than words.
 */
public class TreeViewerRes_ja extends ListResourceBundle {
	
	//~ Static fields/initializers -------------------------------------------------------------------------------------
	
	static final Object[][] contents = new String[][] {
		
        // Node
        { "IDS_NODE",             "ノード" },
        
        // Format Strings
        { "IDS_SINGLE_BLANK",     " " },
        
		// Font name
		{ "IDS_FONT_NAME",        "Lucida Sans" },
	    
        // Left-right margin for the text displayed in text boxes
	    { "IDS_LR_MARGIN",        " " },
	    
		// Classification Table
		{ "IDS_CLS_CATEGORY",     "カテゴリ" },
		{ "IDS_CLS_TOTAL",        "合計" },

		// Classification Risk
		{ "IDS_N",                "n" },
		{ "IDS_OPENPARENTHESIS",  "(" },
		{ "IDS_CLOSEPARENTHESIS", ")" },
		{ "IDS_PERCENT",          "%" },

        // Regression Table
	    { "IDS_REG_PREDICTED",    "予測" },
	    { "IDS_POSITIVE_INFINITY","+Inf" },
	    { "IDS_NEGATIVE_INFINITY","-Inf" },
	    { "IDS_NAN",              "-" },
	    { "IDS_BRANCH_COLLAPSED", "+" },
	    { "IDS_BRANCH_EXPANDED",  "-" },
	    { "IDS_REG_MEAN",         "平均"},
	    { "IDS_REG_STDDEV",       "標準偏差"},
	    // regression Risk/Effect
	    { "IDS_REG_EFFECT",       "効果"},
	    
	    // Branch statistics
	    { "IDS_BR_STATS_IMPROVEMENT",	"改善度" },
	    { "IDS_BR_STATS_PVALUE",		"P 値" },
	    { "IDS_BR_STATS_ADJPVALUE",		"調整 P 値" },
	    { "IDS_BR_STATS_FSTATS",		"F" },
	    { "IDS_BR_STATS_CHISQUARE",		"カイ 2 乗" },
	    { "IDS_BR_STATS_DF",			"df" },
	    { "IDS_BR_STATS_DF1",			"df1" },
	    { "IDS_BR_STATS_DF2",			"df2" },
	    { "IDS_BR_STATS_LEVENESF",		"Levene の F" },

		{ "MISSING_VALUE_LABEL",           "<欠損値>" },
        { "SYSTEM_MISSING_VALUE_LABEL",    "." },
        { "BLANK_LABEL",                   "<空白>" },
        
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
        { "PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2",  "\"{0}\" より高く \"{1}\" まで" },
        { "PREDICATE_RANGE_VAR1_THROUGH_VAR2",              "\"{0}\" から \"{1}\"" },
        { "PREDICATE_RANGE_HIGHER_THAN_VAR1_THROUGH_VAR2",  "\"{0}\" より高く \"{1}\" まで" },
        { "PREDICATE_RANGE_VAR1_UP_TO_VAR2",                "\"{0}\" 以上 \"{1}\" まで" },
        { "PREDICATE_RANGE_VAR_OR_LESS",                    "\"{0}\" 以下" },
        { "PREDICATE_RANGE_VAR_OR_HIGHER",                  "\"{0}\" 以上" },
        { "PREDICATE_RANGE_LESS_THAN_VAR",                  "\"{0}\" 未満" },
        { "PREDICATE_RANGE_HIGHER_THAN_VAR",                "\"{0}\" より高い" },

        // Chart subTitle
        { "IDS_TARGET_VAR",					"対象フィールド: " },
        { "IDS_TARGET_CATEGORY",				"対象カテゴリ: " },
        
		// Chart title
 		{ "IDS_INDEXCHART",             "インデックス グラフ" },
        { "IDS_LIFTCHART",              "リフト グラフ" },
        { "IDS_GAINSCHART",             "ゲイン (%) グラフ" },
        { "IDS_RESPONSECHART",          "レスポンス グラフ" },
        { "IDS_PROFITSCHART",			"利益図表" },
        { "IDS_MEANCHART",				"平均値図表" },
        { "IDS_ROICHART",				"ROI 図表" },
        { "IDS_PRED_IMPORTANCE_CHART",	"予測値の重要度" },
        
        // Chart xaxis
        { "IDS_TICKLABELPOSTFIX",       "%" },
        { "IDS_PERCENTILE",             "パーセンタイル" }, 
        
        // Chart yaxis
        { "IDS_RESP_PER",               "レスポンス: %" },
        { "IDS_GAIN_PER",               "ゲイン (%)" },
        { "IDS_INDEX_PER",              "インデックス (%)" },
        { "IDS_LIFT",                   "リフト" },
        { "IDS_PROFIT",                 "プロフィット" },
        { "IDS_MEAN",					"平均" },
        { "IDS_ROI",					"ROI" },

        // Predictor importance chart
        { "IDS_PREDICTORS",             "予測値" },
        { "IDS_IMPORTANCE",             "重要度" },

        // Series names
        { "IDS_CHART_ERR",                  "この列には有効な値がありません: " },
        { "IDS_RESP_PER_COL",               "レスポンス: %" },
        { "IDS_GAIN_PER_COL",               "ゲイン (%)" },
        { "IDS_INDEX_PER_COL",              "インデックス (%)" },
        { "IDS_LIFT_PER_COL",                   "リフト" },
        { "IDS_PROFIT_COL",                 "プロフィット" },
        { "IDS_ROI_COL",                   "ROI" },
        
        // Misc
        { "IDS_PRINT_PREVIEW_TITLE",           "印刷プレビュー" },
        
        // Accessibility
        { "ACC_ROOT_NODE",           "ルート ノード" },
        { "ACC_NODE",                "ノード" },
        { "ACC_HAS",                 "には" },
        { "ACC_CHILD_NODES",         "子ノード" },
        { "ACC_CHILD_OF_NODE",       "ノードの子ノード" },
        { "ACC_TERMINAL_NODE",       "ターミナル ノード" },
        { "ACC_PREDICTOR",           "予測値" },
        { "ACC_PREDICTOR_STATS",     "予測値の統計量" },
        { "ACC_RANGE",               "範囲" },
        { "ACC_NO_CATEGORY_NAMES",   "カテゴリ データが見つかりませんでした" },
        { "ACC_TOOLTIP_NODE",        "ノード" },
        { "ACC_FREQUENCY_GRAPH",     "度数分布グラフ" },
        { "ACC_BINID",               "ビン ID" },
        { "ACC_SIZE",                "サイズ" },
        { "ACC_CUSTOM_SPLIT",        "ユーザー指定による分割" },
        { "ACC_NODE_COLLAPSED",      "ノードが閉じられています" },
        
        // Error
        { "ERR_INVALID_SPLIT",  "ノード \"{0}\" の分割が不正です。 予測値が指定されていません。" },
	};
	
	//~ Methods --------------------------------------------------------------------------------------------------------

	@Override
	public Object[][] getContents() {
		// Returns the shared static array, which is created as String[][], so a non-String stored
		// into it throws ArrayStoreException. java.text.MessageFormat substitutes placeholders by
		// their index, not their position in the text. The Japanese templates can therefore place
		// {0} before the connecting words and still take the same argument order as other locales.
		// Formatting PREDICATE_RANGE_VAR_OR_HIGHER with "50" yields "50" 以上. In ERR_INVALID_SPLIT,
		// {0} sits after the word for node inside double quotes, and the message keeps its own
		// sentence punctuation, so callers should not append any.
		return contents;
	}
	
}
