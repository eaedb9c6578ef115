// Stand-in for the platform SDK's operation.
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.model;

import java.util.ArrayList;
import java.util.List;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.InvocationStyle;
import oracle.tip.tools.ide.adapters.cloud.api.model.RequestParameter;

public class CloudOperationNodeImpl implements CloudOperationNode {
    private String name;
    private InvocationStyle invocationStyle;
    private String operationPath;
    private final List<RequestParameter> requestParameters = new ArrayList<>();

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public InvocationStyle getInvocationStyle() {
        return invocationStyle;
    }

    public void setInvocationStyle(InvocationStyle invocationStyle) {
        this.invocationStyle = invocationStyle;
    }

    @Override
    public List<RequestParameter> getRequestParameters() {
        return requestParameters;
    }

    @Override
    public String getOperationPath() {
        return operationPath;
    }

    @Override
    public void setOperationPath(String operationPath) {
        this.operationPath = operationPath;
    }
}
