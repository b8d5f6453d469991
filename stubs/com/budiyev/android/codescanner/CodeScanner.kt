/*
 * Stand-in for the code scanner library (com.budiyev.android.codescanner), which no registry here
 * serves: only the members that ScanQRCodeActivity and its binding use. It opens the chosen
 * android.hardware.Camera, shows its preview in CodeScannerView and decodes the preview frames
 * with ZXing.
 */
package com.budiyev.android.codescanner

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceView
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

enum class AutoFocusMode { SAFE, CONTINUOUS }

/**
 * SINGLE stops decoding after the first result until startPreview; PREVIEW only shows the camera.
 */
enum class ScanMode { SINGLE, CONTINUOUS, PREVIEW }

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

fun interface ErrorCallback {
    fun onError(thrown: Throwable)
}

/**
 * The scanner's place in the layout: the camera preview is drawn on it.
 */
class CodeScannerView(context: Context, attrs: AttributeSet?) : SurfaceView(context, attrs)

class CodeScanner(context: Context, private val view: CodeScannerView) {
    private var cameraId = CAMERA_BACK
    private var formats = ALL_FORMATS
    private var autoFocusMode = AutoFocusMode.SAFE
    private var scanMode = ScanMode.SINGLE
    private var autoFocusEnabled = true
    private var flashEnabled = false
    private var decodeCallback: DecodeCallback? = null
    private var errorCallback: ErrorCallback? = null
    private var camera: Camera? = null
    private var decoding = false
    private val reader = MultiFormatReader()

    fun setCamera(cameraId: Int) {
        this.cameraId = cameraId
    }

    fun setFormats(formats: List<BarcodeFormat>) {
        this.formats = formats
    }

    fun setAutoFocusMode(autoFocusMode: AutoFocusMode) {
        this.autoFocusMode = autoFocusMode
    }

    fun setScanMode(scanMode: ScanMode) {
        this.scanMode = scanMode
    }

    fun setAutoFocusEnabled(autoFocusEnabled: Boolean) {
        this.autoFocusEnabled = autoFocusEnabled
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        this.flashEnabled = flashEnabled
    }

    fun setDecodeCallback(decodeCallback: DecodeCallback?) {
        this.decodeCallback = decodeCallback
    }

    fun setErrorCallback(errorCallback: ErrorCallback?) {
        this.errorCallback = errorCallback
    }

    /**
     * Opens the camera when it is not open yet and (re)starts decoding; a camera that cannot be
     * opened goes to the error callback.
     */
    fun startPreview() {
        val opened = camera ?: try {
            openCamera()
        } catch (e: Exception) {
            errorCallback?.onError(e)
            return
        }
        camera = opened
        reader.setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats))
        decoding = scanMode != ScanMode.PREVIEW
        opened.startPreview()
    }

    fun releaseResources() {
        decoding = false
        camera?.run {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    private fun openCamera(): Camera {
        val id = when (cameraId) {
            CAMERA_BACK -> findCamera(Camera.CameraInfo.CAMERA_FACING_BACK)
            CAMERA_FRONT -> findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT)
            else -> cameraId
        }
        val camera = Camera.open(id) ?: throw RuntimeException("Camera $id could not be opened")
        val parameters = camera.parameters
        val focusMode = if (autoFocusMode == AutoFocusMode.CONTINUOUS) {
            Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        } else {
            Camera.Parameters.FOCUS_MODE_AUTO
        }
        if (autoFocusEnabled && parameters.supportedFocusModes?.contains(focusMode) == true) {
            parameters.focusMode = focusMode
        }
        if (flashEnabled && parameters.supportedFlashModes?.contains(Camera.Parameters.FLASH_MODE_TORCH) == true) {
            parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
        }
        camera.parameters = parameters
        // Here the preview goes straight onto the view's own surface, whereas the library's
        // CodeScannerView is a ViewGroup that holds its preview surface and a viewfinder.
        camera.setPreviewDisplay(view.holder)
        // Each frame is decoded inside the camera's preview callback, so the decode callback runs
        // on that callback's thread. The library instead hands frames to its own decoder thread.
        camera.setPreviewCallback { data, _ -> decode(data, parameters.previewSize) }
        return camera
    }

    private fun findCamera(facing: Int): Int {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == facing) return id
        }
        throw RuntimeException("No camera facing $facing")
    }

    /**
     * Decodes the luminance plane of an NV21 preview frame.
     */
    private fun decode(data: ByteArray, size: Camera.Size) {
        if (!decoding) return
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        val result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
            return
        } finally {
            reader.reset()
        }
        if (scanMode == ScanMode.SINGLE) decoding = false
        decodeCallback?.onDecoded(result)
    }

    companion object {
        const val CAMERA_BACK = -1
        const val CAMERA_FRONT = -2
        val ALL_FORMATS: List<BarcodeFormat> = BarcodeFormat.values().toList()
    }
}
