package com.torvalor;

/**
 * Pairs a name with a NodeList.
 */
public class NamedData
{
  public NamedData(String name, NodeList data)
  {
    this.name = name;
    this.data = data;
  }
  public final String getName() { return name; }
  public final NodeList getData() { return data; }
  private String name;
  private NodeList data;
}
