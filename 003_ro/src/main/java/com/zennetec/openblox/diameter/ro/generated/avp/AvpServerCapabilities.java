/*
 * Wraps a grouped Diameter AVP (code 603, vendor 10415) whose children are repeated
 * MandatoryCapability (604) and OptionalCapability (605) unsigned 32-bit values and ServerName
 * (602) UTF-8 strings. Each add method appends one child in this AVP's buffer. Each getter
 * collects every child of its code, in list order, into an array and throws MissingAvpException if
 * none exist. validate runs the base checks and then the shared rule set over the children.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorServerCapabilities;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

public class AvpServerCapabilities extends DiameterGroupedAvp {
   public static final int code = 603;
   public static final String name = "ServerCapabilities";
   public static final long vendorId = 10415L;
   /**
    * A single rule set instance is shared across all ServerCapabilities objects.
    */
   private static final AbstractRuleSet validator = new GroupedAvpValidatorServerCapabilities();

   public AvpServerCapabilities(ByteBuffer buffer, int offset) {
      super(buffer, offset);
   }

   public AvpServerCapabilities(ByteBuffer buffer, boolean flag) throws AbstractDiameterException {
      super(buffer, 603, flag, 10415L);
   }

   public String getName() {
      return "ServerCapabilities";
   }

   public int getCode() {
      return 603;
   }

   public long getVendorId() {
      return 10415L;
   }

   /**
    * Repeated calls add separate children rather than replacing one, so calling this twice with 1
    * and 5 yields two MandatoryCapability AVPs.
    */
   public AvpMandatoryCapability addMandatoryCapability(long value) throws ValidationException {
      AvpMandatoryCapability capability = new AvpMandatoryCapability(this.buffer, true, value);
      this.addAvp(capability);
      return capability;
   }

   /**
    * Children are matched by code 604 with vendor 10415. For two children holding 1 and 5 the
    * result is [1, 5]. An empty list throws instead of returning an empty array. Values come back
    * as long so unsigned 32-bit values up to 4294967295 fit.
    */
   public long[] getMandatoryCapabilitys() throws ValidationException {
      List avpList = this.getAvpList(604, 10415L);
      if (avpList.isEmpty()) {
         throw new MissingAvpException("Missing MandatoryCapability AVP", 604);
      } else {
         long[] values = new long[avpList.size()];
         int index = 0;

         // The index advances with the iterator, so the array order matches the child list order.
         for(Iterator iterator = avpList.iterator(); iterator.hasNext(); ++index) {
            values[index] = ((DiameterUnsigned32Avp) iterator.next()).getUnsigned32();
         }

         return values;
      }
   }

   public AvpOptionalCapability addOptionalCapability(long value) throws ValidationException {
      AvpOptionalCapability capability = new AvpOptionalCapability(this.buffer, true, value);
      this.addAvp(capability);
      return capability;
   }

   public long[] getOptionalCapabilitys() throws ValidationException {
      List avpList = this.getAvpList(605, 10415L);
      // The same rule applies as for mandatory capabilities: no children means an exception, never
      // an empty array.
      if (avpList.isEmpty()) {
         throw new MissingAvpException("Missing OptionalCapability AVP", 605);
      } else {
         long[] values = new long[avpList.size()];
         int index = 0;

         for(Iterator iterator = avpList.iterator(); iterator.hasNext(); ++index) {
            values[index] = ((DiameterUnsigned32Avp) iterator.next()).getUnsigned32();
         }

         return values;
      }
   }

   public AvpServerName addServerName(String value) throws ValidationException {
      AvpServerName serverName = new AvpServerName(this.buffer, true, value);
      this.addAvp(serverName);
      return serverName;
   }

   public String[] getServerNames() throws ValidationException {
      // ServerName children are matched by code 602 with vendor 10415, and each one is read
      // through its UTF-8 string value.
      List avpList = this.getAvpList(602, 10415L);
      if (avpList.isEmpty()) {
         throw new MissingAvpException("Missing ServerName AVP", 602);
      } else {
         String[] values = new String[avpList.size()];
         int index = 0;

         for(Iterator iterator = avpList.iterator(); iterator.hasNext(); ++index) {
            values[index] = ((DiameterUTF8StringAvp) iterator.next()).getUTF8String();
         }

         return values;
      }
   }

   protected DiameterAvp parse(ByteBuffer buffer, int offset) {
      return new AvpServerCapabilities(buffer, offset);
   }

   /**
    * Base checks run before the rule set, and a failure in either propagates to the caller.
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
