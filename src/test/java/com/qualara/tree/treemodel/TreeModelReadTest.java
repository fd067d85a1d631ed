/*
 * Loads PMML test files through ATreeModelFactory and checks what the reader builds: node
 * structure, classification and regression statistics, competitor splits and the forms their value
 * sets take, surrogates, date values, models built from DOM elements, the text dump, error
 * messages and cumulative nodes. Each test reads its own models, so no state is shared between
 * tests. Expected numbers come from the node counts in the data files, and several are recomputed
 * in the test from their formulas.
 */
package com.qualara.tree.treemodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qualara.tree.treemodel.exceptions.TreeModelException;
import com.qualara.tree.treemodel.imp.SplitRule;
import com.qualara.tree.treemodel.imp.TreeModel;
import com.qualara.tree.treemodel.imp.Variable;
import com.qualara.util.expression.BooleanLiteralNode;
import com.qualara.util.expression.ExpressionNode;
import com.qualara.util.expression.LiteralNode;
import com.qualara.util.expression.Node;
import com.qualara.util.expression.NumericLiteralNode;
import com.qualara.util.expression.StringLiteralNode;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Reading PMML into a tree model: statistics, value sets, surrogates, the dump and the errors.
 */
public class TreeModelReadTest {
    /**
     * Paths are relative to the working directory; RULES is the same folder that RulesExportTest
     * reads.
     */
    static final String VIEWER = "qa/model_viewer/treeviewer/java/test/Data/";
    static final String GERMAN = VIEWER + "Gains/german/german.xml";
    static final String RULES = VIEWER + "RegressionPMML/";
    static final String SPSS = "qa/SPSS/TreeViewer/Data/";

    /**
     * The path comes first; every read here passes 0 and nulls for the remaining factory
     * arguments.
     */
    static ITreeModel read(String pFile) {
        return ATreeModelFactory.createTreeModel(pFile, 0, null, null);
    }

    @Test
    public void classificationStatistics() {
        ITreeModel model = read(GERMAN);
        ITreeStatistics statistics = model.getStatistics();
        assertTrue(statistics.isClassification());
        ITreeNode node5 = model.getTreeNode(5);
        // Node 5 lies on the path 1, 2, 5, so the root counts as level 1.
        assertEquals(3, node5.getLevel());
        assertEquals(2, node5.getParent().getId());
        assertEquals(1, node5.getSiblingIndex());
        assertEquals(213.0, node5.getNodeSize(), 0);
        // Share of the 1000 cases: 213 / 1000 * 100 = 21.3.
        assertEquals(21.3, node5.getPercentageNodeSize(), 1e-9);
        assertEquals("bad", node5.getDominantCategory());
        assertEquals(115.0, node5.getClsInfo().getCategoryCount("bad"), 0);
        assertEquals(100.0 * 115 / 213, node5.getClsInfo().getCategoryPercent("bad"), 1e-9);
        assertNull(node5.getRegInfo());
        assertEquals(0, node5.getCompetitors().length);
        // observed, predicted; "" = all categories; only node 5 predicts "bad"
        assertEquals(1000.0, statistics.getMisclassificationCount("", ""), 0);
        // Totals: 300 cases are observed bad, and 213, the size of node 5, are predicted bad.
        assertEquals(300.0, statistics.getMisclassificationCount("bad", ""), 0);
        assertEquals(213.0, statistics.getMisclassificationCount("", "bad"), 0);
        assertEquals(98.0, statistics.getMisclassificationCount("good", "bad"), 0);
        // Node 5 holds 115 of the bad cases, so 300 - 115 = 185 bad cases are predicted good.
        assertEquals(185.0, statistics.getMisclassificationCount("bad", "good"), 0);
        // Risk is the misclassified share: (98 + 185) / 1000 = 0.283.
        assertEquals(0.283, statistics.getRisk(), 1e-12);
        // Its standard error is the binomial one, sqrt(r (1 - r) / N) with N = 1000.
        assertEquals(Math.sqrt(0.283 * 0.717 / 1000), statistics.getSEofRisk(), 1e-12);
        assertArrayEquals(new String[] {"checking", "duration", "purpose", "age", "savings"},
            statistics.getPredictorImportanceNames());
        // Revenue and expense are looked up per target category through the cast to TreeModel.
        assertEquals(12.0, ((TreeModel) model).getRevenue("good"), 0);
        assertEquals(10.0, ((TreeModel) model).getExpense("bad"), 0);
        assertEquals("Bad credit", model.getMetadata().getTarget().getValueLabel("bad", true));
        assertArrayEquals(new String[] {"bad", "good"}, model.getMetadata().getTarget().getValidValueNames((short) 1));
    }

    @Test
    public void competitorsAndSplitStatistics() {
        ISplitRule[] splits = read(GERMAN).getTreeNode(2).getCompetitors();
        assertEquals(3, splits.length);
        assertEquals("duration", splits[0].getPredictor().getName());
        // A statistic the split does not carry comes back as null, not zero.
        assertEquals(1.96e-7, splits[0].getStatistic((byte) 5), 0);
        assertNull(splits[0].getStatistic((byte) 2));
        assertEquals(1, splits[0].getSplitRuleType());
        assertEquals("age", splits[1].getPredictor().getName());
        // getMappedValues(i) is child i's condition as an expression, and its toString writes it
        // in infix form.
        assertEquals("age <= 25", splits[1].getMappedValues(0).toString());
        assertEquals("savings", splits[2].getPredictor().getName());
    }

    @Test
    public void valueSetForms() {
        ITreeModel german = read(GERMAN);
        ISplitRule root = german.getRoot().getCompetitors()[0];
        // a list: ((checking = A11) OR (checking = A12)); missing values go to the other child
        ExpressionNode list = (ExpressionNode) root.getMappedValues(0).getExpressionTreeRoot();
        // The right side of the tree is itself a comparison whose literal is a StringLiteralNode
        // for this string variable.
        assertEquals(201, list.getOperatorNode().getOperatorType());
        assertTrue(((ExpressionNode) list.getRightNode()).getRightNode() instanceof StringLiteralNode);
        assertEquals("checking = \"A13\" OR checking = \"A14\"", root.getMappedValues(1).toString());
        // The missing value mapping is the index of the child that takes missing values, here
        // child 1.
        assertEquals(1, root.getMissingValueMapping());
        // isNotIn and notEqual: the other values of the variable
        assertEquals("savings = \"medium\" OR savings = \"high\" OR savings = \"unknown\"",
            german.getRoot().getCompetitors()[1].getMappedValues(1).toString());
        // A notEqual becomes the list of the remaining values in the same way.
        assertEquals("savings = \"low\" OR savings = \"medium\" OR savings = \"unknown\"",
            german.getTreeNode(3).getCompetitors()[1].getMappedValues(1).toString());
        // True: the child that takes all other values
        ISplitRule purpose = german.getTreeNode(3).getCompetitors()[0];
        // A True predicate stays a boolean literal instead of being expanded into the leftover
        // values.
        assertTrue(((BooleanLiteralNode) purpose.getMappedValues(1).getExpressionTreeRoot()).getNumericValue());
        // getDumbRuleMapping gives the index of the True child, and a missing value mapping of -1
        // means no child names missing values.
        assertEquals(1, purpose.getDumbRuleMapping());
        assertEquals(-1, purpose.getMissingValueMapping());
        // numeric storage gives numeric literals, a range is an AND of two comparisons
        ExpressionNode ed = (ExpressionNode) read("qa/model_components/treemodel/java/test/data/bankloan_tree.xml")
            .getTreeNode(1).getCompetitors()[0].getMappedValues(1).getExpressionTreeRoot();
        // With numeric storage the literal is a NumericLiteralNode, where the string variable
        // above gives a StringLiteralNode.
        assertTrue(((ExpressionNode) ed.getRightNode()).getRightNode() instanceof NumericLiteralNode);
        // A range becomes an AND of a greater-than and a less-or-equal comparison.
        assertEquals("sepal_width > 2.9 AND sepal_width <= 3.2",
            read(RULES + "IrisMissing_Gains.xml").getTreeNode(18).getCompetitors()[0].getMappedValues(1).toString());
    }

    @Test
    public void surrogates() {
        ITreeModel iris = read(RULES + "IrisMissing_Gains.xml");
        // surrogate(or(petal_width <= 1.75, isMissing), petal_length <= 4.95)
        SplitRule split = (SplitRule) iris.getTreeNode(14).getCompetitors()[0];
        // The predictor is the first predicate's variable; the isMissing in its OR sets the
        // missing mapping to child 0 and does not appear in the condition text.
        assertEquals("petal_width", split.getPredictor().getName());
        assertEquals("petal_width <= 1.75", split.getMappedValues(0).toString());
        assertEquals(0, split.getMissingValueMapping());
        assertEquals(1, split.getSurrogates().length);
        SplitRule surrogate = split.getSurrogates()[0];
        assertEquals("petal_length", surrogate.getPredictor().getName());
        // The surrogate's child 1 condition is the complement of its stated comparison, and with
        // no isMissing of its own the surrogate maps missing values to no child.
        assertEquals("petal_length > 4.95", surrogate.getMappedValues(1).toString());
        assertEquals(-1, surrogate.getMissingValueMapping());
        // A split without a surrogate predicate has an empty array rather than null.
        assertEquals(0, ((SplitRule) iris.getTreeNode(17).getCompetitors()[0]).getSurrogates().length);
        // a trailing True in a surrogate predicate is not a surrogate
        ITreeModel multiple = read(RULES + "TestRuleMultipleSel.xml");
        assertEquals(1, ((SplitRule) multiple.getTreeNode(2).getCompetitors()[0]).getSurrogates().length);
    }

    @Test
    public void regressionStatistics() {
        ITreeModel model = read(RULES + "Brakes_reg.xml");
        ITreeStatistics statistics = model.getStatistics();
        // Misclassification counts exist only for classification; a regression model returns null.
        assertNull(statistics.getMisclassificationCount("", ""));
        ITreeNode node7 = model.getTreeNode(7);
        assertNull(node7.getClsInfo());
        assertEquals(18.0, node7.getPredicted(), 0);
        assertEquals(5.0, node7.getRegInfo().getStdDev(), 0);
        // The effect here is the node's prediction minus 39.5.
        assertEquals(18.0 - 39.5, node7.getRegInfo().getEffect(), 1e-9);
        // Node 7's bins over all of the model's bin ids add up to its 60 cases.
        double bins = 0;
        for (String bin : statistics.getBinIds()) {
            bins += node7.getRegInfo().getBinSize(bin);
        }
        assertEquals(60.0, bins, 0);
        // within-node variance: sum over terminal nodes of (n - 1) sd^2, divided by N
        int[][] leaves = {{60, 5}, {45, 8}, {50, 10}, {35, 12}, {20, 15}};
        double squares = 0;
        double fourth = 0;
        for (int[] leaf : leaves) {
            // Population variance from a sample standard deviation: for {60, 5} it is 59 * 25 / 60
            // = 24.583.
            double variance = (leaf[0] - 1.0) * leaf[1] * leaf[1] / leaf[0];
            // n times that variance is the leaf's sum of squared deviations, 59 * 25 = 1475 for
            // the first leaf.
            squares += leaf[0] * variance;
            // Three times the squared variance is the fourth central moment of a normal
            // distribution, standing for the mean fourth power of the errors.
            fourth += leaf[0] * 3 * variance * variance;
        }
        // The leaf sizes 60 + 45 + 50 + 35 + 20 make 210, the N dividing both sums.
        double risk = squares / 210;
        assertEquals(risk, statistics.getRisk(), 1e-9);
        // Standard error of a mean of squared errors: sqrt((E[e^4] - risk^2) / N).
        assertEquals(Math.sqrt((fourth / 210 - risk * risk) / 210), statistics.getSEofRisk(), 1e-9);
    }

    @Test
    public void datePredictorValuesAreSpssSeconds() {
        ITreeModel model = read(SPSS + "Date/hire_date.xml");
        ExpressionNode split = (ExpressionNode) model.getRoot().getCompetitors()[0].getMappedValues(0).getExpressionTreeRoot();
        // 1990-06-30: 12219379200 (1970-01-01) + 7485 days
        assertEquals("12866083200", ((LiteralNode) split.getRightNode()).getValue());
        assertEquals(0, model.getMetadata().getVariableByName("hiredate").getStorageType());
        // a categorical date's values (yyyy-mm-dd) sort as dates
        Variable dates = new Variable("d", null, "date", true);
        dates.addValue("2020-01-31", null);
        dates.addValue("2019-12-01", null);
        assertArrayEquals(new String[] {"2019-12-01", "2020-01-31"}, dates.getValidValueNames((short) 1));
    }

    @Test
    public void elementApiReadsDerivedFields() throws Exception {
        // Builds the model from DOM elements instead of a path, taking the first element of each
        // tag in the document, with settings from the factory.
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new File(SPSS + "TransformationDictionary/derived_fields.xml"));
        ITreeModel model = ATreeModelFactory.createTreeModel(document.getElementsByTagName("TreeModel").item(0),
            document.getElementsByTagName("DataDictionary").item(0),
            document.getElementsByTagName("TransformationDictionary").item(0), ATreeModelFactory.createFactorySettings());
        List variables = model.getMetadata().getVariables();
        assertEquals(6, variables.size());
        IVariable ageGroup = model.getRoot().getCompetitors()[0].getPredictor();
        // The root split's predictor comes with its label and its value labels.
        assertEquals("Age group", ageGroup.getLabel(true));
        assertEquals("31 to 55", ageGroup.getValueLabel("middle", true));
        assertEquals("minutes_per_call", model.getTreeNode(2).getCompetitors()[0].getPredictor().getName());
    }

    @Test
    public void dumpIsPreorderAndRepeatable() throws Exception {
        // A temporary file deleted at exit; the same file is written twice below.
        File file = File.createTempFile("dump", ".txt");
        file.deleteOnExit();
        read(GERMAN).dumpTreeAsText(file.getPath());
        String dump = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        int last = -1;
        for (int id : new int[] {1, 2, 4, 5, 3, 6, 7}) {
            // Each id must appear after a newline and after the previous id; an absent node gives
            // -1 from indexOf, which fails against the previous position.
            int at = dump.indexOf("\nNode " + id + ",");
            assertTrue("node " + id + " in preorder", at > last);
            last = at;
        }
        // 46.00939% is 98 / 213 and 53.99061% is 115 / 213, to five decimals.
        assertTrue(dump.contains("Node 5, parent 2, level 3, N 213, percent 21.3\n"
            + "  predicted bad, good 98 (46.00939%), bad 115 (53.99061%)\n"));
        // The child that takes missing values is flagged with [missing] after its condition.
        assertTrue(dump.contains("    to node 3: checking = \"A13\" OR checking = \"A14\" [missing]\n"));
        assertTrue(dump.contains("  competitor age, statistic 3 12.6, statistic 4 0.00039"));
        // The second dump overwrites the file; identical text shows the dump neither appends nor
        // changes between reads.
        read(GERMAN).dumpTreeAsText(file.getPath());
        assertEquals(dump, new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void unreadableFilesNameTheFile() {
        // Both a path that does not exist and a second file the reader rejects must name the path
        // in the message.
        for (String file : new String[] {"qa/no such file.xml", "qa/model_components/treemodel/java/test/data/error/broken.xml"}) {
            try {
                read(file);
                fail(file);
            } catch (TreeModelException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(file));
            }
        }
        try {
            // With null elements the message names the TreeModel element.
            ATreeModelFactory.createTreeModel(null, null, null, null);
            fail();
        } catch (TreeModelException e) {
            assertTrue(e.getMessage().contains("TreeModel"));
        }
    }

    @Test
    public void cumulativeNodeSumsTheNodes() throws Exception {
        ITreeModel german = read(GERMAN);
        // Pools nodes 4 and 6: 505 of the 1000 cases give 50.5%, the bad counts sum to 125, and
        // with 380 good cases good dominates; the pooled node has id -1.
        ITreeNode node = ACumulativeNodeFactory.createCumulativeNode(new int[] {4, 6}, german);
        assertEquals(-1, node.getId());
        assertEquals(505.0, node.getNodeSize(), 0);
        assertEquals(50.5, node.getPercentageNodeSize(), 1e-9);
        assertEquals(125.0, node.getClsInfo().getCategoryCount("bad"), 0);
        assertEquals("good", node.getDominantCategory());
        // An id not in the model makes the whole result null.
        assertNull(ACumulativeNodeFactory.createCumulativeNode(new int[] {4, 99}, german));
        // the children of node 1 together are node 1: same mean and standard deviation
        ITreeModel brakes = read(RULES + "Brakes_reg.xml");
        // Nodes 7 and 8 are node 1's children, so pooling their means and standard deviations must
        // give node 1's own values.
        ITreeNode sum = ACumulativeNodeFactory.createCumulativeNode(new int[] {7, 8}, brakes);
        IRegInfo parent = brakes.getTreeNode(1).getRegInfo();
        assertEquals(parent.getMean(), sum.getRegInfo().getMean(), 1e-4);
        assertEquals(parent.getStdDev(), sum.getRegInfo().getStdDev(), 1e-4);
        assertEquals(parent.getEffect(), sum.getRegInfo().getEffect(), 1e-4);
        assertEquals(parent.getBinSize("20-40"), sum.getRegInfo().getBinSize("20-40"));
        // nodes without statistics (no Partition) sum to a node without a mean
        File plain = File.createTempFile("plain", ".xml");
        // The regex has no DOTALL flag, so it only removes Partition elements that open and close
        // on a single line.
        Files.writeString(plain.toPath(), Files.readString(new File(RULES + "Brakes_reg.xml").toPath())
                .replaceAll("<Partition .*</Partition>", ""));
        // Without those statistics the summed node's mean is null instead of a number.
        assertNull(ACumulativeNodeFactory.createCumulativeNode(new int[] {7, 8}, read(plain.getPath())).getRegInfo().getMean());
    }
}
