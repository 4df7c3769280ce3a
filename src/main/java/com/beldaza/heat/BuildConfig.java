package com.beldaza.heat;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
