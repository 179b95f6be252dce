// Stand-in for WebSphere's OLA class of this name, which can't be had here: it only
// keeps the connection settings that the servlet and the session bean set.
package com.ibm.websphere.ola;

import javax.resource.cci.ConnectionSpec;

public class ConnectionSpecImpl implements ConnectionSpec {

	private String registerName;
	private int connectionWaitTimeout;
	private String otmaServerName;
	private String otmaGroupID;
	private String otmaSyncLevel;
	private boolean useOTMA;

	public void setRegisterName(String registerName) {
		this.registerName = registerName;
	}

	public void setConnectionWaitTimeout(int connectionWaitTimeout) {
		this.connectionWaitTimeout = connectionWaitTimeout;
	}

	public void setOTMAServerName(String otmaServerName) {
		this.otmaServerName = otmaServerName;
	}

	public void setOTMAGroupID(String otmaGroupID) {
		this.otmaGroupID = otmaGroupID;
	}

	public void setOTMASyncLevel(String otmaSyncLevel) {
		this.otmaSyncLevel = otmaSyncLevel;
	}

	public void setUseOTMA(boolean useOTMA) {
		this.useOTMA = useOTMA;
	}
}
