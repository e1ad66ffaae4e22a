package com.torvalor;

/**
 * Run mode flags; false is the normal flow.
 */
public class RuntimeFlags {

	public static boolean altFlow = false;
}
