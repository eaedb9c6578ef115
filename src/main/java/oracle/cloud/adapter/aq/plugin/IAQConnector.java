/*
 * Declares the connector operations: a ping that reports failure as a PingStatus, schema and queue
 * listing, object-queue XSD generation into the passed object, ADT payload field lookup, and
 * logoff. Each of these except ping may throw Exception.
 */
package oracle.cloud.adapter.aq.plugin;

import java.util.List;

import oracle.cloud.adapter.aq.metadata.AdtTypeTreeNode;
import oracle.cloud.adapter.aq.model.CloudQueueObject;
import oracle.cloud.adapter.aq.model.CloudSchemaObject;
import oracle.tip.tools.ide.adapters.cloud.api.connection.PingStatus;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;

public interface IAQConnector {

    public PingStatus ping();

    public List<CloudDataObjectNode> getQueues(CloudSchemaObject schemaObject) throws Exception;

    public List<CloudDataObjectNode> getSchemaObjects() throws Exception;

    public void generateObjectQueueSchema(CloudQueueObject obj) throws Exception;

    public AdtTypeTreeNode getObjectQueuePayloadFields(CloudQueueObject obj) throws Exception;

    public void logoff() throws Exception;
}
