/*
 * Maps the wire codes 1 to 3 to enum constants and back. A lookup table is filled from every
 * constant once, when the class loads. The static helpers then only read it to check a code, find
 * its constant or name, or list the known codes.
 */
package com.zennetec.openblox.diameter.base.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumAccountingRealtimeRequired {
  DELIVER_AND_GRANT(1),
  GRANT_AND_STORE(2),
  GRANT_AND_LOSE(3),

  ;

  public final int code;

  EnumAccountingRealtimeRequired(int code) {
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }

  /**
   * This cached copy of values() is read by the static block below. It must stay declared above
   * that block, because static initializers run in textual order and the loop would otherwise see
   * a null array.
   */
  public static final EnumAccountingRealtimeRequired[] VALUES = values();
  private static final LicenseMap<EnumAccountingRealtimeRequired> ActiveLicense;

  static {
    ActiveLicense = new LicenseMap<EnumAccountingRealtimeRequired>();
    for (EnumAccountingRealtimeRequired e : VALUES) {
      ActiveLicense.put(e.code, e);
    }
  }

  public static boolean isValid(int i) {
    return ActiveLicense.containsKey(i);
  }

  public static String getName(int i) {
    EnumAccountingRealtimeRequired m = ActiveLicense.get(i);
    return m == null ? null : m.name();
  }

  public static EnumAccountingRealtimeRequired fromCode(int i){
    return ActiveLicense.get(i);
  }

  public static int[] keys(){
    return ActiveLicense.keys();
  }

}
