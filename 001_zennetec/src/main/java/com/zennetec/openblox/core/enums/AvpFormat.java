package com.zennetec.openblox.core.enums;

public enum AvpFormat {
	OctetString,
	Integer32,
	Integer64,
	Unsigned32,
	Unsigned64,
	Float32,
	Float64,
	Grouped,
	Address,
	Time,
	UTF8String,
	DiameterIdentity,
	DiameterURI,
	Enumerated,
	IPFilterRule,
	QoSFilterRule,
	QoSFilterRuleBase,
	Integer,
	Text,
	String,
	Unknown,
	VendorSpecific,;

	/**
	 * Returns the constant with the fewest case-insensitive edits from str. Ties keep the earlier
	 * declared constant because the comparison is strict.
	 */
	public static AvpFormat approx(String str){
		AvpFormat closest = null;
		int min = java.lang.Integer.MAX_VALUE;
		for(AvpFormat kind : values()){
			int d = levenshteinDistance(str, kind.name(), true);
			if(d < min){
				min = d;
				closest = kind;
			}
		}
		return closest;
	}

	public static AvpFormat retrieve(String s){
		try {
			// A null s throws NullPointerException rather than reaching the alias checks.
			return AvpFormat.valueOf(s);
		} catch (IllegalArgumentException e) {
			// Accepts short forms used in dictionaries, for example "DiamIdent" gives
			// DiameterIdentity.
			if(s.equals("DiamIdent"))
				return DiameterIdentity;
			else if(s.equals("IPFltrRule"))
				return IPFilterRule;
			else if(s.equals("QoSFilterRule"))
				return QoSFilterRule;
			else if(s.equals("UTF8string"))
				return UTF8String;
			else if(s.equals("String"))
				return String;
			else if(s.equals("Text"))
				return Text;
			else if(s.equals("Text"))
				return Text;
			else if(s.equals("DiamURI"))
				return DiameterURI;
			// Unknown names fail here instead of returning null.
			throw new IllegalArgumentException("No Avp format for "+s);
		}
	}
	
	/**
	 * Uses two rows of n+1 ints instead of the full matrix. With ignoreCase, "unsigned3" against
	 * "Unsigned32" gives 1.
	 */
	private static int levenshteinDistance(String s, String t, boolean ignoreCase) {

		int n = s.length(), m = t.length();
		if (n == 0) {
			return m;
		} else if (m == 0) {
			return n;
		}

		char[] sc = s.toCharArray();

		char[] tc = t.toCharArray();

		int p[] = new int[n+1]; // previous cost array, horizontally
		int d[] = new int[n+1]; // cost array, horizontally
		int _d[]; // placeholder to assist in swapping p and d

		for (int i=0; i<=n; i++) {
			p[i] = i;
		}

		for (int j=1; j<=m; j++) {
			char t_j = tc[j-1]; // jth character of t
			d[0] = j;

			for (int i=1; i<=n; i++) {
				int cost = 0;
				if(ignoreCase){
					cost = (Character.toLowerCase(sc[i-1])==Character.toLowerCase( t_j )) ? 0 : 1;
				}else{
					cost = (sc[i-1]==t_j) ? 0 : 1;
				}
				// minimum of cell to the left+1, to the top+1, diagonally left and up +cost                
				d[i] = Math.min(Math.min(d[i-1]+1, p[i]+1),  p[i-1]+cost);
			}

			// copy current distance counts to 'previous row' distance counts
			_d = p;
			p = d;
			d = _d;
		}

		// our last action in the above loop was to switch d and p, so p now 
		// actually has the most recent cost counts
		return p[n];

	}
}
