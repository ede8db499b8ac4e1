/*
 * Runs one two-player word game: it holds the letter pool, the board tables, both players, the
 * round, the turn and the game status, and writes all output to a shared TextArea. A typed line
 * goes to command, which reads its first word with whatCmd and hands the rest to one of the
 * commandXxx methods; each returns 1 on success or -1 on refusal. Setup has two halves:
 * initGameDicIndependent builds the pool, players and board at once, while a background thread
 * loads the dictionary and then builds the tables that depend on it (tabVer, tabAcces, tabPivot,
 * motor). After every change to the board those three tables are re-initialised and re-computed in
 * the same order: tabVer first, then tabAcces and tabPivot, which are built on it.
 */
import java.awt.TextArea;

public class SGame
implements SConst {

/**
 * Values of dicLoadingStatus; it is set to DIC_LOADING before the loader thread starts, and the
 * thread sets DIC_LOADED or DIC_FAILED when it finishes.
 */
static final byte DIC_LOADING = 0, DIC_LOADED = 1, DIC_FAILED = 2;

/**
 * Values of gameStatus; GAME_OVER_INIT means the game is still running, and isGameOver treats
 * every other value as finished.
 */
static final byte GAME_OVER_INIT = 0, GAME_OVER_PAS = 1, GAME_OVER_BLUE = 2, GAME_OVER_RED = 3, GAME_ERROR = -1;

static final byte CMD_CHANGE = 0, CMD_CLEAR = 1, CMD_DIC = 2, CMD_HELP = 3, CMD_LIST = 4, CMD_MOVE = 5, CMD_NEW = 6, CMD_PAS = 7, CMD_BACK = 8, CMD_NO = -1;

static final String CMD_CHANGE_STR = "CHANGE", 
					CMD_CLEAR_STR = "CLEAR", 
					CMD_DIC_STR = "DICTIONARY", 
					CMD_HELP_STR = "HELP", 
					CMD_LIST_STR = "LIST", 
					CMD_MOVE_STR = "MOVE", 
					CMD_NEW_STR = "NEW", 
					CMD_PAS_STR = "PAS", 
					CMD_BACK_STR = "TAKEBACK", 
					CMD_NO_STR = "";
/**
 * Argument hints that the plain HELP listing prints after each command name, in the same order as
 * the command codes.
 */
static final String CMD_CHANGE_HELP_STR = "'letters'",
					CMD_CLEAR_HELP_STR = "",
					CMD_DIC_HELP_STR = "",
					CMD_HELP_HELP_STR = "[command]",
					CMD_LIST_HELP_STR = "",
					CMD_MOVE_HELP_STR = "'position' 'word' ['score']",
					CMD_NEW_HELP_STR = "[TWL98|SOWPODS|ODS|LOC2000]",
					CMD_PAS_HELP_STR = "",
					CMD_BACK_HELP_STR = "";

/**
 * These three arrays are parallel and indexed together; the CMD_NO entry ends every search loop,
 * so the hint array can be one entry shorter, because no loop reads past the last real command.
 */
static final byte[] listaComenzi = 	 	{CMD_CHANGE, CMD_CLEAR, CMD_DIC, CMD_HELP, CMD_LIST, CMD_MOVE, CMD_NEW, CMD_PAS, CMD_BACK, CMD_NO};
static final String[] listaStrComenzi = 	{CMD_CHANGE_STR, CMD_CLEAR_STR, CMD_DIC_STR, CMD_HELP_STR, CMD_LIST_STR, CMD_MOVE_STR, CMD_NEW_STR, CMD_PAS_STR, CMD_BACK_STR, CMD_NO_STR};
static final String[] listaHelpStrComenzi = {CMD_CHANGE_HELP_STR, CMD_CLEAR_HELP_STR, CMD_DIC_HELP_STR, CMD_HELP_HELP_STR, CMD_LIST_HELP_STR, CMD_MOVE_HELP_STR, CMD_NEW_HELP_STR, CMD_PAS_HELP_STR, CMD_BACK_HELP_STR};


static final byte BLUE_PLAYER = 0, RED_PLAYER = 1;

String codeBase, numeDic;
TextArea display;

LoadDic dic;

SSaculet saculet;
STabArt tabArt;
STabVer tabVer;
STabAcces tabAcces;
STabPivot tabPivot;
SCalcul motor;
SListMove listMove;
InitGameDicDependentAsyncron threadInitGameDicDependent;

SPlayer bluePlayer, redPlayer;
/**
 * round starts at 1 and advances only after red's turn; turn holds BLUE_PLAYER or RED_PLAYER.
 */
byte round, turn, tipDic, gameStatus, dicLoadingStatus;


public SGame(String codeBase, TextArea display, byte tipDic) {
	this.codeBase = codeBase;
	this.display = display;
	dicLoadingStatus = DIC_LOADING;
	this.tipDic = tipDic;
	display.setText("Scrabble, Andrei Marin,\nseptembrie 2000\n");
	display.append("Type HELP for help\n");

	// The pool and board must exist before the thread starts, because initGameDicDependent in that
	// thread builds tables on tabArt and saculet.
	initGameDicIndependent();
	threadInitGameDicDependent = new InitGameDicDependentAsyncron(this);
	threadInitGameDicDependent.setPriority(Thread.MAX_PRIORITY);
	threadInitGameDicDependent.start();
}


/**
 * Blue then red make up one round, so only the red-to-blue switch increments round: round 1 blue
 * becomes round 1 red, which becomes round 2 blue.
 */
public void changeTurn() {
	if(turn == BLUE_PLAYER)
		turn = RED_PLAYER;
	else
		if(turn == RED_PLAYER) {
			turn = BLUE_PLAYER;
			round++;
		}
}


public void closeDic() {
	dic.close();
}


/**
 * Returns whatever the chosen command returns, or -1 when the first word names no command; the
 * arguments passed on are the line with its first word removed.
 */
public int command(String cmd) {
	String remCmd;
	PharseString ps =  new PharseString(cmd);
	ps.nextWord(); // sterg primul cuvant din sirul de comanda
	remCmd = ps.remainingString(); // iau restul sirului de comanda pt. a fi folosit in fiecare instanta de comanda

	switch(whatCmd(cmd))
	{
		case CMD_CHANGE: return commandChange(remCmd);
		case CMD_CLEAR: return commandClear();
		case CMD_DIC: return commandDictionary();
		case CMD_HELP: return commandHelp(remCmd);
		case CMD_LIST: return commandList();
		case CMD_MOVE: return commandMove(remCmd);
		case CMD_NEW: return commandNew(remCmd);
		case CMD_PAS: return commandPas();
		case CMD_BACK: return commandTakeback();
		default: return -1;
	}
}


/**
 * Swaps rack letters for new ones from the pool; the rack and score are saved first so a later
 * takeback can restore them.
 */
int commandChange(String args) {
	String cmdChange;

	PharseString ps =  new PharseString(args);
	cmdChange = ps.nextSubString();

	display.append('\n' + whoTurnIs().name + " : " + CMD_CHANGE_STR + " " + cmdChange.replace('`','?') + '\n');

	
	// The exchange is refused when fewer letters than a full rack remain in the pool.
	if(saculet.nrLit < PLACA_SIZE) {
		display.append("it's illegal to change now\n");
		return -1;
	}
	
	STabExt litereBack = whoTurnIs().litere;
	
	byte[] cmdChSirOctet = new byte[8];
	int i;
	for(i = 0; i < cmdChange.length() && i < PLACA_SIZE; i++)
	{
		// A '?' typed by the user is stored as JCK_CAR, the internal blank, and shown back as '?' when
		// echoed.
		byte outLit = (byte)cmdChange.charAt(i);
		if(outLit == '?')
			outLit = JCK_CAR;
		cmdChSirOctet[i] = outLit;
	}
	// Up to seven letters are copied, then INIT_CAR marks the end of the list for isIn; the buffer of 8
	// leaves room for that marker.
	cmdChSirOctet[i] = INIT_CAR;
	
	// The length test also rejects input longer than the rack, since the copy loop above silently
	// truncated it.
	if(cmdChange.length() <= PLACA_SIZE && litereBack.isIn(cmdChSirOctet)) { // verific daca am toate literele
		whoTurnIs().saveLitereScor();
		for(int j = 0; j < cmdChange.length(); j++)
			litereBack.out(cmdChSirOctet[j]);	
		// New letters are drawn before the old ones go back into the pool, so an exchanged letter
		// cannot be drawn straight back in the same swap.
		saculet.extrage(litereBack);
		for(int j = 0; j < cmdChange.length(); j++)
			saculet.insLit(cmdChSirOctet[j]);
		// A null entry records the exchange as a turn with no word for this round.
		whoTurnIs().add(null, round);
		return 1;
	}
	
	display.append("you don't have these letters\n");
	return -1;
}


int commandClear() {
	display.setText("");
	return 1;
}


int commandDictionary() {	
	display.append('\n' + CMD_DIC_STR + '\n');
	// dicTypes ends with DIC_NO, which stops the loop; dicInfoList is read at the same indices.
	for(int i = 0; dicTypes[i] != DIC_NO; i++) {
		display.append(dicInfoList[i] + "\n");
	}	
	return 1;
}


/**
 * An empty or unknown argument leaves the search at the CMD_NO entry, which lists every command; a
 * match is case-insensitive, so "HELP change" selects the CHANGE text.
 */
int commandHelp(String args) {
	int i = 0;
	String cmdHelp;

	PharseString ps =  new PharseString(args);
	cmdHelp = ps.nextSubString();

	display.append('\n' + CMD_HELP_STR + " " + cmdHelp + '\n');

	while(listaComenzi[i] != CMD_NO && !cmdHelp.equalsIgnoreCase(listaStrComenzi[i]))
		i++;

	switch(listaComenzi[i])
	{
		case CMD_NO:
			for(int k = 0;  listaComenzi[k] != CMD_NO; k++)
				display.append(listaStrComenzi[k] + " " + listaHelpStrComenzi[k] + '\n');
			break;
		
		case CMD_PAS:
			display.append("example : PAS\n");
			display.append("alternative way : click the\nPas button\n");
			break;

		case CMD_BACK:
			display.append("description : take back only\none move\n");
			display.append("example : TAKEBACK\n");
			break;

		case CMD_CHANGE:
			display.append("description : change one or\nmore letters\n");
			display.append("syntax : CHANGE 'letters'\n");
			display.append("example : CHANGE abc\n");
			display.append("alternative way : drag and\ndrop the tiles at the blue\nsquare and after that click\nthe Pas button\n");
			break;

		case CMD_CLEAR:
			display.append("description : clear this window\n");
			display.append("example : CLEAR\n");
			break;

		case CMD_DIC:
			display.append("description : display available\ndictionaries\n");
			display.append("example : DICTIONARY\n");
			break;

		case CMD_HELP:
			display.append("description : display available\ncommands or a description of\nthe requested command\n");
			display.append("syntax : HELP [command]\n");
			display.append("example : HELP\n");
			display.append("example : HELP change\n");
			break;

		case CMD_LIST:
			display.append("description : display the moves\nmade until now, the score and\nthe number of letters in the pool\n");
			display.append("example : LIST\n");
			break;

		case CMD_MOVE:
			display.append("description : use this command\nto make a move, use upper\nletters for blank\n");
			display.append("syntax : MOVE 'position' 'word' ['score']\n");
			display.append("example : MOVE H4 words\n");
			display.append("example : MOVE H4 wOrds\n");
			display.append("alternative way : drag and drop\nthe tiles on board and after\nthat click the Ok button. Press\nthe right or left button of the\nmouse on tile to change the\nblank with a letter\n");
			break;

		case CMD_NEW:
			display.append("description : use this command\nto begin a new game\n");
			display.append("syntax : NEW [TWL98|SOWPODS|ODS|LOC2000]\n");
			display.append("example : NEW\n");
			display.append("example : NEW ODS\n");
			display.append("alternative way : click the\nNew button\n");
			break;
	}
	return 1;
}


/**
 * Prints a two-column table padded to 15 characters: player names, one row per completed round,
 * final scores and pool size, then the final result if the game has ended.
 */
int commandList() {
	int width = 15;

	display.append('\n' + CMD_LIST_STR + '\n');
	String blue = bluePlayer.name;
	while(blue.length() < width) blue = blue + " ";
	String red = redPlayer.name;
	display.append(blue + " " + red + '\n');
	
	// Only finished rounds are shown; at round 3 the rows are for rounds 1 and 2, and a round with
	// no stored entry shows "---".
	for(int i = 1; i < round; i++) {
		blue = bluePlayer.toString(i);
		if(blue == null) blue = "---";
		while(blue.length() < width) blue = blue + " ";
		red = redPlayer.toString(i);
		if(red == null) red = "---";
		display.append(blue + " " + red + '\n');
	}
	
	blue = new Integer(bluePlayer.scor).toString();
	while(blue.length() < width) blue = blue + " ";
	red = new Integer(redPlayer.scor).toString();
	display.append(blue + " " + red + '\n');
	
	display.append(new Integer(saculet.nrLit).toString() + " letters in the pool" + '\n');

	gameOver();
	return 1;
}


/**
 * SCheckDepunere parses and validates the position, word and optional score against the current
 * rack, board and pool; nothing changes unless it reports ERROR_NO.
 */
int commandMove(String args) {
	SCheckDepunere mv = new SCheckDepunere(whoTurnIs().litere, tabArt, tabVer, saculet, args);

	if(mv.errorTip() == SCheckDepunere.ERROR_NO)
	{
		whoTurnIs().setPas(false);
		// The rack and score are saved before the tiles are placed, giving commandTakeback the
		// state to restore.
		whoTurnIs().saveLitereScor();
		mv.activate(whoTurnIs().litere);
		tabVer.init();
		tabVer.act();
		tabAcces.init();
		tabAcces.act();
		tabPivot.init();
		tabPivot.act();
		display.append('\n' + whoTurnIs().name + " : " + CMD_MOVE_STR + " " + mv.toSDepunere().toString() + '\n');
		whoTurnIs().add(mv.toSDepunere(), round);
		saculet.extrage(whoTurnIs().litere);
		// If the player's string form is empty after refilling from the pool, the game ends; this
		// path always records GAME_OVER_BLUE, while computerMove records GAME_OVER_RED.
		if(whoTurnIs().toString().length() == 0)
			gameStatus = GAME_OVER_BLUE;
		return 1;
	}
	display.append('\n' + whoTurnIs().name + " : " + CMD_MOVE_STR + " " + args + '\n');
	display.append(mv.errorMessage());
	return -1;
}


/**
 * An argument that matches a dicList name, ignoring case, selects that dictionary; an empty or
 * unknown argument keeps the current one.
 */
int commandNew(String args) {
	String dicSel;
	boolean changeDic = false;

	PharseString ps =  new PharseString(args);
	dicSel = ps.nextSubString();
	
	display.append('\n' + CMD_NEW_STR + " " + dicSel + '\n');

	for(int i = 0; dicTypes[i] != DIC_NO; i++) {
		if(dicSel.equalsIgnoreCase(dicList[i])) {
			if(tipDic != dicTypes[i]) {
				tipDic = dicTypes[i];
				changeDic = true;
			}
			break;
		}
	}
	
	// The pool and board are rebuilt first in both branches, because the dependent tables are
	// built on the new tabArt and saculet.
	initGameDicIndependent();
	// Only a different dictionary is reloaded on a new thread; otherwise the loaded dictionary is
	// reused and the tables are rebuilt right away.
	if(changeDic == true) {
		dicLoadingStatus = DIC_LOADING;
		threadInitGameDicDependent = new InitGameDicDependentAsyncron(this);
		threadInitGameDicDependent.setPriority(Thread.MAX_PRIORITY);
		threadInitGameDicDependent.start();
	}
	else
		initGameDicDependent();
	return 1;
}


int commandPas() {

	display.append('\n' + whoTurnIs().name + " : " + CMD_PAS_STR + '\n');

	whoTurnIs().saveLitereScor();
	// Both flags are tested before the current player's flag is set, so the game ends only when
	// both already passed earlier: blue passes, red passes, and blue's next pass ends it.
	if(isBothPas())
		gameStatus = GAME_OVER_PAS;
	whoTurnIs().setPas(true);
	whoTurnIs().add(null, round);
	return 1;
}


/**
 * Undoes the last round by replaying history from scratch: a fresh pool and empty board, then the
 * stored moves up to the new round, then each player's saved rack and score.
 */
int commandTakeback() {
	
	display.append('\n' + CMD_BACK_STR + '\n');

	if(round > 1 && bluePlayer.isValidTakeback() && redPlayer.isValidTakeback() ) {
		gameStatus = GAME_OVER_INIT;
		saculet = new SSaculet();
		saculet.init(tipDic);
		tabArt.init();
		round--;
		
		// After round is decremented, entries 0 to round-1 are replayed; from round 3 this replays
		// entries 0 and 1, blue before red in each.
		for(int i = 0; i < round; i++) {
			if(bluePlayer.depuneri[i] != null)
				bluePlayer.depuneri[i].activate(tabArt, saculet);
			if(redPlayer.depuneri[i] != null)
				redPlayer.depuneri[i].activate(tabArt, saculet);
		}
		
		bluePlayer.activateLitereScor(saculet);
		redPlayer.activateLitereScor(saculet);
		tabVer.init();
		tabVer.act();
		tabAcces.init();
		tabAcces.act();
		tabPivot.init();
		tabPivot.act();
		// A takeback always hands the turn back to blue.
		turn = BLUE_PLAYER;
		
		return 1;
	}
	
	display.append("no takeback\n");
	return -1;
}


/**
 * The engine fills listMove with candidate moves for the current rack, and the first element is
 * played; an empty list means the computer passes, or ends the game if both players already
 * passed.
 */
public int computerMove() {

	whoTurnIs().saveLitereScor();
	listMove.init();
	motor.calculMove(whoTurnIs().litere);

	SDepunere sd = listMove.elementAt((short)0);

	if(sd == null) {
		if(isBothPas()) {
			gameStatus = GAME_OVER_PAS;
			return 1;
		}
		whoTurnIs().setPas(true);
		display.append(whoTurnIs().name + " : " + CMD_PAS_STR + '\n');
		return -1;  // trec jucatorul; el face pas
	}
	
	// The chosen move goes through the same SCheckDepunere validation as a typed move, using its
	// own text form as the command arguments.
	String cmdMove = sd.toString();
	display.append(whoTurnIs().name + " : " + CMD_MOVE_STR + " " + cmdMove + '\n');

	SCheckDepunere mv = new SCheckDepunere(whoTurnIs().litere, tabArt, tabVer, saculet, cmdMove);
	if(mv.errorTip() == SCheckDepunere.ERROR_NO)
	{
		whoTurnIs().setPas(false);
		mv.activate(whoTurnIs().litere);
		tabVer.init();
		tabVer.act();
		tabAcces.init();
		tabAcces.act();
		tabPivot.init();
		tabPivot.act();
		whoTurnIs().add(sd, round);
		saculet.extrage(whoTurnIs().litere);
		if(whoTurnIs().toString().length() == 0)
			gameStatus = GAME_OVER_RED;
		return 1;
	}
	display.append(mv.errorMessage());
	// A move that fails validation is recorded as a turn with no word.
	whoTurnIs().add(null, round);
	return -1;
}


/**
 * Prints the final scores once gameStatus is no longer GAME_OVER_INIT, applying the
 * leftover-letter adjustment that matches how the game ended.
 */
public void gameOver() {
	
	if(!isGameOver()) return;

	int width = 15;
	String str1, str2;
	str1 = bluePlayer.name + "(" + bluePlayer.toString() + ")";
	while(str1.length() < width) str1 = str1 + " ";
	str2 = redPlayer.name + "(" + redPlayer.toString() + ")";
	display.append('\n' + str1 + " " + str2 + '\n');

	switch(gameStatus)
	{
		// When both passed, each player loses the sum of their own remaining letters.
		case GAME_OVER_PAS:
			str1 = new Integer(bluePlayer.scor).toString() + " - " + new Integer(bluePlayer.sum()).toString() + " = " + new Integer(bluePlayer.scor - bluePlayer.sum()).toString();
			while(str1.length() < width) str1 = str1 + " ";
			str2 = new Integer(redPlayer.scor).toString() + " - " + new Integer(redPlayer.sum()).toString() + " = " + new Integer(redPlayer.scor - redPlayer.sum()).toString();
			display.append(str1 + " " + str2 + '\n');
			if(bluePlayer.scor - bluePlayer.sum() > redPlayer.scor - redPlayer.sum())
				display.append("the WINNER is ... " + bluePlayer.name + '\n');
			else
				if(redPlayer.scor - redPlayer.sum() > bluePlayer.scor - bluePlayer.sum())
					display.append("the WINNER is ... " + redPlayer.name + '\n');
				else
					display.append("game even\n");
			break;

		// When blue finished, blue gains red's leftover sum and red loses it: with scores 300 and
		// 280 and a red sum of 10, the totals are 310 and 270.
		case GAME_OVER_BLUE:
			str1 = new Integer(bluePlayer.scor).toString() + " + " + new Integer(redPlayer.sum()).toString() + " = " + new Integer(bluePlayer.scor + redPlayer.sum()).toString();
			while(str1.length() < width) str1 = str1 + " ";
			str2 = new Integer(redPlayer.scor).toString() + " - " + new Integer(redPlayer.sum()).toString() + " = " + new Integer(redPlayer.scor - redPlayer.sum()).toString();
			display.append(str1 + " " + str2 + '\n');
			if(bluePlayer.scor + redPlayer.sum() > redPlayer.scor - redPlayer.sum())
				display.append("the WINNER is ... " + bluePlayer.name + '\n');
			else
				if(redPlayer.scor - redPlayer.sum() > bluePlayer.scor + redPlayer.sum())
					display.append("the WINNER is ... " + redPlayer.name + '\n');
				else
					display.append("game even\n");
			break;

		// When red finished, red gains blue's leftover sum and blue loses it.
		case GAME_OVER_RED:
			str1 = new Integer(bluePlayer.scor).toString() + " - " + new Integer(bluePlayer.sum()).toString() + " = " + new Integer(bluePlayer.scor - bluePlayer.sum()).toString();
			while(str1.length() < width) str1 = str1 + " ";
			str2 = new Integer(redPlayer.scor).toString() + " + " + new Integer(bluePlayer.sum()).toString() + " = " + new Integer(redPlayer.scor + bluePlayer.sum()).toString();
			display.append(str1 + " " + str2 + '\n');
			if(bluePlayer.scor - bluePlayer.sum() > redPlayer.scor + bluePlayer.sum())
				display.append("the WINNER is ... " + bluePlayer.name + '\n');
			else
				if(redPlayer.scor + bluePlayer.sum() > bluePlayer.scor - bluePlayer.sum())
					display.append("the WINNER is ... " + redPlayer.name + '\n');
				else
					display.append("game even\n");
			break;
	}
}


/**
 * tipDic indexes both dicList and dicListFile; load runs only after open returns 0, and either
 * nonzero result closes the dictionary and returns false.
 */
public boolean initDic() {
	display.append("loading " + dicList[tipDic] + " dictionary" + '\n');
	numeDic = dicListFile[tipDic];
	dic = new LoadDic(display);
	if(dic.open(codeBase + numeDic) != 0 || dic.load() != 0) {
		display.append(" failed\n");
		dic.close();
		return false;
	}
	display.append(" ok\n");
	return true;
}


/**
 * Needs a loaded dic and the current tabArt and saculet; tabVer is created first because tabAcces,
 * tabPivot and the engine take it as an argument.
 */
public void initGameDicDependent() {

	tabVer = new STabVer(dic, tabArt);
	tabAcces = new STabAcces(tabArt, tabVer);
	tabPivot = new STabPivot(tabArt, tabVer);
	listMove = new SListMove();
	motor = new SCalcul(dic, saculet, tabArt, tabVer, tabAcces, tabPivot, listMove);

	tabVer.init();
	tabVer.act();
	tabAcces.init();
	tabAcces.act();
	tabPivot.init();
	tabPivot.act();
}


/**
 * Resets round, status and turn, and creates a new pool, players and empty board; the pool is
 * filled for the current tipDic before any rack is drawn.
 */
public void initGameDicIndependent() {
	round = 1;
	gameStatus = GAME_OVER_INIT;
	turn = BLUE_PLAYER;
	saculet = new SSaculet();
	bluePlayer = new SPlayer("Blue");
	redPlayer = new SPlayer("Red");
	tabArt = new STabArt();
	saculet.init(tipDic);
	// Blue's rack is drawn before red's.
	saculet.extrage(bluePlayer.litere);
	saculet.extrage(redPlayer.litere);
}


public boolean isBothPas() {
	if(bluePlayer.getPas() && redPlayer.getPas())
		return true;
	return false;
}


public boolean isGameOver() {
	if(gameStatus == GAME_OVER_INIT)
		return false;
	return true;
}


/**
 * Uses the same end-of-game adjustments as gameOver; while the game is running it shows the plain
 * scores.
 */
public String toStringScor() {
	switch(gameStatus)
	{
		case GAME_OVER_PAS:
			return bluePlayer.name + "  " + new Integer(bluePlayer.scor - bluePlayer.sum()).toString() + "                " + redPlayer.name + "  " + new Integer(redPlayer.scor - redPlayer.sum()).toString();
		case GAME_OVER_BLUE:
			return bluePlayer.name + "  " + new Integer(bluePlayer.scor + redPlayer.sum()).toString() + "                " + redPlayer.name + "  " + new Integer(redPlayer.scor - redPlayer.sum()).toString();
		case GAME_OVER_RED:
			return bluePlayer.name + "  " + new Integer(bluePlayer.scor - bluePlayer.sum()).toString() + "                " + redPlayer.name + "  " + new Integer(redPlayer.scor + bluePlayer.sum()).toString();
	}
	return bluePlayer.name + "  " + new Integer(bluePlayer.scor).toString() + "                " + redPlayer.name + "  " + new Integer(redPlayer.scor).toString();
}


/**
 * Compares the first word, ignoring case, with each command name and returns CMD_NO when nothing
 * matches; an empty first word also gives CMD_NO, because the loop stops before it reaches the
 * empty CMD_NO_STR.
 */
public int whatCmd(String args) {
	String str;
	int i = 0;

	PharseString ps =  new PharseString(args);
	str = ps.nextWord();
	
	while(listaComenzi[i] != CMD_NO)
	{
		if(str.equalsIgnoreCase(listaStrComenzi[i]))
		return listaComenzi[i];
		i++;
	}
	return listaComenzi[i];
}


/**
 * Returns null only if turn holds neither player value.
 */
public SPlayer whoTurnIs() {
	if(turn == BLUE_PLAYER)
		return bluePlayer;
	else
		if(turn == RED_PLAYER)
			return redPlayer;
	return null;
}

/**
 * Background loader: loads the dictionary, then builds the tables that depend on it, and sets
 * dicLoadingStatus to DIC_LOADED only once both steps succeed, or to DIC_FAILED when loading
 * fails.
 */
static class InitGameDicDependentAsyncron extends Thread 
{
private final SGame owner;

InitGameDicDependentAsyncron(SGame arg)
{
	super();
	owner = arg;
}

public void run()
{	
	if(owner.initDic() == true) {
		owner.initGameDicDependent();
		owner.dicLoadingStatus = DIC_LOADED;
		}
	else
		owner.dicLoadingStatus = DIC_FAILED;
}
}

}
