package com.torvalor;

/**
     * Red-Black tree structure for use as an index. 
     * 
     *             properties    T               X        T
     *                            \             / \      /
     *                           X       ->   T     y   X
     *                          /                \     /
     *                         y                  o   o
     *                          \
     *                           o
     * 1) There is extra bit of color in every node, which is either Red or Black.
     * 2) The Root is always Black.
     * 3) There can't be two consecutive Red nodes anywhere along any simple path in the tree.
     * 4) Every simple path from a given internal node (i.e. a node that does not have notes at one or both of its children) 
     * to any of its descendent external node (i.e. leaf node) contains same number of Black nodes.   
     * 
     */

public class RedBlackTree {	
	// node colors
	private static final byte BLACK = 0;
	private static final byte RED = 1;

	private TreeNode root = null;
	private int size = 0;

	// temps
	private TreeNode cursor;

	// properties
	private TreeNode lastParent;
	private boolean isSet;

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public RedBlackTree(boolean isSet) {
		this.isSet = isSet;
	}

	public TreeNode insert(Comparable key) {
		// special case for empty tree
		if (root == null) {
			if (isSet)
				root = new TreeNode(this, BLACK, key);
			else
				root = new SortedBucket(this, BLACK, key);

			size++;
			return root;
		}

		int compare = -1;
		boolean reachedLeaf = false;

		TreeNode newElt = null;
		if (isSet)
			newElt = new TreeNode(this, RED, key);
		else
			newElt = new SortedBucket(this, RED, key);

		// search for proper insertion point in normal binary search tree
		cursor = root;

		while (!reachedLeaf) {
			// -1 if e < o, 0 if e = o, 1 if e > o

			// compare with key at current node
			compare = key.compareTo(cursor.key);

			if ((compare > 0)) {
				lastParent = cursor;
				cursor = cursor.right;
				reachedLeaf = (cursor == null);
			} else if (compare < 0) {
				lastParent = cursor;
				cursor = cursor.left;
				reachedLeaf = (cursor == null);
			} else {
				// key already stored: a bucket collects the duplicate, a set keeps the existing node
				if (!isSet) {
					((SortedBucket) cursor).add(key);
					size++;
				}
				return cursor;
			}
		}

		if (cursor != null)
			return null;

		// insert newElt as child of lastParent node
		cursor = newElt;
		cursor.parent = lastParent;
		if (compare > 0)
			lastParent.right = cursor;
		else
			lastParent.left = cursor;

		// remove any Red-Black property conflicts
		boolean again = true;
		while (again) {
			again = false;
			if ((cursor != root) && (cursor.parent.color == RED)) {
				again = true;
				if (cursor.parent == cursor.parent.parent.left) {
					// x's parent is a left child

					TreeNode y = cursor.parent.parent.right;

					if ((y != null) && (y.color == RED)) {
						// uncle of x is red

						// change colors of parent, uncle and grandparent to
						// restore black level back to what it should be
						// alone the left and right paths from the node to
						// the grandnode.
						cursor.parent.color = BLACK;
						y.color = BLACK;
						cursor.parent.parent.color = RED;
						cursor = cursor.parent.parent;
					} else {
						// uncle of x is Black

						if (cursor == cursor.parent.right) {
							// left rotate the parent to make it into a left
							cursor = cursor.parent;
							rotateLeft(cursor);
						}

						// change color of parent, grandparent and do a right
						// rotation around grandparent
						cursor.parent.color = BLACK;
						cursor.parent.parent.color = RED;
						rotateRight(cursor.parent.parent);
					}
				} else {
					// x's parent is a right child

					// test uncle's color change

					TreeNode y = cursor.parent.parent.left;
					// case 2
					if ((y != null) && (y.color == RED)) {
						// uncle of x is red

						// change colors of parent, uncle and grandparent to
						// restore black level back to what it should be
						// alone the left and right paths from the node to
						// the grandnode.
						cursor.parent.color = BLACK;
						y.color = BLACK;
						cursor.parent.parent.color = RED;
						cursor = cursor.parent.parent;
					} else {
						// uncle of x is Black

						// case 3
						if (cursor == cursor.parent.left) {
							// right rotate the parent to make it into a right
							cursor = cursor.parent;
							rotateRight(cursor);
						}

						// change color of parent, grandparent and do a left
						// rotation around grandparent
						cursor.parent.color = BLACK;
						cursor.parent.parent.color = RED;
						rotateLeft(cursor.parent.parent);
					}
				}
			}
		}

		root.color = BLACK;
		size++;
		return newElt;
	}

	/**
	 * Left rotate .
	 * 
	 * @param x
	 *            TreeNode
	 */
	private void rotateLeft(TreeNode x) {
		TreeNode y = x.right;

		// set x's right subtree to be y's left subtree
		x.right = y.left;
		// if it had a parent set that parent to be x too
		if (y.left != null)
			y.left.parent = x;

		y.parent = x.parent;
		if (x.parent == null) {
			root = y;
		} else if (x == x.parent.left)
			x.parent.left = y;
		else
			x.parent.right = y;

		// put x left of y
		y.left = x;
		// let x's parent be y
		x.parent = y;

	}

	/**
	 * Right rotate tree
	 * 
	 * @param x
	 *            TreeNode
	 */
	private void rotateRight(TreeNode x) {
		TreeNode y = x.left;

		// set x's left subtree to be y's right subtree
		x.left = y.right;
		// if it had a parent set that parent to be x too
		if (y.right != null)
			y.right.parent = x;

		y.parent = x.parent;
		if (x.parent == null) {
			root = y;
		} else if (x == x.parent.right)
			x.parent.right = y;
		else
			x.parent.left = y;

		// put x right of y
		y.right = x;
		// let x's parent be y
		x.parent = y;
	}

	/**
	 * Find.
	 * 
	 * @param key
	 *            Object
	 * @return the stored key equal to the given one, or null
	 */
	public Comparable find(Object key) {
		if (key == null)
			return null;

		cursor = root;
		int compare = -1;
		int result = 0;

		while ((cursor != null) && (cursor.key != null)) {
			// -1 if e < o, 0 if e = o, 1 if e > o
			result = cursor.key.compareTo(key);

			if (result == 0)
				return cursor.key;
			else if (result < 0)
				cursor = cursor.right;
			else
				cursor = cursor.left;

		}
		return null;
	}

	/**
	 * Get size, the number of elements stored in the treeset.
	 * 
	 * @return int
	 */
	public final int getSize() {
		return size;
	}

	/**
	 * Get the root node, null while the tree is empty.
	 * 
	 * @return TreeNode
	 */
	final TreeNode getRoot() {
		return root;
	}

	/**
	 * Return an iterator over the tree.
	 * 
	 * @return RowIterator
	 */
	public final RowIterator iterator() {
		return new TreeIterator(this);
	}

}
