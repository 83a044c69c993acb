/*
 * Permit or deny action of an IP filter rule, typed as an EnumAction.
 */
package com.zennetec.openblox.core.enums;

public enum IPFilterAction implements EnumAction {
	permit,
	deny;

}
