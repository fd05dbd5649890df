/*
 * Groups three lists for a home view: HomeImg entries under ad, HomeCar entries under tui and
 * Information entries under message. Each list is stored and returned by reference, without
 * copying.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Any of the three lists may be null until it is set, so code that reads them must check
     * before iterating.
     */
    private List<HomeImg> ad;
    private List<HomeCar> tui;
    private List<Information> message;

    public List<HomeImg> getAd() {
        return ad;
    }

    public void setAd(List<HomeImg> ad) {
        this.ad = ad;
    }

    public List<HomeCar> getTui() {
        return tui;
    }

    public void setTui(List<HomeCar> tui) {
        this.tui = tui;
    }

    public List<Information> getMessage() {
        return message;
    }

    public void setMessage(List<Information> message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "HomeBean{" +
                "ad=" + ad +
                ", tui=" + tui +
                ", message=" + message +
                '}';
    }
}
