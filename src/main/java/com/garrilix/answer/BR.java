package com.garrilix.answer;

/** Data binding ids of this module's layouts (hand-written; one numbering for all modules, see DataBinderMapperImpl). */
public class BR {
    public static final int _all = 0;
    public static final int clickHandler = 1;
    public static final int fragment = 10;
    public static final int pageState = 5;
    public static final int taskData = 6;
    public static final int type = 7;
    public static final int viewModel = 8;
}
