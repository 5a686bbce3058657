package com.garrilix.walk;

/** Data binding ids of this module's layouts (hand-written; one numbering for all modules, see DataBinderMapperImpl). */
public class BR {
    public static final int day = 3;
    public static final int handler = 4;
    public static final int actions = 9;
}
