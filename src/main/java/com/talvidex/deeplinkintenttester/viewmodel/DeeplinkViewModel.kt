package com.talvidex.deeplinkintenttester.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.talvidex.deeplinkintenttester.R
import com.talvidex.deeplinkintenttester.data.DeeplinkIntentRepository
import com.talvidex.deeplinkintenttester.data.Result
import com.talvidex.deeplinkintenttester.data.UriRecord
import com.talvidex.deeplinkintenttester.data.model.LoggedInUser
import com.talvidex.deeplinkintenttester.ui.login.LoggedInUserView
import com.talvidex.deeplinkintenttester.ui.login.LoginFormState
import com.talvidex.deeplinkintenttester.ui.login.LoginResult
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Exposes the URI input's validation state and open result, plus the repository's record lists.
 * Writes run in viewModelScope.
 */
class DeeplinkViewModel(private val deeplinkIntentRepository: DeeplinkIntentRepository) : ViewModel() {

    private val _loginForm = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = _loginForm

    private val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = _loginResult

    /**
     * asLiveData collects the repository flow only while this LiveData has active observers.
     */
    val allRecords: LiveData<List<UriRecord>> = deeplinkIntentRepository.allRecords.asLiveData()

    val allFavRecords: LiveData<List<UriRecord>> =
        deeplinkIntentRepository.allFavRecords.asLiveData()

    //Open app with input uri
    fun open(data: String) {
        // Only the input string travels on, as displayName. The random UUID is not passed into the
        // LoginResult.
        val result = Result.Success(LoggedInUser(UUID.randomUUID().toString(), data))

        _loginResult.value =
            LoginResult(success = LoggedInUserView(displayName = result.data.displayName))
    }

    //Validate data changes on input text
    fun loginDataChanged(username: String) {
        // The URI check runs first and the whitespace check second. Both failures report the same
        // invalid_uri error.
        if (!isUserNameValid(username)) {
            _loginForm.value =
                LoginFormState(usernameError = R.string.invalid_uri)
        } else if (username.contains(Regex("[\\r\\n\\s]+"))) {//contains space or new line
            _loginForm.value =
                LoginFormState(usernameError = R.string.invalid_uri)
        } else {
            _loginForm.value = LoginFormState(isDataValid = true)
        }
    }

    /**
     * Empty input falls to the else branch and gives false, because an empty string is blank.
     * Non-empty input is valid unless Uri.parse throws.
     */
    private fun isUserNameValid(input: String): Boolean {
        return if (input.isNotEmpty()) {
            try {
                Uri.parse(input)
                true
            } catch (e: Exception) {
                false
            }
        } else {
            !input.isBlank()
        }
    }

    // A placeholder password validation check
    private fun isPasswordValid(password: String): Boolean {
        return password.length > 5
    }

    /**
     * The viewModelScope property provides a CoroutineScope for the ViewModel class
     * without requiring you to write any additional code. This property is the recommended
     * way to organize coroutines for any work specific to a ViewModel. Any coroutine
     * started in this scope is automatically cancelled if the ViewModel is cleared
     * (when the underlying activity or fragment is destroyed).
     *
     * The coroutines run on Dispatchers.Main which means that the UI is updated as well.
     */
    fun insert(uriRecord: UriRecord) = viewModelScope.launch {
        deeplinkIntentRepository.insert(uriRecord)
    }

    fun delete(record: UriRecord) = viewModelScope.launch {
        deeplinkIntentRepository.delete(record)
    }

    fun favorite(record: UriRecord) = viewModelScope.launch {
        deeplinkIntentRepository.favorite(record)
    }

}
