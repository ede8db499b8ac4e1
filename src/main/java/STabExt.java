//------------------------------------------------------------------------------------------
class STabExt implements SConst {
    /**
     * lit and val are declared further down, but field initializers run before the constructor
     * body, so init sees both arrays.
     */
    public STabExt() {
        init();
    }
    //------------------------------------------------------------------------------------------
    public void init() {
        for (int i = 0; i < PLACA_SIZE; i++) {
            lit[i] = INIT_CAR;
            val[i] = INIT_VAL;    //valoric literele din inventar
        }
    }
    //------------------------------------------------------------------------------------------
    public boolean isIn(byte [] litere) {
        //determina daca literele date se afla in acest set
        int n = 0;  //nr litere verificate
        // litere must end with INIT_CAR, or the scan reads past its end. Each rack slot answers only
        // one request, so a letter asked for twice must be held twice. An empty list gives false.
        boolean [] l = new boolean[PLACA_SIZE];

        for (int j = 0; j < PLACA_SIZE ; j++)
            l[j] = false;

        while(litere[n] != INIT_CAR) {
            int i;
            for (i = 0; i < PLACA_SIZE; i++) {
                if ((l[i] == false) && (litere[n] == lit[i])) {
                    l[i] = true;
                    break;
                }
            }
            if (i == PLACA_SIZE)
                return false;
            else
                n++;
        }

        if (n == 0)
            return false;

        return true;
    }
    //------------------------------------------------------------------------------------------
    public int out(byte carIns) {  //scoate caracterul de pe tabel params carIns
        // Clears only the first matching slot, and returns the code, or -1 when it is absent.
        int i1;
        for(i1 = 0;i1 < PLACA_SIZE; i1++) {
            if (carIns == lit[i1]) {
                //scoate lit de pe tabela
                lit[i1] = INIT_CAR;
                val[i1] = INIT_VAL;
                return carIns;
            }
        }
        return -1;
    }
    //------------------------------------------------------------------------------------------
     byte []  lit = new byte[PLACA_SIZE];
     byte []  val = new byte[PLACA_SIZE];  //saculetul.valueLit(lit)
    //------------------------------------------------------------------------------------------
}
