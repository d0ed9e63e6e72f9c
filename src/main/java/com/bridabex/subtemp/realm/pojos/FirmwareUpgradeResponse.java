package com.bridabex.subtemp.realm.pojos;

import java.util.List;

/**
 * The server's answer to a firmware-upgrade check or report (read with Gson): the firmware to
 * install, with its version and image files, and the status of the request.
 */
public class FirmwareUpgradeResponse {
    private Firmware firmware;
    private String status;
    private String statusMessage;

    public Firmware getFirmware() {
        return firmware;
    }

    /** "0" when the upgrade succeeded; otherwise statusMessage tells why not. */
    public String getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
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
