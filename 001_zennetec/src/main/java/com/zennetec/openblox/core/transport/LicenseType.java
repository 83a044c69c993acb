/*
 * Names the license kinds; toString returns each one's short wire name, so evaluation prints EVAL.
 */
package com.zennetec.openblox.core.transport;

public enum LicenseType
{
	production("PROD"),
	commercial("COM"),
	evaluation("EVAL"),
	lab("LAB");
	
	private String wireName;
	
	private LicenseType(String wire)
	{
		this.wireName = wire;
	}
	
	@Override
	public String toString()
	{
		return wireName;
	}
}
