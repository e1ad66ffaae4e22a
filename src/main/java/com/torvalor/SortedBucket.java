package com.torvalor;

// A tree node that keeps further values in a child list created on first use
class SortedBucket extends TreeNode
{
  ChildList  children;
  final RedBlackTree owner2;

  SortedBucket(RedBlackTree owner, byte colorCode, Comparable initialValue)
  {
    super(owner, colorCode, initialValue);
    this.owner2 = owner;
    this.children = null;   // created on the first add
  }

  public void add(Comparable value)
  {
    if (this.children == null)
      this.children = new ChildList();
    this.children.add(value);
  }
}
