/*
 * Adds two renamed calls over DatePickerView: confirm runs submit, and setFirst(true) or
 * setFirst(false) turns the lunar mode on or off. The PickerConfig goes unchanged to the parent.
 */
package com.mediation;

import com.ads.mediation.DatePickerView;
import com.ads.mediation.PickerConfig;

/** The date picker under the HuangLi tab's names: confirm is submit, the first option is the lunar calendar. */
public class PickerDialog extends DatePickerView {

    public PickerDialog(PickerConfig config) {
        super(config);
    }

    public void confirm() {
        submit();
    }

    public void setFirst(boolean first) {
        setLunarCalendar(first);
    }
}
