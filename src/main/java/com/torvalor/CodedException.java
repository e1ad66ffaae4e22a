/*
 * Carries an error message together with an integer code that callers read through getCode.
 */
package com.torvalor;

/** An exception carrying a numeric code, -1 when none is given. */
public class CodedException extends Exception
{
    //-----------------------------------------------------------
    private int code;
    public CodedException (String message)
    {
        super (message);
        // -1 marks an exception raised without a code, unlike the two-argument form.
        code = -1;
    }

    //-----------------------------------------------------------
    public CodedException (int code, String message)
    {
        super (message);
        this.code = code;
    }

    //-----------------------------------------------------------
    public int getCode() { return code;}
    //-----------------------------------------------------------
}
//***********************************************************
