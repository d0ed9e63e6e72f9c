// Stand-in for androidx.camera.core.ImageAnalysis (CameraX, not served here): hands each camera
// frame to the analyzer on its executor.
package androidx.camera.core

import android.util.Size
import java.util.concurrent.Executor

class ImageAnalysis private constructor(internal val targetResolution: Size?) : UseCase() {
    private var executor: Executor? = null
    private var analyzer: Analyzer? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    override fun onFrame(frame: ImageProxy) {
        val analyzer = analyzer ?: return
        // Each frame goes to the analyzer whether or not the last one was closed, unlike CameraX,
        // which holds back new frames until the analyzer closes the previous image.
        executor?.execute { analyzer.analyze(frame) }
    }

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    class Builder {
        private var targetResolution: Size? = null

        fun setTargetResolution(resolution: Size): Builder {
            targetResolution = resolution
            return this
        }

        fun build(): ImageAnalysis = ImageAnalysis(targetResolution)
    }
}
