/*
 * Carries a single boolean, isVip, set when the object is built.
 */
package com.selverio.pgf.ldzg.entity;

public class ProVipEvent {
    public boolean isVip;

    public ProVipEvent(boolean isVip) {
        this.isVip = isVip;
    }
}
