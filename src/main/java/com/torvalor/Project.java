package com.torvalor;

import java.io.IOException;
import java.util.TreeMap;

public class Project implements Comparable {
	private String label;
	private String location;
	private RecordStore store;
	private Column[] entries;
	private TreeMap sheetsByName;
	private NodeList sheets;
	private Clause[] inputFilters = null;
	private Clause[] outputFilters = null;

	public Project(String path, String projectName) throws IOException {
		label = projectName;
		location = path;
		store = new RecordStore(label, path);
		entries = store.getColumns();
		sheetsByName = new TreeMap();
		sheets = new NodeList();
	}

	public void addSheets(String[] sheetNames) throws IOException, DataException {
		for (int i = 0; i < sheetNames.length; i++) {
			Cursor3 curr = new Cursor3(label, sheetNames[i], store);
			sheetsByName.put(sheetNames[i], curr);
			sheets.add(curr);
		}
	}

	public void setInputFilters(Clause[] filters) {
		inputFilters = filters;
	}

	public void setOutputFilters(Clause[] filters) {
		outputFilters = filters;
	}

	public RecordStore getStore()
	{
		return store;
	}

	public Cursor3[] getSheets() {
		return ((Cursor3[]) sheets.toTypedArray());
	}

	public Clause[] getInputFilters() {
		return inputFilters;
	}

	public Clause[] getOutputFilters() {
		return outputFilters;
	}

	public int compareTo(Object o) {
		return location.compareTo(((Project) o).location);
	}
}
