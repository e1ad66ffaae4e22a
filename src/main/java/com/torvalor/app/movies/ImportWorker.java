package com.torvalor.app.movies;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import com.torvalor.BooleanValue;
import com.torvalor.IntValue;
import com.torvalor.NodeList;
import com.torvalor.Row;
import com.torvalor.RowIterator;
import com.torvalor.TableHelper;

class ImportWorker {
	
	final ImportAction self;

	ImportWorker(ImportAction self){
		
		this.self = self;
		try {
			try {
				NodeList films = ImportAction.getOwner(self).entries;
				ArrayList sortFields = self.table.getItems();
				if (sortFields != null && sortFields.size() > 0){
					int[] columns = new int[sortFields.size()];
					boolean[] descending = new boolean[sortFields.size()];
					int i = 0;
					boolean needsLookup = false;
					for (Iterator it = sortFields.iterator(); it.hasNext();){
						Row r = (Row)it.next();
						columns[i] = ((IntValue)r.cells[0].getValue()).value;
						if (columns[i] >= 33){
							needsLookup = true;
						}
						descending[i] = ((BooleanValue)r.cells[1].getValue()).value;
						i++;
					}
					if (needsLookup){
						
						NodeList padded = new NodeList();
						
						for (RowIterator it = films.iterator(); it.hasNext();){
							
							Row row = (Row)it.next();
							row = Row.padCells(row, 13);
							for (int j = 0; j < columns.length; j++){
								
								int column = columns[j];
								
								// Columns from 33 on take the value looked up from their key column
								if (column >= 33){
									if (column == 33){
										
										IntValue v = (IntValue)row.cells[5].getValue();
										if (v == null){
											continue;
										}
										row.cells[33].setValueAndType(
												TableHelper.getValueForIntKey(
														ImportAction.getOwner(self).genres,v.value), 0);
									}
									if (column == 34){

										IntValue v = (IntValue)row.cells[7].getValue();
										if (v == null){
											continue;
										}
										row.cells[34].setValueAndType(
												TableHelper.getValueForIntKey(
														ImportAction.getOwner(self).genres,v.value), 0);
									}
									if (column == 35){

										IntValue v = (IntValue)row.cells[9].getValue();
										if (v == null){
											continue;
										}
										row.cells[35].setValueAndType(
												TableHelper.getValueForIntKey(
														ImportAction.getOwner(self).tapes,v.value), 0);
									}
									if (column == 36){

										String v = (String)row.cells[12].getValue();
										if (v == null){
											continue;
										}
										row.cells[36].setValueAndType(
												TableHelper.getValueForKey(
														ImportAction.getOwner(self).locations,v), 0);
									}
									if (column == 37){

										IntValue v = (IntValue)row.cells[13].getValue();
										if (v == null){
											continue;
										}
										row.cells[37].setValueAndType(
												TableHelper.getValueForIntKey(
														ImportAction.getOwner(self).evaluations,v.value), 0);
									}
									if (column == 38){

										IntValue v = (IntValue)row.cells[15].getValue();
										if (v == null){
											continue;
										}
										row.cells[38].setValueAndType(
												TableHelper.getValueForIntKey(
														ImportAction.getOwner(self).sources,v.value), 0);
									}
									if (column == 39){

										IntValue v = (IntValue)row.cells[16].getValue();
										if (v == null){
											continue;
										}
										row.cells[39].setValueAndType(
												TableHelper.getValueForIntKey(
														ImportAction.getOwner(self).sounds,v.value), 0);
									}
									if (column == 40){

										IntValue v = (IntValue)row.cells[21].getValue();
										if (v == null){
											continue;
										}
										row.cells[40].setValueAndType(
												TableHelper.getValueForIntKey(
														ImportAction.getOwner(self).paths,v.value), 0);
									}
									if (column == 41){

										IntValue v = (IntValue)row.cells[23].getValue();
										if (v == null){
											continue;
										}
										row.cells[41].setValueAndType(
												TableHelper.getValueForIntKey(
														ImportAction.getOwner(self).borrowers,v.value), 0);
									}
									if (column == 42){

										IntValue v = (IntValue)row.cells[24].getValue();
										if (v == null){
											continue;
										}
										row.cells[42].setValueAndType(
												TableHelper.getValueForIntKey(
														ImportAction.getOwner(self).caseTypes,v.value), 0);
									}
									if (column == 43){

										IntValue v = (IntValue)row.cells[30].getValue();
										if (v == null){
											continue;
										}
										row.cells[43].setValueAndType(
												TableHelper.getValueForIntKey(
														ImportAction.getOwner(self).conditions,v.value), 0);
									}
									if (column == 44){

										IntValue v = (IntValue)row.cells[31].getValue();
										if (v == null){
											continue;
										}
										row.cells[44].setValueAndType(
												TableHelper.getValueForIntKey(
														ImportAction.getOwner(self).formats,v.value), 0);
									}
									if (column == 45){

										IntValue v = (IntValue)row.cells[32].getValue();
										if (v == null){
											continue;
										}
										row.cells[45].setValueAndType(
												TableHelper.getValueForIntKey(
														ImportAction.getOwner(self).extras,v.value), 0);
									}
								}
							}
							padded.add(row);
						}
						films = padded;
					}
					Row.sortRows(films, columns, descending);
				}
				ImportAction.getOwner(self).setNodes(films);
			} finally {
				self.progressDialog.finish();
				self.table.dispose();
			}
			JOptionPane.showMessageDialog(Filmshelf.getFrame(ImportAction.getOwner(self)),
					Messages.getMessage(67),
					"",
					JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e){
			self.progressDialog.finish();
			JOptionPane.showMessageDialog(Filmshelf.getFrame(ImportAction.getOwner(self)),
					e.toString(),
					Messages.getMessage(5),
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
