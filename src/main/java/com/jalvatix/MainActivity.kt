package com.jalvatix

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Arguments
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.facebook.react.modules.core.DeviceEventManagerModule

class MainActivity : ReactActivity() {
  // Remote-key interception is on from the start; JS switches it through KeyEventModule.
  private var keyEventInterceptionEnabled = true

  fun enableKeyEventInterception() {
    keyEventInterceptionEnabled = true
  }

  fun disableKeyEventInterception() {
    keyEventInterceptionEnabled = false
  }

  /**
   * Returns the name of the main component registered for this ReactActivity.
   * This is used to schedule rendering of the component.
   */
  override fun getMainComponentName(): String {
    // Must match the component name registered on the JS side, or nothing renders.
    return "JalvaTix"
  }

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flag [fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate {
    return DefaultReactActivityDelegate(
        this,
        mainComponentName,
        DefaultNewArchitectureEntryPoint.fabricEnabled)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Hide system bars for TV
    hideSystemBars()

    // Set fullscreen flags for TV
    window.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    )
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    // Focus returning, e.g. after a dialog closes, can leave the bars visible, so they are hidden
    // again here.
    if (hasFocus) {
      // Re-hide system bars when window gains focus
      hideSystemBars()
    }
  }

  override fun onResume() {
    super.onResume()
    // Re-hide system bars when activity resumes
    hideSystemBars()
  }
  
  override fun onPause() {
    super.onPause()
    // Ensure system bars stay hidden when app goes to background
    hideSystemBars()
  }
  
  /**
   * Handle key down events for TV remote control
   * Forward D-pad and OK keys to React Native using TVRemoteKeyPress event
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // A null event gives null action and repeat, which only affects the log text. A held key calls
    // onKeyDown once per repeat, so JS gets one event per repeat.
    val action = event?.action
    val repeat = event?.repeatCount
    
    // Log all key events for debugging
    android.util.Log.d("MainActivity", "Key Down: $keyCode (Action: $action, Repeat: $repeat)")

    // With interception off, JS gets nothing and every key goes to default handling.
    if (!keyEventInterceptionEnabled) {
      return super.onKeyDown(keyCode, event)
    }
    
    when (keyCode) {
      // Handle Back button - default behavior
      KeyEvent.KEYCODE_BACK -> {
        val handled = super.onKeyDown(keyCode, event)
        android.util.Log.d("MainActivity", "Key $keyCode forwarded to React Native, handled: $handled")
        return handled
      }
      
      // Navigation keys - forward to React Native via TVRemoteKeyPress event
      KeyEvent.KEYCODE_DPAD_LEFT -> {
        sendKeyEventToReactNative(keyCode, Pair("left", true))
        android.util.Log.d("MainActivity", "LEFT key $keyCode sent to React Native, returning true")
        return true // Prevent default handling
      }
      KeyEvent.KEYCODE_DPAD_RIGHT -> {
        sendKeyEventToReactNative(keyCode, Pair("right", false))
        android.util.Log.d("MainActivity", "RIGHT key $keyCode sent to React Native, returning true")
        return true // Prevent default handling
      }
      // UP and DOWN go to JS and also to the default handler, so native focus movement still
      // happens alongside the JS event.
      KeyEvent.KEYCODE_DPAD_UP -> {
        sendKeyEventToReactNative(keyCode, Pair("up", false))
        val handled = super.onKeyDown(keyCode, event)
        android.util.Log.d("MainActivity", "UP key $keyCode sent to React Native, handled: $handled")
        return handled
      }
      KeyEvent.KEYCODE_DPAD_DOWN -> {
        sendKeyEventToReactNative(keyCode, Pair("down", false))
        val handled = super.onKeyDown(keyCode, event)
        android.util.Log.d("MainActivity", "DOWN key $keyCode sent to React Native, handled: $handled")
        return handled
      }
      
      // Select/Enter/OK buttons - forward to React Native via TVRemoteKeyPress event
      KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
        sendKeyEventToReactNative(keyCode, Pair("ok", false))
        android.util.Log.d("MainActivity", "OK/ENTER key $keyCode sent to React Native, returning true to prevent default")
        return true // Prevent default handling
      }
      
      // Play/Pause and media keys - let default handling continue
      KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
      KeyEvent.KEYCODE_MEDIA_PLAY,
      KeyEvent.KEYCODE_MEDIA_PAUSE,
      KeyEvent.KEYCODE_MEDIA_REWIND,
      KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
        val handled = super.onKeyDown(keyCode, event)
        android.util.Log.d("MainActivity", "Key $keyCode forwarded to React Native, handled: $handled")
        return handled
      }
      
      // Default: forward all other keys to default handling
      else -> {
        return super.onKeyDown(keyCode, event)
      }
    }
  }
  
  /**
   * Send key event to React Native via DeviceEventManagerModule
   * Uses TVRemoteKeyPress event
   */
  private fun sendKeyEventToReactNative(keyCode: Int, direction: Pair<String, Boolean>) {
    // Any failure while emitting is logged and swallowed, so a key press never throws out of
    // onKeyDown; the key is still consumed or passed on as the caller decides.
    try {
      val reactApplication = application as? ReactApplication
      val reactInstanceManager = reactApplication?.reactNativeHost?.reactInstanceManager
      val reactContext = reactInstanceManager?.currentReactContext
      
      // Before React has a current context (e.g. during startup) the event is dropped, not queued.
      // LEFT, RIGHT and OK keys pressed then are still consumed and reach nothing.
      if (reactContext != null) {
        // The Boolean in the pair becomes "isLeft" and is true only for LEFT. Example payload for
        // LEFT: key "left", keyCode 21, isLeft true.
        val params = Arguments.createMap().apply {
          putString("key", direction.first)
          putInt("keyCode", keyCode)
          putBoolean("isLeft", direction.second)
        }
        
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
          .emit("TVRemoteKeyPress", params)
        
        android.util.Log.d("MainActivity", "✅ Sent ${direction.first} key event to React Native")
      } else {
        android.util.Log.d("MainActivity", "⚠️ React context not available yet")
      }
    } catch (e: Exception) {
      android.util.Log.e("MainActivity", "Error sending key event to React Native", e)
    }
  }
  
  /**
   * Log key up events and pass them to default handling
   */
  override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
    android.util.Log.d("MainActivity", "Key Up: $keyCode")
    
    return super.onKeyUp(keyCode, event)
  }

  /**
   * Hide system bars for immersive fullscreen (TV-optimized)
   */
  private fun hideSystemBars() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      // If no insets controller is available yet, this call hides nothing. The later focus and
      // resume calls try again.
      window.insetsController?.let {
        it.hide(android.view.WindowInsets.Type.statusBars() or android.view.WindowInsets.Type.navigationBars())
        
        // Use systemBars behavior that shows bars temporarily when swiped
        it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
      }
    } else {
      @Suppress("DEPRECATION")
      window.decorView.systemUiVisibility = (
          View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
          or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
          or View.SYSTEM_UI_FLAG_FULLSCREEN
      )
      
      // Re-hide system bars whenever they become visible again
      window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
        if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
          hideSystemBars()
        }
      }
    }
  }
}
