package com.ibm.ola;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

// Home interface of the Was2Cics session bean
public interface Was2CicsHome extends EJBHome {

	/**
	 * The servlet calls this once per POST to get a bean stub.
	 */
	public Was2Cics create() throws CreateException, RemoteException;
}
