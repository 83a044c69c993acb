/*
 * Lists the two AAA protocols and maps their lower-case names back to the constants.
 */
package com.zennetec.openblox.core.enums;

import java.util.HashMap;
import java.util.Map;

public enum AAAProtocol {
	DIAMETER,
	RADIUS;

	private static final Map<String, AAAProtocol> BY_LOWER_NAME;
	static{
		BY_LOWER_NAME = new HashMap<String, AAAProtocol>();
		for(AAAProtocol p : AAAProtocol.values()){
			BY_LOWER_NAME.put(p.name().toLowerCase(), p);
		}
	}
	
	/**
	 * Exact lower-case match only: "radius" gives RADIUS, while "Radius" or an unknown name gives
	 * null.
	 */
	public static AAAProtocol fromLowerCase(String s){
		return BY_LOWER_NAME.get(s);
	}
}
