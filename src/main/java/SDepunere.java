/**
 * Describes one move: the start square x and y, the direction, the letters and their values
 * (padded to TABLE_SIZE with INIT_CAR and INIT_VAL), and the score. activate writes only the
 * letters not already on tabArt and removes them from saculet, with blanks as JCK_CAR. toString
 * writes the position in the order SCheckDepunere.checkPoz reads it, then the letters (blanks
 * uppercased) and the score.
 */
class SDepunere
{
	byte x,y,dir;
	byte lit[];
	byte val[];
	short scor;
	public SDepunere()
	{
		lit=new byte[SConst.TABLE_SIZE];
		val=new byte[SConst.TABLE_SIZE];
		for (int i=0;i<SConst.TABLE_SIZE;i++)
		{
			lit[i]=SConst.INIT_CAR;
			val[i]=SConst.INIT_VAL;
		}
		dir=SConst.INIT_DIR;
		scor=SConst.INIT_SCOR;
	}
	void activate(STabArt tabArt,SSaculet saculet)
	{
		int dx,dy;
		if (dir==SConst.ORZ)
		{
			dx=1;
			dy=0;
		}
		else
		{
			dx=0;
			dy=1;
		}
		byte x=this.x,y=this.y,i=0;
		while (i<SConst.TABLE_SIZE&&lit[i]!=SConst.INIT_CAR)
		{
			if (tabArt.tab[x][y].car!=lit[i])
			{
				tabArt.tab[x][y].car=lit[i];
				tabArt.tab[x][y].val=val[i];
				if (val[i]==SConst.JCK_VAL) saculet.outLit(SConst.JCK_CAR);
				else saculet.outLit(lit[i]);
			}
			i++;
			x+=dx;
			y+=dy;
		}
	}
	public String toString()
	{
		String s=new String();
		if (dir==SConst.ORZ)
		{
			s+=(char)(y+SConst.CONV_LIT_UPPER);
			s+=new Integer(x+1).toString();
		}
		if (dir==SConst.VRT)
		{
			s+=new Integer(x+1).toString();
			s+=(char)(y+SConst.CONV_LIT_UPPER);
		}
		s+=" ";
		for (int i=0;i<SConst.TABLE_SIZE&&lit[i]!=SConst.INIT_CAR;i++)
			if (val[i]==SConst.JCK_VAL) s+=(char)(lit[i]-(SConst.CONV_LIT_LOWER-SConst.CONV_LIT_UPPER));
			else s+=(char)lit[i];
		s+=" ";
		s+=new Integer(scor).toString();
		return s;
	}
}
