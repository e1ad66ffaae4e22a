package com.torvalor;

import javax.swing.LookAndFeel;

public class LookAndFeelChecker {

    public static final boolean isLookAndFeelSupported ( String className ) {
        try {
            Class lookAndFeelClass = Class.forName( className );
            return ((LookAndFeel) lookAndFeelClass.newInstance()).isSupportedLookAndFeel();
        }
        catch( Exception ex ) {
            return false; 
        }
    }
}
