/*
 * Checks CashierInputFilter by typing keys one at a time into a Robolectric EditText and comparing
 * the text it keeps.
 */
package io.dcloud.H5B3E0512.view;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CashierInputFilterTest {

    private String type(String... keys) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(new InputFilter[]{new CashierInputFilter()});
        for (String key : keys) {
            // Each key goes in separately at the end, so the filter judges it against the text
            // typed so far.
            editText.getText().insert(editText.length(), key);
        }
        return editText.getText().toString();
    }

    @Test
    public void moneyInputKeepsTwoDecimalsAndOnePoint() {
        assertEquals("12.34", type("1", "2", ".", "3", "4", "5"));
        assertEquals("1.5", type("1", ".", ".", "5"));
        assertEquals("5", type(".", "5"));
        // A 7 after a leading 0 is dropped, so the point and 5 leave 0.5.
        assertEquals("0.5", type("0", "7", ".", "5"));
        assertEquals("12", type("1", "2", "a"));
    }
}
