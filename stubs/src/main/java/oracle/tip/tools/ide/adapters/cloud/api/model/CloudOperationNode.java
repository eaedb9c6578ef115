// Stand-in for the platform SDK's operation: a name, an invocation style and the live list of its
// request parameters.
package oracle.tip.tools.ide.adapters.cloud.api.model;

import java.util.List;

public interface CloudOperationNode {
    String getName();

    InvocationStyle getInvocationStyle();

    List<RequestParameter> getRequestParameters();

    String getOperationPath();

    void setOperationPath(String operationPath);
}
