//------------------------------------------------------------------------------------
class STabArt implements SConst {
//MEMBRI
       byte grila [][] = {
        // 0 1 2  3  4 5  6  7  8  9  10 11 12 13 14
        {4,7,7, 3, 7,7, 7, 4, 7, 7, 7, 3, 7, 7,4},
        {7,5,7, 7, 7,1, 7, 7, 7, 1, 7, 7, 7, 5,7},
        {7,7,5, 7, 7,7, 3, 7, 3, 7, 7, 7, 5, 7, 7},
        {3,7,7, 5, 7,7, 7, 3, 7, 7, 7, 5, 7, 7, 3},
        {7,7,7, 7, 5,7, 7, 7, 7, 7, 5, 7, 7, 7, 7},
        {7,1,7, 7, 7,1, 7, 7, 7, 1, 7, 7, 7, 1, 7},
        {7,7,3, 7, 7,7, 3, 7, 3, 7, 7, 7, 3, 7, 7},
        {4,7,7, 3, 7,7, 7, 5, 7, 7, 7, 3, 7, 7, 4},
        {7,7,3, 7, 7,7, 3, 7, 3, 7, 7, 7, 3, 7, 7},
        {7,1,7, 7, 7,1, 7, 7, 7, 1, 7, 7, 7, 1, 7},
        {7,7,7, 7, 5,7, 7, 7, 7, 7, 5, 7, 7, 7, 7},
        {3,7,7, 5, 7,7, 7, 3, 7, 7, 7, 5, 7, 7, 3},
        {7,7,5, 7, 7,7, 3, 7, 3, 7, 7, 7, 5, 7, 7},
        {7,5,7, 7, 7,1, 7, 7, 7, 1, 7, 7, 7, 5, 7},
        {4,7,7, 3, 7,7, 7, 4, 7, 7, 7, 3, 7, 7, 4}};

    /**
     * car is the placed code (INIT_CAR when empty), val its value, and valL and valC the letter and
     * word multipliers taken from grila.
     */
    class Art {
        byte car;
        byte val;
        byte valC; //multiplicator cuvant
        byte valL; //multiplicator litera
    }
    /**
     * Indexed [column][row], 15 by 15.
     */
    Art [][] tab = new Art[TABLE_SIZE][TABLE_SIZE];
//METODE
    public STabArt() {
        // Each cell is allocated once here, and init then only resets its fields.
        for (int y = 0; y < TABLE_SIZE; y++)
            for (int x = 0; x < TABLE_SIZE; x++)
                tab[y][x] = new Art();
        init();
    }
    //------------------------------------------------------------------------------------
    public void init() {
        // Every cell is emptied and gets its multipliers from the grila code. Code 1 gives letter
        // x3, 3 gives letter x2, 4 gives word x3, 5 gives word x2 and 7 gives no bonus. The centre
        // grila[7][7] is 5, so that cell gets valC 2.
        for (int y = 0; y < TABLE_SIZE; y++)
            for (int x = 0; x < TABLE_SIZE; x++) {
                tab[y][x].car = INIT_CAR;
                tab[y][x].val = INIT_VAL;
                // grila is symmetric about its diagonal, so reading it as [y][x] or [x][y] gives
                // the same board. Every code in it is one of 1, 3, 4, 5 or 7, so every cell gets
                // both multipliers.
                switch(grila[y][x]) {
                    case 1:
                        tab[y][x].valL = 3;
                        tab[y][x].valC = 1;
                    break;
                    case 3:
                        tab[y][x].valL = 2;
                        tab[y][x].valC = 1;
                    break;
                    case 4:
                        tab[y][x].valL = 1;
                        tab[y][x].valC = 3;
                    break;
                    case 5:
                        tab[y][x].valL = 1;
                        tab[y][x].valC = 2;
                    break;
                    case 7:
                        tab[y][x].valL = 1;
                        tab[y][x].valC = 1;
                    break;
                }
            }
    }
}
