/*
 * Wraps a Diameter address AVP with code 848 and vendor id 10415. It can be read from an existing
 * buffer offset or built from either an InetAddress or a raw byte array. The getters report its
 * fixed code, name and vendor, and the rule methods return Must, Must and May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.net.InetAddress;
import java.nio.ByteBuffer;

public class AvpServedPartyIPAddress extends DiameterAddressAvp {
   public static final int code = 848;
   public static final String name = "ServedPartyIPAddress";
   public static final long vendorId = 10415L;

   public AvpServedPartyIPAddress(ByteBuffer buffer, int offset) {
      super(buffer, offset);
   }

   /**
    * Both building constructors pass the same code and vendor to the base; only the form of the
    * address value differs.
    */
   public AvpServedPartyIPAddress(ByteBuffer buffer, boolean flag, InetAddress address) throws AbstractDiameterException {
      super(buffer, 848, flag, 10415L, address);
   }

   public AvpServedPartyIPAddress(ByteBuffer buffer, boolean flag, byte[] bytes) throws AbstractDiameterException {
      super(buffer, 848, flag, 10415L, bytes);
   }

   public String getName() {
      return "ServedPartyIPAddress";
   }

   public int getCode() {
      return 848;
   }

   public long getVendorId() {
      return 10415L;
   }

   /**
    * Factory for an instance over an AVP already present in the buffer; the offset is handed to
    * the base unchanged.
    */
   protected DiameterAvp parse(ByteBuffer buffer, int offset) {
      return new AvpServedPartyIPAddress(buffer, offset);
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
