/*
 * Empty common base for the app's ViewModels; it adds nothing to ViewModel.
 */
package com.welmenia.media.style.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
