package com.qualara.tree.rules;

import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;

/**
 * Writes the rules as SQL: per node, an UPDATE of the table &lt;TABLE&gt; (to be replaced by the
 * name of the table of the cases) that sets nod_001, pre_001 and prb_001 where the node's
 * condition holds; a missing value is NULL. Variable names are quoted ("name"), as they may
 * be SQL key words.
 */
public class SQLRulesGenerator extends ARulesGenerator {
    /**
     * @param pModel the tree model (the rules carry their nodes)
     * @param pMetadata the metadata of the model
     */
    public SQLRulesGenerator(ITreeModel pModel, IMetadata pMetadata) {
        super(pMetadata);
    }

    protected String nodeRule(String pCondition, String[] pAssignments) {
        return "UPDATE <TABLE> SET " + String.join(", ", pAssignments) + "\nWHERE " + pCondition + ";\n";
    }

    protected String variable(String pName) {
        return "\"" + pName.replace("\"", "\"\"") + "\"";
    }

    protected String isMissing(String pVariable) {
        return pVariable + " IS NULL";
    }
}
