package com.torvalor;

class ListNode
{
  public ListNode(ChildList owner, Comparable key)
  {
    this.owner = owner;
    this.key = key;
    next = null;
  }
  final ChildList owner;
  Comparable key;
  ListNode next;
}
