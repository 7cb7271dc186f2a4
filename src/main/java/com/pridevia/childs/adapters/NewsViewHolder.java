/*
 * Holds a news row's four text views and favorite icon for reuse.
 */
package com.pridevia.childs.adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class NewsViewHolder {
    TextView newsId;
    TextView title;
    TextView time;
    TextView code;
    ImageView favoriteIcon;
}
