package com.torvalor;

// One entry of an ItemList: a left expression compared by an operator with a right one
public class Item {
	protected Expression left = null;
	protected String operator = null;
	protected Expression right = null;
}
