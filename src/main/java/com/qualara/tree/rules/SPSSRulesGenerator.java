package com.qualara.tree.rules;

import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.IVariable;
import com.qualara.util.expression.Node;

/**
 * Writes the rules as SPSS command syntax: per node, a DO IF block that computes nod_001,
 * pre_001 and prb_001 where the node's condition holds; MISSING() tests for a missing
 * (system- or user-missing) value. A string target's pre_001 is declared first, and
 * EXECUTE runs the blocks.
 */
public class SPSSRulesGenerator extends ARulesGenerator {
    /**
     * @param pModel the tree model (the rules carry their nodes)
     * @param pMetadata the metadata of the model
     */
    public SPSSRulesGenerator(ITreeModel pModel, IMetadata pMetadata) {
        super(pMetadata);
    }

    /**
     * Writes the DO IF block of each node of the rules, then EXECUTE.
     * @param pRulesRoot the rules, as returned by TreeModelRulesBuilder
     * @param pOptions the export options (labels)
     * @return the syntax
     */
    public String generateRules(Node pRulesRoot, RulesExportOptions pOptions) {
        IVariable target = mMetadata.getTarget();
        String declaration = "";
        if (target.getStorageType() != 0) {
            int width = 1;
            for (String category : target.getValidValueNames()) {
                width = Math.max(width, category.length());
            }
            declaration = "STRING " + RESULT_NAMES[1] + " (A" + width + ").\n";
        }
        return declaration + super.generateRules(pRulesRoot, pOptions) + "EXECUTE.\n";
    }

    protected String nodeRule(String pCondition, String[] pAssignments) {
        return "DO IF (" + pCondition + ").\nCOMPUTE " + String.join(".\nCOMPUTE ", pAssignments) + ".\nEND IF.\n";
    }

    protected String isMissing(String pVariable) {
        return "MISSING(" + pVariable + ")";
    }
}
