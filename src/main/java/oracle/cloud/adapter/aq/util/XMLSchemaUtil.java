package oracle.cloud.adapter.aq.util;

import java.sql.Connection;

import javax.xml.XMLConstants;

import oracle.tip.tools.ide.adapters.designtime.adapter.apps.util.StringUtil;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.sql.query.OracleXMLQuery;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is a utility class providing common functionality for use in the UI wizard
 * and bindings of aqCloudAdapter.
  */
public class XMLSchemaUtil {
    /**
     * These are indexes into the array returned by getXMLSchemaInfoObjectQueue. The
     * GENERATED_FILE_NAME slot is never filled by that method and stays null.
     */
    public static final int XML_SCHEMA_DEFINITION = 0,
                            FULL_ROOT_ELEMENT_NAME = 1, ROOT_ELEMENT_NAME = 2,
                            XML_SCHEMA_TARGET_NAMESPACE = 3, GENERATED_FILE_NAME = 4;
    /**
     * This is the array length, so it must stay larger than the highest index above.
     */
    final static int MAX_INFO_ENTRIES = 5; //increase if more info is added to array above

    public XMLSchemaUtil() {
        super();
    }

    /**
     * For an object queue grabs the user data from a single queue names
     * and returns an XML definition of that data.
     * @param conn connection to the db
     * @param schemaName schema owning the queue table
     * @param tableName object queue to get data for
     * @return XML string
     */
    public static String[] getXMLSchemaInfoObjectQueue(Connection conn, String schemaName,
                                                String tableName) {

        try {
            String queryString = "SELECT user_data FROM " + schemaName +
                                 "." + tableName;
            OracleXMLQuery qry = new OracleXMLQuery(conn, queryString);
            Document[] docs = qry.getXMLSchema();
            // document[0]: the xml definitions from the parser without the top node decls
            // e.g. shown for each user_data entry
            /*
               <xsd:element name="USER_DATA">
                 <xsd:complexType>
                   <xsd:sequence>
                     <xsd:element name="USER_DATA">
                       <xsd:complexType>
                         <xsd:sequence>
                            <xsd:element name="TO_LOCATION" type="xsd:string" xdb:sqlType="VARCHAR2"/>
                            <xsd:element name="TO_ZIPCODE" type="xsd:string" xdb:sqlType="VARCHAR2"/>
                            <xsd:element name="TO_COMPANY" type="xsd:string" xdb:sqlType="VARCHAR2"/>
                            <xsd:element name="TO_SUPERVISOR_NAME" type="xsd:string" xdb:sqlType="VARCHAR2"/>
                            <xsd:element name="TO_SUPERVISOR_NUMBER" type="xsd:string" xdb:sqlType="VARCHAR2"/>
                         </xsd:sequence>
                       </xsd:complexType>
                     </xsd:element>
                   </xsd:sequence>
                 </xsd:complexType>
               </xsd:element>
            */


            String expressionStr =
                "/xsd:schema/xsd:element/xsd:complexType/xsd:sequence/xsd:element/xsd:complexType/xsd:sequence/xsd:element";
        
            // The path selects the attribute elements of the nested USER_DATA type, shaped like
            // the example above.
            NodeList nl = select(docs[0], expressionStr);
            int matches = nl.getLength();

            String typeElem = null;
            String fullTypeElem = null;
            String namespace = null;
            
            for (int i = 0; i < matches; i++) {
                Node n = nl.item(i);
                NamedNodeMap nnm = n.getAttributes();
                // Each matched element is expected to carry a type attribute. If one does not, the
                // exception is caught below and the method returns null.
                Attr a = (Attr)nnm.getNamedItem("type");
                String attrVal = a.getValue(); // i.e. prefix:type_name or xsd:string
                
                // A built-in XML Schema type such as xsd:string is not the payload type.
                if (attrVal.indexOf(':')>=0 && !XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(
                        n.lookupNamespaceURI(attrVal.substring(0,attrVal.indexOf(':'))))) {
                    typeElem = attrVal.substring(attrVal.indexOf(':')+1);
                    namespace = "http://xmlns.oracle.com/xdb/"+ attrVal.substring(0,attrVal.indexOf(':'));
                    fullTypeElem = attrVal;
                    break;
                }
            }

            // document[1] : the base root element definition
            Element root = docs[1].getDocumentElement();
            // These form defaults are set on the root of the second document, which becomes the
            // returned schema.
            root.setAttribute("elementFormDefault", "unqualified");
            root.setAttribute("attributeFormDefault", "qualified");
           
            // create 'root' element named QUEUE_NAME_obj_t | payload node
            Element element = docs[1].createElement("element");
            element.setAttribute("name", typeElem); // QUEUE_NAME_obj_t
            element.setAttribute("type", fullTypeElem); //namespace prefix | QUEUE_NAME_obj_t eg prefix:QUEUE_NAME_obj_t
               
            // now add any user defined data elements
            root.appendChild(element);

            // convert xml to string and pass back
            String tempxml = docs[1].toString();
            // strip the last empty default XMLNS declaration
            int inds =  tempxml.lastIndexOf("xmlns=\"\"");
            // Only the last xmlns="" is removed, and 8 is the length of xmlns="". An occurrence at
            // index 0 is left in place.
            if (inds>0) {                
                String temp1 = tempxml.substring(0, inds);
                temp1 += tempxml.substring(inds + 8);
                tempxml = temp1;
            }
            
            // Binary columns are declared as base64Binary, and types reported as "null" become
            // string.
            tempxml = StringUtil.replaceAll(tempxml, "type=\"hexBinary\"", "type=\"base64Binary\"");
            tempxml = tempxml.replaceAll("type=\"null\"", "type=\"string\"");
            // The array has MAX_INFO_ENTRIES slots, and any slot not set below stays null.
            String[] returnInfo = new String[MAX_INFO_ENTRIES];
            returnInfo[XML_SCHEMA_DEFINITION] = tempxml; //cleansed submitted tag
            returnInfo[FULL_ROOT_ELEMENT_NAME] = fullTypeElem; //root element name in XML as submitted above
            returnInfo[ROOT_ELEMENT_NAME] = typeElem; //sans namespace prefix
            returnInfo[XML_SCHEMA_TARGET_NAMESPACE] = namespace; //target namespace for XML
                         
            return returnInfo;

        } catch (Exception e) {
            // Any failure, including fewer than two returned documents, yields null, so callers
            // must check for null.
            e.printStackTrace();
            return null;
        }

    }

    /**
     * The cast requires the Oracle parser's document class.
     */
    private static NodeList select(Document d, String pattern) throws XSLException {
        return select((XMLDocument)d, pattern);
    }


    private static NodeList select(XMLDocument d, String pattern) throws XSLException {
        // The document's own root element resolves the xsd prefix used in the path.
        return d.selectNodes(pattern, (NSResolver)d.getDocumentElement());
    }
}
