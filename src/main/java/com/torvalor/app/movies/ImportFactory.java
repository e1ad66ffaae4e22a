package com.torvalor.app.movies;

final class ImportFactory extends Factory {
	final ImportAction owner;

	ImportFactory(ImportAction owner) {
		this.owner = owner;
	}

	public Object create() {
		return new ImportWorker(owner);
	}

	/** Runs the work on a thread of its own. */
	public void start() {
		new Thread(new Runnable() {
			public void run() {
				create();
			}
		}).start();
	}
}
