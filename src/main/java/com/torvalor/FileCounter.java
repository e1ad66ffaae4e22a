package com.torvalor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCounter {
	private String directory;
	private String fileName;
	private long value;
	private int step;
	
	/**
	 * Retrieves counter from file or creates new
	 * @param directory Directory where counter file is/will be located
	 * @param fileName Name of counter file
	 */
	public FileCounter( String directory, String fileName ) throws IOException {
		value = 0;
		step = 1;
		this.directory = directory;
		this.fileName = fileName;
		
		File counterFile = new File( directory + File.separator + fileName );
		if ( counterFile.exists() ) 
		{
			DataInputStream in = new DataInputStream( new FileInputStream( directory + File.separator + fileName ) );
			try
			{
				value = in.readLong();
			}
			finally
			{
				in.close();
				in = null;
			}
			
			// Unless the flag is set, the existing file is left as it is
			if ( !RuntimeFlags.altFlow )
			{
				return;
			}
		}
		
		DataOutputStream out = new DataOutputStream( new FileOutputStream( directory + File.separator + fileName ) );
		try
		{
			out.writeLong( value );
		}
		finally
		{
			out.close();
			out = null;
		}
	}
	
	/**
	 * Sets the interval at which the counter will be incremented
	 */
	public synchronized void setStep( int step ) {
		this.step = step;
	}
	
	/**
	 * Sets the value of the counter
	 * @throws IOException If counter cannot be saved
	 */
	public synchronized void setValue( long value ) throws IOException {
		this.value = value;
		
		DataOutputStream out = new DataOutputStream( new FileOutputStream( directory + File.separator + fileName ) );
		try
		{
			out.writeLong( value );
		}
		finally
		{
			out.close();
			out = null;
		}
	}
	
	/**
	 * Increases the counter's value and returns the next value
	 * @throws IOException If counter cannot be saved
	 */
	public synchronized long next() throws IOException {
		value = value + step;
		
		DataOutputStream out = new DataOutputStream( new FileOutputStream( directory + File.separator + fileName ) );
		try
		{
			out.writeLong( value );
		}
		finally
		{
			out.close();
			out = null;
		}
		
		return value;
	}
}
