package oracle.cloud.adapter.aq.metadata;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * Describes one queue's payload: its type tree, RAW/BLOB/text flags and the LOB and text fields
 * collected from nested attributes.
 */
public class AQQueue {
  /**
     * Numeric constants representing indexes
     */
  private final static int NAME = 0;

  private final static int FULLNAME = 1;

  private final static int TYPENAME = 2;

  private final static int LENGTH = 3;

  /**
   * recipients and queueType must be non-null; any value other than MULTIPLE or OBJECT, in any
   * case, gives false.
   */
  public AQQueue(SchemaObject schemaObject, String queueName,
    String recipients, String queueType) {
    m_schemaObj = schemaObject;
    m_queueName = queueName;
    m_isMultiConsumer = recipients.equalsIgnoreCase("MULTIPLE");
    m_isObject = queueType.equalsIgnoreCase("OBJECT");

  }

  /**
     * Recursively load the nodes (attributes) of a given ADT type.
     * @param con Database connection
     * @param userName User name
     * @throws SQLException
     */
  public void loadChildren(Connection con, String userName) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {

      // get type details 
      String schemaName = m_schemaObj.getSchema();
      // The payload type is read from the USER_DATA column of the queue table. Only the owner is
      // upper-cased; the table name is passed as stored.
      String query =
        "Select data_type, data_type_owner " + "from all_tab_columns  " +
        "where table_name = ? and owner= ? and column_name = 'USER_DATA'";
      stmt = con.prepareStatement(query);
      stmt.setString(1, m_schemaObj.getName());
      stmt.setString(2, schemaName.toUpperCase());
      rs = stmt.executeQuery();

      // With several rows, the last one decides m_aqType.
      while (rs.next()) {
        String typeName = rs.getString("data_type");
        String typeOwner = rs.getString("data_type_owner");
        SchemaObject typeObj = new SchemaObject(typeOwner, typeName);
        // A null or empty type owner is treated as a built-in type and marks the queue as RAW.
        if (typeOwner != null && !typeOwner.equals("")) {
          m_aqType = new AdtNode(new Attribute(typeOwner, typeObj), this);
          m_aqType.loadChildren(con, userName);
          // The flags come from the object type tree only and stay false for RAW payloads.
          m_hasBlob = ((AdtNode)m_aqType).hasBlob();
          m_hasText = ((AdtNode)m_aqType).hasText();
        } else {
          m_aqType = new PrimitiveNode(typeName, false);
          m_isRaw = true;
        }
      }
    } catch (SQLException se) {
      MessageFormat msgformat =
        new MessageFormat("Error while loading node: {0}");
      Object[] obj = { se.getMessage() };
      // The original exception stays reachable through getNextException.
      SQLException lnkSe = new SQLException(msgformat.format(obj));
      lnkSe.setNextException(se);
      throw lnkSe;
    } finally {
      try {
        if (rs != null)
          rs.close();
      } catch (Exception ignore) {
      }
      try {
        if (stmt != null)
          stmt.close();
      } catch (Exception ignore) {
      }
    }

  }


  /**
     * Returns the name of this queue.
     * @return String The queue name.
     */
  public String getQueueName() {
    return m_queueName;
  }

  /**
     * Returns the object type name of this queue.
     * @return String The name of the object type of this queue.
     */
  public String getType() {
    // Before loadChildren has run, m_aqType is null and this call throws.
    return m_aqType.getType();
  }

  /**
     * Returns the underlying DbObjectNode of this queue.
     * @return DbObjectNode The node representing this queue's object type.
     */
  public DbObjectNode getDbObjectNode() {
    return m_aqType;
  }


  /**
     * Returns the name of the table storing the object type underlying this queue.
     * @return String The table name of the queue.
     */
  public String getTableName() {
    return m_schemaObj.getName();
  }

  /**
     * Returns the schema of the table storing the object type underlying this queue.
     * @return String The table schema of the queue.
     */
  public String getTableSchema() {
    return m_schemaObj.getSchema();
  }

  public String toString() {
    return m_queueName + ": " + m_aqType;
  }


  public boolean isRaw() {
    return m_isRaw;
  }

  public boolean hasBlob() {
    return m_hasBlob;
  }

  public boolean hasText() {
    return m_hasText;
  }

  public boolean isMultiConsumer() {
    return m_isMultiConsumer;
  }

  /**
   * Returns null, not an empty array, when there are no such fields. Type VARCHAR2 with length
   * "100" for field X gives "X: VARCHAR2(100)".
   */
  public String[] getPayloadFields() {
    String[] lobFields = null;
    if (!m_lobFields.isEmpty()) {
      lobFields = new String[m_lobFields.size()];
      for (int i = 0; i < m_lobFields.size(); i++) {
        String[] blobInfo = (String[])m_lobFields.elementAt(i);
        lobFields[i] = blobInfo[FULLNAME] + ": " + blobInfo[TYPENAME];
        if (AdtNode.isText(blobInfo[TYPENAME]))
          lobFields[i] += "(" + blobInfo[LENGTH] + ")";
      }
      return lobFields;
    } else
      return null;
  }

  //Used for identifying whether we can check Binary checkbox for fields.
  public boolean isBlobField(String fullName) {
    // Matches the full name exactly as passed to addBlob.
    return m_binFields.contains(fullName);
  }

  /**
   * Called by AdtNode for each primitive LOB or text attribute. Only LONG, LONG RAW and BLOB also
   * go into the binary list.
   */
  void addBlob(String name, String fullName, String type, String len) {
    String[] blobInfo = new String[4];
    blobInfo[NAME] = name;
    blobInfo[FULLNAME] = fullName;
    blobInfo[TYPENAME] = type;
    blobInfo[LENGTH] = len;
    m_lobFields.addElement(blobInfo);
    if (AdtNode.isBinary(type)) {
      m_binFields.add(fullName);
    }
  }

  private Vector m_lobFields =
    new Vector(); //Array of blob field names with details

  private Vector m_binFields = new Vector();

  private DbObjectNode m_aqType; //The object type of this queue

  private SchemaObject m_schemaObj;

  private String m_queueName; //The name of this queue

  private boolean m_isMultiConsumer; //Flag marking if this queue is multiconsumer

  private boolean m_isObject; //Flag marking if this queue is object-payload

  private boolean m_isRaw; //Flag marking if this queue is RAW-payload

  private boolean m_hasBlob;

  private boolean m_hasText;

  { //initializations
    m_isMultiConsumer = false;
    m_isObject = false;
    m_isRaw = false;
    m_hasBlob = false;
    m_hasText = false;

  }


}
