/**
 * Validates a move typed as a text command against the board (tabArt), the rack (tabExt), the word
 * checker (tabVer) and the letter bag (saculet). The constructor parses the position with checkPoz
 * and the word with checkLit, and only when both pass does it run checkCuv and checkAdi, because
 * those index the board through dep. Problems are recorded as boolean flags: errorTip ranks them
 * and errorMessage lists them. maskTabExt marks rack slots already claimed, so one tile can't
 * cover two letters. activate then writes dep onto the board.
 */
class SCheckDepunere implements SConst
{
	static final String MesajPoz="incorrect position";
	static final String MesajLit="you don't have these letters";
	static final String MesajDep="main word is too long";
	static final String MesajAer="tiles aren't connected";
	static final String MesajCuv="main word isn't in the dictionary";
	static final String MesajAdi="secondary word isn't in the dictionary";
	static final String MesajSup="overlapping tiles";
	/**
	 * ERROR_BAD covers moves that can't be placed at all; ERROR_GOOD covers placeable moves that
	 * fail word or connection checks.
	 */
	static final byte ERROR_NO=0;
	static final byte ERROR_GOOD=1;
	static final byte ERROR_BAD=2;
	boolean errorPoz,errorLit,errorAer,errorCuv,errorAdi,errorDep,errorSup;
	boolean maskTabExt[];
	STabExt tabExt;
	STabArt tabArt;
	STabVer tabVer;
	SSaculet saculet;
	SDepunere dep;
	public SCheckDepunere(STabExt tabExt,STabArt tabArt,STabVer tabVer,SSaculet saculet,String comm)
	{
		this.tabExt=tabExt;
		this.tabArt=tabArt;
		this.tabVer=tabVer;
		this.saculet=saculet;
		maskTabExt=new boolean[PLACA_SIZE];
		for (int i=0;i<PLACA_SIZE;i++)
			maskTabExt[i]=false;
		PharseString s=new PharseString(comm);
		dep=new SDepunere();
		
		errorSup=false;
		errorDep=false;
		errorAdi=false;
		errorCuv=false;
		errorAer=false;
		errorLit=false;
		errorPoz=false;
		
		if (checkPoz(s.nextSubString()))
		{
			String com=s.nextWord();
			if (checkLit(com)) 
			{
				checkCuv(com);
				checkAdi(com);
			}
		}
	}
	public void activate(STabExt tabExt)
	{
		int dx,dy;
		if (dep.dir==ORZ)
		{
			dx=1;
			dy=0;
		}
		else
		{
			dx=0;
			dy=1;
		}
		byte x=dep.x,y=dep.y,i=0;
		// Cells that already hold the same letter are skipped, so only newly placed tiles are
		// taken from the rack; blanks (value JCK_VAL) are taken out as JCK_CAR.
		while (i<TABLE_SIZE&&dep.lit[i]!=INIT_CAR)
		{
			if (tabArt.tab[x][y].car!=dep.lit[i])
			{
				tabArt.tab[x][y].car=dep.lit[i];
				tabArt.tab[x][y].val=dep.val[i];
				if (dep.val[i]==JCK_VAL) tabExt.out(JCK_CAR);
				else tabExt.out(dep.lit[i]);
			}
			i++;
			x+=dx;
			y+=dy;
		}
	}
	// computes the score and checks the secondary words and the connection to existing tiles
	void checkAdi(String com)
	{
		// Old tiles add their face value; new tiles add valL times their value and multiply mul by
		// valC. Each new tile that forms a cross word adds (cross score plus its letter score)
		// times valC to scor2. For example, an old tile worth 1, plus new tiles worth 2 (valL 1)
		// and 3 (valL 3) with one valC of 2, gives (1+2+9)*2 = 24.
		byte x=dep.x,y=dep.y;
		byte nrMan=0;
		int nrLit=0;
		short mul=1;
		short scor2=0;
		dep.scor=0;
		for (int i=0;i<com.length();i++)
		{
			if (tabArt.tab[x][y].car!=INIT_CAR)
			{
				dep.scor+=tabArt.tab[x][y].val;
				nrLit++;
			}
			else
			{
				nrMan++;
				// The centre square counts as a contact, so an opening move on an empty board
				// isn't flagged errorAer.
				if (x==7&&y==7) nrLit++;
				dep.scor+=tabArt.tab[x][y].valL*dep.val[i];
				mul*=tabArt.tab[x][y].valC;
				if (tabVer.tab[dep.dir][x][y].scor>=0)
				{
					nrLit++;
					scor2+=(tabVer.tab[dep.dir][x][y].scor+tabArt.tab[x][y].valL*dep.val[i])*tabArt.tab[x][y].valC;
					// An invalid cross word, or a square marked NO_SCOR, sets errorAdi.
					if (!tabVer.isAd(tabVer.tab[dep.dir][x][y],dep.lit[i])) errorAdi=true;
				}
				else if (tabVer.tab[dep.dir][x][y].scor==STabVer.NO_SCOR) errorAdi=true;
			}
			if (dep.dir==ORZ) x++;
			else y++;
		}
		dep.scor=(short)(dep.scor*mul+scor2);
		// Placing all PLACA_SIZE rack tiles in one move earns the bonus.
		if (nrMan==PLACA_SIZE) dep.scor+=SCRABBLE_BONUS;
		if (nrLit==0) errorAer=true;
	}
	void checkCuv(String com)
	{
		// One-letter words are rejected without consulting tabVer.
		if (com.length()<2||!tabVer.verLinie(dep.lit)) errorCuv=true;
	}
	boolean checkLit(String com)
	{
		boolean ok=true;
		if (com==null)
		{
			// A missing word is reported as errorLit only if no position error was already
			// recorded.
			if (errorTip()!=ERROR_BAD) errorLit=true;
			return false;
		}
		// Lowercase letters take their value from saculet. Uppercase letters mark blanks: they are
		// stored lowercase with JCK_VAL, so 'E' becomes 69-65+97 = 'e'.
		for (int k=0;k<com.length();k++)
		{
			char c=com.charAt(k);
			dep.lit[k]=(byte)c;
			if (PharseString.isLetterLower(c)==true) dep.val[k]=saculet.valueLit(dep.lit[k]);
			if (PharseString.isLetterUpper(c)==true)
			{
				dep.lit[k]=(byte)(dep.lit[k]-CONV_LIT_UPPER+CONV_LIT_LOWER);
				dep.val[k]=JCK_VAL;
			}
		}
		byte x=dep.x,y=dep.y;
		int k=0;
		while (k<com.length())
		{
			// Running off the board before the word ends sets errorDep.
			if (x==TABLE_SIZE||y==TABLE_SIZE)
			{
				errorDep=true;
				return false;
			}
			// A matching board letter is reused; a different board letter is an overlap; an empty
			// square needs a rack tile, looked up as JCK_CAR for blanks.
			if (tabArt.tab[x][y].car!=dep.lit[k])
			{
				ok=false;
				if (tabArt.tab[x][y].car!=INIT_CAR)
				{
					errorSup=true;
					return false;
				}
				else if (dep.val[k]==JCK_VAL)
				{
					if (!findCar(JCK_CAR))
					{
						errorLit=true;
						return false;
					}
				}
				else if (!findCar(dep.lit[k]))
				{
					errorLit=true;
					return false;
				}
			}
			if (dep.dir==ORZ) x++;
			if (dep.dir==VRT) y++;
			k++;
		}
		// ok is still true only when every letter was already on the board, so no tile would be
		// placed.
		if (ok==true)
		{
			errorLit=true;
			return false;
		}
		else
		{
			// x and y now sit one past the last letter. The squares just before the start and just
			// after the end must be empty, or the word would really be longer.
			if (dep.dir==ORZ)
			{
				if (dep.x>0&&tabArt.tab[dep.x-1][y].car!=INIT_CAR)
				{
					errorPoz=true;
					return false;
				}
				else if (x<TABLE_SIZE&&tabArt.tab[x][y].car!=INIT_CAR)
				{
					errorPoz=true;
					return false;
				}
			}
			if (dep.dir==VRT)
			{
				if (dep.y>0&&tabArt.tab[x][dep.y-1].car!=INIT_CAR)
				{
					errorPoz=true;
					return false;
				}
				else if (y<TABLE_SIZE&&tabArt.tab[x][y].car!=INIT_CAR)
				{
					errorPoz=true;
					return false;
				}
			}
		}
		return true;
	}
	boolean checkPoz(String pozi)
	{
		if (pozi==null)
		{
			errorPoz=true;
			return false;
		}
		String s;
		// Each lookup builds a new PharseString from pozi, so both the number and the letter are
		// searched from the start of the token.
		if ((s=new PharseString(pozi).nextNumber())==null)
		{
			errorPoz=true;
			return false;
		}
		try
		{
			// Byte.valueOf throws for text outside the byte range, which lands in the catch; the
			// number is 1-based, so it is decremented.
			dep.x=Byte.valueOf(s).byteValue();
			dep.x--;
		}
		catch (Exception e) 
		{
			errorPoz=true;
			return false;
		}
		if ((s=new PharseString(pozi).nextWord())==null)
		{
			errorPoz=true;
			return false;
		}
		else if (s.length()!=1)
		{
			errorPoz=true;
			return false;
		}
		// The letter gives the row, case-insensitively, so 'H' and 'h' both give 7.
		dep.y=(byte)(Character.toLowerCase(s.charAt(0))-CONV_LIT_LOWER);
		if (dep.x<0||dep.y<0||dep.x>=TABLE_SIZE||dep.y>=TABLE_SIZE)
		{
			errorPoz=true;
			return false;
		}
		// A leading letter means horizontal ("H8": x 7, y 7, ORZ); a leading number means
		// vertical.
		if (PharseString.isLetter(pozi.charAt(0))) dep.dir=ORZ;
		else dep.dir=VRT;
		return true;
	}
	public String errorMessage()
	{
		String s=new String();
		if (errorPoz) s+=MesajPoz+"\n";
		if (errorLit) s+=MesajLit+"\n";
		if (errorDep) s+=MesajDep+"\n";
		if (errorAer) s+=MesajAer+"\n";
		if (errorCuv) s+=MesajCuv+"\n";
		if (errorAdi) s+=MesajAdi+"\n";
		if (errorSup) s+=MesajSup+"\n";
		return s;
	}
	public byte errorTip()
	{
		// Placement errors are checked first, so they outrank word errors when both are set.
		if (errorPoz||errorLit||errorDep||errorSup) return ERROR_BAD;
		else if (errorAer||errorCuv||errorAdi) return ERROR_GOOD;
		return ERROR_NO;
	}
	public boolean findCar(byte car)
	{
		// Claims the first unclaimed rack slot that holds car, so repeated letters need as many
		// tiles.
		for (int i=0;i<PLACA_SIZE;i++)
			if (!maskTabExt[i]&&tabExt.lit[i]==car)
			{
				maskTabExt[i]=true;
				return true;
			}
		return false;
	}
	public SDepunere toSDepunere()
	{
		return dep;
	}
}
