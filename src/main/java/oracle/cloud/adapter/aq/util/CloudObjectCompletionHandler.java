/*
 * Fills in the AQ object tree lazily: when a node is expanded, handleCompletion fetches that
 * node's children or metadata through the connection's connector and attaches them. A node named
 * Dequeue gets the sorted schema objects, a schema node gets its sorted queues, and a queue node
 * gets an XSD or a payload field tree, depending on its operation type. Each new child is given
 * this handler, so expanding it later comes back here. Once the try block is entered, the
 * connection is logged off after the call, whether it succeeds or fails.
 */
package oracle.cloud.adapter.aq.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.cloud.adapter.aq.metadata.AdtTypeTreeNode;
import oracle.cloud.adapter.aq.model.CloudDataObject;
import oracle.cloud.adapter.aq.model.CloudQueueObject;
import oracle.cloud.adapter.aq.model.CloudSchemaObject;
import oracle.cloud.adapter.aq.plugin.AQCloudAdapterConnection;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.DataObjectCompletionHandler;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

/**
 * The Class CloudObjectCompletionHandler populates children nodes for a given
 * AQ object in the AQ adapter object hierarchy.
 */
public class CloudObjectCompletionHandler implements DataObjectCompletionHandler {

    /**
     * The connection object.
     */
    private AQCloudAdapterConnection connection;

    /**
     * The constructor.
     *
     * @param conn to be used.
     */
    public CloudObjectCompletionHandler(AQCloudAdapterConnection conn) {
        connection = conn;
    }

    /** internal comparer utility for sorting retrieved tables / queue listings */
    public static class AQObjectComparer implements Comparator<CloudDataObjectNode> {
            /**
             * Only the first character of each name is compared. Names starting with '*' sort
             * last; for example, "*ALL" against "HR" returns 1, so "HR" comes first. Two names
             * with the same first character compare equal and keep the connector's order, because
             * Collections.sort is stable. An empty name throws at charAt.
             */
            @Override
            public int compare(CloudDataObjectNode x, CloudDataObjectNode y) {
                char xn = x.getName().charAt(0);
                char yn = y.getName().charAt(0);
                if (xn == '*') {
                    return yn == '*' ? 0 : 1;
                }
                if (yn == '*') {
                    return -1;
                }
                return xn < yn ? -1 : (xn > yn ? 1 : 0);
            }
        }


    @Override
    public void handleCompletion(CloudDataObjectNode dataObject) throws CloudApplicationAdapterException {

        // Nodes that are not CloudDataObject are ignored, and because this return comes before the
        // try block, no logoff happens for them.
        if (!(dataObject instanceof CloudDataObject)) {
            return;
        }

        try {
            CloudDataObject dbObj = (CloudDataObject) dataObject;

            String name = dataObject.getName();

            // The name is tested before the node type and ignores case, so any node named Dequeue
            // is treated as the root.
            if (name.equalsIgnoreCase("Dequeue")) {

                List<CloudDataObjectNode> sos =
                        connection.getConnector().getSchemaObjects();
                Collections.sort(sos, new AQObjectComparer());
                for (CloudDataObjectNode obj : sos) {
                    dbObj.addChild(obj);
                    obj.setParent(dbObj);
                    // Registering this handler on each child is what lets a later expansion of
                    // that child reach the schema or queue branch.
                    obj.setCompletionHandler(this);
                }

                dbObj.setComplete(true);

            } else if (dbObj instanceof CloudSchemaObject) {

                CloudSchemaObject so = (CloudSchemaObject) dbObj;

                List<CloudDataObjectNode> pos =
                        connection.getConnector().getQueues(so);

                // Old descendants are cleared before the newly fetched queue list is added.
                if (so.getDescendants() != null) {
                    so.getDescendants().clear();
                }

                // When getQueues returns null, the schema node is left with no children.
                if (pos != null) {                                
                    Collections.sort(pos, new AQObjectComparer());
                    for (CloudDataObjectNode obj : pos) {
                        so.addChild(obj);
                        obj.setParent(so);
                        obj.setCompletionHandler(this);                    
                    }                
                }

            } else if (dbObj instanceof CloudQueueObject) {

                CloudQueueObject qo = (CloudQueueObject) dbObj;
                AdtTypeTreeNode obj;

                switch (qo.getOperationType()) {
                    case XSD:
                        // generate xml definition of the object queue
                        connection.getConnector().generateObjectQueueSchema(qo);
                        dbObj.setComplete(true);
                        break;
                    case PAYLOAD_FIELDS:
                        // retrieve the ADT payload Fields of an Object Queue.
                        obj = connection.getConnector().getObjectQueuePayloadFields(qo);
                        dbObj.setComplete(true);
                        qo.setAdtTypeTreeNode(obj);
                        break;
                    // Any other operation type leaves the queue node unchanged.
                    default:
                        break;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            String msg = ex.getMessage();
            // Every failure is rethrown as the adapter exception, carrying the original message
            // and cause.
            throw new CloudApplicationAdapterException(msg, ex);
        } finally {
            connection.logoff();
        }
    }
}
