/*
 * Pairs a schema name with a type name and optional length; a null schema marks the type as
 * primitive, which Attribute relies on.
 */
package oracle.cloud.adapter.aq.metadata;

public class SchemaObject {
    public SchemaObject(String s, String n)
    {
        schema=s;
        name=n;
    }
    public SchemaObject(String s, String n, int l)
    {
        schema=s;
        name=n;
        length = l;
    }
    public String getSchema()
    {
        return schema;
    }
    public String getName()
    {
        return name;
    }
    public String getLength()
    {
        // Returns the length as text, "0" when the two-argument constructor was used.
        return ""+length;
    }
    public boolean isPrimitive()
    {
        return schema==null;
    }

    private String schema;
    private String name;
    private int length = 0;
}
