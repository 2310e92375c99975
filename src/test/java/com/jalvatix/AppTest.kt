/*
 * Robolectric tests that start MainActivity through the stubbed React host and check, through the
 * jsCalls record, what reaches JS and what KeyEventModule does when JS calls it. Each test gets a
 * fresh Application, so host and context are built anew; the context exists only after an
 * activity's onCreate, and its first recorded call is runApplication, which later assertions skip
 * or count.
 */
package com.jalvatix

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import com.facebook.react.ReactApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * Read anew on each access, since the context is created in the delegate's onCreate and is null
   * before any activity is set up.
   */
  private val reactContext get() = (app as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext
  /**
   * Throws through the not-null assertion when no context exists; the lookup relies on the
   * module's getName returning KeyEventModule.
   */
  private val module get() = reactContext!!.getNativeModule("KeyEventModule") as KeyEventModule

  /**
   * Calls onKeyDown directly with a down event, so the result is whether MainActivity consumed the
   * key.
   */
  private fun press(activity: MainActivity, keyCode: Int) =
      activity.onKeyDown(keyCode, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))

  /**
   * Expected jsCalls entry for an emitted key: JS module simple name, method, event name, then
   * payload; WritableMap is a HashMap, so it equals this map when the entries match.
   */
  private fun keyPress(key: String, keyCode: Int, isLeft: Boolean) =
      listOf("RCTDeviceEventEmitter", "emit", "TVRemoteKeyPress", mapOf("key" to key, "keyCode" to keyCode, "isLeft" to isLeft))

  @Test
  fun launcherStartsMainActivityFullscreenRunningJalvaTix() {
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    assertTrue(app is MainApplication)
    assertEquals(MainActivity::class.java.name, intent.component!!.className)
    assertEquals(listOf("AppRegistry", "runApplication", "JalvaTix", emptyMap<String, Any>()), reactContext!!.jsCalls[0])
    assertEquals(activity, reactContext!!.currentActivity)
    assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
    assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, activity.window.insetsController!!.systemBarsBehavior)
  }

  @Test
  fun dpadKeysGoToJsAndBackGoesToDefaultHandling() {
    val controller = Robolectric.buildActivity(MainActivity::class.java)
    // Before the React context exists, LEFT is consumed and dropped, not queued.
    assertTrue(press(controller.get(), KeyEvent.KEYCODE_DPAD_LEFT))
    assertNull(reactContext)
    val activity = controller.setup().get()
    val calls = reactContext!!.jsCalls

    assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_LEFT))
    // drop(1) skips the runApplication entry; LEFT is keycode 21 and marked isLeft.
    assertEquals(listOf(keyPress("left", 21, true)), calls.drop(1))
    // UP is emitted to JS but not consumed.
    assertFalse(press(activity, KeyEvent.KEYCODE_DPAD_UP))
    assertEquals(keyPress("up", 19, false), calls.last())
    press(activity, KeyEvent.KEYCODE_BACK)
    // BACK adds nothing: the three entries are runApplication, left and up.
    assertEquals(3, calls.size)
  }

  @Test
  fun jsSwitchesRemoteKeyInterception() {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity = controller.get()
    val calls = reactContext!!.jsCalls

    module.disableActivityKeyEvents()
    assertFalse(press(activity, KeyEvent.KEYCODE_DPAD_LEFT))
    // Disabled, LEFT is neither consumed nor emitted, leaving only runApplication.
    assertEquals(1, calls.size)
    module.enableActivityKeyEvents()
    assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_LEFT))
    assertEquals(keyPress("left", 21, true), calls.last())

    // With no activity in front, switching does nothing.
    controller.pause().stop().destroy()
    module.disableActivityKeyEvents()
    // onHostDestroy cleared the current activity, so the enabled state set before stays on the
    // destroyed activity.
    assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_LEFT))
  }

  @Test
  fun jsShowsAndHidesTheKeyboardForTheFocusedView() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val imm = shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)

    module.showKeyboard()
    // No view has focus yet, so nothing is shown.
    assertFalse(imm.isSoftInputVisible)
    val input = EditText(activity)
    val root = activity.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0) as FrameLayout
    // Off touch mode a cleared focus goes to the first focusable view, so the input is not the first.
    root.addView(View(activity).apply { isFocusable = true })
    root.addView(input)
    assertTrue(input.requestFocus())
    shadowOf(activity).setCurrentFocus(input) // Robolectric's activity reports only the focus it is given.
    module.showKeyboard()
    assertTrue(imm.isSoftInputVisible)
    module.hideKeyboard()
    assertFalse(imm.isSoftInputVisible)
    // Hiding also clears the input's focus.
    assertFalse(input.isFocused)
  }

  @Test
  fun jsShowsAToastOnlyWhileAnActivityIsInFront() {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

    module.showToast("Saved")
    assertEquals("Saved", ShadowToast.getTextOfLatestToast())
    controller.pause().stop().destroy()
    module.showToast("Gone")
    // The count stays at one: after destroy there is no current activity to show on.
    assertEquals(1, ShadowToast.shownToastCount())
  }
}
