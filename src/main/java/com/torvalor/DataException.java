package com.torvalor;

//-----------------------------------------------------------
/**
 * A checked exception raised by data operations.
 */
 public class DataException extends Exception
 {
    //-----------------------------------------------------------
    public DataException (String message) { super (message);}
 }
