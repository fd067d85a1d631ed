/*
 * Builds the text shown on tree nodes. The upper label states the split condition that leads from
 * a parent into a node. The lower label names the variable that splits a node, and a statistics
 * line summarises the split; value strings are also formatted for date, duration, currency and
 * plain numbers. For upper labels, getUpperLabel takes the parent's first split rule, flattens the
 * value-set expression for this child into a list of UpperLabelElement tokens by recursion, and
 * renders that list either as brackets and operators or as phrases from the resource bundle. All
 * methods are static and keep no state between calls; settings, the resource bundle and the tree
 * model arrive through LabelFormatterData, and number precision comes from a per-variable setting
 * when one exists, else from the display-wide default.
 */
package com.qualara.modelviewer.treeviewer.core.common;

import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeViewerException;
import com.qualara.modelviewer.treeviewer.core.external.ITreeCustomSettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.TVDebug;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.debug.Debug;
import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.IValueSet;
import com.qualara.tree.treemodel.IVariable;
import com.qualara.tree.util.DateUtil;
import com.qualara.tree.util.DurationData;
import com.qualara.util.expression.BooleanLiteralNode;
import com.qualara.util.expression.ExpressionNode;
import com.qualara.util.expression.LiteralNode;
import com.qualara.util.expression.Node;
import com.qualara.util.expression.NumericLiteralNode;
import com.qualara.util.expression.OperatorNode;
import com.qualara.util.expression.StringLiteralNode;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * All members are static, so callers use the class without creating an instance.
 */
public class LabelFormatter {

    /**
     * Read once when the class loads; when true, each rendered token and any unsupported operator
     * type are echoed to standard output.
     */
    private static boolean DEBUG = TVDebug.DEBUG || TVDebug.DEBUG_LAYOUT;

    public static String getUpperLabel(ITreeNode aNode, LabelFormatterData data) {
        // Precision stays -1 for the root, whose label is the target variable's text and holds no
        // numbers to format; for any other node it comes from the parent's first split rule,
        // because that rule's variable is what this label describes.
        int precision = -1;
        if (aNode.getParent() != null) {
            Integer aPrecision = getPrecision(getPredictor(aNode.getParent()), data.mTreeDisplaySettings, true);
            // A custom precision registered for the parent's split variable wins; a null from
            // getPrecision falls back to the display-wide range precision.
            precision = (aPrecision == null) ? data.mTreeDisplaySettings.getPrecisionPredictorRange() : aPrecision;
            Debug._assert(precision != -1, "LabelFormatter::getUpperLabel() - Precision initialization error.");
        }

        String label = null;
        // Numbers are formatted in the numeric locale taken from the settings.
        Locale aLocale = data.mTreeDisplaySettings.getNumericLocale();
        // Both renderers receive the same token list, so the friendlier-range setting changes only
        // the wording (brackets and operators versus bundle phrases), never which values appear.
        if (!data.mTreeDisplaySettings.getCustomSettings().getFriendlierRangeDisplay())
            label = generateUpperLabel(getUpperLabelElements(aNode, data), aLocale, precision, data);
        else
            label = generateFriendlierUpperLabel(getUpperLabelElements(aNode, data), aLocale, precision, data);
        return label;
    }

    /**
     * Returns the tokens for one node: the target label for the root; for a child, the tokens of
     * the value set that the parent's split maps to this child's sibling index, then either the
     * missing-value suffix or a catch-all interval. It throws when nothing was produced, so
     * callers never receive an empty list.
     */
    private static ArrayList getUpperLabelElements (ITreeNode aNode, LabelFormatterData data) {
        ArrayList elements = new ArrayList();
        ITreeNode aParentNode = aNode.getParent();
        if (aParentNode == null) {
            // we have root node
            String label = data.mTreeModel.getMetadata().getTarget().getLabel(data.mTreeDisplaySettings.getCustomSettings().getVariableDisplayLabels());
            elements.add(new UpperLabelElement(label, UpperLabelElement.TV_UL_LABEL));

        } else {
            // Only competitors[0] is read, through getPredictor; the child's sibling index selects
            // which branch of that rule the child sits on.
            ISplitRule aPredictor = getPredictor(aParentNode);
            int mySiblingIndex = aNode.getSiblingIndex();
            IVariable aVariable = aPredictor.getPredictor();

            // A null value set leaves the list empty here; then only the missing-value token can
            // fill it, otherwise the check at the end throws.
            IValueSet aValueSet = aPredictor.getMappedValues(mySiblingIndex);
            Node aValueSetRoot = null;
            if (aValueSet != null) {
                aValueSetRoot = aValueSet.getExpressionTreeRoot();
                elements.addAll (getUpperLabelElements(aValueSetRoot, aVariable, data.mTreeDisplaySettings));
            }
            // An empty MISSING_VALUE_LABEL in the bundle turns the missing-value token off, even
            // for a branch that receives missing values.
            String missingLabel = TVUtil.getString(data.mResourceBundle, "MISSING_VALUE_LABEL");
            // The missing-value case and the catch-all case exclude each other: a branch that
            // receives missing values never gets the infinite interval label.
            if (mySiblingIndex == aPredictor.getMissingValueMapping() && !missingLabel.equals("")) {
                // When value tokens come first, three tokens are added: a separator, a one-space
                // label and the missing label. So a range with missing values is 8 tokens long (5
                // + 3) and a one-sided bound with missing values is 5 (2 + 3), the sizes the
                // renderers test for.
                if (elements.size() > 0) {
                    String separtor = data.mTreeDisplaySettings.getNominalValuesSeparator();
                    elements.add(new UpperLabelElement (separtor, UpperLabelElement.TV_UL_NOMINAL_VALUES_SEPARATOR));
                    elements.add(new UpperLabelElement (" ", UpperLabelElement.TV_UL_LABEL));
                }
                elements.add(new UpperLabelElement (missingLabel, UpperLabelElement.TV_UL_MISSING));
            } else {
                // A BooleanLiteralNode yields no tokens from the expression walk, so a true
                // literal is rendered here as one label spanning negative to positive infinity,
                // built from the bundle's open brackets, infinity texts and the ordered-set
                // separator. A false literal means the branch accepts nothing and is rejected.
                if (aValueSetRoot != null && aValueSetRoot instanceof BooleanLiteralNode) {
                    // we are in catch all node
                    if (!((BooleanLiteralNode) aValueSetRoot).getNumericValue())
                        throw new TreeRendererException("BooleanLiteralNode == false found. No value assigned to the node.", null);
                    String label = TVUtil.getString(data.mResourceBundle, "LEFT_OPEN");
                    label += TVUtil.getString(data.mResourceBundle, "IDS_NEGATIVE_INFINITY");
                    label += data.mTreeDisplaySettings.getOrderedSetSeparator() + " ";
                    label += TVUtil.getString(data.mResourceBundle, "IDS_POSITIVE_INFINITY");
                    label += TVUtil.getString(data.mResourceBundle, "RIGHT_OPEN");
                    elements.add(new UpperLabelElement(label, UpperLabelElement.TV_UL_LABEL));
                }
            }
        }
        if (elements.size() == 0) {
            throw new TreeRendererException("getUpperLabelElements() returning empty list for upper label.", null);
        }
        return elements;
    }

    /**
     * Renders tokens as brackets and operators. The missing token is located first because the
     * interval shortcut applies only when the list is exactly a range (5 tokens) or a range plus
     * the missing suffix (8 tokens, missing last).
     */
    private static String generateUpperLabel(ArrayList elements, Locale aLocale, int precision, LabelFormatterData data) {
        Debug.log("Explore Upper Label Elements");
        int indexMV = -1;
        // locate Missing Value label (indexMV)
        if (elements != null && (elements.size() > 0)) {
            for (int i = 0; i < elements.size(); i++) {
                UpperLabelElement aULE = (UpperLabelElement) elements.get(i);
                if (aULE.getType() == UpperLabelElement.TV_UL_MISSING) {
                    indexMV = i;
                    break;
                }
            }
        }

        ResourceBundle mResourceBundle = data.mResourceBundle;
        StringBuffer aResult = new StringBuffer();
        // Each pass appends one rendered piece in list order, except the interval shortcut, which
        // consumes five tokens at once.
        for (int i = 0; i < elements.size(); i++) {
            StringBuffer label = null;
            UpperLabelElement aULE = (UpperLabelElement) elements.get(i);
            // At index 0, a list shaped [> or >=, value, AND, < or <=, value] collapses into one
            // interval: ">=" opens with LEFT_CLOSED, ">" with LEFT_OPEN, and the upper operator
            // picks the closing bracket. For example [>=, 10, AND, <, 20] becomes LEFT_CLOSED +
            // "10" + separator + " " + "20" + RIGHT_OPEN.
            if (i == 0 && ((elements.size() == 5 && indexMV == -1) || (elements.size() == 8 && indexMV == 7)) &&
                 (   (aULE.getType() == UpperLabelElement.TV_UL_OPER_GREATERTHAN)
                  || (aULE.getType() == UpperLabelElement.TV_UL_OPER_GREATEROREQUAL )) && ((UpperLabelElement) elements.get(2)).getType() == UpperLabelElement.TV_UL_OPER_AND) {
                // Try to reserach this elements:
                UpperLabelElement aULE4 = (UpperLabelElement) elements.get(i+1);
                UpperLabelElement aULE3 = (UpperLabelElement) elements.get(i+2);
                UpperLabelElement aULE2 = (UpperLabelElement) elements.get(i+3);
                UpperLabelElement aULE1 = (UpperLabelElement) elements.get(i+4);
                // A bound may be NUMERIC, formatted here with the range precision and locale, or
                // LABEL, already formatted as a date, duration, currency or value label and copied
                // as it is.
                if ( (aULE4.getType() == UpperLabelElement.TV_UL_NUMERIC || aULE4.getType() == UpperLabelElement.TV_UL_LABEL) &&
                        aULE3.getType() == UpperLabelElement.TV_UL_OPER_AND   &&
                        (aULE2.getType() == UpperLabelElement.TV_UL_OPER_LESSTHAN || aULE2.getType() == UpperLabelElement.TV_UL_OPER_LESSOREQUAL) &&
                        (aULE1.getType() == UpperLabelElement.TV_UL_NUMERIC || aULE1.getType() == UpperLabelElement.TV_UL_LABEL)  ) {
                    label = new StringBuffer("");
                    if (aULE.getType() == UpperLabelElement.TV_UL_OPER_GREATEROREQUAL) {
                        label.append(TVUtil.getString(mResourceBundle, "LEFT_CLOSED"));
                    } else {
                        label.append(TVUtil.getString(mResourceBundle, "LEFT_OPEN"));
                    }
                    if(aULE4.getType() == UpperLabelElement.TV_UL_NUMERIC) {
                        label.append(getFormattedNumericValue(aULE4.getValue(), aLocale, precision));
                    } else {
                        label.append(aULE4.getValue());
                    }
                    label.append(data.mTreeDisplaySettings.getOrderedSetSeparator() + " ");

                    if(aULE1.getType() == UpperLabelElement.TV_UL_NUMERIC) {
                        label.append(getFormattedNumericValue(aULE1.getValue(), aLocale, precision));
                    } else {
                        label.append(aULE1.getValue());
                    }


                    if (aULE2.getType() == UpperLabelElement.TV_UL_OPER_LESSOREQUAL) {
                        label.append(TVUtil.getString(mResourceBundle, "RIGHT_CLOSED"));
                    } else {
                        label.append(TVUtil.getString(mResourceBundle, "RIGHT_OPEN"));
                    }
                    // Skips the four tokens just consumed; the loop's own increment then moves to
                    // index 5, where any missing-value suffix starts.
                    i = i + 4;

                }
            } else {
                // Test operators
                switch (aULE.getType()) {
                // Outside the interval shortcut each token renders alone, operators as their
                // bundle text plus a space, so [<, 5] becomes OPER_LESSTHAN + " " + the formatted
                // 5.
                case UpperLabelElement.TV_UL_NUMERIC:
                    label = new StringBuffer (getFormattedNumericValue(aULE.getValue(), aLocale, precision));
                    break;
                case UpperLabelElement.TV_UL_LABEL:
                    // An empty value is shown as the bundle's BLANK_LABEL, so a branch never
                    // appears without text.
                    if (aULE.getValue().equals("")) {
                        label = new StringBuffer(TVUtil.getString(mResourceBundle, "BLANK_LABEL"));
                    } else {
                        label = new StringBuffer(aULE.getValue());
                    }
                    break;
                case UpperLabelElement.TV_UL_OPER_LESSTHAN:
                    label = new StringBuffer(TVUtil.getString(mResourceBundle, "OPER_LESSTHAN") + " ");
                    break;
                case UpperLabelElement.TV_UL_OPER_GREATERTHAN:
                    label = new StringBuffer(TVUtil.getString(mResourceBundle, "OPER_GREATERTHAN") + " ");
                    break;
                case UpperLabelElement.TV_UL_OPER_LESSOREQUAL:
                    label = new StringBuffer(TVUtil.getString(mResourceBundle, "OPER_LESSOREQUAL") + " ");
                    break;
                case UpperLabelElement.TV_UL_OPER_GREATEROREQUAL:
                    label = new StringBuffer(TVUtil.getString(mResourceBundle, "OPER_GREATEROREQUAL") + " ");
                    break;
                case UpperLabelElement.TV_UL_NOMINAL_VALUES_SEPARATOR:
                    // The separator text comes from the current settings, not from the value
                    // stored in the token.
                    String separtor = data.mTreeDisplaySettings.getNominalValuesSeparator();
                    label = new StringBuffer(separtor + " ");
                    break;
                case UpperLabelElement.TV_UL_MISSING:
                    label = new StringBuffer (aULE.getValue());
                    break;
                default:
                    Debug._assert(false, "getUpperLabel(): Unknown operator.");
                }
            }
            if (DEBUG)
                System.out.println ("I " + i + " Label " + label);
            // With DEBUG on, the index and piece are printed just before being appended.
            aResult.append(label);
            Debug.log("\t" + aULE.getValue() + "\t- " + aULE.getTypeAsText());
        }
        return aResult.toString();
    }

    /**
     * Generates the upper label in a friendlier form. A two-sided range or a
     * one-sided bound at the start of the elements is written as a phrase from
     * the resource bundle; the remaining elements follow:
     *  - Predictor value (name for string)
     *  - Nominal/ordinal value separator
     *  - Missing value label
     */
    private static String generateFriendlierUpperLabel(ArrayList elements, Locale aLocale, int precision, LabelFormatterData data) {
        // The same missing-token scan as in generateUpperLabel; indexMV decides which list sizes
        // count as a pure range or as a bound followed by the missing suffix.
        Debug.log("generateFriendlierUpperLabel()");
        int indexMV = -1;
        // locate Missing Value label (indexMV)
        if (elements != null && (elements.size() > 0)) {
            for (int i = 0; i < elements.size(); i++) {
                UpperLabelElement aULE = (UpperLabelElement) elements.get(i);
                if (aULE.getType() == UpperLabelElement.TV_UL_MISSING) {
                    indexMV = i;
                    break;
                }
            }
        }
        StringBuffer aResult = new StringBuffer();
        UpperLabelElement aULE = null;
        if (elements.size() > 0)
           aULE = (UpperLabelElement) elements.get(0);
        // A null first token can only come from an empty list; this guards callers that skip
        // getUpperLabelElements.
        if (aULE == null)
            throw new TreeRendererException("generateFriendlierUpperLabel() - Empty list for upper label.", null);

        ResourceBundle mResourceBundle = data.mResourceBundle;
        StringBuffer label = null;
        int i = 0;
        // Two-sided case: the four following tokens are read by pre-increment, leaving i at 4. If
        // their types fit a range, one of four two-argument phrase keys is chosen by which ends
        // are closed, with the left and right values as arguments.
        if (((elements.size() == 5 && indexMV == -1) || (elements.size() == 8 && indexMV == 7)) &&
             (   (aULE.getType() == UpperLabelElement.TV_UL_OPER_GREATERTHAN)
              || (aULE.getType() == UpperLabelElement.TV_UL_OPER_GREATEROREQUAL ))) {
            // Try to reserach this elements:
            UpperLabelElement aULE4 = (UpperLabelElement) elements.get(++i);
            UpperLabelElement aULE3 = (UpperLabelElement) elements.get(++i);
            UpperLabelElement aULE2 = (UpperLabelElement) elements.get(++i);
            UpperLabelElement aULE1 = (UpperLabelElement) elements.get(++i);
            if ( (aULE4.getType() == UpperLabelElement.TV_UL_NUMERIC || aULE4.getType() == UpperLabelElement.TV_UL_LABEL) &&
                    aULE3.getType() == UpperLabelElement.TV_UL_OPER_AND   &&
                    (aULE2.getType() == UpperLabelElement.TV_UL_OPER_LESSTHAN || aULE2.getType() == UpperLabelElement.TV_UL_OPER_LESSOREQUAL) &&
                    (aULE1.getType() == UpperLabelElement.TV_UL_NUMERIC || aULE1.getType() == UpperLabelElement.TV_UL_LABEL)  ) {
                final boolean INDICATOR_TRUE = true;
                final boolean INDICATOR_FALSE = false;
                boolean isLeftClosed = INDICATOR_FALSE;
                boolean isRightClosed = INDICATOR_FALSE;
                String leftValue = null;
                String rightValue = null;
                aResult = new StringBuffer ("");
                if (aULE.getType() == UpperLabelElement.TV_UL_OPER_GREATEROREQUAL) {
                    isLeftClosed = INDICATOR_TRUE;
                }
                if(aULE4.getType() == UpperLabelElement.TV_UL_NUMERIC) {
                    leftValue = getFormattedNumericValue(aULE4.getValue(), aLocale, precision);
                } else {
                    leftValue = aULE4.getValue();
                }

                if(aULE1.getType() == UpperLabelElement.TV_UL_NUMERIC) {
                    rightValue = getFormattedNumericValue(aULE1.getValue(), aLocale, precision);
                } else {
                    rightValue = aULE1.getValue();
                }


                if (aULE2.getType() == UpperLabelElement.TV_UL_OPER_LESSOREQUAL) {
                    isRightClosed = INDICATOR_TRUE;
                }
                // Exactly one of the four tests matches. For example [>=, 10, AND, <=, 20] formats
                // PREDICATE_RANGE_VAR1_THROUGH_VAR2 with {"10", "20"} after precision formatting,
                // while ">" with "<" uses PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2.
                if (isLeftClosed == INDICATOR_FALSE && isRightClosed == INDICATOR_FALSE) {
                      aResult.append(TVUtil.formatResourceString(mResourceBundle, "PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2", new Object[] {leftValue, rightValue}));
                }
                if (isLeftClosed == INDICATOR_FALSE && isRightClosed == INDICATOR_TRUE) {
                      aResult.append(TVUtil.formatResourceString(mResourceBundle, "PREDICATE_RANGE_HIGHER_THAN_VAR1_THROUGH_VAR2", new Object[] {leftValue, rightValue}));
                }
                if (isLeftClosed == INDICATOR_TRUE && isRightClosed == INDICATOR_FALSE) {
                    aResult.append(TVUtil.formatResourceString(mResourceBundle, "PREDICATE_RANGE_VAR1_UP_TO_VAR2", new Object[] {leftValue, rightValue}));
                }
                if (isLeftClosed == INDICATOR_TRUE && isRightClosed == INDICATOR_TRUE) {
                    aResult.append(TVUtil.formatResourceString(mResourceBundle, "PREDICATE_RANGE_VAR1_THROUGH_VAR2", new Object[] {leftValue, rightValue}));
                }

            }
            // Moves i past the five tokens of the range pattern, so the trailing loop starts at
            // the missing-value suffix, if any.
            i = i + 1;
        } else if ((elements.size() == 2 || (elements.size() == 5 && indexMV == 4)) &&
                (   (aULE.getType() == UpperLabelElement.TV_UL_OPER_LESSOREQUAL)
                 || (aULE.getType() == UpperLabelElement.TV_UL_OPER_LESSTHAN )
                 || (aULE.getType() == UpperLabelElement.TV_UL_OPER_GREATERTHAN )
                 || (aULE.getType() == UpperLabelElement.TV_UL_OPER_GREATEROREQUAL )

                 )) {
            // One-sided case: 2 tokens, or 5 with the missing token last, starting with a
            // comparison operator. The operator picks one of four one-argument phrase keys; for
            // example [<=, 5] formats PREDICATE_RANGE_VAR_OR_LESS with the formatted 5.
            UpperLabelElement aULE1 = (UpperLabelElement) elements.get(++i);
            String leftValue = null;
            // Only NUMERIC and LABEL bounds give text; for other token types leftValue stays null.
            switch (aULE1.getType()) {
                case UpperLabelElement.TV_UL_NUMERIC:
                    leftValue = getFormattedNumericValue(aULE1.getValue(), aLocale, precision);
                    break;
                case UpperLabelElement.TV_UL_LABEL:
                    leftValue = aULE1.getValue();
                    break;

            }

            if (aULE.getType() == UpperLabelElement.TV_UL_OPER_LESSTHAN) {
                aResult.append(TVUtil.formatResourceString(mResourceBundle, "PREDICATE_RANGE_LESS_THAN_VAR", new Object[] {leftValue}));
            }
            if (aULE.getType() == UpperLabelElement.TV_UL_OPER_LESSOREQUAL) {
                aResult.append(TVUtil.formatResourceString(mResourceBundle, "PREDICATE_RANGE_VAR_OR_LESS", new Object[] {leftValue}));
            }
            if (aULE.getType() == UpperLabelElement.TV_UL_OPER_GREATEROREQUAL) {
                aResult.append(TVUtil.formatResourceString(mResourceBundle, "PREDICATE_RANGE_VAR_OR_HIGHER", new Object[] {leftValue}));
            }
            if (aULE.getType() == UpperLabelElement.TV_UL_OPER_GREATERTHAN) {
                aResult.append(TVUtil.formatResourceString(mResourceBundle, "PREDICATE_RANGE_HIGHER_THAN_VAR", new Object[] {leftValue}));
            }
            // Leaves i at 2, past the operator and its value.
            i = i + 1;
        }
        // Renders whatever the phrase branches did not consume: every token of a nominal list or
        // catch-all label, or the missing-value suffix after a phrase. There are no operator cases
        // here, so an operator token reaching this loop falls to the default assertion.
        for (int ifix = i; ifix < elements.size(); ifix++) {
            aULE = (UpperLabelElement) elements.get(ifix);
            if (aULE != null) {
                label = null;
                switch (aULE.getType()) {
                case UpperLabelElement.TV_UL_NUMERIC:
                    label = new StringBuffer (getFormattedNumericValue(aULE.getValue(), aLocale, precision));
                    break;
                case UpperLabelElement.TV_UL_LABEL:
                    if (aULE.getValue().equals("")) {
                        label = new StringBuffer(TVUtil.getString(mResourceBundle, "BLANK_LABEL"));
                    } else {
                        label = new StringBuffer(aULE.getValue());
                    }
                    break;
                case UpperLabelElement.TV_UL_NOMINAL_VALUES_SEPARATOR:
                    String separtor = data.mTreeDisplaySettings.getNominalValuesSeparator();
                    label = new StringBuffer(separtor + " ");
                    break;
                case UpperLabelElement.TV_UL_MISSING:
                    label = new StringBuffer (aULE.getValue());
                    break;
                default:
                    Debug._assert(false, "getUpperLabel(): Unknown operator.");
                }
                aResult.append(label);
            }
        }
        return aResult.toString();
    }


    /**
     * Parses the token text with new Double, so a non-numeric string throws NumberFormatException,
     * then hands the number, precision and locale to TVUtil.getFormattedString.
     */
    private static String getFormattedNumericValue (String value, Locale aLocale, int precision) {
        NumberFormat aFormat = null;
        return TVUtil.getFormattedString(new Double(value), precision, aLocale);
    }

    /**
     * Gets a data that the Node uses to generate a predictor statistics label.
     * Returns a predictor statistics label or null, if there is no predictor.
     * The predictor statistics label consists of values of the predictor
     * statistics present in ISplitRule competitors[0] set:
     * Improvement, P value, adjusted P value, F statistics, Chi Square,
     * Levene's F and degrees of freedom.
     */
    public static String getPredictorStatistics(ITreeNode  node, LabelFormatterData data) {
        // A node without competitors, such as a leaf, returns null so callers can omit the
        // statistics line.
        ISplitRule predictor = getPredictor(node);
        if (predictor == null)
            return null;

        int precision = -1;
        // The same per-variable override as for range labels, checked against the statistics
        // precision setting instead.
        Integer aPrecision = getPrecision(predictor, data.mTreeDisplaySettings, false);
        precision = (aPrecision == null) ? data.mTreeDisplaySettings.getPrecisionPredictorStatistics() : aPrecision;
        Debug._assert(precision != -1, "LabelFormatter::generatePredictorStatistics() - Precision initialization error.");

        Locale aLocale = data.mTreeDisplaySettings.getNumericLocale();
        ResourceBundle mResourceBundle = data.mResourceBundle;
        String separtor = data.mTreeDisplaySettings.getListSeparator();

        String result = null;
        // Starts from null so the first present statistic gets no leading separator. Each byte
        // code passed to getStatistic selects the statistic paired with the bundle key beside it,
        // and a null statistic is skipped. With list separator ";" and only improvement and P
        // value present, the result is improvement text + OPER_EQUAL + value + "; " + P value text
        // + OPER_EQUAL + value.
        result = generatePredictorStatistics(result,  "IDS_BR_STATS_IMPROVEMENT", predictor.getStatistic((byte) 1), mResourceBundle, precision, aLocale, separtor);
        result = generatePredictorStatistics(result,  "IDS_BR_STATS_PVALUE",      predictor.getStatistic((byte) 4), mResourceBundle, precision, aLocale, separtor);
        result = generatePredictorStatistics(result,  "IDS_BR_STATS_ADJPVALUE",   predictor.getStatistic((byte) 5), mResourceBundle, precision, aLocale, separtor);
        result = generatePredictorStatistics(result,  "IDS_BR_STATS_FSTATS",      predictor.getStatistic((byte) 2), mResourceBundle, precision, aLocale, separtor);
        result = generatePredictorStatistics(result,  "IDS_BR_STATS_CHISQUARE",   predictor.getStatistic((byte) 3), mResourceBundle, precision, aLocale, separtor);
        result = generatePredictorStatistics(result,  "IDS_BR_STATS_LEVENESF",    predictor.getStatistic((byte) 8), mResourceBundle, precision, aLocale, separtor);
        // Degrees of freedom are formatted with precision 0 rather than the statistics precision.
        int iDoNotRoundDf = 0;

        Double df1 = predictor.getStatistic((byte) 6);
        Double df2 = predictor.getStatistic((byte) 7);

        // Two values print under DF1 and DF2. Otherwise df1 alone prints under the single DF key,
        // and nothing is added when df1 is null.
        if (df1 != null && df2 != null) {
            // two degrees of freedom
            result = generatePredictorStatistics(result,  "IDS_BR_STATS_DF1", df1, mResourceBundle, iDoNotRoundDf, aLocale, separtor);
            result = generatePredictorStatistics(result,  "IDS_BR_STATS_DF2", df2, mResourceBundle, iDoNotRoundDf, aLocale, separtor);
        } else {
            // single degree of freedom
            result = generatePredictorStatistics(result,  "IDS_BR_STATS_DF", df1, mResourceBundle, iDoNotRoundDf, aLocale, separtor);
        }

        return result;
    }

    /**
     * Appends one name, OPER_EQUAL and value item to an accumulating label. A null value returns
     * the label unchanged, a null label starts a new string, and otherwise the separator and a
     * space precede the new item.
     */
    private static String generatePredictorStatistics(String Label, String paramConst, Double paramValue,
            ResourceBundle mResourceBundle, int precision, Locale aLocale, String separtor) {
        if (paramValue == null)
           return Label;
        String aLabel;
        if (Label == null) {
            aLabel = "";
        } else {
            aLabel = Label + separtor + " ";
        }
        String oper = TVUtil.getString(mResourceBundle, "OPER_EQUAL");

        aLabel += TVUtil.getString(mResourceBundle, paramConst) + oper + TVUtil.getFormattedString(paramValue, precision, aLocale);
        return aLabel;
    }

    /**
     * Gets precision for predictor statistics or predictor range display,
     * based on the predictor name.
     *
     * @param param a predictor.
     * @param predictorRange true for the predictor range precision, false for
     *        the predictor statistics precision.
     * @return the precision, if there is a custom precision set for this
     *         predictor or null, if there is not.
     */
    private static Integer getPrecision(ISplitRule param, ITreeDisplaySettings settings, boolean predictorRange) {
        // A null rule or a rule without a variable gives null, so callers fall back to the
        // display-wide default; otherwise the settings are asked for a precision keyed by the
        // variable's name.
        if (param != null) {
            IVariable predictor = param.getPredictor();
            if (predictor != null) {
                String predictorName = predictor.getName();
                if (predictorRange) {
                    return settings.getPrecisionPredictorRange(predictorName);
                } else {
                    return settings.getPrecisionPredictorStatistics(predictorName);
                }
            }
        }
        return null;
    }



    /**
     * Gets first predictor at specified node, or null, if there is no predictor at the node.
     */
    public static ISplitRule getPredictor(ITreeNode aNode) {
        ISplitRule predictor = null;
        // An empty competitor array yields null; only the first rule is ever returned.
        ISplitRule[] competitors = aNode.getCompetitors();
        // only first predictor supported right now
        if (competitors.length > 0)
            predictor = competitors[0];
        return predictor;
    }


    /**
     * Gets the label of the predictor variable that splits the specified node.
     */
    public static String getLowerLabel(ITreeNode aNode, LabelFormatterData data) {
        // Callers must pass a node that has a split, and the assertion flags a leaf. A split rule
        // without a variable raises ERR_INVALID_SPLIT formatted with the node id.
        ISplitRule predictor = getPredictor(aNode);          // null for the leaf
        Debug._assert(predictor != null, "LabelFormatter::getLowerLabel()-> predictor is null.");

        if (predictor.getPredictor() == null) {
            throw new TreeViewerException(TVUtil.formatResourceString(data.mResourceBundle,
                                                                      "ERR_INVALID_SPLIT",
                                                                      new Object[]{Integer.toString(aNode.getId())}), null);
        }

        // Honours the variable-display-labels setting, so the same variable may show its name or
        // its label.
        return predictor.getPredictor().getLabel(data.mTreeDisplaySettings.getCustomSettings().getVariableDisplayLabels());
    }

    private static boolean isShowingLabel(String value, IVariable aVariable, ITreeCustomSettings customSettings) {
        // True only when the value label differs from the raw value text. Equal strings mean no
        // label is defined, which lets callers fall through to date, duration, currency or numeric
        // formatting.
        String label = aVariable.getValueLabel(value, customSettings.getValueDisplayLabels());

        if (label.equals(value)) {
            // no labels available or no labels defined for this value
            return false;
        } else {
            return true;
        }
    }

    /**
     * Flattens a value-set expression into tokens in order: the left subexpression's tokens, then
     * the operator token, then the right side. For x > 10 AND x < 20, the left gives [>, 10], AND
     * adds its token and the right gives [<, 20], producing the five-token range the renderers
     * look for. A left operand that is not an expression, such as the variable reference, adds
     * nothing.
     */
    private static ArrayList getUpperLabelElements(Node aNode, IVariable aVariable,
                                                   ITreeDisplaySettings settings) {

        ArrayList aULEs = new ArrayList();
        ITreeCustomSettings customSettings = settings.getCustomSettings();

        // A BooleanLiteralNode passes this check but produces no tokens; the node-level caller
        // handles it as the catch-all case.
        if (!( aNode instanceof ExpressionNode) && !(aNode instanceof BooleanLiteralNode))
            throw new TreeRendererException("getUpperLabelElements() can handle only ExpressionNode and BooleanLiteralNode", null);
        if (aNode instanceof ExpressionNode ) {
            ExpressionNode aEN = (ExpressionNode) aNode;
            if ( aEN.getLeftNode() instanceof ExpressionNode) {
                // Add extra left node to list
                aULEs.addAll(getUpperLabelElements(aEN.getLeftNode(), aVariable, settings));
            }
            int newType = -1;
            switch (aEN.getOperatorNode().getOperatorType()) {
                case OperatorNode.OR:
                    newType = UpperLabelElement.TV_UL_NOMINAL_VALUES_SEPARATOR;
                break;
                case OperatorNode.AND:
                    newType = UpperLabelElement.TV_UL_OPER_AND;
                break;
                case OperatorNode.GREATER:
                    newType = UpperLabelElement.TV_UL_OPER_GREATERTHAN;
                break;
                case OperatorNode.GREATER_OR_EQUAL:
                    newType = UpperLabelElement.TV_UL_OPER_GREATEROREQUAL;
                break;
                case OperatorNode.LESS:
                    newType = UpperLabelElement.TV_UL_OPER_LESSTHAN;
                break;
                case OperatorNode.LESS_OR_EQUAL:
                    newType = UpperLabelElement.TV_UL_OPER_LESSOREQUAL;
                break;
                // Equality adds no operator token, so x = 'a' OR x = 'b' flattens to [a,
                // separator, b], a nominal list rendered without operators.
                case OperatorNode.EQUAL:
                    // no element is added for this operator
                break;
                default:
                    if (DEBUG) System.out.println("DEFAULT:" + aEN.getOperatorNode().getOperatorType());
                    throw new TreeRendererException("getUpperLabelElements(): unsupported operator.", null);
            }
            // After the switch, -1 remains only for EQUAL, since every other unmatched operator
            // has already thrown.
            if (newType != -1)
               aULEs.add(new UpperLabelElement(null, (byte) newType));
            if (aEN.getRightNode() instanceof LiteralNode) {
                LiteralNode aRNode = (LiteralNode) aEN.getRightNode();
                String value = aRNode.getValue();
                int type = -1;
                // String literals always become labels. Numeric literals try, in order, a defined
                // value label, a date or duration format, then a currency format; only when all
                // three decline does the token stay NUMERIC, to be formatted later with the range
                // precision.
                if (aRNode instanceof StringLiteralNode) {
                    type = UpperLabelElement.TV_UL_LABEL;
                } else {
                    if (aRNode instanceof NumericLiteralNode) {
                        if (isShowingLabel(value, aVariable, customSettings)) {
                            type = UpperLabelElement.TV_UL_LABEL;
                        } else {
                            String valueFormatted = formatDateDuration(new Double(value), settings, aVariable.getName());
                            if (valueFormatted != null) {
                                type = UpperLabelElement.TV_UL_LABEL;
                                value = valueFormatted;
                            } else {
                                valueFormatted = formatCurrency(new Double(value), settings, aVariable.getName());
                                if (valueFormatted != null) {
                                    type = UpperLabelElement.TV_UL_LABEL;
                                    value = valueFormatted;
                                } else {
                                    type = UpperLabelElement.TV_UL_NUMERIC;
                                }
                            }
                        }
                    } else {
                        throw new TreeRendererException("getUpperLabelElements(): expression.getRightNode(): Unknown LiteralNode. Only StringLiteralNode and NumericLiteralNode are supported.", null);
                    }
                }
                // For NUMERIC tokens isShowingLabel was false, so getValueLabel returns the raw
                // literal text, which the renderers later parse as a Double.
                aULEs.add(new UpperLabelElement (aVariable.getValueLabel(value, customSettings.getValueDisplayLabels()), (byte) type));
            } else {
                // A right-hand expression is walked recursively, so nested AND and OR chains
                // flatten in order.
                if (aEN.getRightNode() instanceof ExpressionNode) {
                    // Do recursive call to process iside of expression tree
                    aULEs.addAll(getUpperLabelElements(aEN.getRightNode(), aVariable, settings));
                } else {
                    throw new TreeRendererException("getUpperLabelElements(): expression.getRightNode() should be a StringLiteralNode or NumericLiteralNode or an ExpressionNode.", null);
                }
            }
        }
        return aULEs;
    }

    /**
     * Tries weekday or month names first, then the small-value substitute, and only then converts
     * the number to a date with DateUtil and formats it with the variable's date format.
     */
    private static String formatDateInternal(Double value, ITreeDisplaySettings settings, String variableName) {
        DateFormat format = settings.getDateSettings().getDateFormat(variableName);
        String weekdayOrMonth = specialHandlingIfWKDAYorMONTH(value, format, settings);
        if (weekdayOrMonth != null) {
            return weekdayOrMonth;
        }
        String smallValue = specialHandlingForSmallIntegers(value, settings);
        if (smallValue != null) {
            return smallValue;
        }
        return format.format(DateUtil.convertToDate(value.doubleValue()).getTime());
    }

    // Weekday and month formats hold a day or month number, not a date
    private static String specialHandlingIfWKDAYorMONTH(Double value, DateFormat format, ITreeDisplaySettings settings) {
        // Only a SimpleDateFormat exposes a pattern to test; any other format returns null, and
        // the normal date path continues.
        if (value != null && format instanceof SimpleDateFormat) {
            // The value is floored, so 3.7 is treated as 3.
            double number = Math.floor(value);
            String pattern = ((SimpleDateFormat) format).toPattern();
            // Patterns other than the two weekday and two month patterns return null here.
            if (!pattern.equals("EEE") && !pattern.equals("EEEEE")) {
                if (!pattern.equals("MMM") && !pattern.equals("MMMMM")) {
                    return null;
                }
                // Month numbers 1 to 12 are turned into a date and formatted with the month
                // pattern, so only a month name shows; any other number prints as a whole number
                // in the numeric locale.
                if (number >= 1.0 && number <= 12.0) {
                    return format.format(DateUtil.convertToDate((number + 2.0) * 2.6784E06).getTime());
                }
                return TVUtil.getFormattedString(number, 0, settings.getNumericLocale());
            }
            // Weekday numbers 1 to 7 become (number + 2) × 86400 before conversion, so 3 gives
            // 432000, and the weekday pattern shows only the day name. Other numbers print as
            // whole numbers.
            if (number >= 1.0 && number <= 7.0) {
                return format.format(DateUtil.convertToDate((number + 2.0) * 86400.0).getTime());
            }
            return TVUtil.getFormattedString(number, 0, settings.getNumericLocale());
        }
        return null;
    }

    // Values up to one day in seconds are shown as system missing
    private static String specialHandlingForSmallIntegers(Double value, ITreeDisplaySettings settings) {
        // A null value returns null. Any value at or below 86400, zero and negatives included,
        // gets the bundle's system-missing text; the cast throws ClassCastException if the
        // settings are not a TreeDisplaySettings.
        if (value != null && value <= 86400.0) {
            return TVUtil.getString(((TreeDisplaySettings) settings).getBundle(), "SYSTEM_MISSING_VALUE_LABEL");
        }
        return null;
    }

    /**
     * Returns null unless the variable's format is date or duration, which callers read as a
     * signal to try the next formatter.
     */
    public static String formatDateDuration(Double value, ITreeDisplaySettings settings, String variableName) {
        String result = null;
        byte variableFormat = settings.getVariableFormat(variableName);
        if (variableFormat == ITreeDisplaySettings.TV_FORMAT_DATE) {
            result = formatDateInternal(value, settings, variableName);
        } else if (variableFormat == ITreeDisplaySettings.TV_FORMAT_DURATION) {
            result = formatDuration(value, settings, variableName);
        }
        return result;
    }

    public static String formatDuration(Double value, ITreeDisplaySettings settings, String variableName) {
        // The sign is dropped, so -90 and 90 format the same; DateUtil splits the magnitude into
        // days, hours, minutes and seconds.
        DurationData dd = DateUtil.convertToTime(Math.abs(value.doubleValue()));
        // The calendar carries only the time fields under a fixed year, month and day of 0; days
        // are not part of it and are added as a prefix below.
        GregorianCalendar calendar = new GregorianCalendar(0, 0, 0, dd.mHours, dd.mMinutes, dd.mSeconds);
        String result = settings.getDateSettings()
            .getDurationFormat(variableName).format(calendar.getTime());
        // Days appear as a leading count, so 1 day with formatted time t gives "1 " + t; zero days
        // adds nothing.
        if (dd.mDays > 0) {
            result = dd.mDays + " " + result;
        }
        return result;
    }

    /**
     * Produces the display text for a value of the variable. When getStorageType() returns 0 and
     * no value label is defined, the value must parse as a Double and is tried as a date or
     * duration, then as currency, then as a plain number at the predicted-value precision.
     */
    public static String getValueLabel(ITreeDisplaySettings settings, IVariable variable, String value) {
        String label = null;
        ITreeCustomSettings customSettings = settings.getCustomSettings();
        if (variable.getStorageType() == 0) {
            if (!isShowingLabel(value, variable, customSettings)) {
                label = formatDateDuration(new Double(value), settings, variable.getName());
                if (label == null) {
                    label = formatCurrency(new Double(value), settings, variable.getName());
                }
                if (label == null) {
                    label = getFormattedNumericValue(value, settings.getNumericLocale(), settings.getPrecisionPredicted());
                }
            }
        }
        // Also reached when a value label exists, so defined labels take precedence over numeric
        // formatting.
        if (label == null) {
            label = variable.getValueLabel(value, customSettings.getValueDisplayLabels());
        }
        return label;
    }

    /**
     * Returns null unless the variable is formatted as currency and the settings supply a
     * NumberFormat for it; a null result tells callers to fall back to plain numeric formatting.
     */
    public static String formatCurrency(Double value, ITreeDisplaySettings settings, String variableName) {
        String result = null;
        byte variableFormat = settings.getVariableFormat(variableName);
        if (variableFormat == ITreeDisplaySettings.TV_FORMAT_CURRENCY) {
            NumberFormat format = settings.getCurrencyFormat(variableName);
            if (format != null) {
                result = format.format(value);
            }
        }
        return result;
    }
}
