package com.LorraVo.helper;

import android.widget.EditText;

/**
 * Checks on the text of form fields.
 */
public class Validations {

    /**
     * True when the field holds nothing but spaces.
     */
    public boolean isBlank(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * True for a plain decimal number such as "12", "12.5" or ".5".
     */
    public boolean isValidDecimalNumber(EditText editText) {
        return editText.getText().toString().trim().matches("[0-9]*\\.?[0-9]+");
    }
}
