/*
 * Converts failover codes 0 to 3 to and from constants. The conversion uses a table built from
 * each constant during class initialization, and the static helpers read it afterwards.
 */
package com.zennetec.openblox.diameter.base.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumSessionServerFailover {
  REFUSE_SERVICE(0),
  TRY_AGAIN(1),
  ALLOW_SERVICE(2),
  TRY_AGAIN_ALLOW_SERVICE(3),

  ;

  /**
   * This field is public and final, so reading it directly and calling getCode give the same
   * value.
   */
  public final int code;

  EnumSessionServerFailover(int code) {
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }

  public static final EnumSessionServerFailover[] VALUES = values();
  private static final LicenseMap<EnumSessionServerFailover> ActiveLicense;

  static {
    ActiveLicense = new LicenseMap<EnumSessionServerFailover>();
    for (EnumSessionServerFailover e : VALUES) {
      ActiveLicense.put(e.code, e);
    }
  }

  public static boolean isValid(int i) {
    return ActiveLicense.containsKey(i);
  }

  public static String getName(int i) {
    EnumSessionServerFailover m = ActiveLicense.get(i);
    return m == null ? null : m.name();
  }

  /**
   * The code is resolved through the same table as isValid; for example, fromCode(1) gives
   * TRY_AGAIN.
   */
  public static EnumSessionServerFailover fromCode(int i){
    return ActiveLicense.get(i);
  }

  public static int[] keys(){
    return ActiveLicense.keys();
  }

}
