/*
 * Translates request type codes 1 to 3 to and from constants, using a per-class table built once
 * in the static block and queried by the static helpers.
 */
package com.zennetec.openblox.diameter.base.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumAuthRequestType {
  AUTHENTICATE_ONLY(1),
  AUTHORIZE_ONLY(2),
  AUTHORIZE_AUTHENTICATE(3),

  ;

  public final int code;

  EnumAuthRequestType(int code) {
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }

  public static final EnumAuthRequestType[] VALUES = values();
  private static final LicenseMap<EnumAuthRequestType> ActiveLicense;

  static {
    ActiveLicense = new LicenseMap<EnumAuthRequestType>();
    for (EnumAuthRequestType e : VALUES) {
      ActiveLicense.put(e.code, e);
    }
  }

  public static boolean isValid(int i) {
    return ActiveLicense.containsKey(i);
  }

  public static String getName(int i) {
    EnumAuthRequestType m = ActiveLicense.get(i);
    return m == null ? null : m.name();
  }

  /**
   * Unlike getName, the lookup result is returned unchecked, so callers that must rule out unknown
   * codes can test isValid first; fromCode(3) gives AUTHORIZE_AUTHENTICATE.
   */
  public static EnumAuthRequestType fromCode(int i){
    return ActiveLicense.get(i);
  }

  public static int[] keys(){
    return ActiveLicense.keys();
  }

}
