package com.qualara.util.expression;

/**
 * A node of an expression tree: the value sets of a split, and the rules of a tree.
 */
public abstract class Node {
}
