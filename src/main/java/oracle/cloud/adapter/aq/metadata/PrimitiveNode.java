/*
 * Leaf node for a primitive database type: its name serves as both toString and type, and it can
 * be flagged as an array and linked to a SchemaObject.
 */
package oracle.cloud.adapter.aq.metadata;

import java.sql.Connection;

public class PrimitiveNode extends DbObjectNode {
  public String name;
  public boolean isArray = false;
  
  PrimitiveNode(String n) {
      name = n;
  }
  PrimitiveNode(String n, boolean isArray) {
      this(n);
      this.isArray = isArray;
  }
  public boolean isObject() {
      return false;
  }
  public boolean isArray() { return isArray;
  }
  public boolean isLeaf() {
      return true;
  }
  public String toString() {
      return name;
  }
  public String getType() {
      return name;
  }
  /**
   * Empty because a leaf has no children to load; the connection and user are ignored.
   */
  public void loadChildren(Connection con, String user) {
  }

  public SchemaObject m_schemaObject = null;

  public void setSchemaObject(SchemaObject schemaObject) 
  {
    m_schemaObject = schemaObject;
  }
    
  public SchemaObject getSchemaObject() {
    return m_schemaObject;
  }
}
