package com.torvalor;

public final class ByteValue implements Comparable
{
  public ByteValue(byte value)
	{
	  this.value = value;
	}
	public ByteValue(String s)
	{
	  value = Byte.parseByte(s);
	}
	public int compareTo(Object obj)
	{
	  return this.value - ((ByteValue)obj).value;
	}
	public final String toString()
	{
	  return String.valueOf(value);
	}
	public byte	value;
}
