/*
 * Holds a category row's image, title and count views for reuse.
 */
package com.pridevia.childs.adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder {
    ImageView image;
    TextView title;
    TextView count;
}
