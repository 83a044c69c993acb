package com.zennetec.openblox.diameter.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumOmna{
    Empty(0,"*/*"),
    Text(1,"text/*"),
    TextHtml(2,"text/html"),
    TextPlain(3,"text/plain"),
    TextXHdml(4,"text/x-hdml"),
    TextXTtml(5,"text/x-ttml"),
    TextXVCalendar(6,"text/x-vCalendar"),
    TextXVCard(7,"text/x-vCard"),
    TextVndWapWml(8,"text/vnd.wap.wml"),
    TextVndWapWmlscript(9,"text/vnd.wap.wmlscript"),
    TextVndWapWtaEvent(10,"text/vnd.wap.wta-event"),
    Multipart(11,"multipart/*"),
    MultipartMixed(12,"multipart/mixed"),
    MultipartFormData(13,"multipart/form-data"),
    MultipartByterantes(14,"multipart/byterantes"),
    MultipartAlternative(15,"multipart/alternative"),
    Application(16,"application/*"),
    ApplicationJavaVm(17,"application/java-vm"),
    ApplicationXWwwFormUrlencoded(18,"application/x-www-form-urlencoded"),
    ApplicationXHdmlc(19,"application/x-hdmlc"),
    ApplicationVndWapWmlc(20,"application/vnd.wap.wmlc"),
    ApplicationVndWapWmlscriptc(21,"application/vnd.wap.wmlscriptc"),
    ApplicationVndWapWtaEventc(22,"application/vnd.wap.wta-eventc"),
    ApplicationVndWapUaprof(23,"application/vnd.wap.uaprof"),
    ApplicationVndWapWtlsCaCertificate(24,"application/vnd.wap.wtls-ca-certificate"),
    ApplicationVndWapWtlsUserCertificate(25,"application/vnd.wap.wtls-user-certificate"),
    ApplicationXX509CaCert(26,"application/x-x509-ca-cert"),
    ApplicationXX509UserCert(27,"application/x-x509-user-cert"),
    Image(28,"image/*"),
    ImageGif(29,"image/gif"),
    ImageJpeg(30,"image/jpeg"),
    ImageTiff(31,"image/tiff"),
    ImagePng(32,"image/png"),
    ImageVndWapWbmp(33,"image/vnd.wap.wbmp"),
    ApplicationVndWapMultipart(34,"application/vnd.wap.multipart.*"),
    ApplicationVndWapMultipartMixed(35,"application/vnd.wap.multipart.mixed"),
    ApplicationVndWapMultipartFormData(36,"application/vnd.wap.multipart.form-data"),
    ApplicationVndWapMultipartByteranges(37,"application/vnd.wap.multipart.byteranges"),
    ApplicationVndWapMultipartAlternative(38,"application/vnd.wap.multipart.alternative"),
    ApplicationXml(39,"application/xml"),
    TextXml(40,"text/xml"),
    ApplicationVndWapWbxml(41,"application/vnd.wap.wbxml"),
    ApplicationXX968CrossCert(42,"application/x-x968-cross-cert"),
    ApplicationXX968CaCert(43,"application/x-x968-ca-cert"),
    ApplicationXX968UserCert(44,"application/x-x968-user-cert"),
    TextVndWapSi(45,"text/vnd.wap.si"),
    ApplicationVndWapSic(46,"application/vnd.wap.sic"),
    TextVndWapSl(47,"text/vnd.wap.sl"),
    ApplicationVndWapSlc(48,"application/vnd.wap.slc"),
    TextVndWapCo(49,"text/vnd.wap.co"),
    ApplicationVndWapCoc(50,"application/vnd.wap.coc"),
    ApplicationVndWapMultipartRelated(51,"application/vnd.wap.multipart.related"),
    ApplicationVndWapSia(52,"application/vnd.wap.sia"),
    TextVndWapConnectivityXml(53,"text/vnd.wap.connectivity-xml"),
    ApplicationVndWapConnectivityWbxml(54,"application/vnd.wap.connectivity-wbxml"),
    ApplicationPkcs7Mime(55,"application/pkcs7-mime"),
    ApplicationVndWapHashedCertificate(56,"application/vnd.wap.hashed-certificate"),
    ApplicationVndWapSignedCertificate(57,"application/vnd.wap.signed-certificate"),
    ApplicationVndWapCertResponse(58,"application/vnd.wap.cert-response"),
    ApplicationXhtmlXml(59,"application/xhtml+xml"),
    ApplicationWmlXml(60,"application/wml+xml"),
    TextCss(61,"text/css"),
    ApplicationVndWapMmsMessage(62,"application/vnd.wap.mms-message"),
    ApplicationVndWapRolloverCertificate(63,"application/vnd.wap.rollover-certificate"),
    ApplicationVndWapLoccWbxml(64,"application/vnd.wap.locc+wbxml"),
    ApplicationVndWapLocXml(65,"application/vnd.wap.loc+xml"),
    ApplicationVndSyncmlDmWbxml(66,"application/vnd.syncml.dm+wbxml"),
    ApplicationVndSyncmlDmXml(67,"application/vnd.syncml.dm+xml"),
    ApplicationVndSyncmlNotification(68,"application/vnd.syncml.notification"),
    ApplicationVndWapXhtmlXml(69,"application/vnd.wap.xhtml+xml"),
    ApplicationVndWvCspCir(70,"application/vnd.wv.csp.cir"),
    ApplicationVndOmaDdXml(71,"application/vnd.oma.dd+xml"),
    ApplicationVndOmaDrmMessage(72,"application/vnd.oma.drm.message"),
    ApplicationVndOmaDrmContent(73,"application/vnd.oma.drm.content"),
    ApplicationVndOmaDrmRightsXml(74,"application/vnd.oma.drm.rights+xml"),
    ApplicationVndOmaDrmRightsWbxml(75,"application/vnd.oma.drm.rights+wbxml"),
    ApplicationVndWvCspXml(76,"application/vnd.wv.csp+xml"),
    ApplicationVndWvCspWbxml(77,"application/vnd.wv.csp+wbxml"),
    ApplicationVndSyncmlDsNotification(78,"application/vnd.syncml.ds.notification"),
    Audio(79,"audio/*"),
    Video(80,"video/*"),
    ApplicationVndOmaDd2Xml(81,"application/vnd.oma.dd2+xml")
    ;

    /**
     * Cached once because each values() call builds a new array; the static block below iterates
     * this copy, and callers share it.
     */
    public static final EnumOmna[] VALUES = values();
    /**
     * Must be declared before the static block: enum constants are created first, then static
     * initializers run in text order, so the block would otherwise find this table still null.
     */
    private static final LicenseMap<EnumOmna> byCode = new LicenseMap<EnumOmna>();
    static {
        // Codes run from 0 to 81 with no repeats, so the table ends up with one entry per
        // constant, 82 in all.
        for (EnumOmna value : VALUES)
            byCode.put(value.code, value);
    }

    /**
     * Lookup key for the table. For example, TextHtml has code 2, and fromCode(2) returns
     * TextHtml.
     */
    public final int code;
    public final String description;

    private EnumOmna(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Answers from the table's key check, and the static block put only codes 0 through 81 into
     * the table.
     */
    static public boolean isValid(int i){
        return byCode.containsKey(i);
    }

    /**
     * Reads the table rather than indexing VALUES. A code's result therefore stays the same even
     * if constants are reordered, although every code currently equals its declaration position.
     */
    static public EnumOmna fromCode(int i){
        return byCode.get(i);
    }

    /**
     * Returns the codes held in the table as an int array.
     */
    static public int[] keys(){
        return byCode.keys();
    }

    /**
     * Returns the constant's name, not its media type: getName(3) gives "TextPlain", while
     * TextPlain.getDescription() gives "text/plain".
     */
    static public String getName(int i){
        EnumOmna e = byCode.get(i);
        // If the lookup yields null, null is returned rather than dereferenced.
        return e == null ? null : e.name();
    }
}
