/*
 * Pairs the session state codes 0 and 1 with their constants through a table loaded at class
 * initialization, which the static helpers read for validation, lookup and naming.
 */
package com.zennetec.openblox.diameter.base.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumAuthSessionState {
  STATE_MAINTAINED(0),
  NO_STATE_MAINTAINED(1),

  ;

  public final int code;

  EnumAuthSessionState(int code) {
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }

  public static final EnumAuthSessionState[] VALUES = values();
  private static final LicenseMap<EnumAuthSessionState> ActiveLicense;

  static {
    ActiveLicense = new LicenseMap<EnumAuthSessionState>();
    for (EnumAuthSessionState e : VALUES) {
      ActiveLicense.put(e.code, e);
    }
  }

  /**
   * Codes here start at 0, so zero is a real entry: only 0 and 1 are put into the table, and those
   * are the codes this check accepts.
   */
  public static boolean isValid(int i) {
    return ActiveLicense.containsKey(i);
  }

  public static String getName(int i) {
    EnumAuthSessionState m = ActiveLicense.get(i);
    return m == null ? null : m.name();
  }

  public static EnumAuthSessionState fromCode(int i){
    return ActiveLicense.get(i);
  }

  public static int[] keys(){
    return ActiveLicense.keys();
  }

}
