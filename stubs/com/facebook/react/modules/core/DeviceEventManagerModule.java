// Stand-in for React Native's DeviceEventManagerModule: the JS module that takes native events.
package com.facebook.react.modules.core;

public final class DeviceEventManagerModule {
  private DeviceEventManagerModule() {}

  public interface RCTDeviceEventEmitter {
    void emit(String eventName, Object data);
  }
}
