// Stand-in for the XML SQL utility's query: runs a query and describes its result as XML Schema,
// computed from the dictionary tables ALL_TAB_COLUMNS, ALL_TYPE_ATTRS and ALL_COLL_TYPES.
package oracle.xml.sql.query;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import javax.xml.XMLConstants;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Runs the query once for its column metadata and maps each column through ALL_TAB_COLUMNS. It
 * then drains a queue of {owner, type} pairs, writing one complexType per distinct pair into the
 * second schema and queuing the types each one refers to.
 */
public class OracleXMLQuery {

    private static final String XSD = XMLConstants.W3C_XML_SCHEMA_NS_URI;
    private static final String XMLNS = XMLConstants.XMLNS_ATTRIBUTE_NS_URI;
    private static final String TYPE_NS = "http://xmlns.oracle.com/xdb/";

    private final Connection conn;
    private final String sql;

    public OracleXMLQuery(Connection conn, String sql) {
        this.conn = conn;
        this.sql = sql;
    }

    /**
     * [0]: schema of ROWSET/ROW with one element per column; [1]: schema of the object types
     * reachable from the columns, in the namespace of the first object-typed column's owner.
     */
    public Document[] getXMLSchema() throws SQLException {
        XMLDocument rows = new XMLDocument();
        Element rowsSchema = rows.createElementNS(XSD, "xsd:schema");
        rowsSchema.setAttributeNS(XMLNS, "xmlns:xsd", XSD);
        rows.appendChild(rowsSchema);
        Element columns = xsdChild(xsdChild(xsdChild(xsdChild(xsdChild(xsdChild(rowsSchema,
                "element", "ROWSET"), "complexType", null), "sequence", null),
                "element", "ROW"), "complexType", null), "sequence", null);

        XMLDocument types = new XMLDocument();
        Element typesSchema = types.createElementNS(XSD, "schema");
        typesSchema.setAttributeNS(XMLNS, "xmlns", XSD);
        types.appendChild(typesSchema);
        Deque<String[]> todo = new ArrayDeque<>(); // {owner, type}

        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                String[] type = columnType(md.getSchemaName(i), md.getTableName(i), md.getColumnName(i));
                Element column = xsdChild(columns, "element", md.getColumnLabel(i));
                if (type[0] == null) {
                    column.setAttribute("type", "xsd:" + xsdType(type[1]));
                } else {
                    declare(rowsSchema, type[0]);
                    column.setAttribute("type", type[0] + ":" + type[1]);
                    // Only the first object-typed column sets targetNamespace; types of other
                    // owners still land in this document, their prefixes declared on its root.
                    if (todo.isEmpty()) {
                        typesSchema.setAttribute("targetNamespace", TYPE_NS + type[0]);
                        declare(typesSchema, type[0]);
                    }
                    todo.add(type);
                }
            }
        }

        Set<String> done = new HashSet<>();
        while (!todo.isEmpty()) {
            String[] t = todo.poll();
            // Keyed on owner.type, so a type reached twice, or one that refers to itself, is
            // written once and the loop ends.
            if (done.add(t[0] + "." + t[1])) {
                writeType(typesSchema, t[0], t[1], todo);
            }
        }
        return new Document[] {rows, types};
    }

    /** {owner, type} of the column from ALL_TAB_COLUMNS; owner null for a primitive type. */
    private String[] columnType(String owner, String table, String column) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement("SELECT DATA_TYPE_OWNER, DATA_TYPE "
                + "FROM ALL_TAB_COLUMNS WHERE OWNER = ? AND TABLE_NAME = ? AND COLUMN_NAME = ?")) {
            ps.setString(1, owner);
            ps.setString(2, table);
            ps.setString(3, column);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? new String[] {rs.getString(1), rs.getString(2)} : new String[2];
            }
        }
    }

    /** Writes the complexType of an object or collection type; queues the types it refers to. */
    private void writeType(Element schema, String owner, String type, Deque<String[]> todo)
            throws SQLException {
        Element sequence = xsdChild(xsdChild(schema, "complexType", type), "sequence", null);
        try (PreparedStatement ps = conn.prepareStatement("SELECT ELEM_TYPE_OWNER, ELEM_TYPE_NAME "
                + "FROM ALL_COLL_TYPES WHERE OWNER = ? AND TYPE_NAME = ?")) {
            ps.setString(1, owner);
            ps.setString(2, type);
            try (ResultSet rs = ps.executeQuery()) {
                // A collection type gets one unbounded element named after its element type, and
                // its attributes are skipped.
                if (rs.next()) {
                    Element item = element(sequence, rs.getString(2), rs.getString(1), rs.getString(2), todo);
                    item.setAttribute("maxOccurs", "unbounded");
                    return;
                }
            }
        }
        try (PreparedStatement ps = conn.prepareStatement("SELECT ATTR_NAME, ATTR_TYPE_OWNER, "
                + "ATTR_TYPE_NAME FROM ALL_TYPE_ATTRS WHERE OWNER = ? AND TYPE_NAME = ? ORDER BY ATTR_NO")) {
            ps.setString(1, owner);
            ps.setString(2, type);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    element(sequence, rs.getString(1), rs.getString(2), rs.getString(3), todo);
                }
            }
        }
    }

    private Element element(Element sequence, String name, String typeOwner, String type,
            Deque<String[]> todo) {
        Element e = xsdChild(sequence, "element", name);
        if (typeOwner == null) {
            // No xsd: prefix is needed here, because the types schema's default namespace is the
            // XSD namespace.
            e.setAttribute("type", xsdType(type));
        } else {
            declare(sequence.getOwnerDocument().getDocumentElement(), typeOwner);
            e.setAttribute("type", typeOwner + ":" + type);
            todo.add(new String[] {typeOwner, type});
        }
        return e;
    }

    /** Appends an XSD element with the prefix of its parent and an optional name attribute. */
    private static Element xsdChild(Element parent, String localName, String name) {
        String prefix = parent.getPrefix();
        Element e = parent.getOwnerDocument().createElementNS(XSD,
                prefix == null ? localName : prefix + ":" + localName);
        if (name != null) {
            e.setAttribute("name", name);
        }
        parent.appendChild(e);
        return e;
    }

    private static void declare(Element schema, String owner) {
        schema.setAttributeNS(XMLNS, "xmlns:" + owner, TYPE_NS + owner);
    }

    private static String xsdType(String sqlType) {
        if (sqlType == null) {
            return "string";
        }
        switch (sqlType) {
            case "NUMBER": case "INTEGER": case "FLOAT":
                return "decimal";
            case "DATE": case "TIMESTAMP":
                return "dateTime";
            case "RAW": case "BLOB": case "LONG RAW":
                return "hexBinary";
            default:
                return "string";
        }
    }
}
