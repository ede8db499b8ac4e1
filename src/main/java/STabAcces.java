/**
 * Builds, for each word length 2..7, a list of board cells where a word could start and in which
 * direction. act scans tabArt for placed letters and calls actPoz for each neighbouring cell.
 * actPoz walks forward to count the free cells ahead and then backward to add earlier start cells.
 * Each position is added once per length through verPoz, which marks a position reached in both
 * directions as BOTH. tab[lng] holds the entries and level[lng] counts them. act does not clear
 * the lists, which is done by init. On an empty board, act seeds start cells running through the
 * centre.
 */
class STabAcces implements SConst {
//MEMBRI
    class Acces {
        byte x, y;
        byte dir; //0 orizontala, 1 verticala, 2 ambele, -1 nothing;
    }
    /**
     * Each length row can hold one entry for every board cell.
     */
    static final short MAX_ACCES = (TABLE_SIZE*TABLE_SIZE);
    Acces [][] tab; //{lng, acces}
    STabArt tabArt;
    STabVer tabVer;
    short [] level; //nr de accese pe fiecare lungime
//METODE
    //------------------------------------------------------------------------------------
      public STabAcces(STabArt ta,STabVer tv) {
        tabArt = ta;
        tabVer = tv;
        // Rows 0 and 1 are never allocated or used.
        level = new short[8];
        tab = new Acces [8][MAX_ACCES];
        for (int lng = 2; lng < 8; lng++) {
            for (int i1 = 0; i1 < MAX_ACCES; i1++)
                tab[lng][i1] = new Acces();
        }
        init();
      }
    //------------------------------------------------------------------------------------
    public void act() {
        //actualizeaza pozitiile accesibile in jurul literelor de pe tabla
        boolean gol = true;
        for (byte y = 0; y < TABLE_SIZE; y++)
            for (byte x = 0; x < TABLE_SIZE; x++) {
                if (tabArt.tab[y][x].car != INIT_CAR) {
                    // actPoz reads tabArt.tab[x][y] and act names the first index y, so it passes (y, x).
                    actPoz(y,(byte)(x-1),ORZ);
                    actPoz(y,(byte)(x+1),ORZ);
                    actPoz((byte) (y-1),x,VRT);
                    actPoz((byte) (y+1),x,VRT);
                    gol = false;
                }
            }
        //tabla goala: accesele trec prin centru
        if (gol == true) {
            for (byte lng = 2; lng < 8; lng ++) {
                for (byte x1 = 0; x1 < lng; x1++) {
                    // For length lng, this stores lng horizontal starts on row 7 at 7, 6, ... and
                    // after them lng vertical starts, so each word covers the centre. For lng = 3,
                    // indices 0..2 get x = 7, 6, 5 and indices 3..5 get y = 7, 6, 5. level stays 0
                    // here, and the list ends at the first entry still set to INIT_DIR.
                    tab[lng][x1].x = (byte)(7 - x1);
                    tab[lng][x1].y = 7;
                    tab[lng][x1].dir = ORZ;
                    tab[lng][lng+x1].x = 7;
                    tab[lng][lng+x1].y = (byte)(7-x1);
                    tab[lng][lng+x1].dir = VRT;
                }
            }
        }

    }
    //------------------------------------------------------------------------------------
    void actPoz(byte x,byte y,byte dir) {
        // ORZ steps the first index and any other dir steps the second.
        byte dx = 0,dy = 0;
        if (dir == ORZ)
            dx = 1;
        else
            dy = 1;

        byte x1, y1;
        byte lng = 0;
        byte back = 0;
        //existenta pozitiei
        if ((x == -1) || (y == -1) || (x == TABLE_SIZE) || (y == TABLE_SIZE) || (tabVer.tab[dir][x][y].scor == STabVer.NO_SCOR) || (tabArt.tab[x][y].car != INIT_CAR))
            return;
        //verif pozitia sa nu acceseze in dir data o pozitie ilegala
        if (((x+dx) < TABLE_SIZE) && ((y+dy) < TABLE_SIZE)) {
            // A start cell directly next to a letter along dir is skipped, because a word starting
            // there would merge with that letter.
            if (tabArt.tab[x+dx][y+dy].car != INIT_CAR)
                return;
        }
        if (((x-dx) > -1) && ((y-dy) > -1)) {
            if (tabArt.tab[x-dx][y-dy].car != INIT_CAR)
                return;
        }
        x1 = x;
        y1 = y;
        //determina baza
        while ((lng < MAX_LNG_CUV) && (x1 < TABLE_SIZE) && (y1 < TABLE_SIZE) && (tabVer.tab[dir][x1][y1].scor != STabVer.NO_SCOR) && (((x1+dx) == TABLE_SIZE) || ((y1+dy) == TABLE_SIZE) || (tabArt.tab[x1+dx][y1+dy].car == INIT_CAR))) {
            // lng counts the free cells from (x,y) onward, stopping at the first cell that has a
            // letter after it. Each step after the first records (x,y) as a start for length
            // lng+1.
            if ((lng > 0) && (verPoz(x,y,(byte)(lng+1),dir))) {
                tab[lng+1][level[lng+1]].x = x;
                tab[lng+1][level[lng+1]].y = y;
                tab[lng+1][level[lng+1]].dir = dir;
                level[lng+1]++;
            }
            x1 += dx;
            y1 += dy;
            lng++;
        }

        //determina fiecare pozitie
        byte x0 = x;
        byte y0 = y;
        // The walk steps back from (x,y) while the cell before is free. At each step past the
        // first, (x0,y0) is recorded for lengths back+1 up to lng+back. With lng = 3 and back = 1,
        // those are lengths 2, 3 and 4.
        while ((back < MAX_LNG_CUV) && (x0 >= 0) && (y0 >= 0) && (tabVer.tab[dir][x0][y0].scor != STabVer.NO_SCOR) && (((x0-dx) == -1) || ((y0-dy) == -1) || (tabArt.tab[x0-dx][y0-dy].car == INIT_CAR))) {
            if (back > 0) {
                for(byte i2 = (byte)(back+1); i2 < lng+back+1; i2++) {
                    if (verPoz(x0,y0,i2,dir)) {
                        tab[i2][level[i2]].x = x0;
                        tab[i2][level[i2]].y = y0;
                        tab[i2][level[i2]].dir = dir;
                        level[i2]++;
                    }
                }
            }
            x0 -= dx;
            y0 -= dy;
            back++;
            // Shrinking lng once lng+back passes MAX_LNG_CUV caps the longest length recorded on
            // the next step.
            if (lng+back > MAX_LNG_CUV)
                lng--;
        }

    }
    //------------------------------------------------------------------------------------
    public void init() {
        // Setting every slot to INIT_DIR marks it free. verPoz stops its scan at the first free
        // slot, so entries must stay packed from index 0.
        for(int i1 = 2; i1 < 8; i1++)
            for(int i2 = 0; i2 < MAX_ACCES; i2++)
                tab[i1][i2].dir = INIT_DIR;
        //level
        for(int i1 = 2; i1 < 8; i1++)
            level[i1] = 0;
    }
    //------------------------------------------------------------------------------------
    boolean verPoz(byte x,byte y,byte lng,byte dir) {  //caut pozitia x, y, dir in tab
        // Scans tab[lng] linearly up to the first free slot, looking for x,y. It returns true only
        // when the position is new, and the caller then writes it at level[lng], which must equal
        // that first free slot.
        short i1 = 0;
        while ((tab[lng][i1].dir != INIT_DIR) && ((tab[lng][i1].x != x) || (tab[lng][i1].y != y)))
            i1++;
        if (tab[lng][i1].dir != INIT_DIR) {
            if (tab[lng][i1].dir != dir)
                tab[lng][i1].dir = BOTH;   //accesibil pt cuv se 90grade
            return false;
        }
        return true;
    }
    //------------------------------------------------------------------------------------
      
}
