/**
 * Builds a cross-check table: for each empty square next to a run of tiles, in each direction, the
 * letters that form a dictionary word with the runs touching it, and the value of those tiles. act
 * scans each row and column, copies the letters around a gap into a buffer and calls actLinie,
 * which tries every letter through verLinie. verLinie walks the dictionary through dic.curLit,
 * with decod splitting each entry into a letter and two flags. isAd then answers whether a letter
 * may go on a square.
 */
class STabVer implements SConst
{
   static final short NO_SCOR=-2;

   /**
    * ad lists the letters that fit this square, ascending and padded with INIT_CAR. scor is -1 when any
    * letter fits and NO_SCOR when the square is taken or nothing fits. Otherwise it is the value
    * of the tiles the letter joins.
    */
   class Ver
   {
      byte[] ad;
      short scor;
   };

   Ver[][][] tab;
   STabArt tabArt;
   LoadDic dic;
   /**
    * Scratch state written by decod and read right after by verLinie.
    */
   byte lit;
   boolean isEndInt;
   boolean isWord;

   public STabVer(LoadDic d, STabArt tArt)
   {
      dic = d;
      tabArt = tArt;
      tab = new Ver[2][TABLE_SIZE][TABLE_SIZE];
      for (byte dir=0; dir<2; dir++)
         for (byte x=0; x<TABLE_SIZE; x++)
            for (byte y=0; y<TABLE_SIZE; y++)
            {
               tab[dir][x][y] = new Ver();
               tab[dir][x][y].ad = new byte[ALFABET];
            }
      init();
   }

   /**
    * Rows fill dir 0 and columns fill dir 1. x1 is the empty square before a run and x2 the gap
    * after it. scor1 holds the value of the run before x2 and scor the total of the runs around x2.
    */
   public void act()
   {
      // buf mirrors the current line, holding the tiles of at most two runs and INIT_CAR
      // elsewhere, so verLinie sees only the letters that join the square being tried.
      byte[] buf = new byte[TABLE_SIZE];

      for (byte x=0; x<TABLE_SIZE; x++)
      {
         initLinie(TABLE_SIZE,buf);
         // nivel is 0 before a run, 1 inside the first run, 2 on the gap after it, and 3 inside a
         // second run after a one-square gap. Example: tiles worth 1 and 2 at y=3,4, a gap at 5, a
         // 3 at 6, empty at 7: y=7 gives square 2 the value 3 and square 5 the value 6, then
         // square 7 becomes the gap after a run worth 3.
         int nivel = 0;
         byte x1 = -1;
         byte x2 = -1;
         short scor = 0;
         short scor1 = 0;

         for (byte y=0; y<TABLE_SIZE; y++)
            switch (nivel)
            {
               case 0:
                  if (tabArt.tab[x][y].car!=INIT_CAR)
                  {
                     x1 = (byte)(y-1);
                     buf[y] = tabArt.tab[x][y].car;
                     scor1 = scor += tabArt.tab[x][y].val;
                     nivel = 1;
                  }
                  break;

               case 1:
                  if (tabArt.tab[x][y].car!=INIT_CAR)
                  {
                     buf[y] = tabArt.tab[x][y].car;
                     scor1 = scor += tabArt.tab[x][y].val;
                  }
                  else
                  {
                     x2 = y;
                     nivel = 2;
                  }
                  break;

               case 2:
                  if (tabArt.tab[x][y].car!=INIT_CAR)
                  {
                     buf[y] = tabArt.tab[x][y].car;
                     scor += tabArt.tab[x][y].val;
                     nivel = 3;
                  }
                  else
                  {
                     // Two empty squares in a row leave the run with no neighbour on the far side,
                     // so scor still equals scor1 here.
                     if (x1!=-1) actLinie(x1,scor,buf,tab[ORZ][x][x1]);
                     actLinie(x2,scor,buf,tab[ORZ][x][x2]);
                     initLinie(TABLE_SIZE,buf);
                     x1 = x2 = -1;
                     scor1 = scor = 0;
                     nivel = 0;
                  }
                  break;

               case 3:
                  if (tabArt.tab[x][y].car!=INIT_CAR)
                  {
                     buf[y] = tabArt.tab[x][y].car;
                     scor += tabArt.tab[x][y].val;
                  }
                  else
                  {
                     if (x1!=-1) actLinie(x1,scor1,buf,tab[ORZ][x][x1]);
                     actLinie(x2,scor,buf,tab[ORZ][x][x2]);
                     // Clears only the first run; the second run stays in buf as the first run for
                     // the next gap, and its front square x2 is already done, so x1 is dropped.
                     initLinie(x2,buf);
                     x1 = -1;
                     x2 = y;
                     scor1 = (scor -= scor1);
                     nivel = 2;
                  }
                  break;
            }
         if (x1!=-1) actLinie(x1,scor1,buf,tab[ORZ][x][x1]);
         if (x2!=-1 && x2<TABLE_SIZE) actLinie(x2,scor,buf,tab[ORZ][x][x2]);
      }

      for (byte y=0; y<TABLE_SIZE; y++)
      {
         initLinie(TABLE_SIZE,buf);
         int nivel = 0;
         byte x1 = -1;
         byte x2 = -1;
         short scor = 0;
         short scor1 = 0;

         for (byte x=0; x<TABLE_SIZE; x++)
            switch (nivel)
            {
               case 0:
                  if (tabArt.tab[x][y].car!=INIT_CAR)
                  {
                     x1 = (byte)(x-1);
                     buf[x] = tabArt.tab[x][y].car;
                     scor1 = scor += tabArt.tab[x][y].val;
                     nivel = 1;
                  }
                  break;

               case 1:
                  if (tabArt.tab[x][y].car!=INIT_CAR)
                  {
                     buf[x] = tabArt.tab[x][y].car;
                     scor1 = scor += tabArt.tab[x][y].val;
                  }
                  else
                  {
                     x2 = x;
                     nivel = 2;
                  }
                  break;

               case 2:
                  if (tabArt.tab[x][y].car!=INIT_CAR)
                  {
                     buf[x] = tabArt.tab[x][y].car;
                     scor += tabArt.tab[x][y].val;
                     nivel = 3;
                  }
                  else
                  {
                     if (x1!=-1) actLinie(x1,scor,buf,tab[VRT][x1][y]);
                     actLinie(x2,scor,buf,tab[VRT][x2][y]);
                     initLinie(TABLE_SIZE,buf);
                     x1 = x2 = -1;
                     scor1 = scor = 0;
                     nivel = 0;
                  }
                  break;

               case 3:
                  if (tabArt.tab[x][y].car!=INIT_CAR)
                  {
                     buf[x] = tabArt.tab[x][y].car;
                     scor += tabArt.tab[x][y].val;
                  }
                  else
                  {
                     if (x1!=-1) actLinie(x1,scor1,buf,tab[VRT][x1][y]);
                     actLinie(x2,scor,buf,tab[VRT][x2][y]);
                     initLinie(x2,buf);
                     x1 = -1;
                     x2 = x;
                     scor1 = (scor -= scor1);
                     nivel = 2;
                  }
                  break;
            }
         if (x1!=-1) actLinie(x1,scor1,buf,tab[VRT][x1][y]);
         if (x2!=-1 && x2<TABLE_SIZE) actLinie(x2,scor,buf,tab[VRT][x2][y]);
      }
   }

   /**
    * Letters go into ad in ascending order because c counts up. Only the first count slots are
    * written, so the INIT_CAR padding from init must still be there for isAd to stop. buf[x] is
    * put back after each try, so the buffer is unchanged on return.
    */
   void actLinie(byte x, short scor, byte buf[], Ver tb)
   {
      if (x<0 || x>=TABLE_SIZE) return;
      byte count = 0;
      for (byte c='a'; c<='z'; c++)
      {
         buf[x] = c;
         if (verLinie(buf))
         {
            tb.ad[count] = c;
            count++;
         }
         if (count!=0)
            tb.scor = scor;
         else
            tb.scor = NO_SCOR;
         buf[x] = INIT_CAR;
      }
   }

   /**
    * Sets lit and the flags for a dictionary byte: negative bytes are negated and only mark the
    * end of a list; bytes below 65 mark both end and word; bytes below 97 mark word only; the rest
    * are plain letters with neither flag.
    */
   void decod(byte lit)
   {
      if (lit < 0)
      {
         this.lit = (byte)(~lit + 1);
         isEndInt = true;
         isWord = false;
      }
      else if (lit < 65)
      {
         this.lit = (byte)(lit + 60);
         isEndInt = true;
         isWord = true;
      }
      else if (lit < 97)
      {
         this.lit = (byte)(lit + 30);
         isEndInt = false;
         isWord = true;
      }
      else
      {
         this.lit = lit;
         isEndInt = isWord = false;
      }
   }

   public void init()
   {
      for (byte dir=0; dir<2; dir++)
         for (byte x=0; x<TABLE_SIZE; x++)
            for (byte y=0; y<TABLE_SIZE; y++)
            {
               // INIT_SCOR means no limit. act only overwrites squares next to a
               // run.
               tab[dir][x][y].scor = INIT_SCOR;
               if (tabArt.tab[x][y].car != INIT_CAR) tab[dir][x][y].scor = NO_SCOR;
               // INIT_CAR sorts above 'z', so it ends the scan in isAd.
               for (int i=0; i<ALFABET; i++) tab[dir][x][y].ad[i] = INIT_CAR;
            }
   }

   void initLinie(byte n, byte[] buf)
   {
      for (int i=0; i<n; i++) buf[i]=INIT_CAR;
   }

   public boolean isAd(Ver t, byte c)
   {
      if (t.scor==INIT_SCOR) return true;
      int i=0;
      while (t.ad[i]<c) i++;
      // ad is ascending, so the first entry not below c is the only place c could be.
      if (t.ad[i]!=c) return false;
      return true;
   }

   /**
    * zona must hold at least one letter. The word ends at the first INIT_CAR or at index 15.
    */
   public boolean verLinie(byte[] zona)
   {
      int pos=0,base;

      while (zona[pos]==INIT_CAR) pos++;
      dic.loadLit(zona[pos]);
      for (base=0; ;base++)
      {
         decod(dic.curLit.car[base]);
         // Entries smaller than the wanted letter are skipped until one is flagged as the last in
         // its list; after that, any mismatch means no word.
         if (lit<zona[pos] && !isEndInt) continue;
         if (lit!=zona[pos]) return false;
         pos++;
         if (pos==TABLE_SIZE || zona[pos]==INIT_CAR) break;
         // adr points to the list of following letters, with 0 meaning none; one is subtracted
         // because the loop adds it back.
         if (dic.curLit.adr[base]==0) return false; else base = dic.curLit.adr[base]-1;
      }
      // The flag left by the entry for the last letter tells whether the letters so far make a
      // whole word.
      if (isWord) return true;
      return false;
   }
}
