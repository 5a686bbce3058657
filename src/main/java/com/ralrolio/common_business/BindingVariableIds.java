package com.ralrolio.common_business;

/** Data binding ids of this module's layouts (the BR of com.ralrolio; one numbering for all modules, see DataBinderMapperImpl). */
public class BindingVariableIds {
    public static final int listener = 11;
}
