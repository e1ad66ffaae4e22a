package com.torvalor.app.movies;

final class DisposeTask implements Runnable {
	final Factory owner;

	DisposeTask(Factory owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.dispose();
	}
}
