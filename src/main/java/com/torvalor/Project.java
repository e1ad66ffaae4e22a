package com.torvalor;

import java.io.IOException;
import java.util.TreeMap;

public class Project implements Comparable {
	private String directory;
	private String name;
	private RecordStore store;
	private Column[] columns;
	private TreeMap sheetsByName;
	private NodeList sheets;
	private Clause[] inputFilters = null;
	private Clause[] outputFilters = null;

	public Project(String name, String directory) throws IOException {
		this.directory = directory;
		this.name = name;
		store = new RecordStore(directory, name);
		columns = store.getColumns();
		sheetsByName = new TreeMap();
		sheets = new NodeList();
	}

	public void addSheets(String[] sheetNames) throws IOException, DataException {
		for (int i = 0; i < sheetNames.length; i++) {
			KeyFile sheet = new KeyFile(directory, sheetNames[i], store);
			sheetsByName.put(sheetNames[i], sheet);
			sheets.add(sheet);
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

	public KeyFile[] getSheets() {
		return ((KeyFile[]) sheets.toTypedArray());
	}

	public Clause[] getInputFilters() {
		return inputFilters;
	}

	public Clause[] getOutputFilters() {
		return outputFilters;
	}

	public int compareTo(Object o) {
		return name.compareTo(((Project) o).name);
	}
}
