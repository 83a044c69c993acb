/*
 * Declares no methods and is only passed to Transport2.setRedirectListener.
 */
package com.zennetec.openblox.core.transport;

public interface RedirectListener
{
	
	
}
