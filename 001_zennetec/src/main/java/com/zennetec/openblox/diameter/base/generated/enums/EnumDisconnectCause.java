/*
 * Resolves disconnect cause codes 0 to 2 to constants and names through a table that the static
 * block fills from every constant before any helper can read it.
 */
package com.zennetec.openblox.diameter.base.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumDisconnectCause {
  REBOOTING(0),
  BUSY(1),
  DO_NOT_WANT_TO_TALK_TO_YOU(2),

  ;

  public final int code;

  EnumDisconnectCause(int code) {
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }

  public static final EnumDisconnectCause[] VALUES = values();
  private static final LicenseMap<EnumDisconnectCause> ActiveLicense;

  static {
    ActiveLicense = new LicenseMap<EnumDisconnectCause>();
    for (EnumDisconnectCause e : VALUES) {
      // Each constant's code becomes its key; the three codes 0, 1 and 2 are distinct, so every
      // constant gets its own entry.
      ActiveLicense.put(e.code, e);
    }
  }

  public static boolean isValid(int i) {
    return ActiveLicense.containsKey(i);
  }

  public static String getName(int i) {
    EnumDisconnectCause m = ActiveLicense.get(i);
    return m == null ? null : m.name();
  }

  public static EnumDisconnectCause fromCode(int i){
    return ActiveLicense.get(i);
  }

  public static int[] keys(){
    return ActiveLicense.keys();
  }

}
