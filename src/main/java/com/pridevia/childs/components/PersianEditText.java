/*
 * Edit field that, like the other Persian widgets, loads its typeface in every constructor from
 * the "font_name" entry of the "pridevia" shared preferences. It uses "yekan" when that entry is
 * absent or empty. Every text set through setText is run through AppUtils.decodeString first.
 */
package com.pridevia.childs.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.EditText;

import com.pridevia.childs.utils.AppUtils;

public class PersianEditText extends EditText {

    public PersianEditText(Context context) {
        super(context);
        // An absent key yields the default "", so it and a stored empty name both choose the
        // fallback font.
        SharedPreferences sp = context.getSharedPreferences("pridevia", Context.MODE_PRIVATE);
        String font = sp.getString("font_name", "");
        if (!font.equals("")) {
            this.setTypeface(AppUtils.loadTypeface(context, font));
        } else {
            this.setTypeface(AppUtils.loadTypeface(context, "yekan"));
        }
    }

    public PersianEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        SharedPreferences sp = context.getSharedPreferences("pridevia", Context.MODE_PRIVATE);
        String font = sp.getString("font_name", "");
        if (!font.equals("")) {
            this.setTypeface(AppUtils.loadTypeface(context, font));
        } else {
            this.setTypeface(AppUtils.loadTypeface(context, "yekan"));
        }
    }

    public PersianEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        SharedPreferences sp = context.getSharedPreferences("pridevia", Context.MODE_PRIVATE);
        String font = sp.getString("font_name", "");
        if (!font.equals("")) {
            this.setTypeface(AppUtils.loadTypeface(context, font));
        } else {
            this.setTypeface(AppUtils.loadTypeface(context, "yekan"));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * String.valueOf turns the text into a plain String, so spans are lost and a null text reaches
     * decodeString as "null". Decoding runs on every call, so text that was already decoded passes
     * through decodeString a second time if it is set again.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        String decodedText = AppUtils.decodeString(String.valueOf(text));
        super.setText(decodedText, type);
    }

}
