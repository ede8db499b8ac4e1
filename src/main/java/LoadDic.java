/*
 * Reads a packed dictionary from a URL into a coded byte array and a parallel short array for each
 * letter. open() must run first, because it sets the shared stream. load() then reads the
 * per-letter lengths from a fixed header, followed by each letter's bytes and big-endian
 * addresses, and appends one dot per letter to the TextArea.
 */
import java.awt.TextArea;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class LoadDic implements SConst
{
    class sHeader
    {
        short[] lng = new short[ALFABET];
    }

    /**
     * One letter's table: adr[i] is entry i's child index plus one, with 0 meaning no children, as
     * SCalcul reads it.
     */
    class sLitera
    {
        byte[]  car;
        short[] adr;
    }

    static final int DIC_HEADER_LNG = 156;

    URLConnection   conexiune;
    InputStream     handler;
    TextArea        display;

    sHeader         header = new sHeader();

    sLitera[]       dic = new sLitera[ALFABET];
    sLitera         curLit = new sLitera();


    public LoadDic( TextArea display )
    {
        this.display = display ;
    }

    /**
     * Loops because one read may return fewer bytes than asked. A read that returns 0 or -1 leaves
     * the running total unchanged, so it throws.
     */
    void blocRead( byte[] buf, int lng ) throws IOException
    {
        int bytesRead = 0 ;
        int bytesReadTotal = 0 ;
        int remainingBytes = lng ;
        do
        {
            try
            {
                bytesRead += handler.read( buf, bytesReadTotal, remainingBytes ) ;
            }
            catch ( IOException ioex )
            {
                throw new IOException( "" ) ;
            }
            if ( bytesRead <= bytesReadTotal )
            {
                throw new IOException( "" ) ;
            }
            else
            {
                bytesReadTotal = bytesRead ;
                remainingBytes = lng - bytesReadTotal ;
            }        
        }
        while ( bytesReadTotal != lng ) ;
    }


    public void close()
    { 
        // Close failures are ignored.
        try
        {
            if ( handler != null )
            {
                handler.close();
            }
        }
        catch ( IOException ioex )
        {
        }
    }

    public int load()
    {
        int i;

        // Scratch buffer for the header and for each letter's address bytes; loadLit later
        // replaces curLit with one of dic's tables.
        curLit.car = new byte[65534];

        try
        {        
            //----------------------------------------------------
            blocRead( curLit.car, DIC_HEADER_LNG );

            for ( byte k = 0; k < ALFABET; k++ )
            {
                // Reads a big-endian short at offset 6k+4: for k = 2 that is bytes 16 and 17, and
                // bytes 0x01, 0x2C give 300.
                header.lng[k] = (short)((curLit.car[( k << 2 ) + (k << 1 ) + 4] << 8) | (curLit.car[( k << 2 ) + (k << 1 ) + 5] & 0xFF)  );
            }

            //----------------------------------------------------
            for ( byte k = 0; k < ALFABET; k++ )
            {
 display.append( "." );
                //----------------------------------------------------
                dic[k] = new sLitera();

                dic[k].car = new byte[header.lng[k]];
                dic[k].adr = new short[header.lng[k]];

                blocRead( dic[k].car, header.lng[k] );

                // Two address bytes per entry follow the letter bytes.
                blocRead( curLit.car, header.lng[k] << 1 );

                for ( i = 0; i < header.lng[k]; i++ )
                {
                    dic[k].adr[i] = (short)((curLit.car[( i << 1 ) + 0] << 8) | (curLit.car[( i << 1 ) + 1] & 0xFF)  );
                }
            }
            handler.close();

            return 0;
        }
        catch ( IOException ioex )
        {
            // The stream is closed above only on the success path.
            return (-1) ;
        }
    }
    

    public void loadLit( byte lit )
    {
        // The index is lit - 'a'; any other value leaves curLit unchanged.
        if ( ( lit >= 'a' ) && ( lit <= 'z' ) )
        {
            curLit = dic[ lit - 'a' ];
        }
    }    

    /**
     * Returns 0 when the stream is open, -2 for a malformed URL and -1 for any other I/O failure.
     */
    public int open( String codeBase )
    {
        try
        {
            //----------------------------------------------------
            conexiune = new URL( codeBase ).openConnection() ;
            conexiune.connect() ;
            handler = conexiune.getInputStream() ;
            return 0;
        }
        catch (MalformedURLException muex)
        {
            return (-2) ;
        }
        catch ( IOException ioex )
        {            
            //----------------------------------------------------
            return (-1) ;
        }
    }
}
