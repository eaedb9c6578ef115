/*
 * Connects to an Oracle database over JDBC and answers metadata questions about Advanced Queuing:
 * which schemas exist, which queues each holds, and what an object queue's payload looks like. The
 * constructor logs in at once, and every later call reads the shared connection field. If login
 * fails, the list queries log the error and return empty lists. getQueueNames builds dictionary
 * SQL and queryQueueNameList runs it, encoding each row as a name|queueType|consumerType string.
 * getQueues splits those strings into CloudQueueObject instances, while the StringBuffer variants
 * write them line by line for invokeCommand, which dispatches string commands and returns results
 * in a map.
 */
package oracle.cloud.adapter.aq.plugin;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.cloud.adapter.aq.metadata.AQQueue;
import oracle.cloud.adapter.aq.metadata.AdtTypeTreeNode;
import oracle.cloud.adapter.aq.metadata.DbObjectNode;
import oracle.cloud.adapter.aq.metadata.SchemaObject;
import oracle.cloud.adapter.aq.model.CloudDataObject;
import oracle.cloud.adapter.aq.model.CloudQueueObject;
import oracle.cloud.adapter.aq.model.CloudSchemaObject;
import oracle.cloud.adapter.aq.util.AQCloudAdapterConstants.ConsumerType;
import oracle.cloud.adapter.aq.util.AQCloudAdapterConstants.QueueType;
import oracle.cloud.adapter.aq.util.AQCloudAdapterUtils;
import oracle.cloud.adapter.aq.util.XMLSchemaUtil;
import oracle.cloud.adapter.aq.wizard.l10n.AQCloudAdapterText;
import oracle.cloud.connectivity.ConnectivityServiceContext;
import oracle.cloud.connectivity.ConnectivityServiceContextHolder;
import oracle.tip.tools.ide.adapters.cloud.api.connection.PingStatus;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;

/**
 * Holds one JDBC connection per instance, opened by login from the constructor and released by
 * logoff.
 */
public  class AQLocalConnector implements IAQConnector {
    
	/**
	 * Stays null when no connection settings were given or when login threw before DriverManager
	 * returned.
	 */
	protected Connection connection;
	protected AQCloudAdapterConnection aQCloudAdapterConnection;
    /**
     * True only after DriverManager handed back a non-null connection; set false by any login
     * failure and by logoff.
     */
    protected boolean connected = false;
    /**
     * Message of the last login exception; it stays null when login never threw, and it is what
     * ping and the dbPing command report.
     */
    private  String loginErr = null;
    private Logger logger = null;
    
	public AQLocalConnector(AQCloudAdapterConnection aQCloudAdapterConnection) {
		this.aQCloudAdapterConnection = aQCloudAdapterConnection;
		ConnectivityServiceContext serviceContext = ConnectivityServiceContextHolder.getContext();
		// The logger must be assigned before login runs, because login's catch block writes to it.
		logger = serviceContext.getLogger();
		login();
	}
	
	public void login()
	{
		// With no settings nothing is attempted, so connection stays null, connected stays false
		// and loginErr stays null.
		if(aQCloudAdapterConnection!=null)
		{
			try
			{
				    // Loading the driver class lets it register with DriverManager before the
				    // connection request; a missing class raises ClassNotFoundException, which is
				    // handled by the catch below.
				    Class.forName(aQCloudAdapterConnection.getDriverClassName());
					connection = DriverManager.getConnection(aQCloudAdapterConnection.getConnectString(),aQCloudAdapterConnection.getUserName(),aQCloudAdapterConnection.getPassword());
					connected = (connection != null);
			}
			catch(Exception ex)
			{
				connected = false;
				// Kept so that ping and invokeCommand can report why the connection is unusable.
				loginErr = ex.getMessage();
				logger.severe("Error while login " + ex.getMessage());
			}
		}
	}
	
    @Override
    public PingStatus ping() {
		String errMsg = null;
        // Either condition marks the ping as failed; errMsg only selects failure, because the
        // returned status carries localized text rather than this message.
        if (connection == null) 
        {           
            errMsg = "Failed to create database connection";
        }
        else if (!connected) 
        {
            errMsg = "Not Connected to database";
        }
        ConnectivityServiceContext serviceContext = 
            ConnectivityServiceContextHolder.getContext();
        Locale locale = 
            serviceContext != null ? serviceContext.getCurrentLocale() : Locale.getDefault();
        if (locale == null) 
        {
            locale = Locale.getDefault();
        }
        
        // A failed status carries the localized message, the code CLOUD-0005 and an exception
        // wrapping loginErr, whose message is null if login never threw.
        return errMsg == null ? new PingStatus(true) : new PingStatus(AQCloudAdapterText.getString(locale,"aq.connection.test.ivalidparam"),"CLOUD-0005",new Exception(loginErr));
    }
	  
	@Override
	public void logoff() throws Exception {
		// The flag is cleared before close so the instance reads as disconnected even if close
		// throws.
		connected = false;
		if(connection != null)
			connection.close();
	}
	
	@Override
	public  List<CloudDataObjectNode> getSchemaObjects() throws Exception                	
    {                                                                                        	
                                                                                          			
		ArrayList<CloudDataObjectNode> objList = null; 
		// getSchemaNames never returns null; on a SQL error it returns what it collected so far,
		// so this produces an empty or partial list rather than null.
		List<String> schemaList =  getSchemaNames(connection);
		if(schemaList != null)
		{
			objList = new ArrayList<CloudDataObjectNode>(schemaList.size());   
			for(int i=0;i<schemaList.size();i++)
			{
				String name = schemaList.get(i);
				// Each username becomes one CloudSchemaObject, kept in the sorted order of the
				// query.
				CloudDataObject obj = new CloudSchemaObject(name);
				objList.add(obj);
			}
		}
		return objList;                                                        
                                                                                            
    }                
	
	public  List<String> getSchemaNames(Connection _connection)                      	
    {                                                                                        	
        ArrayList<String> snames = new ArrayList<String>();	   												                                                                                                   						
        Statement stmt = null;                                                               	
        ResultSet rs = null;                                                                 	
        																					 	
        try                                                                                  	
        {                                                                                    	
            // Every user visible in all_users is treated as a schema, sorted by name.
            String query = "select username from all_users order by username";               	
        	stmt = _connection.createStatement();                                      			
            rs = stmt.executeQuery(query);                                                   	
            while(rs.next())                                                                 	
            {                                                                                	
                String sname = rs.getString("USERNAME");                                     	
                snames.add(sname);                                                           	
            }                                                                                	
            // The result set and statement are closed only on the success path.
            rs.close();                                                                      	
            stmt.close();                                                                    	
    	}                                                                                    	
        catch(SQLException sqlex)                                                   		 	
        {                                                                            		 	
            logger.severe(sqlex.getMessage());	 	
        }                                                                            		 	
        catch(Exception ex)                                                          		 	
        {                                                                            		 	
        	logger.severe(ex.getMessage());	 	
        }                                                                            		 	
        // Returns the names read before any failure; a null connection causes an exception that is
        // logged by the catch above, giving an empty list.
        return snames;                                                                   	 	
    }
    
	@Override
	public List<CloudDataObjectNode> getQueues(CloudSchemaObject schemaObject) throws Exception 
    {               
        // The schema object's type selects the groups to fetch; ALL fetches RAW, then OBJECT, then
        // BES, and concatenates them in that order.
        QueueType type = schemaObject.getQueueType();
        List<CloudDataObjectNode> queuesList = new ArrayList<CloudDataObjectNode>(0);

		if(type.equals(QueueType.ALL) || type.equals(QueueType.RAW))
		{
			List<String> queueNames = getQueueNames(connection, schemaObject.getName(),QueueType.RAW);
			for(String queueName : queueNames)
			{
				// The bar is escaped because split takes a regular expression; an entry for queue
				// Q1 splits into Q1, the queue-type text and the consumer-type text, which the
				// util methods turn back into enums.
				String[] nameLines = queueName.split("\\|");
				if(nameLines.length > 1)
				{
					CloudQueueObject so = new CloudQueueObject(nameLines[0]);
					so.setQueueType(AQCloudAdapterUtils.getQueueType(nameLines[1]));
					so.setConsumerType(AQCloudAdapterUtils.getConsumerType(nameLines[2]));
					queuesList.add(so);
				}
				else
				{
					// An entry without a bar is used whole as the queue name, with no type or
					// consumer set.
					CloudDataObject so = new CloudQueueObject(queueName);
					queuesList.add(so);
				}
			}
		}
		
		if(type.equals(QueueType.ALL) || type.equals(QueueType.OBJECT))
		{
			List<String> queueNames = getQueueNames(connection, schemaObject.getName(),QueueType.OBJECT);
			for(String queueName : queueNames)
			{
				String[] nameLines = queueName.split("\\|");
				if(nameLines.length > 1)
				{
					CloudQueueObject so = new CloudQueueObject(nameLines[0]);
					so.setQueueType(AQCloudAdapterUtils.getQueueType(nameLines[1]));
					so.setConsumerType(AQCloudAdapterUtils.getConsumerType(nameLines[2]));
					queuesList.add(so);
				}
				else
				{
					CloudDataObject so = new CloudQueueObject(queueName);
					queuesList.add(so);
				}
			}
		}		

		if(type.equals(QueueType.ALL) || type.equals(QueueType.BES))
		{
			List<String> queueNames = getQueueNames(connection, schemaObject.getName(),QueueType.BES);
			for(String queueName : queueNames)
			{
				String[] nameLines = queueName.split("\\|");
				if(nameLines.length > 1)
				{
					CloudQueueObject so = new CloudQueueObject(nameLines[0]);
					so.setQueueType(AQCloudAdapterUtils.getQueueType(nameLines[1]));
					so.setConsumerType(AQCloudAdapterUtils.getConsumerType(nameLines[2]));
					queuesList.add(so);
				}
				else
				{
					CloudDataObject so = new CloudQueueObject(queueName);
					queuesList.add(so);
				}
			}
		}		
		
		return queuesList;                                                                          
    }

	public List<String> getQueueNames(Connection _connection,String schema,QueueType type) 
	{              		
		// Both placeholders take the schema name (queue owner and queue-table owner), the join
		// pairs each queue with its table, and NORMAL_QUEUE leaves out exception queues.
		String base_query = new String("select aq.name from all_queues aq, all_queue_tables qt where aq.owner = ? and qt.owner = ? and aq.queue_table = qt.queue_table and aq.queue_type = 'NORMAL_QUEUE' ");            		
		List<String> listFinal = new ArrayList<String>();

		if(type.equals(QueueType.RAW))
		{
			String query = base_query + "and qt.type = 'RAW' ";
			query += "and recipients = 'MULTIPLE'";
			// Multiple-recipient queues are fetched before single-recipient ones, so each half is
			// sorted by name but the combined list is not sorted overall.
			List<String> nameListMultiple = queryQueueNameList(_connection, query, schema, null, null,QueueType.RAW,ConsumerType.Multiple);
			query = base_query + "and qt.type = 'RAW' ";
			query += "and recipients = 'SINGLE'";
			List<String> nameListSingle = queryQueueNameList(_connection, query, schema, null, null,QueueType.RAW,ConsumerType.Single);

			listFinal.addAll(nameListMultiple);
			listFinal.addAll(nameListSingle);
		}
		else if(type.equals(QueueType.OBJECT))
		{
			String base = base_query + "and qt.type = 'OBJECT' ";

			// Object queues whose payload type ends in ECXMSG, WF_EVENT_T or IP_MESSAGE_TYPE, or
			// contains AQ$_JMS_, are excluded, leaving the remaining object-payload queues.
			base +=  "and qt.object_type not like '%."+"ECXMSG"+"' ";			
			base +=  "and qt.object_type not like '%."+"WF_EVENT_T"+"' ";
			base +=  "and qt.object_type not like '%."+"IP_MESSAGE_TYPE"+"' ";
			base +=  "and qt.object_type not like '%."+"AQ$_JMS_"+"%' ";			

			String query = base + "and recipients = 'MULTIPLE'";
			List<String> nameListMultiple = queryQueueNameList(_connection, query, schema, null, null,QueueType.OBJECT,ConsumerType.Multiple);

			query = base + "and recipients = 'SINGLE'";
			List<String> nameListSingle = queryQueueNameList(_connection, query, schema, null, null,QueueType.OBJECT,ConsumerType.Single);
			
			listFinal.addAll(nameListMultiple);
			listFinal.addAll(nameListSingle);				

		}
		else if(type.equals(QueueType.BES))
		{
			// BES queues are exactly the object queues with a WF_EVENT_T payload; they are all
			// tagged Multiple, and the recipients column is not checked.
			String query = base_query + "and qt.type = 'OBJECT' and qt.object_type like '%."+"WF_EVENT_T"+"' ";
			listFinal = queryQueueNameList(_connection, query, schema, null, null,QueueType.BES,ConsumerType.Multiple);
		}

		return listFinal;                                                                    	
	}

	/**
	 * Appends optional filters and the ordering to the given query, binds the schema name, and
	 * encodes each row with the given type tags; errors are logged and the names read so far are
	 * returned.
	 */
	private List<String> queryQueueNameList(Connection _connection,String query_in, String schemaName,String queueName, String objectName,QueueType queueType,ConsumerType consumerType) 
	{                    	                                           								
		String query = query_in;                                                 						

		boolean haveQueueName = false;                                                       					
		boolean haveObjectName = false;                                                      				
		                                                           										
		List<String> nameList = new ArrayList<String>();                                         			
		ResultSet rs = null;                                                                 				
		                                                                                     				
		try                                                                                  				
		{                                                                                    				
			// Every caller in this class passes null for queueName and objectName, so these
			// filters are not added on those paths.
			if((queueName!=null) && (queueName.length() > 0))                                    			
			{                                                                                				
				haveQueueName = true;                                                        				
				query += "and aq.name like ? ";                                              				
			}                                                                                				
			                                                                                 				
			if((objectName!=null) && (objectName.length() > 0))                                  			
			{                                                                                				
				haveObjectName = true;                                                       				
				query += "and qt.object_type like ? ";                                       				
			}                                                                                				
			                                                                                 				
			// The ordering clause must come last, after any filters appended above.
			query += "order by aq.name ";                                                    				
			
			PreparedStatement pstmt = _connection.prepareStatement(query);                         			
			// Placeholders 1 and 2 are the aq.owner and qt.owner conditions from the base query,
			// and both get the same schema.
			pstmt.setString(1, schemaName);                                                  				
			pstmt.setString(2, schemaName);                                                  				
			rs = pstmt.executeQuery();                                                       				
			                                                                                 				
			// each entry is encoded as name|queueType|consumerType
			while (rs.next()) 				                                                 				
			{                                                                                				
				// The type tags come from the caller's arguments, not from the row.
				nameList.add(rs.getString("NAME")+"|"+queueType+"|"+consumerType);                    	    			
			}                                                                                				
			                                                                                 				
			rs.close();                                                                      				
			pstmt.close();                                                                   				
		}                                                                                    				
		catch(SQLException sqlex)                                                   		 				
		{                                                                            		 				
			logger.severe(sqlex.getMessage());                                    				
		}                                                                            		 				
		catch(Exception ex)                                                          		 				
		{                                                                            		 				
			logger.severe(ex.getMessage());                                    				
		}                                                                            		 				
		                                                                             		 				
		return nameList;                                                                                				
		 
	}   
	
    /**
     * Writes one schema name per line after whatever header the caller has already put in the
     * buffer.
     */
    public void getSchemaNames(StringBuffer SOLIST) throws Exception{
        List<String> schemaNames = getSchemaNames(connection);
        for(String schemaName:schemaNames)
        {
                                SOLIST.append(schemaName);
                                SOLIST.append("\n");
        }
    }

    
    /**
     * Uses the same three-group selection as getQueues but writes the encoded name|type|consumer
     * entries as raw lines instead of building objects.
     */
    public void getQueueNames(CloudSchemaObject schemaObject,StringBuffer TOLIST,QueueType type) throws Exception{

        if(type.equals(QueueType.ALL) || type.equals(QueueType.RAW))
                        {
                               List<String>  queueNames = getQueueNames(connection, schemaObject.getName(),QueueType.RAW);
                               appendQueueNames(TOLIST,queueNames);
                        }

        if(type.equals(QueueType.ALL) || type.equals(QueueType.OBJECT))
                        {
                               List<String>  queueNames = getQueueNames(connection, schemaObject.getName(),QueueType.OBJECT);

                               appendQueueNames(TOLIST,queueNames);
                        }

                        if(type.equals(QueueType.ALL) || type.equals(QueueType.BES))
                        {
                               List<String>  queueNames = getQueueNames(connection, schemaObject.getName(),QueueType.BES);
                               appendQueueNames(TOLIST,queueNames);
                        }
    }
    
    /**
     * Needs the queue name and schema name set on queueObject; its output is four lines of schema
     * information.
     */
    public void generateObjectQueueSchema(CloudQueueObject queueObject,StringBuffer TOLIST) throws Exception{

		String queueTable = null;
        try
        {
			// The queue table is resolved first, because the schema information is looked up per
			// queue table.
			queueTable = AQCloudAdapterUtils.getQueueTableName(connection, queueObject) ;	
			String[] schemaInfoList = XMLSchemaUtil.getXMLSchemaInfoObjectQueue(connection, queueObject.getSchemaName(), queueTable);
			                // The schema info is appended as element name, qualified element name,
			                // namespace, XSD, one per line, the line order AQRemoteConnector reads.
			                TOLIST.append(schemaInfoList[XMLSchemaUtil.ROOT_ELEMENT_NAME]);
            				TOLIST.append("\n");
            				TOLIST.append(schemaInfoList[XMLSchemaUtil.FULL_ROOT_ELEMENT_NAME]);
            				TOLIST.append("\n");
            				TOLIST.append(schemaInfoList[XMLSchemaUtil.XML_SCHEMA_TARGET_NAMESPACE]);
            				TOLIST.append("\n");
            				TOLIST.append(schemaInfoList[XMLSchemaUtil.XML_SCHEMA_DEFINITION]);
            				TOLIST.append("\n");
        }
        catch(Exception ex)
        {
        	// The trace is printed before the exception is rethrown.
        	ex.printStackTrace();                                                          		 	
        	// Rethrown so that invokeCommand reports it under "param_error".
        	throw ex;
        }
                        
    }


    /**
     * Dispatches a command and, for browseMetadata, a sub-command held in param_cmd of a
     * Properties input; results go into the map as param_status, param_error and param_data.
     */
    public Map invokeCommand(String command,Object input)
    {
        Map result = new HashMap();
        // A ping command returns an empty map.
        if (command.equalsIgnoreCase("ping")) 
        {
            ;
        } 
        else if (command.equalsIgnoreCase("browseMetadata")) 
        {
            // The input must be a Properties and param_cmd must be present, since the cast, lookup
            // and equalsIgnoreCase sit outside every try block.
            Properties inprops = (Properties)input;
            String cmdName = (String)inprops.get("param_cmd");
            if (cmdName.equalsIgnoreCase("dbPing")) 
            {
                try 
                {
                	PingStatus st = ping();
                    // On failure, param_error is loginErr, which can be null when login never
                    // threw.
                    result.put("param_status",new Boolean(st.isSuccess()));
                    if (! st.isSuccess())  
                    {	
                        result.put("param_error", loginErr);
                    }
                } 
                catch (Exception e) 
                {
                    result.put("param_status",false);
                    result.put("param_error",e.getMessage());
                }
            } 
            else if (cmdName.equalsIgnoreCase("getSchemas")) 
            {
                try 
                {
                    // The reply is the header constant from AQRemoteConnector followed by one
                    // schema name per line.
                    StringBuffer SOLIST = new StringBuffer(AQRemoteConnector.HEADER_SOLIST);
                    getSchemaNames(SOLIST);
                    result.put("param_data",new String(SOLIST));
                } 
                catch (Exception e) 
                {
                    result.put("param_error",e.getMessage());
                }
            } 
            else if (cmdName.equalsIgnoreCase("getQueues")) 
            {
                try 
                {
                    String name = (String)inprops.get("param_schemaName");
                    String queueType =  (String)inprops.get("param_queueType");

                    CloudSchemaObject so = new CloudSchemaObject(name);
                    StringBuffer TOLIST = new StringBuffer(AQRemoteConnector.HEADER_TOLIST);
                    // param_queueType is parsed by the util into a QueueType before the queues are
                    // listed.
                    getQueueNames(so,TOLIST,AQCloudAdapterUtils.getQueueType(queueType));
                    result.put("param_data",new String(TOLIST));
                } 
                catch (Exception e) 
                {
                    result.put("param_error",e.getMessage());
                }
            } 
            else if(cmdName.equalsIgnoreCase("generateObjectQueueSchema"))
            {
                try 
                {
                        String schemaName = (String)inprops.get("param_schemaName");
                        String queueName = (String)inprops.get("param_queueName");
                        // Only the queue and schema names are set here; generateObjectQueueSchema
                        // needs nothing more.
                        CloudQueueObject qo = new CloudQueueObject(queueName);
                                qo.setSchemaName(schemaName);

                        StringBuffer TOLIST = new StringBuffer(AQRemoteConnector.HEADER_TOLIST);
                        generateObjectQueueSchema(qo,TOLIST);
                            result.put("param_data",new String(TOLIST));
                    } 
                    catch (Exception e) 
                    {
                        result.put("param_error",e.getMessage());
                    }
            }
            else if(cmdName.equalsIgnoreCase("getObjectQueuePayloadFields"))
            {
                try 
                {
                    String schemaName = (String)inprops.get("param_schemaName");
                        String queueName = (String)inprops.get("param_queueName");
                        // The consumer type is set because getObjectQueuePayloadFieldsLocal
                        // uppercases its string form.
                        String consumerType = (String)inprops.get("param_consumerType");
                        CloudQueueObject qo = new CloudQueueObject(queueName);
                        qo.setSchemaName(schemaName);
                        qo.setConsumerType(AQCloudAdapterUtils.getConsumerType(consumerType));
                        							
                        AdtTypeTreeNode obj = getObjectQueuePayloadFieldsLocal(qo);
                        // Unlike the other sub-commands, this stores the tree node object itself,
                        // which may be null, rather than a string.
                        result.put("param_data",obj);
                    } 
                    catch (Exception e) 
                {
						result.put("param_error",e.getMessage());
					}
            }    
        } 
    // An unknown command or sub-command yields an empty map.
    return result;
    }
    
	public boolean isConnected() {
		// The connected flag counts only when a connection object exists.
		if(connection != null)
			return connected;
		else
			return false;
	}
    
    /**
     * Writes each entry unchanged, followed by a newline.
     */
    public void appendQueueNames(StringBuffer TOLIST,List<String>  queueNames)
    {
        for(String queueName : queueNames)
        {
            TOLIST.append(queueName);
            TOLIST.append("\n");
        }
    }
    
    /**
     * This stores the schema info on the object by XMLSchemaUtil's slots: element name [2],
     * qualified element name [1], namespace [3] and XSD [0]. Failures propagate to the caller.
     */
    @Override
    public void generateObjectQueueSchema(CloudQueueObject obj)throws Exception
    {
        String queueTable = AQCloudAdapterUtils.getQueueTableName(connection, obj) ;   
        String[] schemaInfoList = XMLSchemaUtil.getXMLSchemaInfoObjectQueue(connection,obj.getSchemaName(),queueTable);                                     

        // These are the same four values the StringBuffer overload writes as lines; here they are
        // set on the object instead.
        obj.setElementName(schemaInfoList[XMLSchemaUtil.ROOT_ELEMENT_NAME]);
                            obj.setQualifiedElementName(schemaInfoList[XMLSchemaUtil.FULL_ROOT_ELEMENT_NAME]);
                            obj.setNameSpace(schemaInfoList[XMLSchemaUtil.XML_SCHEMA_TARGET_NAMESPACE]);
                            obj.setXsd(schemaInfoList[XMLSchemaUtil.XML_SCHEMA_DEFINITION]);
                    }                                               

    /**
     * Delegates to the public local method so that both paths share one implementation.
     */
    @Override
    public AdtTypeTreeNode getObjectQueuePayloadFields(CloudQueueObject obj	)throws Exception {
		return getObjectQueuePayloadFieldsLocal(obj);
	}
    
    /**
     * Resolves the queue table, loads the queue's payload type from the dictionary and converts it
     * into a tree of AdtTypeTreeNode; the object's consumer type must be non-null.
     */
    public AdtTypeTreeNode getObjectQueuePayloadFieldsLocal(CloudQueueObject obj	)throws Exception {
    	
    	String queueTable = AQCloudAdapterUtils.getQueueTableName(connection, obj) ;
		AdtTypeTreeNode root = null;
    	// The AQQueue gets a SchemaObject for the owner and queue table, the queue name, the
    	// consumer type in upper case and the literal payload kind OBJECT.
    	AQQueue aqueue = new AQQueue(new SchemaObject(obj.getSchemaName(), queueTable),  
    													obj.getName(),
    													(obj.getConsumerType().toString()).toUpperCase(),
    													"OBJECT");
    	// Loading uses the open connection and the login user name from the connection settings.
    	aqueue.loadChildren(connection, aQCloudAdapterConnection.getUserName());
		DbObjectNode dbnode = aqueue.getDbObjectNode();
		// When loading found no database object node, the method returns null instead of a tree.
		if(dbnode != null)
		{
			root = AQCloudAdapterUtils.createNodes(dbnode);
		}
		return root;
	}
    
 
}
