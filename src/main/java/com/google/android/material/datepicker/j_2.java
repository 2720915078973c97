/*
 * h stores any int with no range check, so e can hold values other than 1 or 2.
 */
package com.google.android.material.datepicker;

/**
 * A calendar's selector as MultiClickListener's case 1 toggles it: e is the current selector
 * (1 or 2) and h sets it.
 */
public class j_2 {
    public int e;

    public void h(int selector) {
        e = selector;
    }
}
