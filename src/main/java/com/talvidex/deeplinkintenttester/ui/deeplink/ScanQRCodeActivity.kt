/*
 * Returns the text of a barcode to the calling activity in the "qr_data" extra, read either from
 * the live camera or from an image the user picks. The camera scanner is configured in onCreate,
 * its preview starts in onResume and its camera is released in onPause, and a successful decode
 * sets the result and finishes. The image path starts in pickFile, and onActivityResult decodes
 * the picked URI on a background coroutine. That decode tries the Play services BarcodeDetector
 * first and falls back to ZXing, and if both find nothing it returns blank extras.
 */
package com.talvidex.deeplinkintenttester.ui.deeplink

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope

import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.talvidex.base.BaseActivity
import com.talvidex.deeplinkintenttester.R
import com.talvidex.deeplinkintenttester.databinding.ActivityScanQrCodeBinding
import com.talvidex.filesbase.util.FileUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanQRCodeActivity : BaseActivity() {
    private lateinit var binding: ActivityScanQrCodeBinding
    private lateinit var codeScanner: CodeScanner
    /**
     * Request code passed to startActivityForResult when launching the image picker.
     */
    private val PICKFILE_REQUEST_CODE = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        val scannerView: CodeScannerView = findViewById(R.id.scanner_view)
        // The scanner is lateinit, so onResume and onPause depend on onCreate having created it
        // here first.
        codeScanner = CodeScanner(this, scannerView)
        // Parameters
        codeScanner.setCamera(CodeScanner.CAMERA_BACK) // or CAMERA_FRONT or specific camera id
        codeScanner.setFormats(CodeScanner.ALL_FORMATS) // list of type BarcodeFormat,
        // ex. listOf(BarcodeFormat.QR_CODE)
        codeScanner.setAutoFocusMode(AutoFocusMode.SAFE) // or CONTINUOUS
        // Single scan mode stops the scanner after one decode, so tapping the view (the listener
        // below) is how the preview is started again.
        codeScanner.setScanMode(ScanMode.SINGLE) // or CONTINUOUS or PREVIEW
        codeScanner.setAutoFocusEnabled(true) // Whether to enable auto focus or not
        codeScanner.setFlashEnabled(false) // Whether to enable flash or not

        // Callbacks
        codeScanner.setDecodeCallback(DecodeCallback { result: Result ->
            runOnUiThread {
                val intent = Intent()
                intent.putExtra("qr_data", result.text)
                setResult(RESULT_OK, intent)
                finish()
            }
        })

        // A camera error only shows a toast and leaves the activity open, so the user can still
        // pick an image instead.
        codeScanner.setErrorCallback(ErrorCallback { thrown: Throwable ->
            runOnUiThread {
                Toast.makeText(this@ScanQRCodeActivity,
                    "Camera initialization error: ${thrown.message}",
                    Toast.LENGTH_LONG).show()
            }
        })
        scannerView.setOnClickListener {
            codeScanner.startPreview()
        }
        binding.tvScanFromPhoto.setOnClickListener {
            pickFile()
        }
    }

    /**
     * Pick an image file to scan
     */
    private fun pickFile() {
        // CATEGORY_OPENABLE limits the picker to URIs that can be opened as a stream, which
        // openInputStream in onActivityResult relies on.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
        startActivityForResult(intent, PICKFILE_REQUEST_CODE)
    }

    /**
     * On Activity Result
     * @param requestCode int
     * @param resultCode int
     * @param data Intent?
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; a cancelled picker leaves the activity on the camera scanner.
        if (resultCode == RESULT_OK) {
            val fileUri: Uri? = data?.data
            Log.d(TAG, "fileUri $fileUri")
            if (fileUri != null) {
                grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val documentFile: DocumentFile? = DocumentFile.fromSingleUri(this, fileUri)
                Log.d(TAG, "DocumentFile $documentFile")
                // Decoding is attempted only when the picked document resolves and exists.
                if (documentFile != null && documentFile.exists()) {
                    Log.d(TAG, " documentFile ${documentFile.uri.path}")
                    Log.d(TAG, " documentFile name ${documentFile.name}")
                    val filepath: String? = documentFile.uri.path
                    val fileName: String? = documentFile.name
                    Log.d(TAG, " filePath $filepath")
                    val bundle = Bundle()
                    bundle.putString("filePath", filepath)
                    bundle.putParcelable("fileUri", fileUri)

                    // Runs on the IO dispatcher in lifecycleScope, so the work is cancelled if the
                    // activity is destroyed. The code after this block runs at once on the main
                    // thread without waiting for it.
                    this.lifecycleScope.launch(Dispatchers.IO) {
                        val bMap: Bitmap? =
                            contentResolver.openInputStream(fileUri)?.use { BitmapFactory.decodeStream(it) }
                        if (bMap == null) {
                            Log.e(TAG, "uri is not a bitmap,$fileUri")
                            return@launch
                        }

                        val frame: Frame = Frame.Builder().setBitmap(bMap).build()
                        val detector: BarcodeDetector =
                            BarcodeDetector.Builder(this@ScanQRCodeActivity).build()
                        // When the detector is not operational, the code skips to the ZXing
                        // fallback below.
                        if (detector.isOperational) {
                            val sparseArray = detector.detect(frame)
                            // Only the first detected barcode is used, even if the image holds
                            // several.
                            if (sparseArray.size() > 0) {
                                Log.d(
                                    TAG,
                                    "Value: " + sparseArray.valueAt(0).rawValue + "----" + sparseArray.valueAt(
                                        0
                                    ).displayValue
                                )
                                withContext(Dispatchers.Main) {
                                    //in case you need a graceful UI change
                                }
                                val text = sparseArray.valueAt(0).rawValue
                                val intent = Intent()
                                intent.putExtra(
                                    "barcode",
                                    text
                                )
                                intent.putExtra("qr_data", text)
                                setResult(RESULT_OK, intent)
                                finish()
                                // Releases the detector before returning, because this early
                                // return skips the release further down.
                                detector.release()
                                return@launch
                            } else {
                                Log.e(TAG, "SparseArray null or empty")
                            }
                        } else {
                            Log.e(TAG, "Detector dependencies are not yet downloaded")
                        }
                        // Released before the ZXing attempt, since that path does not use the
                        // detector.
                        detector.release()

                        // ZXing
                        val width: Int = bMap.width
                        val height: Int = bMap.height
                        // One ARGB int per pixel. For example, a 1000 by 800 image needs 800000
                        // ints, or about 3.2 MB.
                        val pixels = IntArray(width * height)
                        // A stride equal to width copies the rows back to back, which is the
                        // layout RGBLuminanceSource expects.
                        bMap.getPixels(pixels, 0, width, 0, 0, width, height)
                        // The bitmap is recycled once its pixels are copied, because ZXing reads
                        // only the int array from here on.
                        bMap.recycle()
                        val source = RGBLuminanceSource(width, height, pixels)
                        // HybridBinarizer turns the luminance values into black and white for the
                        // reader.
                        val bBitmap = BinaryBitmap(HybridBinarizer(source))
                        // With no hints, MultiFormatReader tries every format it supports.
                        val reader = MultiFormatReader()

                        try {
                            val result = reader.decode(bBitmap)
                            Log.e(TAG, "decode result $result")
                            withContext(Dispatchers.Main) {
                            }
                            val intent = Intent()
                            intent.putExtra(
                                "barcode",
                                result.text
                            )
                            intent.putExtra("qr_data", result.text)
                            setResult(RESULT_OK, intent)
                            finish()
                        } catch (e: NotFoundException) {
                            Log.e(TAG, "decode exception", e)
                            withContext(Dispatchers.Main) {
                                val intent = Intent()
                                intent.putExtra("barcode", "")
                                intent.putExtra("qr_data", "")
                                setResult(RESULT_OK, intent)
                                finish()
                            }
                        }
                    }
                    // Resolves a filesystem path through FileUtils for the picked URI, independent
                    // of the decode coroutine.
                    val filePath: String? = FileUtils.getRealPath(this, fileUri)
                    Log.d(TAG, "FilePath $filePath")
                    if (filePath != null && filePath.contains(".csv")) {
                        val bundle2 = Bundle()
                        bundle2.putString("filePath", filePath)
                        bundle2.putParcelable("fileUri", fileUri)
                    }
                } else {
                    Log.d(TAG, " filePath $documentFile error")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the image picker, so the camera preview
        // restarts after onPause released it.
        codeScanner.startPreview()
    }

    override fun onPause() {
        // Frees the camera before the activity leaves the foreground; onResume starts the preview
        // again.
        codeScanner.releaseResources()
        super.onPause()
    }
}
