package com.markupartist.android.widget.resources;

public final class GroupResourceIds {
    public static final int firstId = 2131099868;
    /**
     * Names don't follow numeric order: secondId is lower than firstId.
     */
    public static final int secondId = 2131099867;
    public static final int thirdId = 2131099869;
    public static final int fourthId = 2131099870;
}
