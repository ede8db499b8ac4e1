/**
 * Keeps a stack of up to PLACA_SIZE tile copies. insPiatra pushes a copy. outPiatra pops and
 * returns the letter (JCK_CAR for blanks), or -1 when empty. toString drains the whole stack into
 * a string. emptyIn copies the tiles into the empty slots of a rack and then clears the stack.
 */
class SEat extends SPiatra implements SConst
{
	int lastPiatra;
	SPiatra eatPietre[];
	public SEat()
	{
		eatPietre=new SPiatra[PLACA_SIZE];
		for (int i=0;i<PLACA_SIZE;i++) eatPietre[i]=new SPiatra();
		init();
	}
	public void emptyIn(SPiatra placa[])
	{
		for (int i=0,j=0;i<lastPiatra;i++)
		{
			for (;j<PLACA_SIZE;j++)
				if (placa[j].state==STATE_GOL)
				{
					placa[j].copyValue(eatPietre[i]);
					break;
				}
		}
		lastPiatra=0;
	}
	public void init()
	{
		lastPiatra=0;
	}
	public void insPiatra(SPiatra p)
	{
		eatPietre[lastPiatra].copyValue(p);
		lastPiatra++;
	}
	public byte outPiatra()
	{
		if (lastPiatra==0) return -1;
		lastPiatra--;
		if (eatPietre[lastPiatra].value==JCK_VAL) eatPietre[lastPiatra].litera=JCK_CAR;
		return eatPietre[lastPiatra].litera;
	}
	public String toString()
	{
		String res=new String();
		byte b;
		do 
		{
			b=outPiatra();
			if (b!=-1) res+=(char)b;
		}
		while (b!=-1);
		return res;
	}			
}
