/**
 * Lists the squares where a new word along either axis could start and still reach a tile, grouped
 * by how far before the tile they lie. act picks tiles that begin a run or touch the edge,
 * actLinie walks back from each through empty squares, and actPoz appends each square to the list
 * for its distance. tabVer must be filled first, and init must run before each act, since act only
 * appends.
 */
class STabPivot implements SConst
{
   static final short MAX_PIVOT = 225;

   class Pivot
   {
      byte x,y;
      byte dir;
      byte car;
   };

   /**
    * tab[n] holds pivots n squares before their tile, and level[n] counts the filled entries of
    * tab[n].
    */
   Pivot[][] tab;
   short[] level;

   STabArt tabArt;
   STabVer tabVer;

   public STabPivot(STabArt tArt, STabVer tVer)
   {
      tabArt = tArt;
      tabVer = tVer;
      level = new short[8];
      tab = new Pivot[8][MAX_PIVOT];
      for (int nivel = 0; nivel < 8; nivel++)
         for (int nr = 0; nr < MAX_PIVOT; nr++)
            tab[nivel][nr] = new Pivot();
      init();
   }

   public void act()
   {
      for (byte x = 0; x < TABLE_SIZE; x++)
         for (byte y = 0; y < TABLE_SIZE; y++)
         {
            if (tabArt.tab[x][y].car==INIT_CAR) continue;
            if (x!=0 && tabArt.tab[x-1][y].car==INIT_CAR)
               actLinie(x,y,ORZ);
            if (y!=0 && tabArt.tab[x][y-1].car==INIT_CAR)
               actLinie(x,y,VRT);
            if (x==0)
               actPoz(x,y,ORZ,tabArt.tab[x][y].car,(byte)0);
            if (y==0)
               actPoz(x,y,VRT,tabArt.tab[x][y].car,(byte)0);
         }
   }

   void actLinie(byte x, byte y, byte dir)
   {
      byte stp1,stp2;
      int nivel;
      byte c;

      if (dir==ORZ)
      {  stp1 = 1; stp2 = 0; c = x; }
      else
      {  stp1 = 0; stp2 = 1; c = y; }
      byte xn = (byte)(x - stp1);
      byte yn = (byte)(y - stp2);
      byte cn = (byte)(c - 1);
      actPoz(x,y,dir,tabArt.tab[x][y].car,(byte)(nivel=0));
      nivel++;
      // cn==0 marks the board edge, which has no square before it; stopping where that square
      // holds a tile keeps a start from merging into an earlier run.
      while (xn>-1 && yn>-1 && nivel<8 && tabVer.tab[dir][xn][yn].scor!=STabVer.NO_SCOR &&
             (cn==0 || tabArt.tab[xn-stp1][yn-stp2].car==INIT_CAR))
      {
         actPoz(xn,yn,dir,tabArt.tab[x][y].car,(byte)nivel);
         nivel++;
         xn -= stp1;
         yn -= stp2;
         cn--;
      }
   }

   void actPoz(byte x,byte y,byte dir,byte car,byte nivel)
   {
      tab[nivel][level[nivel]].x   = x;
      tab[nivel][level[nivel]].y   = y;
      tab[nivel][level[nivel]].dir = dir;
      tab[nivel][level[nivel]].car = car;
      level[nivel]++;
   }

   public void init()
   {
      for (int nivel=0; nivel<8; nivel++)
         for (int nr=0; nr<MAX_PIVOT; nr++)
            tab[nivel][nr].dir = INIT_DIR;
      for (int nivel=0; nivel<8; nivel++)
         level[nivel] = 0;
   }
}
