package com.qualara.modelviewer.gainstablemodel.imp;

/**
 * This is part of the implementation for the Gains table module: a class
 * used to contain the Gains table data.
 */
public class RowData
{
    /**
     * "---" stays until update() replaces it. Value fields stay null when the gains table lacks
     * that column.
     */
    public String Nodes = "---";
    public int[] NodeIdList;
    public Double NodeN;
    public Double NodePercent;
    public Double Percentile;
    public Double PercentileN;
    public Double GainN;
    public Double GainPercent;
    public Double ResponsePercent;
    public Double IndexPercent;
    public Double Lift;
    public Double Profit;
    public Double ROI;
    public Double Expense;
}
