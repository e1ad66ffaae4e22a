package com.torvalor;

import java.io.IOException;

public final class SchemaBuilder 
{
  private Database connection = null;
  protected String tableName = null;
  protected String indexName = null;
  protected boolean strictMode = false;
  protected ListEntry columns[] = null;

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
    for(int w3 = 0; w3 < columns.length; w3++)
    {
     columnNames[w3] = columns[w3].title;
    }

    try
    {
     Column.validateNames(columnNames);
    }
    catch(DataException dataexception)
    {
      throw new CodedException(dataexception.toString());
    }

    // every name must match a column of the table, ignoring case
    Column acolumn[] = connection.getColumns(tableName);
    for(int i1 = 0; i1 < columnNames.length; i1++)
    {
     boolean found = false;
     for(int j1 = 0; j1 < acolumn.length; j1++)
     {
      if(acolumn[j1].getName().equalsIgnoreCase(columnNames[i1]))
      {
       if(strictMode)
        if(acolumn[j1].isRestricted())
         throw new CodedException(Messages.text(20) + columnNames[i1]);

       found = true;
       break;
      }
     }
     if(!found)
      throw new CodedException(Messages.text(19) + columnNames[i1]);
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
   Cursor3 avlcursor = null;
   try
   {
    recordstore = new RecordStore(connection.store, tableName);
    avlcursor = new Cursor3(connection.store, indexName, columnNames, strictMode, recordstore);

    ColumnBinding acolumnbinding[] = new ColumnBinding[columns.length];      
    for(int w3 = 0; w3 < acolumnbinding.length; w3++)
    {
      acolumnbinding[w3] = new ColumnBinding(columnNames[w3], recordstore.indexOf(columnNames[w3]));
    }

    connection.addIndex(indexName, tableName, strictMode, acolumnbinding);
   }
   finally
   {
    if(avlcursor != null)
    {
     avlcursor.dispose();
     avlcursor = null;
    }
    if(recordstore != null)
    {
     recordstore.close();
     recordstore = null;
    }
   }
  }
}
