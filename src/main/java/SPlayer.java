//------------------------------------------------------------------------------------
class SPlayer {
//MEMBRI
    static final byte MAX_NR_TURN = 40;

    short scor;
    short lastScor;
    String name;
    boolean pasState;
    boolean validTakeBack;

    /**
     * litere is the live rack; lastLitere together with lastScor is the snapshot taken by
     * saveLitereScor.
     */
    STabExt litere = new STabExt();
    STabExt lastLitere = new STabExt();
    SDepunere [] depuneri = new SDepunere[MAX_NR_TURN];
//METODE
    //------------------------------------------------------------------------------------
    SPlayer(String s) {
        name = s;
        lastScor = 0;
        scor = 0;
        pasState = false;
        validTakeBack = true;
    }
    //------------------------------------------------------------------------------------
    void activateLitereScor(SSaculet s) {   //LITERE
        // Restores rack and score from the last snapshot and takes each restored tile out of bag s
        // again. A tile with value 0 is taken out as JCK_CAR. The outLit result is not checked.
        // validTakeBack then stays false until the next save.
        for(int i1 = 0; i1 < SConst.PLACA_SIZE; i1++) {
            litere.lit[i1] = lastLitere.lit[i1];
            litere.val[i1] = lastLitere.val[i1];
            if (litere.lit[i1] != SConst.INIT_CAR) {
                if (litere.val[i1] == SConst.JCK_VAL)
                    s.outLit(SConst.JCK_CAR);
                else
                    s.outLit(litere.lit[i1]);
             }
        }
        //SCOR
        scor = lastScor;
        validTakeBack = false;
    }
    //------------------------------------------------------------------------------------
    void add(SDepunere d,byte turnNr) {
        // Turns at or past MAX_NR_TURN are not stored but still add to the score. A null move
        // clears its slot and adds nothing. A negative turnNr throws.
        if (turnNr < MAX_NR_TURN) {
            depuneri[turnNr] = d;
        }
        if (d != null)
            this.scor += d.scor;
    }
    //------------------------------------------------------------------------------------
    boolean getPas() {
        return pasState;
    }
    //------------------------------------------------------------------------------------
    boolean isValidTakeback() {
        return validTakeBack;
    }
    //------------------------------------------------------------------------------------
    void saveLitereScor() {
        // Copies element by element, so later changes to litere do not reach the snapshot.
        lastScor = this.scor;
        validTakeBack = true;
        for (int i1 = 0; i1 < SConst.PLACA_SIZE; i1++) {
            lastLitere.lit[i1] = litere.lit[i1];
            lastLitere.val[i1] = litere.val[i1];
        }
    }
    //------------------------------------------------------------------------------------
    void setPas(boolean p) {
        pasState = p;
    }
    //------------------------------------------------------------------------------------
    byte sum() {    //returneaza suma valorilor literelor
        // Empty slots (INIT_CAR) are skipped because their val is -1. The byte sum wraps past 127.
        byte s = 0;
        for (int i1 = 0; i1 < SConst.PLACA_SIZE; i1++)
            if (litere.lit[i1] != SConst.INIT_CAR)
                s += litere.val[i1];
        return s;
    }
    //------------------------------------------------------------------------------------
    public String toString() {
        // Empty slots are left out, so the result may be shorter than 7 characters; JCK_CAR shows as
        // '?'.
        String s = new String();
        for (int i1 = 0; i1 < SConst.PLACA_SIZE; i1++)
            if (litere.lit[i1] != SConst.INIT_CAR) {
                if (litere.lit[i1] == SConst.JCK_CAR)
                    s = s + '?';
                else
                s = s + (char)litere.lit[i1];
            }
        return s;
    }
    //------------------------------------------------------------------------------------
    String toString(int i) {
        // Returns null when the turn is out of range or has no stored move.
        if ((i < MAX_NR_TURN) && (depuneri[i] != null))
            return depuneri[i].toString();
        return null;
    }
}
//------------------------------------------------------------------------------------
