package com.qualara.tree.rules;

import com.qualara.util.expression.Node;

/**
 * Renders the rules made by TreeModelRulesBuilder as text in one target language.
 */
public interface IConcreteRulesGenerator {
    /**
     * Renders the rules of one node or of a set of nodes.
     * @param pRulesRoot the rules, as returned by TreeModelRulesBuilder
     * @param pOptions the export options (labels)
     * @return the text, one rule per node
     */
    public abstract String generateRules(Node pRulesRoot, RulesExportOptions pOptions);
}
