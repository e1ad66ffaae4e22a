package com.torvalor;

public class AggregateRow
  implements Comparable
{
  public AggregateRow(Value[] columns, Aggregator[] aggregators)
  {
    this.values = columns;
    this.aggregators = aggregators;
  }
  /**
   * Update all aggregators in row.
   */
  public void update(Value[] values)
  {
    for (int i = 0; i < aggregators.length; i++)
    {
      //Note: element values[i] may be null.
      aggregators[i].accept(values[i]);
    }
  }
  /**
   * Compares this group row with another based on values of grouping columns.
   */
  public int compareTo(Object obj)
  {
    int result = -1;
    Value[] other;
    try
    {
      other = ((AggregateRow)obj).values;
    }
    catch (ClassCastException e)
    {
      other = (Value[])obj; //If another casting error occurs, pitch exception.
    }
    for (int i = 0; i < this.values.length; i++)
    {
      result = this.values[i].compareTo(other[i]);
      if (result != 0)
        return result;
    }
    return result;
  }
  /**
   * Matches column number to value index and returns result.
   */
  public Value findByColumn(int column)
  {
    for (int i = 0; i < values.length; i++)
    {
      if (values[i].column == column)
        return values[i];
    }
    return null;
  }
  /**
   * Returns the result of the aggregator at index i.
   */
  public Value getResult(int i)
  {
    return aggregators[i].getResult();
  }
  protected Value[] values;	//Values of grouped-by columns.
  protected Aggregator[] aggregators = null;
}
