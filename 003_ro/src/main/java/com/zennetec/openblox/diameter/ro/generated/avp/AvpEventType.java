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
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorEventType;

import java.nio.ByteBuffer;

/**
 * This AVP is used to identify the SIP Event type for the Subscribe-Notification procedure and about Event-specific charging parameters.
<p><b>AVP Format</b><br>

  <pre>

              < EVENT-TYPE > ::=  < AVP Header: 823 >

{ SIP-Method } { Event } [ Expires ]

  </pre>
 *
 * <p>
 */
public class AvpEventType extends DiameterGroupedAvp{
	public final static String name = "EventType";
	public static final int code = 823;
	public static final long vendorId = 10415;
    /**
     * A single static validator is shared by every EventType instance, so it must not keep
     * per-message state.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorEventType();

	/**
	 * Creates a new <code>AvpEventType</code> from the buffer.
	 * @param byteBuffer the buffer
	 * @param offset the offset in the buffer
	 */
	public AvpEventType(ByteBuffer byteBuffer,int offset) {
		super(byteBuffer,offset);
	}
      	
	/**
	 * Creates a new AvpEventType
	 * @param byteBuffer the buffer to write to
	 * @param isMandatory the mandatory flag
	 * @throws AbstractDiameterException
	 */
	public AvpEventType(ByteBuffer byteBuffer,boolean isMandatory) throws AbstractDiameterException {
		super(byteBuffer, code,isMandatory,vendorId);
	}

	/**
	 * Returns the associated AVP name.
	 * @return The name of the AVP
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the associated AVP code.
	 * @return The AVP code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * Returns the associated AVP vendor ID.
	 * @return The vendor ID
	 */
	public long getVendorId() {
		return vendorId;
	}
	

    public AvpSIPMethod addSIPMethod(String SIPMethod) throws ValidationException{
         // The child is always created with the mandatory flag true. Nothing here checks for an
         // existing SIPMethod, so a second call adds a second one, while the format allows exactly
         // one.
         AvpSIPMethod ret = new AvpSIPMethod(buffer, true, SIPMethod);
         addAvp(ret);
         return ret;
    }


    public String getSIPMethod() throws ValidationException{
         // 824 and 10415L are literals. They must equal AvpSIPMethod's code and vendor ID, or this
         // getter never finds what addSIPMethod added.
         DiameterUTF8StringAvp ret = (DiameterUTF8StringAvp) getAvp(824, 10415L);
         // An absent SIPMethod throws MissingAvpException rather than returning null.
         if (ret == null) throw new MissingAvpException("Missing SIPMethod AVP",824);         
         return ret.getUTF8String();
    }


    public AvpEvent addEvent(String Event) throws ValidationException{
         AvpEvent ret = new AvpEvent(buffer, true, Event);
         addAvp(ret);
         return ret;
    }


    public String getEvent() throws ValidationException{
         DiameterUTF8StringAvp ret = (DiameterUTF8StringAvp) getAvp(AvpEvent.code, AvpEvent.vendorId);
         if (ret == null) throw new MissingAvpException("Missing Event AVP",AvpEvent.code);         
         return ret.getUTF8String();
    }


    public AvpExpires addExpires(long Expires) throws ValidationException{
         AvpExpires ret = new AvpExpires(buffer, true, Expires);
         addAvp(ret);
         return ret;
    }


    /**
     * Throws MissingAvpException when no Expires child is present. The format marks Expires optional, so callers
     * should expect that case.
     */
    public long getExpires() throws ValidationException{
         DiameterUnsigned32Avp ret = (DiameterUnsigned32Avp) getAvp(AvpExpires.code, AvpExpires.vendorId);
        if (ret == null) throw new MissingAvpException("Missing Expires AVP",AvpExpires.code);
        // Unsigned32 is returned as long so values up to 4294967295 stay non-negative.
        return ret.getUnsigned32();
    }

	/**
	 * Creates a new AvpEventType from the buffer.
	 * @param byteBuffer the buffer to read from
	 * @param offset the offset of the start of the AVP in the buffer
	 * @return a new DiameterAvp
	 */
	protected DiameterAvp parse(ByteBuffer byteBuffer,int offset) {
		return new AvpEventType(byteBuffer,offset);
	}

	protected void validate() throws AbstractDiameterException {
         // super.validate runs before the EventType child-list check. Dropping it would skip
         // whatever the parent class checks.
         super.validate();
         validator.validate(getAvpList());
    }

	/**
	 * Returns the mandatory rule of the current AVP.
	 * @return FlagRule.Must
	 */
	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	/**
	 * Returns the vendor rule of the current AVP.
	 * @return FlagRule.Must
	 */
	public FlagRule getVRule() {
		return FlagRule.Must;
	}

	/**
	 * Returns the protected rule of the current AVP.
	 * @return FlagRule.May
	 */

	public FlagRule getPRule() {
		return FlagRule.May;
	}

	/**
	 * Returns the significance flag of the associated AVP.
	 * @return <B>false</B>
	 */
	protected boolean isGrouped() {
		return false;
	}

	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
