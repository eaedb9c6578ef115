package oracle.tip.tools.ide.adapters.cloud.api.model;

import javax.xml.namespace.QName;

/**
 * Stand-in for the platform SDK's request parameter of an operation.
 */
public interface RequestParameter {
    String getName();

    QName getQualifiedName();

    CloudDataObjectNode getDataType();

    boolean isArray();
}
