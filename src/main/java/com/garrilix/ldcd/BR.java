package com.garrilix.ldcd;

/**
 * Data binding ids of this module's layouts (hand-written; one numbering for all modules, see
 * DataBinderMapperImpl). `all` is the id a whole-value change (such as a LiveData update) reports.
 */
public class BR {
    public static final int all = 0;
    public static final int controller = 2;
    public static final int viewModel = 8;
}
