/*
 * Each operation puts a command name under "param_cmd", plus any schema or queue arguments, into a
 * map. It sends the map through the held connection with the plug-in id and the "browseMetadata"
 * action. Except in ping, a reply that is an Exception is thrown; otherwise the reply is cast to a
 * map and its "param_data" entry holds the result. Text results are split into lines, the first
 * line is skipped as a header, and the remaining lines become schema objects, queue objects, or
 * the element names and XSD of a queue object. The two object-queue calls read the schema name and
 * queue name from the given CloudQueueObject, so both must be set first.
 */
package oracle.cloud.adapter.aq.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.cloud.adapter.aq.metadata.AdtTypeTreeNode;
import oracle.cloud.adapter.aq.model.CloudDataObject;
import oracle.cloud.adapter.aq.model.CloudQueueObject;
import oracle.cloud.adapter.aq.model.CloudSchemaObject;
import oracle.cloud.adapter.aq.util.AQCloudAdapterUtils;
import oracle.cloud.adapter.aq.wizard.l10n.AQCloudAdapterText;
import oracle.cloud.connectivity.ConnectivityServiceContext;
import oracle.cloud.connectivity.ConnectivityServiceContextHolder;
import oracle.tip.tools.ide.adapters.cloud.api.connection.PingStatus;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;

/**
 * Queries AQ metadata by sending commands to the connectivity agent.
 */
public class AQRemoteConnector implements IAQConnector {

    /**
     * Every request goes through this connection together with its getPluginId() value; it is set
     * once in the constructor.
     */
    AQCloudAdapterConnection aQCloudAdapterConnection;
    public static String HEADER_SOLIST = "**SOLIST:n:size:timestamp:FIELDS:1:name\n";
    public static String HEADER_TOLIST = "**TOLIST:n:size:timestamp:FIELDS:1:name\n";

    public AQRemoteConnector(AQCloudAdapterConnection aQCloudAdapterConnection) {
        this.aQCloudAdapterConnection = aQCloudAdapterConnection;
    }

    /**
     * Tests connection to agent & DB
     */

    @Override
    public PingStatus ping() {
        PingStatus ping;
        try {
            // make an call and connect to the Plugin using dbPing
            Map<String, Object> inMap = new HashMap<>();
            inMap.put("param_cmd", "dbPing");
            // make call to agent
            Object obj =
                aQCloudAdapterConnection.sendCommandToAgent(aQCloudAdapterConnection.getPluginId(),
                                                            "browseMetadata", inMap);
            // The locale only picks the message text: with no service context, or a context that
            // gives no locale, the JVM default is used.
            ConnectivityServiceContext serviceContext = ConnectivityServiceContextHolder.getContext();
            Locale locale = serviceContext != null ? serviceContext.getCurrentLocale() : Locale.getDefault();
            if (locale == null) {
                locale = Locale.getDefault();
            }
            if (obj instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> out = (Map<String, Object>)obj;
                // Unboxing means a reply map without "param_status" throws NullPointerException,
                // which the catch below turns into a failed PingStatus.
                boolean result = (Boolean)out.get("param_status");
                if (!result) {
                    // A false status is reported with the agent's "param_error" text wrapped in a
                    // new Exception.
                    ping =
                        new PingStatus(AQCloudAdapterText.getString(locale, "aq.connection.test.ivalidparam"),
                                       "CLOUD-0005",
                                       new Exception((String)out.get("param_error")));
                } else {
                    ping = new PingStatus(result);
                }
            } else {
                // A reply that is not a map is treated as the agent's error; if it is not a
                // Throwable either, the cast throws ClassCastException and the catch handles it.
                ping =
                    new PingStatus(AQCloudAdapterText.getString(locale, "aq.connection.test.agent.down"), "CLOUD-0005",
                                   (Throwable)obj);
            }
        } catch (Exception ex) {
            // Failures in sending or reading the reply reach the caller as a status rather than as
            // a thrown exception.
            ping = new PingStatus(ex);
        }
        return ping;
    }

    /**
     * Lists schemas: after the header line, each reply line becomes one CloudSchemaObject named by
     * the whole line. For "hdr\nHR\r\nSCOTT" the result is HR and SCOTT, and a missing
     * "param_data" gives an empty list.
     */
    @Override
    public List<CloudDataObjectNode> getSchemaObjects() throws Exception {
        List<CloudDataObjectNode> objList = new ArrayList<CloudDataObjectNode>();
        String data = "";
        // make an call and connect to the Plugin
        Map<String, Object> inMap = new HashMap<>();
        inMap.put("param_cmd", "getSchemas");
        Map<String, Object> out = null;
        Object response =
            aQCloudAdapterConnection.sendCommandToAgent(aQCloudAdapterConnection.getPluginId(), "browseMetadata",
                                                        inMap);
        if (response instanceof Exception) {
            throw (Exception)response;
        }
        // A reply that is neither an Exception nor a Map fails here with ClassCastException.
        out = (Map<String, Object>)response;
        data = (String)out.get("param_data");
        if (null != data) {
            // The pattern accepts both \n and \r\n endings; split drops trailing empty strings,
            // but an empty line in the middle still yields an object with an empty name.
            String[] lines = data.split("\\r?\\n");
            if (null != lines) {
                int lineCount = lines.length;
                int i = 0;
                String name = "";
                for (i = 0; i < lineCount; i++) {
                    if (i != 0) {
                        name = lines[i];
                        CloudDataObject so = new CloudSchemaObject(name);
                        objList.add(so);
                    }
                }
            }
        }

        return objList;

    }

    /**
     * Browses the queues of the given schema through the agent.
     */
    @Override
    public List<CloudDataObjectNode> getQueues(CloudSchemaObject schemaObject) throws Exception {
        List<CloudDataObjectNode> objList = new ArrayList<CloudDataObjectNode>();
        // connect to agent
        String data = "";
        Map<String, Object> inMap = new HashMap<>();
        // The schema object supplies both the schema name and the queue type filter, and
        // getQueueType() must not be null or toString throws.
        inMap.put("param_cmd", "getQueues");
        inMap.put("param_schemaName", schemaObject.getName());
        inMap.put("param_queueType", schemaObject.getQueueType().toString());
        Map<String, Object> out = null;
        Object response =
            aQCloudAdapterConnection.sendCommandToAgent(aQCloudAdapterConnection.getPluginId(), "browseMetadata",
                                                        inMap);
        if (response instanceof Exception) {
            throw (Exception)response;
        }
        out = (Map<String, Object>)response;
        data = (String)out.get("param_data");
        if (null != data) {
            String[] lines = data.split("\\r?\\n");
            if (null != lines) {
                int lineCount = lines.length;
                int i = 0;
                String name = "";
                for (i = 0; i < lineCount; i++) {
                    // The first reply line is a header and is skipped, as in getSchemaObjects.
                    if (i != 0){
                    name = lines[i];
                    // The pipe is escaped because split takes a regex. "Q1|x|y" gives name Q1,
                    // queue type from x and consumer type from y; "Q1|x" gets getConsumerType's
                    // default for a missing one. A line without a pipe sets only the name.
                    String[] nameLines = name.split("\\|");
                    if(nameLines.length > 1){
                        CloudQueueObject so = new CloudQueueObject(nameLines[0]);
                        so.setQueueType(AQCloudAdapterUtils.getQueueType(nameLines[1]));
                        // The length check keeps a two-field line from reading past the array.
                        so.setConsumerType(AQCloudAdapterUtils.getConsumerType(nameLines.length > 2 ? nameLines[2] : null));
                        objList.add(so);
                    }else{
                        // Queue type and consumer type stay at whatever CloudQueueObject sets by
                        // default.
                        CloudDataObject so = new CloudQueueObject(name);
                        objList.add(so);
                    }
                    }
                }
            }
        }
        return objList;
    }

    /**
     * not in use/notimplemented
     */
    @Override
    public void logoff() throws Exception {
        //notimplemented
    }

    /**
     * Stores the agent's reply on the given object. After the header, the next three lines are the
     * element name, the qualified element name and the namespace, and each later line is appended
     * to the XSD followed by "\n". With six lines, the XSD is the fifth and sixth lines, each
     * ending in a newline.
     */
    @Override
    public void generateObjectQueueSchema(CloudQueueObject obj) throws Exception {
        // make an call and connect to the Plugin
        String data = "";
        Map<String, Object> inMap = new HashMap<>();
        inMap.put("param_cmd", "generateObjectQueueSchema");
        inMap.put("param_schemaName", obj.getSchemaName());
        inMap.put("param_queueName", obj.getName());
        Map<String, Object> out = null;
        Object response =
            aQCloudAdapterConnection.sendCommandToAgent(aQCloudAdapterConnection.getPluginId(), "browseMetadata",
                                                        inMap);
        if (response instanceof Exception) {
            throw (Exception)response;
        }
        out = (Map<String, Object>)response;
        // A failure that the plug-in reported on the agent is thrown here too.
        if (out.containsKey("param_error")) {
            // Because the check uses containsKey, an entry with a null value also throws, giving
            // an Exception whose message is null.
            throw new Exception((String)out.get("param_error"));
        }
        data = (String)out.get("param_data");
        if (null != data) {
            String[] lines = data.split("\\r?\\n");
            if (null != lines) {
                int lineCount = lines.length;
                int i = 0;
                String name = "";
                StringBuffer buffer = new StringBuffer();

                for (i = 0; i < lineCount; i++) {
                    if (i != 0) {
                        if (i == 1) {
                            obj.setElementName(lines[i]);
                        } else if (i == 2) {
                            obj.setQualifiedElementName(lines[i]);
                        } else if (i == 3) {
                            obj.setNameSpace(lines[i]);
                        } else if (i >= 4) {
                            buffer.append(lines[i]);
                            buffer.append("\n");
                        }
                    }
                }
                // This runs whenever "param_data" is present, so a reply of four or fewer lines
                // sets the XSD to an empty string; a missing "param_data" leaves the object
                // untouched.
                obj.setXsd(buffer.toString());
            }
        }
    }

    /**
     * Unlike the other calls, "param_data" here is expected to be an AdtTypeTreeNode object, not
     * text, and is returned as is. A null entry returns null, and any other type throws
     * ClassCastException.
     */
    @Override
    public AdtTypeTreeNode getObjectQueuePayloadFields(CloudQueueObject obj) throws Exception {

        // make an call and connect to the Plugin
        String data = "";
        Map<String, Object> inMap = new HashMap<>();
        inMap.put("param_cmd", "getObjectQueuePayloadFields");
        inMap.put("param_schemaName", obj.getSchemaName());
        inMap.put("param_queueName", obj.getName());
        // The consumer type must be set, because its toString result is sent; getQueues sets it
        // for entries whose line carries a pipe.
        inMap.put("param_consumerType", obj.getConsumerType().toString());
        Map<String, Object> out = null;
        Object response =
            aQCloudAdapterConnection.sendCommandToAgent(aQCloudAdapterConnection.getPluginId(), "browseMetadata",
                                                        inMap);
        if (response instanceof Exception) {
            throw (Exception)response;
        }
        out = (Map<String, Object>)response;
        return (AdtTypeTreeNode)out.get("param_data");
    }

}
