/*
 * Checks what the metadata browser's Dequeue node exposes from the test database: the sorted
 * schemas, the queues of each type under a schema, and the XSD and payload-field tree of the
 * object queue. Each parameterized test runs twice, with a null agent for a direct connection and
 * with TestHost.AGENT, so both paths must give the same answers. The helpers chain: queues
 * completes a schema node for one queue type, and ordersQueue takes the first object queue from it
 * and completes that queue for one operation type.
 */
package oracle.cloud.adapter.aq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import oracle.cloud.adapter.aq.metadata.AdtTypeTreeNode;
import oracle.cloud.adapter.aq.model.CloudQualifiedName;
import oracle.cloud.adapter.aq.model.CloudQueueObject;
import oracle.cloud.adapter.aq.model.CloudSchemaObject;
import oracle.cloud.adapter.aq.util.AQCloudAdapterConstants.QueueOperationType;
import oracle.cloud.adapter.aq.util.AQCloudAdapterConstants.QueueType;
import oracle.cloud.adapter.aq.util.AQCloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.NullSource;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Browsing the database through the "Dequeue" data object, directly (no agent) and through the
 * on-premises agent.
 */
class BrowseTest {

    /**
     * The queue type is set before complete, and the descendants are read only after complete has
     * built them.
     */
    private static List<CloudDataObjectNode> queues(CloudDataObjectNode dequeue, QueueType type) throws Exception {
        CloudSchemaObject schema = (CloudSchemaObject) TestHost.child(dequeue, "AQUSER");
        schema.setQueueType(type);
        schema.complete();
        return schema.getDescendants();
    }

    /**
     * Renders each queue as name|queueType|consumerType, joined by commas, for example
     * RAW_MULTI_Q|RAW|Multiple, so one string assertion checks the order and both attributes.
     */
    private static String describe(List<CloudDataObjectNode> queues) {
        return queues.stream().map(q -> q.getName() + "|" + ((CloudQueueObject) q).getQueueType() + "|"
                                        + ((CloudQueueObject) q).getConsumerType()).collect(Collectors.joining(","));
    }

    private static CloudQueueObject ordersQueue(CloudDataObjectNode dequeue, QueueOperationType operation)
        throws Exception {
        // get(0) relies on AQUSER having exactly one object queue, ORDERS_Q, as the listing test
        // asserts.
        CloudQueueObject queue = (CloudQueueObject) queues(dequeue, QueueType.OBJECT).get(0);
        // The schema name and operation type must both be set before complete; the operation type
        // decides whether complete builds the XSD or the payload-field tree.
        queue.setSchemaName("AQUSER");
        queue.setOperationType(operation);
        queue.complete();
        return queue;
    }

    @ParameterizedTest
    @NullSource
    @ValueSource(strings = TestHost.AGENT)
    void schemasAreListedSorted(String agent) throws Exception {
        assertEquals(List.of("AQUSER", "HR"), TestHost.names(TestHost.dequeueNode(agent).getDescendants()));
    }

    @ParameterizedTest
    @NullSource
    @ValueSource(strings = TestHost.AGENT)
    void queuesOfEachTypeLeaveOutJmsAndExceptionQueues(String agent) throws Exception {
        CloudDataObjectNode dequeue = TestHost.dequeueNode(agent);
        // Within a type the queues come in name order; ALL merges the three types into one list in
        // name order.
        assertEquals("RAW_MULTI_Q|RAW|Multiple,RAW_SINGLE_Q|RAW|Single", describe(queues(dequeue, QueueType.RAW)));
        assertEquals("ORDERS_Q|OBJECT|Single", describe(queues(dequeue, QueueType.OBJECT)));
        assertEquals("WF_EVENT_Q|BES|Multiple", describe(queues(dequeue, QueueType.BES)));
        assertEquals("ORDERS_Q|OBJECT|Single,RAW_MULTI_Q|RAW|Multiple,RAW_SINGLE_Q|RAW|Single,WF_EVENT_Q|BES|Multiple",
                     describe(queues(dequeue, QueueType.ALL)));
        CloudSchemaObject hr = (CloudSchemaObject) TestHost.child(dequeue, "HR");
        hr.setQueueType(QueueType.ALL);
        hr.complete();
        // HR is listed as a schema but holds no queues of any type, so even ALL completes to an
        // empty list.
        assertTrue(hr.getDescendants().isEmpty());
    }

    @ParameterizedTest
    @NullSource
    @ValueSource(strings = TestHost.AGENT)
    void objectQueueSchemaNamesItsPayloadType(String agent) throws Exception {
        CloudQueueObject queue = ordersQueue(TestHost.dequeueNode(agent), QueueOperationType.XSD);
        assertEquals("ORDER_T", queue.getElementName());
        assertEquals("AQUSER:ORDER_T", queue.getQualifiedElementName());
        // The element namespace is derived from the schema name, here AQUSER, and parsing the
        // generated XSD yields exactly that one global element.
        assertEquals("http://xmlns.oracle.com/xdb/AQUSER", queue.getNameSpace());
        Map<String, String> elements = AQCloudAdapterUtils.parseXSD(queue.getXsd()).stream()
                                                          .collect(Collectors.toMap(CloudQualifiedName::getName,
                                                                                    CloudQualifiedName::getNamespace));
        assertEquals(Map.of("ORDER_T", "http://xmlns.oracle.com/xdb/AQUSER"), elements);
    }

    @ParameterizedTest
    @NullSource
    @ValueSource(strings = TestHost.AGENT)
    void schemaOfAQueueThatIsNotInTheSchemaFails(String agent) throws Exception {
        CloudQueueObject queue = (CloudQueueObject) queues(TestHost.dequeueNode(agent), QueueType.OBJECT).get(0);
        // ORDERS_Q belongs to AQUSER, so asking for its XSD under HR makes complete throw.
        queue.setSchemaName("HR");
        queue.setOperationType(QueueOperationType.XSD);
        assertThrows(CloudApplicationAdapterException.class, queue::complete);
    }

    @ParameterizedTest
    @NullSource
    @ValueSource(strings = TestHost.AGENT)
    void objectQueuePayloadFieldsKeepTextLobAndNestedFields(String agent) throws Exception {
        AdtTypeTreeNode root = ordersQueue(TestHost.dequeueNode(agent), QueueOperationType.PAYLOAD_FIELDS)
            .getAdtTypeTreeNode();
        assertEquals("AQUSER.ORDER_T", root.getName());
        // The nested fields appear under their parents: SHIP_TO holds STREET and CITY, and ITEMS
        // holds SKU.
        assertEquals("DESCRIPTION,NOTES,SHIP_TO[STREET,CITY],ITEMS[SKU]", tree(root.getChildrens()));
        // FullName is the dotted path from the root: the third child SHIP_TO, then its second
        // child CITY, gives SHIP_TO.CITY.
        assertEquals("SHIP_TO.CITY", root.getChildrens().get(2).getChildrens().get(1).getProperty("FullName"));
    }

    /**
     * Renders nodes recursively as name[children], for example SHIP_TO[STREET,CITY]; leaves get no
     * brackets.
     */
    private static String tree(List<AdtTypeTreeNode> nodes) {
        return nodes.stream().map(n -> n.getName() + (n.getChildrens().isEmpty() ? "" : "[" + tree(n.getChildrens()) + "]"))
                    .collect(Collectors.joining(","));
    }
}
