package com.app.velvilix.base

import android.view.LayoutInflater

typealias Inflate<T> = (LayoutInflater) -> T
