package com.zennetec.openblox.core.utils;

import com.zennetec.openblox.core.enums.IPFilterAction;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.exceptions.IPFilterValidationException;
import com.zennetec.openblox.core.utils.logging.StringUtils;

import java.util.List;

/**
 * Represents an IP filter rule with its options.
 */
public class IPFilter extends IpFilterRule {

	// keywords identifiers
	private static final String establishedKeyword = "established";
	/**
	 * getOptions, parseOptions and findAddressEnd share these spellings, so a change here alters
	 * both the output and the input that is accepted.
	 */
	private static final String setupKeyword = "setup";
	private static final String tcpFlagsKeyword = "tcpflags";
	private static final String icmpTypesKeyword = "icmptypes";
	private static final String tcpOptionsKeyword = "tcpoptions";
	private static final String ipOptionsKeyword = "ipoptions";
	private static final String fragKeyword = "frag";

	private boolean fragment = false;
	private String ipOptions = null;
	private String tcpOptions = null;
	private boolean established = false;
	private boolean setup = false;
	private String tcpFlags = null;
	private String icmpTypes = null;



	public IPFilter() {

	}


	public IPFilter(String rule) throws IPFilterValidationException {
		parse(rule);
	}

	// ------------------------------ Accessors & Mutators -------------------------------

	public String getOptions() {
		// Writes the options in a fixed order that parseOptions reads back. Every item ends with a
		// space except icmptypes. For example, fragment plus tcpFlags "syn" gives "frag tcpflags
		// syn ". With no options set the result is an empty string.
		StringBuilder sb = new StringBuilder(30);

		sb.append(fragment ? fragKeyword + ' ' : "");
		if (ipOptions != null) sb.append(ipOptionsKeyword + ' ' + ipOptions + ' ');
		if (tcpOptions != null) sb.append(tcpOptionsKeyword + ' ' + tcpOptions + ' ');
		sb.append(established ? establishedKeyword + ' ' : "");
		sb.append(setup ? setupKeyword + ' ' : "");
		if (tcpFlags != null) sb.append(tcpFlagsKeyword + ' ' + tcpFlags + ' ');
		if (icmpTypes != null) sb.append(icmpTypesKeyword + ' ' + icmpTypes);

		return sb.toString();
	}

	public boolean isEstablished() {
		return established;
	}

	public boolean isFragment() {
		return fragment;
	}

	public String getIcmpTypes() {
		return icmpTypes;
	}

	public String getIpOptions() {
		return ipOptions;
	}

	public String getProtocol() {
		return protocol;
	}

	public String getTcpFlags() {
		return tcpFlags;
	}

	public String getTcpOptions() {
		return tcpOptions;
	}

	
	/**
	 * The value token at index i of a keyword that carries one; a missing token is a parse error.
	 */
	private String optionValue(List<String> optionsList, int i, String option) throws IPFilterValidationException {
		if (i >= optionsList.size()) throwParseError("missing value for option " + option);
		return optionsList.get(i);
	}

	protected void parseOptions(String options) throws IPFilterValidationException {

		// An empty string sets nothing. Tokens are split on single spaces, and keywords match
		// case-sensitively here.
		if (options.length() > 0) {

			List<String> optionsList = StringUtils.split(options.trim(), ' ');

			for (int i = 0; i < optionsList.size(); i++) {
				String option = optionsList.get(i);
				if (fragKeyword.equals(option))
					fragment = true;
				else if (ipOptionsKeyword.equals(option)) {
					// Keywords that carry a value consume the following token, so the loop skips
					// past it.
					ipOptions = optionValue(optionsList, ++i, option);
				} else if (tcpOptionsKeyword.equals(option)) {
					tcpOptions = optionValue(optionsList, ++i, option);
				} else if (establishedKeyword.equals(option))
					established = true;
				else if (setupKeyword.equals(option))
					setup = true;
				else if (tcpFlagsKeyword.equals(option)) {
					tcpFlags = optionValue(optionsList, ++i, option);
				} else if (icmpTypesKeyword.equals(option)) {
					icmpTypes = optionValue(optionsList, ++i, option);
				}

				else
					// not supposed to happened
					throwParseError(StringUtils.getString(LoggingEnum.IPFILTER_RECEIVED_UNKNOWN_OPTION, option));

			}
		}

	}


	
	protected void parseAction(String action) throws IPFilterValidationException {
		try {
			// valueOf needs the exact constant name, case included. An unknown name is rethrown as
			// a validation error with the original cause.
			this.action = IPFilterAction.valueOf(action);
		} catch (IllegalArgumentException e) {
			throwWithCause(StringUtils.getString(LoggingEnum.IPFILTER_CANNOT_PARSE_ACTION, action), e);
		}
	}

	/**
	 * Method used to parse destination tokens.
	 * 
	 * The destination address spans 1 or 2 tokens, followed by an option keyword or the end of the rule.
	 * @param tokens List of all tokens from rule
	 * @param destinationIndex Destination address token index
	 * @return index after last token
	 * @throws IPFilterValidationException Thrown for formatting errors. 
	 */
	protected int parseDestination(int destinationIndex, List<String> tokens) throws IPFilterValidationException {		

		final int destinationEndIndex = findAddressEnd(destinationIndex, tokens);
		
		String destinationToken = "";

		for (int i = destinationIndex; i < destinationEndIndex; i++)
			destinationToken = destinationToken.concat(" " + tokens.get(i));
		destinationAddress = new AddressSpec(this, destinationToken.trim());

		// return index of next token
		return destinationEndIndex;
	}

	/**
	 * finds to end of IP address segment.
	 * @param addressIndex index of address segment start
	 * @param tokens   rule tokens only
	 * @return index position after address segment
	 * @throws IPFilterValidationException if neither of the two tokens after the address start is a keyword
	 */
	private int findAddressEnd(int addressIndex, List<String> tokens) throws IPFilterValidationException {

		// The address spans one or two tokens. Keywords match case-insensitively here.
		final int numberOfTokens = tokens.size();
		final int possibleKeywordIndex = addressIndex + 1;

		// The address is the last token of the rule.
		if (numberOfTokens < possibleKeywordIndex + 1)
			return numberOfTokens;

		final String firstKeywordToken = tokens.get(possibleKeywordIndex);

		// check first token that follows address for known keywords
		if ( firstKeywordToken.equalsIgnoreCase(establishedKeyword) ||
			firstKeywordToken.equalsIgnoreCase(setupKeyword) ||
			firstKeywordToken.equalsIgnoreCase(tcpFlagsKeyword) ||
			firstKeywordToken.equalsIgnoreCase(icmpTypesKeyword) ||
			firstKeywordToken.equalsIgnoreCase(tcpOptionsKeyword) ||
			firstKeywordToken.equalsIgnoreCase(ipOptionsKeyword) ||
			firstKeywordToken.equalsIgnoreCase(fragKeyword))
			return possibleKeywordIndex;

		// The address and one more token, such as ports, end the rule.
		if (numberOfTokens < possibleKeywordIndex + 2)
			return numberOfTokens;

		final String secondKeywordToken = tokens.get(possibleKeywordIndex + 1);

		if ( secondKeywordToken.equalsIgnoreCase(establishedKeyword) ||
			secondKeywordToken.equalsIgnoreCase(setupKeyword) ||
			secondKeywordToken.equalsIgnoreCase(tcpFlagsKeyword) ||
			secondKeywordToken.equalsIgnoreCase(icmpTypesKeyword) ||
			secondKeywordToken.equalsIgnoreCase(tcpOptionsKeyword) ||
			secondKeywordToken.equalsIgnoreCase(ipOptionsKeyword) ||
			secondKeywordToken.equalsIgnoreCase(fragKeyword))
			return possibleKeywordIndex + 1;
		else
			throwParseError("to address does not match the format address/mask [ports]");

		return -1;
	}



}
