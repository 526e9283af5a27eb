package net.dalrolix.world.truenumber;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.dalrolix.world.truenumber";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 221;
  public static final String VERSION_NAME = "1.10.221";
}
