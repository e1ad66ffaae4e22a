package com.torvalor;

// The values of a SortedBucket that compare equal to its key, in the order they were added
class ChildList
{
  ListNode head = null;
  ListNode tail = null;
  int count = 0;

  public void add(Comparable value)
  {
    ListNode node = new ListNode(this, value);
    if (count == 0)
      head = node;
    else
      tail.next = node;
    tail = node;
    count++;
  }
}
