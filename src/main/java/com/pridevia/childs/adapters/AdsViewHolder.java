/*
 * Holds a row's image and four text views so that recycled rows skip findViewById.
 */
package com.pridevia.childs.adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class AdsViewHolder {
    ImageView image;
    TextView title;
    TextView address;
    TextView phone;
    TextView discount;
}
