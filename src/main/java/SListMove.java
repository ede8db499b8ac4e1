/**
 * Keeps up to ten SDepunere entries in tab, ordered by descending scor, with last as the index of
 * the lowest one or -1 when empty. add puts the new element at the end and swaps it toward the
 * front while its score is strictly higher than the one before it. elementAt reads by rank, and
 * init empties the list.
 */
class SListMove {
    static final short MAX_LNG_LIST = 10;
    SDepunere [] tab = new SDepunere[MAX_LNG_LIST];
    short last;

    //------------------------------------------------------------------------------------
    public SListMove() {
        init();
    }
    //------------------------------------------------------------------------------------
    public void add(SDepunere element) {
        // When the list is already full (last is 9), last stays put and tab[9] is overwritten, so
        // the lowest-scored entry drops out even if the new one scores lower.
        if (last < MAX_LNG_LIST-1)
            last ++;
        tab[last] = element;
        int i1 = last;
        //pastreaza lista ordonata descrescator dupa scor
        while ((i1 > 0) && (comp(tab[i1], tab[i1-1]) == 1 ))  {
            // The swap happens only on a strictly higher score, so among equal scores the
            // earlier-added entry stays in front.
            SDepunere sol = tab[i1];
            tab[i1] = tab[i1-1];
            tab[i1-1] = sol;
            i1 --;
        }
    }
    //------------------------------------------------------------------------------------
    int comp(SDepunere e1,SDepunere e2) {
        if (e1.scor > e2.scor)
            return 1;
        if (e1.scor < e2.scor)
            return -1;
        return 0;
    }
    //------------------------------------------------------------------------------------
    public SDepunere elementAt(short index) {
        // Only ranks 0..last are valid, so every call gives null after init.
        if ((index < 0) || (index > last))
            return null;
        return tab[index];
    }
    //------------------------------------------------------------------------------------
    public void init() {
        // Marking the list empty does not clear tab; old references stay until add overwrites
        // them.
        last = -1;
    }
}
