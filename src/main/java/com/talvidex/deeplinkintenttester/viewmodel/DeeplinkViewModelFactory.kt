/*
 * Builds view models that share one repository. create returns a DeeplinkViewModel whatever class
 * is asked for, and the unchecked cast fits it to the generic return type.
 */
package com.talvidex.deeplinkintenttester.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talvidex.deeplinkintenttester.data.DeeplinkIntentRepository

/**
 * Hands the shared repository to each DeeplinkViewModel it creates.
 */
class DeeplinkViewModelFactory(private val repository: DeeplinkIntentRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DeeplinkViewModel(repository) as T
    }
}
