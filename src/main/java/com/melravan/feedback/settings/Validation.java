package com.melravan.feedback.settings;

import android.util.Patterns;
import android.widget.EditText;

public class Validation {

    /**
     * False, with an error on the field, when a required field is empty or the text is not an
     * e-mail address. An empty field that is not required passes.
     */
    public static boolean isEmailAddress(EditText editText, boolean required) {
        String text = editText.getText().toString().trim();
        editText.setError(null);
        if (text.length() == 0) {
            if (required) {
                editText.setError("Please Enter E-Mail");
            }
            return !required;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            editText.setError("Please Enter valid E-Mail");
            return false;
        }
        return true;
    }
}
