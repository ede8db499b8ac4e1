/*
 * An AWT applet that draws a word-game board, a letter rack and an exchange tile, and adds a text
 * display, a command line and three buttons, sending mouse and keyboard input to an SGame. init
 * reads the applet parameters and sizes everything from the applet's width and height through
 * setDimensions. It then builds the widgets and the game, and finally calls initInterface, which
 * builds the rack and board from the game's state; painting and the mouse handlers need that
 * order. Left-button drags move a duplicate tile drawn over a back-buffer image. Typed commands
 * and button clicks both end in the resolveCommand methods, which run the command, redraw, and let
 * the computer move between two changeTurn calls.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class Scrabble extends Applet implements MouseListener, MouseMotionListener, SConst 
{
	/**
	 * Margin subtracted from both dimensions in setDimensions; at 0 it has no effect on any size.
	 */
	final short BROWSER_SCROLL_SIZE = 0;
	final short CARTON_X = 2;
	final short CARTON_Y = 2;
	
	final short CARTON_SPACE = 1;
	final short SUPORT_SPACE = 2;
	
	/**
	 * Width of the board's frame, also used as the button height and as the step between controls
	 * in the button row.
	 */
	short cartonBorder;
	short suportX, suportY, suportBorder;
	short piatraSizeX, piatraSizeY;
	Font fontLitera, fontIndice, fontCarton;
	
	SEat eat;
	SCarton carton;
	SSuport suport;
	/**
	 * Duplicate of the pressed tile that follows the pointer during a left drag; null whenever no
	 * drag is in progress.
	 */
	SPiatra movingPiesa = null;
	/**
	 * Tile that was pressed; it is emptied while its duplicate is dragged and gets a value back on
	 * release when the drop is refused.
	 */
	SPiatra movedPiesa = null;
	/**
	 * Back buffer holding the scene without the dragged tile; copying a rectangle of it to the
	 * screen erases the dragged image from that spot. Its size is taken once in init.
	 */
	Image oldImage;

	Button pasButon;
	Button newGameButon;
	Button okButon;
	TextField cmdLine;
	Label displayScor;

	TextArea display;
	SGame game;
	
	/**
	 * Default dictionary location, turned into a String in init and replaced by the CALEDIC
	 * parameter when one is given.
	 */
	char cale[] = new char[]{'h','t','t','p',':','/','/','d','i','c','.','e','x','a','m','p','l','e','/'};

	//0 = left button, 1 = right button, 2 = no button (mouse over)
	byte mouseState = BUTTON_NOTHING;
	
	//default new state
	public Scrabble()
	{
	}

	//default exit from browser->free resources 
	public void destroy() 
	{
		// Relies on init having created game.
		game.closeDic();
	}
    
	//info
	public String getAppletInfo()
	{
	    return "Scrabble, Andrei Ionescu, septembrie 2000\n";
    	}
    	
	//init application
	public void init() 
	{

		this.setLayout(null);
		String content;

		// BGCOLOR is read as hexadecimal, so "FFFFFF" gives 0xFFFFFF, white; text that is not hex
		// makes Integer.valueOf throw a NumberFormatException out of init.
		if((content = getParameter("BGCOLOR")) != null)
			this.setBackground(new Color(Integer.valueOf(content, 16).intValue()));//fundal
		byte currentDic = 0;
		// NUMEDIC is compared case-insensitively with each dicList entry until dicTypes reaches
		// DIC_NO; a later match overwrites an earlier one, and no match keeps dictionary 0.
		if((content = getParameter("NUMEDIC")) != null)
			for(int i=0; SConst.dicTypes[i] != DIC_NO; i++)
				if(content.equalsIgnoreCase(SConst.dicList[i]))
					currentDic = (byte)i;
		String caleDic = new String(cale);
		if((content = getParameter("CALEDIC")) != null)
			caleDic = content;
        					
		// The back buffer matches the applet's bounds at init time and is not resized later.
		oldImage = this.createImage(this.getBounds().width, this.getBounds().height);
					
		//intercept mouse
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
		
		// Must run before any setBounds below, because every position and size derives from the
		// tile and border sizes it computes.
		setDimensions();
		
		// One key listener shared by the display, the command line and the buttons, so they share
		// a single command history.
		Scrabble.GameKeyListener keyL = new Scrabble.GameKeyListener(this);
		//display
		this.display = new TextArea();
		this.display.addKeyListener(keyL);
		add(this.display);
		// The display sits three tile heights below the rack top, is eleven tile heights tall and
		// is as wide as the rack.
		this.display.setBounds(suportX, suportY + piatraSizeY*3, suportBorder*2 + (2+piatraSizeX)*PLACA_SIZE, piatraSizeY*11);
		this.display.setBackground(SConst.CULOARE_NOTHING);
		this.display.setForeground(SConst.CULOARE_PEN_NORMAL);
		this.display.setEditable(false);
		
		//cmdLine
		cmdLine = new TextField();
		cmdLine.addKeyListener(keyL);
		add(cmdLine);
		// The command line starts where the display ends, 3 + 11 tile heights below the rack top,
		// and is one tile high.
		cmdLine.setBounds(suportX, suportY + piatraSizeY*3 + piatraSizeY*11, suportBorder*2 + (2+piatraSizeX)*PLACA_SIZE, piatraSizeY);
		cmdLine.setFont(fontLitera);
		cmdLine.setBackground(SConst.CULOARE_NOTHING);
		cmdLine.setForeground(SConst.CULOARE_PEN_NORMAL);
		
		//okButon
		int buttonY = CARTON_Y + cartonBorder + (piatraSizeY+CARTON_SPACE)*TABLE_SIZE;
		int x = suportX;
		int y = buttonY;
		GameMouseListener mouseL = new Scrabble.GameMouseListener(this);
		okButon = new Button("Ok");
		// Width is the frame width times 1.618, height is the frame width.
		okButon.setBounds(x, y, (int)(cartonBorder*1.618), cartonBorder);
		okButon.setBackground(SConst.CULOARE_NOTHING);
		okButon.setForeground(SConst.CULOARE_PEN_NORMAL);
		okButon.setFont(fontCarton);
		okButon.addMouseListener(mouseL);
		okButon.addKeyListener(keyL);
		add(okButon);
		
		//eat
		x = x + (cartonBorder<<1);
		eat = new SEat();
		// The exchange tile is shifted up and enlarged by the rack border so it stands out from
		// the buttons.
		eat.setBounds(x, y-suportBorder, cartonBorder+suportBorder, cartonBorder+suportBorder);
		eat.culBackground = eat.culFond = SConst.CULOARE_CARTON;
		eat.state = STATE_BUTON;
		
		//pasButon
		x = x + (cartonBorder<<1);
		pasButon = new Button("Pas");
		pasButon.setBounds(x, y, (int)(cartonBorder*1.618), cartonBorder);
		pasButon.setBackground(SConst.CULOARE_NOTHING);
		pasButon.setForeground(SConst.CULOARE_PEN_NORMAL);
		pasButon.setFont(fontCarton);
		pasButon.addMouseListener(mouseL);
		pasButon.addKeyListener(keyL);
		add(pasButon);
		
		//newGamebutton
		x = x + (cartonBorder<<1);
		newGameButon = new Button("New");
		newGameButon.setBounds(x, y, (int)(cartonBorder*1.618), cartonBorder);
		newGameButon.setBackground(SConst.CULOARE_NOTHING);
		newGameButon.setForeground(SConst.CULOARE_PEN_NORMAL);
		newGameButon.setFont(fontCarton);
		newGameButon.addMouseListener(mouseL);
		newGameButon.addKeyListener(keyL);
		add(newGameButon);
		
		displayScor = new Label();
		displayScor.setBounds(CARTON_X + cartonBorder, CARTON_Y + cartonBorder + (piatraSizeY+CARTON_SPACE)*TABLE_SIZE, (piatraSizeX+CARTON_SPACE)*TABLE_SIZE, piatraSizeY-4);
		displayScor.setFont(fontLitera);
		displayScor.setForeground(SConst.CULOARE_PEN_SPECIAL);
		displayScor.setBackground(SConst.CULOARE_CARTON);
		displayScor.setAlignment(Label.CENTER);
		add(displayScor);

		// Created after the display because the game writes into it; initInterface needs the game
		// for the rack letters and the board.
		game = new SGame(caleDic, display, currentDic);
               
        	initInterface();
        }

	//init suport and carton
	public void initInterface()        
	{
		// Runs from init and again from resolveCommandNew; each call replaces the rack and board
		// objects with new ones.
		eat.init();

		//suport
         	suport = new SSuport();
        	suport.setBounds(suportX, suportY, suportBorder*2 + (2+piatraSizeX)*PLACA_SIZE, suportBorder*2 + piatraSizeY);
                // The rack is laid out from the letters of the player whose turn it currently is.
                suport.setLayout(game.whoTurnIs().litere,
                		piatraSizeX, piatraSizeY, suportBorder, SUPORT_SPACE);
                suport.setFonts(fontLitera, fontIndice, fontCarton);
        	suport.culBackground = suport.culFond = SConst.CULOARE_CARTON;
        	suport.state = STATE_BUTON;
        	suport.initS();
        	suport.set();

		//carton
		carton = new SCarton();
		// Board size is TABLE_SIZE cells of tile plus spacing in each direction, plus the frame on
		// both sides.
		carton.setBounds(CARTON_X, CARTON_Y, (piatraSizeX+CARTON_SPACE)*TABLE_SIZE + cartonBorder*2, (piatraSizeY+CARTON_SPACE)*TABLE_SIZE + cartonBorder*2);
		carton.setLayout(game.tabArt, piatraSizeX, piatraSizeY, cartonBorder, CARTON_SPACE);
		carton.setFonts(fontLitera, fontIndice, fontCarton);
		carton.culBackground = carton.culFond = SConst.CULOARE_CARTON;
		carton.state = STATE_BUTON;
		carton.initC();
                
        }
        
        public void mouseClicked(MouseEvent e)
        {
        }
        
    	//mouse dragged     
        public void mouseDragged(MouseEvent e)
        {
        	// Routes by the button recorded at press time; BUTTON_NOTHING, such as a press refused
        	// by whatButton, falls back to hover handling.
        	switch(mouseState)
        	{
        		case BUTTON_LEFT: mouseDraggedLeft(e);break;
        		case BUTTON_RIGHT: mouseDraggedRight(e);break;
        		case BUTTON_NOTHING: mouseMoved(e);
        	}        		
       	}

        public void mouseDraggedLeft(MouseEvent e)
        {
        	if(movingPiesa != null)
        	{
        		// The old rectangle is saved before the tile moves so it can be erased; the tile
        		// is then centred on the pointer, e.g. dx 30 and pointer x 200 give x 185.
        		Rectangle rect = new Rectangle(movingPiesa.x, movingPiesa.y, movingPiesa.dx, movingPiesa.dy);
        		movingPiesa.x = e.getX() - (movingPiesa.dx>>1);
        		movingPiesa.y = e.getY() - (movingPiesa.dy>>1);
        		Graphics g = getGraphics();
        		g.drawImage(oldImage, 
			   			rect.x,				     rect.y,
			   			rect.x + rect.width, rect.y + rect.height,
			   			rect.x,				     rect.y,
			   			rect.x + rect.width, rect.y + rect.height,
			   			this);
        		movingPiesa.paint(g);
        		g.dispose();
        	}
        }

        public void mouseDraggedRight(MouseEvent e)
        {
        }

        public void mouseEntered(MouseEvent e)
        {
        }
        
        public void mouseExited(MouseEvent e)
        {
        }
        
    	//mouse move     
        public void mouseMoved(MouseEvent e)
        {
		// Hand cursor only over a selectable tile, which can be a rack tile, a board tile or the
		// exchange tile.
		SPiatra pnt = this.piesaLa(e.getX(), e.getY());		
		if(pnt != null && pnt.selectable == YES)
			this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		else
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
  
        public void mousePressed(MouseEvent e)
        {
    		// When the other button is already held, whatButton returns BUTTON_NOTHING and the
    		// press changes nothing.
    		switch(whatButton(e))
    		{
    			case BUTTON_LEFT:
    		  		mouseState = BUTTON_LEFT;
    		  		mousePressedLeft(e);
    		  		break;
    		  	case BUTTON_RIGHT:
    		   		mouseState = BUTTON_RIGHT;
    		   		mousePressedRight(e);
    		   		break;
    		}
        }

    	//mouse left pressed     
        public void mousePressedLeft(MouseEvent e)
        {
		// The same press both changes a blank tile's letter and starts a drag, so the lifted
		// duplicate carries the new letter.
		movedPiesa = piesaLa(e.getX(), e.getY()); //next piece	
		if(movedPiesa!= null && movedPiesa.selectable == YES)
		{
			// Letter codes: 97 is 'a', 122 is 'z', and JCK_CAR is the "space" below 'a'. A selectable
			// JCK_CAR always becomes 'a'. Otherwise only a value-0 tile cycles, wrapping from z back to
			// JCK_CAR.
			if(movedPiesa.litera == JCK_CAR)
				movedPiesa.litera = 97;//from space to a
			else
  			if(movedPiesa.value == JCK_VAL)
  			{
   				if(movedPiesa.litera == 122)
    				movedPiesa.litera = JCK_CAR;//from z to space
   				else
					movedPiesa.litera += 1;//-> to the right
   			}
		}
		// Pressing the exchange tile returns its tiles to the rack instead of starting a drag.
		if(movedPiesa == eat)
		{
    			eat.emptyIn(suport.piese);
    			suport.shortPaint(getGraphics());
		}
		else
			if(movedPiesa!= null && movedPiesa.selectable == YES)
			{
				// The duplicate is taken before the source is emptied; the scene is then rendered
				// into the back buffer without the source, the emptied source is painted, and the
				// duplicate is drawn centred on the pointer.
				movingPiesa = movedPiesa.duplicate();
				movedPiesa.init();
				update(oldImage.getGraphics());
				movedPiesa.paint(getGraphics());
				movingPiesa.x = e.getX() - (movingPiesa.dx>>1);
         			movingPiesa.y = e.getY() - (movingPiesa.dy>>1);
        			movingPiesa.paint(getGraphics());
			}
        }

    	//mouse rigt pressed   
        public void mousePressedRight(MouseEvent e)
        {
   		// Right-click starts no drag and leaves movingPiesa untouched.
   		SPiatra pnt = piesaLa(e.getX(), e.getY()); //next piece
		// Right-click steps a value-0 tile's letter backwards (JCK_CAR to 'z', 'a' to JCK_CAR) and stops
		// there, so such a tile never reaches the board-return step below.
		if(pnt!= null && pnt.selectable == YES)
    		{
    			if(pnt.litera == JCK_CAR)
   			{
   				pnt.litera = 122;//from space to z
   				pnt.paint(getGraphics());
    				return;
   			}
  			if(pnt.value == JCK_VAL)
   			{
				if(pnt.litera == 97)//from a to space
					pnt.litera = JCK_CAR;
				else                              //<- to the left
					pnt.litera -= 1;
 	 	 	 	pnt.paint(getGraphics());
				return;
			}
		}
    		// A selectable board tile goes back into the first rack slot holding INIT_CAR. If no
    		// slot holds INIT_CAR, nothing happens.
    		SPiatra pnt2 = carton.piesaLa(e.getX(), e.getY());
		if(pnt2 != null && pnt2.selectable == YES)
    		{
			for(short i=0;i<PLACA_SIZE;i++)
				if(suport.piese[i].litera == INIT_CAR)
				{
					// The board tile's value is copied into the rack slot before the board tile is
					// emptied; the reverse order would copy an empty tile.
					suport.piese[i].copyValue(pnt2);
					suport.piese[i].paint(getGraphics());
					pnt2.init();
					pnt2.paint(getGraphics());
					return;
				}
    		}
        }
        
        public void mouseReleased(MouseEvent e)
        {
        	// A release is handled only when it matches the button recorded at press time, and
        	// only then does the state return to BUTTON_NOTHING.
        	switch(whatButton(e))
        	{
        		case BUTTON_LEFT:
        			if(mouseState == BUTTON_LEFT)
        			{
			       		mouseReleasedLeft(e);
			       		mouseState = BUTTON_NOTHING;
       			 	}
       			 	break;
       			case BUTTON_RIGHT:
       				if(mouseState == BUTTON_RIGHT)
       				{
					mouseReleasedRight(e);
					mouseState = BUTTON_NOTHING;
       				}
       			 	break;        			 	
       		}
        	// After every release the command line takes focus, so typing goes there.
        	cmdLine.requestFocus();
        }
        
    	//mouse release left button     
        public void mouseReleasedLeft(MouseEvent e)
        {
    		Rectangle rect;
    		if(movingPiesa != null)
    		{
    			// The drop target is found with the same rack, board and exchange-tile order as
    			// hovering.
    			SPiatra pnt = piesaLa(e.getX(), e.getY()); //next piece
			if(pnt != null)
			{
				// The exchange tile takes the dragged tile; the source stays empty and only the
				// dragged image is erased.
				if(pnt == eat)
				{
					rect = new Rectangle(movingPiesa.x, movingPiesa.y, movingPiesa.dx, movingPiesa.dy);
					eat.insPiatra(movingPiesa);
					getGraphics().drawImage(oldImage, 
							 	rect.x,			     rect.y, 
							 	rect.x + rect.width, rect.y + rect.height,
							 	rect.x,			     rect.y, 
							 	rect.x + rect.width, rect.y + rect.height,
							 	this);
 					movingPiesa = null;
	 				return;
	 			}
				else
				if(pnt.state == STATE_GOL)
				{
					rect = new Rectangle(movingPiesa.x, movingPiesa.y, movingPiesa.dx, movingPiesa.dy);
					pnt.copyValue(movingPiesa);
        				getGraphics().drawImage(oldImage, 
			      				rect.x,				     rect.y, 
							rect.x + rect.width, rect.y + rect.height,
				        		rect.x,				     rect.y, 
				        		rect.x + rect.width, rect.y + rect.height,
				        		this);	
					pnt.paint(getGraphics());
				}
 				else
				if(pnt.selectable == YES)
				{
					// Swap: the source first takes the target's value, then the target takes the
					// dragged value; in the other order the target's value would be lost.
					movedPiesa.copyValue(pnt);
					rect = new Rectangle(movingPiesa.x, movingPiesa.y, movingPiesa.dx, movingPiesa.dy);
					pnt.copyValue(movingPiesa);
        				getGraphics().drawImage(oldImage, 
			      				rect.x,				     rect.y, 
							rect.x + rect.width, rect.y + rect.height,
				        		rect.x,				     rect.y, 
				        		rect.x + rect.width, rect.y + rect.height,
				        		this);	
					pnt.paint(getGraphics());
					movedPiesa.paint(getGraphics());
				}
				else
				{
					// A target that is neither empty nor selectable refuses the drop, and the
					// dragged value goes back to its source.
					rect = new Rectangle(movingPiesa.x, movingPiesa.y, movingPiesa.dx, movingPiesa.dy);
					movedPiesa.copyValue(movingPiesa);
        				getGraphics().drawImage(oldImage, 
			      				rect.x,				     rect.y, 
							rect.x + rect.width, rect.y + rect.height,
				        		rect.x,				     rect.y, 
				       			rect.x + rect.width, rect.y + rect.height,
				        		this);	
					movedPiesa.paint(getGraphics());
				}
			}
			else
			{
				// A drop outside every tile also returns the value to its source.
				rect = new Rectangle(movingPiesa.x, movingPiesa.y, movingPiesa.dx, movingPiesa.dy);
				movedPiesa.copyValue(movingPiesa);
        			getGraphics().drawImage(oldImage, 
			      			rect.x,				     rect.y, 
							rect.x + rect.width, rect.y + rect.height,
				        		rect.x,				     rect.y, 
				        		rect.x + rect.width, rect.y + rect.height,
				        		this);	
				movedPiesa.paint(getGraphics());
			}
 			// Ends the drag, so later drag events draw nothing.
 			movingPiesa = null;
		}
		
        }
        
    	//mouse release right button     
        public void mouseReleasedRight(MouseEvent e)
        {
        }

    	//refresh image
        public void paint(Graphics g)
        {
        	// setDimensions' setFont repaints the shown applet before initInterface makes the board.
        	if(carton == null)
        		return;
        	carton.paint(g);
        	suport.paint(g);
        	eat.paint(g);
            
        	// The score label is refreshed on every repaint.
        	displayScor.setText(game.toStringScor());
           
        }

	//search piese(s) at position (x,y)
	public SPiatra piesaLa(int x, int y)
	{
		// The rack is searched first, then the board, then the exchange tile; the first hit wins.
		SPiatra nextPiesa;
		if((nextPiesa = suport.piesaLa(x, y)) != null)
			return nextPiesa;
		else
		if((nextPiesa = carton.piesaLa(x, y)) != null)
			return nextPiesa;
		else
		if(eat.pointInside(x, y))
			return eat;
		return null;
	}

        //command line keys: run the typed command, keep a history of commands
        static class GameKeyListener extends KeyAdapter
        {
		Scrabble outer;

                public GameKeyListener(Scrabble out)
                {
			outer = out;
                        // 19 commands in 20 slots. top is the next write slot and is always
                        // blanked, so stepping down past the newest entry shows an empty line. poz
                        // is the browsing position, and len counts how many steps up are still
                        // possible (at most length).
                        MAX_NR_CMD = 20;
                        history = new String[MAX_NR_CMD];
                        length = len = top = poz =0;
                        for(int i=0; i< MAX_NR_CMD; i++)
                                history[i] = new String();
                }

                public void keyPressed(KeyEvent ke)
                {
 			// A key in the display or a button moves focus to the command line, but only keys
 			// whose source is the command line are acted on.
 			Object source = ke.getSource();
                        if(source != outer.cmdLine)
                        	outer.cmdLine.requestFocus();
                	if(source == outer.cmdLine && ke.getKeyCode() == KeyEvent.VK_ENTER)
                        {
                        	String line = outer.cmdLine.getText();
                        	outer.cmdLine.setText("");
                                // whatCmd sorts the line; moves, passes, new games and exchanges
                                // go through the resolve methods, which also redraw and run the
                                // computer's turn.
                                switch(outer.game.whatCmd(line))
				{
					case SGame.CMD_MOVE:	outer.resolveCommandMove(line);break;
					case SGame.CMD_PAS:	outer.resolveCommandPas(line);break;
					case SGame.CMD_NEW:	outer.resolveCommandNew(line);break;
					case SGame.CMD_CHANGE: outer.resolveCommandChange(line);break;
					case SGame.CMD_CLEAR: case SGame.CMD_DIC: case SGame.CMD_HELP: case SGame.CMD_LIST: outer.game.command(line); break;
					case SGame.CMD_BACK: 
						// Undo redraws board, rack and score only when the game is not over and
						// the command does not return -1; gameOver is checked in either case.
						if(!outer.game.isGameOver() && outer.game.command(line) != -1)
						{
                          	outer.carton.set();
                          	outer.carton.shortPaint(outer.getGraphics());
							outer.suport.set();
							outer.suport.shortPaint(outer.getGraphics());
							outer.displayScor.setText(outer.game.toStringScor());
						}
						outer.game.gameOver();
						break;
					case SGame.CMD_NO:
						// Every unknown line is echoed; the error text is added only for a
						// non-empty line.
						outer.display.append("" + '\n' + line +  '\n');
						if(line.length() != 0)
							outer.display.append("unknown command\n");						
						break;
				}
				//actualizare history
                                if(line.length() != 0)
                                {
                                        // Only non-empty lines are stored. The slot after the
                                        // newest entry is blanked, and length stops at
                                        // MAX_NR_CMD-1. After three commands top and length are 3,
                                        // and three UP presses show slots 2, 1 and 0.
                                        history[top] = line;
                                        if(top == MAX_NR_CMD-1)top = 0;
                                        else top += 1;
                                        history[top] = "";
                                        if(length<MAX_NR_CMD-1)length += 1;
                                        poz = top; len = length;
                                }
                        }
 			if(source == outer.cmdLine)
                        switch(ke.getKeyCode())
                        {
                                case KeyEvent.VK_ESCAPE:
                                // Escape clears the line and returns browsing to the newest
                                // position.
                                poz = top; len = length;
                                outer.cmdLine.setText("");
                                break;
                                case KeyEvent.VK_DOWN:
                                // DOWN steps toward newer entries while len is below length; from
                                // the newest entry one step lands on the blank top slot, after
                                // which DOWN only clears the line.
                                if(len < length)
                                {
                                        if(++poz == MAX_NR_CMD) poz = 0;
                                        outer.cmdLine.setText(history[poz]);
                                        len += 1;
                                }
                                else
                                        outer.cmdLine.setText("");
                                break;
                                case KeyEvent.VK_UP:
				if(len > 0)
				{
					// UP wraps the index from 0 to MAX_NR_CMD-1 and stops once len reaches 0, so
					// it never goes past the oldest stored entry.
					if(--poz < 0) poz = MAX_NR_CMD-1;
					outer.cmdLine.setText(history[poz]);
					len -= 1;
				}
                                break;
                        }
                }


                /**
                 * Final field given its value once in the constructor.
                 */
                final byte MAX_NR_CMD;
                int top, poz, len;
                int length;
                String history[];
        }
        
        void resolveCommandChange(String cmd)
        {
               // Commands are refused with a message while the dictionary is loading or after it
               // failed to load.
               switch(game.dicLoadingStatus)
        	{
        		case SGame.DIC_LOADING: display.append("trying to load(wait)\n"); break;
                	case SGame.DIC_LOADED:
				// On success the board and exchange tile are emptied into the rack, the views are
				// rebuilt from the game, and the computer moves; the board is redrawn only when
				// computerMove does not return -1. On failure only the rack and score are redrawn.
				if(!game.isGameOver() && game.command(cmd) != -1)
				{
			 		carton.remove(suport.piese);
			 		eat.emptyIn(suport.piese);
  			 		suport.set();
        		 		suport.shortPaint(getGraphics());
        		 		carton.set();
        		 		carton.shortPaint(getGraphics());
        		 		displayScor.setText(game.toStringScor());
                			game.changeTurn();
					if(!game.isGameOver() && (game.computerMove() != -1))
					{
                				carton.set();
        		 			carton.shortPaint(getGraphics());
        					displayScor.setText(game.toStringScor());
					}
          	      		game.changeTurn();
                		}
				else
				{
        		 		suport.set();
        		 		suport.shortPaint(getGraphics());
        		 		displayScor.setText(game.toStringScor());
				}
				game.gameOver();
         			break;
    			case SGame.DIC_FAILED: display.append("failed to load(try again)\n"); break;
        	}
	}

        void resolveCommandMove(String cmd)
        {
                switch(game.dicLoadingStatus)
        	{
                	case SGame.DIC_LOADING: display.append("trying to load(wait)\n"); break;
                        case SGame.DIC_LOADED:
				if(!game.isGameOver() && game.command(cmd)!= -1)
				{
        			// The exchange tile is emptied into the rack before the rack is rebuilt from
        			// the game.
        			eat.emptyIn(suport.piese);
        			carton.set();
        			carton.shortPaint(getGraphics());
        			
                		suport.set();
        		 	suport.shortPaint(getGraphics());
        			displayScor.setText(game.toStringScor());
				
					game.changeTurn();
					if(!game.isGameOver() && (game.computerMove() != -1))
					{
                      	carton.set();
        		 		carton.shortPaint(getGraphics());
        		 		displayScor.setText(game.toStringScor());
					}
          	       		game.changeTurn();
				}
				game.gameOver();
         			break;
    			case SGame.DIC_FAILED: display.append("failed to load(try again)\n"); break;
        	
        		}
	 }

        void resolveCommandNew(String cmd)
        {
       		// A new game is allowed when the dictionary is loaded or failed, but not while it is
       		// loading.
       		if(game.dicLoadingStatus != SGame.DIC_LOADING)
         	{
          		game.command(cmd);
          		// The command runs before initInterface, so the new rack and board are laid out
          		// from the new game state.
          		initInterface();
			carton.set();
			suport.shortPaint(getGraphics());
			carton.shortPaint(getGraphics());
			displayScor.setText(game.toStringScor());
        	}
        	else display.append("trying to load(wait)\n");
	}

        void resolveCommandPas(String cmd)
        {
       		switch(game.dicLoadingStatus)
        	{
        		case SGame.DIC_LOADING: display.append("trying to load(wait)\n"); break;
    			case SGame.DIC_LOADED:
				if(!game.isGameOver() && game.command(cmd) != -1)
				{
        		 			// The player's board tiles and exchange tile are returned to the rack
        		 			// before redrawing and the computer's turn.
        		 			carton.remove(suport.piese);
                       			eat.emptyIn(suport.piese);
					suport.shortPaint(getGraphics());
        		 			carton.shortPaint(getGraphics());
                			displayScor.setText(game.toStringScor());
                				game.changeTurn();
					if(!game.isGameOver() && (game.computerMove() != -1))
					{
						carton.set();
        			 			carton.shortPaint(getGraphics());
        			 			displayScor.setText(game.toStringScor());
					}
        	         			game.changeTurn();
                		}
				game.gameOver();
         			break;
    			case SGame.DIC_FAILED: display.append("failed to load(try again)\n"); break;
        	}
	 }

	//init dimensions
	public void setDimensions()
	{
		int wid  = getSize().width;
		int hei = getSize().height;
		// Tile height leaves room for 17 tile heights in the usable height, minus the spacing; a
		// height of 500 gives 496/17 = 29, minus 1, so 28.
		piatraSizeY = (short)((hei - BROWSER_SCROLL_SIZE - 4)/17 - CARTON_SPACE);
		// The board frame is half of what remains of the usable height after TABLE_SIZE rows of
		// tile plus spacing.
		cartonBorder = (short)((hei - BROWSER_SCROLL_SIZE - 4 - (piatraSizeY+CARTON_SPACE)*TABLE_SIZE) >>1);
		suportBorder = (short)(cartonBorder/3);
		// Tile width divides the width left after three board frames and four rack borders by 22.
		piatraSizeX = (short)((wid - BROWSER_SCROLL_SIZE - 4 - cartonBorder*3 - suportBorder*4)/22);
		// The rack starts right of the board: the board's frame and cells, another frame and one
		// rack border.
		suportX = (short)(CARTON_X + cartonBorder*2 + suportBorder + (piatraSizeX+CARTON_SPACE)*TABLE_SIZE);
		// Raised by the rack border so the rack's inner top lines up with the board's first row.
		suportY = (short)(CARTON_Y + cartonBorder - suportBorder);
		// Each font is built by setting it on the applet and reading it back, so the applet keeps
		// the last one; e.g. a tile width of 30 gives sizes 12, 18 and 12.
		this.setFont(new Font("Dialog", Font.BOLD, (int)(piatraSizeX*0.4)));
		fontCarton = this.getFont();
		this.setFont(new Font("Courier", Font.BOLD, (int)(piatraSizeX*0.6)));
		fontLitera = this.getFont();
		this.setFont(new Font("Courier", Font.BOLD, (int)(piatraSizeX*0.4)));
		fontIndice = this.getFont();
	}
	
	//post init
	public void start()
	{
		// Repaints once the interface exists and puts focus on the command line.
		this.repaint();
                cmdLine.requestFocus();
	}

        static class GameMouseListener extends MouseAdapter
        {
		Scrabble outer;

                GameMouseListener(Scrabble out){outer = out;}

                public void mouseClicked(MouseEvent me)
                {
                	Object source = me.getSource();
			
                        // Button clicks are turned into the same text commands that can be typed.
                        if(source == outer.newGameButon)
                        	outer.resolveCommandNew("NEW");
                        else
                        if(source == outer.pasButon)
                        {
        	        		// An empty exchange tile means a pass; otherwise its letters become
        	        		// the argument of an exchange command.
        	        		String line = outer.eat.toString();
                        		if(line.length() == 0)
                                		outer.resolveCommandPas("PAS");
                       	        	else
	                       	 	        outer.resolveCommandChange("CHANGE " + line);

                        }
                        else
                        if(source == outer.okButon)
			{
				// The tiles placed on the board are turned into a move; null leaves the game
				// untouched and only prints a message.
				SDepunere dep = outer.carton.convToSDepunere();
				if(dep!= null)
                    			outer.resolveCommandMove("MOVE " + dep.toString());
				else
					outer.display.append("it's your turn\n");
			}
                }
                public void mouseReleased(MouseEvent me)
		{
                	// Gives focus back to the command line after any button release.
                	outer.cmdLine.requestFocus();               
		}        	
        }
        
        public byte whatButton(MouseEvent e)
        {
        	// A button counts only while the other is not recorded as held: with the left button
        	// held, a right press returns BUTTON_NOTHING.
        	int mod = e.getModifiers();
        	if((mod & InputEvent.BUTTON1_MASK) != 0)
        	{
        		if(mouseState != BUTTON_RIGHT)
        			return BUTTON_LEFT;
        		else
	    			return BUTTON_NOTHING;
        	}
        	else
        	if((mod & InputEvent.BUTTON3_MASK) != 0)
    		{
    			if(mouseState != BUTTON_LEFT)
    				return BUTTON_RIGHT;
		    	else	
    				return BUTTON_NOTHING;
        	}
		else
        	  	return BUTTON_NOTHING;
        }
        
}
