/*
 * Holds seven int constants in a nested class: six are set in a static initializer and s7 in its
 * declaration.
 */
package com.google.android.gms.ads.d;

public final class a {
    public static final class a_2 {
        public static final int s1;
        public static final int s2;
        public static final int s3;
        public static final int s4;
        public static final int s5;
        public static final int s6;
        public static final int s7 = 2131755094;

        static {
            s1 = 2131755088;
            s2 = 2131755089;
            s3 = 2131755090;
            s4 = 2131755091;
            s5 = 2131755092;
            s6 = 2131755093;
        }
    }

}
