package com.taldabex.component.scan.view;

/**
 * The source of the intent that initiated this activity
 */
public enum IntentSource {

  /** From a running Android application */
  NATIVE_APP_INTENT,

  /** From the client website, via startActivityForResult() */
  PRODUCT_SEARCH_LINK,

  /** From ZXing Search, via startActivityForResult() */
  ZXING_LINK,

  /**
   * Only NONE lets the back key restart preview in onKeyDown.
   */
  NONE

}
