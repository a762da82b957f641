/*
 * Pairs int arrays with int constants that give positions inside them, so a caller reads one entry
 * as attrSetN[attrSetNIndexK]. Each index is a compile-time constant that Java copies into calling
 * classes, so changing one needs those callers rebuilt, while the arrays are built once when the
 * class loads. In every array the values run in ascending order, and an index is valid only with
 * the array its name carries, since one value can sit at different positions in different arrays.
 */
package app.res;

// Attribute sets, each followed by the positions of single attributes within it.
public final class StyleableAttrs {

    /**
     * First set: two entries, two indices; throughout the class IndexK equals K, so
     * attrSet1[attrSet1Index1] is the second value.
     */
    public static final int[] attrSet1 = {2130903451, 2130903452};
    public static final int attrSet1Index0 = 0;
    public static final int attrSet1Index1 = 1;

    /**
     * Eleven entries, but constants exist only for positions 0 to 9; the last entry, 2130903546,
     * can be read only as attrSet2[10].
     */
    public static final int[] attrSet2 = {16843840, 2130903101, 2130903110, 2130903111, 2130903112, 2130903113,
            2130903115, 2130903116, 2130903117, 2130903543, 2130903546};
    public static final int attrSet2Index0 = 0;
    public static final int attrSet2Index1 = 1;
    public static final int attrSet2Index2 = 2;
    public static final int attrSet2Index3 = 3;
    public static final int attrSet2Index4 = 4;
    public static final int attrSet2Index5 = 5;
    public static final int attrSet2Index6 = 6;
    public static final int attrSet2Index7 = 7;
    public static final int attrSet2Index8 = 8;
    public static final int attrSet2Index9 = 9;

    /**
     * Forty entries at positions 0 to 39; inserting a value anywhere would shift every later
     * position, so each index constant after it would have to rise by one to keep pointing at the
     * same value.
     */
    public static final int[] attrSet3 = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903158,
            2130903159, 2130903161, 2130903163, 2130903164, 2130903165, 2130903167, 2130903168, 2130903169,
            2130903170, 2130903171, 2130903172, 2130903173, 2130903178, 2130903179, 2130903180, 2130903182,
            2130903183, 2130903184, 2130903185, 2130903186, 2130903187, 2130903188, 2130903189, 2130903290,
            2130903339, 2130903350, 2130903354, 2130903532, 2130903543, 2130903546, 2130903550, 2130903642,
            2130903645};
    public static final int attrSet3Index0 = 0;
    public static final int attrSet3Index1 = 1;
    public static final int attrSet3Index2 = 2;
    public static final int attrSet3Index3 = 3;
    public static final int attrSet3Index4 = 4;
    public static final int attrSet3Index5 = 5;
    public static final int attrSet3Index6 = 6;
    public static final int attrSet3Index7 = 7;
    public static final int attrSet3Index8 = 8;
    public static final int attrSet3Index9 = 9;
    public static final int attrSet3Index10 = 10;
    public static final int attrSet3Index11 = 11;
    public static final int attrSet3Index12 = 12;
    public static final int attrSet3Index13 = 13;
    public static final int attrSet3Index14 = 14;
    public static final int attrSet3Index15 = 15;
    public static final int attrSet3Index16 = 16;
    public static final int attrSet3Index17 = 17;
    public static final int attrSet3Index18 = 18;
    public static final int attrSet3Index19 = 19;
    public static final int attrSet3Index20 = 20;
    public static final int attrSet3Index21 = 21;
    public static final int attrSet3Index22 = 22;
    public static final int attrSet3Index23 = 23;
    public static final int attrSet3Index24 = 24;
    public static final int attrSet3Index25 = 25;
    public static final int attrSet3Index26 = 26;
    public static final int attrSet3Index27 = 27;
    public static final int attrSet3Index28 = 28;
    public static final int attrSet3Index29 = 29;
    public static final int attrSet3Index30 = 30;
    public static final int attrSet3Index31 = 31;
    public static final int attrSet3Index32 = 32;
    public static final int attrSet3Index33 = 33;
    public static final int attrSet3Index34 = 34;
    public static final int attrSet3Index35 = 35;
    /**
     * The numbering jumps from 35 to 37, leaving position 36 (2130903546) without a constant; the
     * constants after the gap still equal their real positions, so an index cannot be found by
     * counting constants.
     */
    public static final int attrSet3Index37 = 37;
    public static final int attrSet3Index38 = 38;
    public static final int attrSet3Index39 = 39;

    /**
     * Six entries, each with its own constant 0 to 5.
     */
    public static final int[] attrSet4 = {2130903157, 2130903174, 2130903175, 2130903176, 2130903555, 2130903556};
    public static final int attrSet4Index0 = 0;
    public static final int attrSet4Index1 = 1;
    public static final int attrSet4Index2 = 2;
    public static final int attrSet4Index3 = 3;
    public static final int attrSet4Index4 = 4;
    public static final int attrSet4Index5 = 5;

    public static final int[] attrSet5 = {2130903108, 2130903109};
    public static final int attrSet5Index0 = 0;
    public static final int attrSet5Index1 = 1;

    /**
     * Its single value is also the first value of attrSet5, so attrSet5[attrSet5Index0] and
     * attrSet6[attrSet6Index0] both read 2130903108, yet the two arrays are separate objects.
     */
    public static final int[] attrSet6 = {2130903108};
    public static final int attrSet6Index0 = 0;

    public static final int[] attrSet7 = {2130903381, 2130903456};
    public static final int attrSet7Index0 = 0;
    public static final int attrSet7Index1 = 1;

    /**
     * Three entries; any position past 2 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrSet8 = {16843017, 16843264, 2130903330};
    public static final int attrSet8Index0 = 0;
    public static final int attrSet8Index1 = 1;
    public static final int attrSet8Index2 = 2;

    /**
     * Twenty entries at positions 0 to 19; 16843237 sits at position 4 here but at position 5 in
     * attrSet3, a concrete case of indices not carrying over between sets.
     */
    public static final int[] attrSet9 = {16843191, 16843192, 16843193, 16843194, 16843237, 2130903101, 2130903102,
            2130903239, 2130903279, 2130903349, 2130903351, 2130903352, 2130903353, 2130903355, 2130903356,
            2130903532, 2130903543, 2130903546, 2130903579, 2130903580};
    public static final int attrSet9Index0 = 0;
    public static final int attrSet9Index1 = 1;
    public static final int attrSet9Index2 = 2;
    public static final int attrSet9Index3 = 3;
    public static final int attrSet9Index4 = 4;
    public static final int attrSet9Index5 = 5;
    public static final int attrSet9Index6 = 6;
    public static final int attrSet9Index7 = 7;
    public static final int attrSet9Index8 = 8;
    public static final int attrSet9Index9 = 9;
    public static final int attrSet9Index10 = 10;
    public static final int attrSet9Index11 = 11;
    public static final int attrSet9Index12 = 12;
    public static final int attrSet9Index13 = 13;
    public static final int attrSet9Index14 = 14;
    public static final int attrSet9Index15 = 15;
    /**
     * Numbering jumps from 15 to 18: positions 16 and 17, holding 2130903543 and 2130903546, have
     * no constants here.
     */
    public static final int attrSet9Index18 = 18;
    public static final int attrSet9Index19 = 19;

    /**
     * Same content as attrSet11 below, but a distinct array, so attrSet10 == attrSet11 is false
     * while java.util.Arrays.equals on them is true.
     */
    public static final int[] attrSet10 = {2130903678};
    public static final int attrSet10Index0 = 0;

    public static final int[] attrSet11 = {2130903678};
    public static final int attrSet11Index0 = 0;

    /**
     * This pair also sits at positions 9 and 10 of attrSet2, 35 and 36 of attrSet3 and 16 and 17
     * of attrSet9; here it starts at 0, so only attrSet12Index0 and attrSet12Index1 locate it in
     * this array.
     */
    public static final int[] attrSet12 = {2130903543, 2130903546};
    public static final int attrSet12Index0 = 0;
    public static final int attrSet12Index1 = 1;

    /**
     * Twenty-one entries, every position 0 to 20 named; 16843039 at position 2 here is at position
     * 3 in attrSet3.
     */
    public static final int[] attrSet13 = {16842964, 16842973, 16843039, 2130903279, 2130903333, 2130903364,
            2130903366, 2130903368, 2130903369, 2130903370, 2130903371, 2130903374, 2130903375, 2130903376,
            2130903377, 2130903378, 2130903379, 2130903380, 2130903384, 2130903387, 2130903495};
    public static final int attrSet13Index0 = 0;
    public static final int attrSet13Index1 = 1;
    public static final int attrSet13Index2 = 2;
    public static final int attrSet13Index3 = 3;
    public static final int attrSet13Index4 = 4;
    public static final int attrSet13Index5 = 5;
    public static final int attrSet13Index6 = 6;
    public static final int attrSet13Index7 = 7;
    public static final int attrSet13Index8 = 8;
    public static final int attrSet13Index9 = 9;
    public static final int attrSet13Index10 = 10;
    public static final int attrSet13Index11 = 11;
    public static final int attrSet13Index12 = 12;
    public static final int attrSet13Index13 = 13;
    public static final int attrSet13Index14 = 14;
    public static final int attrSet13Index15 = 15;
    public static final int attrSet13Index16 = 16;
    public static final int attrSet13Index17 = 17;
    public static final int attrSet13Index18 = 18;
    public static final int attrSet13Index19 = 19;
    public static final int attrSet13Index20 = 20;

    /**
     * One-entry set: index 0 is the only valid position, and the same holds for attrSet15 below.
     */
    public static final int[] attrSet14 = {2130903361};
    public static final int attrSet14Index0 = 0;

    public static final int[] attrSet15 = {2130903114};
    public static final int attrSet15Index0 = 0;

    /**
     * Ten entries at positions 0 to 9, all named.
     */
    public static final int[] attrSet16 = {2130903234, 2130903235, 2130903236, 2130903237, 2130903238, 2130903240,
            2130903241, 2130903242, 2130903243, 2130903244};
    public static final int attrSet16Index0 = 0;
    public static final int attrSet16Index1 = 1;
    public static final int attrSet16Index2 = 2;
    public static final int attrSet16Index3 = 3;
    public static final int attrSet16Index4 = 4;
    public static final int attrSet16Index5 = 5;
    public static final int attrSet16Index6 = 6;
    public static final int attrSet16Index7 = 7;
    public static final int attrSet16Index8 = 8;
    public static final int attrSet16Index9 = 9;

    /**
     * 16843039 is at position 0 here, and 2130903279 at position 4, the same value that
     * attrSet13Index3 and attrSet9Index8 reach in their own arrays.
     */
    public static final int[] attrSet17 = {16843039, 2130903072, 2130903082, 2130903098, 2130903279, 2130903490};
    public static final int attrSet17Index0 = 0;
    public static final int attrSet17Index1 = 1;
    public static final int attrSet17Index2 = 2;
    public static final int attrSet17Index3 = 3;
    public static final int attrSet17Index4 = 4;
    public static final int attrSet17Index5 = 5;

    /**
     * Twenty-five entries whose constants run 0 to 24 with no gap, the largest fully named set in
     * the class.
     */
    public static final int[] attrSet18 = {2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597,
            2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605,
            2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613,
            2130903615, 2130903616, 2130903617};
    public static final int attrSet18Index0 = 0;
    public static final int attrSet18Index1 = 1;
    public static final int attrSet18Index2 = 2;
    public static final int attrSet18Index3 = 3;
    public static final int attrSet18Index4 = 4;
    public static final int attrSet18Index5 = 5;
    public static final int attrSet18Index6 = 6;
    public static final int attrSet18Index7 = 7;
    public static final int attrSet18Index8 = 8;
    public static final int attrSet18Index9 = 9;
    public static final int attrSet18Index10 = 10;
    public static final int attrSet18Index11 = 11;
    public static final int attrSet18Index12 = 12;
    public static final int attrSet18Index13 = 13;
    public static final int attrSet18Index14 = 14;
    public static final int attrSet18Index15 = 15;
    public static final int attrSet18Index16 = 16;
    public static final int attrSet18Index17 = 17;
    public static final int attrSet18Index18 = 18;
    public static final int attrSet18Index19 = 19;
    public static final int attrSet18Index20 = 20;
    public static final int attrSet18Index21 = 21;
    public static final int attrSet18Index22 = 22;
    public static final int attrSet18Index23 = 23;
    public static final int attrSet18Index24 = 24;

    /**
     * Sixteen entries at positions 0 to 15; 16842904 at position 3 here is at position 1 in
     * attrSet3.
     */
    public static final int[] attrSet19 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130903320, 2130903328, 2130903618, 2130903644};
    public static final int attrSet19Index0 = 0;
    public static final int attrSet19Index1 = 1;
    public static final int attrSet19Index2 = 2;
    public static final int attrSet19Index3 = 3;
    public static final int attrSet19Index4 = 4;
    public static final int attrSet19Index5 = 5;
    public static final int attrSet19Index6 = 6;
    public static final int attrSet19Index7 = 7;
    public static final int attrSet19Index8 = 8;
    public static final int attrSet19Index9 = 9;
    public static final int attrSet19Index10 = 10;
    /**
     * After 10 the constants skip to 12 and then 14, so positions 11, 13 and 15 can be read only
     * by a literal index.
     */
    public static final int attrSet19Index12 = 12;
    public static final int attrSet19Index14 = 14;

    /**
     * Three entries; its first value, 16842804, is also the first of attrSet3, so attrSet20Index0
     * and attrSet3Index0 are both 0 and read the same value.
     */
    public static final int[] attrSet20 = {16842804, 2130903288, 2130903289};
    public static final int attrSet20Index0 = 0;
    public static final int attrSet20Index1 = 1;
    public static final int attrSet20Index2 = 2;
}
