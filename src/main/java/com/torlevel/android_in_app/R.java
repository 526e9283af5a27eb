package com.torlevel.android_in_app;

/**
 * App resource ids.
 */
public final class R {

  private R() {}
}
