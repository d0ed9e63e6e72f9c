package com.bridabex.subtemp.realm.pojos;

import java.util.List;

/**
 * The server's answer to a firmware-upgrade check (read with Gson): the firmware to install, with
 * its version and image files.
 */
public class FirmwareUpgradeResponse {
    private Firmware firmware;

    public Firmware getFirmware() {
        return firmware;
    }

    public static class Firmware {
        private String version;
        private List<FirmwareImage> images;

        public String getVersion() {
            return version;
        }

        public List<FirmwareImage> getImages() {
            return images;
        }
    }
}
