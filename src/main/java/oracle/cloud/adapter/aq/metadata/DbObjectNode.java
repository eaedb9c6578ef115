/*
 * Abstract base for nodes of a database type tree: subclasses report their kind and type, and load
 * children over a JDBC connection.
 */
package oracle.cloud.adapter.aq.metadata;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class DbObjectNode {
    public DbObjectNode() 
    {
    }
    public abstract boolean isObject();
    public abstract boolean isArray();
    public abstract boolean isLeaf();

    public abstract String toString();
    public abstract String getType();
    public abstract void loadChildren(Connection con, String user) throws SQLException;
}
