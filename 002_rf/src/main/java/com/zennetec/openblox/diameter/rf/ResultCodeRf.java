package com.zennetec.openblox.diameter.rf;

import com.zennetec.openblox.diameter.enums.ResultCode;

/**
 * Result-Code values for Rf answers, added to those inherited from ResultCode. Codes in the 4xxx
 * range are transient failures and those in the 5xxx range are permanent.
 */
public interface ResultCodeRf extends ResultCode
{
    long END_USER_SERVICE_DENIED = 4010L;

    long CREDIT_CONTROL_NOT_APPLICABLE = 4011L;

    /**
     * The credit-control server denotes that the end user's account cannot cover
     * the requested service because it is out of credit
     */
    long CREDIT_LIMIT_REACHED = 4012L;

    long AUTHORIZATION_REJECTED = 5003L;

    /**
     * The credit-control server does not recognize the end user specified in the
     * CCR. The credit-control client should not request credit for this subscriber
     */
    long USER_UNKNOWN = 5030L;

    /**
     * The credit-control server could not rate the requested service
     */
    long RATING_FAILED = 5031L;
}
