/*
 * Inserts values into a linked list in ascending compareTo order and refuses any value equal to
 * one already present.
 */
package com.torvalor;

/**
 * A singly linked list kept in ascending order without duplicates.
 */
 public class SortedList extends NodeList
 {
    //-----------------------------------------------------------
    /** Inserts a value and returns its position, or -1 if it is already present. */
    public int add (final Object value)
    {
        // Counts the nodes passed: adding 5 to 2, 4, 7 passes 2 and 4, links 5 before 7 and
        // returns 2.
        int index = 0;
        final Node added = new Node (this, value);
        Node previous = null;
        Node node = head;
        if (count == 0)
        {
            head = added;
            count ++;
        }
        else
        {
            boolean done = false;
            index = 0;
            while (node != null && ! done)
            {
               // Values must be Comparable with the stored ones, or the cast or the comparison
               // throws.
               final int i = ((Comparable)value).compareTo (node.value);
               if (i < 0)
               {
                  if (previous != null) // point previous before here
                  previous.next = added;
                  else // insert before first node
                  head = added;
                  // link new node with this one
                  added.next = node;
                  count ++;
                  done = true;
               }
               else if (i > 0) // keep looking for position
               {
                  previous = node;
                  node = node.next;
                  index ++;
               }
               else // no duplicate values into list here
               {
                  // An equal value is not linked in, count stays the same and -1 is returned.
                  done = true;
                  index = -1;
               }
            }
            // The value is larger than every stored value: previous is then the last node, and the new
            // node is appended after it.
            if (! done)
            {
               previous.next = added; // point end node to here
               count ++;
            }
        }
        return index;
    }
}
