package com.qualara.tree.rules;

import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;

/**
 * Writes the rules as plain text: per node, IF its condition THEN the values of nod_001,
 * pre_001 and prb_001; a comparison with a missing value does not hold.
 */
public class GenericSQLLikeRulesGenerator extends ARulesGenerator {
    /**
     * @param pModel the tree model (the rules carry their nodes)
     * @param pMetadata the metadata of the model
     */
    public GenericSQLLikeRulesGenerator(ITreeModel pModel, IMetadata pMetadata) {
        super(pMetadata);
    }

    protected String nodeRule(String pCondition, String[] pAssignments) {
        return "IF " + pCondition + "\nTHEN\n" + String.join("\n", pAssignments) + "\n";
    }

    protected String isMissing(String pVariable) {
        return pVariable + " IS MISSING";
    }

    protected String trueCondition() {
        return "TRUE";
    }
}
