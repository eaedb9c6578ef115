// Stand-in for the platform's page state: where the wizard goes after a page acted (a child page,
// or back to refresh the parent).
package oracle.tip.tools.adapters.cloud.api;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import oracle.tip.tools.presentation.uiobjects.sdk.EditField;

public class CloudAdapterPageState {
    private String childPageId;
    private boolean navigateToChildPage;
    private boolean refreshParentPage;

    public CloudAdapterPageState(boolean pageFlowChanged, LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                 LinkedList<EditField> pageEditFields) {
    }

    public String getChildPageId() {
        return childPageId;
    }

    public void setChildPageId(String childPageId) {
        this.childPageId = childPageId;
    }

    public boolean isNavigateToChildPage() {
        return navigateToChildPage;
    }

    public void setNavigateToChildPage(boolean navigateToChildPage) {
        this.navigateToChildPage = navigateToChildPage;
    }

    public boolean isRefreshParentPage() {
        return refreshParentPage;
    }

    public void setRefreshParentPage(boolean refreshParentPage) {
        this.refreshParentPage = refreshParentPage;
    }
}
