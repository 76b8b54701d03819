package com.teltario.fjsh.base

import androidx.lifecycle.ViewModel

/** Base of the app's view models; requests run in its viewModelScope. */
open class BaseViewModel : ViewModel()
