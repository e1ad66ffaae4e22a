package com.torvalor;

import java.io.IOException;
import java.util.Locale;

public class LocaleManager 
{
	// Encoded string table, decoded when the class is loaded
	private static String[] table = {
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars(""))
	};
	public static final String[] tags = {
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")),
		decryptString(xorChars(""))
	};
	
	/**
	 * Returns the locale at the given index in the table
	 * @param index position of the locale in the table
	 * @return the matching locale, or Locale.US for an unknown index
	 */
    public static final Locale localeAt( int index ) 
    {
        switch ( index ) 
        {
    		case 0:
    			return new Locale( table[126], table[120] );
    		case 1:
    			return new Locale( table[50], table[104] );
    		case 2:
    			return new Locale( table[2], table[128] );
    		case 3:
    			return new Locale( table[83], table[93] );
    		case 4:
    			return new Locale( table[59], table[23] );
    		case 5:
    			return new Locale( table[50], table[96] );
    		case 6:
    			return new Locale( table[39], table[117] );
    		case 7:
    			return new Locale( table[22], table[55] );
    		case 8:
    			return new Locale( table[2], table[16] );
    		case 9:
    			return new Locale( table[89], table[79] );
    		case 10:
    			return new Locale( table[14], table[119] );
    		case 11:
    			return new Locale( table[83], table[75] );
    		case 12:
    			return new Locale( table[2], table[21] );
    		case 13:
    			return new Locale( table[36], table[82] );
    		case 14:
    			return new Locale( table[2], table[74] );
    		case 15:
    			return new Locale( table[2], table[123] );
    		case 16:
    			return new Locale( table[17], table[112] );
    		case 17:
    			return new Locale( table[85], table[124] );
    		case 18:
    			return new Locale( table[125], table[122] );
    		case 19:
    			return new Locale( table[2], table[62] );
    		case 20:
    			return new Locale( table[2], table[57] );
    		case 21:
    			return new Locale( table[50], table[41] );
    		case 22:
    			return new Locale( table[2], table[18] );
    		case 23:
    			return new Locale( table[69], table[108] );
    		case 24:
    			return new Locale( table[115], table[54] );
    		case 25:
    			return new Locale( table[22], table[10] );
    		case 26:
    			return new Locale( table[59], table[30] );
    		case 27:
    			return new Locale( table[86], table[91] );
    		case 28:
    			return new Locale( table[2], table[113] );
    		case 29:
    			return new Locale( table[2], table[98] );
    		case 30:
    			return new Locale( table[36], table[105] );
    		case 31:
    			return new Locale( table[32], table[101] );
    		case 32:
    			return new Locale( table[121], table[61] );
    		case 33:
    			return new Locale( table[83], table[15] );
    		case 34:
    			return new Locale( table[50], table[87] );
    		case 35:
    			return new Locale( table[83], table[110] );
    		case 36:
    			return new Locale( table[60], table[9] );
    		case 37:
    			return new Locale( table[100], table[81] );
    		case 38:
    			return new Locale( table[64], table[29] );
    		case 39:
    			return new Locale( table[50], table[127] );
    		case 40:
    			return new Locale( table[50], table[48] );
    		case 41:
    			return new Locale( table[33], table[67] );
    		case 42:
    			return new Locale( table[50], table[116] );
    		case 43:
    			return new Locale( table[50], table[97] );
    		case 44:
    			return new Locale( table[66], table[63] );
    		case 45:
    			return new Locale( table[59], table[58] );
    		case 46:
    			return new Locale( table[42], table[35] );
    		case 47:
    			return new Locale( table[2], table[46] );
    		case 48:
    			return new Locale( table[50], table[31] );
    		case 49:
    			return new Locale( table[37], table[45] );
    		case 50:
    			return new Locale( table[83], table[118] );
    		case 51:
    			return new Locale( table[2], table[25] );
    		case 52:
    			return new Locale( table[47], table[13] );
    		case 53:
    			return new Locale( table[50], table[71] );
    		case 54:
    			return new Locale( table[2], table[49] );
    		case 55:
    			return new Locale( table[2], table[51] );
    		case 56:
    			return new Locale( table[2], table[11] );
    		case 57:
    			return new Locale( table[107], table[73] );
    		case 58:
    			return new Locale( table[89], table[52] );
    		case 59:
    			return new Locale( table[2], table[20] );
    		case 60:
    			return new Locale( table[50], table[44] );
    		case 61:
    			return new Locale( table[94], table[77] );
    		case 62:
    			return new Locale( table[114], table[12] );
    		case 63:
    			return new Locale( table[50], table[28] );
    		case 64:
    			return new Locale( table[40], table[99] );
    		case 65:
    			return new Locale( table[53], table[76] );
    		case 66:
    			return new Locale( table[83], table[70] );
    		case 67:
    			return new Locale( table[34], table[43] );
    		case 68:
    			return new Locale( table[2], table[1] );
    		case 69:
    			return new Locale( table[50], table[90] );
    		case 70:
    			return new Locale( table[27], table[106] );
    		case 71:
    			return new Locale( table[59], table[88] );
    		case 72:
    			return new Locale( table[50], table[72] );
    		case 73:
    			return new Locale( table[36], table[19] );
    		case 74:
    			return new Locale( table[78], table[103] );
    		case 75:
    			return new Locale( table[50], table[68] );
    		case 76:
    			return new Locale( table[109], table[84] );
    		case 77:
    			return new Locale( table[111], table[24] );
    		case 78:
    			return new Locale( table[50], table[102] );
    		case 79:
    			return new Locale( table[83], table[26] );
    		case 80:
    			return new Locale( table[83], table[95] );
    		case 81:
    			return new Locale( table[2], table[38] );
    		case 82:
    			return new Locale( table[2], table[56] );
    		case 83:
    			return new Locale( table[50], table[65] );
    		case 84:
    			return new Locale( table[80], table[92] );
    		default:
    			return Locale.US;
    	}
    }	
    
	/**
	 * Loads the locale stored in the settings file
	 * @return the stored locale, or Locale.ENGLISH if the stored tag is not recognised
	 * @throws IOException
	 */
    public static final Locale loadLocale() throws IOException 
    {    	
    	SettingsReader settings = new SettingsReader();
    	settings.load( table[7] );
    	String localeTag = settings.getProperty( table[8] );
    	Locale currentLocale;
    	
		if ( localeTag.equals( table[3] ) )
			currentLocale = Locale.ENGLISH;
		else if ( localeTag.equals( table[6] ) )
			currentLocale = Locale.FRENCH;
		else if ( localeTag.equals( table[5] ) )
			currentLocale = Locale.GERMAN;
		else if ( localeTag.equals( table[4] ) )
			currentLocale = Locale.ITALIAN;
		else if ( localeTag.equals( table[0] ) )
			currentLocale = new Locale( table[2], table[1] );
		else
			currentLocale = Locale.ENGLISH;
		
		return currentLocale;
    }    

	private static String decryptString(char[] strChars) {
		for (int index = 0; index < strChars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 0x40;
					break;
				case 1:
					key = 0x19;
					break;
				case 2:
					key = 0x4b;
					break;
				case 3:
					key = 0x13;
					break;
				default:
					key = 0x5a;
					break;
			}
			strChars[index] ^= key;
		}

		return new String(strChars).intern();
	}

	private static char[] xorChars(String str) {
		char[] chArr = str.toCharArray();
		if (chArr.length < 2) {
			if (chArr.length != 0)
				chArr[0] ^= 0x5A;
		}

		return chArr;
	}
}
