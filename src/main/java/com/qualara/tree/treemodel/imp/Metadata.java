package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.IVariable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The variables of a tree model: the DataDictionary, then the TransformationDictionary.
 */
public class Metadata implements IMetadata {
    private Map<String, IVariable> mVariables = new LinkedHashMap<>();
    private IVariable mTarget;

    /**
     * @param pVariable a variable to add
     */
    public void addVariable(IVariable pVariable) {
        mVariables.put(pVariable.getName(), pVariable);
    }

    /**
     * @param pTarget the target variable
     */
    public void setTarget(IVariable pTarget) {
        mTarget = pTarget;
    }

    public IVariable getTarget() {
        return mTarget;
    }

    public IVariable getVariableByName(String pName) {
        return mVariables.get(pName);
    }

    public List getVariables() {
        return new ArrayList<>(mVariables.values());
    }
}
