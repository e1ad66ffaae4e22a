package com.torvalor;

public final class BooleanValue
  implements Comparable
{
  public static int counter = 0;
  /**
   * Constructor requires an initial value.
   */
  public BooleanValue(boolean value)
  {
    this.value = value;
  }
  /**
   * Constructor requires an initial value in string format.
   */
  public BooleanValue(String s)
  {
    value = Boolean.valueOf(s).booleanValue();
  }
  public int compareTo(Object obj)
  {
    BooleanValue v = (BooleanValue)obj;
    if (this.value == v.value)
      return 0;
    return this.value == true ? 1 : -1;
  }
  public final String toString()
  {
    return String.valueOf(value);
  }
  public boolean value;
}
