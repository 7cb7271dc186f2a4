package com.markupartist.android.widget.resources;

public final class ItemResourceIds {
    public static final int labelId = 2131492880;
    /**
     * Names don't follow numeric order: arrowImageId is greater than progressId.
     */
    public static final int arrowImageId = 2131492882;
    public static final int progressId = 2131492881;
    public static final int updatedId = 2131492883;
}
