/*
 * Bundles three ints, bgResources, watermark and logo, with two strings, title and content, all
 * set by the constructor.
 */
package com.selverio.pgf.ldzg.entity;

public class ProBean {
    public int bgResources;
    public String title;
    public String content;
    public int watermark;
    public int logo;

    public ProBean(int bgResources, String title, String content, int watermark, int logo) {
        this.bgResources = bgResources;
        this.title = title;
        this.content = content;
        this.watermark = watermark;
        this.logo = logo;
    }
}
