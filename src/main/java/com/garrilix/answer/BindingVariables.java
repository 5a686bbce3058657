package com.garrilix.answer;

/** The data binding ids under the name the lottery binding uses: BR's, with {@code all} for BR's {@code _all}. */
public class BindingVariables extends BR {
    public static final int all = _all;
}
