// Stand-in for React Native's DefaultNewArchitectureEntryPoint: this stand-in is the old architecture.
package com.facebook.react.defaults;

public final class DefaultNewArchitectureEntryPoint {
  public static final boolean fabricEnabled = false;

  private DefaultNewArchitectureEntryPoint() {}
}
