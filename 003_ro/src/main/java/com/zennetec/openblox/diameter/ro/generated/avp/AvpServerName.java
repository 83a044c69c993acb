/*
 * Wraps a UTF-8 string Diameter AVP with code 602 and vendor id 10415. ServerCapabilities builds
 * its ServerName children from this class and reads them back as DiameterUTF8StringAvp. It can be
 * read from an existing buffer offset or built from a String value.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpServerName extends DiameterUTF8StringAvp {
   public static final int code = 602;
   public static final String name = "ServerName";
   public static final long vendorId = 10415L;

   public AvpServerName(ByteBuffer buffer, int offset) {
      super(buffer, offset);
   }

   /**
    * The value is passed to the base together with the fixed code and vendor, and the flag is
    * passed unchanged.
    */
   public AvpServerName(ByteBuffer buffer, boolean flag, String value) throws AbstractDiameterException {
      super(buffer, 602, flag, 10415L, value);
   }

   public String getName() {
      return "ServerName";
   }

   public int getCode() {
      return 602;
   }

   public long getVendorId() {
      return 10415L;
   }

   /**
    * Returns a new instance over the AVP found at the given buffer offset.
    */
   protected DiameterAvp parse(ByteBuffer buffer, int offset) {
      return new AvpServerName(buffer, offset);
   }

   public FlagRule getMRule() {
      return FlagRule.Must;
   }

   public FlagRule getVRule() {
      return FlagRule.Must;
   }

   public FlagRule getPRule() {
      return FlagRule.May;
   }

   protected boolean isGrouped() {
      return false;
   }

   protected long getKeyCode() {
      return Standard.Ro.getApplicationId();
   }
}
