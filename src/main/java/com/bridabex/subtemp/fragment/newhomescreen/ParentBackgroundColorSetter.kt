/*
 * Paints the root view with the given color int and passes the same value to the camera preview's
 * changeColorCameraContainers, so both stay in step.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal class ParentBackgroundColorSetter(private val fragment: HomeFragment) : Function1<Int, Unit> {
    override fun invoke(parentBackGroundColor: Int) {
        fragment.recognitionModeBinding.parentView.setBackgroundColor(parentBackGroundColor)
        fragment.recognitionModeBinding.cameraPreview.changeColorCameraContainers(parentBackGroundColor)
    }
}
