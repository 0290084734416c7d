/*
 * Holds a row's display title and the page URL opened for it; both are set only by the constructor
 * and have no setters.
 */
package com.norveria.simulatorguideforbrawlstar.model;

public class Tip {
    private String tip_title;
    private String tip_url;

    public Tip(String tip_title, String tip_url) {
        this.tip_title = tip_title;
        this.tip_url= tip_url;
    }

    public String getTip_url() {
        return tip_url;
    }

    public String getTip_title() {
        return tip_title;
    }
}
