package com.bridabex.subtemp.permissions;

/**
 * Answers from a snackbar shown by PermissionUtils.showSnackBar: its action was tapped, or it was
 * dismissed (which also follows a tap).
 */
public interface SnackBarCallback {
    void onSnackBarOK();

    void onSnackBarDismissed();
}
