/*
 * Holds one int constant, layoutId, in a final class that cannot be subclassed.
 */
package com.markupartist.android.widget.resources;

public final class LayoutResourceIds {
    public static final int layoutId = 2130903096;
}
