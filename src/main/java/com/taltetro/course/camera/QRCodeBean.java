package com.taltetro.course.camera;

/**
 * Ids carried by the QR code printed on an answer sheet.
 */
public class QRCodeBean {

    private String homework_custom_id;
    private String papers_edu_id;

    public String getHomework_custom_id() {
        return homework_custom_id;
    }

    public String getPapers_edu_id() {
        return papers_edu_id;
    }
}
