package oracle.cloud.adapter.aq.metadata;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * Node for an object type. Loading its children recursively builds the type tree and reports LOB
 * and text attributes to the owning queue.
 */
public class AdtNode extends DbObjectNode {

  AdtNode(Attribute attribute, AQQueue queue) {
    m_parentAttr = attribute;
    m_queue = queue;
  }

  /**
     * Load all first-level attributes of an object/collection type.
     * 
     * @param con
     * @param username
     * @throws SQLException
     */
  private void loadFields(Connection con, String username) throws SQLException {

    SchemaObject ot = m_parentAttr.oType;
    SchemaObject et = m_parentAttr.elType;

    // For an array attribute, the attributes are read from its element type.
    SchemaObject t = (m_parentAttr.isArray() ? et : ot);

    try {
      m_attributes = new Vector();
      m_possibleXML_ContainerAttributes = new Vector();
      String query = null;
      // Both names are lower-cased so the schema comparison ignores case; types in the user's own
      // schema are read from user_type_attrs without an owner filter.
      String u = con.getMetaData().getUserName().toLowerCase();
      String s = t.getSchema().toLowerCase();

      //query attributes of this type from the database
      PreparedStatement stmt = null;
      if (s.equals(u)) {
        query =
            "Select attr_name, attr_type_name, " + "attr_type_owner, length " +
            "from user_type_attrs  " + "where type_name = ? " +
            "order by attr_no";
        stmt = con.prepareStatement(query);
        stmt.setString(1, t.getName());
      } else {
        query =
            "Select attr_name, attr_type_name, " + "attr_type_owner, length " +
            "from all_type_attrs  " +
            "where type_name = ? and owner= ? order by attr_no";
        stmt = con.prepareStatement(query);
        stmt.setString(1, t.getName());
        stmt.setString(2, t.getSchema());
      }

      ResultSet rs = stmt.executeQuery();
      //attributes processing
      while (rs.next()) {
        //attribute name
        String name = rs.getString("attr_name");
        //object type of the current attribute (non-array)
        SchemaObject otype =
          new SchemaObject(rs.getString("attr_type_owner"), rs.getString("attr_type_name"),
          rs.getInt("length"));
        //element type of the current attribute (if it's an array)
        SchemaObject etype = null;

        /* get more details if the other end of the attribute  is a user/system defined type
         * (i.e. an object/collection) */
        if (!otype.isPrimitive()) {
          // Non-primitive types are checked in all_coll_types; if no row matches, etype stays
          // null.
          query =
              "Select elem_type_name, elem_type_owner " +
              "from all_coll_types where type_name = ?" + "and owner= ?";
          PreparedStatement stmt1 = con.prepareStatement(query);
          stmt1.setString(1, otype.getName());
          stmt1.setString(2, otype.getSchema());
          ResultSet rs1 = stmt1.executeQuery();
          if (rs1.next())
            etype =
                new SchemaObject(rs1.getString("elem_type_owner"), rs1.getString("elem_type_name"));
          rs1.close();
          stmt1.close();
        }
        else{
          //will be true if any attribute of an object or one of its children is of type LONG, LONG RAW, BLOB, CLOB or NCLOB.
          //will be used to identify whether the queue payload contains BLOB.
          if (!m_hasBlob && isBlob(otype.getName())) {
            // isBlob and isText share no type names, so the else-if loses nothing.
            m_hasBlob = true;
          }
          //will be true if any attribute of an object or one of its children is of type CHAR, VARCHAR2, NCHAR, NVARCHAR2 or RAW.
          //will be used to identify whether the queue payload contains TEXT.
          else if (!m_hasText && isText(otype.getName())) {
            m_hasText = true;
          }
        }

        Attribute attr =
          new Attribute(name, m_parentAttr.getFullName(), otype,
                        etype); //put this attribute into a list
        m_attributes.addElement(attr);

        // These attributes go to the queue's field list and are also kept as possible XML
        // containers.
        if (otype.isPrimitive() && (isBlob(otype.getName()) || (isText(otype.getName())))) {
          //m_queue stands for the parent AQQueue
          m_queue.addBlob(attr.getName(), attr.getFullName(), otype.getName(),
                          otype.getLength());
          // populate this list with all possible XML-container attributes in this ADT node
          m_possibleXML_ContainerAttributes.addElement(attr);
        }
      }
      rs.close();
      stmt.close();

    } catch (SQLException se) {
      // Loses nothing from the driver error: it is chained as the next exception.
      MessageFormat msgformat =
        new MessageFormat("Error while loading fields: {0}");
      Object[] obj = { se.getMessage() };
      SQLException lnkSe = new SQLException(msgformat.format(obj));
      lnkSe.setNextException(se);
      throw lnkSe;
    }


  }

  /**
   * Null gives false; names match ignoring case. Includes CLOB and NCLOB, which isBinary leaves
   * out.
   */
  public static boolean isBlob(String typeName) {
    return (typeName != null && (typeName.equalsIgnoreCase("LONG")
                                 || typeName.equalsIgnoreCase("LONG RAW")
                                 || typeName.equalsIgnoreCase("BLOB")
                                 || typeName.equalsIgnoreCase("CLOB")
                                 || typeName.equalsIgnoreCase("NCLOB")));
  }
  
  public static boolean isBinary(String typeName) {
    return (typeName != null && (typeName.equalsIgnoreCase("LONG")
                                 || typeName.equalsIgnoreCase("LONG RAW")
                                 || typeName.equalsIgnoreCase("BLOB")));
  }  

  /**
   * RAW counts as text here, not as binary.
   */
  public static boolean isText(String typeName) {
    return (typeName != null && (typeName.equalsIgnoreCase("CHAR")
                                 || typeName.equalsIgnoreCase("VARCHAR2")
                                 || typeName.equalsIgnoreCase("NCHAR")
                                 || typeName.equalsIgnoreCase("NVARCHAR2")
                                 || typeName.equalsIgnoreCase("RAW")));
  }

  public boolean hasText() {
    return m_hasText;
  }
  
  public boolean hasBlob() {
    return m_hasBlob;
  }

  public String toString() {
    return m_parentAttr.toString();
  }


  /**
     * Override from DbObjectNode: not a leaf.
     * @return Not a leaf (returns false).
     */
  public boolean isLeaf() {
    return false;
  }

  /**
     * Override from DbObjectNode: always an object type.
     * @return Is an object (returns true).
     */
  public boolean isObject() {
    return true;
  }

  /**
     * Override from DbObjectNode: not an array.
     * @return Is not an array (returns false).
     */
  public boolean isArray() {
    return false;
  }

  /**
    * Override from DbObjectNode.
    * @return The type of this node.
    */
  public String getType() {
    return m_parentAttr.getType();
  }


  /**
     * Load descendant nodes for this ADT node.
     * @param con  The database connection
     * @param userName  The user name.
     * @throws SQLException
     */
  public void loadChildren(Connection con,
                           String userName) throws SQLException {
    //populate attributes
    loadFields(con, userName);

    //now populate subnodes
    for (int i = 0; i < m_attributes.size(); i++) {
      Attribute attr = (Attribute)m_attributes.elementAt(i);
      DbObjectNode newNode = null;
      //primitive/object distinction
      if (attr.isPrimitive()) {
        // Primitive attributes end the recursion; their flags were already set in loadFields.
        PrimitiveNode primNode =
          new PrimitiveNode(attr.getName(), attr.isArray());
        primNode.setSchemaObject(attr.oType);
        newNode = primNode;
      }
      //object type
      else {
        newNode = new AdtNode(attr, m_queue);
      }
      // Children load before their flags are read, so the flags below cover the whole subtree.
      newNode.loadChildren(con, userName);
      //will be true if any attribute of an object or one of its children is of type LONG, LONG RAW, BLOB, CLOB or NCLOB.
      //will be used to identify whether the queue payload contains BLOB.
      if (newNode instanceof AdtNode) {
        // Only object-type children pass flags upward; primitive children have no flags.
        if (((AdtNode)newNode).hasBlob()) {
          m_hasBlob = true;
        }
        //will be true if any attribute of an object or one of its children is of type CHAR, VARCHAR2, NCHAR, NVARCHAR2 or RAW.
        //will be used to identify whether the queue payload contains TEXT.
        if (((AdtNode)newNode).hasText()) {
          m_hasText = true;
        }
      }
      // Links the attribute to its fully loaded node.
      attr.setDbObject(newNode);
    }
  }


  /**
     * Return the full type of this ADT node.
     * @return The name of the type.
     */
  public String getFullType() {
    return m_parentAttr.getFullType();
  }

  /**
     * Returns the list of attributes of this ADT node.
     * @return A vector of <code>Attribute</code>s.
     */
  public Vector getAttributes() {
    // Null until loadChildren has run.
    return m_attributes;
  }

  /**
     * Returns a list of attribute nodes within this ADT node that might
     * be XML_TYPEs or containers of XML_TYPEs.
     * @return A vector of <code>Attribute</code>s that may contain
     * XML-type information.
     */
  public Vector getPossibleXMLContainerAttributes() {
    return m_possibleXML_ContainerAttributes;
  }

  private Vector m_attributes = null;

  private AQQueue m_queue;

  private Attribute m_parentAttr = null;

  private Vector m_possibleXML_ContainerAttributes = null;

  private boolean m_hasBlob;

  private boolean m_hasText;

  { //initializations
    m_hasBlob = false;
    m_hasText = false;
  }
}
