// Stand-in for React Native's WritableMap: a plain map of the values put in it.
package com.facebook.react.bridge;

import java.util.HashMap;

public class WritableMap extends HashMap<String, Object> {
  public void putString(String key, String value) {
    put(key, value);
  }

  public void putInt(String key, int value) {
    put(key, value);
  }

  public void putBoolean(String key, boolean value) {
    put(key, value);
  }
}
