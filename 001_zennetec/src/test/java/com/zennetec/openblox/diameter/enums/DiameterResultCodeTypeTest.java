/*
 * Checks that DiameterResultCodeType.fromCode sorts Result-Code values into classes by their
 * thousands digit: 1xxx informational, 2xxx success, 3xxx protocol error, 4xxx transient and 5xxx
 * permanent failure.
 */
package com.zennetec.openblox.diameter.enums;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The Result-Code class decides whether an answer reaches a listener's success or error callback.
 */
public class DiameterResultCodeTypeTest {

	@Test
	public void classifiesByThousandRange() {
		assertEquals(DiameterResultCodeType.Informational, DiameterResultCodeType.fromCode(ResultCode.MULTI_ROUND_AUTH));
		assertEquals(DiameterResultCodeType.Success, DiameterResultCodeType.fromCode(ResultCode.SUCCESS));
		assertEquals(DiameterResultCodeType.ProtocolError, DiameterResultCodeType.fromCode(ResultCode.UNABLE_TO_DELIVER));
		assertEquals(DiameterResultCodeType.TransientFailure, DiameterResultCodeType.fromCode(ResultCode.ELECTION_LOST));
		assertEquals(DiameterResultCodeType.PermanentFailure, DiameterResultCodeType.fromCode(ResultCode.MISSING_AVP));
		// 999 lies below every class range, and the test expects it to land in PermanentFailure
		// rather than Informational.
		assertEquals(DiameterResultCodeType.PermanentFailure, DiameterResultCodeType.fromCode(999));
	}
}
