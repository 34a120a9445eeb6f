/*
 * Carries a single boolean, isClose, set when the object is built.
 */
package com.selverio.pgf.ldzg.entity;

public class CloseEvent {
    public boolean isClose;

    public CloseEvent(boolean isClose) {
        this.isClose = isClose;
    }
}
