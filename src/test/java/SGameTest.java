/*
 * Drives SGame directly, without the applet, by sending command strings and reading its display
 * TextArea. Each test builds a game with joc, which waits for the dictionary thread, then checks
 * the printed text or the state of the players, the board or the pool. The dictionary test reads
 * each .dic file straight through LoadDic and STabVer. The last test lets the computer play both
 * sides until isGameOver.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.TextArea;
import java.io.File;

import org.junit.Test;

/**
 * The game as the applet joins it: SGame over a TextArea, its dictionaries and its computer player.
 */
public class SGameTest implements SConst
{
	/**
	 * File URI of the "dic" folder under the working directory; every dictionary in these tests is
	 * loaded from this code base.
	 */
	static final String DIC=new File("dic").toURI().toString();

	/**
	 * The constructor loads the dictionary on threadInitGameDicDependent, so joining that thread
	 * settles dicLoadingStatus and the loading message before a test reads them.
	 */
	static SGame joc(String codeBase,byte tipDic) throws InterruptedException
	{
		SGame game=new SGame(codeBase,new TextArea(),tipDic);
		game.threadInitGameDicDependent.join();
		return game;
	}

	@Test
	public void helpListsTheCommandsOrDescribesOne() throws Exception
	{
		SGame game=joc(DIC,DIC_TWL98);
		game.command("HELP");
		String text=game.display.getText();
		// Each command sits on its own line, and commands without arguments keep a trailing space,
		// so "CLEAR " cannot match inside a longer line.
		for (String c:new String[]{"CHANGE 'letters'","CLEAR ","DICTIONARY ","HELP [command]","LIST ","MOVE 'position' 'word' ['score']","NEW [TWL98|SOWPODS|ODS|LOC2000]","PAS ","TAKEBACK "})
			assertTrue(c,text.contains("\n"+c+"\n"));
		game.display.setText("");
		// The argument is accepted in lower case, and only that command's syntax is printed.
		game.command("HELP change");
		text=game.display.getText();
		assertTrue(text.contains("syntax : CHANGE 'letters'\n"));
		assertFalse(text.contains("TAKEBACK"));
	}

	@Test
	public void dictionaryListsTheFour() throws Exception
	{
		SGame game=joc(DIC,DIC_TWL98);
		game.command("DICTIONARY");
		assertTrue(game.display.getText().endsWith("\nDICTIONARY\nTWL98 : English - 168,092 words\nSOWPODS : English - 182,260 words\n"
			+"ODS : French - 364,370 words\nLOC2000 : Romanian - 536,708 words\n"));
	}

	@Test
	public void clearEmptiesTheDisplay() throws Exception
	{
		SGame game=joc(DIC,DIC_TWL98);
		game.command("HELP");
		game.command("CLEAR");
		assertEquals("",game.display.getText());
	}

	@Test
	public void aLocationWithoutDictionaryFails() throws Exception
	{
		// The "src" folder holds no .dic files, so the join in joc returns with the load already
		// failed.
		SGame game=joc(new File("src").toURI().toString(),DIC_ODS);
		assertEquals(SGame.DIC_FAILED,game.dicLoadingStatus);
		assertTrue(game.display.getText().endsWith("loading ODS dictionary\n failed\n"));
	}

	@Test
	public void eachShippedDictionaryLoadsAndKnowsItsWords() throws Exception
	{
		// For each language the second word is the first with its last letter changed to 'z',
		// which the dictionary must reject; the order follows dicListFile and the DICTIONARY
		// listing.
		String cuvinte[][]={{"rains","rainz"},{"colour","colouz"},{"maison","maisoz"},{"casa","casz"}};
		for (int k=0;k<4;k++)
		{
			LoadDic dic=new LoadDic(new TextArea());
			assertEquals(0,dic.open(DIC+dicListFile[k]));
			assertEquals(0,dic.load());
			STabVer tabVer=new STabVer(dic,new STabArt());
			assertTrue(cuvinte[k][0],tabVer.verLinie(linie(cuvinte[k][0])));
			assertFalse(cuvinte[k][1],tabVer.verLinie(linie(cuvinte[k][1])));
		}
	}

	static byte[] linie(String cuvant)
	{
		byte zona[]=new byte[TABLE_SIZE];
		// Pads the word to TABLE_SIZE bytes with INIT_CAR; for example "casa" fills the first four
		// places and INIT_CAR fills the rest.
		for (int i=0;i<TABLE_SIZE;i++) zona[i]=i<cuvant.length()?(byte)cuvant.charAt(i):INIT_CAR;
		return zona;
	}

	@Test
	public void aTileUnderTheThirdRunOfAColumnJoinsOnlyThatRun() throws Exception
	{
		SGame game=joc(DIC,DIC_TWL98);
		// The '|' characters are skipped, so column 7 holds three runs, "zo" at y=0..1, "a" at y=3
		// and "a" at y=5, separated by empty squares; the score of 5 holds only if the move's
		// cross word joins just the run it touches.
		String coloana="zo|a|a";
		for (byte y=0;y<coloana.length();y++) if (coloana.charAt(y)!='|')
		{
			game.tabArt.tab[7][y].car=(byte)coloana.charAt(y);
			game.tabArt.tab[7][y].val=game.saculet.valueLit((byte)coloana.charAt(y));
		}
		// init and act make tabVer see the tiles written straight into tabArt.
		game.tabVer.init();
		game.tabVer.act();
		game.bluePlayer.litere.lit=new byte[]{'t','o',INIT_CAR,INIT_CAR,INIT_CAR,INIT_CAR,INIT_CAR};
		game.bluePlayer.litere.val=new byte[]{1,1,INIT_VAL,INIT_VAL,INIT_VAL,INIT_VAL,INIT_VAL};
		assertEquals(1,game.command("MOVE G8 to"));
		assertTrue(game.display.getText().endsWith("\nBlue : MOVE G8 to 5\n"));
	}

	/**
	 * The 300000 ms timeout fails the test after five minutes if the loop never reaches game over.
	 */
	@Test(timeout=300000)
	public void theComputerPlaysBothSidesToTheEnd() throws Exception
	{
		SGame game=joc(DIC,DIC_TWL98);
		while (!game.isGameOver())
		{
			game.computerMove();
			game.changeTurn();
		}
		assertTrue(game.bluePlayer.scor>0&&game.redPlayer.scor>0);
		assertTrue(game.display.getText().contains("Red : MOVE "));
	}
}
