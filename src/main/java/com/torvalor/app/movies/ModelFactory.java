package com.torvalor.app.movies;

final class ModelFactory extends Factory {
	final ImportAction owner;

	ModelFactory(ImportAction owner) {
		this.owner = owner;
	}

	public Object create() {
		return new ImportWorker(owner);
	}
}
