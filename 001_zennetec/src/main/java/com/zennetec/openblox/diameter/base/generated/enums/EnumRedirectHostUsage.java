package com.zennetec.openblox.diameter.base.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Links the cache-usage codes 0 to 6 with their constants. A table filled in the static
 * initializer backs every static check, name lookup and key listing.
 */
public enum EnumRedirectHostUsage {
  DONT_CACHE(0),
  ALL_SESSION(1),
  ALL_REALM(2),
  REALM_AND_APPLICATION(3),
  ALL_APPLICATION(4),
  ALL_HOST(5),
  ALL_USER(6),

  ;

  public final int code;

  EnumRedirectHostUsage(int code) {
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }

  public static final EnumRedirectHostUsage[] VALUES = values();
  private static final LicenseMap<EnumRedirectHostUsage> ActiveLicense;

  static {
    ActiveLicense = new LicenseMap<EnumRedirectHostUsage>();
    for (EnumRedirectHostUsage e : VALUES) {
      ActiveLicense.put(e.code, e);
    }
  }

  public static boolean isValid(int i) {
    return ActiveLicense.containsKey(i);
  }

  /**
   * Resolves the code through the table, then takes the constant's name; for example, getName(5)
   * gives "ALL_HOST" and getName(3) gives "REALM_AND_APPLICATION".
   */
  public static String getName(int i) {
    EnumRedirectHostUsage m = ActiveLicense.get(i);
    return m == null ? null : m.name();
  }

  public static EnumRedirectHostUsage fromCode(int i){
    return ActiveLicense.get(i);
  }

  /**
   * Returns the codes the static block put into the table, seven of them here, one per constant.
   */
  public static int[] keys(){
    return ActiveLicense.keys();
  }

}
