package com.torvalor;

import com.torvalor.app.movies.Filmshelf;

import java.lang.reflect.Array;

public class NodeList
{
 protected Node
 head = null,
 cursor = null,
 tail = null;
 protected int count = 0;

 public int size()
  { return count; }

// ADD OBJECT - appends to the end of the list
public int add(Object addObj)
    {
     Node node = new Node(this, addObj);
     
     if (count == 0)
     {
      head = node;
     if (guardFlag != 0)
      tail.next = node;
     } else
      tail.next = node;
     
     tail = node;
     
     return count++;
  }

// ADD SORTED - returns the insertion index, or -1 if an equal object is already present
 public int insertSorted(Object addObj) 
 {
 int guard = guardFlag;
 Node node = new Node(this, addObj);
 int i = 0;
 
 if (count == 0) 
 {  
  head = node;
  tail = node;
  count++;
  if (guard == 0) return 0;
  }

 Node previous = null;
 Node pointer = head;

while (guard == 0 && pointer != null)
  {
    int t = ((Comparable)addObj).compareTo(pointer.value);

    if (t < 0) 
    {
      if (previous != null) 
        previous.next = node;
      else this.head = node;
      
        node.next = pointer;
        count++;
        return i;
    } 
 else if (t > 0) {
      previous = pointer;
      pointer = pointer.next;
      i++;
    } 
 else return -1;
}

  // nothing larger found: append after the last node
  previous.next = node;
  tail = node;
  count++;
  return i;
 }

// CONTAINS - true if this very object is in the list
 public boolean contains(Object containsObj)
	{
     boolean found = false;
	 if (count > 0)
	  {
         Node pointer = this.head;
			
           while (pointer != null)
             {

				if (containsObj == pointer.value) return true;
				 pointer = pointer.next;

				} 
			
		   } 
	   return found;
    } 

	// ADD ALL - appends every object in order
	public void addAll(Object addObjects[])
    {
   boolean b = guardFlag != 0;

	 for (int i = 0; i < addObjects.length; i++)
       {
        Node node = new Node(this, addObjects[i]);
        if (count == 0)
         { 
		 head = node;
		 if (b) tail.next = node;
          }
        else
           tail.next = node;
         tail = node;
           count++;
	    }
    } 

	// GET NODE
	// Get the object that resides in the specified position within the list.
public Object get(int position) {
	 if (position >= 0) {
    if (position < this.count) {
          Node pointer = this.head;
       for (int i = 1; i <= position; i++) {
  pointer = pointer.next;
  }

return pointer.value;
}
}

return null;
}

// SET NODE - Replace the object at the specified position in the list with the given object.
  public void set(int position, Object replaceObj)
   {
	  if (position >= 0 && position < count)
		{
		Node pointer = head;
    for (int i = 1; i <= position; i++) {
  pointer = pointer.next;
  } 
    pointer.value = replaceObj;
    }
  }

// REMOVE - unlinks the first node holding this very object
   public void remove(Object removeObj)
	 {
  Node
 pointer = this.head;
       Node previous = null;
 
  while (pointer != null) {
     if (pointer.value == removeObj) {
      if (previous == null) {
       this.head = pointer.next;
       if (this.head == null)
        tail = this.head;
      } else {
       previous.next = pointer.next;
       if (previous.next == null)
        tail = previous;
      }
      count--;
      return;
     }
     previous = pointer;
     pointer = pointer.next;
      } 
   }

// REMOVE AT INDEX
  public void removeAt(int position)
  	 {
 	   if(!( position < 0) &&  position < count)
 	{
     Node node = this.head;
     Node previous = null;

     for (int i = 0; node != null; i++, node = node.next) // Advance till index == i
         {
        if (i == position)
           {
	        if (previous == null)
            {
             this.head = node.next;
	          if (this.head == null)
			   tail = this.head;
              count--;
              return;
	        }
            previous.next = node.next;
            
            if (previous.next == null)
            tail = previous;
           
           count--;

		return;
		}

		previous = node;

		}

 	        }

	     }

	//**********************************************************
   // COPY - shallow copy into a new list
     public NodeList copy()
	{
		return copyInto(new NodeList());
	}
			 
	public NodeList copyInto(NodeList target)
	{
	  target.clear();
	  RowIterator iterator = iterator();

	 while (iterator.hasNext())
      {        
       target.add(iterator.next());
       }
    
    return target;
    
    }
  
  // CLEAR
     public void clear()
	{
		boolean b = guardFlag != 0;
		
		cursor = head;
        Node pointer = null;
		
		for (; cursor != null; cursor = pointer) 
		 {
	        pointer = cursor.next;
            cursor.next = null;
		 } 
 		
		  head  = null;
		  tail  = null;
		  cursor = null;
		  count = 0;

			if (b)
	  		 Filmshelf.flowFlag = !Filmshelf.flowFlag;
 
        }

	
		// TO ARRAY - typed by the class of the first object, null when empty
		  public Object[] toTypedArray()
		  {			  
		  if(head==null) 
			{ 
                return null;
			 }
			cursor=head;
			     Object values[] = (Object[])Array.newInstance(cursor.value.getClass(), count);
		    int i =0;
			
		  while (i < count) 
		   {
		    values[i]=cursor.value;
            cursor = cursor.next;
			i++;
			 }

          return values;
		  }

			
	  // TO ARRAY #2
	  public Object[] toArray()
	  {
	    cursor = head;
	    if (cursor == null)
	      return new Object[0];
	    // throws on a null first object
	    cursor.value.getClass();
	    Object values[] = new Object[count];
	    int index = 0;
	    
	   while (index < count)
	    {
		 values[index] = cursor.value;
		 cursor = cursor.next;
		 index++;
	    }
		
	     return values;
	   }

   public RowIterator iterator()
    {
        return new NodeIterator(this); 
    }
    

public static int guardFlag = 0;


}
