/*
 * Holds a favorite row's title view for reuse.
 */
package com.pridevia.childs.adapters;

import android.widget.TextView;

public final class FavoriteViewHolder {
    public TextView title;
}
