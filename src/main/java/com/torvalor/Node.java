/*
 * A singly linked node holding a value, its owning NodeList and the next node.
 */
package com.torvalor;

class Node
{
  public Node(NodeList owner, Object value)
  {
    this.owner = owner;
    this.value = value;
    next = null;
  }
  final NodeList owner;
  Object value;
  Node next;
}
