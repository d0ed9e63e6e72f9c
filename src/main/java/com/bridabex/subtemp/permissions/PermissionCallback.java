package com.bridabex.subtemp.permissions;

/**
 * Told by PermissionUtils.requestPermissions when every requested permission is already granted;
 * request outcomes arrive through onRequestPermissionsResult instead.
 */
public interface PermissionCallback {
    void permissionsAlreadyGranted();
}
