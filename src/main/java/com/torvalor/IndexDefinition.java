/*
 * Defines an index over columns of one table, and through attach checks it against a database and
 * builds it. columnNames checks the listed titles and matches each to a table column. attach then
 * builds a KeyFile from the table's rows and records the index, with its column bindings, in the
 * database. The record store and the key are released whether or not this succeeds.
 */
package com.torvalor;

import java.io.IOException;

public final class IndexDefinition 
{
  private Database connection = null;
  protected String tableName = null;
  protected String indexName = null;
  protected boolean strictMode = false;
  protected ListEntry columns[] = null;

  /**
   * Throws when no columns are listed; otherwise returns their titles in list order, once
   * Column.validateNames has accepted them.
   */
  private final String[] columnNames()
             throws CodedException, IOException
  {
    if(columns == null
    ||
    columns.length == 0)
    {
     throw new CodedException(Messages.text(19) + 0);
    }

    String [] columnNames = new String[columns.length];
    for(int i = 0; i < columns.length; i++)
    {
     columnNames[i] = columns[i].title;
    }

    try
    {
     Column.validateNames(columnNames);
    }
    catch(DataException e)
    {
      throw new CodedException(e.toString());
    }

    // every name must match a column of the table, ignoring case
    Column tableColumns[] = connection.getColumns(tableName);
    for(int i = 0; i < columnNames.length; i++)
    {
     boolean found = false;
     for(int j = 0; j < tableColumns.length; j++)
     {
      if(tableColumns[j].getName().equalsIgnoreCase(columnNames[i]))
      {
       // In strict mode, a matching column that reports itself restricted is refused.
       if(strictMode)
        if(tableColumns[j].isRestricted())
         throw new CodedException(Messages.text(20) + columnNames[i]);

       found = true;
       break;
      }
     }
     if(!found)
      throw new CodedException(Messages.text(19) + columnNames[i]);
    }
    return columnNames;
  }

  public final void attach(Database connection)
         throws CodedException, IOException, DataException
  {
   this.connection = connection;
   if(!connection.hasTable(tableName))
     throw new CodedException(Messages.text(21) + tableName);

   if(connection.hasIndex(indexName))
     throw new CodedException(Messages.text(18) + indexName);

   String columnNames[] = columnNames();
   RecordStore recordstore = null;
   KeyFile key = null;
   try
   {
    recordstore = new RecordStore(connection.store, tableName);
    // Building the key reads every live row; a strict key raises DataException on a repeated value
    // before the index is added.
    key = new KeyFile(connection.store, indexName, columnNames, strictMode, recordstore);

    ColumnBinding bindings[] = new ColumnBinding[columns.length];      
    for(int i = 0; i < bindings.length; i++)
    {
      bindings[i] = new ColumnBinding(columnNames[i], recordstore.indexOf(columnNames[i]));
    }

    connection.addIndex(indexName, tableName, strictMode, bindings);
   }
   finally
   {
    // This cleanup also runs when building fails.
    if(key != null)
    {
     key.dispose();
     key = null;
    }
    if(recordstore != null)
    {
     recordstore.close();
     recordstore = null;
    }
   }
  }
}
