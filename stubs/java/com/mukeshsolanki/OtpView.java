/*
 * Stand-in for the OtpView widget of the OtpView library (com.mukeshsolanki), which the registry does
 * not serve: a one-line text field for a PIN of itemCount digits (the layout's app:OtpItemCount, 4 by
 * default) that tells its listener once that many digits are entered.
 */
package com.mukeshsolanki;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    private int itemCount = 4;
    private OtpCompletionListener listener;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's item count attribute (app:OtpItemCount), 4 where the layout sets none.
        int countAttr = context.getResources().getIdentifier("OtpItemCount", "attr", context.getPackageName());
        if (countAttr != 0 && attrs != null) {
            TypedArray counts = context.obtainStyledAttributes(attrs, new int[] {countAttr});
            itemCount = counts.getInt(0, itemCount);
            counts.recycle();
        }
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setMaxLines(1);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(itemCount)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null && s.length() == itemCount) {
                    listener.onOtpCompleted(s.toString());
                }
            }
        });
    }

    public void setOtpCompletionListener(OtpCompletionListener listener) {
        this.listener = listener;
    }

    /** The background drawn behind the digits; this one-line field has a single item box. */
    public void setItemBackground(Drawable background) {
        setBackground(background);
    }
}
