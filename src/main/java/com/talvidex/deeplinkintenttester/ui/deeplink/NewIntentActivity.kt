/*
 * Lets the user type, paste or scan a URI, checks it through DeeplinkViewModel and then fires it
 * as an ACTION_VIEW intent. Each text change goes to loginDataChanged, and the loginFormState it
 * emits turns the open button on or off and sets the field error. Tapping open calls open(), and
 * the value that comes back on loginResult is what openIntent parses, launches and saves with the
 * current time. The scan icon checks the camera permission first and only then starts
 * ScanQRCodeActivity, whose "qr_data" extra is written back into the input. An input filter strips
 * whitespace as text comes in, and the text is trimmed again before loginDataChanged and open.
 */
package com.talvidex.deeplinkintenttester.ui.deeplink

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talvidex.base.BaseActivity
import com.talvidex.deeplinkintenttester.DeeplinkIntentApplication
import com.talvidex.deeplinkintenttester.R
import com.talvidex.deeplinkintenttester.data.UriRecord
import com.talvidex.deeplinkintenttester.databinding.ActivityNewIntentBinding
import com.talvidex.deeplinkintenttester.ui.login.LoggedInUserView
import com.talvidex.deeplinkintenttester.viewmodel.DeeplinkViewModel
import com.talvidex.deeplinkintenttester.viewmodel.DeeplinkViewModelFactory
import java.util.Calendar

class NewIntentActivity : BaseActivity() {
    private lateinit var binding: ActivityNewIntentBinding
    private lateinit var deeplinkViewModel: DeeplinkViewModel
    /**
     * Request code that both requestPermissions calls in requestPermission share.
     */
    private val MY_PERMISSIONS_REQUESTS = 100
    /**
     * Registered as a property initializer, so it exists before the activity is started, as the
     * result API needs. The scanned text is set through setText, so it also goes through the
     * whitespace filter and the text watcher and is checked like typed input.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                binding.input.setText(data?.getStringExtra("qr_data"))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewIntentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val input = binding.input
        val textField = binding.textField
        val open = binding.open
        val loading = binding.loading


        // The factory hands the application's repository to the view model, so both come from the
        // same application-wide source.
        deeplinkViewModel = ViewModelProvider(
            this,
            DeeplinkViewModelFactory((application as DeeplinkIntentApplication).repository)
        ).get(
            DeeplinkViewModel::class.java
        )

        // A null state is ignored, so the button and the error stay as they were.
        deeplinkViewModel.loginFormState.observe(this@NewIntentActivity, Observer {
            val loginState = it ?: return@Observer

            // enable the open button only while the input is valid
            open.isEnabled = loginState.isDataValid

            if (loginState.usernameError != null) {
                textField.error = getString(loginState.usernameError)
            } else {
                textField.error = null
            }
        })

        // The callback ignores its argument and reads the field again, trimmed, before passing it
        // on.
        input.afterTextChanged(fun(text: String) {
            deeplinkViewModel.loginDataChanged(
                input.text.toString().trim()
            )
        })
        // Appended rather than assigned, so any filters the layout already set stay in place. Each
        // insertion, typed or pasted, loses all whitespace; one without any is kept as it is, spans
        // included.
        input.filters = input.filters.plus(InputFilter { source, start, end, dest, dstart, dend ->
            val inserted = source.subSequence(start, end).toString()
            // A null result tells the framework to keep the insertion as it is. For example,
            // pasting " a b " inserts "ab", while "ab" returns null.
            inserted.removeSpace().takeIf { it != inserted }
        })

        // Each result hides the spinner and sets RESULT_OK, even when success is null. Only a
        // non-null success opens an intent.
        deeplinkViewModel.loginResult.observe(this@NewIntentActivity,
            Observer {
                val loginResult = it ?: return@Observer

                loading.visibility = View.GONE
                if (loginResult.success != null) {
                    openIntent(loginResult.success)
                }
                setResult(Activity.RESULT_OK)
            })

        // The spinner stays visible until a loginResult arrives.
        open.setOnClickListener {
            loading.visibility = View.VISIBLE
            deeplinkViewModel.open(input.text.toString().trim())
        }
        // Starts the scanner only when the permission is already granted. Otherwise this tap only
        // starts the permission request, and the user must tap again.
        binding.ivScanQRCode.setOnClickListener {
            if (requestPermission()) {
                startForResult.launch(Intent(this, ScanQRCodeActivity::class.java))
            }
        }

    }

    /**
     * Uri.parse does not reject malformed text. A launch can still fail, for example when no app
     * handles the URI. The record is inserted only after startActivity returns, so a failed launch
     * is not saved and only shows the error on the field and in a toast.
     */
    private fun openIntent(model: LoggedInUserView) {

        try {
            val uri = Uri.parse(model.displayName)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            deeplinkViewModel.insert(
                UriRecord(
                    0,
                    uri.toString(),
                    Calendar.getInstance().timeInMillis
                )
            )
            hideKeyboard()
        } catch (e: Exception) {
            binding.textField.error=getString(R.string.intent_failed)
            showLoginFailed(R.string.intent_failed)
        }

    }

    /**
     * Shows the given string resource as a long toast on the application context.
     */
    private fun showLoginFailed(errorString: Int) {
        Toast.makeText(applicationContext, errorString, Toast.LENGTH_LONG).show()
    }

    /**
     * Returns true only when CAMERA is already granted. Otherwise it either shows a dialog whose
     * yes button asks for the permission, or asks directly, and returns false either way.
     * Cancelling the dialog asks for nothing.
     */
    private fun requestPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this@NewIntentActivity,
                Manifest.permission.CAMERA
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this@NewIntentActivity,
                    Manifest.permission.CAMERA
                )
            ) {
                val builder = AlertDialog.Builder(this@NewIntentActivity)
                builder.setCancelable(true)
                builder.setTitle("Permission necessary")
                builder.setMessage("CAMERA is necessary")
                builder.setPositiveButton(com.talvidex.base.R.string.yes) { _, _ ->
                    //Prompt the user once explanation has been shown
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.CAMERA),
                        MY_PERMISSIONS_REQUESTS
                    )
                }
                val dialog = builder.create()
                dialog.show()
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    MY_PERMISSIONS_REQUESTS
                )
            }
            return false
        } else {
            return true
        }
    }
}

/**
 * Calls onChanged with the full text after every edit. A null Editable would come through as the
 * string "null".
 */
fun EditText.afterTextChanged(onChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            onChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Unused.
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Unused.
        }

    })
}

/**
 * Trims, then removes every run of whitespace inside the string, so " a b\tc " becomes "abc".
 */
fun String.removeSpace(): String {
    return this.trim().replace(Regex("\\s+"), "")
}
