/*
 * Models one named attribute of a database type: its own type as a SchemaObject, an optional
 * element type that marks it as an array, a dotted full name built from a parent path, and a
 * DbObjectNode attached later. The primitive check and the string form both derive from
 * SchemaObject, where a null schema means primitive.
 */
package oracle.cloud.adapter.aq.metadata;

public class Attribute {
    private boolean isSelected = false;
    private String m_name;
    private String m_fullName;
    SchemaObject oType;
    SchemaObject elType = null;
    private DbObjectNode dbObj = null;
    
    /**
     * This constructor leaves the full name null.
     */
    Attribute(String name, SchemaObject ot)
    {
        m_name = name;
        oType=ot;
    }
    Attribute(String name, String fullName, SchemaObject ot)
    {
        m_name = name;
        // With fullName "EMP" and name "ID", the full name becomes "EMP.ID"; a null or empty
        // parent leaves just "ID".
        if(fullName!=null && !fullName.equals(""))
        {
          m_fullName = fullName +"."+name;
        }
        else
        {
          m_fullName = name;
        }
        oType=ot;
    }

    Attribute(String name, String full, SchemaObject ot, SchemaObject et)
    {
        this(name, full, ot);
        // An element type whose name is null is ignored, so the attribute stays non-array.
        if (et != null && et.getName() != null)
        {
            elType=et;
        }
    }
    
    public boolean isPrimitive()
    {
        // && binds tighter than ||, so an array counts as primitive when its element type is
        // primitive, even if oType is not.
        return oType.isPrimitive() || isArray() && elType.isPrimitive();
    }
    
    public boolean isArray()
    {
        return elType!=null;
    }
    public String getType()
    {
        return oType.getName();
    }
    public String getName()
    {
        return m_name;
    }
    public String getFullName()
    {
        return m_fullName;
    }
    public void setDbObject(DbObjectNode dbObj)
    {
        this.dbObj=dbObj;
    }
    public DbObjectNode getDbObjectNode()
    {
        return dbObj;
    }
    public String getFullType()
    {
        return oType.getSchema()+"."+oType.getName();
    }
    public String toString()
    {
        String retstr = getName()+" (";
        if (isPrimitive())
            retstr+=getType()+")";
        else
            retstr+=getFullType()+")";
        return retstr;
    }
}
