/*
 * Holds one int constant, imageId, in a final class that cannot be subclassed.
 */
package com.markupartist.android.widget.resources;

public final class ImageResourceIds {
    public static final int imageId = 2130837657;
}
