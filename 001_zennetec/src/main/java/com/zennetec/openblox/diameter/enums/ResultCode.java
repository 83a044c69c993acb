/*
 * Holds result codes as interface fields, which Java makes public static final. They are grouped
 * by the thousands ranges that DiameterResultCodeType.fromCode uses to classify a code.
 */
package com.zennetec.openblox.diameter.enums;

/**
 * Diameter result code values
 *
 */
public interface ResultCode {
    /**
     * 1000 - 1999 All informational codes
     * 2000 - 2999 All success codes
     */
    long MULTI_ROUND_AUTH = 1001;
    /**
     * fromCode maps both 2001 and 2002 to Success.
     */
    long SUCCESS = 2001;
    long LIMITED_SUCCESS = 2002;

    /**
     * 3000 - 3999 All protocol errors
     */
    long COMMAND_UNSUPPORTED = 3001;
    long UNABLE_TO_DELIVER = 3002;
    long REALM_NOT_SERVED = 3003;
    long TOO_BUSY = 3004;
    long LOOP_DETECTED = 3005;
    /**
     * DiameterMessageHandler.routeAnswer compares against this value to pass error answers to the
     * router's redirect listener.
     */
    long REDIRECT_INDICATION = 3006;
    long APPLICATION_UNSUPPORTED = 3007;
    long INVALID_HDR_BITS = 3008;
    long INVALID_AVP_BITS = 3009;
    long UNKNOWN_PEER = 3010;

    /**
     * 4000 - 4999 All transient failures
     */
    long AUTHENTICATION_REJECTED = 4001;
    long OUT_OF_SPACE = 4002;
    long ELECTION_LOST = 4003;

    /**
     * 5000 - 5999 All permanent failures
     */
    long AVP_UNSUPPORTED = 5001;
    long UNKNOWN_SESSION_ID = 5002;
    long AUTHORIZATION_REJECTED = 5003;
    long INVALID_AVP_VALUE = 5004;
    long MISSING_AVP = 5005;
    long RESOURCES_EXCEEDED = 5006;
    long CONTRADICTING_AVPS = 5007;
    long AVP_NOT_ALLOWED = 5008;
    long AVP_OCCURS_TOO_MANY_TIMES = 5009;
    long NO_COMMON_APPLICATION = 5010;
    long UNSUPPORTED_VERSION = 5011;
    long UNABLE_TO_COMPLY = 5012;
    long INVALID_BIT_IN_HEADER = 5013;
    long INVALID_AVP_LENGTH = 5014;
    long INVALID_MESSAGE_LENGTH = 5015;
    long INVALID_AVP_BIT_COMBO = 5016;
    long NO_COMMON_SECURITY = 5017;
}
