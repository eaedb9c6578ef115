// Stand-in for the platform SDK's request parameter of an operation.
package oracle.tip.tools.ide.adapters.cloud.api.model;

import javax.xml.namespace.QName;

public interface RequestParameter {
    String getName();

    QName getQualifiedName();

    CloudDataObjectNode getDataType();

    boolean isArray();
}
