package ae.gov.bririnia.salahtimingapp;

/**
 * Auto-generated BuildConfig class.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String ADHKAAR_BASE_URL = "https://content.example/";

  public static final String APPLICATION_ID = "ae.gov.bririnia.salahtimingapp";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "production";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";

  public static final boolean ENABLE_LOGGING = false;
}
