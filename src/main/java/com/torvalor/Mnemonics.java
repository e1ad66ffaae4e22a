package com.torvalor;

import java.awt.event.KeyEvent;

/**
 * Mnemonic keys of the common dialog buttons.
 */
public class Mnemonics {

	public static final int ok = KeyEvent.VK_O;
	public static final int cancel = KeyEvent.VK_C;
}
