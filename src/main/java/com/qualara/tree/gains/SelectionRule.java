package com.qualara.tree.gains;

/**
 * A rule that selects nodes by the rows of a gains table (AGainsTableModel.getRuleBasedSelection).
 * Only the values that its selection type reads need be given; the others may be null.
 */
public class SelectionRule {
    private SelectionType mSelectionType;
    private GainsType mType;
    private int mColumnId;
    private RelationType mRelationType;
    private Double mStatisticalCutOff;
    private Integer mNumNodes;
    private Integer mNumCases;
    private Double mPercentageOfTraining;
    private boolean mMatchingNodes;
    private DataSample mSelectionSample;

    /**
     * Creates a rule.
     * @param pSelectionType how nodes are selected
     * @param pType STAT_CUTOFF: the table compared, NODE_BY_NODE or CUMULATIVE
     * @param pColumnId STAT_CUTOFF: the gains column id compared, 0..12
     * @param pRelationType STAT_CUTOFF: how a value is compared with the cut-off
     * @param pStatisticalCutOff STAT_CUTOFF: the cut-off
     * @param pNumNodes TOP_NODES: the number of rows
     * @param pNumCases CASE_LIMIT: the cumulative number of cases
     * @param pPercentageOfTraining PERCENT_LIMIT: the cumulative percentage of cases
     * @param pMatchingNodes true to select the nodes the rule matches, false for the others
     * @param pSelectionSample TRAINING to take a test table's rows from its training table
     */
    public SelectionRule(SelectionType pSelectionType, GainsType pType, int pColumnId,
            RelationType pRelationType, Double pStatisticalCutOff, Integer pNumNodes, Integer pNumCases,
            Double pPercentageOfTraining, boolean pMatchingNodes, DataSample pSelectionSample) {
        mSelectionType = pSelectionType;
        mType = pType;
        mColumnId = pColumnId;
        mRelationType = pRelationType;
        mStatisticalCutOff = pStatisticalCutOff;
        mNumNodes = pNumNodes;
        mNumCases = pNumCases;
        mPercentageOfTraining = pPercentageOfTraining;
        mMatchingNodes = pMatchingNodes;
        mSelectionSample = pSelectionSample;
    }

    /**
     * @return how nodes are selected
     */
    public SelectionType getSelectionType() {
        return mSelectionType;
    }

    /**
     * @return the kind of table a STAT_CUTOFF rule compares
     */
    public GainsType getType() {
        return mType;
    }

    /**
     * @return the gains column id a STAT_CUTOFF rule compares
     */
    public int getColumnId() {
        return mColumnId;
    }

    /**
     * @return how a STAT_CUTOFF rule compares a value with the cut-off, may be null
     */
    public RelationType getRelationType() {
        return mRelationType;
    }

    /**
     * @return the cut-off of a STAT_CUTOFF rule, may be null
     */
    public Double getStatisticalCutOff() {
        return mStatisticalCutOff;
    }

    /**
     * @return the number of rows of a TOP_NODES rule, may be null
     */
    public Integer getNumNodes() {
        return mNumNodes;
    }

    /**
     * @return the cumulative number of cases of a CASE_LIMIT rule, may be null
     */
    public Integer getNumCases() {
        return mNumCases;
    }

    /**
     * @return the cumulative percentage of cases of a PERCENT_LIMIT rule, may be null
     */
    public Double getPercentageOfTraining() {
        return mPercentageOfTraining;
    }

    /**
     * @return true to select the nodes the rule matches, false for the others
     */
    public boolean getMatchingNodes() {
        return mMatchingNodes;
    }

    /**
     * @return the sample whose table the rule reads when the settings use the test sample
     */
    public DataSample getSelectionSample() {
        return mSelectionSample;
    }
}
