/*
 * Collects the constants the game classes share: letter-code offsets, dictionary tables, board and
 * rack sizes, tile states, colours, direction codes and sentinel values.
 */
import java.awt.Color;

public interface SConst
{
	/**
	 * The ASCII codes of 'a' and 'A', used to turn letters into indexes and back, and to switch
	 * case.
	 */
	public static final byte CONV_LIT_LOWER=97;
	public static final byte CONV_LIT_UPPER=65;
	public static final byte ALFABET=26;
	public static final byte MAX_LNG_CUV=7;
	public static final byte DIC_TWL98=0;
	public static final byte DIC_SOWPODS=1;
	public static final byte DIC_ODS=2;
	public static final byte DIC_LOC2000=3;
	public static final byte DIC_NO=-1;
	/**
	 * dicListFile, dicList and dicInfoList follow the order of dicTypes but have no entry for
	 * DIC_NO.
	 */
	public static final byte dicTypes[]={DIC_TWL98,DIC_SOWPODS,DIC_ODS,DIC_LOC2000,DIC_NO};
	public static final String dicListFile[]={"_twl98.dic","_sowpods.dic","_ods.dic","_loc2000.dic"};
	public static final String dicList[]={"TWL98","SOWPODS","ODS","LOC2000"};
	public static final String dicInfoList[]={"TWL98 : English - 168,092 words",
											  "SOWPODS : English - 182,260 words",
											  "ODS : French - 364,370 words",
											  "LOC2000 : Romanian - 536,708 words"};
	public static final byte TABLE_SIZE=15;
	public static final byte PLACA_SIZE=7;
	/**
	 * A cell or rack slot is either full, empty, or in STATE_BUTON.
	 */
	public static final byte STATE_PLIN=0;
	public static final byte STATE_GOL=1;
	public static final byte STATE_BUTON=2;
	public static final Color CULOARE_CARTON=Color.blue;
	public static final Color CULOARE_NOTHING=Color.lightGray;
	public static final Color CULOARE_2XLITERA=new Color(0,204,0);
	public static final Color CULOARE_3XLITERA=new Color(0,102,0);
	public static final Color CULOARE_2XCUVANT=new Color(255,0,0);
	public static final Color CULOARE_3XCUVANT=new Color(102,0,0);
	public static final Color CULOARE_PEN_NORMAL=Color.black;
	public static final Color CULOARE_PEN_SPECIAL=Color.yellow;
	public static final byte BUTTON_LEFT=0;
	public static final byte BUTTON_RIGHT=1;
	public static final byte BUTTON_NOTHING=2;
	public static final byte NO=0;
	public static final byte YES=1;
	/**
	 * ORZ and VRT also serve as the first index into tabVer.tab in SCheckDepunere.
	 */
	public static final byte ORZ=0;
	public static final byte VRT=1;
	public static final byte BOTH=2;
	/**
	 * The value JCK_VAL, not the letter, marks a blank; JCK_CAR is the letter a blank carries in
	 * the rack and the bag.
	 */
	public static final byte JCK_CAR='`';
	public static final byte JCK_VAL=0;
	/**
	 * INIT_CAR marks both an empty board square and the unused tail of a letter array.
	 */
	public static final byte INIT_CAR='|';
	public static final byte INIT_VAL=-1;
	public static final byte INIT_DIR=-1;
	public static final byte INIT_SCOR=-1;
	public static final byte SCRABBLE_BONUS=50;
}
