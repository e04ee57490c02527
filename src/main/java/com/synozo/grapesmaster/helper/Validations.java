package com.synozo.grapesmaster.helper;

import android.util.Patterns;
import android.widget.EditText;

/**
 * The app's form checks (com.LorraVo.helper.Validations) plus the phone and email checks of the
 * old screens.
 */
public class Validations extends com.LorraVo.helper.Validations {

    /**
     * True for a 10-digit mobile number.
     */
    public boolean isValidPhone(EditText editText) {
        return editText.getText().toString().trim().matches("[0-9]{10}");
    }

    public boolean isValidEmail(EditText editText) {
        return Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString().trim()).matches();
    }
}
