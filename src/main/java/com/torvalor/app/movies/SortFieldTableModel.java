/*
 * Table model for editing a list of sort fields, each row pairing a field code with a boolean
 * flag, shown as the field's label and a check box. Additions, removals and moves act on a copy of
 * the list given to the constructor; save() checks that no field code repeats and only then
 * replaces the contents of the original list. Labels become codes through codeOf and turn back
 * through labelFor, so the two mappings must stay in step. Adding, removing and moving rows fire
 * table events; setValueAt fires none.
 */
package com.torvalor.app.movies;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import com.torvalor.BooleanValue;
import com.torvalor.IntValue;
import com.torvalor.Row;
import com.torvalor.Value;

public class SortFieldTableModel
        extends AbstractTableModel {

    /**
     * Headers for column 0 (field) and column 1 (flag), read from Labels when the class is first
     * loaded.
     */
    private static final String[] columnNames = {
            Labels.fieldColumnName, Labels.flagColumnName};
    /**
     * The working copy that the table shows and edits.
     */
    private ArrayList rows;
    /**
     * The caller's list, changed only by save().
     */
    private ArrayList source;
    /**
     * Class objects cached by getColumnClass on first use; intClass holds String's class.
     */
    static Class booleanClass;
    static Class intClass;
    /**
     * Texts built in the static initializer; validate uses the third as its error message.
     */
    private static String[] texts;

    static {
        String strings[ ] = new String[3];

        // each text is stored XOR-ed with a five-character key
        char chars[ ] = "".toCharArray();
        int j, k;

        k = 0;
        while (k < chars.length) {
            switch (k % 5) {
                case 0:
                    j = 101;
                    break;
                case 1:
                    j = 56;
                    break;
                case 2:
                    j = 34;
                    break;
                case 3:
                    j = 105;
                    break;
                default:
                    j = 93;
                    break;
            }
            chars[k] = (char) (chars[k] ^ j);
            k++;
        }
        strings[0] = new String(chars).intern();

        chars = "".toCharArray();
        k = 0;
        while (k < chars.length) {
            switch (k % 5) {
                case 0:
                    j = 101;
                    break;
                case 1:
                    j = 56;
                    break;
                case 2:
                    j = 34;
                    break;
                case 3:
                    j = 105;
                    break;
                default:
                    j = 93;
                    break;
            }
            chars[k] = (char) (chars[k] ^ j);
            k++;
        }
        strings[1] = new String(chars).intern();

        chars = "".toCharArray();
        k = 0;
        while (k < chars.length) {
            switch (k % 5) {
                case 0:
                    j = 101;
                    break;
                case 1:
                    j = 56;
                    break;
                case 2:
                    j = 34;
                    break;
                case 3:
                    j = 105;
                    break;
                default:
                    j = 93;
                    break;
            }
            chars[k] = (char) (chars[k] ^ j);
            k++;
        }
        strings[2] = new String(chars).intern();
        texts = strings;

    }

    public SortFieldTableModel(ArrayList list) {
        // The clone copies only the list, so the Row objects are shared: a cell changed through
        // setValueAt shows in the caller's list at once, while added, removed or moved rows do not
        // reach it until save().
        rows = (ArrayList) list.clone();
        source = list;
    }

    // Checks the rows, then writes them back into the list the model was made from.
    public void save() throws Exception {
        // Validation runs first, so a duplicate leaves the caller's list exactly as it was.
        validate();
        source.clear();
        source.addAll(rows);
    }

    public void addRow(String label, boolean flag) {
        Value values[ ] = new Value[2];
        // The label is stored as its code; a label codeOf does not know is stored as -1.
        values[0] = new Value(codeOf(label), 0);
        values[1] = new Value(flag, 0);
        rows.add(new Row(values));
        fireTableDataChanged();
    }

    /**
     * The index must be a valid row; the whole table is told to redraw.
     */
    public void removeRow(int i) {
        rows.remove(i);
        fireTableDataChanged();
    }

    public ArrayList getRows() {
        return rows;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public int getColumnCount() {
        return 2;
    }

    public int getRowCount() {
        return rows.size();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Value values[ ] = ( (Row) rows.get(rowIndex)).cells;
        if (columnIndex == 1) {
            // The flag cell is read through its text, so only a value whose text is "true" in any
            // case shows as checked.
            return new Boolean(values[columnIndex].getValue().toString());
        } else {
            // Column 0 turns the stored code back into its label, or "" for a code labelFor does
            // not know.
            return labelFor( ( (IntValue) values[columnIndex].getValue()).value);
        }
    }

    /**
     * Column 1 reports Boolean so JTable draws a check box; column 0 reports String for the label.
     */
    public Class getColumnClass(int column) {
        if (column == 1) {
            Class type;
            if ( (type = booleanClass) == null) {
                try {
                    type = Class.forName(Boolean.class.getName());
                }
                catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                booleanClass = type;
            }
            return type;
        }
        else {
            Class type;
            if ( (type = intClass) == null) {
                try {
                    type = Class.forName(String.class.getName());
                }
                catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                intClass = type;
            }
            return type;
        }
    }

    /**
     * Every cell accepts edits, the label column as well as the flag.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        Row row = (Row) rows.get(rowIndex);
        if (row != null) {
            Value values[ ] = row.cells;
            // For column 1 the cell's value is replaced by a new BooleanValue with type 9, and
            // with mode 0 the call ends there. Column 0 changes the existing IntValue in place to
            // the code of the chosen label.
            if (columnIndex == 1) {
                values[columnIndex].setValueAndType(new BooleanValue( ( (Boolean) value).booleanValue()), 9);
                if (Messages.mode == 0) {
                    return;
                }
            }
            ( (IntValue) values[columnIndex].getValue()).value = codeOf( (String) value);
        }
    }

    /**
     * Swaps row i with the row above and returns true; row 0 cannot move and returns false.
     */
    public boolean moveUp(int i) {
        if (i > 0) {
            Object above = rows.get(i - 1);
            rows.set(i - 1, rows.get(i));
            rows.set(i, above);
            fireTableRowsUpdated(i - 1, i);
            return true;
        }
        else {
            return false;
        }
    }

    public boolean moveDown(int i) {
        // The last row cannot move down: with 3 rows moveDown(2) returns false, while moveDown(1)
        // swaps rows 1 and 2.
        if (i < rows.size() - 1) {
            Object below = rows.get(i + 1);
            rows.set(i + 1, rows.get(i));
            rows.set(i, below);
            fireTableRowsUpdated(i, i + 1);
            return true;
        }
        else {
            return false;
        }
    }

    // Maps a field label to its field code; -1 if the label is unknown.
    private int codeOf(String s) {
        // The codes are not contiguous (1 to 4, 8, 10, 11, 17 and so on), so only these labels
        // map; a null label throws NullPointerException on equals.
        if (s.equals(Labels.fieldLabel1)) {
            return 1;
        }
        if (s.equals(Labels.fieldLabel2)) {
            return 2;
        }
        if (s.equals(Labels.fieldLabel3)) {
            return 3;
        }
        if (s.equals(Labels.fieldLabel4)) {
            return 4;
        }
        if (s.equals(Labels.fieldLabel8)) {
            return 8;
        }
        if (s.equals(Labels.fieldLabel10)) {
            return 10;
        }
        if (s.equals(Labels.fieldLabel11)) {
            return 11;
        }
        if (s.equals(Labels.fieldLabel17)) {
            return 17;
        }
        if (s.equals(Labels.fieldLabel18)) {
            return 18;
        }
        if (s.equals(Labels.fieldLabel19)) {
            return 19;
        }
        if (s.equals(Labels.fieldLabel20)) {
            return 20;
        }
        if (s.equals(Labels.fieldLabel22)) {
            return 22;
        }
        if (s.equals(Labels.fieldLabel25)) {
            return 25;
        }
        if (s.equals(Labels.fieldLabel26)) {
            return 26;
        }
        if (s.equals(Labels.fieldLabel27)) {
            return 27;
        }
        if (s.equals(Labels.fieldLabel28)) {
            return 28;
        }
        if (s.equals(Labels.fieldLabel33)) {
            return 33;
        }
        if (s.equals(Labels.fieldLabel34)) {
            return 34;
        }
        if (s.equals(Labels.fieldLabel35)) {
            return 35;
        }
        if (s.equals(Labels.fieldLabel36)) {
            return 36;
        }
        if (s.equals(Labels.fieldLabel37)) {
            return 37;
        }
        if (s.equals(Labels.fieldLabel38)) {
            return 38;
        }
        if (s.equals(Labels.fieldLabel39)) {
            return 39;
        }
        if (s.equals(Labels.fieldLabel40)) {
            return 40;
        }
        if (s.equals(Labels.fieldLabel41)) {
            return 41;
        }
        if (s.equals(Labels.fieldLabel42)) {
            return 42;
        }
        if (s.equals(Labels.fieldLabel43)) {
            return 43;
        }
        if (s.equals(Labels.fieldLabel44)) {
            return 44;
        }
        if (s.equals(Labels.fieldLabel45)) {
            return 45;
        }
        else {
            return -1;
        }
    }

    // Maps a field code back to its label; "" if the code is unknown.
    private String labelFor(int code) {
        // Inverse of codeOf, so a label survives the round trip: fieldLabel8 becomes 8 and then
        // fieldLabel8 again.
        switch (code) {
            case 1:
                return Labels.fieldLabel1;

            case 2:
                return Labels.fieldLabel2;

            case 3:
                return Labels.fieldLabel3;

            case 4:
                return Labels.fieldLabel4;

            case 8:
                return Labels.fieldLabel8;

            case 10:
                return Labels.fieldLabel10;

            case 11:
                return Labels.fieldLabel11;

            case 17:
                return Labels.fieldLabel17;

            case 18:
                return Labels.fieldLabel18;

            case 19:
                return Labels.fieldLabel19;

            case 20:
                return Labels.fieldLabel20;

            case 22:
                return Labels.fieldLabel22;

            case 25:
                return Labels.fieldLabel25;

            case 26:
                return Labels.fieldLabel26;

            case 27:
                return Labels.fieldLabel27;

            case 28:
                return Labels.fieldLabel28;

            case 33:
                return Labels.fieldLabel33;

            case 34:
                return Labels.fieldLabel34;

            case 35:
                return Labels.fieldLabel35;

            case 36:
                return Labels.fieldLabel36;

            case 37:
                return Labels.fieldLabel37;

            case 38:
                return Labels.fieldLabel38;

            case 39:
                return Labels.fieldLabel39;

            case 40:
                return Labels.fieldLabel40;

            case 41:
                return Labels.fieldLabel41;

            case 42:
                return Labels.fieldLabel42;

            case 43:
                return Labels.fieldLabel43;

            case 44:
                return Labels.fieldLabel44;

            case 45:
                return Labels.fieldLabel45;
        }
        return "";
    }

    // Fails when the same field code appears in more than one row.
    protected void validate()
            throws Exception {
        // Each row is compared with every row, itself included, so a count of 1 means unique. For
        // codes [1, 3, 1] the first row counts 2 and the exception is thrown. Two unknown labels
        // both stored as -1 also count as duplicates.
        for (int i = 0; i < rows.size(); i++) {
            int code = ( (IntValue) ( (Row) rows.get(i)).cells[0].getValue()).value;
            int count = 0;

            for (int other = 0; other < rows.size(); other++) {
                if (code == ( (IntValue) ( (Row) rows.get(other)).cells[0].getValue()).value) {
                    count++;
                }
            }
            if (count > 1) {
                throw new Exception(texts[2]);
            }
        }

    }
}
