// Stand-in for WebSphere's optimized local adapter (OLA) and the CICS or IMS program
// behind it, which can't be had here. TomEE binds it as eis/ola (WEB-INF/resources.xml).
// Its interaction plays the target program: it answers with the request message,
// echoed byte for byte as the output record.
package stubs.ola;

import com.ibm.websphere.ola.IndexedRecordImpl;

import javax.naming.Reference;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionMetaData;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.Record;
import javax.resource.cci.RecordFactory;
import javax.resource.cci.ResourceAdapterMetaData;
import javax.resource.cci.ResourceWarning;
import javax.resource.cci.ResultSetInfo;

/**
 * Every getConnection call returns a new connection that opens nothing, and the interaction's
 * two-argument execute is its only data path; in this stub the ConnectionSpec is ignored, unlike
 * the real adapter, which connects by the register name and settings that the spec carries.
 */
public class OlaConnectionFactory implements ConnectionFactory {

	private static final long serialVersionUID = 1L;

	private Reference reference;

	public Connection getConnection() throws ResourceException {
		return new OlaConnection();
	}

	public Connection getConnection(ConnectionSpec spec) throws ResourceException {
		return new OlaConnection();
	}

	public RecordFactory getRecordFactory() throws ResourceException {
		throw new NotSupportedException("getRecordFactory");
	}

	public ResourceAdapterMetaData getMetaData() throws ResourceException {
		throw new NotSupportedException("getMetaData");
	}

	public void setReference(Reference reference) {
		this.reference = reference;
	}

	public Reference getReference() {
		return reference;
	}

	static class OlaConnection implements Connection {

		public Interaction createInteraction() throws ResourceException {
			return new OlaInteraction(this);
		}

		public LocalTransaction getLocalTransaction() throws ResourceException {
			throw new NotSupportedException("getLocalTransaction");
		}

		public ConnectionMetaData getMetaData() throws ResourceException {
			throw new NotSupportedException("getMetaData");
		}

		public ResultSetInfo getResultSetInfo() throws ResourceException {
			throw new NotSupportedException("getResultSetInfo");
		}

		public void close() throws ResourceException {
		}
	}

	static class OlaInteraction implements Interaction {

		private Connection connection;

		OlaInteraction(Connection connection) {
			this.connection = connection;
		}

		// The target program: the request message comes back as the response.
		public Record execute(InteractionSpec spec, Record input) throws ResourceException {
			byte[] request = (byte[]) ((IndexedRecord) input).get(0);
			IndexedRecordImpl output = new IndexedRecordImpl();
			output.add(request.clone());
			return output;
		}

		public boolean execute(InteractionSpec spec, Record input, Record output) throws ResourceException {
			throw new NotSupportedException("execute(InteractionSpec, Record, Record)");
		}

		public Connection getConnection() {
			return connection;
		}

		public ResourceWarning getWarnings() throws ResourceException {
			return null;
		}

		public void clearWarnings() throws ResourceException {
		}

		public void close() throws ResourceException {
		}
	}
}
