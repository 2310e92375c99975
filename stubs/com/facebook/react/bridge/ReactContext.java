// Stand-in for React Native's ReactContext. No JS engine runs here: its JS side keeps each call
// made through a JS module as [module, method, arguments...] in jsCalls, and reaches the native
// modules by the names their getName() returns.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {
  public final List<List<Object>> jsCalls = new ArrayList<>();
  private final Map<String, NativeModule> nativeModules = new HashMap<>();
  private Activity currentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public <T> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
        (proxy, method, args) -> {
          List<Object> call = new ArrayList<>(Arrays.asList(jsInterface.getSimpleName(), method.getName()));
          call.addAll(Arrays.asList(args));
          jsCalls.add(call);
          return null;
        }));
  }

  public void registerNativeModule(NativeModule module) {
    nativeModules.put(module.getName(), module);
  }

  public NativeModule getNativeModule(String name) {
    return nativeModules.get(name);
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  public void onHostResume(Activity activity) {
    currentActivity = activity;
  }

  public void onHostDestroy() {
    currentActivity = null;
  }
}
