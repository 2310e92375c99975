// Stand-in for React Native's ReactActivityDelegate: sets a plain root view, has the host create
// the React context and asks the JS side to run the main component.
package com.facebook.react;

import android.widget.FrameLayout;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.modules.appregistry.AppRegistry;

public class ReactActivityDelegate {
  private final ReactActivity activity;
  private final String mainComponentName;

  public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
    this.activity = activity;
    this.mainComponentName = mainComponentName;
  }

  private ReactInstanceManager getReactInstanceManager() {
    return ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
  }

  void onCreate() {
    activity.setContentView(new FrameLayout(activity));
    ReactInstanceManager manager = getReactInstanceManager();
    if (manager.getCurrentReactContext() == null) {
      manager.createReactContextInBackground();
    }
    manager.getCurrentReactContext().getJSModule(AppRegistry.class)
        .runApplication(mainComponentName, Arguments.createMap());
  }

  void onResume() {
    getReactInstanceManager().getCurrentReactContext().onHostResume(activity);
  }

  void onDestroy() {
    getReactInstanceManager().getCurrentReactContext().onHostDestroy();
  }
}
