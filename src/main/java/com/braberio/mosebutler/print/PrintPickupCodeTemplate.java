/*
 * Pickup-code label sizes, each tied to the width*height text stored in preferences.
 */
package com.braberio.mosebutler.print;

import com.braberio.mosebutler.data.file.MbPreferences;

public enum PrintPickupCodeTemplate {
    TEMPLATE_70_40("70*40"),
    TEMPLATE_60_40("60*40");

    private String template;

    private PrintPickupCodeTemplate(String template) {
        this.template = template;
    }

    public String getTemplate() {
        return template;
    }

    /**
     * Any stored value that matches neither text falls back to the 60*40 layout.
     */
    public static PrintPickupCodeTemplate getCurrentTemplate() {
        PrintPickupCodeTemplate result = TEMPLATE_60_40;
        String currentTemplate = MbPreferences.getInstance().getPrintPickupCodeTemplate();
        // The stored value is the receiver of equals, so it must not be null.
        if (currentTemplate.equals(TEMPLATE_60_40.template)) {
            result = TEMPLATE_60_40;
        } else if (currentTemplate.equals(TEMPLATE_70_40.template)) {
            result = TEMPLATE_70_40;
        }
        return result;
    }
}
