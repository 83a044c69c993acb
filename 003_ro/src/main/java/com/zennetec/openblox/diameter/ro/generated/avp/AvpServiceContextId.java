/*
 * Wraps a UTF-8 string Diameter AVP with code 461 and vendor id 0, read from an existing buffer
 * offset or built from a String. Unlike the other AVPs here, it carries no vendor id and reports
 * MustNot from getVRule.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpServiceContextId extends DiameterUTF8StringAvp {
   public static final int code = 461;
   public static final String name = "ServiceContextId";
   /**
    * This is zero, matching the vendor id passed to the base constructor below.
    */
   public static final long vendorId = 0L;

   public AvpServiceContextId(ByteBuffer buffer, int offset) {
      super(buffer, offset);
   }

   public AvpServiceContextId(ByteBuffer buffer, boolean flag, String value) throws AbstractDiameterException {
      super(buffer, 461, flag, 0L, value);
   }

   public String getName() {
      return "ServiceContextId";
   }

   public int getCode() {
      return 461;
   }

   public long getVendorId() {
      return 0L;
   }

   protected DiameterAvp parse(ByteBuffer buffer, int offset) {
      return new AvpServiceContextId(buffer, offset);
   }

   public FlagRule getMRule() {
      return FlagRule.Must;
   }

   public FlagRule getVRule() {
      // This is paired with the vendor id of 0 above.
      return FlagRule.MustNot;
   }

   public FlagRule getPRule() {
      return FlagRule.May;
   }

   protected boolean isGrouped() {
      return true;
   }

   /**
    * The key code comes from the Ro application id, as in the other classes here.
    */
   protected long getKeyCode() {
      return Standard.Ro.getApplicationId();
   }
}
