/*
 * Enumerates 88 content types with codes 0 to 87 and converts between a code, its constant and the
 * constant's name through a map filled once when the enum class initializes. The static block
 * walks VALUES and keys the map by code, and isValid, getName, fromCode and keys all read only
 * that map, so they agree on which codes exist.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumTypeNumber {

    /**
     * Codes run 0 to 87 without gaps and each equals the constant's position in the declaration,
     * so isValid(87) is true and isValid(88) is false.
     */
    Empty(0), Text(1), TextHtml(2), TextPlain(3), TextXHdml(4), TextXTtml(5), TextXVCalendar(6), TextXVCard(7), TextVndWapWml(8), TextVndWapWmlscript(9), TextVndWapWtaEvent(
            10), Multipart(11), MultipartMixed(12), MultipartFormData(13),
    MultipartByterantes(14), MultipartAlternative(15), Application(16), ApplicationJavaVm(17), ApplicationXWwwFormUrlencoded(18), ApplicationXHdmlc(19), ApplicationVndWapWmlc(20), ApplicationVndWapWmlscriptc(21), ApplicationVndWapWtaEventc(
            22), ApplicationVndWapUaprof(23),
    ApplicationVndWapWtlsCaCertificate(24), ApplicationVndWapWtlsUserCertificate(25), ApplicationXX509CaCert(26), ApplicationXX509UserCert(27), Image(28), ImageGif(29), ImageJpeg(30), ImageTiff(31), ImagePng(32), ImageVndWapWbmp(
            33), ApplicationVndWapMultipart(34),
    ApplicationVndWapMultipartMixed(35), ApplicationVndWapMultipartFormData(36), ApplicationVndWapMultipartByteranges(37), ApplicationVndWapMultipartAlternative(38), ApplicationXml(39), TextXml(40), ApplicationVndWapWbxml(41), ApplicationXX968CrossCert(
            42), ApplicationXX968CaCert(43), ApplicationXX968UserCert(44), TextVndWapSi(45), ApplicationVndWapSic(46), TextVndWapSl(47), ApplicationVndWapSlc(48), TextVndWapCo(49), ApplicationVndWapCoc(
            50), ApplicationVndWapMultipartRelated(51), ApplicationVndWapSia(52), TextVndWapConnectivityXml(53), ApplicationVndWapConnectivityWbxml(54),
    ApplicationPkcs7Mime(55), ApplicationVndWapHashedCertificate(56), ApplicationVndWapSignedCertificate(57), ApplicationVndWapCertResponse(58), ApplicationXhtmlXml(59), ApplicationWmlXml(60), TextCss(
            61), ApplicationVndWapMmsMessage(62), ApplicationVndWapRolloverCertificate(63), ApplicationVndWapLoccWbxml(64), ApplicationVndWapLocXml(65), ApplicationVndSyncmlDmWbxml(66), ApplicationVndSyncmlDmXml(
            67), ApplicationVndSyncmlNotification(68), ApplicationVndWapXhtmlXml(69), ApplicationVndWvCspCir(70), ApplicationVndOmaDdXml(71), ApplicationVndOmaDrmMessage(
            72), ApplicationVndOmaDrmContent(73), ApplicationVndOmaDrmRightsXml(74), ApplicationVndOmaDrmRightsWbxml(75), ApplicationVndWvCspXml(76), ApplicationVndWvCspWbxml(
            77), ApplicationVndSyncmlDsNotification(78), Audio(79), Video(
            80), ApplicationVndOmaDd2Xml(81), ApplicationMikey(82), ApplicationVndOmaDcd(83), ApplicationVndOmaDcdc(84), TextXVMessage(85), VndOmadsEmailWbXml(86), XVBookmark(87);

    /**
     * Holds the constants in declaration order, so VALUES[30] is ImageJpeg.
     */
    public static final EnumTypeNumber[] VALUES = values();
    private static final LicenseMap<EnumTypeNumber> codeMap = new LicenseMap<>();
    public final int code;

    static {
        // Each constant is put under its own code; since no two codes repeat, no put reuses a key
        // from an earlier one.
        for (final EnumTypeNumber value : VALUES) {
            codeMap.put(value.code, value);
        }
    }

    EnumTypeNumber(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static boolean isValid(final int value) {
        return codeMap.containsKey(value);
    }

    public static String getName(final int value) {
        final EnumTypeNumber type = codeMap.get(value);
        // A code outside 0 to 87 returns null rather than throwing, while getName(61) returns
        // "TextCss".
        if (type == null) return null;
        return type.name();
    }

    /**
     * Returns the map result as is, with none of the null guard that getName applies.
     */
    public static EnumTypeNumber fromCode(final int value) {
        return codeMap.get(value);
    }

    /**
     * Returns the codes held by codeMap, in whatever order codeMap.keys provides them.
     */
    public static int[] keys() {
        return codeMap.keys();
    }
}
