import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Writes one .dic file, as LoadDic reads it, from a word list:
 * java tools/MakeDic.java lista.txt dic/_twl98.dic [lungimeMaxima] [litereLipsa]
 * Words are folded to a..z and kept with 2 to lungimeMaxima (15) letters and none of litereLipsa.
 */
public class MakeDic
{
	static class Nod
	{
		Nod fii[]=new Nod[26];
		boolean cuvant;
		int lista;	// id of its child list, 0 when it has none
	}
	static HashMap<String,Integer> liste=new HashMap<>();
	static ArrayList<Nod> reprezentant=new ArrayList<>();

	public static void main(String args[]) throws IOException
	{
		int lngMax=args.length>2?Integer.parseInt(args[2]):15;
		String tipar="[a-z"+(args.length>3?"&&[^"+args[3]+"]":"")+"]{2,"+lngMax+"}";
		TreeSet<String> cuvinte=new TreeSet<>();
		for (String w:new String(Files.readAllBytes(Paths.get(args[0])),"UTF-8").split("\\s+"))
		{
			w=Normalizer.normalize(w,Normalizer.Form.NFD).replaceAll("\\p{M}","");
			if (w.matches(tipar)) cuvinte.add(w);
		}
		Nod radacina=new Nod();
		for (String w:cuvinte)
		{
			Nod n=radacina;
			for (int i=0;i<w.length();i++)
			{
				int c=w.charAt(i)-'a';
				if (n.fii[c]==null) n.fii[c]=new Nod();
				n=n.fii[c];
			}
			n.cuvant=true;
		}
		reprezentant.add(null);
		for (Nod n:radacina.fii) if (n!=null) numeste(n);
		byte tabele[][]=new byte[26][];
		DataOutputStream out=new DataOutputStream(new FileOutputStream(args[1]));
		for (int k=0;k<26;k++)
		{
			tabele[k]=tabela(radacina,k);
			out.writeInt(0);
			out.writeShort(tabele[k].length/3);
		}
		for (int k=0;k<26;k++) out.write(tabele[k]);
		out.close();
		System.out.println(args[1]+": "+cuvinte.size()+" words");
	}
	/**
	 * Gives each node the id of its child list; equal lists get one id, so they are stored once.
	 */
	static void numeste(Nod n)
	{
		StringBuilder cheie=new StringBuilder();
		for (int c=0;c<26;c++) if (n.fii[c]!=null)
		{
			numeste(n.fii[c]);
			cheie.append((char)('a'+c)).append(n.fii[c].cuvant?'+':'-').append(n.fii[c].lista).append(',');
		}
		if (cheie.length()==0) return;
		Integer id=liste.get(cheie.toString());
		if (id==null)
		{
			id=reprezentant.size();
			liste.put(cheie.toString(),id);
			reprezentant.add(n);
		}
		n.lista=id;
	}
	/**
	 * Table k: the root list, in which only letter k has children, then every list reachable from
	 * k, then one spare entry. Returns the codes followed by the big-endian child indexes.
	 */
	static byte[] tabela(Nod radacina,int k)
	{
		ArrayList<Nod> ordine=new ArrayList<>();
		HashMap<Integer,Integer> adresa=new HashMap<>();
		ordine.add(radacina);
		int lng=0;
		for (int i=0;i<ordine.size();i++)
		{
			Nod n=ordine.get(i);
			for (int c=0;c<26;c++) if (n.fii[c]!=null)
			{
				lng++;
				Nod f=n.fii[c];
				if ((i>0||c==k)&&f.lista!=0&&!adresa.containsKey(f.lista))
				{
					adresa.put(f.lista,-1);
					ordine.add(reprezentant.get(f.lista));
				}
			}
		}
		lng++;
		if (lng>Short.MAX_VALUE) throw new IllegalStateException("table "+(char)('a'+k)+" has "+lng+" entries");
		byte tab[]=new byte[lng*3];
		int j=0;
		for (int i=0;i<ordine.size();i++)
		{
			Nod n=ordine.get(i);
			if (i>0) adresa.put(n.lista,j);
			for (int c=0;c<26;c++) if (n.fii[c]!=null) j++;
		}
		j=0;
		for (int i=0;i<ordine.size();i++)
		{
			Nod n=ordine.get(i);
			int ultim=25;
			while (n.fii[ultim]==null) ultim--;
			for (int c=0;c<26;c++) if (n.fii[c]!=null)
			{
				Nod f=n.fii[c];
				boolean cuvant=i>0&&f.cuvant;
				int cod='a'+c;
				if (c==ultim) cod=cuvant?cod-60:-cod;
				else if (cuvant) cod-=30;
				int adr=(i>0||c==k)&&f.lista!=0?adresa.get(f.lista):0;
				tab[j]=(byte)cod;
				tab[lng+2*j]=(byte)(adr>>8);
				tab[lng+2*j+1]=(byte)adr;
				j++;
			}
		}
		return tab;
	}
}
