/*
 * A rack drawn as one framing cell with PLACA_SIZE child tiles in a row. setLayout stores the
 * STabExt and the tile geometry. initS then builds the child tiles from the frame's own position
 * and fonts, so the frame's bounds and fonts must be set before it. set copies the current letters
 * and values from tabExt into the tiles. paint draws the frame and then the tiles, and piesaLa
 * finds the tile under a point.
 */
import java.awt.Graphics;
import java.awt.Point;

//------------------------------------------------------------------------------------
class SSuport extends SPiatra {
//MEMBRI
    SPiatra [] piese;
    STabExt tabExt;
    short piatraSizeX , piatraSizeY;
    short border;
    short space;
//METODE
     public Point have(SPiatra p) {
        //daca are piesa data intoarce pozitia (i,0) altfel null
        for (int i = 0; i < SConst.PLACA_SIZE; i++)
            if (piese[i] == p)
                return new Point(i,0);
        return null;
    }
    //------------------------------------------------------------------------------------
    public void initS() {
        piese = new SPiatra[SConst.PLACA_SIZE];
        // The first tile is inset by border, and each next one moves right by piatraSizeX + space.
        // With x = 10, border = 3, a size of 20 and space 2, the tiles start at 13, 35 and 57.
        int pdx = x + border, pdy = y + border;
        for (int i1 = 0; i1 < SConst.PLACA_SIZE; i1++) {
            piese[i1] = new SPiatra();
            piese[i1].setBounds(pdx,pdy,piatraSizeX,piatraSizeY);
            // init resets the content but not culBackground, which the next line sets so that
            // empty slots show CULOARE_CARTON.
            piese[i1].init();
            piese[i1].culBackground = SConst.CULOARE_CARTON;
            piese[i1].setFonts(fontLitera,fontIndice,fontCarton);
            pdx += piatraSizeX + space;
        }
    }
    //------------------------------------------------------------------------------------
    public void paint(Graphics g) {
        // The frame is painted first so that the tiles are drawn over it.
        super.paint(g);
        shortPaint(g);
    }
    //------------------------------------------------------------------------------------
    public SPiatra piesaLa(int x1,int y1) {
        for (int i1 = 0; i1 < SConst.PLACA_SIZE; i1++) {
            // Slots are scanned from index 0, so when space is 0 a point on a shared edge goes to
            // the left tile.
            if (piese[i1].pointInside(x1,y1) == true)
                return piese[i1];
        }
        return null;
    }
    //------------------------------------------------------------------------------------
    void set() {
        for (int i1 = 0; i1 < SConst.PLACA_SIZE; i1++) {
            if (tabExt.lit[i1] != SConst.INIT_CAR) {
                piese[i1].state = SConst.STATE_PLIN;
                piese[i1].litera = tabExt.lit[i1];
                piese[i1].selectable = SConst.YES;
                piese[i1].value = tabExt.val[i1];
            } else {
                // An empty slot returns to STATE_GOL with selectable NO, so it cannot be picked
                // until set fills it.
                piese[i1].init();
            }
        }
    }
    //------------------------------------------------------------------------------------
    public void setLayout(STabExt tabExt,short piatraSizeX,short piatraSizeY,short border,short space) {
        this.tabExt = tabExt;
        this.piatraSizeX = piatraSizeX;
        this.piatraSizeY = piatraSizeY;
        this.border = border;
        this.space = space;
     }
    //------------------------------------------------------------------------------------
    public void shortPaint(Graphics g) {
        for (int i1 = 0; i1 < SConst.PLACA_SIZE; i1++)
            piese[i1].paint(g);
    }
    //------------------------------------------------------------------------------------
}
