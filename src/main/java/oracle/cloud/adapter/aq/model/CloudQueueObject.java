/*
 * Holds the metadata of one queue: its queue, consumer and operation types, its schema, the
 * payload's XSD with its element naming, and an ADT type tree node. It only stores what its
 * setters receive; every field starts null, and nothing here checks that the values agree with
 * each other. The name goes to CloudDataObject, which wraps it in a QName.
 */
package oracle.cloud.adapter.aq.model;

import oracle.cloud.adapter.aq.metadata.AdtTypeTreeNode;
import oracle.cloud.adapter.aq.util.AQCloudAdapterConstants;

public class CloudQueueObject  extends CloudDataObject {
    
    private AQCloudAdapterConstants.QueueType queueType ;
    private AQCloudAdapterConstants.ConsumerType consumerType ;
    /**
     * The XSD is kept as a plain string; nothing here parses or checks it.
     */
    private String xsd;
    private String elementName;
    private String nameSpace;
    /**
     * Stored separately from elementName and nameSpace and not derived from them here, so changing
     * either of those does not update it.
     */
    private String qualifiedElementName;
    private String schemaName;
    private AQCloudAdapterConstants.QueueOperationType operationType;
    /**
     * Only held as a reference; this class never reads or builds the tree.
     */
    private AdtTypeTreeNode adtTypeTreeNode;
    
    public CloudQueueObject(String name) {
        super(name);
    }
    
    public void setSchemaName (String schemaName) {
        this.schemaName = schemaName;
    }
    
    public String getSchemaName(){
        return schemaName;
    }
    public void setQueueType (AQCloudAdapterConstants.QueueType queueType) {
        this.queueType = queueType;
    }
    
    public AQCloudAdapterConstants.QueueType getQueueType () {
        return queueType ;
    }
    
    public void setConsumerType (AQCloudAdapterConstants.ConsumerType consumerType) {
        this.consumerType = consumerType;
    }
    
    public AQCloudAdapterConstants.ConsumerType getConsumerType () {
        return consumerType ;
    }
  
    
    public void setXsd(String xsd) {
        this.xsd = xsd;
    }

    public String getXsd() {
        return xsd;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getElementName() {
        return elementName;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setQualifiedElementName(String qualifiedElementName) {
        this.qualifiedElementName = qualifiedElementName;
    }

    public String getQualifiedElementName() {
        return qualifiedElementName;
    }
    
    public void setOperationType(AQCloudAdapterConstants.QueueOperationType operationType) {
        this.operationType = operationType;
    }

    public AQCloudAdapterConstants.QueueOperationType getOperationType() {
        return operationType;
    }
    
    public void setAdtTypeTreeNode(AdtTypeTreeNode adtTypeTreeNode) {
        this.adtTypeTreeNode = adtTypeTreeNode;
    }

    public AdtTypeTreeNode getAdtTypeTreeNode() {
        return adtTypeTreeNode;
    }




}
