/*
 * IP option names, each carrying a readable description in its text field.
 */
package com.zennetec.openblox.core.enums;

public enum IPOptions
{
	ssrr("strict source route"), lsrr("loose source route"), rr("record packet route"), ts("timestamp");

	public final String text;

	private IPOptions(String text)
	{
		this.text = text;
	}
}
