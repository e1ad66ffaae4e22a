package com.torvalor;

import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class ResourceStrings 
{
  private static String bundleName = ResourceStrings.unscrambleString(ResourceStrings.unscrambleChars(""));
  private static final PropertyResourceBundle bundle = ResourceStrings.loadBundle();

  public static final char delimiterOne = ResourceStrings.bundle.getString(ResourceStrings.unscrambleString(ResourceStrings.unscrambleChars(""))).charAt(0);
  public static final char delimiterTwo = ResourceStrings.bundle.getString(ResourceStrings.unscrambleString(ResourceStrings.unscrambleChars(""))).charAt(0);
  public static final char delimiterThree = ResourceStrings.bundle.getString(ResourceStrings.unscrambleString(ResourceStrings.unscrambleChars(""))).charAt(0);
  public static final char delimiterFour = ResourceStrings.bundle.getString(ResourceStrings.unscrambleString(ResourceStrings.unscrambleChars(""))).charAt(0);
  public static final char delimiterFive = ResourceStrings.bundle.getString(ResourceStrings.unscrambleString(ResourceStrings.unscrambleChars(""))).charAt(0);
  public static final char delimiterSix = ResourceStrings.bundle.getString(ResourceStrings.unscrambleString(ResourceStrings.unscrambleChars(""))).charAt(0);
  public static final char delimiterSeven = ResourceStrings.bundle.getString(ResourceStrings.unscrambleString(ResourceStrings.unscrambleChars(""))).charAt(0);
  public static final char delimiterEight = ResourceStrings.bundle.getString(ResourceStrings.unscrambleString(ResourceStrings.unscrambleChars(""))).charAt(0);
  public static boolean skipFlag = false;
  public static final int OK_MNEMONIC = KeyEvent.VK_O;
  public static final int CANCEL_MNEMONIC = KeyEvent.VK_C;
  public static final int CLEAR_MNEMONIC = KeyEvent.VK_L;
  public static final int IMPORT_MNEMONIC = KeyEvent.VK_I;
  public static final int okMnemonic = OK_MNEMONIC;
  public static final int cancelMnemonic = CANCEL_MNEMONIC;

  private static PropertyResourceBundle loadBundle() {
   PropertyResourceBundle loaded;
   try {
      loaded = (PropertyResourceBundle)ResourceBundle.getBundle(bundleName, Locale.getDefault());
   } catch (MissingResourceException e) {
      loaded = (PropertyResourceBundle)ResourceBundle.getBundle(bundleName, Locale.US);
   }

   return loaded;
  }

  private static char[] unscrambleChars(String s) {
    char[] ac = s.toCharArray();
    if (ac.length != 1)
      return ac;
    // a single character is masked on its own
    ac[0] ^= '\b';
    return ac;
  }

 private static String unscrambleString(char[] ac) {
  int w2 = 0;
  while (w2 < ac.length) {
   char c = ac[w2];
   char c1;
   switch (w2 % 5) {
    case 0:
     c1 = '}';
     break;
    case 1:
     c1 = 'K';
     break;
    case 2:
     c1 = 'y';
     break;
    case 3:
     c1 = 'M';
     break;

    default:
     c1 = '\b';
     break;
   }
   ac[w2] = (char)(c ^ c1);
   w2++;
  }
  return (new String(ac)).intern();
 }
}
