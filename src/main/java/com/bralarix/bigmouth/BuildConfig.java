package com.bralarix.bigmouth;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.bralarix.bigmouth";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.69";
  public static final String SERVER_IP = "server.example";
  public static final int UDP_PORT = 9876;
  public static final int HTTP_PORT = 443;
  public static final String AUDIO_SERVER = "https://audio.example";
  public static final boolean DEBUG_MODE = true;
}
