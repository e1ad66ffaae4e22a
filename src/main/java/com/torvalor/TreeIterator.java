package com.torvalor;

class TreeIterator implements RowIterator {
	
	private TreeNode next;
	private boolean first;
	final RedBlackTree tree;
	
	public TreeIterator (RedBlackTree tree) {
		this.tree = tree;
		first = true;
		seekFirst();
	}
	
	// in-order successor of the given node
	private TreeNode successor (TreeNode node) {
		
		if (node.right != null) {
			TreeNode p = node.right;
			while (p.left != null) { 
				p = p.left;				
	        }			
		    return p;			
	    }		
	    
		TreeNode q = node;
		TreeNode r = node.parent;
		while (r != null && q == r.right) {
			q = r;
	        r = r.parent;
	    }		
	    return r;
		
	}
	
	public void seekFirst () {
	    next = tree.getRoot();
	    if (next != null) {
	    	while (true) {
	            if (next.left == null) break;
	            next = next.left;	           
	        }	        	        
	        first = true;	        
	    }
	}
	
	public boolean hasNext () {
		if (next != null) {
			if (first) {
				first = false;
				return true;
			}
			
			next = this.successor(next);
		}
		
		if (next != null) return true;
		else return false;
	}

	public Object next () {
    	return next.key;
    }
	
	public Object remove () {
    	return null;
    }

}
