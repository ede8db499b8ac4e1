/**
 * Move generator. It walks the dictionary trie with the rack tiles in b, puts them on empty
 * squares (INIT_CAR), steps over board letters, and adds every scored placement to listMove.
 */
public class SCalcul implements SConst
{
    /**
     * A rack tile. The defaults INIT_CAR and INIT_VAL mark an empty slot; INIT_CAR sorts after 'z', so empty slots
     * stay last after sortLit. A val of 0 marks a joker.
     */
    class Jeton
    {
        byte lit = INIT_CAR;
        byte val = INIT_VAL;
    }

    /**
     * Snapshot of depth, levelJck and rack, taken by calculMove before trying a pivot and restored
     * afterwards, so continua() may swap tiles and set joker letters freely.
     */
    class Save
    {
        byte i;
        short levelJck;
        Jeton[] b = new Jeton[8];

        public Save()
        {
            int i;
            for ( i = 0; i < 8; i++ )
            {
                b[i] = new Jeton();
            }
        }
    }

    /**
     * Copy of the pivot entry being tried: start square, direction, and the board letter whose
     * table is loaded at depth 0.
     */
    class Pivot
    {
        byte x;
        byte y;
        byte dir;
        byte car;
    }


    //-------------------------------------------------------------
    LoadDic             dic;
    SSaculet            saculet;

    STabExt             tabExt;
    STabArt             tabArt;
    STabVer             tabVer;
    STabAcces           tabAcces;
    STabPivot           tabPivot;

    SListMove           listMove;



    //----------------------------- FOR calculMove() and continua() -----------------------------
    short[]             level;
    /**
     * Per-depth state indexed by i: level is the index j to return to, levelJck the first entry of
     * that depth's list, pozPivot the next pivot entry, dif how far ahead the next swap partner
     * lies, and state and stop hold joker progress.
     */
    short[]             levelJck;
    short[]             pozPivot;

    byte[]              dif;
    byte[]              state;
    boolean[]           stop;


    /**
     * Slots below i hold the letters matched so far on the trie path; slots from i on are the free
     * tiles.
     */
    Jeton[]             b;
    /**
     * Current depth, equal to the number of rack tiles on the trie path.
     */
    byte                i;

    /**
     * Index of the entry under examination in dic.curLit; steps often set it one below the wanted
     * entry, because each scan increments before decoding.
     */
    short               j;
    Jeton               tmpJeton;

    /**
     * lit, isEndInt and isWord are decod()'s results for j; pozX, pozY is the square reached along
     * a pivot line, incX, incY its step and poz its coordinate along that line.
     */
    byte                lit, pozX, pozY, incX, incY, poz;
    boolean             isEndInt, isWord;

    Save                save;
    Pivot               pivot;

    //------------------------------------------------------------------------------


    public SCalcul( LoadDic dic, SSaculet saculet, STabArt tabArt, STabVer tabVer, STabAcces tabAcces, STabPivot tabPivot, SListMove listMove )
    {
        this.dic = dic;
        this.saculet = saculet;
        this.tabArt = tabArt;
        this.tabVer = tabVer;
        this.tabAcces = tabAcces;
        this.tabPivot = tabPivot;
        this.listMove = listMove;

        level = new short[8];
        levelJck = new short[8];
        pozPivot = new short[8];

        dif = new byte[8];
        state = new byte[8];
        stop = new boolean[8];

        b = new Jeton[8];

        save = new Save();
        pivot = new Pivot();

        int i;
        for ( i = 0; i < 8; i++ )
        {
            b[i] = new Jeton();
        }
    }

    /**
     * Depth-first search over the trie, with all state kept in fields so continua() can carry it
     * on. At each depth, pivot entries are tried first. Once the pivot list reaches its INIT_DIR
     * end, the current node list is scanned for a rack letter, descending on a match and climbing
     * back when the list ends. Returns when depth 0 has no entries left.
     */
    public void calculMove( STabExt tabExt )
    {
        this.tabExt = tabExt;
        
        for ( i = 0; i < PLACA_SIZE; i++ )
        {
            stop[i] = false;
            pozPivot[i] = 0;

            state[i] = 0;
            dif[i] = 1;
            level[i] = 0;
            levelJck[i] = 0;
            
            b[i].lit = this.tabExt.lit[i];
            b[i].val = this.tabExt.val[i];            
        }

        // sortLit(0) orders the whole rack, and j = -1 makes the first scan start at entry 0 of
        // the 'a' table.
        for ( i = 0, j = -1, sortLit(i), dic.loadLit( (byte)'a' ); ; )
        {
            // Each pivot list ends with dir INIT_DIR.
            if ( tabPivot.tab[i][pozPivot[i]].dir != INIT_DIR )
            {
                save.i = i;
                save.levelJck = levelJck[i];
                for ( int k = 0; k < 8; k++ )
                {
                    save.b[k].lit = b[k].lit;
                    save.b[k].val = b[k].val;
                }
                pivot.x = tabPivot.tab[i][pozPivot[i]].x;
                pivot.y = tabPivot.tab[i][pozPivot[i]].y;
                pivot.dir = tabPivot.tab[i][pozPivot[i]].dir;
                pivot.car = tabPivot.tab[i][pozPivot[i]].car;

                // Lay the prefix up to the board letter, pass through the board letters, then keep
                // placing tiles beyond them.
                if ( verificaPanaLaPivot() && salt() )
                {
                    continua();
                }

                // Restoring the snapshot undoes continua()'s changes; setting j to levelJck - 1
                // makes a later letter scan start at the list's first entry.
                levelJck[i] = save.levelJck;
                for ( int k = 0; k < 8; k++ )
                {
                    b[k].lit = save.b[k].lit;
                    b[k].val = save.b[k].val;
                }

                state[i] = 0;
                pozPivot[i]++;
                j = (short)(levelJck[i] - 1);
                dif[i] = 1;
            }
            else
            {
                do
                {
                    j++;
                    decod();
                    if ( b[i].val == JCK_VAL )
                    {
                        trateazaJocker();
                    }

                    // Brings the next larger free tile into slot i while the entry's letter is
                    // above it. Example: free c, e, r against list a, e: at a nothing moves; at e,
                    // c and e swap, dif becomes 2, and e matches.
                    while ( ( lit > b[i].lit ) && ( (i + dif[i]) < PLACA_SIZE ) )
                    {
                        tmpJeton = b[i];
                        b[i] = b[i + dif[i]];          //shiftez paharul!!!
                        b[i + dif[i]] = tmpJeton;
                        dif[i]++;
                    }
                }
                while ( ( lit != b[i].lit ) && ( !isEndInt ) );

                if ( i == 0 )
                {
                    // At depth 0 the chosen first letter's own table becomes curLit, and the
                    // following car and adr reads at j use it.
                    dic.loadLit( b[i].lit );
                }

                if ( ( lit == b[i].lit ) && ( i < PLACA_SIZE ) )
                {
                    if ( dic.curLit.adr[j] != 0 )// the node has further letters
                    {
                        if ( isWord )
                        {
                            calculScor( (byte)(i + 1) );
                        }
                        level[i] = j;
                        i++;
                        // Because adr stores child index plus one, the next j++ lands on the first
                        // child; levelJck keeps that index for the joker.
                        j = (short)( dic.curLit.adr[j] - 1 );
                        levelJck[i] = (short)(j + 1);
                        dif[i] = 1;
                        state[i] = 0;
                        pozPivot[i] = 0;
                    }
                    else
                    {
                        calculScor( (byte)(i + 1) );

                        // Leaf: climb while the list is exhausted and no joker holds the depth.
                        // sortLit reorders the free tiles, and decod restores the parent entry's
                        // flags.
                        for (  ; ; )
                        {
                            if ( ( !isEndInt ) || ( stop[i] ) )
                            {
                                break;
                            }
                            if ( i == 0 )
                            {
                                return;
                            }
                            sortLit( i );
                            i--;
                            j = level[i];
                            decod();
                        }
                    }
                }
                else
                {
                    // No match means the list ended, so climb at least once, and return when depth
                    // 0 is exhausted.
                    for (  ; ; )
                    {
                        if ( i == 0 )
                        {
                            return;
                        }
                        sortLit( i );
                        i--;
                        j = level[i];
                        decod();
                        
                        if ( ( !isEndInt ) || ( stop[i] ) )
                        {                        
                            break;
                        }
                    }
                }
            }
        }
    }
    

    /**
     * Scores placements of the first no_lit rack tiles at every access square listed for that
     * count; the list ends at INIT_DIR, and BOTH tries both directions.
     */
    void calculScor( byte no_lit )
    {
        short i;

        for ( i = 0; tabAcces.tab[no_lit][i].dir != INIT_DIR; i++ )
        {
            if ( tabAcces.tab[no_lit][i].dir == BOTH )
            {
                setWordAcces( ORZ, no_lit, i );
                setWordAcces( VRT, no_lit, i );
            }
            else
            {
                setWordAcces( tabAcces.tab[no_lit][i].dir, no_lit, i );
            }
        }
    }


    /**
     * Continues after a pivot: each tile goes on the square pozX, pozY and must pass the pivot.dir
     * cross-check there, and board letters along the way are crossed by salt(). Returns once
     * backtracking reaches save.i, leaving calculMove to restore the snapshot.
     */
    void continua()
    {
        for ( ; ; )
        {
            do {
                j++;
                decod();
                if ( b[i].val == JCK_VAL )
                {
                    trateazaJocker();
                }

                while ( ( lit > b[i].lit ) && ( (i + dif[i]) < PLACA_SIZE ) )
                {
                    tmpJeton = b[i];
                    b[i] = b[i + dif[i]];          //shiftez paharul!!!
                    b[i + dif[i]] = tmpJeton;

                    dif[i]++;
                }
            }
            while ( ( lit != b[i].lit ) && ( !isEndInt ) );

            if ( ( lit == b[i].lit ) && ( i < PLACA_SIZE ) )
            {
                if ( ( dic.curLit.adr[j] != 0 ) //daca cuvantul mai are sanse 
                        && ( tabVer.isAd( tabVer.tab[pivot.dir][pozX][pozY], b[i].lit ) )
                        && ( poz < 14 ) )
                {
                    // A word is recorded only if the square after this tile is empty, so it does
                    // not run into a board letter.
                    if ( isWord && tabArt.tab[pozX + incX][pozY + incY].car == INIT_CAR )
                    {
                        setWordPivot( (byte)(i + 1) );
                    }

                    // se construieste monturile ...
                    level[i] = j;
                    i++;
                    j = (short)( dic.curLit.adr[j] - 1 );
                    levelJck[i] = (short)(j + 1);
                    dif[i] = 1;
                    state[i] = 0;

                    pozX += incX;
                    pozY += incY;
                    poz++;

                    // skip over letters already on the board
                    if ( tabArt.tab[pozX][pozY].car == INIT_CAR || salt() )
                    {
                        // An empty square takes the next tile; if salt() crossed board letters,
                        // the loop goes on at the empty square beyond them.
                        continue;
                    }
                    else
                    {
                        // salt() failed: undo tiles until a depth still has untried entries or
                        // joker work, or until the pivot's start depth is reached.
                        for (  ; ; )
                        {
                            if ( i == save.i )
                            {
                                return;
                            }
                            sortLit( i );
                            i--;
                            j = level[i];
                            decod();
                            
                            // Step back to this depth's tile square: one square, then over any
                            // board letters salt() crossed.
                            pozX -= incX;
                            pozY -= incY;
                            poz--;

                            for (  ; ( tabArt.tab[pozX][pozY].car != INIT_CAR ) && ( i >= save.i ); ) 
                            {
                                pozX -= incX;
                                pozY -= incY;
                                poz--;
                            }

                            if ( ( !isEndInt ) || ( stop[i] ) )
                            {                        
                                break;
                            }
                        }
                    }
                }
                else
                {
                    // The letter matches but cannot be extended; it still forms a word if the next
                    // square is empty and the cross-check allows the letter.
                    if ( poz == 14 || tabArt.tab[pozX + incX][pozY + incY].car == INIT_CAR )
                    {
                        if ( ( tabVer.isAd( tabVer.tab[pivot.dir][pozX][pozY], b[i].lit ) ) && isWord )
                        {
                            setWordPivot( (byte)(i + 1) );
                        }
                    }

                    for (  ; ; )
                    {
                        if ( ( !isEndInt ) || ( stop[i] ) )
                        {                        
                            break;
                        }
                        if ( i == save.i )
                        {
                            return;
                        }
                        sortLit( i );
                        i--;
                        j = level[i];
                        decod();

                        pozX -= incX;
                        pozY -= incY;
                        poz--;

                        for (  ; ( tabArt.tab[pozX][pozY].car != INIT_CAR ) && ( i >= save.i ); ) 
                        {
                            pozX -= incX;
                            pozY -= incY;
                            poz--;
                        }
                    }
                }
            }
            else
            {
                for (  ; ; )
                {
                    if ( i == save.i )
                    {
                        return;
                    }                    
                    sortLit( i );
                    i--;
                    j = level[i];
                    decod();

                    pozX -= incX;
                    pozY -= incY;
                    poz--;

                    for (  ; ( tabArt.tab[pozX][pozY].car != INIT_CAR ) && ( i >= save.i ); ) 
                    {
                        pozX -= incX;
                        pozY -= incY;
                        poz--;
                    }

                    if ( ( !isEndInt ) || ( stop[i] ) )
                    {                        
                        break;
                    }
                }
            }
        }
    }


    // Decodes the dictionary byte at j: the range of the code tells the letter,
    // whether the branch ends here and whether a word ends here.
    void decod()
    {
        byte car = dic.curLit.car[j];

        // Four code ranges: a stored 40 yields lit 100 that ends both the list and a word, while a
        // stored 70 yields lit 100 that is a word with siblings still to come.
        if ( car < 0 )
        {
            lit = (byte)(-car);
            isEndInt = true;
            isWord = false;
        }
        else
        {
            if ( car < 65 )
            {
                lit = (byte)(car + 60);
                isEndInt = true;
                isWord = true;
            }
            else
            {
                if ( car < 97 )
                {
                    lit = (byte)(car + 30);
                    isEndInt = false;
                    isWord = true;
                }
                else
                {
                    lit = car;
                    isEndInt = false;
                    isWord = false;
                }
            }
        }
    }


    /**
     * Matches the run of board letters from pozX, pozY against the trie, going down one level per
     * letter without changing i. It stops at an empty square, at the board edge or on a mismatch.
     * The local b is the result flag and shadows the rack; true means tiles may follow the run.
     */
    boolean salt()
    {
        boolean b = true;

        do 
        {
            // Scans the current list for the board letter, stopping on a match or on the list's
            // last entry.
            for ( j++, decod(); ( lit != tabArt.tab[pozX][pozY].car ) && ( !isEndInt ); j++, decod() ) ;

            if ( ( lit == tabArt.tab[pozX][pozY].car ) && ( dic.curLit.adr[j] != 0 ) )
            {
                pozX += incX;
                pozY += incY;
                poz++;
                j = (short)( dic.curLit.adr[j] - 1 );
                levelJck[i] = (short)(j + 1);
            }
            else
            {
                b = false;
            }
        }
        while ( ( poz < TABLE_SIZE ) && ( tabArt.tab[pozX][pozY].car != INIT_CAR ) && ( b ) );

        if ( !b )
        {
            if ( isWord )
            {
                // A leaf match still forms a word when at least one tile was placed and the board
                // run ends here.
                if ( ( i != 0 ) 
                        && ( lit == tabArt.tab[pozX][pozY].car ) 
                        && ( poz == 14 || tabArt.tab[pozX + incX][pozY + incY].car == INIT_CAR ) )
                {
                    setWordPivot( i );
                }
            }
        }
        else
        {
            if ( isWord && ( i != 0 ) )
            {
                setWordPivot( i );
            }

            // At the board edge nothing more can be placed, so false ends this branch.
            if ( poz == TABLE_SIZE )
            {
                b = false;
            }
        }
        return b;
    }
    

    /**
     * Checks and scores the first no_lit rack tiles laid from an access square. A NO_SCOR square,
     * or a cross-word square whose letter fails isAd, drops the move. The main word counts only
     * the placed tiles: their val times valL, summed, times the product of valC, plus each cross
     * word's score. Example with no cross words: values 3 and 1 on valL 2 and 1, valC 1 and 3,
     * give (6 + 1) * 3 = 21.
     */
    void setWordAcces( byte dir, byte no_lit, short pozAcces )
    {
        
        SDepunere m;
        byte x, y, k;
        short scor1, scor2;

        m = new SDepunere();

        x = tabAcces.tab[no_lit][pozAcces].x;
        y = tabAcces.tab[no_lit][pozAcces].y;

        m.scor = 0;
        scor1 = 0;
        scor2 = 1;
        for ( k = 0; k < no_lit; k++ )
        {
            if ( tabVer.tab[dir][x][y].scor == STabVer.NO_SCOR )//a fost fals 
            {
                return;
            }
            else
            {                
                if ( tabVer.tab[dir][x][y].scor != INIT_SCOR )
                {
                    if ( !tabVer.isAd( tabVer.tab[dir][x][y], b[k].lit ) )
                    {
                        return;
                    }
                    else
                    {
                        // A cross word scores its stored part plus this tile with its letter
                        // bonus, all multiplied by this square's word bonus.
                        scor1 += (tabVer.tab[dir][x][y].scor + b[k].val * tabArt.tab[x][y].valL) * tabArt.tab[x][y].valC;
                    }
                }
            }
            m.lit[k] = b[k].lit;
            m.val[k] = b[k].val;
            m.scor += b[k].val * tabArt.tab[x][y].valL;
            scor2 *= tabArt.tab[x][y].valC;
            
            if ( dir == ORZ )
            {
                x++;
            }
            else
            {
                y++;
            }
        }
        m.scor = (short)( m.scor * scor2 + scor1 );

        if ( no_lit == PLACA_SIZE )
            m.scor += SCRABBLE_BONUS;
        m.x = tabAcces.tab[no_lit][pozAcces].x;
        m.y = tabAcces.tab[no_lit][pozAcces].y;
        m.dir = dir;
        
        listMove.add( m );
    }

    /**
     * Builds a move from the pivot start. Board letters met before each tile, and those right
     * after the last one, are copied and counted at face value, without square bonuses. Each tile
     * takes the next empty square with its letter bonus. The sum is multiplied by the tiles' word
     * bonuses, and cross-word scores from tabVer entries of 0 or more are added.
     */
    void setWordPivot( byte no_lit )
    {
        SDepunere m;
        byte  x, y, i, k;
        short scor1, scor2;

        m = new SDepunere();

        x = pivot.x;
        y = pivot.y;

        m.scor = 0;
        scor1 = 0;
        scor2 = 1;
        for ( i = 0, k = 0; i < no_lit; i++ )
        {
            for ( ; x + incX < TABLE_SIZE && y + incY < TABLE_SIZE && tabArt.tab[x][y].car != INIT_CAR; x += incX, y += incY )
            {
                m.scor += tabArt.tab[x][y].val;
                m.lit[k] = tabArt.tab[x][y].car;
                m.val[k] = tabArt.tab[x][y].val;
                k++;
            }

            m.scor += b[i].val * tabArt.tab[x][y].valL;
            if ( tabVer.tab[pivot.dir][x][y].scor >= 0 )//'0' inclus, mai micu ca '0' nu mere
            {
                scor1 += (tabVer.tab[pivot.dir][x][y].scor + b[i].val * tabArt.tab[x][y].valL) * tabArt.tab[x][y].valC;
            }
                
            scor2 *= tabArt.tab[x][y].valC;
            x += incX;
            y += incY;
            m.lit[k] = b[i].lit;
            m.val[k] = b[i].val;
            k++;
        }

        for ( ; x < TABLE_SIZE && y < TABLE_SIZE && tabArt.tab[x][y].car != INIT_CAR; x += incX, y += incY )
        {
            m.scor += tabArt.tab[x][y].val;
            m.lit[k] = tabArt.tab[x][y].car;
            m.val[k] = tabArt.tab[x][y].val;
            k++;
        }

        m.scor = (short)( m.scor * scor2 + scor1 );

        m.dir = pivot.dir;
        m.x = pivot.x;
        m.y = pivot.y;
        if ( no_lit == PLACA_SIZE )
            m.scor += SCRABBLE_BONUS;

        listMove.add( m );
    }

    /**
     * Exchange-sorts the rack slots from no_lit on by letter, smallest first; when a depth is
     * left, this undoes the scan's swaps so the next scan sees the free tiles in order.
     */
    void sortLit( byte no_lit )
    {
        byte j, k;
        for ( j = no_lit; j < 6; j++ )
        {
            for ( k = (byte)(j + 1); k < PLACA_SIZE; k++ )
            {
                if ( b[j].lit > b[k].lit )
                {
                    tmpJeton = b[j];
                    b[j] = b[k];
                    b[k] = tmpJeton;
                }
            }
        }
    }

    /**
     * Joker at depth i. State 0 takes the current letter and sets stop, so backtracking stays at
     * this depth. At the list's last letter, state 1 rewinds j to the first child, sets the letter
     * to JCK_CAR (just below 'a') and clears stop. State 2 does nothing.
     */
    void trateazaJocker()
    {
        switch ( state[i] )
        {
            case 0:
                // Taking the scanned letter makes lit equal b[i].lit, so the scan accepts it
                // without swapping; stop keeps backtracking at this depth so the joker tries the
                // next entry.
                b[i].lit = lit;
                stop[i] = true;
                if ( isEndInt )
                {
                    state[i] = 1;
                }
                break;
            case 1:
                j = levelJck[i];
                decod();
                // Because JCK_CAR is below every letter, the swap loop after this call moves the
                // joker out of slot i and brings the next tile in.
                b[i].lit = JCK_CAR;
                state[i] = 2;
                stop[i] = false;
                break;
            default:
                break;
        }
    }

    /**
     * Lays b[0], b[1], ... on empty squares from the pivot start while each passes the
     * cross-check, and returns true only if it then stands on a board letter, which salt() matches
     * next. It also sets the step and poz for the line, and at depth 0 loads the pivot letter's
     * table.
     */
    boolean verificaPanaLaPivot()
    {
        int no_lit = 0;

        pozX = pivot.x;
        pozY = pivot.y;

        if ( pivot.dir == ORZ )//en colonne
        {
            incX = 1;
            incY = 0;
            poz = pozX;
        }
        else
        {
            incX = 0;
            incY = 1;
            poz = pozY;
        }    

        if ( i == 0 )
        {
            dic.loadLit( pivot.car );
        }
        for (  ; ( tabArt.tab[pozX][pozY].car == INIT_CAR )
                    && ( tabVer.isAd( tabVer.tab[pivot.dir][pozX][pozY], b[no_lit].lit ) ); )
        {    
            no_lit++;
            pozX += incX;
            pozY += incY;
            poz++;
        }
        
        if ( tabArt.tab[pozX][pozY].car == INIT_CAR )
        {
            return false;
        }
        else
        {
            return true;
        }
    }

}
