package com.torvalor;

import javax.swing.LookAndFeel;

public class LookAndFeelChecker {

    public static final boolean isLookAndFeelSupported ( String aLookAndFeel ) {
        try {
            Class lookAndFeelClass = Class.forName( aLookAndFeel );
            LookAndFeel lookAndFeel = ((LookAndFeel) lookAndFeelClass.newInstance());
            return lookAndFeel.isSupportedLookAndFeel();
        }
        catch( Exception ex ) {
            return false; 
        }
    }
}
