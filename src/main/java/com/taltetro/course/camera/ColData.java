/*
 * Holds one named entry: a name, an answer-list result, a boolean flag and an optional QR code
 * bean, each readable and replaceable through getters and setters.
 */
package com.taltetro.course.camera;

public class ColData {
    /**
     * Defaults to false until setSw is called.
     */
    boolean isSw;
    String name;
    OnStringListS list;

    public ColData(String name, OnStringListS list) {
        this.name = name;
        this.list = list;
    }

    /**
     * Stays null unless setQrCodeBean is called.
     */
    QRCodeBean qrCodeBean;

    public QRCodeBean getQrCodeBean() {
        return qrCodeBean;
    }

    public void setQrCodeBean(QRCodeBean qrCodeBean) {
        this.qrCodeBean = qrCodeBean;
    }

    public boolean isSw() {
        return isSw;
    }

    public void setSw(boolean sw) {
        isSw = sw;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OnStringListS getList() {
        return list;
    }

    public void setList(OnStringListS list) {
        this.list = list;
    }
}
