/*
 * Checks a table definition against a database and then creates the table. It builds column
 * descriptions, maps each index column name to its column position, and checks every relation
 * against this definition's columns and the target table. Only then does it open the record store
 * and an index cursor, attach the table, bind the index and register each relation. Every check
 * runs before any store is opened, so a failing check creates nothing. The store and cursor are
 * closed in a finally block whether registration succeeds or not.
 */
package com.torvalor;

import java.io.IOException;

/**
 * Defines a new table from its columns, its index columns and its
 * relations to other tables, and creates it in a database.
 */
//-----------------------------------------------------------
public final class TableDefinition
{
    //-----------------------------------------------------------
    private Database source = null;
    protected String name = null;
    /**
     * Column definitions: each gives a name, a value from which Column.typeOf derives the type, an
     * index and an enabled flag.
     */
    protected ColumnSpec[] columns = null;
    /**
     * Index columns by title; null or empty means the table gets no index.
     */
    protected ListEntry[] filters = null;
    /**
     * Relations: label names the target table, entries are columns of this definition and extras
     * the matching target columns, paired by position.
     */
    protected Relation[] relations = null;

    //-----------------------------------------------------------
    private final Column[] buildColumns() throws CodedException
    {
        // A table needs at least one column; otherwise the error text has 0 appended.
        if (columns == null || columns.length == 0)
        throw new CodedException (Messages.text (6) + 0);
        Column[] array = new Column[columns.length];
        try
        {
            for (int i = 0; i < columns.length; i++)
            {
                final int type = Column.typeOf (columns[i].value);
                // types 0 and 3 need a positive index
                if ((type == 0 || type == 3) && columns[i].index <= 0)
                throw new CodedException (Messages.text (4) + columns[i].name);
                array[i] = new Column (i, columns[i].name, type, columns[i].index, columns[i].enabled);
            }
            // Whole-array checks run after every column is built; a DataException from them is
            // rethrown as a CodedException carrying its text.
            Column.checkColumns (array);
        }
        catch (DataException e) { throw new CodedException (e.toString());}
        return array;
    }

    //-----------------------------------------------------------
    private int indexOfColumn (final String name)
    {
        // Case-insensitive search for the first column with this name; returns -1 when there is
        // none.
        int index = -1;
        for (int i = 0; i < columns.length; i++)
        if (columns[i].name.equalsIgnoreCase (name))
        {
            index = i;
            break;
        }
        return index;
    }

    //-----------------------------------------------------------
    private final String[] columnNames() throws CodedException
    {
        // Returning null tells load that no index is wanted.
        if (filters == null || filters.length == 0)
        return null;
        final String[] array = new String[filters.length];
        for (int i = 0; i < array.length; i++)
        array[i] = filters[i].title;
        try
        {
            Column.checkNames (array);
        }
        catch (DataException e) { throw new CodedException (e.toString());}
        return array;
    }

    //-----------------------------------------------------------
    private void checkRelations() throws CodedException, IOException
    {
        for (int i = 0; i < relations.length; i++)
        {
            if (! source.hasTable (relations[i].label))
            throw new CodedException (Messages.text (21) + relations[i].label);
            // Source and target column lists must pair up one to one.
            if (relations[i].entries.length != relations[i].extras.length)
            throw new CodedException (Messages.text (31));
            for (int j = 0; j < relations[i].extras.length; j++)
            {
                // source columns must be in query
                if (indexOfColumn (relations[i].entries[j].title) == -1)
                throw new CodedException (Messages.text (30) + relations[i].entries[j].title);
                // destination columns must be in target table
                if (! source.checkValue (relations[i].label, relations[i].extras[j]))
                throw new CodedException (Messages.text (30) + relations[i].label + " " +relations[i].extras[j]);
            }
        }
    }

    //-----------------------------------------------------------
    public final void load (Database source) throws CodedException, DataException, IOException
    {
        this.source = source;
        // Refuses to overwrite an existing table of the same name.
        if (source.hasTable (name))
        throw new CodedException (Messages.text (17) + name);
        // make and check the column descriptions
        final Column[] descriptions = buildColumns();
        // every index column must be one of the table's columns
        final String[] filter = columnNames();
        ColumnBinding[] column_bindings = null;
        if (filter != null)
        {
            column_bindings = new ColumnBinding[filter.length];
            for (int i = 0; i < filter.length; i++)
            {
                boolean is_column = false;
                // Case-insensitive match: index column "id" against descriptions whose position 2
                // is "ID" yields ColumnBinding("id", 2); a name with no match stops the load.
                for (int j = 0; j < descriptions.length; j++)
                if (descriptions[j].getName().equalsIgnoreCase (filter[i]))
                {
                    is_column = true;
                    column_bindings[i] = new ColumnBinding (filter[i], j);
                    break;
                }
                if (! is_column)
                throw new CodedException (Messages.text (19) + filter[i]);
            }
        }
        // check the relations if any
        if (relations != null)
        checkRelations();
        RecordStore work = null;
        KeyFile cursor = null;
        try
        {
            // The store is opened before the cursor because the cursor is given that store.
            work = new RecordStore (source.directory, name, descriptions, 100L);
            if (filter != null)
            cursor = new KeyFile (source.directory, name, filter, true, work);
            source.attach (work, descriptions);
            if (filter != null)
            source.bindColumns (name, name, true, column_bindings);
            // register each relation
            if (relations != null)
            for (int i = 0; i < relations.length; i++)
            {
                source.addRelation (name, relations[i].label, relations[i].entries, relations[i].extras);
            }
        }
        finally
        {
            // The cursor is closed before the store it was built on, and both are closed even when
            // attaching or registering throws.
            if (cursor != null)
            {
                cursor.close();
                cursor = null;
            }
            if (work != null)
            {
                work.close();
                work = null;
            }
        }
    }
}
//***********************************************************
