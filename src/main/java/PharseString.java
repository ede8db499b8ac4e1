/**
 * Tokenizes a copy of a string with one cursor, pozStr, which every next* call moves forward. Each
 * call skips characters outside its class, then collects the run that follows: ASCII digits,
 * non-blank characters or ASCII letters. Once the input is used up they return an empty string,
 * and remainingString() reads what is left without moving the cursor.
 */
public class PharseString
{
    static final byte CHAR_SPACE = 32;
    static final byte CHAR_TAB = 9;

    int pozStr;
    int length ;
    String str;

    public PharseString( String str )
    {
        // A null input becomes an empty string, so length is 0 and every call returns empty.
        if ( str != null )
        {
            this.str = new String( str );
        }
        else
        {
            this.str = new String();
        }
        pozStr = 0;
        length = this.str.length();
    }

    public static boolean isDigit( char c )
    {
        if ( (c >= '0') && (c <= '9') )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static boolean isLetter( char c )
    {
        if ( ((c >= 'a') && ( c <= 'z' )) ||
             ((c >= 'A') && ( c <= 'Z' )) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static boolean isLetterLower( char c )
    {   
        if ( (c >= 'a') && ( c <= 'z' ) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }
   
    public static boolean isLetterUpper( char c )
    {   
        if ( (c >= 'A') && ( c <= 'Z' ) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }
   
    public static boolean isWhiteSpace( char c )
    {   
        // Only space and tab count, so newlines stay inside substrings.
        if ( c == CHAR_SPACE || c == CHAR_TAB )
        {
            return true;
        }
        else
        {
            return false;
        }
    }
   
    public String nextNumber()
    {
        String tmpString = new String();
        
        // Example: on "ab12c34" the first call skips "ab" and returns "12", leaving pozStr at 4;
        // the next call returns "34". A minus sign is skipped, so "-5" gives "5".
        while ( pozStr < length && !isDigit( str.charAt( pozStr ) ) )
    	{
            pozStr++;
        }
        while ( pozStr < length && isDigit( str.charAt( pozStr ) ) )
        {
            tmpString = new StringBuffer( tmpString ).append( str.charAt( pozStr ) ).toString();
    	    pozStr++;
        }
        return tmpString;
    }
   
    public String nextSubString()
    {
        String tmpString = new String();
        
        // On "  x y" successive calls return "x", then "y", then an empty string.
        while ( pozStr < length && isWhiteSpace( str.charAt( pozStr ) ) )
        {
            pozStr++;
        }
        while ( pozStr < length && !isWhiteSpace( str.charAt( pozStr ) ) )
        {
            tmpString = new StringBuffer( tmpString ).append( str.charAt( pozStr ) ).toString();
    	    pozStr++;
        }
        return tmpString;
    }
   
     public String nextWord()
     {
        String tmpString = new String();
        
        // Digits and punctuation split words: "re-do2x" yields "re", "do", then "x".
        while ( pozStr < length && !isLetter( str.charAt( pozStr ) ) )
        {
            pozStr++;
        }
        while ( pozStr < length && isLetter( str.charAt( pozStr ) ) )
        {
            tmpString = new StringBuffer( tmpString ).append( str.charAt( pozStr ) ).toString();
    	    pozStr++;
        }
        return tmpString;
    }
   

    public int pozition()
    {
        return pozStr;
    }

    public String remainingString()
    {
        String tmpString = new String();
        
        if ( pozStr < length )
        {
            tmpString = str.substring( pozStr );
        }
        return tmpString;
    }
}
