package com.torvalor;

/**
 * Aggregator is responsible for implementing any of the 'aggregate' functions
 * such as 'count', 'sum', 'avg', 'max' and 'min'.
 */
public class Aggregator
{
  /**
   * Instantiate a new Aggregator.
   *
   * @param kind  Type of aggregate operation to execute.
   * @param column  If not null, specifies column to aggregate.
   * @param distinct  TRUE causes aggregator to ignore duplicate values.
   */
  public Aggregator(
    int kind,
    Column column,
    int groupColumn,
    boolean distinct)
  {
    this.kind = kind;
    this.column = column;
    this.groupIndex = groupColumn;
    this.distinct = distinct;
    if (distinct == true)
    {
      sortedValues = new SortedList();
    }
    //Create sum or count value.
    if (kind == 0)
    {
      //Only used to accumulate count result.
      current = new Value(new IntValue(0), -1);
    }
    else if (kind == 1 || kind == 2)
    {
      //Only used to accumulate sum value.
      if (column.getType() == 6 || column.getType() == 7)
        current = new Value(0d, 7);
      else
        current = new Value(new LongValue(0L), 8);
    }
    else //For MAX and MIN, the max or min value is set as the record is selected.
    {
      current = null;
    }
  }
  /**
   * Return a copy of this aggregator.
   */
  public Aggregator copy()
  {
    return new Aggregator(kind, column, groupIndex, distinct);
  }
  /**
   * Execute the aggregate operation.
   *
   * @param value  This is the value to process as part of an aggregate
   * operation.
   */
  public void accept(Value value)
  {
    Comparable curObj = (value != null) ? (Comparable)value.getValue() : null;
    switch (kind)
    {
      case 0:
        /* Only count non-null values; without a column every record
           is counted. */
        if (column != null)
        {
          if (curObj == null)
            return;
          else if (distinct == false)
          {
            ++((IntValue)current.value).value;
            return;
          }
          else
          {
            int size = sortedValues.size();
            sortedValues.add(value);
            if (size < sortedValues.size())
            {
              ++((IntValue)current.value).value;
            }
            return;
          }
        }
        ++((IntValue)current.value).value;
        break;

      case 1:
      case 2:
        if (distinct == false)
        {
          if (curObj != null)//Only count non-null records.
          {
            if (current.type == 6 || current.type == 7)
              ((DoubleValue)current.value).add(curObj);
            else
              ((LongValue)current.value).add(curObj);
            ++count;
          }
          return;
        }
        else
        {
          if (curObj == null)
            return;
          int size = sortedValues.size();
          sortedValues.add(value);
          if (size < sortedValues.size())
          {
            if (current.type == 6 || current.type == 7)
              ((DoubleValue)current.value).add(curObj);
            else
              ((LongValue)current.value).add(curObj);
            ++count;
          }
        }
        break;

      case 4: //Max
        if (curObj == null)
          return;
        if (current != null)
        {
          if (curObj.compareTo(current.value) > 0)
            current = value;
        }
        else
        {
          current = value;
        }
        break;

      case 3: //Min
        if (curObj == null)
          return;
        if (current != null)
        {
          if (curObj.compareTo(current.value) < 0)
            current = value;
        }
        else
        {
          current = value;
        }
        break;
    }
  }
  /**
   * Return the aggregate result.
   */
  public Value getResult()
  {
    if (kind == 2) //Divide by count to calculate average.
    {
      if (current.type == 6 || current.type == 7)
        ((DoubleValue)current.value).value /= count;
      else
      {
        current = new Value((double)((LongValue)current.value).value / count, -1);
      }
    }
    return current;
  }
  protected int kind;	//0 = count, 1 = sum, 2 = avg, 3 = min, 4 = max.
  protected Column column = null;
  protected int groupIndex;
  protected boolean distinct;
  private int count = 0;
  protected Value current = null; //Holds interim total and result value.
  private SortedList sortedValues; //Holds values for DISTINCT qualifier.
}
