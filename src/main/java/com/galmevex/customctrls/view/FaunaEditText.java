/*
 * Adds nothing of its own: both constructors only pass their arguments on, so it behaves as a
 * plain EditText.
 */
package com.galmevex.customctrls.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The input field of the form screens.
 */
public class FaunaEditText extends EditText {

    public FaunaEditText(Context context) {
        super(context);
    }

    public FaunaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
