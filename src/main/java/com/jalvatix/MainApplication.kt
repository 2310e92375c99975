/*
 * Owns the React host, whose only package is KeyEventPackage; one host per application instance is
 * returned on every request.
 */
package com.jalvatix

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage

class MainApplication : Application(), ReactApplication {
  private val reactHost = object : ReactNativeHost(this) {
    override fun getPackages(): List<ReactPackage> = listOf(KeyEventPackage())
  }

  override fun getReactNativeHost(): ReactNativeHost = reactHost
}
