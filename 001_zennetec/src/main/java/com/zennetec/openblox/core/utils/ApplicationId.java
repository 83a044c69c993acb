/*
 * Abstract type whose subclasses report a numeric application id as a long.
 */
package com.zennetec.openblox.core.utils;

public abstract class ApplicationId {

	public abstract long getAppId();
}
