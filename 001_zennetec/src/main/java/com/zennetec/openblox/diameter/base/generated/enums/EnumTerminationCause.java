/*
 * Maps termination cause codes 1 to 8 to their constants and back. The static block builds the
 * table once from the VALUES array, and every static helper reads only that table.
 */
package com.zennetec.openblox.diameter.base.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumTerminationCause {
  DIAMETER_LOGOUT(1),
  DIAMETER_SERVICE_NOT_PROVIDED(2),
  DIAMETER_BAD_ANSWER(3),
  DIAMETER_ADMINISTRATIVE(4),
  DIAMETER_LINK_BROKEN(5),
  DIAMETER_AUTH_EXPIRED(6),
  DIAMETER_USER_MOVED(7),
  DIAMETER_SESSION_TIMEOUT(8),

  ;

  public final int code;

  EnumTerminationCause(int code) {
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }

  public static final EnumTerminationCause[] VALUES = values();
  private static final LicenseMap<EnumTerminationCause> ActiveLicense;

  static {
    // The table is built here rather than at its declaration so that VALUES, assigned just above,
    // is already set when the loop runs.
    ActiveLicense = new LicenseMap<EnumTerminationCause>();
    for (EnumTerminationCause e : VALUES) {
      ActiveLicense.put(e.code, e);
    }
  }

  public static boolean isValid(int i) {
    return ActiveLicense.containsKey(i);
  }

  public static String getName(int i) {
    // A null lookup result yields null, not an exception; for example, getName(8) gives
    // "DIAMETER_SESSION_TIMEOUT".
    EnumTerminationCause m = ActiveLicense.get(i);
    return m == null ? null : m.name();
  }

  public static EnumTerminationCause fromCode(int i){
    return ActiveLicense.get(i);
  }

  /**
   * Lists the eight codes put into the table, one for each constant.
   */
  public static int[] keys(){
    return ActiveLicense.keys();
  }

}
