package com.mitavik.ad.s1;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tsvb.mitavik.android";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "Mitavik Prod REST-1.3.34";
  public static final int VERSION_CODE = 197;

  public static final String APP_API_VERSION = "api/v1";

  public static final String APP_URL = "https://api.app.example/";

  public static final String BRAZE_KEY = "<BRAZE_API_KEY>";

  public static final String CHECKOUT_KEY = "<CHECKOUT_PUBLIC_KEY>";

  public static final String Env = "production";

  public static final String FIREBASE_SENDER_ID = "<FIREBASE_SENDER_ID>";

  public static final String FRESHDESK_APP_DOMAIN = "msdk.freshchat.com";

  public static final String FRESHDESK_APP_ID = "<FRESHDESK_APP_ID>";

  public static final String FRESHDESK_APP_KEY = "<FRESHDESK_APP_KEY>";

  public static final String FIRESTORE_LOGIN = "service-login@mail.example";

  public static final String FIRESTORE_PASSWORD = "<FIRESTORE_PASSWORD>";

  public static final String SHARED_PREF = "tsvb.mitavik.android";

  public static final String TWILLIO_SERVER_URL = "https://relay.example";

  public static final String GoogEmailAddress = "notifier@mail.example";

  public static final String GoogEmailUserName = "automation";

  public static final String GoogEmailPassword = "<EMAIL_PASSWORD>";

  public static final String GoogEmail = "notifier";

  public static final long StandardWaitTime = 20000;

  public static final String OTP = "123456";

  public static final String Phone = "55501234";

  public static final String CardNumber = "1";

  public static final String CardExpiryDate = "12/25";

  public static final String CardSecurityCode = "678";

  public static final String CardHolderName = "Bogus";

  public static final String UserName = "tester@mail.example";

  public static final String UserPassword = "<USER_PASSWORD>";

  public static final String AutomationCoupon = "AutomationCoupon";

  public static final String GOOGLE_FIT = "health-fit-prod";

  public static final String FLAVOR = "mitavik";
}
