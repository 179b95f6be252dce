// Stand-in for WebSphere's OLA class of this name, which can't be had here: it only
// keeps the target program and container settings that the servlet and the session bean set.
package com.ibm.websphere.ola;

import javax.resource.cci.InteractionSpec;

public class InteractionSpecImpl implements InteractionSpec {

	private static final long serialVersionUID = 1L;

	private String serviceName;
	private String linkTaskTranID;
	private String linkTaskReqContID;
	private int linkTaskReqContType;
	private String linkTaskRspContID;
	private int linkTaskRspContType;

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setLinkTaskTranID(String linkTaskTranID) {
		this.linkTaskTranID = linkTaskTranID;
	}

	public void setLinkTaskReqContID(String linkTaskReqContID) {
		this.linkTaskReqContID = linkTaskReqContID;
	}

	public void setLinkTaskReqContType(int linkTaskReqContType) {
		this.linkTaskReqContType = linkTaskReqContType;
	}

	public void setLinkTaskRspContID(String linkTaskRspContID) {
		this.linkTaskRspContID = linkTaskRspContID;
	}

	public void setLinkTaskRspContType(int linkTaskRspContType) {
		this.linkTaskRspContType = linkTaskRspContType;
	}
}
