package com.ibm.ola;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

// Remote interface of the Was2Cics session bean, which drives a CICS program through OLA
public interface Was2Cics extends EJBObject {

	/**
	 * Returns element 0 of the program's answer record; any failure arrives as a RemoteException.
	 */
	public byte[] driveIntoCics2(byte[] input, String registerName, String serviceName,
		String linkTransId, String reqContId, int reqContType, String rspContId,
		int rspContType, int useContainer) throws RemoteException;
}
