/*
 * Holds the board as a TABLE_SIZE by TABLE_SIZE grid of SPiatra cells placed inside this
 * component's own bounds. setLayout must run first to supply tabArt and the pixel sizes, and initC
 * must then build the grid before set, paint, piesaLa, convToSDepunere or remove touch piese. set
 * copies the letters in tabArt.tab into the cells. convToSDepunere turns the cells marked
 * selectable into an SDepunere, and remove moves those tiles back into a rack array. paint draws
 * the row and column labels and then every cell.
 */
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

class SCarton extends SPiatra implements SConst
{
	/**
	 * The first index is horizontal: in initC the pixel x advances with i and the pixel y with j.
	 */
	SPiatra piese[][];
	/**
	 * Pixel sizes: border is the margin before the first cell, and space is the gap between
	 * neighbouring cells.
	 */
	int border,space,piatraSizeX,piatraSizeY;
	STabArt tabArt;
	// builds the full word formed by the selected tiles and their neighbours on the same line
	SDepunere convToSDepunere()
	{
		SDepunere depunere=null;
		SDepunere depuneret=null;
		Point p=null;
		int k=0;
		// Selectable cells are scanned with i outer and j inner. k counts them: the first fixes
		// the start, the second fixes the direction, and each later one must stay on that line or
		// null is returned.
		for (byte i=0;i<TABLE_SIZE;i++) for (byte j=0;j<TABLE_SIZE;j++) if (piese[i][j].selectable==YES) switch (k)
		{
			case 0:
				depunere=new SDepunere();
				p=new Point(i,j);
				depunere.x=i;
				depunere.y=j;
				k=1;
				break;
			case 1:
				// The same i means the same column, so the tiles run vertically; for example,
				// (3,5) then (3,6) gives VRT.
				if (p.x==i) depunere.dir=VRT;
				else if (p.y==j) depunere.dir=ORZ;
					else return null;
				k=2;
				break;
			case 2:
				if (depunere.dir==ORZ)
				{
					if (p.y!=j) return null;
				}
				else if (p.x!=i) return null;
				break;
		}
		if (depunere!=null)
		{
			depuneret=new SDepunere();
			byte x=depunere.x,y=depunere.y;
			// With one selected tile the direction comes from occupied neighbours, and vertical
			// neighbours are checked second, so they win. With no neighbours it stays INIT_DIR and
			// the switch returns null.
			if (depunere.dir==INIT_DIR)
			{
				if (x>0&&piese[x-1][y].litera!=INIT_CAR || x<TABLE_SIZE-1&&piese[x+1][y].litera!=INIT_CAR) depunere.dir=ORZ;
				if (y>0&&piese[x][y-1].litera!=INIT_CAR || y<TABLE_SIZE-1&&piese[x][y+1].litera!=INIT_CAR) depunere.dir=VRT;
			}
			depuneret.x=x;
			depuneret.y=y;
			depuneret.dir=depunere.dir;
			switch (depunere.dir)
			{
				case INIT_DIR:
					return null;
				// Steps back to the first letter of the run, then copies letters until an empty
				// cell or the edge. Any JCK_CAR cell in the run aborts with null.
				case ORZ:
					while (x>0&&piese[x-1][y].litera!=INIT_CAR) x--;
					int i=0;
					depuneret.x=x;
					while (x<TABLE_SIZE&&piese[x][y].litera!=INIT_CAR)
					{
						if (piese[x][y].litera==JCK_CAR) return null;
						depuneret.lit[i]=piese[x][y].litera;
						depuneret.val[i]=piese[x][y].value;
						x++;
						i++;
					}
					break;
				case VRT:
					while (y>0&&piese[x][y-1].litera!=INIT_CAR) y--;
					i=0;
					depuneret.y=y;
					while (y<TABLE_SIZE&&piese[x][y].litera!=INIT_CAR)
					{
						if (piese[x][y].litera==JCK_CAR) return null;
						depuneret.lit[i]=piese[x][y].litera;
						depuneret.val[i]=piese[x][y].value;
						y++;
						i++;
					}
					break;
			}
		}
		return depuneret;
	}
	/**
	 * Matches by reference, not by content, and returns the grid index rather than pixel
	 * coordinates.
	 */
	public Point have(SPiatra p)
	{
		for (int i=0;i<TABLE_SIZE;i++)
			for (int j=0;j<TABLE_SIZE;j++)
				if (piese[i][j]==p) return new Point(i,j);
		return null;
	}
	public void initC()
	{
		piese=new SPiatra[TABLE_SIZE][TABLE_SIZE];
		// k and l are the pixel origin of the current cell; l goes back to the top for each new
		// column.
		int k=x+border,l=y+border;
		for (int i=0;i<TABLE_SIZE;i++)
		{
			for (int j=0;j<TABLE_SIZE;j++)
			{
				piese[i][j]=new SPiatra();
				piese[i][j].setBounds(k,l,piatraSizeX,piatraSizeY);
				piese[i][j].init();
				piese[i][j].setFonts(fontLitera,fontIndice,fontCarton);
				// The grila value picks the background colour; any other value leaves
				// culBackground untouched by this switch.
				switch (tabArt.grila[i][j])
				{
					case 1:
						piese[i][j].culBackground=CULOARE_3XLITERA;
						break;
					case 3:
						piese[i][j].culBackground=CULOARE_2XLITERA;
						break;
					case 5:
						piese[i][j].culBackground=CULOARE_2XCUVANT;
						break;
					case 4:
						piese[i][j].culBackground=CULOARE_3XCUVANT;
						break;
					case 7:
						piese[i][j].culBackground=CULOARE_NOTHING;
						break;
				}
				l+=piatraSizeY+space;
			}
			k+=piatraSizeX+space;
			l=y+border;
		}
	}
	public void paint(Graphics g)
	{
		super.paint(g);
		FontMetrics fm=g.getFontMetrics(fontLitera);
		g.setFont(fontCarton);
		g.setColor(CULOARE_PEN_SPECIAL);
		// Because >> binds looser than + and -, the whole sum is halved. For example, border 20,
		// descent 3, ascent 12, leading 1 gives (20-3+12+1)>>1 = 15, the baseline for the numbers
		// in the top margin.
		int a=border-fm.getDescent()+fm.getAscent()+fm.getLeading()>>1;
		for (int i=0;i<TABLE_SIZE;i++)
		{
			// Centres the label i+1 over column i by halving the spare width of the cell.
			int b=border+(piatraSizeX+space)*i + (piatraSizeX-fm.stringWidth(new Integer(i+1).toString())>>1);
			g.drawString(new Integer(i+1).toString(),x+b,y+a);
		}
		for (int i=0;i<TABLE_SIZE;i++)
		{
			// Row labels start at 'A' and are centred in the left margin, using the same baseline
			// formula per row.
			char c=(char)(i+CONV_LIT_UPPER);
			int xa=border-fm.charWidth(c)>>1;
			int b=border+(piatraSizeY+space)*i+(piatraSizeY-fm.getDescent()+fm.getAscent()+fm.getLeading()>>1);
			g.drawString(new Character(c).toString(),x+xa,y+b);
		}
		shortPaint(g);
	}
	public SPiatra piesaLa(int x,int y)
	{
		// Returns the first cell whose pointInside accepts the point, or null when the point falls
		// between or outside the cells.
		for (int i=0;i<TABLE_SIZE;i++)
			for (int j=0;j<TABLE_SIZE;j++)
				if (piese[i][j].pointInside(x,y))
					return piese[i][j];
		return null;	
	}
	void remove(SPiatra piatra[])
	{
		// j is not reset between cells, so each search for a STATE_GOL rack slot resumes where the
		// last one stopped. A selected cell with no empty slot left from j onward stays as it is.
		for (int i=0,j=0;i<TABLE_SIZE;i++)
			for (int k=0;k<TABLE_SIZE;k++)
				if (piese[i][k].selectable==YES)
				{
					for (;j<PLACA_SIZE;j++)
						if (piatra[j].state==STATE_GOL)
						{
							piatra[j].copyValue(piese[i][k]);
							piese[i][k].init();
							break;
						}
				}
	}
	void set()
	{
		// Occupied board squares become full, unselectable cells with the board's letter and
		// value; empty squares are reset through init.
		for (int i=0;i<TABLE_SIZE;i++)
			for (int j=0;j<TABLE_SIZE;j++)
				if (tabArt.tab[i][j].car!=INIT_CAR)
				{
					piese[i][j].state=STATE_PLIN;
					piese[i][j].litera=tabArt.tab[i][j].car;
					piese[i][j].selectable=NO;
					piese[i][j].value=tabArt.tab[i][j].val;
				}
				else piese[i][j].init();
	}
	public void setLayout(STabArt tabArt, short piatraSizeX, short piatraSizeY, short border, short space)
	{
		this.tabArt=tabArt;
		this.piatraSizeX=piatraSizeX;
		this.piatraSizeY=piatraSizeY;
		this.border=border;
		this.space=space;
	}
	/**
	 * Repaints only the cells, without the labels that paint adds.
	 */
	void shortPaint(Graphics g)
	{
		for (int i=0;i<TABLE_SIZE;i++)
			for (int j=0;j<TABLE_SIZE;j++)
				piese[i][j].paint(g);
	}
}
