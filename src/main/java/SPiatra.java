/*
 * A rectangular board or rack cell that holds a letter code, its value, a display state, colours
 * and fonts. paint picks one of three looks from state: a filled tile with the uppercase letter
 * and its value, a raised button, or a plain background rectangle. Any other state draws nothing.
 * copyValue and duplicate copy the cell's content, and pointInside hit-tests it. paint takes its
 * letter and value fonts from setFonts.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

//------------------------------------------------------------------------------------------
class SPiatra {

    public int x , y;              //pozitia
    public int dx, dy;             //dimensiunea

    Color   culFond,         //culoarea de fond
            culPen,          //culoarea desenarii caracterului
            culBackground;

    byte value;             //valoarea
    byte litera;            //caracterul
    byte state;             //starea
    byte selectable;        //daca poate fi aleasa
    //fonturile standard
    Font fontLitera;
    Font fontIndice;
    Font fontCarton;
    //------------------------------------------------------------------------------------
    public SPiatra() {
        init();
        // init does not touch culBackground, so it is set only here, and a background set later by
        // the owner survives later init calls.
        culBackground = SConst.CULOARE_NOTHING;
    }
    //------------------------------------------------------------------------------------
    public void copyValue(SPiatra p) {
        culFond = p.culFond;
        culPen = p.culPen;

        value = p.value;
        litera = p.litera;
        state = p.state;
        selectable = p.selectable;

        fontLitera = p.fontLitera;
        fontIndice = p.fontIndice;
    }
    //------------------------------------------------------------------------------------
    public void drawButon(Graphics g,int x,int y,int dx,int dy,int delta1, boolean ridicata) {
        int i1;
        // Draws delta1 nested 3D outlines, each one pixel inside the last, then fills what is
        // left. With dx = 40 and delta1 = 1, the outline is 39 wide at x and the fill is 38 wide
        // at x+1.
        for (i1 = 0; i1 < delta1; i1++)
            g.draw3DRect(x + i1, y + i1, dx - (i1 << 1)-1, dy - (i1 << 1)-1, ridicata);
        g.fill3DRect(x + i1, y + i1, dx - (i1 << 1), dy - (i1 << 1), ridicata);
    }
    //------------------------------------------------------------------------------------
    public SPiatra duplicate() {
        // The new cell runs init in its constructor and copyValue then overwrites it, so
        // culBackground stays CULOARE_NOTHING and fontCarton stays null.
        SPiatra p = new SPiatra();
        p.x = x;
        p.y = y;
        p.dx = dx;
        p.dy = dy;
        p.copyValue(this)  ;
        return p;
    }
    //------------------------------------------------------------------------------------
    public void init() {
        litera = SConst.INIT_CAR;
        value = SConst.INIT_VAL;
        state = SConst.STATE_GOL;
        culFond = SConst.CULOARE_NOTHING;
        culPen  = SConst.CULOARE_PEN_NORMAL;
        selectable = SConst.NO;
    }
    //------------------------------------------------------------------------------------
    public void paint(Graphics g) {
        switch(state) {
            case SConst.STATE_PLIN: {  //cu litera
                g.setColor(culFond);
                drawButon(g, x,y,dx,dy,1,true);
                g.setColor(culPen);
                g.setFont(fontLitera);
                FontMetrics fm = g.getFontMetrics(fontLitera);
                final int dist_litera  = 4;
                // The baseline offset is half of dy minus descent plus ascent and leading. With dy
                // = 30, ascent 12, descent 3 and leading 0, dyl is 39 and the letter is drawn at y
                // + 19.
                int dyl = dy - (fm.getDescent()) + fm.getAscent() + fm.getLeading();
                int dsy = dyl >> 1;
                // JCK_CAR is drawn as '?', matching SPlayer.toString.
                if (litera == SConst.JCK_CAR) {
                    g.drawString("?",x + dist_litera,y + dsy);
                } else {
                    // The letter byte is cast to a char and shown in uppercase.
                    g.drawString(new Character((char)litera).toString().toUpperCase(),x + dist_litera,y + dsy);
                }
                g.setFont(fontIndice);
                fm = g.getFontMetrics();
                // The value is right-aligned with a 2-pixel margin on the bottom line. With dx =
                // 30 and a text width of 7, it starts at x + 21.
                int dx1 = dx - fm.stringWidth(new Byte(value).toString()) -2;
                int dy1 = dy - (fm.getDescent());
                g.drawString(new Byte(value).toString(),x + dx1,y + dy1);
            break;
            }
            case SConst.STATE_BUTON: {  //ridicata
                g.setColor(culFond);
                drawButon(g, x,y,dx,dy,4,true);
            break;
            }
            case SConst.STATE_GOL: {  //goala
                // An empty cell uses culBackground rather than culFond, so the owner controls how
                // blank cells look.
                g.setColor(culBackground);
                g.fillRect(x,y,dx,dy);
            break;
            }
        }
    }
    //------------------------------------------------------------------------------------
    public boolean pointInside(int x1,int y1) {
        // All four edges count as inside, so a point on a shared edge between two adjacent cells
        // hits both.
        if ((x1 >= x) && (y1 >= y) && (x1 <= x+dx) && (y1 <= y+dy))
            return true;
        return false;
    }
    //------------------------------------------------------------------------------------
    public void setBounds(int x,int y,int dx,int dy) {
        this.x = x;this.y = y; this.dx = dx; this.dy = dy;
    }
    //------------------------------------------------------------------------------------
    public void setFonts(Font fl,Font fi,Font fcar) {
        fontLitera = fl;
        fontIndice = fi;
        fontCarton = fcar;
    }
    //------------------------------------------------------------------------------------
}
