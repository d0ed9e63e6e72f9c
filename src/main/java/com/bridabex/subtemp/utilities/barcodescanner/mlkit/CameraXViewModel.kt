package com.bridabex.subtemp.utilities.barcodescanner.mlkit

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Holds the camera provider for the scanner screen, kept across configuration changes. */
class CameraXViewModel(application: Application) : AndroidViewModel(application) {

    val processCameraProvider: LiveData<ProcessCameraProvider>? by lazy {
        MutableLiveData(ProcessCameraProvider.getInstance(getApplication()))
    }
}
