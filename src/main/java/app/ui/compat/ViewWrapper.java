/*
 * ObjectHolder subclass that passes both constructor arguments up and adds a public view field,
 * null until assigned.
 */
package app.ui.compat;

import android.view.View;

import base.ObjectHolder;

public final class ViewWrapper extends ObjectHolder {
    public View view;

    public ViewWrapper(Object obj, int i) {
        super(obj, i);
    }
}
