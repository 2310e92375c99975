/*
 * Lets React Native JavaScript act on the current Android activity: it can turn MainActivity's key
 * event interception on or off, hide or show the soft keyboard, and show a short toast. Each call
 * looks up the current activity when it runs and does nothing if there is none. The work is posted
 * through runOnUiThread, and no state is kept between calls.
 */
package com.jalvatix

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class KeyEventModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    override fun getName() = "KeyEventModule"

    @ReactMethod
    fun enableActivityKeyEvents() {
        val activity = reactApplicationContext.currentActivity
        // Only MainActivity has the interception methods, so any other activity is silently
        // ignored.
        if (activity is MainActivity) {
            activity.runOnUiThread {
                activity.enableKeyEventInterception()
            }
        }
    }

    @ReactMethod
    fun disableActivityKeyEvents() {
        val activity = reactApplicationContext.currentActivity
        if (activity is MainActivity) {
            activity.runOnUiThread {
                activity.disableKeyEventInterception()
            }
        }
    }

    @ReactMethod
    fun hideKeyboard() {
        val activity = reactApplicationContext.currentActivity ?: return
        activity.runOnUiThread {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return@runOnUiThread
            val focused = activity.currentFocus
            if (focused != null) {
                imm.hideSoftInputFromWindow(focused.windowToken, 0)
                focused.clearFocus()
            } else {
                // With nothing focused, the decor view's window token still lets the window's
                // keyboard be dismissed.
                imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
            }
        }
    }

    @ReactMethod
    fun showKeyboard() {
        val activity = reactApplicationContext.currentActivity ?: return
        activity.runOnUiThread {
            // showSoftInput needs a target view, so nothing is shown when no view has focus.
            val focused = activity.currentFocus ?: return@runOnUiThread
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return@runOnUiThread
            imm.showSoftInput(focused, 0)
        }
    }

    @ReactMethod
    fun showToast(message: String) {
        val context = reactApplicationContext
        // The activity is only used to post to the UI thread, so no toast appears when no activity
        // is attached.
        context.currentActivity?.runOnUiThread {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
