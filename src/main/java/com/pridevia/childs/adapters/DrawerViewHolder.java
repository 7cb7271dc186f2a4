/*
 * Holds a drawer row's title and icon views for reuse.
 */
package com.pridevia.childs.adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class DrawerViewHolder {
    TextView title;
    ImageView icon;
}
