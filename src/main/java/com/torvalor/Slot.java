package com.torvalor;

public final class Slot {
	protected ListEntry handle = null;
	protected boolean active = false;
}
