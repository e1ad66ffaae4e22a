/*
 * Deletes the rows of a table that a read-only query built from fields selects. saveRecords reads
 * the rows, then opens the table's store, its columns and its keys, and builds one key template
 * per key. It runs the relation check over all rows before deleting any, so a row still referred
 * to stops the whole call with nothing removed. Each row is then deleted, and a row of its key
 * values is appended to each key. The store is closed in a finally block, and the number of rows
 * read is returned.
 */
package com.torvalor;

import java.io.IOException;

//-----------------------------------------------------------
/**
 * Removes the rows of a table selected by a filter. Before any row
 * is removed, related tables are checked for rows that still refer
 * to it, and each removed row is passed on to the table's keys.
 **/
public final class DeleteQuery
{
    //-----------------------------------------------------------
    private Database source = null;
    protected String name = null;
    protected String alias = null;
    /**
     * Filter clauses, passed unchanged to the read query.
     */
    protected ItemList[] fields = null;

    //-----------------------------------------------------------
    private RecordStore connection = null;
    private Column[] columns = null;
    private KeyFile[] keys = null;
    /**
     * One template per key: a ColumnRef for each key column with its type and its position in this
     * table; saveRecords fills in the values row by row.
     */
    private Value[][] keyRows = null;
    /**
     * Relations loaded from the database for this table; null when it has none.
     */
    private Relation[] relationships = null;

     //-----------------------------------------------------------
     /** Fails with code 34 when a related table holds rows that
      * refer to one of the given rows. */
     //-----------------------------------------------------------
     private void checkReferences (final Row[] records) throws IOException, CodedException
     {
        relationships = source.loadRelations (name, true);
        // a table without relations needs no check
        if (relationships == null)
        return; // none
        // A single query object is reused: its table, clauses and compared values are overwritten
        // for each relation and each row.
        Query query = new Query();
        query.parts = new QueryPart[1];
        query.parts[0] = new QueryPart();
        query.expressions = new Expression[1];
        query.expressions[0] = new Expression();
        query.expressions[0].selected = true;
        query.expressions[0].visible = true;
        query.fields = new ItemList[1];
        query.fields[0] = new ItemList();
        for (int i = 0; i < this.relationships.length; i ++)
        {
            query.parts[0].name = this.relationships[i].label;
            // one clause per related column, compared with a value of the row
            query.fields[0].items = new Clause[this.relationships[i].entries.length];
            for (int j = 0; j < this.relationships[i].entries.length; j ++)
            {
                // Positions of this table's related columns, used to read values from the rows
                // being deleted.
                this.relationships[i].entries[j].index = connection.indexOf (this.relationships[i].entries[j].title);
                // remember index to primary table
            }
            RecordStore work = new RecordStore (source.directory, this.relationships[i].label);
            // remember index to secondary table
            for (int k = 0; k < this.relationships[i].extras.length; k ++)
            {
                // Position of the column in the related table, plus a clause comparing that column
                // with a value filled in for each row.
                this.relationships[i].extras[k].index = work.indexOf (this.relationships[i].extras[k].title);
                // fill reference selector clause
                query.fields[0].items[k] = new Clause();
                query.fields[0].items[k].left = new Expression();
                query.fields[0].items[k].left.column = new ListEntry();
                query.fields[0].items[k].left.column.title = this.relationships[i].extras[k].title;
                query.fields[0].items[k].operator = "=";
                query.fields[0].items[k].right = new Expression();
            }
            // count the related rows that refer to each row
            for (int j = 0; j < records.length; j ++)
            {
                for (int k = 0; k < this.relationships[i].entries.length; k ++)
                {
                    Object value = records[j].cells[this.relationships[i].entries[k].index].getValue();
                    // A null cell is compared as null rather than as text.
                    query.fields[0].items[k].right.value = value != null ? value.toString() : null;
                }
                // Prepared again for each row because the compared values have changed.
                query.prepare (source);
                Row[] rows = (Row[])query.run (false);
                // The first cell of the first result row is read as the number of related rows
                // that match.
                final int count = ((IntValue)rows[0].cells[0].value).value;
                if (count > 0)
                throw new CodedException (34, Messages.text (34) + this.relationships[i].label);
            }
        }
     }

     //-----------------------------------------------------------
     private Row[] readRecords() throws CodedException, IOException
     {
        final Query query = new Query();
        query.readOnly = true;
        final QueryPart[] parts = new QueryPart[1];
        parts[0] = new QueryPart();
        parts[0].name = name;
        if (alias != null)
        parts[0].alias = alias;
        query.parts = parts;
        query.fields = fields;
        query.prepare (source);
        return (Row[])query.run (true);
     }

    //-----------------------------------------------------------
    private void buildKeys() throws CodedException, IOException
    {
        final int count = keys.length;
        keyRows = new ColumnRef[count][];
        for (int i = 0; i < count; i ++)
        {
            final String[] columns = keys[i].getColumnNames();
            final ColumnRef[] entries = new ColumnRef[columns.length];
            for (int j = 0; j < entries.length; j++)
            {
                // Each key column is found by name in this table to get its position and type.
                final int index = connection.indexOf (columns[j]); // in source table
                entries[j] = new ColumnRef (null, this.columns[index].getType(), index);
            }
            keyRows[i] = entries;
        }
    }

    //-----------------------------------------------------------
    public final int saveRecords (Database source) throws CodedException, IOException, DataException
    {
        int count = 0;
        this.source = source;
        if (! source.hasTable (name))
        throw new CodedException (Messages.text (21) + name);
        Row[] records = readRecords();
        count = records.length;
        // With no matching rows nothing is opened and 0 is returned.
        if (count > 0)
        try
        {
            connection = new RecordStore (source.directory, name);
            columns = connection.getColumns();
            // Null when the table has no keys; then no key rows are built or appended.
            keys = source.openKeys (name);
            if (keys != null)
            buildKeys();
            // rows still referred to by related tables stop the operation
            checkReferences (records);
            // mark and remove each row and pass it on to every key
            for (int i = 0; i < count; i ++)
            {
                records[i].flags = 3;
                connection.delete (records[i].rowId, false);
                if (keys != null)
                {
                    for (int j = 0; j < keyRows.length; j ++)
                    {
                        final Value[] key = keyRows[j];
                        // Copies each key column's value from the row into the shared template
                        // before it is wrapped in a Row with the row's id.
                        for (int p = 0; p < key.length; p ++)
                        key[p].value = records[i].cells[key[p].column].value;
                        Row row = new Row (key, records[i].rowId);
                        keys[j].append (false, row);
                    }
                }
            }
        }
        finally
        {
            if (connection != null)
            {
                connection.close();
                connection = null;
            }
        }
        return count;
    }
}
//***********************************************************
