/*
 * Serializable tree node holding a name, string properties and an ordered list of children. add
 * appends a child, and getChildrens returns the node's own list, so changes to that list change
 * the node.
 */
package oracle.cloud.adapter.aq.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class AdtTypeTreeNode implements Serializable{
private static final long serialVersionUID = -5615508770800149475L;

   private String name;
   
   private Properties properties;
   
   List<AdtTypeTreeNode> list;
 
   public AdtTypeTreeNode(String name) {this.name = name;
       properties = new Properties();
       list = new ArrayList<AdtTypeTreeNode>();
   }
   
   public String getName() { return name; }
   
   /**
    * Accepts any key and returns null when no property is stored under it.
    */
   public Object getProperty(Object key) {
      return properties.get(key);
   }
   
   public void setProperty(String key, String value) {
       properties.setProperty(key, value);
   }
   
    public void add(AdtTypeTreeNode node) {
       list.add(node);
   }
    
    public List<AdtTypeTreeNode> getChildrens() {
       return list;
    }

}
