/*
 * Pairs a string value with an isSelect flag, both set by the constructor.
 */
package com.selverio.pgf.ldzg.entity;

public class FrequencyEntity {

    public String value;
    public boolean isSelect;

    public FrequencyEntity(String value, boolean isSelect) {
        this.value = value;
        this.isSelect = isSelect;
    }
}
