/*
 * Extends the generic result codes with Ro-specific Diameter codes, kept as long constants: three
 * 4xxx transient failures and three 5xxx permanent failures.
 */
package com.zennetec.openblox.diameter.ro;

import com.zennetec.openblox.diameter.enums.ResultCode;

public interface ResultCodeRo extends ResultCode
{
	final static long END_USER_SERVICE_DENIED = 4010;
	final static long CREDIT_CONTROL_NOT_APPLICABLE = 4011;
	final static long CREDIT_LIMIT_REACHED = 4012;
	final static long AUTHORIZATION_REJECTED = 5003;
	final static long USER_UNKNOWN = 5030;
	final static long RATING_FAILED = 5031;
}
