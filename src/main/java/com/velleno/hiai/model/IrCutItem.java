/*
 * One row of the mode list. Its public fields are read and changed directly, and isChecked marks
 * the chosen row.
 */
package com.velleno.hiai.model;

/**
 * One choice of the day/night (IR-cut) mode list.
 */
public class IrCutItem {
    public String name;
    public String prompt;
    public String irCutMode;
    public boolean isChecked;

    public IrCutItem(String name, String prompt, String irCutMode, boolean isChecked) {
        this.name = name;
        this.prompt = prompt;
        this.irCutMode = irCutMode;
        this.isChecked = isChecked;
    }
}
