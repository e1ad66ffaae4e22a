package com.torvalor.app.movies;

public class ChecksumKey {
	public long expectedChecksum() {
		return 868639087L;
	}
}
