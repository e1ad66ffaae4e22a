package com.torvalor;

class TreeNode {
	
	final RedBlackTree owner;
	byte color;
    Comparable key;  
    TreeNode left;
    TreeNode right;
    TreeNode parent;
	
    TreeNode (RedBlackTree owner, byte color, Comparable key) {
    	this.owner = owner;
    	this.color = color;
        this.key = key;
        left = null;
        right = null;
        parent = null;
    }
    
    
}
