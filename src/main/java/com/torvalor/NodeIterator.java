package com.torvalor;

// Walks the nodes of a NodeList from head to tail
class NodeIterator implements RowIterator {

	private Node next;
	private boolean first;
	final NodeList list;

	public NodeIterator (NodeList list) {
		this.list = list;
		next = list.head;
		first = true;
	}

	public boolean hasNext () {
		if (next != null) {
			if (first) {
				first = false;
				return true;
			}

			next = next.next;
		}

		return next != null;
	}

	public Object next () {
		return next.value;
	}

}
