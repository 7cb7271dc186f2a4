/*
 * Binds navigation entries, each a map with "title" and "icon" strings, to drawer_listview_item
 * rows, with the text and image views kept in a DrawerViewHolder tag. getView reuses a recycled
 * row's holder or inflates a new row, sets the title, then resolves the icon string to a drawable
 * id in the app's package and shows that image.
 */
package com.pridevia.childs.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridevia.childs.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class DrawerAdapter extends BaseAdapter {
    Context context;
    public ArrayList items;
    SharedPreferences preferences;

    public DrawerAdapter( Context context, ArrayList items ) {
        this.context = context;
        this.items = items;
        // Opens the private "pridevia" preferences once, at construction.
        this.preferences = this.context.getSharedPreferences("pridevia", Context.MODE_PRIVATE);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem( int position ) {
        return this.items.get(position);
    }

    /**
     * Every row reports id 0.
     */
    public final long getItemId(int position) {
        return 0L;
    }

    public final View getView( int position, View convertView, ViewGroup parent ) {
        DrawerViewHolder holder;
        if ( convertView == null ) {
            // Inflated against the parent without attaching, so the parent's layout parameters
            // apply and the list view still adds the row itself.
            convertView = ( ( LayoutInflater ) this.context.getSystemService("layout_inflater"))
                    .inflate(R.layout.drawer_listview_item, parent, false );
            holder = new DrawerViewHolder();
            holder.title = ((TextView)convertView.findViewById(R.id.drawer_text));
            holder.icon = ((ImageView)convertView.findViewById(R.id.drawer_icon));
            convertView.setTag(holder);
        } else {
            holder = ( DrawerViewHolder ) convertView.getTag();
        }
        HashMap item = (HashMap) this.items.get(position);
        String str = ( String ) item.get( "title" );
        holder.title.setText( str );
        // the icon is looked up by its drawable resource name
        int iconid = parent.getResources().getIdentifier(( (String)item.get( "icon" ) ).toString(), "drawable", this.context.getPackageName());
        holder.icon.setImageResource(iconid);

        return convertView;
    }
}
