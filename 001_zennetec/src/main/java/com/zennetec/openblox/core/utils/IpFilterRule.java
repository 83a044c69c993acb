package com.zennetec.openblox.core.utils;

import com.zennetec.openblox.core.enums.Direction;
import com.zennetec.openblox.core.enums.EnumAction;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.exceptions.IPFilterValidationException;
import com.zennetec.openblox.core.utils.logging.StringUtils;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * A base class should be used by all OB platform IPfilter rules.
 *
 * Each implementing OB protocol should subclass and implement abstract methods,
 * as required.
 */
public abstract class IpFilterRule {

    /** Used to split string into words */
    protected static final String WHITESPACE_REGEX = "\\s+";
    /** Single whitespace */
    protected static final char SEPARATOR = ' ';
    /** Assigned keyword. In common for IPv4 and IPv6 addresses */
    private static final String ASSIGNED_KEYWORD = "assigned";
    /** IP protocol keyword */
    private static final String IP_KEYWORD = "ip";
    /** Rule action */
    protected EnumAction action;
    /** Defines packet's direction: input or output. */
    protected Direction direction;
    /** Defines packet's protocol as known by this server. */
    protected String protocol;
    /** Source address in packet */
    protected AddressSpec sourceAddress;
    /** Destination address in packet */
    protected AddressSpec destinationAddress;
    /** Raw rule as defined by user */
    protected String rawRule;

    /** Parse the rule into IPFilterRule object. */
    public void parse(ByteBuffer bb, int offset, int length) throws IPFilterValidationException {
        // Offset indexes the whole backing array, not the buffer position, and bytes decode with
        // the platform default charset; a buffer without an accessible array makes array() throw.
        parse(new String(bb.array(), offset, length));
    }

    /**
     * Parse the rule into IPfilterRule object.
     *
     * [action] [direction] [protocol] from [source address] [source ports] to
     * [destination address] [destination ports] [options]
     *
     * @param rule String representation of IP filter rule
     * @throws IPFilterValidationException if there was a validation exception
     * @see Direction
     */
    public void parse(String rule) throws IPFilterValidationException {
        rawRule = rule;
        List<String> words = StringUtils.split(rawRule, SEPARATOR);

        // Format check
        if (words.size() < 7) {
            // This always throws, so the code below only runs with seven or more words.
            throwParseError(StringUtils.getString(LoggingEnum.IPFILTER_ILLEGAL_FORMAT));
        }

        // Action
        parseAction(words.get(0));



        // Direction
        try {
            // valueOf matches the exact, case-sensitive enum constant name; an unknown word
            // becomes a validation error.
            direction = Direction.valueOf(words.get(1));
        } catch (IllegalArgumentException e) {
            throwWithCause(StringUtils.getString(LoggingEnum.IPFILTER_CANNOT_PARSE_DIRECTION), e);
        }

        // Protocol
        parseProtocol(words.get(2));

        // Source address
        int current = parseSourceAddress(words);

        // Destination address and ports
        current = parseDestination(current + 1, words);

        // Options
        if (current < words.size()) {
            // Option words are rejoined with single spaces before the subclass sees them.
            parseOptions(joinFrom(current, words));
        }

    }

    /**
     * Actual parsing before direction was encountered
     *
     * @param action String representation of EnumAction
     * @throws IPFilterValidationException if there was a validation exception
     * @see EnumAction
     */
    protected abstract void parseAction(String action) throws IPFilterValidationException;

    /**
     * Actual parsing after destination was encountered
     *
     * @param options String representation of the remaining rule options
     * @throws IPFilterValidationException if there was a validation exception
     */
    protected abstract void parseOptions(String options) throws IPFilterValidationException;

    /**
     * Parse destination address and ports
     *
     * @param current actual parsing index
     * @param words The words (tokens) to parse from
     * @return actual parsing index
     */
    protected abstract int parseDestination(int current, List<String> words) throws IPFilterValidationException;

    /**
     * Get IPFilter rule options if any according to each OB protocol
     * definitions.
     *
     * @return IPFilter rule options
     */
    public abstract String getOptions();

    /** Get IPFilter rule directionality. */
    public Direction getDirection() {
        return direction;
    }

    /** Get IPFilter rule sourceAddress. */
    public String getSourceAddress() {
        return sourceAddress.getAddress();
    }

    /** Get IPFilter rule destinationAddress. */
    public String getDestinationAddress() {
        return destinationAddress.getAddress();
    }

    /** Get IPFilter rule sourceAddress not modifier. */
    public boolean sourceAddressIsNotModifier() {
        return sourceAddress.isNegated();
    }

    /** Get IPFilter rule destinationAddress not modifier. */
    public boolean destinationAddressIsNotModifier() {
        return destinationAddress.isNegated();
    }

    /** Get IPFilter rule source ports. */
    public String getSourcePorts() {
        StringBuffer sourcePorts = new StringBuffer(0);
        sourceAddress.appendPorts(sourcePorts);
        return sourcePorts.toString();
    }

    /** Get IPFilter rule destination ports. */
    public String getDestinationPorts() {
        StringBuffer destinationPorts = new StringBuffer(0);
        destinationAddress.appendPorts(destinationPorts);
        return destinationPorts.toString();
    }

    /** Get IPFilter rule action. */
    public EnumAction getAction() {
        return action;
    }

    /** Get the raw rule */
    @Override
    public String toString() {
        return rawRule;
    }

    /**
     * Compares two rules for equality. Note that only the raw rule String is
     * compared.
     *
     * @return True if equal, false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        // isInstance is false for null, so equals(null) returns false; any two subclasses compare
        // by raw text only.
        if (!IpFilterRule.class.isInstance(obj)) {
            return false;
        }

        // Case is ignored, so "PERMIT in ip ..." equals "permit in ip ...".
        return this.toString().equalsIgnoreCase(obj.toString());
    }

    /**
     * Hash code consistent with equals: computed from the raw rule String,
     * ignoring case.
     *
     * @return The hash code of this rule.
     */
    @Override
    public int hashCode() {
        String s = this.toString();
        int h = 0;
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
            }
        }
        return h;
    }


    /**
     * Throw exception with the given cause
     *
     * @param text Text to write in the exception
     * @param cause Nested Exception
     * @throws IPFilterValidationException exception to throw
     */
    void throwWithCause(String text, Exception cause) throws IPFilterValidationException {
        // Always throws; execution never continues past a call to this method.
        throw new IPFilterValidationException(StringUtils.getString(LoggingEnum.IPFILTER_CANNOT_PARSE_RULE, rawRule, text), cause);
    }

    /**
     * Throw exception
     *
     * @param text Text to write in the exception
     * @throws IPFilterValidationException exception to throw
     */
    void throwParseError(String text) throws IPFilterValidationException {
        throw new IPFilterValidationException(StringUtils.getString(LoggingEnum.IPFILTER_CANNOT_PARSE_RULE, rawRule, text));
    }

    /**
     * Parse protocol for this OB protocol. Accepts the "ip" keyword or a
     * numeric protocol.
     *
     * @param protocolName Protocol name as read from IPFilter rule String.
     * @throws IPFilterValidationException when protocol in rule is neither the
     *                keyword nor a number
     */
    private void parseProtocol(String protocolName) throws IPFilterValidationException {

        // Only the exact lowercase "ip" is kept as a keyword.
        if (IP_KEYWORD.equals(protocolName)) {
            this.protocol = protocolName;
            return;
        }

        try {
            // A number is normalised by the round trip: "006" and "+6" are both stored as "6".
            this.protocol = String.valueOf(Integer.parseInt(protocolName));
        } catch (NumberFormatException e) {
            throwWithCause(StringUtils.getString(LoggingEnum.IPFILTER_CANNOT_PARSE_PROTOCOL, protocolName), e);
        } catch (IllegalArgumentException e) {
            throwWithCause(StringUtils.getString(LoggingEnum.IPFILTER_CANNOT_PARSE_PROTOCOL, protocolName), e);
        }
    }

    /**
     * @param index The beginning index
     * @param words The list of words to concatenate
     * @return The a string with all words from the index "index" to the end,
     *         separated by SEPARATOR and with no trailing whitespace.
     */
    private String joinFrom(int index, List<String> words) {
        // Each word gets a leading separator and trim drops the first one: [a, b] gives " a b",
        // then "a b".
        String result = "";
        for (int i = index; i < words.size(); i++) {
            result = result.concat(SEPARATOR + words.get(i));
        }
        return result.trim();
    }

    /**
     * Parse source address and optional ports
     *
     * @param words The words (tokens) to parse from
     * @return index of the "to" keyword
     * @throws IPFilterValidationException when source address in rule is invalid
     */
    private int parseSourceAddress(List<String> words) throws IPFilterValidationException {
        // Index 4 is the first word after "from". Seven or more words guarantee that indices 5 and
        // 6 exist.
        int current = 4;
        if (words.get(current + 1).equalsIgnoreCase("to")) { // Address without spaces
            // from value
            sourceAddress = new AddressSpec(this, words.get(current));
        } else if (words.get(current + 2).equalsIgnoreCase("to")) { // Address with one space
            // from value
            sourceAddress = new AddressSpec(this, words.get(current).concat(SEPARATOR + words.get(current + 1)));
        } else { // Address format check
            // This throws, so the index step below only runs once "to" has been found.
            throwParseError(StringUtils.getString(LoggingEnum.IPFILTER_FROM_ADDRESS_FORMAT));
        }

        // The first test is repeated to pick the return value: 5 for a one-word source, 6 for a
        // two-word source.
        if (words.get(current + 1).equalsIgnoreCase("to")) { // Address without spaces
            current++; // The address is one word; "to" follows it
        } else { // Address with one space
            current += 2; // The address is two words; "to" follows them
        }

        return current;
    }

    /**
     * Defines a single addressSpec for IPfilter rule. This represents the
     * smallest formal unit of an IPfilter rule, a single specified IP address.
     *
     *  [ip-address | interface | URL] [ports <port>[-<port>],…] e.g. 10.1.1.1–10.1.1.20 80-8080
     *
     */
    static class AddressSpec {
        /** Either the address OR address/cidr mask */
        private String address;
        /** Indicates whether to negate this address */
        private boolean negated;
        /** Port ranges, each as [from, to] */
        private int[][] portRanges;
        /** The number of outer arrays of portRanges */
        private int rangeCount;

        /**
         * Construct AddressSpec based on raw input
         *
         * @param rule the enclosing IP Filter rule
         * @param raw the portion of the raw input containing this address. This
         *            portion of the input has the structure
         *
         *            [ip-address | interface | URL] [ports <port>[-<port>],…],…
         *            e.g.
         *
         *            10.1.1.1–10.1.1.20 70,80,90,100,200-3000
         * @throws IPFilterValidationException if the mask or ports are invalid
         */
        AddressSpec(IpFilterRule rule, String raw) throws IPFilterValidationException {

            // The first space separates the address from an optional port list.
            int length = raw.length();

            int i = raw.indexOf(SEPARATOR);
            if (i == -1) {
                i = length;
            }
            // A leading "!" is removed by parseNegation; any "/mask" stays part of the stored
            // address.
            address = raw.substring(0, i);
            parseNegation();

            // Check if it's an address/mask; the mask must be a number.
            int j = raw.indexOf('/');
            if (j == -1) {
                j = length;
            }
            if (!raw.contains(ASSIGNED_KEYWORD) && j != length) { // Fits the pattern
                // <ip-address/mask>
                String maskStr = raw.substring(j + 1, i);
                try {
                    // The mask is only tested for being an integer; its value is not kept.
                    Integer.parseInt(maskStr);
                } catch (NumberFormatException e) {
                    rule.throwWithCause("Mask received is not a number: " + maskStr, e);
                }
            }

            // Check for port ranges
            if (i != -1 && i != length) {
                // "70,80-90" yields two ranges, [70,70] and [80,90].
                List<String> portSpecs = StringUtils.split(raw.substring(i + 1), ',');
                rangeCount = portSpecs.size();
                portRanges = new int[rangeCount][2];
                for (int k = 0; k < rangeCount; k++) {
                    String spec = portSpecs.get(k);
                    List<String> portStrs = StringUtils.split(spec, '-');
                    try {
                        portRanges[k][0] = Integer.parseInt(portStrs.get(0));
                        // A single port becomes a range with equal ends, which appendPorts prints
                        // as one number.
                        if (portStrs.size() == 1) {
                            portRanges[k][1] = portRanges[k][0];
                        } else if (portStrs.size() == 2) {
                            portRanges[k][1] = Integer.parseInt(portStrs.get(1));
                        } else {
                            // More than one '-' in a spec, as in "1-2-3", is rejected.
                            rule.throwParseError(StringUtils.getString(LoggingEnum.IPFILTER_ILLEGAL_RANGE_FORMAT, spec));
                        }

                    } catch (NumberFormatException e) {
                        rule.throwWithCause(StringUtils.getString(LoggingEnum.IPFILTER_ILLEGAL_RANGE_SPECIFIED, spec), e);
                    }
                }
            }
        }

        /**
         * Uses the passed in String buffer to append port information in ad-hoc
         * format: [ip-address | interface | URL] [ports <port>[-
         * <port>],…,[<port>[-<port>]],…] e.g. 10.1.1.1–10.1.1.20
         * 80,90,100,200-3000
         *
         * @param buf The buffer to be appended.
         */
        void appendPorts(StringBuffer buf) {
            // With no port list portRanges stays null, so nothing is appended and the port getters
            // return "".
            if (portRanges != null) {
                for (int i = 0; i < rangeCount; i++) {
                    int[] range = portRanges[i];
                    buf.append(range[0]);
                    // This reverses the parse: [80,90] prints "80-90", [70,70] prints "70", and
                    // ranges are joined by commas.
                    if (range[1] != range[0]) {
                        buf.append('-').append(range[1]);
                    }
                    if (i != rangeCount - 1) {
                        buf.append(',');
                    }
                }
            }
        }

        /** @return The interface, IP address etc. of this address spec */
        String getAddress() {
            return address;
        }

        /** @return Whether the address is negated. */
        boolean isNegated() {
            return negated;
        }

        /** Parse address to check if it's negated. */
        private void parseNegation() {

            negated = false;
            // Only one leading "!" is removed.
            if (address.startsWith("!")) {
                address = address.substring(1, address.length());
                negated = true;
            }
        }
    } // End inner class AddressSpec
}
