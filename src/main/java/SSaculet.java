//------------------------------------------------------------------------------------
public class SSaculet implements SConst {
//MEMBRU
    static final byte TYPE_VOCALA = 0;
    static final byte TYPE_CONSOANA = 1;
    static final byte TYPE_JOCKER = 2;
    static final byte TYPE_NOTHING = 3;

   //nrLit = nrVoc + nrCon + nrJock, totalizeaza nr lit curente
   short nrLit;
   short nrVoc;
   short nrCon;
   short nrJock;

   /**
    * Static, so the last init on any bag sets it for all bags.
    */
   static byte tip; //romaniei, engleza.

    /**
     * Entries are indexed by letter - 'a' + 1, so index 0 is JCK_CAR (TYPE_JOCKER in retTypeLit)
     * and 1..26 are 'a'..'z'. Each table needs exactly 27 entries of SStoc(value, count).
     */
    final SStoc [] rom = {new SStoc(0,2),    //LIMBA ROMANEI
                    new SStoc(1,11), new SStoc(9,2), new SStoc(1,5), new SStoc(2,4),
                    new SStoc(1,9), new SStoc(8,2), new SStoc(9,2),new SStoc(10,1),
                    new SStoc(1,10),new SStoc(10,1),new SStoc(0,0), new SStoc(1,4),
                    new SStoc(4,3), new SStoc(1,6), new SStoc(1,5), new SStoc(2,4),
                    new SStoc(0,0), new SStoc(1,7), new SStoc(1,5), new SStoc(1,7),
                    new SStoc(1,6), new SStoc(8,2), new SStoc(0,0), new SStoc(10,1),
                    new SStoc(0,0), new SStoc(10,1)};
    final SStoc [] eng = {
            new SStoc(0,2), //a b c d e f g h i j k l m n o p q r s t u v w x y z
            new SStoc(1,9), new SStoc(3,2), new SStoc(3,2), new SStoc(2,4),
            new SStoc(1,12), new SStoc(4,2), new SStoc(2,3),new SStoc(4,2),
            new SStoc(1,9),new SStoc(8,1),new SStoc(5,1), new SStoc(1,4),
            new SStoc(3,2), new SStoc(1,6), new SStoc(1,8), new SStoc(3,2),
            new SStoc(10,1), new SStoc(1,6), new SStoc(1,4), new SStoc(1,6),
            new SStoc(1,4), new SStoc(4,2), new SStoc(4,2), new SStoc(8,1),
            new SStoc(4,2), new SStoc(10,1)};

    final SStoc [] fra = {
            new SStoc(0,2), //a b c d e f g h i j k l m n o p q r s t u v w x y z
            new SStoc(1,9), new SStoc(3,2), new SStoc(3,2), new SStoc(2,3),
            new SStoc(1,15), new SStoc(4,2), new SStoc(2,2),new SStoc(4,2),
            new SStoc(1,8),new SStoc(8,1), new SStoc(10,1), new SStoc(1,5),
            new SStoc(2,3), new SStoc(1,6), new SStoc(1,6), new SStoc(3,2),
            new SStoc(8,1), new SStoc(1,6), new SStoc(1,6), new SStoc(1,6),
            new SStoc(1,6), new SStoc(4,2), new SStoc(10,1), new SStoc(10,1),
            new SStoc(10,1),new SStoc(10,1)};

    /**
     * Points at one of the tables above, whose counts are decremented in place as letters are
     * drawn.
     */
    SStoc [] cur;

    
//METODE
    public int extrage(STabExt tabExt) {
        // Fills only the empty (INIT_CAR) slots of tabExt, left to right, and returns how many were
        // filled. If the bag runs out, the remaining empty slots stay empty.
        byte nr = 0;
        byte letter;
        for (int i1 = 0; i1 < PLACA_SIZE; i1++) {
            if (tabExt.lit[i1] == INIT_CAR) {
                letter = outRandLit();
                if (letter == -1)
                    break;
                else {
                    tabExt.lit[i1] = letter;
                    tabExt.val[i1] = valueLit(tabExt.lit[i1]);
                    nr++;
                }
            }
        }
        return nr;
    }
    //------------------------------------------------------------------------------------
    public void init(byte tipDic) {   //initializeza saculetul conf limbii
        // Codes 0 and 1 both select eng. Any other code leaves cur as it was; on a new bag that is
        // null and the loop below throws.
        nrJock = nrCon = nrVoc = nrLit = 0;
        tip = tipDic;
        switch(tip) {
            case 0: { //eng
                cur = eng;
            break;
            }
            case 1: { //eng
                cur = eng;
            break;
            }
            case 2: { //fra
                cur = fra;
            break;
            }
            case 3: { //rom
                cur = rom;
            break;
            }
        }
        // Totals are summed from the counts currently in cur, so calling init again on a bag
        // already drawn from does not refill it.
        for(byte i1 = 0; i1 <= ALFABET; i1++) {
            nrLit += cur[i1].nrLit;
            switch(retTypeLit((byte)(i1 + JCK_CAR))) {
                case TYPE_VOCALA: {
                    nrVoc += cur[i1].nrLit;
                break;
                }
                case TYPE_CONSOANA: {
                    nrCon += cur[i1].nrLit;
                break;
                }
                case TYPE_JOCKER: {
                    nrJock += cur[i1].nrLit;
                break;
                }
            }
        }
    }

    //----------------------------------------------------------------------------------
    public void insLit(byte l) {
        // l must be in JCK_CAR..0x7A; any other code indexes outside cur.
        switch(retTypeLit(l)) {
            case TYPE_VOCALA: {
                nrVoc ++;
            break;
            }
            case TYPE_CONSOANA: {
                nrCon ++;
            break;
            }
            case TYPE_JOCKER: {
                nrJock ++;
            break;
            }
        }
        cur[l-'a'+1].nrLit++;
        nrLit++;
    }
    //------------------------------------------------------------------------------------
    public boolean outLit(byte l) {
        // Returns false and changes nothing when none of that letter is left.
        if ((cur[l-'a'+1].nrLit > 0 )) {
           cur[l-'a'+1].nrLit--;
           nrLit--;
           switch(retTypeLit(l)) {
                case TYPE_VOCALA: {
                    nrVoc --;
                break;
                }
                case TYPE_CONSOANA: {
                    nrCon --;
                break;
                }
                case TYPE_JOCKER: {
                    nrJock --;
                break;
                }
            }
           return true;
       }
       return false;
    }
    //----------------------------------------------------------------------------------
    public byte outRandLit() {
        //returneaza o litera random
        if (nrLit == 0)
            return -1;

        // ri is truncated to 0..nrLit-1, and the loop walks cumulative counts until they pass ri.
        // With counts 2, 9, 2, ... a ri of 0..1 gives index 0 and a ri of 2..10 gives index 1.
        // With one tile left, ri is 0 and that tile is taken.
        short ri = (short) ((Math.random() * nrLit));
        short cumul = 0;
        byte lit = -1;
        do {
            lit++;
            cumul += cur[lit].nrLit;
        } while (cumul <= ri);
        cur[lit].nrLit--;
        nrLit--;
        // Turns the table index back into a letter code: 0 becomes JCK_CAR and 1 becomes 'a'.
        byte ret = (byte)(lit + JCK_CAR);
        switch(retTypeLit(ret)) {
            case TYPE_VOCALA: {
                nrVoc --;
            break;
            }
            case TYPE_CONSOANA: {
                nrCon --;
            break;
            }
            case TYPE_JOCKER: {
                nrJock --;
            break;
            }
        }
        return ret;
    }
    //-------------------------------------------------------------------------------
    public static byte retTypeLit(byte litera) {
        if ((litera == 'a') || (litera == 'e') || (litera == 'i') || (litera == 'o') || (litera == 'u'))
            return TYPE_VOCALA;
        if (litera == JCK_CAR)
            return TYPE_JOCKER;
        if (litera == INIT_CAR)
            return TYPE_NOTHING;
        return TYPE_CONSOANA;
    }
    //-------------------------------------------------------------------------------
    public byte valueLit(byte litera) {
       // Codes outside JCK_CAR..0x7A, such as INIT_CAR, give -1.
       if ((litera >= JCK_CAR) && (litera <= 0x7A))
            return cur[litera-'a'+1].valueLit;
        return -1;
    }
    //------------------------------------------------------------------------------------------
    class SStoc {
        byte valueLit;  //valoarea literei
        byte nrLit;     //nr de litere ramase
        //--------------------------------------------------------------------------------------
        public SStoc(int v,int nr) {
            // Both values are cast to byte, so counts and values must stay within -128..127.
            this.valueLit = (byte) v;
            this.nrLit = (byte) nr;
        }
    } //SStoc
    //-----------------------------------

 } //eof
