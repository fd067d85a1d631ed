package com.qualara.tree.treemodel;

import java.util.List;

/**
 * The data dictionary of a tree model.
 */
public interface IMetadata {
    /**
     * @return the target variable
     */
    public abstract IVariable getTarget();

    /**
     * @param pName a variable name
     * @return the variable, null if there is none of that name
     */
    public abstract IVariable getVariableByName(String pName);

    /**
     * @return the list of IVariable: the data fields, then the derived fields
     */
    public abstract List getVariables();
}
