// Stand-in for React Native's AppRegistry: the JS module that runs a registered component.
package com.facebook.react.modules.appregistry;

import com.facebook.react.bridge.WritableMap;

public interface AppRegistry {
  void runApplication(String appKey, WritableMap appParameters);
}
