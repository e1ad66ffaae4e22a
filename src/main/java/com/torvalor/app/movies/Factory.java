package com.torvalor.app.movies;

import java.util.ArrayList;

import com.torvalor.ProgressWindow;

/**
 * Builds an object on a thread of its own while a progress window shows
 * the work, then hands over to the event thread.
 */
abstract class Factory {

	private Object result;
	private ProgressWindow progress;
	private ThreadHolder holder;

	/** The items kept by the item list dialog. */
	ArrayList itemSource = new ArrayList();

	/** Build the object; runs on the worker thread. */
	public abstract Object create();

	Object build() {
		return create();
	}

	/** Release the worker thread. */
	public void dispose() {
		if ( holder != null )
			holder.clearThread();
	}

	/** Close the progress window once the result is shown. */
	public void finish() {
		progress.finish();
		dispose();
	}

	Object getResult() {
		return result;
	}

	/**
	 * Start the work.
	 * @param window The window showing the progress.
	 * @param onDone Runs on the event thread when the work is done.
	 */
	void start( ProgressWindow window, Runnable onDone ) {
		progress = window;
		holder = new ThreadHolder( new Thread( new FactoryTask( this, onDone ) ) );
		progress.start();
		holder.getThread().start();
	}

	static void setResult( Factory f, Object r ) {
		f.result = r;
	}

	static ProgressWindow getProgress( Factory f ) {
		return f.progress;
	}
}
