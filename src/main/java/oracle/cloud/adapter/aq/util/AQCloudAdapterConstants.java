/*
 * Holds the enums and constant strings for the AQ adapter: queue, consumer and operation kinds,
 * keys for pages and their fields, property names, connector class names and help ids. Fields
 * declared in an interface are implicitly public static final. String constants like these are
 * inlined into the classes that read them at compile time, so changing a value needs those classes
 * rebuilt.
 */
package oracle.cloud.adapter.aq.util;

public interface AQCloudAdapterConstants {

    /**
     * An enum constant's name() is its declared spelling, so renaming one changes any text built
     * from it and breaks any valueOf lookup of the old spelling.
     */
    enum QueueType {
        ALL, RAW, OBJECT, BES
    };
    /**
     * These two are mixed case, unlike the other enums, so valueOf accepts only "Single" or
     * "Multiple" spelled exactly.
     */
    enum ConsumerType {
        Single,
        Multiple
    };
    
    enum QueueOperationType{
        XSD,
        PAYLOAD_FIELDS
    }

    /**
     * DEQUEUE_OPERATION differs from the other two only in case, and equals treats them as
     * different values.
     */
    public static final String API_DEQUEUE_NAME = "Dequeue";
    public static final String API_DEQUEUE_DESC = "Dequeue";
    public static final String DEQUEUE_OPERATION = "DEQUEUE";

    public static final String SUMMARY_PAGE_NAME = "SUMMARY_PAGE_NAME";
    /**
     * The class names are held as strings, not class literals, so the compiler does not check
     * them, and a wrong name shows up only when the class is looked up by name.
     */
    public static final String CONNECTION_FACTORY_DEFAULT_LOCATION = "ics/AQAdapter";
    public static final String CONNECTION_FACTORY_CLASS = "oracle.tip.adapter.aq.v2.jca.AQManagedConnectionFactory";
	public static final String INTERACTION_SPEC_CLASS = "oracle.tip.adapter.aq.outbound.AQEnqueueInteractionSpec";

	public static final String ACTIVATION_SPEC_CLASS = "oracle.tip.adapter.aq.inbound.AQDequeueActivationSpec";
    public static final String CONNECTION_FACTORY_LOCATION = "ConnectionFactoryLocation";

    public static final String ADAPTER_ID = "aq";

    /**
     * Help ids are opaque and must be kept exactly as written.
     */
    public static final String WELCOME_PAGE_HELP_ID = "ICSAQ-GUID-D1BCD094-7FBD-4BFC-A82B-CF6C090AFE4F";
    public static final String DEQUEUE_OPERATIONS_PAGE_HELP_ID = "GUID-68A3FFE2-D3F8-45F0-A4F2-F7A9EAFA7942";
    public static final String DEQUEUE_ADT_OBJECT_PAGE_HELP_ID = "";
    /**
     * Lookups match the string value, not the constant name, and several values differ from their
     * names; for example, DEQUEUE_OPERATIONS_PAGE_SCHEMA holds "UI_DEQUEUE_OPERATIONS_SCHEMA".
     */
    public static final String DEQUEUE_PAYLOAD_FIELDS_PAGE_ID = "DEQUEUE_PAYLOAD_FIELDS_PAGE_ID";
    public static final String DEQUEUE_OPERATIONS_PAGE_SCHEMA = "UI_DEQUEUE_OPERATIONS_SCHEMA";
    public static final String DEQUEUE_OPERATIONS_PAGE_MSG = "UI_DEQUEUE_OPERATIONS_MSG";
    public static final String DEQUEUE_OPERATIONS_PAGE_QUEUE = "UI_DEQUEUE_OPERATIONS_QUEUE";
    public static final String DEQUEUE_OPERATIONS_PAGE_XSD_IMPORT_SEP = "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP";
    public static final String DEQUEUE_OPERATIONS_PAGE_XSD_IMPORT_SEP_1 =
        "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP_1";
    public static final String DEQUEUE_OPERATIONS_PAGE_XSD_IMPORT_SEP_2 =
        "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP_2";
    public static final String DEQUEUE_OPERATIONS_PAGE_XSD_IMPORT = "UI_DEQUEUE_OPERATIONS_XSD_IMPORT";
    public static final String DEQUEUE_OPERATIONS_PAGE_XSD_NSSELECT = "UI_DEQUEUE_OPERATIONS_XSD_NSSELECT";
    public static final String DEQUEUE_OPERATIONS_PAGE_XSD_FILENAME = "DEQUEUE_OPERATIONS_PAGE_XSD_FILENAME";
    public static final String DEQUEUE_OPERATIONS_PAGE_QUEUE_TYPE = "DEQUEUE_OPERATIONS_PAGE_QUEUE_TYPE";

    public static final String DEQUEUE_OPERATIONS_PAGE_CONSUMER_INPUT_SEP =
        "UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT_SEP";
    public static final String DEQUEUE_OPERATIONS_PAGE_CONSUMER_INPUT = "UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT";
    public static final String DEQUEUE_OPERATIONS_PAGE_CORRELATION_INPUT = "UI_DEQUEUE_OPERATIONS_CORRELATION_INPUT";
    public static final String DEQUEUE_OPERATIONS_PAGE_SCHEMA_SELECTION_LABEL =
        "DEQUEUE_OPERATIONS_PAGE_SCHEMA_SELECTION_LABEL";
    public static final String DEQUEUE_OPERATIONS_ADT_PAYLOAD_TYPE = "DEQUEUE_OPERATIONS_ADT_PAYLOAD_TYPE";
    public static final String DEQUEUE_OPERATIONS_ADT_PAYLOAD_TYPE_LABEL =
        "DEQUEUE_OPERATIONS_ADT_PAYLOAD_TYPE_LABEL";
    public static final String OPERATIONS_ADT_BUSINESS_PAYLOAD_LABEL_HELP = "OPERATIONS_ADT_BUSINESS_PAYLOAD_LABEL_HELP";
    public static final String DEQUEUE_OPERATIONS_ADT_PAYLOAD_FIELD_LABEL =
        "DEQUEUE_OPERATIONS_ADT_PAYLOAD_FIELD_LABEL";
    public static final String PAYLOAD_FIELD_TREE = "PAYLOAD_FIELD_TREE";

    public static final String DEQUEUE_SUMMARY_PAGE_SCHEMA = "UI_DEQUEUE_SUMMARY_SCHEMA";
    /**
     * These values contain a double underscore after DEQUEUE, and any code or resource using them
     * must spell them the same way.
     */
    public static final String DEQUEUE_SUMMARY_PAGE_QUEUE = "UI_DEQUEUE__SUMMARY_QUEUE";
    public static final String DEQUEUE_SUMMARY_PAGE_CONSUMER_INPUT = "UI_DEQUEUE__SUMMARY_CONSUMER_INPUT";
    public static final String DEQUEUE_SUMMARY_PAGE_QUEUE_TYPE_INPUT = "UI_DEQUEUE__SUMMARY_QUEUE_TYPE_INPUT";
    public static final String DEQUEUE_SUMMARY_PAGE_CORRELATION_INPUT = "UI_DEQUEUE__SUMMARY_CORRELATION_INPUT";
    public static final String DEQUEUE_SUMMARY_PAGE_ADT_WHOLE_INPUT = "UI_DEQUEUE__SUMMARY_ADT_WHOLE_INPUT";
    public static final String DEQUEUE_SUMMARY_PAGE_ADT_PAYLOAD_FIELD_INPUT = "UI_DEQUEUE_SUMMARY_ADT_PAYLOAD_FIELD_INPUT";
    public static final String DEQUEUE_SUMMARY_PAGE_ELEMENT_NAME = "DEQUEUE_SUMMARY_PAGE_ELEMENT_NAME";
    public static final String DEQUEUE_SUMMARY_PAGE_NAME = "DEQUEUE_SUMMARY_PAGE_NAME";
    public  static final String DEQUEUE_SUMMARY_SEP1 = "DEQUEUE_SUMMARY_SEP1";
    public  static final String DEQUEUE_SUMMARY_SEP2 = "DEQUEUE_SUMMARY_SEP2";
    public  static final String DEQUEUE_SUMMARY_ADAPTER_DESCRIPTION = "DEQUEUE_SUMMARY_ADAPTER_DESCRIPTION";
    public  static final String UI_SUMMARY_PAGE_NEXTSTEP = "UI_SUMMARY_PAGE_NEXTSTEP";
    public  static final String DEQUEUE_SUMMARY_PAGE_DIALOGUE_LAUNCH_FIELD = "UI_DEQUEUE_SUMMARY_DIALOGUE_LAUNCH_FIELD";
    public  static final String DEQUEUE_SUMMARY_PAGE_DIALOGUE_TEXT_AREA = "UI_DEQUEUE_SUMMARY_DIALOGUE_TEXT_AREA";
    public  static final String DEQUEUE_SUMMARY_PAGE_XSD_NSSELECT = "UI_DEQUEUE_XSD_NSSELECT";
    /**
     * Unlike the keys around it, this value is readable text, the same as BUSINESS_EVENT_SYSTEM
     * further down.
     */
    public static final String DEQUEUE_OPERATIONS_PAGE_QUEUE_TYPE_TEXT = "Business Event System";
    public  static final String DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT = "UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT";
    
    public  static final String DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT_LINK = "UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT_LINK";
    
    public static final String XSD_QNAMES = "XSD_QNAMES";
    public static final String XSD_QNAME = "XSD_QNAME";
    public static final String XSD_QNAMESPACE = "XSD_QNAMESPACE";
    public static final String XSD_STRING = "XSD_STRING";
    public static final String XSD_FILE_NAME = "XSD_FILE_NAME";
    public static final String SCHEMA_SELECTION = "SCHEMA_SELECTION";
    public static final String SCHEMA_SELECTION_VALUE = "SCHEMA_SELECTION_VALUE";
    public static final String ADT_PAYLOAD_TYPE_VALUE = "ADT_PAYLOAD_TYPE_VALUE";

    /**
     * These property names use mixed-case words rather than the upper-case key style, so case must
     * match exactly wherever they are compared.
     */
    public static final String DB_SCHEMA_NAME = "DatabaseSchema";
    public static final String QUEUE_TYPE = "QueueType";
    public static final String QUEUE_NAME = "QueueName";
    public static final String CONSUMER_TYPE = "ConsumerType";
    public static final String RECEIVER_THREADS = "ReceiverThreads";
    public static final String CORRELATION_ID = "Correlation";
    public static final String ADT_FIELD_NAME = "ADTFieldName";
    public static final String CONSUMER_NAME = "Consumer";

    public static final String OBJECT_FIELD_NAME = "ObjectFieldName";
    public static final String PAYLOAD_HEADER_NAME = "PayloadHeaderRequired";
    public static final String USELOCALWORKMANAGER = "UseLocalWorkManager";
    public static final String IS_OPAQUE = "IsOpaque";
    public static final String WRAPPER_ROOT_ELEMENT = "WrapperRootElement";
    public static final String REQUEST_ELEMENT_NAME = "RequestElementName";
    public static final String SUMMARY_PAGE_HELP_ID = "ICSAQ-GUID-B4590C36-078F-41A9-A670-345D21197835";
    
    public static final String OBJECT_QUEUE_XSD = "ObjectQueueXSD";
    public static final String OBJECT_QUEUE_ELEMENT = "ObjectQueueElement";
    /**
     * The value ends with a slash, so a suffix appended to it needs no separator of its own.
     */
    public static final String AQ_NAMESPACE_PREFIX = "http://xmlns.oracle.com/cloud/adapter/";
    
    /**
     * These values are lower camel case, another spelling style, and must be compared as written.
     */
    public static final String CLOUD_DATA_OBJECT_REFERENCES = "cloudDataObjectReferences";
    public static final String REQUEST_CLOUD_DATA_OBJECT_REFERENCES = "cloudDataObjectReferenceRequest";
    public static final String ADT_PAYLOAD_FIELDS_TREE = "adtPayloadFieldsTree";
    
    
    /**
     * DEQUEUE has the same value as API_DEQUEUE_NAME and API_DEQUEUE_DESC, so equals cannot tell
     * them apart.
     */
    public static final String ENQUEUE = "Enqueue";
    public static final String DEQUEUE = "Dequeue";
    public static final String AQ_INBOUND_HEADER = "AQHeaders";
    public static final String AQ_OUTBOUND_HEADER = "AQOutboundHeader";
    
    public static final String REDIT_OLD_OPAQUE = "REDIT_OLD_OPAQUE";
    public static final String REDIT_OLD_SCHEMA = "REDIT_OLD_SCHEMA";
    public static final String BUSINESS_EVENT_SYSTEM= "Business Event System";
    public static final String ADT_OBJECT_WHOLE_YES= "ADT_OBJECT_WHOLE_YES";
    public static final String ADT_OBJECT_FIELD_YES= "ADT_OBJECT_FIELD_YES";
    /**
     * The version is held as a dotted string, so ordering it needs a version-aware comparison;
     * String.compareTo would put 18.10 before 18.3.
     */
    public static final String RAW_OBJECT_SUPPORTED_VERSION = "18.3.1.0.0";
    public static final String RAW_OBJECT_FFS = "oic.cloudadapter.adapter.aq.rawobjectqueues";

}
