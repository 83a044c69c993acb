/*
 * Defines the catalogue of configuration settings: every constant carries its default as text
 * (null when it has none) and a ParameterFormat that says how that text is read. EnumFormat
 * entries may also name the enum class their text must match. Table entries list earlier constants
 * as the columns of a row, so RoutingTable nests the RealmPeers table among its columns. Which of
 * the three constructors Java picks for an entry decides whether the class or the column list is
 * set, and the other stays null. Callers read this metadata through the getters and can map an
 * ordinal back with valueOf(int), so declaration order matters.
 */
package com.zennetec.openblox.core.enums;

import com.zennetec.openblox.core.fsm.stack.StackState;

/**
 * A constant used in another constant's argument list must be declared above it, because Java
 * rejects forward references to enum constants in those arguments; every table below follows that
 * order.
 */
public enum Parameter {
    /**
     * Ordinal 0, so valueOf(0) returns this entry; adding a constant anywhere shifts the ordinal
     * of every entry after it.
     */
    Version("3.2.2", ParameterFormat.String),
    /**
     * StackState.class resolves to the imported state type, not to this constant, because a class
     * literal takes a type name; the text default IDLE is paired with that enum class.
     */
    StackState("IDLE", ParameterFormat.EnumFormat, StackState.class),
    StoppingTimeout("5", ParameterFormat.Integer),
    StoppingTimeUnit("SECONDS", ParameterFormat.String),
    URI(null, ParameterFormat.String),
    Realm(null, ParameterFormat.String),
    /**
     * The default is the string form of Standard.Base.vendorId, computed once when this enum
     * initializes; ApplicationId below is built the same way.
     */
    VendorId(String.valueOf(Standard.Base.vendorId), ParameterFormat.Long),
    ProductName(null, ParameterFormat.String),
    FirmwareRevision("0", ParameterFormat.String),
    /**
     * The fully qualified name selects the StackType enum type for getEnumClass; this entry has no
     * default text.
     */
    StackType(null, ParameterFormat.EnumFormat, com.zennetec.openblox.core.enums.StackType.class),
    MajorVersion("0", ParameterFormat.String),
    MinorVersion("0", ParameterFormat.String),
    TWTimer("30", ParameterFormat.Integer),
    AcceptUnknownPeers(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    NotifyOnAvpEvents(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    ThreadManagerHandlesReadables(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    SelectWaitTime("-1", ParameterFormat.Long),
    BuffersPoolSize("100000", ParameterFormat.Integer),
    /**
     * The default is the text of Integer.MAX_VALUE, 2147483647, which getDefaultIntValue parses
     * back exactly; any larger literal would make parseInt throw.
     */
    OpenedSessionsMaximum(String.valueOf(Integer.MAX_VALUE), ParameterFormat.Integer),
    CheckProtocolErrors(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    CheckOutgoingMessages(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    CharsetName(null, ParameterFormat.String),
    SupportedVendorID("-1", ParameterFormat.Integer),
    InbandSecurityIds(null, ParameterFormat.String),
    SecurityId(InbandSecurityId.NO_INBAND_SECURITY.name(), ParameterFormat.EnumFormat, InbandSecurityId.class),
    ApplicationId(String.valueOf(Standard.Base.applicationId), ParameterFormat.Long),
    ApplicationIdType("Auth", ParameterFormat.String),
    ApprovedDiameterNode(null, ParameterFormat.String),
    BufferedWriteHandler(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    BufferedWriteHandlerSizeLimit("4096", ParameterFormat.Integer),
    BufferedWriteHandlerTimeLimit("1", ParameterFormat.Long),
    DefaultPeerTimeout("20", ParameterFormat.Integer),
    PeerMessageBlockingQueueCapacity("-1", ParameterFormat.Integer),
    PeerPendingRequestsCapacity("30000", ParameterFormat.Integer),
    PeerPerformFailover(Boolean.TRUE.toString(), ParameterFormat.Boolean),
    PeerBlockingSend(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    PeerConnecting(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    PeerConnectTimeout("30", ParameterFormat.Integer),
    OriginStateId(OriginStateIdPolicy.DontSend.name(), ParameterFormat.String),
    DefaultRealmPolicy("ByPrecedence", ParameterFormat.String),
    RealmName(null, ParameterFormat.String),
    RealmApplicationId("-1", ParameterFormat.Long),
    RealmLocalAction(com.zennetec.openblox.core.enums.LocalAction.LOCAL.name(), ParameterFormat.EnumFormat, LocalAction.class),
    RealmPeerIdentity(null, ParameterFormat.String),
    /**
     * A table with one column, RealmPeerIdentity; it is itself a column of RoutingTable, so tables
     * can nest.
     */
    RealmPeers(null, ParameterFormat.Table, RealmPeerIdentity),
    RealmActive(Boolean.TRUE.toString(), ParameterFormat.Boolean),
    /**
     * Row layout is RealmName, RealmApplicationId, RealmLocalAction, RealmPeers, RealmActive, in
     * that order, since the varargs array keeps the order given.
     */
    RoutingTable(null, ParameterFormat.Table, RealmName, RealmApplicationId, RealmLocalAction, RealmPeers, RealmActive),
    RealmTimeout(String.valueOf(-1), ParameterFormat.Integer),
    StandardType("Diameter", ParameterFormat.EnumFormat, StandardType.class),
    ReadBufferSize("1024", ParameterFormat.Integer),
    WriteBufferSize("2048", ParameterFormat.Integer),
    NetworkWriteBufferHighWaterMark("409600000", ParameterFormat.Integer),
    NetworkWriteBufferLowWaterMark("409600000", ParameterFormat.Integer),
    HandlerQueueCapacity("10000", ParameterFormat.Integer),
    HandlerThreadTimeout("5", ParameterFormat.Integer),
    HandlerThreadTimeUnit("SECONDS", ParameterFormat.String),
    HandlerPoolCoreSize("10", ParameterFormat.Integer),
    HandlerPoolKeepAliveTime("1000", ParameterFormat.Integer),
    TimeoutExpiredRunner(Runner.NewThread.name(), ParameterFormat.EnumFormat, Runner.class),
    TimeoutHandlerPoolSize("1", ParameterFormat.Integer),
    /**
     * Reads HandlerQueueCapacity's private default field directly, giving "10000"; this works only
     * because that constant is declared and constructed earlier, and any change to its literal
     * carries over here.
     */
    TimeoutHandlerQueueSize(HandlerQueueCapacity.defaultValue, ParameterFormat.Integer),
    IOHandlersAmount("10", ParameterFormat.Integer),
    OverloadExceptionLevel("WARNING", ParameterFormat.String),
    FileExternalStorageDirectory(null, ParameterFormat.String),
    ExternalStorageReturnNullOnRemove(Boolean.TRUE.toString(), ParameterFormat.Boolean),
    TLSEnabledCipherSuites(null, ParameterFormat.String),
    TLSEnabledCipherSuite(null, ParameterFormat.String),
    TLSEnabledProtocols(null, ParameterFormat.String),
    TLSEnabledProtocol(null, ParameterFormat.String),
    TLSNeedClientAuth(Boolean.FALSE.toString(), ParameterFormat.String),
    TLSWantClientAuth(Boolean.FALSE.toString(), ParameterFormat.String),
    TLSKeyStoreFile(null, ParameterFormat.String),
    TLSTrustStoreFile(null, ParameterFormat.String),
    TLSKeyStorePassword(null, ParameterFormat.String),
    TLSTrustStorePassword(null, ParameterFormat.String),
    TLSUnwrapWaitTime("5000000", ParameterFormat.Long),
    CMS(null, ParameterFormat.String),
    StatisticsOn(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    StatisticsCounting(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    StatisticsInterval("10", ParameterFormat.Integer),
    /**
     * Declared with the two-argument constructor, so getEnumClass returns null for it even though
     * its format is EnumFormat; ApplicationSchedulerMode is declared the same way.
     */
    StatisticsIntervalUnit("SECONDS", ParameterFormat.EnumFormat),
    StatisticsPrintTotalBlock(Boolean.TRUE.toString(), ParameterFormat.Boolean),
    StatisticsPrintZeroValues(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    StatisticSort(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    StatisticReset(null, ParameterFormat.String),
    RootLoggerLevel(null, ParameterFormat.String),
    UseSyslogHandler(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    LogFileDestination(null, ParameterFormat.String),
    LoggingMonitorEventLimit("15", ParameterFormat.Integer),
    LoggingLimitInterval("1000", ParameterFormat.Integer),
    LoggingLimitRecoveryInterval("10000", ParameterFormat.Integer),
    LoggingMonitorPoolMaximumCapacity("5", ParameterFormat.Integer),
    LoggingMonitorQueueCapacity("100000", ParameterFormat.Integer),
    LoggingMonitorVisitingRate("1000", ParameterFormat.Integer),
    PLicenseKey(null, ParameterFormat.String),
    LicenseKey(null, ParameterFormat.String),
    /**
     * A table of LicenseKey rows; PLicenseKey and LicenseFile are separate scalar settings, not
     * columns.
     */
    LicenseKeys(null, ParameterFormat.Table, LicenseKey),
    LicenseFile(null, ParameterFormat.String),
    FilterOpenbloxLogs(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    StatisticLogFile(null, ParameterFormat.String),
    StatisticsUseParentHandlers(Boolean.TRUE.toString(), ParameterFormat.Boolean),
    LogFileDateAdd(Boolean.TRUE.toString(), ParameterFormat.Boolean),
    LogFileDateFormat("-yyyyMMddHHmm", ParameterFormat.String),
    IsBlockingMode(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    J2EENumberOfEndpoints("10", ParameterFormat.Integer),
    J2EEBeanLookupNameClient("OpenbloxBeanClient", ParameterFormat.String),
    J2EEBeanLookupNameConnector("OpenbloxBeanConnector", ParameterFormat.String),
    J2EEJavaNamingFactoryState("com.sun.corba.ee.impl.presentation.rmi.JNDIStateFactoryImpl", ParameterFormat.String),
    J2EEJavaNamingFactoryUrlPkgs("com.sun.enterprise.naming", ParameterFormat.String),
    J2EEJavaNamingFactoryInitial("com.sun.enterprise.naming.SerialInitContextFactory", ParameterFormat.String),
    J2EECorbaOrbHost("localhost", ParameterFormat.String),
    J2EECorbaOrbPort("3700", ParameterFormat.Integer),
    J2EESessionListenerFactoryClassName("", ParameterFormat.String),
    J2EEPeerTableListenerClassName(null, ParameterFormat.String),
    J2EEPreviewStackClassName(null, ParameterFormat.String),
    J2EEIncomingRequestsQueueJndiName("openbloxRequestsQueue", ParameterFormat.String),
    J2EEIncomingRequestsQueueConnectionFactoryJndiName("openbloxQueueConnectionFactory", ParameterFormat.String),
    J2EEIsClusterMode(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    J2EEEntityManagerJndiName("java:comp/env/persistence/openbloxEntityManager", ParameterFormat.String),
    J2EEShutdownGracefully(Boolean.TRUE.toString(), ParameterFormat.Boolean),
    J2EEClusterOriginHost(null, ParameterFormat.String),
    J2EEClusterOriginRealm(null, ParameterFormat.String),
    PeerSelectorClassName(null, ParameterFormat.String),
    CapabilitiesListenerClassName(null, ParameterFormat.String),
    DisconnectListenerClassName(null, ParameterFormat.String),
    WatchDogListenerClassName(null, ParameterFormat.String),
    FailoverListenerClassName(null, ParameterFormat.String),
    PeerStateListenerClassName(null, ParameterFormat.String),
    /**
     * Table format but no columns passed, so the fixed-arity constructor runs and
     * getTableParameters returns null rather than an empty array.
     */
    J2EEClientOrServerModes(null, ParameterFormat.Table),
    J2EEStandardName(null, ParameterFormat.String),
    J2EELoadBalancePolicy("ic-based", ParameterFormat.String),
    /**
     * Columns are passed as an explicit array instead of a varargs list; the constructor stores it
     * the same way. J2EEClientOrServerModes is one column and is itself a Table without columns.
     */
    J2EE(null, ParameterFormat.Table,
            new Parameter[]{J2EEBeanLookupNameClient, J2EEBeanLookupNameConnector,
                    J2EECorbaOrbHost, J2EECorbaOrbPort,
                    J2EEIncomingRequestsQueueConnectionFactoryJndiName,
                    J2EEIncomingRequestsQueueJndiName,
                    J2EEJavaNamingFactoryInitial, J2EEJavaNamingFactoryState,
                    J2EEJavaNamingFactoryUrlPkgs, J2EENumberOfEndpoints,
                    J2EESessionListenerFactoryClassName, J2EEIsClusterMode,
                    J2EEEntityManagerJndiName, J2EEClientOrServerModes,
                    J2EEStandardName, J2EELoadBalancePolicy}),
    SnmpMibFilePath(null, ParameterFormat.String),
    SnmpCommunityName("public", ParameterFormat.String),
    SnmpTrapTargetAddress("127.0.0.1/162", ParameterFormat.String),
    SnmpTrapBindSourceAddress(null, ParameterFormat.String),
    /**
     * Only SnmpMibFilePath and SnmpTrapTargetAddress are columns; SnmpCommunityName and
     * SnmpTrapBindSourceAddress are read as single settings.
     */
    Snmp(null, ParameterFormat.Table, SnmpMibFilePath, SnmpTrapTargetAddress
    ),
    SctpSelectSleepTime("-1", ParameterFormat.Long),
    SctpBindAddresses("127.0.0.1", ParameterFormat.String),
    HostIPAddresses(null, ParameterFormat.String),
    SctpNumberOfOutStreams("0", ParameterFormat.Integer),
    SctpNumberOfInboundStreams("0", ParameterFormat.Integer),
    SctpNumberOfAttempts("0", ParameterFormat.Integer),
    SctpMaxInitTimeout("0", ParameterFormat.Integer),
    /**
     * Six columns, in the order listed; HostIPAddresses is not among them but is a PeerTable
     * column.
     */
    Sctp(null, ParameterFormat.Table, SctpBindAddresses, SctpMaxInitTimeout,
            SctpNumberOfAttempts, SctpNumberOfInboundStreams,
            SctpNumberOfOutStreams, SctpSelectSleepTime),
    EnableOverloadNotifications(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    EnablePeerStateNotifications(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    EnableStackStateNotifications(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    EnableMemoryUsageNotifications(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    EnableThreadExhaustionNotifications(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    NotificationsOverloadLowThresholdFactor(null, ParameterFormat.Double),
    NotificationsOverloadHighThresholdFactor(null, ParameterFormat.Double),
    /**
     * Seven columns; the two Double threshold factors have null defaults, so there is no default
     * number to parse for them.
     */
    Notifications(null, ParameterFormat.Table, EnableMemoryUsageNotifications,
            EnableOverloadNotifications, EnablePeerStateNotifications,
            EnableStackStateNotifications, EnableThreadExhaustionNotifications,
            NotificationsOverloadLowThresholdFactor, NotificationsOverloadHighThresholdFactor
    ),
    /**
     * Statistics row columns; the same statement also declares MemoryUsageDetectionEnabled, a
     * plain Boolean setting.
     */
    Statistics(null, ParameterFormat.Table, StatisticsOn, StatisticsCounting,
            StatisticsInterval, StatisticsPrintTotalBlock, StatisticSort,
            StatisticReset), MemoryUsageDetectionEnabled(Boolean.FALSE.toString(),
    ParameterFormat.Boolean),
    /**
     * VendorId, ApplicationId and ApplicationIdType are columns here, in RejectedDiameterNodes and
     * in SupportedApplicationIds; a constant can be a column of any number of tables, which all
     * refer to the same constant objects.
     */
    ApprovedDiameterNodes(null, ParameterFormat.Table, VendorId, ApplicationId,
            ApplicationIdType), RejectedDiameterNodes(null, ParameterFormat.Table, VendorId,
    ApplicationId, ApplicationIdType),
    SupportedVendorIDs(null, ParameterFormat.Table, SupportedVendorID),
    /**
     * Peer rows are URI, Realm, PeerConnecting and HostIPAddresses; SupportedApplicationIds is
     * declared in the same statement.
     */
    PeerTable(null, ParameterFormat.Table, URI, Realm, PeerConnecting,
            HostIPAddresses), SupportedApplicationIds(null, ParameterFormat.Table,
    VendorId, ApplicationId, ApplicationIdType),
    ApplicationDisplayInterval("100", ParameterFormat.Integer),
    ApplicationExecutorArrayBlockingQueueCapacity("10000", ParameterFormat.Integer),
    ApplicationExecutorCorePoolSize("-1", ParameterFormat.Integer),
    ApplicationExecutorKeepAliveTime("1000", ParameterFormat.Long),
    ApplicationExecutorMaximumPoolSize("1000", ParameterFormat.Integer),
    ApplicationListenerSleepTime("-1", ParameterFormat.Integer),
    ApplicationMemoryUsageThreshold("0.6", ParameterFormat.Double),
    ApplicationMonitorLogs(Boolean.FALSE.toString(), ParameterFormat.Boolean),
    ApplicationOverloadHighThreshold("0.7", ParameterFormat.Double),
    ApplicationOverloadLowThreshold("0.3", ParameterFormat.Double),
    ApplicationPauseSleepTime("1000", ParameterFormat.Integer),
    ApplicationPrintThreads(null, ParameterFormat.String),
    ApplicationReuseSession(Boolean.TRUE.toString(), ParameterFormat.Boolean),
    ApplicationSchedulerMode("TaskScheduling", ParameterFormat.EnumFormat),
    ApplicationSchedulerTimeUnit("Second", ParameterFormat.String),
    ApplicationSchedulingSleepTime("0", ParameterFormat.Long),
    ApplicationSendTimeoutTimeunit("SECONDS", ParameterFormat.String),
    ApplicationSendTimeout("10", ParameterFormat.Long),
    ApplicationSessionReleaseTime("0", ParameterFormat.Long),
    ApplicationSessionThreadSleepInterval("0", ParameterFormat.Long),
    ApplicationSessionThreadSleepTime("0", ParameterFormat.Long),
    ApplicationStop("", ParameterFormat.String),
    ApplicationStringValue(null, ParameterFormat.String),
    ApplicationTaskAmount("1", ParameterFormat.Integer),
    ApplicationTaskCancelAmount("-1", ParameterFormat.Integer),
    LogMessageFile(null, ParameterFormat.String),
    /**
     * Columns are the two network write buffer marks, both defaulting to 409600000, which fits in
     * an int for getDefaultIntValue.
     */
    DynamicPeer(null, ParameterFormat.Table, NetworkWriteBufferHighWaterMark, NetworkWriteBufferLowWaterMark),
    /**
     * Last constant, so its ordinal is VALUES.length - 1; the semicolon ends the constant list.
     */
    PeerMaximumRate("100000", ParameterFormat.Integer);

    /**
     * Default in text form; null means none, and numeric defaults must be parsed according to
     * parameterFormat, as getDefaultIntValue does.
     */
    private final String defaultValue;
    /**
     * Set only by the constructor that takes a Class; every other entry gets null here, EnumFormat
     * or not.
     */
    private final Class enumClass;
    private final ParameterFormat parameterFormat;
    /**
     * Column constants of a Table entry; only the varargs constructor sets a non-null array.
     */
    private final Parameter[] tableParameters;

    /**
     * Chosen only when at least one column is passed, because for a plain two-argument call Java
     * prefers the fixed-arity constructor below.
     */
    private Parameter(String defaultValue, ParameterFormat parameterFormat, Parameter... tableParameters) {
        this.defaultValue = defaultValue;
        this.parameterFormat = parameterFormat;
        this.enumClass = null;
        if (parameterFormat != ParameterFormat.Table) {
        }
        this.tableParameters = tableParameters;
    }

    /**
     * Picked for every (default, format) pair, including Table entries without columns, so their
     * tableParameters is null.
     */
    private Parameter(String defaultValue, ParameterFormat parameterFormat) {
        this.defaultValue = defaultValue;
        this.parameterFormat = parameterFormat;
        this.enumClass = null;
        if (parameterFormat == ParameterFormat.Table) {
        }
        this.tableParameters = null;
    }

    /**
     * Picked for entries that pass an enum class; tableParameters stays null, so these entries
     * never act as tables.
     */
    private Parameter(String defaultValue, ParameterFormat parameterFormat, Class clazz) {
        this.defaultValue = defaultValue;
        this.parameterFormat = parameterFormat;
        if (parameterFormat != ParameterFormat.EnumFormat) {
        }
        this.tableParameters = null;
        this.enumClass = clazz;
    }

    public ParameterFormat getParameterFormat() {
        return parameterFormat;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Null unless the entry was built with a class, so check before calling reflection methods on
     * the result.
     */
    public Class getEnumClass() {
        return enumClass;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes an element changes it
     * for every caller; null for non-table entries and column-less tables.
     */
    public Parameter[] getTableParameters() {
        return tableParameters;
    }

    /**
     * Parses the text default, so "30" for TWTimer gives 30 and "-1" gives -1; a null default such
     * as URI's, or "false", makes Integer.parseInt throw NumberFormatException.
     */
    public int getDefaultIntValue() {
        return Integer.parseInt(defaultValue);
    }

    /**
     * values() builds a new array on every call; this field holds one array built once during
     * class initialization, after all constants exist.
     */
    public final static Parameter[] VALUES = values();

    /**
     * Maps an ordinal back to its constant, so valueOf(2) returns StoppingTimeout; an index below
     * 0 or at least VALUES.length throws ArrayIndexOutOfBoundsException. Each call builds a fresh
     * array through values().
     */
    public static Parameter valueOf(int index) {
        return values()[index];
    }
}
