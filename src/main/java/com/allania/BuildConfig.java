package com.allania;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.allania";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "helpersProd";
  public static final int VERSION_CODE = 218;
  public static final String VERSION_NAME = "6.2.1";
  public static final boolean APP_DEBUG = false;
  public static final String URL_SERVER = "https://api.appserver.example";
  public static final String URL_SOCKET = "wss://ws.appserver.example:443";
  public static final String FLAVOR_customer = "helpers";
  public static final String FLAVOR_env = "prod";
  public static final boolean HELPERS_BUTTONS = true;
}
