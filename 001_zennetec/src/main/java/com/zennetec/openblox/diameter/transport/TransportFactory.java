/*
 * Looks up the Realm for a transport id and application id in a RealmTable.
 */
package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.transport.Realm;

public class TransportFactory {
	public static Realm createTransport(RealmTable realmTable, String transportId, long appId) {
		return realmTable.getRealm(transportId, appId);
	}
}
