package com.torvalor;

import javax.swing.LookAndFeel;

public class LookAndFeelChecker {

    public static final boolean isLookAndFeelSupported ( String aLookAndFeel ) {
        try {
            Class lookAndFeelClass = Class.forName( aLookAndFeel );
            return ((LookAndFeel) lookAndFeelClass.newInstance()).isSupportedLookAndFeel();
        }
        catch( Exception ex ) {
            return false; 
        }
    }
}
