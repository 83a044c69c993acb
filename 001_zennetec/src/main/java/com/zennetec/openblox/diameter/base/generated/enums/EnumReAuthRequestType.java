/*
 * Maps re-auth request codes 0 and 1 to constants and back through a table built once at class
 * load and read by the static lookup helpers.
 */
package com.zennetec.openblox.diameter.base.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumReAuthRequestType {
  /**
   * AUTHORIZE_ONLY is 0 here but 2 in EnumAuthRequestType, so a code must be converted through its
   * own type's fromCode and not matched by constant name across the two types.
   */
  AUTHORIZE_ONLY(0),
  AUTHORIZE_AUTHENTICATE(1),

  ;

  public final int code;

  EnumReAuthRequestType(int code) {
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }

  public static final EnumReAuthRequestType[] VALUES = values();
  private static final LicenseMap<EnumReAuthRequestType> ActiveLicense;

  static {
    ActiveLicense = new LicenseMap<EnumReAuthRequestType>();
    for (EnumReAuthRequestType e : VALUES) {
      ActiveLicense.put(e.code, e);
    }
  }

  public static boolean isValid(int i) {
    return ActiveLicense.containsKey(i);
  }

  public static String getName(int i) {
    EnumReAuthRequestType m = ActiveLicense.get(i);
    return m == null ? null : m.name();
  }

  public static EnumReAuthRequestType fromCode(int i){
    return ActiveLicense.get(i);
  }

  public static int[] keys(){
    return ActiveLicense.keys();
  }

}
