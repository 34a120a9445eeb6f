/*
 * Holds three int averages, one each for red, green and blue, as set by the constructor.
 */
package com.selverio.pgf.ldzg.entity;

public class ColorMatrix {
    public  int redAvg;
    public  int greenAvg;
    public  int blueAvg;

    public ColorMatrix(int redAvg, int greenAvg, int blueAvg) {
        this.redAvg = redAvg;
        this.greenAvg = greenAvg;
        this.blueAvg = blueAvg;
    }
}
