/*
 * Runs one request/response exchange with a backend program through a resource adapter found by
 * JNDI, on behalf of the remote Was2Cics interface. The single business method builds connection
 * and interaction specs from its arguments, sends the input bytes as the only element of an
 * indexed record, and returns the first element of the answer record. Connection and interaction
 * are opened and closed within each call, so the bean keeps no state and its lifecycle callbacks
 * are empty.
 */
package com.ibm.ola;

import com.ibm.websphere.ola.ConnectionSpecImpl;
import com.ibm.websphere.ola.IndexedRecordImpl;
import com.ibm.websphere.ola.InteractionSpecImpl;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Interaction;

// This session bean drives a CICS program through the optimized local adapters (OLA)
// and returns the answer of the program
public class Was2CicsBean implements SessionBean {

	private static final long serialVersionUID = 1L;

	public byte[] driveIntoCics2(byte[] input, String registerName, String serviceName,
		String linkTransId, String reqContId, int reqContType, String rspContId,
		int rspContType, int useContainer) throws RemoteException {

		// Both start as null and are reset to null once closed, so the finally block closes only
		// what a failure left open.
		Connection connection = null;
		Interaction interaction = null;
		try {
			InitialContext ctx = new InitialContext();
			ConnectionFactory cf = (ConnectionFactory) ctx.lookup("java:comp/env/eis/ola");

			ConnectionSpecImpl csi = new ConnectionSpecImpl();
			csi.setRegisterName(registerName);
			connection = cf.getConnection(csi);

			InteractionSpecImpl isi = new InteractionSpecImpl();
			isi.setServiceName(serviceName);
			isi.setLinkTaskTranID(linkTransId);
			// Container IDs and types are set only when useContainer is nonzero; otherwise those
			// four arguments are ignored.
			if (useContainer != 0) {
				isi.setLinkTaskReqContID(reqContId);
				isi.setLinkTaskReqContType(reqContType);
				isi.setLinkTaskRspContID(rspContId);
				isi.setLinkTaskRspContType(rspContType);
			}
			interaction = connection.createInteraction();

			IndexedRecordImpl iri = new IndexedRecordImpl();
			iri.add(input);
			IndexedRecord outputRecord = (IndexedRecord) interaction.execute(isi, iri);

			// Close interaction and connection
			interaction.close();
			interaction = null;
			connection.close();
			connection = null;

			// The record is read after both closes; an empty record or a non-byte[] first element
			// throws here, and the catch below turns that into a RemoteException.
			return (byte[]) outputRecord.get(0);
		}
		catch (Exception e) {
			// Every failure, including the lookup, a cast or a missing element, reaches the caller
			// as a RemoteException with the cause attached.
			throw new RemoteException("Caught exception driving CICS", e);
		}
		finally {
			// Close what a failure left open
			try {
				// Close errors are swallowed so they cannot replace the exception already on its
				// way out.
				if (interaction != null) interaction.close();
			}
			catch (ResourceException e) {
			}
			try {
				if (connection != null) connection.close();
			}
			catch (ResourceException e) {
			}
		}
	}

	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public void setSessionContext(SessionContext sessionContext) {
	}
}
