/*
 * Names five credit-control trigger conditions as plain enum constants with no data or behavior.
 */
package com.zennetec.openblox.diameter.enums;

public enum CreditControlTrigger {
    GrantedUnitElapses,
    ChangeInRatingCondition,
    ValidityTimeElapses,
    UserServiceTerminated,
    RARReceived
}
