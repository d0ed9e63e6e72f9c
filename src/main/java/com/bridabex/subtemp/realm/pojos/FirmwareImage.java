package com.bridabex.subtemp.realm.pojos;

/**
 * One image file of a firmware upgrade, as listed by the server: its name and its path under the
 * firmware download location.
 */
public class FirmwareImage {
    private String imageName;
    private String imageFilePath;

    public String getImageName() {
        return imageName;
    }

    public String getImageFilePath() {
        return imageFilePath;
    }
}
