package com.bridabex.subtemp.utilities.barcodescanner

/** Size and rotation (in degrees) of a camera frame handed over as a byte buffer. */
data class FrameMetadata(val width: Int, val height: Int, val rotation: Int)
