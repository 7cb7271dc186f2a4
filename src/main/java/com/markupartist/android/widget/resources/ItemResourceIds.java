package com.markupartist.android.widget.resources;

public final class ItemResourceIds {
    public static final int firstItemId = 2131492880;
    /**
     * Names don't follow numeric order: secondItemId is greater than thirdItemId.
     */
    public static final int secondItemId = 2131492882;
    public static final int thirdItemId = 2131492881;
    public static final int fourthItemId = 2131492883;
}
