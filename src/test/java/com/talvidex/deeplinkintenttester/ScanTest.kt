/*
 * Robolectric tests of QR scanning. They cover the permission request and the result hand-off from
 * NewIntentActivity, decoding a code drawn into a camera preview frame, the camera error toast,
 * and decoding a picked photo served by TestDocuments. Codes come from ZXing's QRCodeWriter as a
 * module matrix, which the tests paint into an NV21 frame or into a PNG file in the cache folder.
 * Native graphics mode keeps real pixels in bitmaps through compression and decoding. The scanner
 * activity reports its result as the qr_data extra of its result intent.
 */
package com.talvidex.deeplinkintenttester

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.budiyev.android.codescanner.CodeScanner
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.talvidex.deeplinkintenttester.ui.deeplink.NewIntentActivity
import com.talvidex.deeplinkintenttester.ui.deeplink.ScanQRCodeActivity
import com.talvidex.filesbase.util.FileUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Serves the files of the cache folder as documents, as a picker's provider would. */
class TestDocuments : ContentProvider() {
    override fun onCreate() = true
    private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
    /**
     * Returns one row whose _data column holds the file's path, which the real-path check reads
     * back.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
        MatrixCursor(arrayOf("document_id", "_display_name", "_data")).apply { addRow(arrayOf(uri.lastPathSegment, uri.lastPathSegment, file(uri).path)) }
    /**
     * The mode is ignored; the file always opens read-only.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * No MIME type is given for any URI.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {
    private val app = ApplicationProvider.getApplicationContext<DeeplinkIntentApplication>()

    @Before
    fun start() = startManifestProviders()

    /**
     * Gives a width by height matrix in which true marks a dark pixel.
     */
    private fun qr(text: String, width: Int, height: Int): BitMatrix =
        QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height)

    /**
     * Null when the activity set no result intent or the extra is absent.
     */
    private fun Activity.resultData(): String? = shadowOf(this).resultIntent?.getStringExtra("qr_data")

    @Test
    fun scanButtonAsksForTheCameraThenFillsTheInputWithTheScan() {
        val activity = Robolectric.buildActivity(NewIntentActivity::class.java).setup().get()
        val scan = activity.findViewById<View>(R.id.ivScanQRCode)
        scan.performClick()
        // Without the CAMERA permission the click only asks for it. Robolectric records that
        // request as an ACTION_REQUEST_PERMISSIONS activity started for result.
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivityForResult.intent.action)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Once the permission is granted, the same click starts the scanner activity for a result.
        scan.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ScanQRCodeActivity::class.java.name, started.intent.component?.className)
        // The scanned text comes back with its space, and the input strips the space on the way
        // in.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("qr_data", "myapp:// scanned"))
        assertEquals("myapp://scanned", activity.findViewById<EditText>(R.id.input).text.toString())
    }

    @Test
    fun codeInACameraFrameIsReturned() {
        // Registers a back-facing camera with id 0 so the scanner can find and open a camera.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val activity = Robolectric.buildActivity(ScanQRCodeActivity::class.java).setup().get()
        // Reads private fields by name through reflection, so renaming codeScanner in the activity
        // or camera in CodeScanner breaks this test.
        val scanner = ScanQRCodeActivity::class.java.getDeclaredField("codeScanner").apply { isAccessible = true }.get(activity)
        val camera = CodeScanner::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(scanner) as Camera
        // Previewing shows that the scanner started its camera during setup.
        assertTrue(shadowOf(camera).isPreviewing)

        // An NV21 frame: the luminance plane holds the code, the chroma planes are neutral.
        val size = camera.parameters.previewSize
        val code = qr("myapp://camera", size.width, size.height)
        // The frame holds width times height bytes of luminance plus half as much chroma. For
        // example, a 4 by 2 frame would take 8 + 4 = 12 bytes, and 128 is the neutral chroma
        // value.
        val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            // Dark modules get luminance 0 and light ones 255. 255.toByte() is -1 as a signed byte
            // but reads as 255 unsigned.
            frame[y * size.width + x] = if (code[x, y]) 0 else 255.toByte()
        }
        // Hands the frame to the preview callback the scanner set, as the camera would.
        shadowOf(camera).invokePreviewCallback(frame)
        // A successful scan finishes the activity, so the test waits for that before reading the
        // result.
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("myapp://camera", activity.resultData())
    }

    @Test
    fun cameraErrorShowsAToast() {
        // No camera is registered in this test, so opening one fails and the error reaches the
        // activity.
        val activity = Robolectric.buildActivity(ScanQRCodeActivity::class.java).setup().get()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Camera initialization error"))
        // The error leaves the scanner screen open.
        assertFalse(activity.isFinishing)
    }

    /** Picks the cache file [name] through the photo button, as a picker would return it. */
    private fun pick(name: String, write: (File) -> Unit): Activity {
        // Registers TestDocuments under the authority that the picked URIs below name.
        Robolectric.setupContentProvider(TestDocuments::class.java, "test.documents")
        write(File(app.cacheDir, name))
        val activity = Robolectric.buildActivity(ScanQRCodeActivity::class.java).setup().get()
        // Starts a GET_CONTENT picker for images, which the asserts below check before a URI is
        // handed back.
        activity.findViewById<View>(R.id.tv_scan_from_photo).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("image/*", picker.intent.type)
        // The picker returns a content URI for the file, served through TestDocuments.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://test.documents/$name")))
        return activity
    }

    /**
     * Paints a 200 by 200 bitmap and saves it as PNG. Pixels are black where the code has a module
     * and white elsewhere, or white everywhere when code is null.
     */
    private fun png(code: BitMatrix?): (File) -> Unit = { file ->
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (y in 0 until 200) for (x in 0 until 200) bitmap.setPixel(x, y, if (code?.get(x, y) == true) Color.BLACK else Color.WHITE)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun photoWithACodeIsDecoded() {
        // The code is made at the bitmap's size, so each matrix cell maps to one bitmap pixel.
        val activity = pick("code.png", png(qr("myapp://photo", 200, 200)))
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("myapp://photo", activity.resultData())
    }

    @Test
    fun photoWithoutACodeReturnsEmptyAndAFileThatIsNoImageLeavesTheScreenOpen() {
        val blank = pick("blank.png", png(null))
        waitUntil { blank.isFinishing }
        // A readable image with no code still finishes, with an empty string as the result.
        assertEquals("", blank.resultData())

        val text = pick("notes.txt") { it.writeText("not an image") }
        // A text file does not decode as a bitmap; the activity logs that and stays open, so the
        // test waits on the log line instead.
        waitUntil { ShadowLog.getLogs().any { it.msg.startsWith("uri is not a bitmap") } }
        assertFalse(text.isFinishing)
    }

    @Test
    fun realPathIsTheFilePathBehindTheUri() {
        Robolectric.setupContentProvider(TestDocuments::class.java, "test.documents")
        // For a content URI the path comes from the provider's _data column; for a file URI it is
        // the URI's own path.
        assertEquals(File(app.cacheDir, "a.png").path, FileUtils.getRealPath(app, Uri.parse("content://test.documents/a.png")))
        assertEquals("/sdcard/b.png", FileUtils.getRealPath(app, Uri.parse("file:///sdcard/b.png")))
    }
}
