/*
 * The name goes to CloudDataObject; the queue type stays null until set and is not linked to any
 * CloudQueueObject.
 */
package oracle.cloud.adapter.aq.model;

import oracle.cloud.adapter.aq.util.AQCloudAdapterConstants;

/**
 * Metadata object for a schema, carrying a queue type.
 */
public class CloudSchemaObject  extends CloudDataObject {
    
    private AQCloudAdapterConstants.QueueType queueType ;
    
    public CloudSchemaObject( String name) {
        super(name);
    }
    
    public void setQueueType (AQCloudAdapterConstants.QueueType queueType) {
        this.queueType = queueType;
    }
    
    public AQCloudAdapterConstants.QueueType getQueueType () {
        return queueType ;
    }

}
