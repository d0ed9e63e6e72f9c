package com.bridabex.subtemp.fragment.newhomescreen

internal class ImageCapturedReducer :
    Function2<MeasureCameraFlow.MeasureRecognizeState.InProgress, MeasureCameraFlow.Event.ImageCaptured, MeasureCameraFlow.MeasureRecognizeState> {
    override fun invoke(
        current: MeasureCameraFlow.MeasureRecognizeState.InProgress,
        event: MeasureCameraFlow.Event.ImageCaptured
    ): MeasureCameraFlow.MeasureRecognizeState {
        // A new capture restarts recognition from any detection state. Only the local path is
        // known here; remoteUrl stays null until a Recognized result fills it in.
        return current.copy(
            productDetectionState = MeasureCameraFlow.ProductDetectionState.Recognizing(
                imageFile = event.imageFile,
                pictureUrl = MeasureCameraFlow.PictureUrl(
                    localUrl = event.imageFile.absolutePath,
                    remoteUrl = null
                )
            )
        )
    }
}
