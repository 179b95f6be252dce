/*
 * Handles an HTTP POST by running a backend program one of two ways and writing the result into an
 * HTML page. Form parameters are read first, and the mere presence of some of them picks the path
 * and its settings. The Was2Cics bean is looked up and created on both paths, so a failure there
 * ends the request even when OTMA is chosen. Without Use_OLAOTMA, the bean's driveIntoCics2 gets
 * the raw input bytes and routing values. With it, a fixed 26-byte header goes as one
 * IndexedRecord through a CCI connection set up for OTMA. Whichever byte array comes back is
 * printed.
 */
package com.ibm.ola;

import com.ibm.websphere.ola.ConnectionSpecImpl;
import com.ibm.websphere.ola.IndexedRecordImpl;
import com.ibm.websphere.ola.InteractionSpecImpl;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.Interaction;
import javax.rmi.PortableRemoteObject;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

// This servlet uses the underlying session bean to drive a CICS program. This method
// completes with an answer set of the underlying CICS program
public class InvokeWas2CICSServlet extends HttpServlet implements Servlet {

	/**
	 * Serialization id that HttpServlet inherits from Serializable.
	 */
	private static final long serialVersionUID = 569050186757959322L;

	// GET requests are not handled
	protected void doGet(HttpServletRequest request, 
		HttpServletResponse response) throws ServletException, IOException {
	}

	/**
	 * Each step that fails writes its error into the page and either returns at once or falls
	 * through to the output section with outputBytes still null.
	 */
	protected void doPost(HttpServletRequest request,
	    HttpServletResponse response) throws ServletException, IOException {
		
		Was2CicsHome beanHome;
		Was2Cics beanRemote;
		Context ctx = null; 
		Object o = null;
			
		// Get parameters

		String inputString = request.getParameter("input_bytes");
		String regnameString = request.getParameter("reg_name");
		String servnameString = request.getParameter("service_name");
		String reqcontidString = request.getParameter("request_contid");
		String reqconttypeString = request.getParameter("request_conttype_bit");
		int reqconttype = 0;
		String rspcontidString = request.getParameter("response_contid");
		String rspconttypeString = request.getParameter("response_conttype_bit");
		int rspconttype = 0;
		String linktransidString = request.getParameter("link_transid");
		String reqtoebcdicString = request.getParameter("request_toebcdic");
		String rsptoasciiString = request.getParameter("response_toascii");
		String usecontainersString =request.getParameter("request_containers");
		String OLAOTMAString = request.getParameter("Use_OLAOTMA");
		String otmaservernameString = request.getParameter("OTMA_server_name");
		String otmagroupidString = request.getParameter("OTMA_groupid");
		// Reads the same service_name parameter as servnameString, so the transaction name in the
		// OTMA header and the interaction's service name are always the same value.
		String otmatrannameString = request.getParameter("service_name");  
		String dbgFlag = request.getParameter("dbg");  
		
		// 26 = 2-byte total length + 2-byte reserved + 8-byte padded transaction name + 8-byte
		// debug flag + 6-byte size field.
		short BYTEBUF_LEN = 26;               // input header size
		// Both values are exactly 8 characters, so the header keeps its 26-byte length whichever
		// is chosen.
		String printdbg = "*NODEBUG";         // CICS debug flag is switched on/off
		if (dbgFlag !=null)                   // set debug flag if dbg is present in the request
			printdbg = "*DEBUG**";            // 8 characters

		int usecontainer = 0;
		
		// Requested message size, must be one of the pre-defined sizes
		String sizeofmessage = request.getParameter("sizeofmessage");
		// A missing or non-numeric sizeofmessage leaves 0 here, which matches no size in the OTMA
		// branch.
		int sizeofmessage_int = 0;
		try {
			sizeofmessage_int = Integer.parseInt(sizeofmessage);
		}
		catch(NumberFormatException nfe) {
			// none of the pre-defined sizes: OLA over OTMA stops at it below
		}
		String headerString;
		int olaotma_run = 0;
		
		System.out.println("input_bytes: "+inputString);
		System.out.println("reg_name: "+regnameString);
		System.out.println("service_name: "+servnameString);
		System.out.println("request_contid: "+reqcontidString);
		System.out.println("request_conttype_bit: "+reqconttypeString);
		System.out.println("response_contid: "+rspcontidString);
		System.out.println("response_conttype_bit: "+rspconttypeString);
		System.out.println("link_transid: "+linktransidString);
		System.out.println("request_toebcdic: "+reqtoebcdicString);
		System.out.println("response_toascii: "+rsptoasciiString);
		System.out.println("request_containers: "+usecontainersString);
		
		// Only presence counts: any value, even an empty string, sets the flag to 1.
		if (reqconttypeString != null)
			reqconttype = 1;
		if (rspconttypeString != null)
			rspconttype = 1;
		if (usecontainersString != null)
			usecontainer = 1;
		if ( OLAOTMAString != null )
		      olaotma_run = 1;
		

		byte inputBytes[] = null;
		byte input[] = null;
		byte outputBytes[] = null;
		Connection connection = null;   // ola
		Interaction interaction = null; // ola

		PrintWriter out;

		System.out.println("in doPost()");
		response.setContentType("text/html");
		out = response.getWriter();

		request.getInputStream();

		out.println("<HTML>");
		out.println("<HEAD><TITLE>Test Results</TITLE></HEAD>");
		out.println("<BODY>");

		System.out.println("in doPost() 2");
		try {
			// A missing input_bytes makes getBytes throw a NullPointerException. The OTMA path
			// never reads inputBytes, so only the bean path stops here.
			inputBytes = inputString.getBytes();
		}
		catch(Throwable t) {
			out.println("Error converting input parameters to bytes<BR>");
			out.println(t.toString()+"<BR>");
			if (olaotma_run == 0) {   // CICS needs the input message
				out.println("</BODY></HTML>");
				return;
			}
		}

		// Perform a lookup on the bean.  Note that the lookup result is
		// a reference to the bean's home interface (or factory), NOT the
		// bean itself.
		
		
		try {
			// This context serves the EJB lookup. The OTMA branch makes its own context.
			ctx = new InitialContext();
			beanHome = null;
		}
		catch(NamingException nme) {
			out.println("Caught exception getting initial context, "+nme.toString());
			nme.printStackTrace(out);
			out.println("</BODY></HTML>");
			return;
		}

		try {
			System.out.println("invoke WasToCics");
			o = ctx.lookup("java:comp/env/ejb/Was2Cics");
			// narrow turns the looked-up object, which may be a remote stub, into the home
			// interface type.
			beanHome = (Was2CicsHome) PortableRemoteObject.narrow(o, Was2CicsHome.class);
			beanRemote = null;
		}
		catch(NamingException nme) {
			out.println("Caught exception looking up bean, "+nme.toString());
			nme.printStackTrace(out);
			out.println("</BODY></HTML>");
			return;
		}

		// Use the instance of the bean home to create an instance of the
		// bean's remote interface. Once the create method returns,
		// beanRemote will be a stub to the actual bean.
		try {
			// The remote stub is created before the path is chosen, so the OTMA path also needs
			// the bean to deploy and create.
			beanRemote = beanHome.create();
		}
		catch(CreateException cre) {
			out.println("Caught exception creating bean, "+cre.toString());
			cre.printStackTrace(out);
			out.println("</BODY></HTML>");
			return;
		}

		// Either send the request through OLA over OTMA, or drive CICS
		// through the bean's remote interface.

		try {
			
		outputBytes = null;
		// The OTMA branch catches every Throwable itself, so the RemoteException handler below
		// only sees the bean call.
		if ( olaotma_run != 0 )
			{
			  // Run OLA testcases  - OLA via OTMA
			 	  	     
			   try {
		 	          		
					   // Resolves the CCI connection factory for the OLA adapter. The
					   // ConnectionSpecImpl below carries the per-request register name and OTMA
					   // settings.
					   ctx = new InitialContext();
					   ConnectionFactory cf =
						(ConnectionFactory) ctx.lookup("java:comp/env/eis/ola");
											
		 	        	   ConnectionSpecImpl csi = new ConnectionSpecImpl();
		              
		                System.out.println("OLA/OTMA: setRegisterName() ...");
		                csi.setRegisterName(regnameString);
		                
		                System.out.println("OLA/OTMA: setConnectionWaitTimeout()...");

		                csi.setConnectionWaitTimeout(20);
		    	   
		      	        csi.setOTMAServerName(otmaservernameString);

		    	        csi.setOTMAGroupID(otmagroupidString);
		
		                // Sync level and the OTMA switch are fixed here. Only the server name and
		                // group id come from the form.
		                csi.setOTMASyncLevel("1");
		    	        csi.setUseOTMA(true);
		                
		                System.out.println("OLA/OTMA: setOTMAServerName set to: "+otmaservernameString);
		                System.out.println("OLA/OTMA: setOTMAGroupID set to: "+otmagroupidString);                
		                System.out.println("OLA/OTMA: setOTMASyncLevel set to : 1");
		                System.out.println("OLA/OTMA: setUseOTMA to : 1");
                                		
                                		
		    	        IndexedRecordImpl iri = null;
		    	        IndexedRecordImpl outputRecord = null;
		    		    		
		    			// ByteBuffer.allocate zero-fills and uses big-endian order, so both shorts
		    			// are written high byte first.
		    			ByteBuffer bb = ByteBuffer.allocate(BYTEBUF_LEN); 
		    			
		    		
		    			bb.putShort(BYTEBUF_LEN);      // total length
		    			bb.putShort((short)0);			   // reserved
               
                     // Each accepted size adds a 6-character field, left-justified with trailing
                     // spaces, after the name and debug flag. With sizeofmessage=1000 and service
                     // ABC, the text is "ABC     " + "*NODEBUG" + "40    ", 22 characters.
                     if (sizeofmessage_int==100)	{
                        	headerString = padRight(otmatrannameString,8) + printdbg + "4     ";
                        		System.out.println("OLA/OTMA: Message size 100 bytes");
                        	}
                     	else if (sizeofmessage_int==1000)	{
                        	headerString = padRight(otmatrannameString,8) + printdbg + "40    ";
                        		System.out.println("OLA/OTMA: Message size 1000 bytes");
                        	}
                     	else if (sizeofmessage_int==4000)	{
                        	headerString = padRight(otmatrannameString,8) + printdbg + "160   ";
                        		System.out.println("OLA/OTMA: Message size 4000 bytes");
                        	}
                     	else if  (sizeofmessage_int==8000)	{
                        	headerString = padRight(otmatrannameString,8) + printdbg + "320   ";
                        		System.out.println("OLA/OTMA: Message size 8000 bytes");
                        	}             		
                        else if (sizeofmessage_int==32000)	{
                    			headerString = padRight(otmatrannameString,8) + printdbg + "1200  ";
                    				System.out.println("OLA/OTMA: Message size 32000 bytes");
                            } else {
                            		// Returns from doPost at once. The finally block below still
                            		// runs but finds nothing open.
                            		System.out.println("OLA/OTMA: Message size > 32K not supported");
                                	return;
                                }
                         // cp1047 is a single-byte EBCDIC code page, so 22 characters give 22
                         // bytes. A name longer than 8 characters is not cut by padRight and
                         // overflows the 26-byte buffer, and the resulting BufferOverflowException
                         // is caught below.
                         byte[] headerBytes = headerString.getBytes("cp1047");
                         bb.put(headerBytes);
                         
     
                         
        	                	
		    				// rewind moves the position back to 0 and leaves the limit at the
		    				// capacity, 26, so the copy takes the whole header.
		    				bb.rewind();              		 
		   				 input = new byte[bb.limit()];
		       		         bb.get(input);  // copy the whole buffer into input
		    				 
		    				System.out.println("OLA/OTMA: OLA over OTMA Test Run Starting ...");
		    				System.out.println("OLA/OTMA: Invoke target program : "+servnameString);
		    				 
		                 
		                    csi.setConnectionWaitTimeout(20);
		    				// A connection wait timeout of 20 is set again just before the
		    				// connection is taken from the factory.
		    				connection = cf.getConnection(csi);
		    				
		    				InteractionSpecImpl isi = new InteractionSpecImpl();
		    				isi.setServiceName(servnameString);

		    				interaction = connection.createInteraction();

		    				iri = new IndexedRecordImpl();
		    				iri.add(input);		//input

		    				 // The reply record's first element is taken as a byte array. A null
		    				 // reply fails the instanceof test and leaves outputBytes null.
		    				 outputRecord = (IndexedRecordImpl) interaction.execute(isi, iri);

		    				 if (outputRecord instanceof IndexedRecordImpl)
		    			         outputBytes =  (byte []) outputRecord.get(0);
		    			    
		    				 // Close interaction and connection
		    				 interaction.close();
		    				 // Nulling each handle after closing it keeps the finally block from
		    				 // closing it a second time.
		    				 interaction = null;
		    				 connection.close();
		    				 connection = null;
		         
			    		} // try
		            catch (Throwable t) {
		              System.out.println("OLA/OTMA: caught exception: "+t.toString());
		              t.printStackTrace();
		              out.println("Caught exception driving OLA over OTMA, "+t.toString()+"<BR>");
		              t.printStackTrace(out);
		            }   // catch
		            finally {
		              // Close what a failure left open
		              try {
		                // Close errors are swallowed so that one failed close cannot hide the
		                // earlier result or stop the other close.
		                if (interaction != null) interaction.close();
		              }
		              catch (Throwable t) {
		              }
		              try {
		                if (connection != null) connection.close();
		              }
		              catch (Throwable t) {
		              }
		            }
		    		
	         
	    			}  // Run OLA over OTMA
	         
        else  // WLA
        	
		  {outputBytes = beanRemote.driveIntoCics2(inputBytes,
				regnameString, servnameString, linktransidString,
				reqcontidString, reqconttype, rspcontidString, rspconttype, usecontainer);
		}
		}
		catch(java.rmi.RemoteException rme) {
			// The bean failure is reported, and processing still reaches the output section, which
			// then prints "No output received".
			out.println("Caught exception driving bean, "+rme.toString()+"<BR>");
			rme.printStackTrace(out);
		}
	
		if (outputBytes != null) {
			try {
				// Decodes with the platform default charset, whichever path produced the bytes.
				String outputString = new String(outputBytes);
				out.println("Output: "+outputString+"<BR>");
			}
			catch(Throwable t) {
				out.println("Error converting output, "+t.toString()+"<BR>");
			}
		}
		else {
			out.println("No output received<BR>");
		}
		out.println("Test Executed");
		out.println("</BODY></HTML>");
	
		
		}
	

		/**
		 * Moves the buffer position forward by length minus the string's length, counting null as
		 * 0, and writes no bytes. The skipped bytes keep whatever the buffer already held. A
		 * string longer than length leaves the position unchanged.
		 */
		private void padBB(String s,ByteBuffer bb,int length){
			
			int stringlen = 0;
			if (s != null)
				stringlen = s.length();
			int padlen = length - stringlen;
			if (padlen >=0) bb.position(bb.position()+padlen);
			
		}
		
		/**
		 * Left-justifies s in a field of at least n characters padded with trailing spaces:
		 * padRight("ABC", 5) gives "ABC  ". A longer string is returned whole, and a null s gives
		 * "null" padded.
		 */
		public static String padRight(String s, int n) {
		     return String.format("%1$-" + n + "s", s);  
		}

		/**
		 * Right-justifies s with leading spaces to at least n characters: padLeft("ABC", 5) gives
		 * "  ABC".
		 */
		public static String padLeft(String s, int n) {
		    return String.format("%1$" + n + "s", s);  
		}
	    
}
