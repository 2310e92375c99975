// Stand-in for React Native's ReactInstanceManager: creates the React context with every native
// module of the packages. No JS engine runs; the context's JS side is ReactContext's record.
package com.facebook.react;

import android.app.Application;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import java.util.List;

public class ReactInstanceManager {
  private final Application application;
  private final List<ReactPackage> packages;
  private ReactContext currentReactContext;

  ReactInstanceManager(Application application, List<ReactPackage> packages) {
    this.application = application;
    this.packages = packages;
  }

  public void createReactContextInBackground() {
    ReactApplicationContext context = new ReactApplicationContext(application);
    for (ReactPackage reactPackage : packages) {
      for (NativeModule module : reactPackage.createNativeModules(context)) {
        context.registerNativeModule(module);
      }
    }
    currentReactContext = context;
  }

  public ReactContext getCurrentReactContext() {
    return currentReactContext;
  }
}
