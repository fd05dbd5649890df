/*
 * Holds two pairs of share URL and qrcode values as plain Strings, one pair with and one without
 * the tosale suffix, set and read through accessors that do no checking.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;

/**
 * 推广二维码实体
 */

public class ExtensionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each URL and its qrcode value are set independently, so nothing ensures that the two belong
     * together.
     */
    private String shareUrl;
    private String qrcode;
    private String shareUrltosale;
    private String qrcodetosale;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getShareUrltosale() {
        return shareUrltosale;
    }

    public void setShareUrltosale(String shareUrltosale) {
        this.shareUrltosale = shareUrltosale;
    }

    public String getQrcodetosale() {
        return qrcodetosale;
    }

    public void setQrcodetosale(String qrcodetosale) {
        this.qrcodetosale = qrcodetosale;
    }

    /**
     * Prints the stored text unchanged, so each URL appears in full in any log.
     */
    @Override
    public String toString() {
        return "ExtensionBean{" +
                "shareUrl='" + shareUrl + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", shareUrltosale='" + shareUrltosale + '\'' +
                ", qrcodetosale='" + qrcodetosale + '\'' +
                '}';
    }
}
