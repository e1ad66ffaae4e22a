package com.torvalor;

/**
 * Holds a typed value together with its column number.
 * <p>
 * Also carries a comparison operator that is applied when another value
 * is compared against this one.
 */
public class Value
  implements Comparable
{
  public Value()
  {
    value = null;
  }
  /**
   * Constructor for String values.
   *
   * @param value  String value.
   * @param column  Column number (index) of column.
   */
  public Value(String value, int column)
  {
    this.value = value;
    this.column = column;
    type = 0;
  }
  /**
   * Constructor for int values.
   * @param value  Wrapper class for int values.
   */
  public Value(int value, int column)
  {
    this.value = new IntValue(value);
    this.column = column;
    type = 1;
  } //0x0001
  /**
   * Constructor for byte values.
   * @param value  Wrapper class for byte values.
   */
  public Value(byte value, int column)
  {
    this.value = new ByteValue(value);
    this.column = column;
    type = 2;
  } //0x0002
  /**
   * Constructor for byte[] value types.
   * @param value  byte[] value.
   */
  public Value(byte[] value, int column)
  {
    this.value = value;
    this.column = column;
    type = 3;
  } //0x0003
  /**
   * Constructor for char values.
   * @param value  Wrapper class for char values.
   */
  public Value(char value, int column)
  {
    this.value = new CharValue(value);
    this.column = column;
    type = 4;
  } //0x0004
  /**
   * Constructor for short values.
   * @param value  Wrapper class for short values.
   */
  public Value(short value, int column)
  {
    this.value = new ShortValue(value);
    this.column = column;
    type = 5;
  } //0x0005
  /**
   * Constructor for float values.
   * @param value  Wrapper class for float values.
   */
  public Value(float value, int column)
  {
    this.value = new FloatValue(value);
    this.column = column;
    type = 6;
  } //0x0006
  /**
   * Constructor for double values.
   * @param value  Wrapper class for double values.
   */
  public Value(double value, int column)
  {
    this.value = new DoubleValue(value);
    this.column = column;
    type = 7;
  } //0x0007
  /**
   * Constructor for long values.
   * @param value  Wrapper class for long values.
   */
  public  Value(long value, int column)
  {
    this.value = new LongValue(value);
    this.column = column;
    type = 8;
  } //0x0008
  /**
   * Constructor for boolean values.
   * @param value  Wrapper class for boolean values.
   */
  public  Value(boolean value, int column)
  {
    this.value = new BooleanValue(value);
    this.column = column;
    type = 9;
  } //0x0009
  /**
   * Constructor for BigDecimal values.
   * @param value  BigDecimal values.
   */
  public  Value(java.math.BigDecimal value, int column)
  {
    this.value = value;
    this.column = column;
    type = 10;
  } //0x000A
  /**
   * Constructor for Date values.
   * @param value  Date values.
   */
  public  Value(java.sql.Date value, int column)
  {
    this.value = value;
    this.column = column;
    type = 12;
  } //0x000C
  /**
   * Constructor for Time values.
   * @param value  Time values.
   */
  public  Value(java.sql.Time value, int column)
  {
    this.value = value;
    this.column = column;
    type = 13;
  } //0x000D
  /**
   * Constructor for Timestamp values.
   * @param value  Timestamp values.
   */
  public  Value(java.sql.Timestamp value, int column)
  {
    this.value = value;
    this.column = column;
    type = 14;
  } //0x000E
  /**
   * Constructor for Object values.
   * @param value  Object value type.
   */
  public Value(Object value, int column)
  {
    this.value = value;
    this.column = column;
    type = 11;
  } //0x000B
  /**
   * Constructor when value type is already known.
   */
  public  Value(Object value, int type, int column)
  {
    this.value = value;
    this.type = type;
    this.column = column;
  }

  public void setValueAndType(Object value, int type)
  {
    this.value = value;
    this.type = type;
  }
  /**
   * Sets operator for new Value pair.
   * @param oper  0 to 5, see compareTo.
   */
  public final void setOperator(int oper)
  {
    this.operator = oper;
  }
  /**
   * Returns column number.
   */
  public final int getColumn()
  {
    return column;
  }
  /**
   * Returns type code specified in constructor.
   */
  public final int getType()
  {
    return type;
  }
  /**
   * Returns value specified in constructor, but as Object.
   */
  public final Object getValue() { return value; }

  /**
   * Converts the value to the given type code.
   */
  protected void convertTo(int type)
  {
    switch(type)
    {
      case 4:
        value = new CharValue(value.toString());
        break;

      case 0:
        value = value.toString();
        break;

      case 7:
        value = new DoubleValue(value.toString());
        break;

      case 5:
        value = new ShortValue(value.toString());
        break;

      case 1:
        value = new IntValue(value.toString());
        break;

      case 8:
        value = new LongValue(value.toString());
        break;

      case 3:
        value = value.toString().getBytes();
        break;

      case 6:
        value = new FloatValue(value.toString());
        break;

      case 9:
        value = new BooleanValue(value.toString());
        break;

      case 2:
        value = new ByteValue(value.toString());
        break;

      default:
        value = value.toString().getBytes();
        break;
    }
    this.type = type;
  }
  protected int column;	//Column number of column being referenced.
  protected Object value;	//Value of column must be Object.
  protected int type;	//Type code, see constructors.

  /**
   * Compares this value with the value in obj, applying the operator of obj.
   */
  public int compareTo(Object obj)
  {
    int result;
    Value curVal = (obj != null) ? (Value)obj : null;
    if (value == null)
      return -1;
    else if (curVal.value == null)
      return 1;
    if (curVal.ignoreCase)
    {
      result = ((String)value).compareToIgnoreCase((String)curVal.value);
    }
    else
    {
      result = ((Comparable)value).compareTo(curVal.value);
    }
    if (curVal.operator == 0)
    {
      return result;
    }
    else if(curVal.operator == 1)
    {
      return result != 0 ? 0 : 1;
    }
    else if (curVal.operator == 2)
    {
      return result < 0 ? 0 : 1;
    }
    else if (curVal.operator == 3)
    {
      return result > 0 ? 0 : -1;
    }
    else if(curVal.operator == 4)
    {
      return result <= 0 ? 0 : 1;
    }
    else if (curVal.operator == 5)
    {
      return result >= 0 ? 0 : -1;
    }
    return 1;
  }
  /**
   * Sort operator for this value.
   */
  protected int operator = 0;
  protected boolean inverted = false;
  protected boolean locked = false;
  protected boolean ignoreCase = false; //Used in string comparison.

  /**
   * Guard flag, initially set FALSE.
   */
  public static boolean guard;
}
