// Stand-in for WebSphere's OLA class of this name, which can't be had here:
// an indexed record whose elements are the message bytes.
package com.ibm.websphere.ola;

import java.util.ArrayList;

import javax.resource.cci.IndexedRecord;

public class IndexedRecordImpl extends ArrayList implements IndexedRecord {

	private static final long serialVersionUID = 1L;

	private String recordName;
	private String recordShortDescription;

	public String getRecordName() {
		return recordName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public String getRecordShortDescription() {
		return recordShortDescription;
	}

	public void setRecordShortDescription(String recordShortDescription) {
		this.recordShortDescription = recordShortDescription;
	}
}
