package com.torvalor;

public final class ItemList {
	protected Item[] items = null;
}
