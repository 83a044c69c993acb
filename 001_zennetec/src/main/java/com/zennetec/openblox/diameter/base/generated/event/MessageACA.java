/*
 * Wraps an accounting answer message (command code 271, application 0) on top of DiameterAnswer.
 * It can be built in two ways: parsed from a ByteBuffer, where the command code is checked, or
 * created as the reply to a MessageACR carrying either a result code or an experimental result.
 * Each add method builds a typed AVP on the inherited buffer and appends it with addAvp. Each
 * getter looks the AVP up by its code and throws MissingAvpException when it is absent. validate
 * runs the superclass checks first and then the shared MessageValidatorACA over the AVP list.
 */
package com.zennetec.openblox.diameter.base.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingApplicationId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingInterimInterval;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingMultiSessionId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingRealtimeRequired;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingRecordNumber;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingRecordType;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingSessionId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingSubSessionId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpErrorReportingHost;
import com.zennetec.openblox.diameter.base.generated.avp.AvpEventTimestamp;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.base.generated.avp.AvpUserName;
import com.zennetec.openblox.diameter.base.generated.avp.AvpVendorSpecificApplicationId;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAccountingRealtimeRequired;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAccountingRecordType;
import com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorACA;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.coding.DiameterCommand;

import java.nio.ByteBuffer;
import java.util.Date;

public class MessageACA extends DiameterAnswer {


   /**
    * The parsing constructor checks incoming headers against this value, and the answer
    * constructors pass it to super.
    */
   public static final int code = 271;
   public static final String name = "ACA";
   public static final Standard standard = Standard.Base;
   /**
    * Passed to super by both answer constructors together with code, and returned by
    * getApplicationId.
    */
   public static final long applicationId = 0;
   /**
    * One static validator instance serves every MessageACA; validate only reads the AVP list
    * through it.
    */
   private static final DiameterCommand validator = new MessageValidatorACA();


   /**
    * super parses the header at start before the check runs, so a buffer whose header carries any
    * code other than 271 (for example 272) throws IllegalArgumentException. A successfully built
    * object therefore always has a matching code.
    */
   public MessageACA( ByteBuffer msgData, int start ) {
      super(msgData, start);
      if( super.getCommandCode() != MessageACA.code )
         throw new  IllegalArgumentException("Must have command code " + MessageACA.code);

   }

   /**
    * Package-private. It answers the given request and then appends the Result-Code AVP, so the
    * result code is added after whatever the superclass puts in from the request.
    */
   MessageACA( MessageACR request, long resultCode )throws ValidationException{
      super(request, MessageACA.code, MessageACA.applicationId);
      addResultCode(resultCode);

   }

   
   /**
    * Public counterpart of the result-code constructor. It appends an experimental result built
    * from the vendor id and code instead of a plain Result-Code.
    */
   public MessageACA( MessageACR request, long vendorId, long experimentalResultCode )throws ValidationException{
      super(request, MessageACA.code, MessageACA.applicationId);
      addExperimentalResult( vendorId, experimentalResultCode );

   }


   /**
    * Returns the constant rather than reading the header. For parsed messages this agrees with the
    * header because the constructor rejects any other code.
    */
   public int getCommandCode(){
      return MessageACA.code;
   }


   public long getApplicationId(){
      return MessageACA.applicationId;
   }

   public String getName(){
      return MessageACA.name;
   }

   public Standard getStandard(){
      return MessageACA.standard;
   }

   /**
    * null means the message is valid. If the superclass produces a record, that record is returned
    * and the ACA validator never runs. Otherwise the validator's AbstractDiameterException is
    * handed back as the record. Exceptions of other types are not caught here.
    */
   public ValidationRecord validate(){
      ValidationRecord validationRecord = super.validate();
      if( validationRecord!=null ) return validationRecord;
      try{
         MessageACA.validator.validate( getAvpList() );
         return null;
      }catch( AbstractDiameterException ade ){
         return ade;
      }
   }


   /**
    * getAvp(263, 0) yields null when the AVP is absent, and that null becomes a
    * MissingAvpException carrying 263. If the stored AVP has a different class, the cast throws
    * ClassCastException instead.
    */
   public String getSessionId()
      throws ValidationException{
      DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp(263, 0);
      if( avp == null ) throw new MissingAvpException( "Missing SessionId AVP", 263 );

      String val = avp.getUTF8String();

      return val;  
   }


   /**
    * Unsigned32 is read into a long because values above Integer.MAX_VALUE, such as 4294967295,
    * would not fit in an int.
    */
   public long getResultCode()
      throws ValidationException{
      DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(268, 0);
      if( avp == null ) throw new MissingAvpException( "Missing ResultCode AVP", 268 );

      long val = avp.getUnsigned32();

      return val;  
   }


   /**
    * Identity AVPs are read through getOctetString, the same accessor that getOriginRealm and
    * getErrorReportingHost use.
    */
   public String getOriginHost()
      throws ValidationException{
      DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp(264, 0);
      if( avp == null ) throw new MissingAvpException( "Missing OriginHost AVP", 264 );

      String val = avp.getOctetString();

      return val;  
   }


   public String getOriginRealm()
      throws ValidationException{
      DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp(296, 0);
      if( avp == null ) throw new MissingAvpException( "Missing OriginRealm AVP", 296 );

      String val = avp.getOctetString();

      return val;  
   }


   /**
    * The enum is reduced to its code before the AVP is built, so a null value fails with
    * NullPointerException before anything is added. True is passed as the second argument here, as
    * in every add method except addErrorReportingHost.
    */
   public AvpAccountingRecordType addAccountingRecordType( EnumAccountingRecordType value )
      throws ValidationException{
      AvpAccountingRecordType avp = new AvpAccountingRecordType( buffer, true, value.getCode());
      addAvp( avp );

      return avp;  
   }


   /**
    * Returns the raw integer with no range check, so codes unknown to EnumAccountingRecordType
    * come back unchanged.
    */
   public int getAccountingRecordType()
      throws ValidationException{
      DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp(480, 0);
      if( avp == null ) throw new MissingAvpException( "Missing AccountingRecordType AVP", 480 );

      int val = avp.getInteger32();

      return val;  
   }


   /**
    * isValid is checked before fromCode, so an unknown code such as 99 raises
    * InvalidAvpValueException(480, 99) rather than reaching fromCode. A missing AVP still surfaces
    * as MissingAvpException from the raw getter.
    */
   public EnumAccountingRecordType getEnumAccountingRecordType()
      throws ValidationException{
      int val = getAccountingRecordType();
      if( !EnumAccountingRecordType.isValid(val) ) throw new InvalidAvpValueException( 480, val );
      EnumAccountingRecordType returnVal = EnumAccountingRecordType.fromCode(val);

      return returnVal;  
   }


   public AvpAccountingRecordNumber addAccountingRecordNumber( long value )
      throws ValidationException{
      AvpAccountingRecordNumber avp = new AvpAccountingRecordNumber( buffer, true, value);
      addAvp( avp );

      return avp;  
   }


   public long getAccountingRecordNumber()
      throws ValidationException{
      DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(485, 0);
      if( avp == null ) throw new MissingAvpException( "Missing AccountingRecordNumber AVP", 485 );

      long val = avp.getUnsigned32();

      return val;  
   }


   public AvpAccountingApplicationId addAccountingApplicationId( long value )
      throws ValidationException{
      AvpAccountingApplicationId avp = new AvpAccountingApplicationId( buffer, true, value);
      addAvp( avp );

      return avp;  
   }


   public long getAccountingApplicationId()
      throws ValidationException{
      DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(259, 0);
      if( avp == null ) throw new MissingAvpException( "Missing AccountingApplicationId AVP", 259 );

      long val = avp.getUnsigned32();

      return val;  
   }


   /**
    * The grouped AVP is created from only the buffer and a flag, added to the message, and
    * returned so the caller can keep working with the same object.
    */
   public AvpVendorSpecificApplicationId addGroupedVendorSpecificApplicationId()
      throws ValidationException{
      AvpVendorSpecificApplicationId m = new AvpVendorSpecificApplicationId( buffer, true );
      addAvp( m );

      return m;  
   }


   /**
    * Returns the grouped AVP object itself rather than an extracted value, unlike the scalar
    * getters.
    */
   public AvpVendorSpecificApplicationId getGroupedVendorSpecificApplicationId()
      throws ValidationException{
      AvpVendorSpecificApplicationId avp = (AvpVendorSpecificApplicationId)getAvp(260, 0);
      if( avp == null ) throw new MissingAvpException( "Missing VendorSpecificApplicationId AVP", 260 );

      return avp;  
   }


   public AvpUserName addUserName( String value )
      throws ValidationException{
      AvpUserName avp = new AvpUserName( buffer, true, value);
      addAvp( avp );

      return avp;  
   }


   public String getUserName()
      throws ValidationException{
      DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp(1, 0);
      if( avp == null ) throw new MissingAvpException( "Missing UserName AVP", 1 );

      String val = avp.getUTF8String();

      return val;  
   }


   public AvpAccountingSubSessionId addAccountingSubSessionId( long value )
      throws ValidationException{
      AvpAccountingSubSessionId avp = new AvpAccountingSubSessionId( buffer, true, value);
      addAvp( avp );

      return avp;  
   }


   public long getAccountingSubSessionId()
      throws ValidationException{
      DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp)getAvp(287, 0);
      if( avp == null ) throw new MissingAvpException( "Missing AccountingSubSessionId AVP", 287 );

      long val = avp.getUnsigned64();

      return val;  
   }


   public AvpAccountingSessionId addAccountingSessionId( String value )
      throws ValidationException{
      AvpAccountingSessionId avp = new AvpAccountingSessionId( buffer, true, value);
      addAvp( avp );

      return avp;  
   }


   /**
    * Byte-array overload of the String variant; both write AVP 44. getAccountingSessionId and
    * getRawAccountingSessionId read it back as text or as raw bytes.
    */
   public AvpAccountingSessionId addAccountingSessionId( byte[] value )
      throws ValidationException{
      AvpAccountingSessionId avp = new AvpAccountingSessionId( buffer, true, value);
      addAvp( avp );

      return avp;  
   }


   public String getAccountingSessionId()
      throws ValidationException{
      DiameterOctetStringAvp avp = (DiameterOctetStringAvp)getAvp(44, 0);
      if( avp == null ) throw new MissingAvpException( "Missing AccountingSessionId AVP", 44 );

      String val = avp.getOctetString();

      return val;  
   }


   /**
    * Reads the same AVP 44 as getAccountingSessionId but returns getRaw, for values that should
    * not be turned into a String.
    */
   public byte[] getRawAccountingSessionId()
      throws ValidationException{
      DiameterOctetStringAvp avp = (DiameterOctetStringAvp)getAvp(44, 0);
      if( avp == null ) throw new MissingAvpException( "Missing AccountingSessionId AVP", 44 );

      byte[] val = avp.getRaw();

      return val;  
   }


   public AvpAccountingMultiSessionId addAccountingMultiSessionId( String value )
      throws ValidationException{
      AvpAccountingMultiSessionId avp = new AvpAccountingMultiSessionId( buffer, true, value);
      addAvp( avp );

      return avp;  
   }


   public String getAccountingMultiSessionId()
      throws ValidationException{
      DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp(50, 0);
      if( avp == null ) throw new MissingAvpException( "Missing AccountingMultiSessionId AVP", 50 );

      String val = avp.getUTF8String();

      return val;  
   }


   public AvpErrorReportingHost addErrorReportingHost( String value )
      throws ValidationException{
      // The only add method that passes false as the second argument.
      AvpErrorReportingHost avp = new AvpErrorReportingHost( buffer, false, value);
      addAvp( avp );

      return avp;  
   }


   public String getErrorReportingHost()
      throws ValidationException{
      DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp(294, 0);
      if( avp == null ) throw new MissingAvpException( "Missing ErrorReportingHost AVP", 294 );

      String val = avp.getOctetString();

      return val;  
   }


   public AvpAccountingInterimInterval addAccountingInterimInterval( long value )
      throws ValidationException{
      AvpAccountingInterimInterval avp = new AvpAccountingInterimInterval( buffer, true, value);
      addAvp( avp );

      return avp;  
   }


   public long getAccountingInterimInterval()
      throws ValidationException{
      DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(85, 0);
      if( avp == null ) throw new MissingAvpException( "Missing AccountingInterimInterval AVP", 85 );

      long val = avp.getUnsigned32();

      return val;  
   }


   public AvpAccountingRealtimeRequired addAccountingRealtimeRequired( EnumAccountingRealtimeRequired value )
      throws ValidationException{
      AvpAccountingRealtimeRequired avp = new AvpAccountingRealtimeRequired( buffer, true, value.getCode());
      addAvp( avp );

      return avp;  
   }


   /**
    * Like getAccountingRecordType, this returns the stored integer without checking it against the
    * enum.
    */
   public int getAccountingRealtimeRequired()
      throws ValidationException{
      DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp(483, 0);
      if( avp == null ) throw new MissingAvpException( "Missing AccountingRealtimeRequired AVP", 483 );

      int val = avp.getInteger32();

      return val;  
   }


   /**
    * Same validation pattern as getEnumAccountingRecordType, here with AVP 483. For example, an
    * unknown value 7 raises InvalidAvpValueException(483, 7).
    */
   public EnumAccountingRealtimeRequired getEnumAccountingRealtimeRequired()
      throws ValidationException{
      int val = getAccountingRealtimeRequired();
      if( !EnumAccountingRealtimeRequired.isValid(val) ) throw new InvalidAvpValueException( 483, val );
      EnumAccountingRealtimeRequired returnVal = EnumAccountingRealtimeRequired.fromCode(val);

      return returnVal;  
   }


   public AvpOriginStateId addOriginStateId( long value )
      throws ValidationException{
      AvpOriginStateId avp = new AvpOriginStateId( buffer, true, value);
      addAvp( avp );

      return avp;  
   }


   public long getOriginStateId()
      throws ValidationException{
      DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(278, 0);
      if( avp == null ) throw new MissingAvpException( "Missing OriginStateId AVP", 278 );

      long val = avp.getUnsigned32();

      return val;  
   }


   /**
    * The Date is handed straight to the AVP constructor, and getEventTimestamp converts it back
    * through getTime.
    */
   public AvpEventTimestamp addEventTimestamp( Date value )
      throws ValidationException{
      AvpEventTimestamp avp = new AvpEventTimestamp( buffer, true, value);
      addAvp( avp );

      return avp;  
   }


   public Date getEventTimestamp()
      throws ValidationException{
      DiameterTimeAvp avp = (DiameterTimeAvp)getAvp(55, 0);
      if( avp == null ) throw new MissingAvpException( "Missing EventTimestamp AVP", 55 );

      Date val = avp.getTime();

      return val;  
   }


   /**
    * Each call appends another ProxyInfo AVP, so repeated calls build up the list that
    * getGroupedProxyInfos returns.
    */
   public AvpProxyInfo addGroupedProxyInfo()
      throws ValidationException{
      AvpProxyInfo m = new AvpProxyInfo( buffer, true );
      addAvp( m );

      return m;  
   }


   /**
    * Unlike the single-value getters, this collects every ProxyInfo AVP. An empty match list is
    * reported as MissingAvpException, so callers never receive a zero-length array.
    */
   public AvpProxyInfo[] getGroupedProxyInfos()
      throws ValidationException{
      java.util.List avps = getAvpList(284, 0);
      if(avps.isEmpty()) throw new MissingAvpException( "Missing ProxyInfo AVP", 284 );

      // The array is sized from the list and filled in list order. With three ProxyInfo AVPs,
      // items holds indices 0 to 2 in the order getAvpList returned them.
      AvpProxyInfo[] items = new AvpProxyInfo[avps.size()];
      int i = 0;
      for( java.util.Iterator iterAvp = avps.iterator();iterAvp.hasNext();){
         // The list is untyped, so each element is cast. An element of another class would throw
         // ClassCastException partway through filling the array.
         AvpProxyInfo avp = (AvpProxyInfo)iterAvp.next();
         items[i] = avp;
         ++i;
      }

      return items;
   }

}
