/*
 * Wraps a grouped Diameter AVP (code 2059, vendor 10415) that holds a 64-bit ValueDigits child
 * (code 447) and a 32-bit Exponent child (code 429). The add methods write children into the same
 * buffer as the parent. The getters look children up by code and throw MissingAvpException when
 * one is absent. validate applies a shared rule set to the children.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterInteger32Avp;
import com.zennetec.openblox.diameter.coding.DiameterInteger64Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorScaleFactor;

import java.nio.ByteBuffer;

public class AvpScaleFactor extends DiameterGroupedAvp {
   public static final int code = 2059;
   public static final String name = "ScaleFactor";
   public static final long vendorId = 10415L;
   /**
    * A single rule set is shared by every instance and is applied to the child list in validate.
    */
   private static final AbstractRuleSet validator = new GroupedAvpValidatorScaleFactor();

   public AvpScaleFactor(ByteBuffer buffer, int offset) {
      super(buffer, offset);
   }

   /**
    * Builds a new AVP. The flag is passed to the base unchanged, while the add methods always pass
    * true for their children.
    */
   public AvpScaleFactor(ByteBuffer buffer, boolean flag) throws AbstractDiameterException {
      super(buffer, 2059, flag, 10415L);
   }

   public String getName() {
      return "ScaleFactor";
   }

   public int getCode() {
      return 2059;
   }

   public long getVendorId() {
      return 10415L;
   }

   /**
    * The child is created on this AVP's buffer before addAvp attaches it, and it is returned so
    * the caller keeps a handle to it.
    */
   public AvpValueDigits addValueDigits(long value) throws ValidationException {
      AvpValueDigits digits = new AvpValueDigits(this.buffer, true, value);
      this.addAvp(digits);
      return digits;
   }

   public long getValueDigits() throws ValidationException {
      // The child is looked up with vendor id 0. An absent child is reported as a
      // MissingAvpException with code 447, never as a default of 0.
      DiameterInteger64Avp avp = (DiameterInteger64Avp)this.getAvp(447, 0L);
      if (avp == null) {
         throw new MissingAvpException("Missing ValueDigits AVP", 447);
      } else {
         return avp.getInteger64();
      }
   }

   public AvpExponent addExponent(int value) throws ValidationException {
      AvpExponent exponent = new AvpExponent(this.buffer, true, value);
      this.addAvp(exponent);
      return exponent;
   }

   public int getExponent() throws ValidationException {
      DiameterInteger32Avp avp = (DiameterInteger32Avp)this.getAvp(429, 0L);
      if (avp == null) {
         throw new MissingAvpException("Missing Exponent AVP", 429);
      } else {
         return avp.getInteger32();
      }
   }

   protected DiameterAvp parse(ByteBuffer buffer, int offset) {
      return new AvpScaleFactor(buffer, offset);
   }

   /**
    * Base checks run first, so if they throw, the rule set is never consulted.
    */
   protected void validate() throws AbstractDiameterException {
      super.validate();
      validator.validate(this.getAvpList());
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
