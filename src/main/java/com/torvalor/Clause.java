package com.torvalor;

/**
 * One filter condition: the left expression compared by the operator
 * ("=", "<>", "<", ">", "<=", ">=") with the right one.
 */
public class Clause extends Item {
}
