package com.markupartist.android.widget.resources;

public final class GroupResourceIds {
    public static final int pullLabelId = 2131099868;
    /**
     * Names don't follow numeric order: releaseLabelId is lower than pullLabelId.
     */
    public static final int releaseLabelId = 2131099867;
    public static final int refreshingLabelId = 2131099869;
    public static final int updatedLabelId = 2131099870;
}
