/*
 * Turns the DOM elements of a PMML tree model into a TreeModel. read makes a fresh reader and
 * calls readModel, which fills the Metadata from the DataField and DerivedField elements and takes
 * the target and importances from the MiningSchema. It reads the profit and histogram bin
 * extensions, then calls readNode on the root Node, which recurses depth-first. Each inner node
 * gets a SplitRule built by readPredicate, expression and join, which turn predicates into
 * expression trees and set each split's predictor. The reader's fields are per model: the root,
 * read first, fixes the size that node percentages are relative to.
 */
package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.IVariable;
import com.qualara.tree.treemodel.exceptions.TreeModelException;
import com.qualara.util.expression.BooleanLiteralNode;
import com.qualara.util.expression.ExpressionNode;
import com.qualara.util.expression.OperatorNode;
import com.qualara.util.expression.VariableNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a PMML TreeModel element, with its DataDictionary and TransformationDictionary, into a TreeModel.
 * Besides standard PMML it reads these Extension elements: on a Node "split" (value "custom" marks a
 * custom split; Statistic code/value children) and "competitor" (value = field; Statistic children, then
 * one predicate per child) and "histogram" (Bin id/count); on the TreeModel "histogramBins" (Bin id) and
 * "profit" (Category value/revenue/expense).
 */
public class PMMLReader {
    /**
     * Element names that predicates() keeps; other children such as Extension, ScoreDistribution
     * and Node are skipped.
     */
    private static final List<String> PREDICATES =
        Arrays.asList("SimplePredicate", "SimpleSetPredicate", "CompoundPredicate", "True", "False");
    /**
     * An operator's index here is added to OperatorNode.GREATER, so this order must match the
     * order of the OperatorNode comparison codes: greaterThan gives GREATER + 0, equal gives
     * GREATER + 4.
     */
    private static final List<String> OPERATORS =
        Arrays.asList("greaterThan", "greaterOrEqual", "lessThan", "lessOrEqual", "equal");
    /**
     * Group 1 takes a double-quoted item, which may hold backslash-escaped characters; group 2
     * takes a bare run of non-space characters. For the text "a b" c the items are a b and c.
     */
    private static final Pattern ARRAY_ITEM = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"|(\\S+)");

    private Metadata mMetadata = new Metadata();
    private boolean mClassification;
    /**
     * Zero until the first node is read; that node is the root, since readNode reads a node before
     * its children.
     */
    private double mRootSize;
    /**
     * The first non-null node mean, used as the reference for each node's effect; nodes without
     * NumericInfo leave it unset.
     */
    private Double mRootMean;

    /**
     * Reads a tree model.
     * @param pTreeModel the TreeModel element
     * @param pDataDictionary the DataDictionary element
     * @param pTransformationDictionary the TransformationDictionary element, null if none
     * @return the tree model
     */
    public static TreeModel read(Node pTreeModel, Node pDataDictionary, Node pTransformationDictionary) {
        // A missing TreeModel element gives a TreeModelException rather than a
        // NullPointerException in readModel.
        if (pTreeModel == null) {
            throw new TreeModelException("No PMML TreeModel element", null);
        }
        // A new reader per call, because the root size and mean fields must start empty for each
        // model.
        return new PMMLReader().readModel((Element) pTreeModel, (Element) pDataDictionary, (Element) pTransformationDictionary);
    }

    private TreeModel readModel(Element pTree, Element pDictionary, Element pTransformations) {
        // DataFields come first and then DerivedFields, so the Metadata keeps that order. A
        // DerivedField with a DataField's name replaces it in the map but keeps its place.
        List<Element> fields = children(pDictionary, "DataField");
        if (pTransformations != null) {
            fields.addAll(children(pTransformations, "DerivedField"));
        }
        for (Element field : fields) {
            // Any optype other than continuous, including an absent one (getAttribute returns an
            // empty string), makes the variable categorical.
            Variable variable = new Variable(field.getAttribute("name"), field.getAttribute("displayName"),
                field.getAttribute("dataType"), !field.getAttribute("optype").equals("continuous"));
            for (Element value : children(field, "Value")) {
                // A Value without a property counts as valid; those marked invalid or missing are
                // not added.
                if (!value.hasAttribute("property") || value.getAttribute("property").equals("valid")) {
                    variable.addValue(value.getAttribute("value"), value.getAttribute("displayValue"));
                }
            }
            mMetadata.addVariable(variable);
        }
        Map<String, Double> importance = new LinkedHashMap<>();
        // Only the first MiningSchema is read, and get(0) throws if there is none. An importance
        // of 0.25 is stored as 25.0.
        for (Element field : children(children(pTree, "MiningSchema").get(0), "MiningField")) {
            String usage = field.getAttribute("usageType");
            if (usage.equals("predicted") || usage.equals("target")) {
                // variable() throws if the target field was not declared in either dictionary.
                mMetadata.setTarget(variable(field.getAttribute("name")));
            } else if (field.hasAttribute("importance")) {
                importance.put(field.getAttribute("name"),
                    Double.valueOf(field.getAttribute("importance")) * 100);
            }
        }
        mClassification = pTree.getAttribute("functionName").equals("classification");
        Map<String, Double[]> profit = null;
        // If several profit extensions are present, the last one wins, because the map is replaced
        // each time.
        for (Element extension : extensions(pTree, "profit")) {
            profit = new LinkedHashMap<>();
            for (Element category : children(extension, "Category")) {
                profit.put(category.getAttribute("value"), new Double[] {
                    Double.valueOf(category.getAttribute("revenue")), Double.valueOf(category.getAttribute("expense"))});
            }
        }
        String[] binIds = null;
        for (Element extension : extensions(pTree, "histogramBins")) {
            binIds = children(extension, "Bin").stream().map(bin -> bin.getAttribute("id")).toArray(String[]::new);
        }
        TreeModel model = new TreeModel(pTree.getAttribute("modelName"), mMetadata, profit);
        // The first Node child is the root; the whole tree is read before the statistics are built
        // from it.
        model.setRoot(readNode(children(pTree, "Node").get(0)));
        model.setStatistics(new TreeStatistics(model, mClassification, importance, binIds));
        return model;
    }

    private TreeNode readNode(Element pNode) {
        // For a root of 200 cases, a node of 50 gets 100.0 * 50 / 200 = 25.0 percent.
        double size = Double.parseDouble(pNode.getAttribute("recordCount"));
        if (mRootSize == 0) {
            mRootSize = size;
        }
        String score = pNode.getAttribute("score");
        TreeNode node;
        if (mClassification) {
            Map<String, Double> counts = new LinkedHashMap<>();
            for (Element distribution : children(pNode, "ScoreDistribution")) {
                counts.put(distribution.getAttribute("value"), Double.valueOf(distribution.getAttribute("recordCount")));
            }
            // A classification node keeps its score as a category name, and its counts come from
            // its ScoreDistribution elements.
            node = new TreeNode(id(pNode), size, 100.0 * size / mRootSize, score, null, new ClsInfo(counts, size), null);
        } else {
            Double mean = null;
            Double stdDev = null;
            // If several NumericInfo elements are present, the last one wins. One without a mean
            // or standardDeviation makes Double.valueOf throw NumberFormatException.
            for (Element partition : children(pNode, "Partition")) {
                for (Element stats : children(partition, "PartitionFieldStats")) {
                    for (Element info : children(stats, "NumericInfo")) {
                        mean = Double.valueOf(info.getAttribute("mean"));
                        stdDev = Double.valueOf(info.getAttribute("standardDeviation"));
                    }
                }
            }
            if (mRootMean == null) {
                mRootMean = mean;
            }
            Map<String, Double> bins = new LinkedHashMap<>();
            for (Element extension : extensions(pNode, "histogram")) {
                for (Element bin : children(extension, "Bin")) {
                    bins.put(bin.getAttribute("id"), Double.valueOf(bin.getAttribute("count")));
                }
            }
            // The effect is null only when the node has no mean. When it has one, mRootMean has
            // already been set, so for a mean of 12 and a root mean of 10 the effect is 2.
            node = new TreeNode(id(pNode), size, 100.0 * size / mRootSize, null, Double.valueOf(score),
                null, new RegInfo(mean, stdDev, mean == null ? null : mean - mRootMean, bins));
        }
        List<Element> children = children(pNode, "Node");
        // A leaf has no split and no competitors.
        if (children.isEmpty()) {
            return node;
        }
        List<SplitRule> splits = new ArrayList<>();
        // The primary split goes first, and TreeModelRulesBuilder reads it as competitors[0]. Its
        // value set i comes from the first predicate of child Node i.
        SplitRule split = new SplitRule(children.size());
        splits.add(split);
        for (int i = 0; i < children.size(); i++) {
            readPredicate(predicates(children.get(i)).get(0), split, i);
        }
        for (Element extension : extensions(pNode, "split")) {
            // The value custom gives type 2; any other value gives 1.
            split.setSplitRuleType((byte) (extension.getAttribute("value").equals("custom") ? 2 : 1));
            readStatistics(extension, split);
        }
        for (Element extension : extensions(pNode, "competitor")) {
            SplitRule competitor = new SplitRule(children.size());
            // This sets the predictor from the extension's value; expression() may reset it to the
            // field of a later predicate.
            competitor.setPredictor(variable(extension.getAttribute("value")));
            readStatistics(extension, competitor);
            List<Element> predicates = predicates(extension);
            for (int i = 0; i < predicates.size(); i++) {
                readPredicate(predicates.get(i), competitor, i);
            }
            splits.add(competitor);
        }
        // The competitors are set before the children are read, and the children are added in
        // document order to match the value set indexes.
        node.setCompetitors(splits.toArray(new SplitRule[0]));
        for (Element child : children) {
            node.addChild(readNode(child));
        }
        return node;
    }

    /**
     * Takes the predicate of child pChild into a split: its values, whether missing values go there,
     * and for a surrogate predicate the values of each surrogate split.
     */
    private void readPredicate(Element pPredicate, SplitRule pSplit, int pChild) {
        String name = pPredicate.getNodeName();
        String operator = pPredicate.getAttribute("booleanOperator");
        // The first predicate feeds the split itself, and predicate i feeds surrogate i-1. True or
        // False are skipped but still use up an index, so for surrogate(p, s1, True) p goes to the
        // split and s1 to surrogate 0.
        if (name.equals("CompoundPredicate") && operator.equals("surrogate")) {
            List<Element> predicates = predicates(pPredicate);
            readPredicate(predicates.get(0), pSplit, pChild);
            for (int i = 1; i < predicates.size(); i++) {
                if (!predicates.get(i).getNodeName().matches("True|False")) {
                    readPredicate(predicates.get(i), pSplit.getSurrogate(i - 1), pChild);
                }
            }
            return;
        }
        if (name.equals("True")) {
            // The child whose predicate is True takes the other values; expression() gives it the
            // value set BooleanLiteralNode(true).
            pSplit.setDumbRuleMapping(pChild);
        }
        // Only a top-level OR is split into its parts, so an isMissing part is recognised there or
        // as the whole predicate.
        List<Element> parts = name.equals("CompoundPredicate") && operator.equals("or")
            ? predicates(pPredicate) : new ArrayList<>(List.of(pPredicate));
        // This loops over a copy because matching parts are removed from parts. A predicate that
        // is only isMissing leaves no parts and so no value set.
        for (Element part : new ArrayList<>(parts)) {
            if (part.getAttribute("operator").equals("isMissing")) {
                pSplit.setPredictor(variable(part.getAttribute("field")));
                pSplit.setMissingValueMapping(pChild);
                parts.remove(part);
            }
        }
        pSplit.setMappedValues(pChild, parts.isEmpty() ? null : new ValueSet(join(parts, OperatorNode.OR, pSplit)));
    }

    /**
     * Returns a predicate as an expression tree, in the forms of the value set of a split,
     * and sets the split's predictor to its field.
     */
    private com.qualara.util.expression.Node expression(Element pPredicate, SplitRule pSplit) {
        String name = pPredicate.getNodeName();
        if (name.equals("True")) {
            return new BooleanLiteralNode(true);
        }
        if (name.equals("CompoundPredicate")) {
            String operator = pPredicate.getAttribute("booleanOperator");
            // Any other operator throws, including xor and a surrogate nested inside an AND or OR.
            if (!operator.matches("and|or")) {
                throw new TreeModelException("Unsupported CompoundPredicate " + operator, null);
            }
            return join(predicates(pPredicate), operator.equals("and") ? OperatorNode.AND : OperatorNode.OR, pSplit);
        }
        IVariable variable = variable(pPredicate.getAttribute("field"));
        pSplit.setPredictor(variable);
        String operator = pPredicate.getAttribute(name.equals("SimplePredicate") ? "operator" : "booleanOperator");
        int code = OPERATORS.indexOf(operator);
        if (code >= 0) {
            return comparison(variable, OperatorNode.GREATER + code, pPredicate.getAttribute("value"));
        }
        List<String> values = new ArrayList<>();
        if (name.equals("SimpleSetPredicate")) {
            // Quotes are removed from quoted items and \" becomes a plain quote.
            Matcher matcher = ARRAY_ITEM.matcher(children(pPredicate, "Array").get(0).getTextContent());
            while (matcher.find()) {
                values.add(matcher.group(1) != null ? matcher.group(1).replace("\\\"", "\"") : matcher.group(2));
            }
        } else if (operator.equals("notEqual")) {
            values.add(pPredicate.getAttribute("value"));
        } else {
            // isNotMissing, or an isMissing inside an AND, ends here with an exception.
            throw new TreeModelException("Unsupported predicate operator " + operator, null);
        }
        // isNotIn and notEqual become the variable's other valid values. With valid values a, b
        // and c, notEqual b gives x = a OR x = c; if nothing is left, the result is null.
        if (!operator.equals("isIn")) {
            // isNotIn, notEqual: the other values of the variable
            List<String> others = new ArrayList<>(Arrays.asList(variable.getValidValueNames()));
            others.removeAll(values);
            values = others;
        }
        com.qualara.util.expression.Node list = null;
        for (String value : values) {
            com.qualara.util.expression.Node equal = comparison(variable, OperatorNode.EQUAL, value);
            list = list == null ? equal : new ExpressionNode(list, OperatorNode.OR, equal);
        }
        return list;
    }

    /** Joins predicates with AND or OR, left-nested. */
    private com.qualara.util.expression.Node join(List<Element> pPredicates, int pOperator, SplitRule pSplit) {
        // An empty list makes get(0) throw.
        com.qualara.util.expression.Node joined = expression(pPredicates.get(0), pSplit);
        for (int i = 1; i < pPredicates.size(); i++) {
            joined = new ExpressionNode(joined, pOperator, expression(pPredicates.get(i), pSplit));
        }
        return joined;
    }

    private static ExpressionNode comparison(IVariable pVariable, int pOperator, String pValue) {
        // The cast requires the variable to be a Variable, whose literal converts the text
        // according to the variable's type.
        return new ExpressionNode(new VariableNode(pVariable.getName()), pOperator, ((Variable) pVariable).literal(pValue));
    }

    private static void readStatistics(Element pExtension, SplitRule pSplit) {
        for (Element statistic : children(pExtension, "Statistic")) {
            // Codes outside -128 to 127 make Byte.valueOf throw NumberFormatException; a repeated
            // code keeps its last value.
            pSplit.getStatistics().put(Byte.valueOf(statistic.getAttribute("code")),
                Double.valueOf(statistic.getAttribute("value")));
        }
    }

    private IVariable variable(String pName) {
        IVariable variable = mMetadata.getVariableByName(pName);
        if (variable == null) {
            throw new TreeModelException("Field " + pName + " is not in the DataDictionary or TransformationDictionary", null);
        }
        return variable;
    }

    private static int id(Element pNode) {
        // An id that is absent or not an integer throws NumberFormatException.
        return Integer.parseInt(pNode.getAttribute("id"));
    }

    private static List<Element> extensions(Element pParent, String pName) {
        List<Element> extensions = children(pParent, "Extension");
        extensions.removeIf(extension -> !extension.getAttribute("name").equals(pName));
        return extensions;
    }

    private static List<Element> predicates(Element pParent) {
        List<Element> predicates = children(pParent, null);
        predicates.removeIf(element -> !PREDICATES.contains(element.getNodeName()));
        return predicates;
    }

    /** The child elements of the given name, all child elements if the name is null. */
    private static List<Element> children(Element pParent, String pName) {
        // This returns a new, modifiable list, which callers extend with addAll or filter with
        // removeIf.
        List<Element> children = new ArrayList<>();
        for (Node child = pParent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && (pName == null || child.getNodeName().equals(pName))) {
                children.add((Element) child);
            }
        }
        return children;
    }
}
