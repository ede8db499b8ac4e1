/*
 * Runs the Scrabble applet as a browser would, on the AWT event thread, and checks the display
 * text, the board squares, the racks and the scores after each action. porneste builds the frame
 * and calls init and start, and joc then waits for the dictionary thread. The helpers tasteaza,
 * apasa, clic and trage send input straight to the applet's listeners inside
 * EventQueue.invokeAndWait, so each action has finished before the next assertion runs. litere
 * writes a known rack so that scores and messages can be predicted, and inchide disposes the frame
 * after each test.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.After;
import org.junit.Test;

/**
 * The applet as its host joins it: shown in a Frame, given its parameters by an AppletStub, then
 * init and start. Commands are typed into cmdLine with Enter, and mouse events go to the applet's
 * own listeners, all on the event thread.
 */
public class ScrabbleTest implements SConst
{
	Frame frame;
	Scrabble applet;

	/**
	 * The host's part: it hands the applet CALEDIC and NUMEDIC.
	 */
	static class Gazda implements AppletStub
	{
		String caleDic;
		Gazda(String caleDic)
		{
			this.caleDic=caleDic;
		}
		public String getParameter(String name)
		{
			// Any parameter other than CALEDIC and NUMEDIC gets null, so the applet always starts
			// with TWL98 from the given location.
			return name.equals("CALEDIC")?caleDic:name.equals("NUMEDIC")?"TWL98":null;
		}
		public boolean isActive()
		{
			return true;
		}
		public URL getDocumentBase()
		{
			return null;
		}
		public URL getCodeBase()
		{
			return null;
		}
		public AppletContext getAppletContext()
		{
			return null;
		}
		public void appletResize(int width,int height)
		{
		}
	}

	void porneste(String caleDic) throws Exception
	{
		// The frame, the applet and its init and start are all created on the event thread, as AWT
		// components expect.
		pe(() ->
		{
			frame=new Frame();
			// A null layout keeps the bounds set below; the frame is 20 pixels larger on each side
			// so the 800x400 applet fits.
			frame.setLayout(null);
			frame.setSize(820,440);
			applet=new Scrabble();
			applet.setStub(new Gazda(caleDic));
			applet.setBounds(0,0,800,400);
			frame.add(applet);
			frame.setVisible(true);
			applet.init();
			applet.start();
		});
	}

	SGame joc() throws Exception
	{
		porneste(SGameTest.DIC);
		// start hands the dictionary loading to this thread; joining it waits until the load has
		// succeeded or failed.
		applet.game.threadInitGameDicDependent.join();
		return applet.game;
	}

	@After
	public void inchide() throws Exception
	{
		// Runs after every test so that no frame from one test stays open during the next.
		pe(() -> frame.dispose());
	}

	static void pe(Runnable r) throws Exception
	{
		// Blocks until r has run on the event thread and passes its exceptions on, which keeps
		// each step ordered with the assertions.
		EventQueue.invokeAndWait(r);
	}

	void tasteaza(String linie) throws Exception
	{
		// The text is set and Enter is pressed in one event-thread call, so the listener reads
		// exactly this line.
		pe(() ->
		{
			applet.cmdLine.setText(linie);
			tasta(KeyEvent.VK_ENTER);
		});
	}

	/**
	 * Calls keyPressed on each listener directly instead of posting an event; it must itself run
	 * on the event thread, as tasteaza and the history test arrange.
	 */
	void tasta(int cod)
	{
		for (KeyListener l:applet.cmdLine.getKeyListeners())
			l.keyPressed(new KeyEvent(applet.cmdLine,KeyEvent.KEY_PRESSED,0,0,cod,KeyEvent.CHAR_UNDEFINED));
	}

	void apasa(Button b) throws Exception
	{
		// Only mouseClicked is delivered, with click count 1 at (1,1); the button's own action
		// listeners get nothing.
		pe(() ->
		{
			for (MouseListener l:b.getMouseListeners())
				l.mouseClicked(new MouseEvent(b,MouseEvent.MOUSE_CLICKED,0,0,1,1,1,false));
		});
	}

	void mouse(int id,SPiatra p,int buton) throws Exception
	{
		// Aims at the middle of the tile; for example x=100 and dx=30 give 115. buton travels as
		// the modifiers, which is how a right click is told apart from a left one.
		MouseEvent e=new MouseEvent(applet,id,0,buton,p.x+p.dx/2,p.y+p.dy/2,1,false);
		pe(() ->
		{
			// Each id goes to its own method of the applet, as a press, a drag or a release.
			if (id==MouseEvent.MOUSE_PRESSED) applet.mousePressed(e);
			else if (id==MouseEvent.MOUSE_DRAGGED) applet.mouseDragged(e);
			else applet.mouseReleased(e);
		});
	}

	void clic(SPiatra p,int buton) throws Exception
	{
		mouse(MouseEvent.MOUSE_PRESSED,p,buton);
		mouse(MouseEvent.MOUSE_RELEASED,p,buton);
	}

	void trage(SPiatra de,SPiatra la) throws Exception
	{
		// Press on the source, drag to the target and release there, the sequence the applet needs
		// to move a tile.
		mouse(MouseEvent.MOUSE_PRESSED,de,InputEvent.BUTTON1_MASK);
		mouse(MouseEvent.MOUSE_DRAGGED,la,InputEvent.BUTTON1_MASK);
		mouse(MouseEvent.MOUSE_RELEASED,la,InputEvent.BUTTON1_MASK);
	}

	/**
	 * Puts known letters on a rack; '`' is a blank.
	 */
	void litere(SPlayer p,String s) throws Exception
	{
		// The letters are written over the rack, not drawn from the pool, so the pool count stays
		// the same; each value comes from valueLit so that scores stay correct.
		for (int i=0;i<PLACA_SIZE;i++)
		{
			p.litere.lit[i]=i<s.length()?(byte)s.charAt(i):INIT_CAR;
			p.litere.val[i]=applet.game.saculet.valueLit(p.litere.lit[i]);
		}
		// set redraws the rack tiles from the player's letters, on the event thread.
		pe(() -> applet.suport.set());
	}

	String text()
	{
		return applet.display.getText();
	}

	String tabla()
	{
		String s="";
		// Joins the letter of every board square in order; the NEW test expects an empty board to
		// read as '|' only.
		for (SPiatra linie[]:applet.carton.piese) for (SPiatra p:linie) s+=(char)p.litera;
		return s;
	}

	static String coloane(String blue,String red)
	{
		// Pads the Blue column to 15 characters; for example coloane("10","0") gives "10", 13
		// spaces, a space, "0" and a newline.
		return String.format("%-15s %s\n",blue,red);
	}

	@Test
	public void startShowsTheGameLoadsTheDictionaryAndAnswersTypedCommands() throws Exception
	{
		joc();
		assertEquals(SGame.DIC_LOADED,applet.game.dicLoadingStatus);
		assertTrue(text().contains("loading TWL98 dictionary\n.......................... ok\n"));
		// After start every rack tile is expected to be full.
		for (SPiatra p:applet.suport.piese) assertEquals(STATE_PLIN,p.state);
		assertTrue(applet.okButon.isShowing()&&applet.pasButon.isShowing()&&applet.newGameButon.isShowing()&&applet.displayScor.isShowing());
		tasteaza("HELP");
		assertTrue(text().endsWith("\nHELP \nCHANGE 'letters'\nCLEAR \nDICTIONARY \nHELP [command]\nLIST \n"
			+"MOVE 'position' 'word' ['score']\nNEW [TWL98|SOWPODS|ODS|LOC2000]\nPAS \nTAKEBACK \n"));
	}

	@Test
	public void aTypedMoveIsPlayedAndTheComputerAnswers() throws Exception
	{
		SGame game=joc();
		// Red gets a known rack so that the computer's answer always finds a move.
		litere(game.bluePlayer,"rainsee");
		litere(game.redPlayer,"eatsore");
		tasteaza("MOVE H8 rains");
		assertTrue(text().contains("\nBlue : MOVE H8 rains 12\nRed : MOVE "));
		// A move at H8 runs along the first index from [7][7], so the letters of "rains" fill
		// piese[7..11][7].
		for (int i=0;i<5;i++) assertEquals("rains".charAt(i),applet.carton.piese[7+i][7].litera);
		assertEquals(12,game.bluePlayer.scor);
		assertTrue(game.redPlayer.scor>0);
	}

	@Test
	public void tilesDraggedToTheBoardAndOkMakeTheMove() throws Exception
	{
		SGame game=joc();
		litere(game.bluePlayer,"catsdog");
		// The first three rack tiles, c, a and t, go to piese[6..8][7], which the game reports as
		// H7, so 'a' lands on the centre square.
		for (int i=0;i<3;i++) trage(applet.suport.piese[i],applet.carton.piese[6+i][7]);
		apasa(applet.okButon);
		assertTrue(text().contains("\nBlue : MOVE H7 cat 10\n"));
		assertEquals('a',game.tabArt.tab[7][7].car);
		assertEquals(NO,applet.carton.piese[7][7].selectable);
	}

	@Test
	public void clicksStepABlankAndARightClickTakesBackAPlacedTile() throws Exception
	{
		SGame game=joc();
		litere(game.bluePlayer,"`bcdefg");
		SPiatra suport[]=applet.suport.piese;
		// Two left clicks step the blank letter to 'b' and a right click steps it back to 'a'.
		clic(suport[0],InputEvent.BUTTON1_MASK);
		clic(suport[0],InputEvent.BUTTON1_MASK);
		assertEquals('b',suport[0].litera);
		clic(suport[0],InputEvent.BUTTON3_MASK);
		assertEquals('a',suport[0].litera);
		SPiatra centru=applet.carton.piese[7][7];
		trage(suport[1],centru);
		assertEquals('b',centru.litera);
		// A right click on a tile placed this turn returns it to the rack slot it came from.
		clic(centru,InputEvent.BUTTON3_MASK);
		assertEquals(INIT_CAR,centru.litera);
		assertEquals('b',suport[1].litera);
		apasa(applet.okButon);
		// With nothing on the board, OK only reminds the player whose turn it is.
		assertTrue(text().endsWith("\nit's your turn\n"));
	}

	@Test
	public void changeTypedOrThroughTheExchangePileGivesNewLetters() throws Exception
	{
		SGame game=joc();
		litere(game.redPlayer,"vvvvvvv");
		litere(game.bluePlayer,"abcdefg");
		int pool=game.saculet.nrLit;
		tasteaza("CHANGE ab");
		assertTrue(text().contains("\nBlue : CHANGE ab\n"));
		// The rest of the rack keeps its order and the two new letters may be any letter or '?'.
		assertTrue(game.bluePlayer.toString().matches("[a-z?]{2}cdefg"));
		trage(applet.suport.piese[2],applet.eat);
		trage(applet.suport.piese[3],applet.eat);
		apasa(applet.pasButon);
		// Tiles dropped on the exchange pile and sent with the PAS button make a CHANGE; the test
		// expects the letters in reverse order of dropping, 'd' before 'c'.
		assertTrue(text().contains("\nBlue : CHANGE dc\n"));
		assertTrue(game.bluePlayer.toString().matches("[a-z?]{4}efg"));
		// An exchange returns as many letters to the pool as it takes, so nrLit stays the same.
		assertEquals(pool,game.saculet.nrLit);
		String litere=game.bluePlayer.toString();
		// The extra 'x' is not on the rack, so the whole change is refused and neither the rack
		// nor the pool changes.
		tasteaza("CHANGE "+litere+"x");
		assertTrue(text().endsWith("\nyou don't have these letters\n"));
		assertEquals(litere,game.bluePlayer.toString());
		assertEquals(pool,game.saculet.nrLit);
		// The last letter in the pool's order can come out while another is left.
		boolean zIntai=false;
		for (int i=0;i<50;i++)
		{
			SSaculet s=new SSaculet();
			s.init(DIC_TWL98);
			// Takes every letter out of the pool, from 0x60 (the blank) to 'z', calling outLit
			// until it returns false, then leaves exactly 'a' and 'z'.
			for (byte l=0x60;l<='z';l++) while (s.outLit(l));
			s.insLit((byte)'a');
			s.insLit((byte)'z');
			// If each of the two letters had an even chance, missing 'z' in all 50 draws would
			// happen with a chance of 2^-50.
			zIntai|=s.outRandLit()=='z';
		}
		assertTrue(zIntai);
	}

	@Test
	public void pasTypedOrByTheButtonLetsTheComputerMove() throws Exception
	{
		SGame game=joc();
		litere(game.redPlayer,"eatsore");
		tasteaza("PAS");
		apasa(applet.pasButon);
		// Splitting with limit -1 keeps the empty pieces, so two occurrences give three pieces and
		// a count of 2.
		assertEquals(2,text().split("\nBlue : PAS\n",-1).length-1);
		assertTrue(game.redPlayer.scor>0);
		// Each pass is answered by the computer's move, and the test expects the round counter to
		// read 3 afterwards.
		assertEquals(3,game.round);
	}

	@Test
	public void newStartsAnEmptyGameAndLoadsAnotherDictionary() throws Exception
	{
		SGame game=joc();
		litere(game.bluePlayer,"rainsee");
		tasteaza("MOVE H8 rains");
		apasa(applet.newGameButon);
		assertTrue(tabla().matches("\\|+"));
		assertEquals(0,game.bluePlayer.scor+game.redPlayer.scor);
		// NEW takes the dictionary name in lower case and loads it on the same thread field, which
		// is joined before the checks.
		tasteaza("NEW ods");
		game.threadInitGameDicDependent.join();
		assertEquals(DIC_ODS,game.tipDic);
		assertTrue(text().endsWith("\nNEW ods\nloading ODS dictionary\n.......................... ok\n"));
	}

	@Test
	public void takebackRestoresTheRoundBeforeOnlyOnce() throws Exception
	{
		SGame game=joc();
		litere(game.bluePlayer,"rainsee");
		tasteaza("MOVE H8 rains");
		// The state right after Blue's move; PAS together with the computer's answer makes the
		// round that TAKEBACK must undo.
		String tabla=tabla(),suport=game.bluePlayer.toString();
		int scor[]={game.bluePlayer.scor,game.redPlayer.scor};
		tasteaza("PAS");
		tasteaza("TAKEBACK");
		assertEquals(tabla,tabla());
		assertEquals(suport,game.bluePlayer.toString());
		assertArrayEquals(scor,new int[]{game.bluePlayer.scor,game.redPlayer.scor});
		// Only one round is kept for takeback, so a second TAKEBACK is refused.
		tasteaza("TAKEBACK");
		assertTrue(text().endsWith("\nTAKEBACK\nno takeback\n"));
	}

	@Test
	public void listShowsTheMovesTheScoresAndThePool() throws Exception
	{
		SGame game=joc();
		litere(game.bluePlayer,"catsdog");
		litere(game.redPlayer,"vvvvvvv");
		tasteaza("MOVE H8 cat");
		tasteaza("LIST");
		// Red's column shows "---" and a score of 0 for its turn; the last line gives the pool
		// count read after the command.
		assertTrue(text().endsWith("\nLIST\n"+coloane("Blue","Red")+coloane("H8 cat 10","---")+coloane("10","0")
			+game.saculet.nrLit+" letters in the pool\n"));
	}

	@Test
	public void bothPassingOrAnEmptiedRackEndsTheGameWithTheWinner() throws Exception
	{
		SGame game=joc();
		litere(game.bluePlayer,"aaaaaaa");
		litere(game.redPlayer,"vvvvvvv");
		tasteaza("PAS");
		tasteaza("PAS");
		// Two passes by each side end the game, and each side loses the value of the letters left
		// on its rack: seven 'a' at 1 make -7 and seven 'v' at 4 make -28.
		assertTrue(text().endsWith(coloane("Blue(aaaaaaa)","Red(vvvvvvv)")+coloane("0 - 7 = -7","0 - 28 = -28")
			+"the WINNER is ... Blue\n"));
		tasteaza("NEW");
		litere(game.bluePlayer,"at");
		while (game.saculet.outRandLit()!=-1);
		tasteaza("MOVE H8 at");
		assertTrue(game.isGameOver());
		// Playing the last two letters with the pool empty ends the game, and "Blue()" shows the
		// empty rack.
		assertTrue(text().contains("\nBlue : MOVE H8 at 4\n\nBlue()"));
		assertTrue(text().endsWith("\nthe WINNER is ... Blue\n"));
	}

	@Test
	public void upDownAndEscapeWalkTheCommandHistory() throws Exception
	{
		joc();
		tasteaza("HELP");
		tasteaza("LIST");
		String linii[]=new String[4];
		int taste[]={KeyEvent.VK_UP,KeyEvent.VK_UP,KeyEvent.VK_DOWN,KeyEvent.VK_ESCAPE};
		// All four keys are pressed in one event-thread call, and the line is read after each key.
		pe(() ->
		{
			for (int i=0;i<4;i++)
			{
				tasta(taste[i]);
				linii[i]=applet.cmdLine.getText();
			}
		});
		// UP walks back from the latest command, DOWN steps forward again and ESCAPE clears the
		// line.
		assertArrayEquals(new String[]{"LIST","HELP","LIST",""},linii);
	}

	@Test
	public void movesAgainstTheRulesAreRefusedWithTheirMessage() throws Exception
	{
		SGame game=joc();
		litere(game.bluePlayer,"catsdog");
		litere(game.redPlayer,"vvvvvvv");
		// Each entry pairs a move with the message expected when it is refused; "H14 cat" would
		// run past the 15 squares, and "H8 cat" is the one legal move, whose tiles make "H8 dog"
		// overlap and "I8 do" build a word across them.
		String mutari[][]={{"Z9 cat","incorrect position"},{"H8 zebra","you don't have these letters"},
			{"A1 cat","tiles aren't connected"},{"H8 cdt","main word isn't in the dictionary"},
			{"H14 cat","main word is too long"},{"H8 cat",null},{"H8 dog","overlapping tiles"},
			{"I8 do","secondary word isn't in the dictionary"}};
		for (String m[]:mutari)
		{
			tasteaza("MOVE "+m[0]);
			// A refused move is echoed with two spaces after MOVE, followed by its message.
			if (m[1]!=null) assertTrue(m[0],text().endsWith("\nBlue : MOVE  "+m[0]+"\n"+m[1]+"\n"));
		}
		// Only "H8 cat" scores, so Blue's total stays at its 10 points.
		assertEquals(10,game.bluePlayer.scor);
	}

	@Test
	public void changeIsRefusedWithFewerThanSevenLettersInThePool() throws Exception
	{
		SGame game=joc();
		while (game.saculet.nrLit>6) game.saculet.outRandLit();
		String suport=game.bluePlayer.toString();
		tasteaza("CHANGE "+suport.charAt(0));
		assertTrue(text().endsWith("\nit's illegal to change now\n"));
		assertEquals(suport,game.bluePlayer.toString());
	}

	@Test
	public void commandsWaitWhileTheDictionaryLoadsAndFailAfterAFailedLoad() throws Exception
	{
		// This loopback server never accepts or answers, so a dictionary load from it cannot
		// finish while the socket is open.
		try (ServerSocket tacut=new ServerSocket(0,1,InetAddress.getLoopbackAddress()))
		{
			porneste("http://localhost:"+tacut.getLocalPort()+"/");
			tasteaza("MOVE H8 cat");
			// A command typed during the load is put off with a wait message.
			assertTrue(text().endsWith("\ntrying to load(wait)\n"));
		}
		// Closing the socket at the end of the try block lets the load end in failure, which the
		// join waits for.
		applet.game.threadInitGameDicDependent.join();
		assertTrue(text().endsWith("\n failed\n"));
		tasteaza("PAS");
		// After a failed load, each command gets the retry message.
		assertTrue(text().endsWith("\nfailed to load(try again)\n"));
	}
}
