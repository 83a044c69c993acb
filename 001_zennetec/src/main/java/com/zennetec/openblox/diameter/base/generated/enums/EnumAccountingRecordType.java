/*
 * Converts between accounting record codes 1 to 4 and their constants. It uses a table filled from
 * each constant when the class loads, and the static methods only read that table afterwards.
 */
package com.zennetec.openblox.diameter.base.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumAccountingRecordType {
  EVENT_RECORD(1),
  START_RECORD(2),
  INTERIM_RECORD(3),
  STOP_RECORD(4),

  ;

  public final int code;

  EnumAccountingRecordType(int code) {
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }

  public static final EnumAccountingRecordType[] VALUES = values();
  private static final LicenseMap<EnumAccountingRecordType> ActiveLicense;

  static {
    ActiveLicense = new LicenseMap<EnumAccountingRecordType>();
    for (EnumAccountingRecordType e : VALUES) {
      ActiveLicense.put(e.code, e);
    }
  }

  public static boolean isValid(int i) {
    return ActiveLicense.containsKey(i);
  }

  /**
   * A null lookup result is passed back as null rather than calling name() on it; for example,
   * getName(4) gives "STOP_RECORD".
   */
  public static String getName(int i) {
    EnumAccountingRecordType m = ActiveLicense.get(i);
    return m == null ? null : m.name();
  }

  public static EnumAccountingRecordType fromCode(int i){
    return ActiveLicense.get(i);
  }

  public static int[] keys(){
    return ActiveLicense.keys();
  }

}
