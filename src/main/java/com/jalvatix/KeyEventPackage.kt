/*
 * Gives React one native module, KeyEventModule, built over the React context passed in when
 * modules are created.
 */
package com.jalvatix

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class KeyEventPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(KeyEventModule(reactContext))
}
