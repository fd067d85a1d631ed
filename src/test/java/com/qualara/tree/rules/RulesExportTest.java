/*
 * Checks the rules exported for tree nodes as SQL, SPSSRulesGenerator syntax and generic SQL-like
 * text, comparing both the exact text and which cases the conditions select. Text tests build a
 * node's rule with TreeModelRulesBuilder and hand it, with the same options, to a generator.
 * Selection tests take the condition of every node's rule and evaluate it against a case with a
 * small evaluator kept here. Each case is evaluated twice, once with SQL's three-valued logic and
 * once with a comparison on a missing value read as false. A node counts as selected only when its
 * condition is true, so each expected list is the path from the root down to where the case stops.
 */
package com.qualara.tree.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.util.expression.BooleanLiteralNode;
import com.qualara.util.expression.ExpressionNode;
import com.qualara.util.expression.LiteralNode;
import com.qualara.util.expression.Node;
import com.qualara.util.expression.OperatorNode;
import com.qualara.util.expression.VariableNode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Rules of the qa models, checked by hand. TestRuleMultipleSel: 1 splits on income (&lt;= 45000 to 2,
 * else 3; surrogate age &lt;= 38); 2 on tenure (&lt;= 3.5 to 4, else 5; surrogate age &lt;= 30);
 * 4 on gender (f 8, m 9); 5 on region (north, east 10; south, west, missing 11); 3 on age
 * (&lt;= 50 or missing 6, else 7); 6 on tenure (&lt; 2 12, else 13); 7 on region (north 14,
 * south 15, other values 16).
 */
public class RulesExportTest {
    /**
     * Relative path, so the tests must run from a working directory where this qa data folder
     * resolves.
     */
    private static final String FOLDER = "qa/model_viewer/treeviewer/java/test/Data/RegressionPMML/";
    /**
     * Expected condition of node 11 with surrogates: one conjunct per split on the path 1, 2, 5,
     * 11, where a missing predictor falls back to its surrogate through IS NULL; both the SQL and
     * the SPSSRulesGenerator tests build their expected text from it.
     */
    private static final String NODE_11 = "(\"income\" <= 45000 OR (\"income\" IS NULL AND \"age\" <= 38))"
            + " AND (\"tenure\" > 3.5 OR (\"tenure\" IS NULL AND \"age\" > 30))"
            + " AND (\"region\" = 'south' OR \"region\" = 'west' OR \"region\" IS NULL)";

    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards; the tests that
     * write their own PMML files put them there.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private static ITreeModel model(String pFile) {
        return ATreeModelFactory.createTreeModel(FOLDER + pFile, 0, null, null);
    }

    /**
     * Value labels follow the same switch as variable labels, so a test gets both kinds of label
     * comment or neither.
     */
    private static RulesExportOptions options(boolean pWithSurrogates, boolean pWithLabels) {
        RulesExportOptions options = new RulesExportOptions();
        options.setWithSurrogates(pWithSurrogates);
        options.setWithVariableLabels(pWithLabels);
        options.setWithValueLabels(pWithLabels);
        return options;
    }

    /**
     * Builds one node's rule and renders it with the given generator; the same options go to both
     * steps, so surrogates and labels are chosen once.
     */
    private static String rules(IConcreteRulesGenerator pGenerator, ITreeModel pModel, int pNode, RulesExportOptions pOptions) {
        return pGenerator.generateRules(TreeModelRulesBuilder.generateRulesForNode(pModel, pModel.getMetadata(),
                pModel.getTreeNode(pNode), pOptions), pOptions);
    }

    /** The case made of name, value pairs; a variable not named is missing. */
    private static Map<String, Object> of(Object... pNamesAndValues) {
        // Keys and values alternate, so an odd count throws ArrayIndexOutOfBoundsException on the
        // last key; numeric values must be Double, because eval casts them.
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < pNamesAndValues.length; i += 2) {
            values.put((String) pNamesAndValues[i], pNamesAndValues[i + 1]);
        }
        return values;
    }

    /**
     * Returns the ids of the nodes whose rule selects the case, read as SQL reads it (a comparison with
     * a missing value is unknown), after checking that a comparison with a missing value read as false
     * selects the same nodes.
     */
    private static List<Integer> nodesOf(ITreeModel pModel, boolean pWithSurrogates, Map<String, Object> pCase) {
        List<Integer> ids = new ArrayList<>();
        // Every node of the model is tried, not just one path, so the list also shows that no
        // other branch selects the case; ids keep the order getNodes returns.
        for (ITreeNode node : pModel.getNodes()) {
            // Labels are off so the condition carries no label comments; the cast reaches the
            // condition tree held by the builder's rule.
            Node condition = ((TreeModelRulesBuilder.NodeRule) TreeModelRulesBuilder.generateRulesForNode(pModel,
                    pModel.getMetadata(), node, options(pWithSurrogates, false))).mCondition;
            Boolean selects = eval(condition, pCase, false);
            // The two readings must agree: a node selected under SQL logic must also be selected
            // when missing comparisons are false, and the reverse, so selection never depends on
            // how unknown comparisons are treated.
            assertEquals("node " + node.getId() + " " + pCase, Boolean.TRUE.equals(selects), eval(condition, pCase, true));
            if (Boolean.TRUE.equals(selects)) {
                ids.add(node.getId());
            }
        }
        return ids;
    }

    /** TRUE, FALSE or null for unknown; pTwoValued makes a comparison with a missing value false. */
    private static Boolean eval(Node pNode, Map<String, Object> pCase, boolean pTwoValued) {
        // A constant True or False condition needs no case values.
        if (pNode instanceof BooleanLiteralNode) {
            return ((BooleanLiteralNode) pNode).getNumericValue();
        }
        ExpressionNode expression = (ExpressionNode) pNode;
        int operator = expression.getOperatorNode().getOperatorType();
        if (operator == OperatorNode.OR || operator == OperatorNode.AND) {
            Boolean left = eval(expression.getLeftNode(), pCase, pTwoValued);
            Boolean right = eval(expression.getRightNode(), pCase, pTwoValued);
            // For OR the deciding value is TRUE, for AND it is FALSE; either side equal to it
            // settles the result, otherwise an unknown side gives unknown and two known sides give
            // the opposite value. Example: OR(null, FALSE) is null, while AND(null, FALSE) is
            // FALSE.
            Boolean decides = operator == OperatorNode.OR;
            return decides.equals(left) || decides.equals(right) ? decides : left == null || right == null ? null : !decides;
        }
        if (operator == OperatorNode.NOT) {
            // NOT keeps an unknown operand unknown; its operand sits in the right child.
            Boolean value = eval(expression.getRightNode(), pCase, pTwoValued);
            return value == null ? null : !value;
        }
        // Comparisons and IS_MISSING are read with the variable as the left child; a variable
        // absent from the case map yields null, which is what missing means here.
        Object value = pCase.get(((VariableNode) expression.getLeftNode()).getName());
        if (operator == OperatorNode.IS_MISSING) {
            return value == null;
        }
        if (value == null) {
            // Under SQL logic a comparison with a missing value is unknown; in the two-valued
            // reading it is false.
            return pTwoValued ? Boolean.FALSE : null;
        }
        String literal = ((LiteralNode) expression.getRightNode()).getValue();
        // Strings compare lexically and numbers numerically against the literal's text, so a
        // numeric literal must parse as a double.
        int order = value instanceof String ? ((String) value).compareTo(literal) : Double.compare((Double) value, Double.parseDouble(literal));
        // Picks the comparison's truth by its offset from GREATER, relying on the comparison
        // constants following it in the order greater, greater or equal, less, less or equal,
        // equal. Example: 25.0 against literal 38 gives order -1, so entries 2 and 3 (less, less
        // or equal) are true and the rest false.
        return new boolean[] { order > 0, order >= 0, order < 0, order <= 0, order == 0 }[operator - OperatorNode.GREATER];
    }

    @Test
    public void sqlSetsTheResultsWhereTheNodesConditionHolds() {
        ITreeModel model = model("TestRuleMultipleSel.xml");
        // Node 11's SQL is a single UPDATE that sets the node id, prediction and probability
        // columns for the rows its condition selects.
        assertEquals("/* Node 11 */\nUPDATE <TABLE> SET nod_001 = 11, pre_001 = 'no', prb_001 = 0.6666666666666666\n"
                + "WHERE " + NODE_11 + ";\n\n", rules(new SQLRulesGenerator(model, model.getMetadata()), model, 11, options(true, false)));
    }

    @Test
    public void spssComputesTheResultsInADoIfBlock() {
        ITreeModel model = model("TestRuleMultipleSel.xml");
        // The expected condition is NODE_11 with its quotes removed and each IS NULL test
        // rewritten by the regex as MISSING(name); the string result variable is declared before
        // the DO IF block, and EXECUTE ends the output.
        assertEquals("STRING pre_001 (A3).\n/* Node 11 */\nDO IF (" + NODE_11.replace("\"", "")
                .replaceAll("(\\w+) IS NULL", "MISSING($1)") + ").\nCOMPUTE nod_001 = 11.\nCOMPUTE pre_001 = 'no'.\n"
                + "COMPUTE prb_001 = 0.6666666666666666.\nEND IF.\n\nEXECUTE.\n",
                rules(new SPSSRulesGenerator(model, model.getMetadata()), model, 11, options(true, false)));
    }

    @Test
    public void genericTextGivesARegressionNodesPrediction() {
        ITreeModel model = model("Brakes_reg.xml");
        // A regression node sets only the node id and the predicted value, with no probability
        // column, and its missing test reads IS MISSING.
        assertEquals("/* Node 8 */\nIF (speed <= 50 OR speed IS MISSING) AND (road = 'wet' OR road = 'icy')\nTHEN\n"
                + "nod_001 = 8\npre_001 = 29.0\n\n",
                rules(new GenericSQLLikeRulesGenerator(model, model.getMetadata()), model, 8, options(true, false)));
    }

    @Test
    public void labelsGoIntoComments() {
        ITreeModel model = model("TestRuleMultipleSel.xml");
        // Without surrogates node 9's condition has no IS NULL parts; each variable label follows
        // the quoted name and each value label follows the literal, both as comments.
        assertEquals("/* Node 9 */\nUPDATE <TABLE> SET nod_001 = 9, pre_001 = 'no', prb_001 = 0.75\nWHERE \"income\" /* Income */"
                + " <= 45000 AND \"tenure\" /* Years as customer */ <= 3.5 AND \"gender\" = 'm' /* Male */;\n\n",
                rules(new SQLRulesGenerator(model, model.getMetadata()), model, 9, options(false, true)));
    }

    @Test
    public void aLabelCannotEndItsComment() throws Exception {
        File file = mFolder.newFile("labels.xml");
        // One label gets a comment terminator and the other a newline character reference; the
        // expected line shows the terminator broken up as "* /" and the newline turned into a
        // space, so each label stays inside its comment.
        Files.writeString(file.toPath(), Files.readString(new File(FOLDER + "TestRuleMultipleSel.xml").toPath())
                .replace("\"Income\"", "\"Income */year\"").replace("\"Male\"", "\"Male&#10;customer\""));
        ITreeModel model = ATreeModelFactory.createTreeModel(file.getPath(), 0, null, null);
        // Index 2 of the split output is the DO IF line, after the STRING declaration and the node
        // comment.
        assertEquals("DO IF (income /* Income * /year */ <= 45000 AND tenure /* Years as customer */ <= 3.5"
                + " AND gender = 'm' /* Male customer */).", rules(new SPSSRulesGenerator(model, model.getMetadata()),
                model, 9, options(false, true)).split("\n")[2]);
    }

    @Test
    public void aSetGivesTheRuleOfEachNodeOnceInOrder() {
        ITreeModel model = model("TestRuleMultipleSel.xml");
        SQLRulesGenerator generator = new SQLRulesGenerator(model, model.getMetadata());
        RulesExportOptions options = options(true, false);
        // Node 15 is given twice and ahead of node 13; the expected text has node 15 once and
        // still first, so the set keeps the given order and drops the repeat.
        ITreeNode[] nodes = { model.getTreeNode(15), model.getTreeNode(13), model.getTreeNode(15) };
        assertEquals(rules(generator, model, 15, options) + rules(generator, model, 13, options),
                generator.generateRules(TreeModelRulesBuilder.generateRules(model, model.getMetadata(), nodes, options), options));
    }

    @Test
    public void aNodeOfAnotherModelGivesNull() {
        ITreeModel model = model("TestRuleMultipleSel.xml");
        // A second load of the same file is a separate model, so this node 2 is not a node of
        // model even though its id matches.
        ITreeNode foreign = model("TestRuleMultipleSel.xml").getTreeNode(2);
        assertNull(TreeModelRulesBuilder.generateRulesForNode(model, model.getMetadata(), foreign, options(true, false)));
        // One foreign node in the array makes the whole result null, not just its own rule.
        assertNull(TreeModelRulesBuilder.generateRules(model, model.getMetadata(),
                new ITreeNode[] { model.getTreeNode(2), foreign }, options(true, false)));
    }

    @Test
    public void surrogatesDecideWhereThePredictorIsMissing() {
        ITreeModel model = model("TestRuleMultipleSel.xml");
        Map<String, Object> young = of("age", 25.0, "gender", "f");
        // Income and tenure are missing, so node 2 is reached through node 1's age surrogate (25
        // <= 38) and node 4 through node 2's (25 <= 30); gender f then gives node 8.
        assertEquals(Arrays.asList(1, 2, 4, 8), nodesOf(model, true, young));
        // Without surrogates the missing income leaves both children of node 1 unknown, so only
        // the root is selected.
        assertEquals(Arrays.asList(1), nodesOf(model, false, young));
        // Age 45 is above 38, so the surrogate sends the case to node 3, and 45 <= 50 on to node
        // 6; with tenure missing neither child of node 6 is selected.
        assertEquals(Arrays.asList(1, 3, 6), nodesOf(model, true, of("age", 45.0)));
        // An empty case has income and age both missing, so not even the surrogate decides at node
        // 1.
        assertEquals(Arrays.asList(1), nodesOf(model, true, of()));
    }

    @Test
    public void missingValuesGoToTheirBranch() {
        ITreeModel model = model("TestRuleMultipleSel.xml");
        // Income 50000 goes to node 3, the missing age to node 6 through its own branch, and
        // tenure 2.0 is not below 2, so node 13.
        assertEquals(Arrays.asList(1, 3, 6, 13), nodesOf(model, false, of("income", 50000.0, "tenure", 2.0)));
        // Income 100 and tenure 4.0 give nodes 2 and 5; a missing region belongs to node 11's
        // branch.
        assertEquals(Arrays.asList(1, 2, 5, 11), nodesOf(model, false, of("income", 100.0, "tenure", 4.0)));
        // East is named together with north in node 10's branch.
        assertEquals(Arrays.asList(1, 2, 5, 10), nodesOf(model, false, of("income", 100.0, "tenure", 4.0, "region", "east")));
    }

    @Test
    public void theChildOfTheOtherValuesTakesWhatItsSiblingsDont() {
        ITreeModel model = model("TestRuleMultipleSel.xml");
        // East is named by neither node 14 nor node 15, so the other-values child 16 takes it.
        assertEquals(Arrays.asList(1, 3, 7, 16), nodesOf(model, true, of("income", 50000.0, "age", 60.0, "region", "east")));
        // A missing region also lands in node 16, since no sibling claims missing values.
        assertEquals(Arrays.asList(1, 3, 7, 16), nodesOf(model, true, of("income", 50000.0, "age", 60.0)));
        // North is named by node 14, so node 16's condition must exclude it.
        assertEquals(Arrays.asList(1, 3, 7, 14), nodesOf(model, true, of("income", 50000.0, "age", 60.0, "region", "north")));
    }

    /**
     * Node 1 splits on x: x &lt;= 1 to 2, other values to 3, surrogate y (&lt;= 1 to 2, &gt; 1 to 3);
     * 3 splits on color: red to 4, blue or missing to 5, other values to 6.
     */
    @Test
    public void theChildOfTheOtherValuesLeavesMissingValuesToItsSiblingsAndSurrogates() throws Exception {
        // Node 2's predicate is x <= 1 with surrogate y <= 1; node 3's is True with surrogate y >
        // 1, which makes it the other-values child of node 1.
        String surrogate = "<CompoundPredicate booleanOperator=\"surrogate\">%s<SimplePredicate field=\"y\" operator=\"%s\" value=\"1\"/></CompoundPredicate>";
        // Every node gets the same score and counts, so only the predicates differ; each Node
        // element is closed by hand after its children.
        String node = "<Node id=\"%d\" score=\"a\" recordCount=\"1\">%s<ScoreDistribution value=\"a\" recordCount=\"1\"/>";
        File file = mFolder.newFile("other.xml");
        Files.writeString(file.toPath(), "<PMML version=\"4.4\" xmlns=\"http://www.dmg.org/PMML-4_4\"><DataDictionary>"
                + "<DataField name=\"t\" optype=\"categorical\" dataType=\"string\"><Value value=\"a\"/></DataField>"
                + "<DataField name=\"x\" optype=\"continuous\" dataType=\"double\"/><DataField name=\"y\" optype=\"continuous\" dataType=\"double\"/>"
                + "<DataField name=\"color\" optype=\"categorical\" dataType=\"string\"><Value value=\"red\"/><Value value=\"blue\"/><Value value=\"green\"/></DataField>"
                + "</DataDictionary><TreeModel functionName=\"classification\"><MiningSchema><MiningField name=\"t\" usageType=\"predicted\"/>"
                + "</MiningSchema>" + String.format(node, 1, "<True/>")
                + String.format(node, 2, String.format(surrogate, "<SimplePredicate field=\"x\" operator=\"lessOrEqual\" value=\"1\"/>", "lessOrEqual")) + "</Node>"
                + String.format(node, 3, String.format(surrogate, "<True/>", "greaterThan"))
                + String.format(node, 4, "<SimplePredicate field=\"color\" operator=\"equal\" value=\"red\"/>") + "</Node>"
                + String.format(node, 5, "<CompoundPredicate booleanOperator=\"or\"><SimplePredicate field=\"color\" operator=\"equal\" value=\"blue\"/>"
                        + "<SimplePredicate field=\"color\" operator=\"isMissing\"/></CompoundPredicate>") + "</Node>"
                + String.format(node, 6, "<True/>") + "</Node></Node></Node></TreeModel></PMML>");
        ITreeModel model = ATreeModelFactory.createTreeModel(file.getPath(), 0, null, null);
        // With x missing, y 0 meets node 2's surrogate, so node 3 must not take the case even
        // though it holds the other values.
        assertEquals(Arrays.asList(1, 2), nodesOf(model, true, of("y", 0.0)));
        // y 5 meets node 3's surrogate, and the missing color goes to node 5, whose branch names
        // it.
        assertEquals(Arrays.asList(1, 3, 5), nodesOf(model, true, of("y", 5.0)));
        // With x and y both missing nothing decides node 2, so node 3 takes the case.
        assertEquals(Arrays.asList(1, 3, 5), nodesOf(model, true, of()));
        // Without surrogates node 2 cannot fall back on y, so a missing x goes to node 3.
        assertEquals(Arrays.asList(1, 3, 5), nodesOf(model, false, of("y", 0.0)));
        // Green is named by neither sibling, so the other-values child 6 takes it.
        assertEquals(Arrays.asList(1, 3, 6), nodesOf(model, true, of("x", 5.0, "color", "green")));
    }
}
